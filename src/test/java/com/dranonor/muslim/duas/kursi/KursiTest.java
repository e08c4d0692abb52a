/*
 * Exercises the Ayatul Kursi screens end to end under Robolectric: the home cards, the verse list
 * with its audio, reciter and translation choices, the tafsir pager, and the benefit and hadith
 * lists with their detail pages. openCard starts from the home screen and returns the intent a
 * card tap produced, and the other helpers feed that intent to the next activity so each screen
 * opens with the extras a user would bring. Playback timing, dialog choices and shared text go
 * through the Recitation helpers from the qunoot tests, and every test starts after the database
 * reset.
 */
package com.dranonor.muslim.duas.kursi;

import static com.dranonor.muslim.duas.qunoot.Recitation.advance;
import static com.dranonor.muslim.duas.qunoot.Recitation.choose;
import static com.dranonor.muslim.duas.qunoot.Recitation.highlighted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.kursi.KursiBenefitsActivity;
import com.dranonor.muslim.duas.activities.kursi.KursiBenefitsDetailActivity;
import com.dranonor.muslim.duas.activities.kursi.KursiHomeActivity;
import com.dranonor.muslim.duas.activities.kursi.KursiListActivity;
import com.dranonor.muslim.duas.activities.kursi.KursiTafsirActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.qunoot.Recitation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class KursiTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    private Intent openCard(int position, Class<?> expected) {
        KursiHomeActivity home = Robolectric.buildActivity(KursiHomeActivity.class).setup().get();
        RecyclerView cards = home.findViewById(R.id.recyclerView);
        // The cards are bound only after a layout pass, so the looper is idled before a view
        // holder at the position is looked up; a missing holder would throw here.
        shadowOf(Looper.getMainLooper()).idle();
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private KursiListActivity openList() throws Exception {
        // Opens the list with the intent from card 0, then waits until the adapter is set and rows
        // are laid out, since the rows arrive after setup returns.
        KursiListActivity activity = Robolectric.buildActivity(KursiListActivity.class, openCard(0, KursiListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View currentPage(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The page on screen is the fragment whose menu is visible, the flag the pager adapter
            // sets on its current item; if no fragment has it, the test fails instead of reading
            // the wrong page.
            if (fragment.isMenuVisible()) return fragment.getView();
        }
        throw new AssertionError("no page shown");
    }

    private static void assertPlaying(KursiListActivity activity, String mp3) {
        // Compares Robolectric's recorded data source with the file in the Ayatul Kursi directory,
        // so this checks which mp3 the player was given, not that it played.
        String path = new File(DuaUtils.getAyatulKursiDirectory(), mp3).getAbsolutePath();
        assertEquals(DataSource.toDataSource(path), shadowOf(activity.mediaPlayer).getDataSource());
    }

    @Test
    public void reciterChoiceChangesTheFileAndTimingPlayed() throws Exception {
        // The zip and the storage grant put both reciters' audio in place, so playing needs no
        // download.
        Recitation.placeZip(DuaUtils.getAyatulKursiDirectory(), "ayatul_kursi_2.zip", 50000, "reciter_1.mp3", "reciter_2.mp3");
        Recitation.grantStorage(app);
        KursiListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View play = activity.findViewById(R.id.ivPlayPause);

        play.performClick();
        // The player is created after the click returns, so the test waits for it before checking
        // its source.
        TestSupport.waitFor(() -> activity.mediaPlayer != null);
        assertPlaying(activity, "reciter_1.mp3");
        advance(3700);   // kursi_reciter_1: the second part starts at 3600 ms
        assertEquals(1, highlighted(list));

        // The dialog starts on the entry that plays (1: reciter_1); the other entry plays reciter_2.
        activity.findViewById(R.id.ivReciter).performClick();
        // Picking the other reciter releases the current player, leaving mediaPlayer null until
        // play is pressed again.
        choose(0);
        assertNull(activity.mediaPlayer);
        play.performClick();
        assertPlaying(activity, "reciter_2.mp3");
        advance(3700);   // kursi_reciter_2: the second part starts at 4500 ms
        // At 3700 ms the second reciter is still 800 ms short of its 4500 ms boundary, so row 0
        // stays lit; 900 ms more reaches 4600 ms and moves the highlight to row 1.
        assertEquals(0, highlighted(list));
        advance(900);
        assertEquals(1, highlighted(list));

        // A new list activity also plays reciter_2, so the choice outlives the activity that made
        // it.
        KursiListActivity again = openList();
        again.findViewById(R.id.ivPlayPause).performClick();
        assertPlaying(again, "reciter_2.mp3");
    }

    @Test
    public void translationChoiceShapesTheVersesAndTheSharedText() throws Exception {
        KursiListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        activity.findViewById(R.id.ivTranslation).performClick();
        choose(0);   // no translation

        View row = list.getChildAt(1);
        // With no translation chosen, both translation views of a verse row are gone, not just
        // empty.
        assertEquals(View.GONE, row.findViewById(R.id.tvTranslationEnglish).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvTranslationUrdu).getVisibility());

        activity.findViewById(R.id.ivShare).performClick();
        String shared = Recitation.sharedText(app);
        assertTrue(shared.startsWith("الله لا إله إلا هو\nالحي القيوم\n"));
        assertTrue(shared.endsWith("وهو العلي العظيم"));
        assertFalse(shared.contains("أعوذ بالله"));   // the lead-in row is left out
        assertFalse(shared.contains("Allah, no god but He"));
    }

    @Test
    public void shareStopAndRestartWhileTheListsLoadDoNothing() throws Exception {
        // holdDatabase keeps a transaction open, the one ended further down, so the list and
        // tafsir loads cannot finish while the share, stop and lifecycle calls run.
        SQLiteDatabase database = Recitation.holdDatabase();   // the lists are still loading
        ActivityController<KursiListActivity> verses = Robolectric.buildActivity(KursiListActivity.class).setup();
        verses.get().findViewById(R.id.ivShare).performClick();
        verses.get().findViewById(R.id.ivStop).performClick();
        // Share and stop pressed during the load start no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Both screens go through a full stop and restart while their loads wait, and must still
        // fill in once the database is free.
        verses.pause().stop().restart().start().resume();
        ActivityController<KursiTafsirActivity> tafsir = Robolectric.buildActivity(KursiTafsirActivity.class).setup();
        tafsir.pause().stop().restart().start().resume();
        // Ending the held transaction lets the waiting loads run, and the checks below show both
        // screens then fill in as usual.
        database.endTransaction();

        ViewPager pager = tafsir.get().findViewById(R.id.viewPager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(10, pager.getAdapter().getCount());
        verses.get().findViewById(R.id.ivShare).performClick();
        assertTrue(Recitation.sharedText(app).startsWith("الله لا إله إلا هو\n"));
    }

    @Test
    public void tafsirPagesStartAtTheFirstPart() throws Exception {
        KursiTafsirActivity activity = Robolectric.buildActivity(KursiTafsirActivity.class, openCard(1, KursiTafsirActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(10, pager.getAdapter().getCount());
        // The pager holds the parts in reverse: item 9 of 10 is the first part, shown as Index #
        // 1, and moving to item 8 gives Index # 2.
        assertEquals(9, pager.getCurrentItem());
        assertEquals("Index # 1", text(activity.getWindow().getDecorView(), R.id.indicator));
        assertEquals("Tawhid.", text(currentPage(activity), R.id.tvTafsir));

        pager.setCurrentItem(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Index # 2", text(activity.getWindow().getDecorView(), R.id.indicator));
    }

    @Test
    public void benefitsAndHadithsOpenTheirPageAndShare() throws Exception {
        // Each case is card position, expected page text, page indicator and toolbar title; card 2
        // opens the benefits and card 3 the hadiths, both in KursiBenefitsActivity.
        String[][] cases = {
                {"2", "Recited after every obligatory prayer.", "Benefit # 2", app.getString(R.string.title_kursi_benefit)},
                {"3", "Hadith 2: It is the greatest verse in the Book of Allah. (Muslim)", "Hadith # 2", app.getString(R.string.title_kursi_hadiths)}};
        for (String[] c : cases) {
            KursiBenefitsActivity list = Robolectric.buildActivity(KursiBenefitsActivity.class,
                    openCard(Integer.parseInt(c[0]), KursiBenefitsActivity.class)).setup().get();
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            // Each list has three rows once loaded, and row 1 carries counter 2 and opens the
            // second entry.
            TestSupport.waitFor(() -> rows.getChildCount() == 3);
            assertEquals(c[3], text(list.getWindow().getDecorView(), R.id.tvToolbarTitle));
            assertEquals("2", text(rows.getChildAt(1), R.id.tvCounter));
            rows.getChildAt(1).performClick();
            Intent intent = shadowOf(list).getNextStartedActivity();

            KursiBenefitsDetailActivity detail = Robolectric.buildActivity(KursiBenefitsDetailActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[2], text(detail.getWindow().getDecorView(), R.id.indicator));
            assertEquals(c[1], text(currentPage(detail), R.id.etTextToShare));
            detail.findViewById(R.id.llShare).performClick();
            // The shared text is the title, the indicator and the entry text, separated by blank
            // lines.
            assertEquals(c[3] + "\n\n" + c[2] + "\n\n" + c[1], Recitation.sharedText(app));
        }
    }
}
