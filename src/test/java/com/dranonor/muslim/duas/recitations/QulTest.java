/*
 * Checks the Qul detail screen's ayah list, highlight timing, seeking, reciter choice and
 * translation choice against dummy 25-second clips. setUp resets the database, writes a zip with
 * clips for reciters 1 and 3, and opens the first of the four surahs. It keeps the detail activity
 * and its list in fields, which the helpers highlighted and play then use. The player is read by
 * reflection through Audio.player.
 */
package com.dranonor.muslim.duas.recitations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.qul.QulDetailActivity;
import com.dranonor.muslim.duas.activities.qul.QulHomeActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QulTest {

    private String dir;
    private QulDetailActivity detail;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        dir = DuaUtils.getFourQulDirectory();
        // The 25000 ms length outlasts the furthest point the tests reach, 17500 + 3100 = 20600
        // ms. Completion therefore never fires during a test.
        Audio.zipInPlace(dir, "4_qul_audio.zip", 25000, "kafiron_reciter_1.mp3", "kafiron_reciter_3.mp3");
        Audio.grantStorage();

        QulHomeActivity home = Robolectric.buildActivity(QulHomeActivity.class).setup().get();
        RecyclerView surahs = home.findViewById(R.id.recyclerView);
        assertEquals(4, surahs.getAdapter().getItemCount());
        Audio.clickRow(surahs, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        detail = Robolectric.buildActivity(QulDetailActivity.class, next).setup().get();
        list = detail.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
    }

    /** The row drawn in the selection colour, or -1. */
    private int highlighted() {
        int colour = detail.getColor(R.color.selection_color);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Only rows that are laid out are checked, and null holders are skipped. Each row
            // background must be a ColorDrawable, or the cast throws. The first row with the
            // selection colour is returned.
            if (row != null && ((ColorDrawable) row.itemView.getBackground()).getColor() == colour) {
                return i;
            }
        }
        return -1;
    }

    private void play() throws Exception {
        Audio.click(detail.findViewById(R.id.ivPlayPause));
        TestSupport.waitFor(() -> Audio.player(detail) != null);
    }

    @Test
    public void surahPlaysWithTheHighlightFollowingTheClockAndATapSeeks() throws Exception {
        assertEquals("Surah Al-Kafirun", ((TextView) detail.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(-1, highlighted());

        play();
        assertTrue(Audio.plays(Audio.player(detail), dir, "kafiron_reciter_1.mp3"));
        assertEquals(0, highlighted());
        // The highlight follows the clock for reciter 1. It is on row 1 by 3400 ms and on row 2 by
        // 3400 + 3700 = 7100 ms.
        Audio.idle(3400);
        assertEquals(1, highlighted());
        Audio.idle(3700);
        assertEquals(2, highlighted());

        // Tapping row 5 seeks the player to about 17500 ms, within 100 ms, and moves the highlight
        // at once. After 3100 ms more, at about 20600 ms, the highlight reaches the last row, 6.
        Audio.clickRow(list, 5);
        assertEquals(5, highlighted());
        assertTrue(Math.abs(Audio.player(detail).getCurrentPosition() - 17500) < 100);
        Audio.idle(3100);
        assertEquals(6, highlighted());

        Audio.click(detail.findViewById(R.id.ivPlayPause));
        assertEquals(false, Audio.player(detail).isPlaying());
        Audio.click(detail.findViewById(R.id.ivStop));
        assertNull(Audio.player(detail));
        assertEquals(-1, highlighted());

        Audio.click(detail.findViewById(R.id.ivShare));
        assertTrue(Audio.sharedText().contains("Say: O disbelievers"));
    }

    @Test
    public void reciterAndTranslationChoicesAreSavedAndApplied() throws Exception {
        Audio.click(detail.findViewById(R.id.ivReciter));
        assertEquals("the reciter that plays is checked", 0, Audio.choose(2));
        // Reciter index 2 is saved, and the clip played is kafiron_reciter_3, so the zero-based
        // index maps to the file suffix index + 1.
        assertEquals(2, DuaUtils.getIntPref("qul_reciter_index", 0));
        play();
        assertTrue(Audio.plays(Audio.player(detail), dir, "kafiron_reciter_3.mp3"));
        // The timings now come from reciter 3's table. Row 0 is still highlighted at 3500 ms, and
        // row 1 is highlighted by 4000 ms.
        Audio.idle(3500);
        assertEquals("reciter 3 starts ayah 1 at 3900 ms", 0, highlighted());
        Audio.idle(500);
        assertEquals(1, highlighted());

        Audio.click(detail.findViewById(R.id.ivTranslation));
        // Choosing translation 2 replaces the text in the visible rows. The share button uses the
        // same choice, so both show "Hindi 1:2".
        Audio.choose(2);
        TextView translation = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTranslation);
        assertEquals("Hindi 1:2", translation.getText().toString());
        Audio.click(detail.findViewById(R.id.ivShare));
        assertTrue(Audio.sharedText().contains("Hindi 1:2"));
    }
}
