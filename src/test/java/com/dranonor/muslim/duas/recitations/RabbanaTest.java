/*
 * Covers the Rabbana home list and detail screen: searching, the info dialog, the translation
 * choice, sharing and playback from a zip written mid-test. image reads which drawable resource a
 * button shows, so the play/pause icon can be checked. The second test recreates the detail
 * activity to check that the info dialog does not survive a rebuild. Each test resets the database
 * first.
 */
package com.dranonor.muslim.duas.recitations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.rabbana.RabbanaDetailActivity;
import com.dranonor.muslim.duas.activities.rabbana.RabbanaHomeActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RabbanaTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    private static int image(View button) {
        // The drawable shadow records the resource id the drawable was inflated from. That lets
        // the test compare icons by id instead of by bitmap.
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchOpensTheDuaWhoseOwnFilePlaysAndStopsOnPageTurn() throws Exception {
        RabbanaHomeActivity home = Robolectric.buildActivity(RabbanaHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getItemCount());
        Audio.click(home.findViewById(R.id.ivSearch));
        ViewGroup search = home.findViewById(R.id.materialSearchView);
        ((EditText) search.getChildAt(0)).setText("Rabbana Zalamna");
        assertEquals(1, list.getAdapter().getItemCount());
        Audio.clickRow(list, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        RabbanaDetailActivity detail = Robolectric.buildActivity(RabbanaDetailActivity.class, next).setup().get();
        // The one filtered row opens "Rabbana # 4", so the click maps to the fourth dua of the
        // full list. Pager page 3 is used below for the same reason.
        assertEquals("Rabbana # 4", ((TextView) detail.findViewById(R.id.indicator)).getText().toString());

        Audio.click(detail.findViewById(R.id.ivShowInfo));
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Dua of Adam and Hawwa.", ((TextView) info.findViewById(R.id.tvAdditionalInfo)).getText().toString());
        assertEquals("Quran 7:23", ((TextView) info.findViewById(R.id.tvReference)).getText().toString());
        info.dismiss();

        Audio.click(detail.findViewById(R.id.ivTranslation));
        // choose returns 1, the translation checked beforehand. Picking 0 hides both the English
        // and the Urdu views, and the shared text then no longer contains the translation word.
        assertEquals(1, Audio.choose(0));
        View page = detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView();
        assertEquals(View.GONE, page.findViewById(R.id.llTranslationEnglish).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llTranslationUrdu).getVisibility());
        Audio.click(detail.findViewById(R.id.ivShare));
        String text = Audio.sharedText();
        assertTrue(text.startsWith("Rabbana 4"));
        assertFalse(text.contains("wronged"));

        String dir = DuaUtils.get40RabbanasDirectory();
        // The zip is written only after the screen has opened. The test therefore relies on the
        // archive being looked for when play is pressed. Each clip lasts 4000 ms.
        Audio.zipInPlace(dir, "40_rabbanas.zip", 4000, "rabbana_3.mp3", "rabbana_4.mp3", "rabbana_5.mp3");
        Audio.grantStorage();
        View play = detail.findViewById(R.id.ivPlayPause);
        Audio.click(play);
        TestSupport.waitFor(() -> Audio.player(detail) != null);
        assertTrue(Audio.plays(Audio.player(detail), dir, "rabbana_4.mp3"));
        // The play button's icon flips between ic_pause and ic_play with the player state.
        assertEquals(R.drawable.ic_pause, image(play));
        Audio.click(play);
        assertFalse(Audio.player(detail).isPlaying());
        assertEquals(R.drawable.ic_play, image(play));
        // This press resumes playback. Turning to page 4 while playing is expected to release the
        // player, so the field reads null.
        Audio.click(play);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(4);
        assertNull(Audio.player(detail));
        // The new press starts the clip for the page now shown, index 4, which is rabbana_5.
        Audio.click(play);
        assertTrue(Audio.plays(Audio.player(detail), dir, "rabbana_5.mp3"));
    }

    @Test
    public void infoDialogClosesWhenTheScreenIsRebuilt() throws Exception {
        RabbanaHomeActivity home = Robolectric.buildActivity(RabbanaHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        Audio.clickRow(list, 0);
        ActivityController<RabbanaDetailActivity> controller =
                Robolectric.buildActivity(RabbanaDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Audio.click(controller.get().findViewById(R.id.ivShowInfo));
        // The activity is rebuilt while the info dialog is showing. The idle runs any pending
        // fragment work, so the lookup sees the final state of the new activity.
        RabbanaDetailActivity detail = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("ShowInfoDialog"));
    }
}
