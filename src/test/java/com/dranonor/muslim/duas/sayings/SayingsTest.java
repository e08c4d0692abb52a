/*
 * Exercises the sayings section from the home categories through the list screens to the detail
 * pager, for both the Sahaba and the Salaf screens. The static helpers are public so other tests
 * can reuse them. search types into the toolbar search bar, goTo drives the Go To dialog, and
 * sharedText reads the chooser intent. countAfterSearchWhileLoading holds the activity's monitor
 * across setup and typing. Every test resets the database, and opens each screen by building an
 * activity from the intent the previous screen started.
 */
package com.dranonor.muslim.duas.sayings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.sayings.SayingsHomeActivity;
import com.dranonor.muslim.duas.activities.sayings.SayingsSahabaDetailActivity;
import com.dranonor.muslim.duas.activities.sayings.SayingsSahabaListActivity;
import com.dranonor.muslim.duas.activities.sayings.SayingsSalafDetailActivity;
import com.dranonor.muslim.duas.activities.sayings.SayingsSalafListActivity;
import com.dranonor.muslim.duas.pillars.PillarsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SayingsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    /** Opens the category at the given home position and returns the list screen's intent. */
    private static Intent openCategory(int position) {
        // A fresh home activity is built on every call, and getNextStartedActivity removes the
        // intent it returns, so each call yields exactly one intent.
        SayingsHomeActivity home = Robolectric.buildActivity(SayingsHomeActivity.class).setup().get();
        PillarsTest.row(home.findViewById(R.id.recyclerView), position).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static RecyclerView loadedList(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list adapter is set only once the asynchronous load is done, so a non-null adapter
        // marks the list as loaded.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Types into the search bar that the toolbar's search button opens. */
    public static void search(Activity activity, String query) {
        activity.findViewById(R.id.ivSearch).performClick();
        // The query goes into the first child of the search view, which must be the EditText.
        // Callers read the count right after typing, so the test expects the filtering to happen
        // within setText.
        ViewGroup bar = activity.findViewById(R.id.materialSearchView);
        ((EditText) bar.getChildAt(0)).setText(query);
    }

    /** Enters a number in the Go To dialog and presses "Go To". */
    public static void goTo(Activity activity, int buttonId, String number) {
        activity.findViewById(buttonId).performClick();
        // The idle lets the dialog show before it is looked up. The second idle lets the positive
        // button's work, such as moving the pager, finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etGotoText)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String sharedText() {
        // The chooser is read from the application's shadow. The ACTION_CHOOSER check makes any
        // other started activity fail here, rather than further on with a null extra.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must already hold a clip. Otherwise getPrimaryClip returns null and this
        // line throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sahabaSayingIsFoundOpenedSharedCopiedAndJumpedFrom() throws Exception {
        // Home position 1 opens the Sahaba list screen holding three sayings.
        Intent next = openCategory(1);
        assertEquals(SayingsSahabaListActivity.class.getName(), next.getComponent().getClassName());
        SayingsSahabaListActivity listScreen = Robolectric.buildActivity(SayingsSahabaListActivity.class, next).setup().get();
        RecyclerView list = loadedList(listScreen);
        assertEquals(3, list.getAdapter().getItemCount());
        // The upper-case query matches a saying containing "Judge", so the search ignores case.
        search(listScreen, "JUDGE");
        assertEquals(1, list.getAdapter().getItemCount());
        PillarsTest.row(list, 0).performClick();

        next = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(SayingsSahabaDetailActivity.class.getName(), next.getComponent().getClassName());
        SayingsSahabaDetailActivity detail = Robolectric.buildActivity(SayingsSahabaDetailActivity.class, next).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // the pager holds the whole category and opens at the found saying
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Quote # 3", ((TextView) detail.findViewById(R.id.indicator)).getText().toString());
        // The shared and copied text is the saying, then a blank line, then the category title.
        String expected = "Umar saying 3: Judge by deeds.\n\nSayings of Umar";

        detail.findViewById(R.id.llShare).performClick();
        assertEquals(expected, sharedText());
        detail.findViewById(R.id.llCopy).performClick();
        assertEquals(expected, clipboard());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());

        // The Go To number counts from 1, so "1" moves the pager to page 0.
        goTo(detail, R.id.llGoto, "1");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void goToOutOfRangeWarnsAndStays() throws Exception {
        // Home position 0 also opens the Sahaba list screen, here holding two sayings, and row 1
        // opens at pager page 1.
        SayingsSahabaListActivity listScreen = Robolectric.buildActivity(SayingsSahabaListActivity.class, openCategory(0)).setup().get();
        PillarsTest.row(loadedList(listScreen), 1).performClick();
        SayingsSahabaDetailActivity detail = Robolectric.buildActivity(SayingsSahabaDetailActivity.class,
                shadowOf(listScreen).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // "0" is below and "3" is above the range 1 to 2, which comes from the two pages. Both
        // show the warning, and the pager stays on page 1.
        for (String number : new String[]{"0", "3"}) {
            goTo(detail, R.id.llGoto, number);
            assertEquals("Please enter number between 1 and 2", ShadowToast.getTextOfLatestToast());
            assertEquals(1, pager.getCurrentItem());
        }
    }

    @Test
    public void salafSayingIsOpenedSharedAndCopied() throws Exception {
        // Home position 4 opens the Salaf list screen with four sayings.
        Intent next = openCategory(4);
        assertEquals(SayingsSalafListActivity.class.getName(), next.getComponent().getClassName());
        SayingsSalafListActivity listScreen = Robolectric.buildActivity(SayingsSalafListActivity.class, next).setup().get();
        RecyclerView list = loadedList(listScreen);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("On patience", ((TextView) PillarsTest.row(list, 2).findViewById(R.id.tvSalafHeading)).getText().toString());
        // no match empties the list; clearing the query brings every saying back
        search(listScreen, "no such saying");
        assertEquals(0, list.getAdapter().getItemCount());
        search(listScreen, "");
        assertEquals(4, list.getAdapter().getItemCount());
        PillarsTest.row(list, 2).performClick();

        next = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(SayingsSalafDetailActivity.class.getName(), next.getComponent().getClassName());
        SayingsSalafDetailActivity detail = Robolectric.buildActivity(SayingsSalafDetailActivity.class, next).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        // an empty "cited" part leaves no trailing blank line
        String expected = "Sayings of the Salaf\n\nReported from Hasan al-Basri\n\nPatience is a treasure.";
        detail.findViewById(R.id.llShare).performClick();
        assertEquals(expected, sharedText());
        detail.findViewById(R.id.llCopy).performClick();
        assertEquals(expected, clipboard());

        // "4" is the last valid number for four sayings, and it maps to page 3.
        goTo(detail, R.id.llGoto, "4");
        assertEquals(3, pager.getCurrentItem());
    }

    /** Types the query while the list loads: the loader fills it under the screen's lock, held here. */
    public static int countAfterSearchWhileLoading(ActivityController<? extends Activity> controller, String query)
            throws InterruptedException {
        // The lock is held across setup and typing. A loader that fills the list under the same
        // lock must therefore wait until both are done. Only then does it publish, and loadedList
        // waits for that.
        synchronized (controller.get()) {
            controller.setup();
            search(controller.get(), query);
        }
        return loadedList(controller.get()).getAdapter().getItemCount();
    }

    @Test
    public void searchTypedWhileTheListLoadsLeavesTheListToTheLoad() throws Exception {
        // Both calls expect the full category counts, 3 and 4, even though "JUDGE" alone narrows
        // the Sahaba list to 1 in the first test. The load that finishes after the typing decides
        // what the list holds.
        assertEquals(3, countAfterSearchWhileLoading(
                Robolectric.buildActivity(SayingsSahabaListActivity.class, openCategory(1)), "JUDGE"));
        assertEquals(4, countAfterSearchWhileLoading(
                Robolectric.buildActivity(SayingsSalafListActivity.class, openCategory(4)), "patience"));
    }
}
