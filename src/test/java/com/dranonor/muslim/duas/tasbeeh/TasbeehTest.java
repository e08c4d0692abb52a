/*
 * Exercises the tasbeeh list and its reader under Robolectric. Rows are opened the way a tap opens
 * them, the reader is built from the captured intent, and page reads the views of the pager's
 * current fragment. Counts, targets and resets are checked both on screen and through stored,
 * which reads the list straight from the app database, so each test proves a change was saved and
 * not only drawn. setUp resets the database, so each test sees the same starting counts, such as
 * 0/34 on row 2.
 */
package com.dranonor.muslim.duas.tasbeeh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.tasbeeh.TasbeehHomeActivity;
import com.dranonor.muslim.duas.activities.tasbeeh.TasbeehReadActivity;
import com.dranonor.muslim.duas.entity.TasbeehObject;
import com.dranonor.muslim.duas.sayings.SayingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TasbeehTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView loadedList(TasbeehHomeActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for any laid-out child rather than a bound position 0; rows read later through
        // findViewHolderForAdapterPosition must still be laid out, or that call gives null.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Opens the reader the way the list does: a tap on row {@code row}. */
    private static ActivityController<TasbeehReadActivity> openRow(TasbeehHomeActivity home, int row) throws InterruptedException {
        // A null holder here, for a row not yet laid out, fails with a NullPointerException before
        // any click happens.
        loadedList(home).findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TasbeehReadActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TasbeehReadActivity.class, started).setup();
    }

    private static View page(TasbeehReadActivity reader) {
        int position = ((androidx.viewpager.widget.ViewPager) reader.findViewById(R.id.viewPager)).getCurrentItem();
        return reader.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    /**
     * Reads a fresh list from the database on each call, so the index follows the stored order. In
     * these tests that order matches the list rows: row 2 and stored(2) are both Allahu Akbar.
     */
    private static TasbeehObject stored(int index) {
        return AppController.getInstance().getDatabase().getTasbeehList().get(index);
    }

    @Test
    public void countsAreSavedAndShownBackOnTheList() throws Exception {
        ActivityController<TasbeehHomeActivity> homeController = Robolectric.buildActivity(TasbeehHomeActivity.class).setup();
        TasbeehHomeActivity home = homeController.get();
        View row = loadedList(home).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Allahu Akbar", text(row, R.id.tvTasbeehTransliteration));
        // Shown as count/target; after the reset, row 2 has a count of 0 against a target of 34.
        assertEquals("0/34", text(row, R.id.tvCountForTasbeeh));

        ActivityController<TasbeehReadActivity> readerController = openRow(home, 2);
        // The home screen is paused and stopped only after the reader is set up, the order Android
        // uses when one activity opens another.
        homeController.pause().stop();
        View page = page(readerController.get());
        assertEquals("الله أكبر", text(page, R.id.tvArabic));
        assertEquals("Allah is the Greatest", text(page, R.id.tvTranslation));
        // Three taps on tvCount take the round to 3/34 and the total to 3. Both values are already
        // in the database without any waiting, so each tap is saved at once.
        for (int i = 0; i < 3; i++) {
            page.findViewById(R.id.tvCount).performClick();
        }
        assertEquals("3/34", text(page, R.id.tvCountForTasbeeh));
        assertEquals("Total = 3", text(page, R.id.tvCountTotal));
        assertEquals(3, stored(2).getTasbeehCounter());
        assertEquals(3, stored(2).getTasbeehTotal());

        // Back to the list: the reader goes, the list comes back and reloads.
        readerController.pause();
        homeController.restart().resume();
        readerController.stop().destroy();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null
                && text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tvCountForTasbeeh).equals("3/34"));
        row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Total = 3", text(row, R.id.tvCountTotal));
    }

    @Test
    public void targetChangeRoundsAndReset() throws Exception {
        TasbeehHomeActivity home = Robolectric.buildActivity(TasbeehHomeActivity.class).setup().get();
        View page = page(openRow(home, 0).get());

        page.findViewById(R.id.tvChangeTarget).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The test knows no id for the dialog's EditText, so findEdit searches the dialog's view
        // tree for it.
        findEdit(dialog.getWindow().getDecorView()).setText("2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted before the label and the stored target are
        // checked; 2 is the new target and is saved at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0/2", text(page, R.id.tvCountForTasbeeh));
        assertEquals(2, stored(0).getTasbeehMaxCount());

        // Two taps reach the target; the third starts a new round while the total goes on.
        page.findViewById(R.id.tvCount).performClick();
        page.findViewById(R.id.tvCount).performClick();
        assertEquals("2/2", text(page, R.id.tvCountForTasbeeh));
        assertEquals("Target of 2 reached", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.tvCount).performClick();
        assertEquals("1/2", text(page, R.id.tvCountForTasbeeh));
        assertEquals("Total = 3", text(page, R.id.tvCountTotal));

        // Reset asks for confirmation. After its positive button, the counter and total drop to 0
        // on screen and in the database, while the target of 2 is kept.
        page.findViewById(R.id.tvReset).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0/2", text(page, R.id.tvCountForTasbeeh));
        assertEquals("Total = 0", text(page, R.id.tvCountTotal));
        TasbeehObject saved = stored(0);
        assertEquals(0, saved.getTasbeehCounter());
        assertEquals(0, saved.getTasbeehTotal());
        assertEquals(2, saved.getTasbeehMaxCount());
    }

    /**
     * Searches depth-first in child order and returns the first EditText met, or null when there
     * is none. A view that is not a ViewGroup fails the loop condition at once, so only groups are
     * descended into.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void searchMatchesTheTransliterationOnly() throws Exception {
        TasbeehHomeActivity home = Robolectric.buildActivity(TasbeehHomeActivity.class).setup().get();
        RecyclerView list = loadedList(home);
        home.findViewById(R.id.ivSearch).performClick();
        EditText query = (EditText) ((ViewGroup) home.findViewById(R.id.materialSearchView)).getChildAt(0);
        // Each setText is read back at once, so filtering happens within setText. 'AKBAR' matches
        // Allahu Akbar whatever the case, 'Greatest' appears only in a translation and finds
        // nothing, and an empty query brings back all four rows.
        query.setText("AKBAR");
        assertEquals(1, list.getAdapter().getItemCount());
        query.setText("Greatest");
        assertEquals(0, list.getAdapter().getItemCount());
        query.setText("");
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void searchTypedWhileTheListLoadsLeavesTheListToTheLoad() throws Exception {
        // 4 is the whole list, while 'AKBAR' alone would leave 1, so the search typed during
        // loading did not filter what the load delivered.
        assertEquals(4, SayingsTest.countAfterSearchWhileLoading(Robolectric.buildActivity(TasbeehHomeActivity.class), "AKBAR"));
    }
}
