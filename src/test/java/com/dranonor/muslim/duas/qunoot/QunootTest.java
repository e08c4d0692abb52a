/*
 * Robolectric tests of the Qunoot screens. They cover playback with zip unpacking and a row
 * highlight that follows the player's clock, the translation choice with the text it shares,
 * controls tapped while the list is still loading, and the two information cards. The Recitation
 * helpers supply the zip, the database hold, the clock and the highlight check. Time moves only
 * when advance idles the main looper, so the highlight is checked at exact offsets.
 */
package com.dranonor.muslim.duas.qunoot;

import static com.dranonor.muslim.duas.qunoot.Recitation.advance;
import static com.dranonor.muslim.duas.qunoot.Recitation.highlighted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.qunoot.QunootBenefitsReciteActivity;
import com.dranonor.muslim.duas.activities.qunoot.QunootDuaActivity;
import com.dranonor.muslim.duas.activities.qunoot.QunootHomeActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QunootTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Taps a card on a fresh home screen and returns the intent it started.
     */
    private Intent openCard(int id) {
        QunootHomeActivity home = Robolectric.buildActivity(QunootHomeActivity.class).setup().get();
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Waits for both the adapter and at least one bound row, because the list loads in the
     * background.
     */
    private QunootDuaActivity openDua() throws Exception {
        Intent intent = openCard(R.id.llQunootDua);
        assertEquals(QunootDuaActivity.class.getName(), intent.getComponent().getClassName());
        QunootDuaActivity activity = Robolectric.buildActivity(QunootDuaActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return activity;
    }

    @Test
    public void playUnpacksTheZipAndTheHighlightFollowsTheClock() throws Exception {
        // Puts a zip holding "dua_qunoot.mp3" where the screen looks for it, registered with the
        // shadow player as 40000 ms long, so that play unpacks it instead of offering a download.
        Recitation.placeZip(DuaUtils.getDuaQunootDirectory(), "qunoot_audio.zip", 40000, "dua_qunoot.mp3");
        // With the permission already granted, play goes straight on without asking for it.
        Recitation.grantStorage(app);
        QunootDuaActivity activity = openDua();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View play = activity.findViewById(R.id.ivPlayPause);

        play.performClick();
        // The player is created only after the background unpack has finished.
        TestSupport.waitFor(() -> activity.mediaPlayer != null);
        assertEquals(0, highlighted(list));
        advance(4000);   // the second line starts at 3800 ms
        assertEquals(1, highlighted(list));

        // Tapping a row seeks to that line's start, within 300 ms.
        Recitation.tapRow(list, 6);
        assertEquals(23500, activity.mediaPlayer.getCurrentPosition(), 300);   // the seventh line starts at 23500 ms
        assertEquals(6, highlighted(list));

        play.performClick();   // pause: the clock moves, the highlight stays
        advance(6000);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(6, highlighted(list));
        play.performClick();

        // The repeat toggle confirms itself with a toast.
        activity.findViewById(R.id.ivRepeat).performClick();
        assertEquals(app.getString(R.string.repeat_on), ShadowToast.getTextOfLatestToast());
        Recitation.tapRow(list, 8);
        advance(9000);   // past the end: repeat starts again from the first line
        // With repeat on, reaching the end restarts playback, which moves the highlight back to
        // row 0.
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(0, highlighted(list));

        // Stop releases the player, sets the field to null and clears the highlight.
        activity.findViewById(R.id.ivStop).performClick();
        assertNull(activity.mediaPlayer);
        assertEquals(-1, highlighted(list));
    }

    @Test
    public void translationChoiceShapesTheLinesAndTheSharedText() throws Exception {
        QunootDuaActivity activity = openDua();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        activity.findViewById(R.id.ivTranslation).performClick();
        Recitation.choose(2);   // English only

        // In each line row the chosen option shows the English view and hides the Urdu one.
        View row = list.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvTranslationEnglish).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvTranslationUrdu).getVisibility());

        activity.findViewById(R.id.ivShare).performClick();
        // The shared text gives each line's Arabic and then its English on separate lines, with no
        // newline after the last line.
        String text = Recitation.sharedText(app);
        assertTrue(text.startsWith("اللهم إنا نستعينك\nO Allah, we seek Your help\n"));
        assertTrue(text.endsWith("Your punishment will reach"));
        assertFalse(text.contains("Dua e Qunoot (Witr)"));   // the heading row is left out
        assertFalse(text.contains("اے اللہ"));
    }

    @Test
    public void stopShareAndRestartWhileTheListLoadsDoNothingThenShareWorks() throws Exception {
        // Stop and share are tapped before any row exists and must start nothing.
        SQLiteDatabase database = Recitation.holdDatabase();   // the list is still loading
        ActivityController<QunootDuaActivity> controller = Robolectric.buildActivity(QunootDuaActivity.class).setup();
        QunootDuaActivity activity = controller.get();
        activity.findViewById(R.id.ivStop).performClick();
        activity.findViewById(R.id.ivShare).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // A full pause-to-resume cycle while loading must not break the load that is waiting.
        controller.pause().stop().restart().start().resume();
        // Ends the transaction, which releases the waiting background load. Nothing is written, so
        // no commit is needed.
        database.endTransaction();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Once rows appear, share works from the list loaded after the restart.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        activity.findViewById(R.id.ivShare).performClick();
        assertTrue(Recitation.sharedText(app).startsWith("اللهم إنا نستعينك\n"));
    }

    @Test
    public void benefitsAndWhenToReciteShowTheirAssetText() {
        // Pairs each card's view ID with the toolbar title string expected on the screen it opens.
        int[][] cards = {{R.id.llBenefitsReciting, R.string.title_qunoot_benefits}, {R.id.llWhenToRecite, R.string.title_qunoot_time_to_recite}};
        String[] starts = {"Benefits of reciting Dua-e-Qunoot", "When to recite Dua-e-Qunoot"};
        for (int i = 0; i < 2; i++) {
            QunootBenefitsReciteActivity activity = Robolectric.buildActivity(QunootBenefitsReciteActivity.class, openCard(cards[i][0])).setup().get();
            assertEquals(app.getString(cards[i][1]), ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
            assertTrue(((TextView) activity.findViewById(R.id.tvBenefits)).getText().toString().startsWith(starts[i]));
        }
    }
}
