/*
 * Exercises the Kalma home list and detail screen against an archive of six dummy clips. setUp
 * resets the database, writes the zip into the Kalma directory and grants storage. openThird then
 * walks from the home list to the detail screen for the third Kalma. The tests press the toolbar
 * buttons and check the player, toasts, saved preferences, the page's translation views and the
 * shared text.
 */
package com.dranonor.muslim.duas.recitations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.kalma.KalmaDetailActivity;
import com.dranonor.muslim.duas.activities.kalma.KalmaHomeActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KalmaTest {

    private String dir;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        dir = DuaUtils.getKalmaDirectory();
        // Each clip lasts 5000 ms. That is just under the 5100 ms idle in the repeat check, so a
        // clip finishes exactly when the test wants it to.
        Audio.zipInPlace(dir, "kalma_audio.zip", 5000,
                "kalma_1.mp3", "kalma_2.mp3", "kalma_3.mp3", "kalma_4.mp3", "kalma_5.mp3", "kalma_6.mp3");
        Audio.grantStorage();
    }

    /**
     * The six-item wait lets the asynchronous list load finish. Clicking adapter position 2 starts
     * the detail screen, and its intent is taken from the home shadow and handed to the new
     * activity.
     */
    private KalmaDetailActivity openThird() throws Exception {
        KalmaHomeActivity home = Robolectric.buildActivity(KalmaHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        Audio.clickRow(list, 2);
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(KalmaDetailActivity.class, next).setup().get();
    }

    @Test
    public void kalmaPlaysItsOwnFileWithPauseStopRepeatTranslationAndShare() throws Exception {
        KalmaDetailActivity detail = openThird();
        // The indicator counts from 1, so adapter position 2 shows as "Kalma # 3".
        assertEquals("Kalma # 3", ((TextView) detail.findViewById(R.id.indicator)).getText().toString());

        Audio.click(detail.findViewById(R.id.ivPlayPause));
        TestSupport.waitFor(() -> detail.mediaPlayer != null);
        assertTrue(Audio.plays(detail.mediaPlayer, dir, "kalma_3.mp3"));
        // A second play press only pauses, so the player object survives. The stop press releases
        // it and clears the field.
        Audio.click(detail.findViewById(R.id.ivPlayPause));
        assertEquals(false, detail.mediaPlayer.isPlaying());
        Audio.click(detail.findViewById(R.id.ivStop));
        assertNull(detail.mediaPlayer);

        Audio.click(detail.findViewById(R.id.ivRepeat));
        assertEquals(detail.getString(R.string.repeat_on), ShadowToast.getTextOfLatestToast());
        Audio.click(detail.findViewById(R.id.ivPlayPause));
        MediaPlayer first = detail.mediaPlayer;
        // Repeat is on, so 5100 ms of looper time passes the 5000 ms duration and lets completion
        // fire. The test then expects a different player instance playing the same kalma_3 file.
        Audio.idle(5100);
        assertNotSame(first, detail.mediaPlayer);
        assertTrue(Audio.plays(detail.mediaPlayer, dir, "kalma_3.mp3"));

        Audio.click(detail.findViewById(R.id.ivTranslation));
        Audio.choose(2);
        // The choice made in the dialog is stored under kalma_translation_index. The 1 passed here
        // is only the default read back when the key is missing.
        assertEquals(2, DuaUtils.getIntPref("kalma_translation_index", 1));
        // "android:switcher:" plus the pager id and position is the tag FragmentPagerAdapter gives
        // its pages, so ":2" finds the page currently shown.
        View page = detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llTranslationEnglish).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llTranslationUrdu).getVisibility());

        Audio.click(detail.findViewById(R.id.ivShare));
        String text = Audio.sharedText();
        assertTrue(text.startsWith("Third Kalma"));
        assertTrue(text.endsWith("Glory be to Allah."));
    }

    @Test
    public void turningThePageWhilePausedPlaysTheNewKalma() throws Exception {
        KalmaDetailActivity detail = openThird();
        Audio.click(detail.findViewById(R.id.ivPlayPause));
        TestSupport.waitFor(() -> detail.mediaPlayer != null);
        Audio.click(detail.findViewById(R.id.ivPlayPause));

        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(3);
        Audio.click(detail.findViewById(R.id.ivPlayPause));
        assertTrue(Audio.plays(detail.mediaPlayer, dir, "kalma_4.mp3"));
    }
}
