/*
 * Tests the masnoon duas list and its detail pager. openRow reaches a row as a user would,
 * optionally after typing a search, then taps it and builds the detail activity from the intent
 * the tap started. The checks cover the page a filtered row opens on, the text it shares, the
 * saved translation choice and a search typed before the list has loaded.
 */
package com.dranonor.muslim.duas.masnoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.masnoon.MasnoonDuasDetailActivity;
import com.dranonor.muslim.duas.activities.masnoon.MasnoonDuasHomeActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.sayings.SayingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MasnoonDuasTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list as a user reaches it, then a tap on a row opens the detail pager. */
    private static MasnoonDuasDetailActivity openRow(String search, int row) throws InterruptedException {
        MasnoonDuasHomeActivity home = Robolectric.buildActivity(MasnoonDuasHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        if (search != null) {
            home.findViewById(R.id.ivSearch).performClick();
            ((EditText) ((ViewGroup) home.findViewById(R.id.materialSearchView)).getChildAt(0)).setText(search);
            TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MasnoonDuasDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MasnoonDuasDetailActivity.class, started).setup().get();
    }

    private static View page(MasnoonDuasDetailActivity detail) {
        int position = ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem();
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and position,
        // so this finds the fragment of the current item.
        return detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    @Test
    public void searchedDuaOpensAtItsPlaceAndShares() throws Exception {
        // "mosque" leaves one row, the third dua of the full list.
        MasnoonDuasDetailActivity detail = openRow("MOSQUE", 0);
        // The indicator counts in the full list, so the single search hit still reads Dua # 3.
        assertEquals("Dua # 3", text(detail.getWindow().getDecorView(), R.id.indicator));
        View page = page(detail);
        assertEquals("Masnoon dua entering the mosque", text(page, R.id.tvDuasTitleEnglish));
        assertEquals("اللهم افتح لي أبواب رحمتك", text(page, R.id.tvArabic));

        detail.findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing starts a chooser, and the text sits in the EXTRA_TEXT of the intent wrapped in
        // its EXTRA_INTENT.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share opens with the English title and then a second title, each followed by a blank
        // line.
        assertTrue(shared.startsWith("Masnoon dua entering the mosque\n\nمسجد میں داخلہ\n\n"));
        assertTrue(shared.endsWith("رحمت کے دروازے کھول دے"));
    }

    @Test
    public void translationChoiceIsSavedAndApplied() throws Exception {
        MasnoonDuasDetailActivity detail = openRow(null, 1);
        View page = page(detail);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llTranslationEnglish).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llTranslationUrdu).getVisibility());

        detail.findViewById(R.id.ivTranslation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // With nothing saved, the dialog opens on index 1, the same default the pref read below
        // uses; index 1 shows both translations, as the visibility checks above show.
        assertEquals(1, choices.getCheckedItemPosition());
        // Index 2 keeps English only: the English view gets the translation, and the Urdu block is
        // hidden on the page already on screen.
        choices.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, DuaUtils.getIntPref("masnoon_dua_translation_index", 1));
        assertEquals("Praise be to Allah.", text(page, R.id.tvTranslationEnglish));
        assertEquals(View.GONE, page.findViewById(R.id.llTranslationUrdu).getVisibility());

        // A page made after the choice follows it too.
        MasnoonDuasDetailActivity again = openRow(null, 3);
        // A detail activity built after the choice reads the saved index, so its page hides the
        // Urdu block as well.
        assertEquals(View.GONE, page(again).findViewById(R.id.llTranslationUrdu).getVisibility());
    }

    @Test
    public void searchTypedWhileTheListLoadsLeavesTheListToTheLoad() throws Exception {
        // Four rows remain rather than the one that "MOSQUE" matches, so a search typed before
        // loading ends does not filter the rows the load then shows.
        assertEquals(4, SayingsTest.countAfterSearchWhileLoading(Robolectric.buildActivity(MasnoonDuasHomeActivity.class), "MOSQUE"));
    }
}
