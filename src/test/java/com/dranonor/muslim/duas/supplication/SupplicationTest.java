/*
 * Drives the supplication screens under Robolectric: each test stores a category with
 * AppPreferences.setCategory, builds the home list, and waits for its rows. From a tapped row it
 * builds the detail pager out of the intent the home activity started. openSearchedDua is the path
 * most tests share: category 1, a search that must first empty the list and then narrow it to one
 * row, a tap, and a detail activity set up from the captured intent. page then finds the fragment
 * of the current pager item so its views can be read. setUp resets the database before every test,
 * so each test starts from the same data.
 */
package com.dranonor.muslim.duas.supplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.supplication.SupplicationDetailActivity;
import com.dranonor.muslim.duas.activities.supplication.SupplicationHomeActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.sayings.SayingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SupplicationTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Casts to TextView, so an id missing under root fails with a NullPointerException and an id
     * on another view type fails with a ClassCastException; the plain string is returned for exact
     * comparison.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Both the adapter and a bound holder at position 0 are awaited, because
     * findViewHolderForAdapterPosition gives null for a row not yet laid out; a category with no
     * rows would never satisfy the wait.
     */
    private static RecyclerView loadedList(SupplicationHomeActivity home) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /**
     * Clicking ivSearch comes first. In the MaterialSearchView shown here, child 0 is the
     * EditText, whose text watcher hands every setText to the query listener, so no submit is
     * needed. Callers read the adapter count right after, relying on the filter taking effect
     * within setText.
     */
    private static void search(SupplicationHomeActivity home, String query) {
        home.findViewById(R.id.ivSearch).performClick();
        ((EditText) ((ViewGroup) home.findViewById(R.id.materialSearchView)).getChildAt(0)).setText(query);
    }

    /** Category 1, searched down to its second dua, opened with a tap. */
    private static ActivityController<SupplicationDetailActivity> openSearchedDua() throws InterruptedException {
        // The category is stored before the activity is built, since the first test shows the
        // screen taking its title and table from it when it is set up.
        AppPreferences.setCategory(1);
        SupplicationHomeActivity home = Robolectric.buildActivity(SupplicationHomeActivity.class).setup().get();
        RecyclerView list = loadedList(home);
        // A query matching nothing must empty the list first, showing that the filter really
        // narrows the data before the real query is tried.
        search(home, "nothing like this");
        assertEquals(0, list.getAdapter().getItemCount());
        // The upper-case query still finds the dua transliterated 'Allahumma antas-salam', so
        // matching ignores case; only one of the table's three duas is left.
        search(home, "ANTAS-SALAM");
        // Waited on because the one remaining row may not be laid out yet right after the filter
        // changes the adapter.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // The tapped row is at filtered position 0, yet the detail screen opens on 'Dua # 2', so
        // the intent carries the dua's place in the whole table, not in the filtered list.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // not return it again.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SupplicationDetailActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume and makes the activity visible; the controller is
        // returned rather than the activity, so a test can drive later lifecycle steps.
        return Robolectric.buildActivity(SupplicationDetailActivity.class, started).setup();
    }

    /**
     * Finds the fragment FragmentPagerAdapter added for the current item through its tag
     * 'android:switcher:<pager id>:<item id>', which equals the position while the adapter keeps
     * the default item ids; if no such fragment is added, getView on null throws.
     */
    private static View page(SupplicationDetailActivity detail) {
        int position = ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem();
        return detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    @Test
    public void categoryNumberPicksTableTitleAndBenefits() throws Exception {
        // Parallel arrays indexed by category - 1: category 1 pairs 'After Salat' with
        // title_dua_after_salat, and category 9 pairs 'Wealth' with title_dua_wealth.
        String[] names = {"After Salat", "Morning", "Evening", "Forgiveness", "Help", "Mercy", "Protection", "Taqwa", "Wealth"};
        int[] titles = {R.string.title_dua_after_salat, R.string.title_dua_morning, R.string.title_dua_evening,
                R.string.title_dua_forgiveness, R.string.title_dua_help, R.string.title_dua_mercy,
                R.string.title_dua_protection, R.string.title_dua_taqwa, R.string.title_dua_wealth};
        // Each pass sets the category and then builds a fresh home activity, so one run checks all
        // nine tables in turn.
        for (int category = 1; category <= 9; category++) {
            AppPreferences.setCategory(category);
            SupplicationHomeActivity home = Robolectric.buildActivity(SupplicationHomeActivity.class).setup().get();
            // For category 4 this is titles[3], title_dua_forgiveness, and row 0 must then read
            // 'Forgiveness dua 1'.
            String title = home.getString(titles[category - 1]);
            assertEquals(title, text(home.getWindow().getDecorView(), R.id.tvToolbarTitle));
            assertEquals(names[category - 1] + " dua 1",
                    text(loadedList(home).findViewHolderForAdapterPosition(0).itemView, R.id.tvSupplicationTitle));

            loadedList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
            SupplicationDetailActivity detail = Robolectric.buildActivity(SupplicationDetailActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            // The detail toolbar must repeat the home title, so the category reaches the detail
            // screen that a tap opens.
            assertEquals(title, text(detail.getWindow().getDecorView(), R.id.tvToolbarTitle));
            // Only the first three tables have benefits and virtues.
            assertEquals(category <= 3 ? View.VISIBLE : View.GONE, page(detail).findViewById(R.id.llBenefits).getVisibility());
        }
    }

    @Test
    public void searchedDuaOpensAtItsPlaceWithGoToAndShare() throws Exception {
        ActivityController<SupplicationDetailActivity> controller = openSearchedDua();
        SupplicationDetailActivity detail = controller.get();
        View page = page(detail);
        // The indicator counts page titles from 1: the second dua, pager item 1, reads 'Dua # 2'.
        assertEquals("Dua # 2", text(detail.getWindow().getDecorView(), R.id.indicator));
        assertEquals("After Salat dua 2", text(page, R.id.tvDuaTitle));
        assertEquals("O Allah, You are Peace.", text(page, R.id.tvTranslation));
        assertEquals("Muslim", text(page, R.id.tvReference));
        // The first test expects benefits shown for dua 1 of this same table, but here they are
        // gone for dua 2, so visibility also depends on the dua itself. The transliteration stays
        // hidden until pref_transliteration is set below.
        assertEquals(View.GONE, page.findViewById(R.id.llBenefits).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llTransliteration).getVisibility());

        // The transliteration follows the preference when the screen comes back.
        DuaUtils.saveBooleanPref("pref_transliteration", true);
        // The screen leaves and comes back without being recreated. The same page view captured
        // earlier is asserted afterwards, so the screen must update its existing views from the
        // preference when it returns, not only when it is created.
        controller.pause().stop().restart().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llTransliteration).getVisibility());
        assertEquals("Allahumma antas-salam", text(page, R.id.tvTransliteration));

        // Sharing goes through a chooser; Intent.createChooser puts the actual share intent in
        // EXTRA_INTENT, which is unwrapped below.
        detail.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The text joins the title, Arabic, transliteration, translation and reference with blank
        // lines; the transliteration appears here because the preference is now on.
        assertEquals("After Salat dua 2\n\nاللهم أنت السلام\n\nAllahumma antas-salam\n\nO Allah, You are Peace.\n\nMuslim",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The pager holds the three duas of table 1, so 4 is refused with a toast and the page
        // stays. 3 is accepted and, since input counts from 1, moves the pager to item 2.
        goTo(detail, "4");
        assertEquals("Please enter number between 1 and 3", ShadowToast.getTextOfLatestToast());
        goTo(detail, "3");
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * The main looper is idled after the first click so the dialog is shown before it is fetched.
     * It is idled again after the positive button, so the page change or toast has happened before
     * the caller asserts.
     */
    private static void goTo(SupplicationDetailActivity detail, String number) {
        detail.findViewById(R.id.ivGoTo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etGotoText)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfOfTheShownDuaIsShared() throws Exception {
        // The storage permission is granted before the screen opens, so a check for it passes
        // without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SupplicationDetailActivity detail = openSearchedDua().get();
        detail.findViewById(R.id.ivPDF).performClick();
        // Advances the paused main-looper clock by 600 ms so delayed tasks posted by the click
        // run; the share is then awaited, since it may arrive later.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content URI whose authority is the package name plus
        // '.provider'.
        assertEquals(AppController.getInstance().getContext().getPackageName() + ".provider", uri.getAuthority());
        // The name combines the table and the dua number padded to three digits: dua 2 of After
        // Salat gives dua_after_salat_002.pdf.
        assertTrue(uri.getPath().endsWith("/dua_after_salat_002.pdf"));
    }

    @Test
    public void searchTypedWhileTheListLoadsLeavesTheListToTheLoad() throws Exception {
        AppPreferences.setCategory(1);
        // Table 1 has three duas and this query alone leaves one, so 3 shows that the query typed
        // during loading did not filter the loaded list.
        assertEquals(3, SayingsTest.countAfterSearchWhileLoading(Robolectric.buildActivity(SupplicationHomeActivity.class), "ANTAS-SALAM"));
    }
}
