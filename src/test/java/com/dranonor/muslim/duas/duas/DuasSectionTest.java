/*
 * Robolectric tests for the duas section. They cover the home pager and its three tabs
 * (categories, all duas and favourites), the category, search and favourite list screens, and the
 * three detail pagers. Detail screens take their dua list and position from AppPreferences, so
 * helpers store those before starting one. List screens start detail screens through intents,
 * which the tests capture and replay with the same intent. Lists load in the background, so rows
 * are read only after waiting for their view holders. Each test begins from a reset database, with
 * the eight shipped duas and no favourites.
 */
package com.dranonor.muslim.duas.duas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.DuasCategoriesDetailActivity;
import com.dranonor.muslim.duas.activities.DuasCategoriesSearchActivity;
import com.dranonor.muslim.duas.activities.DuasDetailActivity;
import com.dranonor.muslim.duas.activities.DuasFavouriteDetailActivity;
import com.dranonor.muslim.duas.activities.DuasHomeActivity;
import com.dranonor.muslim.duas.activities.DuasSearchActivity;
import com.dranonor.muslim.duas.entity.DuasCategoryObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DuasSectionTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // when it is returned.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The recycler view of the home tab at the given page (0 categories, 1 all, 2 favourites). */
    private static RecyclerView tabList(DuasHomeActivity home, int page) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The fragment's getView() is null until the pager has built that page, so this is only
        // used on pages the pager has created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page)
                .getView().findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // A view holder exists only after the list has bound that position, so the test waits for
        // it instead of reading it at once.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row, checks which screen it starts, and starts that screen as the app does. */
    private static <T extends Activity> T open(Activity from, View clicked, Class<T> next) {
        // The tap records the intent instead of launching it. Checking the target class first
        // makes a wrong screen fail here, before the intent is replayed.
        clicked.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static String indicator(Activity detail) {
        return ((TextView) detail.findViewById(R.id.indicator)).getText().toString();
    }

    private static int page(Activity detail) {
        return ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void allDuasOpenTheDetailPagerThatSwipesSharesAndSavesLastRead() throws Exception {
        DuasHomeActivity home = start(DuasHomeActivity.class);
        // The home pager opens on tab 1, the list of all duas.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView list = tabList(home, 1);
        View third = row(list, 2);
        assertEquals("Dua when breaking the fast", text(third, R.id.tvDuasTitle));
        // The count label is the position plus one: position 2 shows "Dua # 3".
        assertEquals("Dua # 3", text(third, R.id.tvDuasCount));

        DuasDetailActivity detail = open(home, third, DuasDetailActivity.class);
        assertEquals(2, page(detail));
        assertEquals("Dua # 3", indicator(detail));
        // Opening the detail stores the shown dua's id, 3, as the last-read dua.
        assertEquals(3, DuaUtils.getIntPref("pref_last_read_dua_id", 0));

        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        assertEquals("Dua # 4", indicator(detail));
        assertEquals(4, DuaUtils.getIntPref("pref_last_read_dua_id", 0));

        detail.findViewById(R.id.ivShare).performClick();
        // The share chooser is recorded on the application's shadow, not on the detail activity's.
        Intent chooser = shadowOf(AppController.getInstance()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Dua before sleeping"));
    }

    private static DuasDetailActivity detailAt(int position) {
        // The detail screen reads the full list and the start position from these preferences, so
        // they must be set before it is built.
        AppPreferences.setSelectedDuas(AppController.getInstance().getDatabase().getAllDuas());
        AppPreferences.setSelectedPosition(position);
        return start(DuasDetailActivity.class);
    }

    /** Types into the Go To dialog and presses "Go To". */
    private static void goTo(DuasDetailActivity detail, String number) {
        detail.findViewById(R.id.ivGoTo).performClick();
        // The dialog is shown through the main looper, so the test idles before reading it. It
        // idles again after the button so the page change has run before any check.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etGotoText)).setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goToOpensTheNumberAndRefusesAnEmptyOrOutOfRangeOne() {
        DuasDetailActivity detail = detailAt(0);
        // "5" opens index 4. Among eight duas, "9" and "0" both give the range toast, an empty
        // entry gives its own toast, and after all three the page is still 4.
        goTo(detail, "5");
        assertEquals(4, page(detail));
        assertEquals("Dua # 5", indicator(detail));

        goTo(detail, "9");
        assertEquals("Please enter number between 1 and 8", ShadowToast.getTextOfLatestToast());
        goTo(detail, "0");
        assertEquals("Please enter number between 1 and 8", ShadowToast.getTextOfLatestToast());
        goTo(detail, "");
        assertEquals("Please enter ayah number", ShadowToast.getTextOfLatestToast());
        assertEquals(4, page(detail));
    }

    @Test
    public void goToDialogClosesWhenTheScreenIsRebuiltAndOpensAgain() {
        AppPreferences.setSelectedDuas(AppController.getInstance().getDatabase().getAllDuas());
        AppPreferences.setSelectedPosition(0);
        ActivityController<DuasDetailActivity> controller = Robolectric.buildActivity(DuasDetailActivity.class).setup();
        controller.get().findViewById(R.id.ivGoTo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is rebuilt while the go-to dialog is open. No "GO_TO" fragment may remain
        // afterwards, and go-to must still work on the new instance.
        DuasDetailActivity detail = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("GO_TO"));
        goTo(detail, "5");
        assertEquals(4, page(detail));
    }

    @Test
    public void homeRebuiltFromSavedStateStillOpensACategory() throws Exception {
        // The home screen is recreated from its saved state, and row 4 of the categories tab must
        // still start the category screen.
        DuasHomeActivity home = Robolectric.buildActivity(DuasHomeActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        open(home, row(tabList(home, 0), 4), DuasCategoriesSearchActivity.class);
    }

    @Test
    public void rebuiltCategoriesAndEmptiedFavouritesShowNoStaleRows() throws Exception {
        DuasHomeActivity home = start(DuasHomeActivity.class);
        TestSupport.waitFor(() -> tabList(home, 0).getAdapter() != null);
        // The row count is taken before the fragment is detached and attached again. The same
        // count afterwards shows the rebuilt view added no extra rows.
        int rows = tabList(home, 0).getAdapter().getItemCount();
        // The pager rebuilds a page's view by detaching and attaching its fragment.
        ViewPager pager = home.findViewById(R.id.viewPager);
        Fragment categories = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        home.getSupportFragmentManager().beginTransaction().detach(categories).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(categories).commitNow();
        TestSupport.waitFor(() -> tabList(home, 0).getAdapter() != null);
        assertEquals(rows, tabList(home, 0).getAdapter().getItemCount());

        // The favourite is marked straight in the database. Moving to tab 2 then loads it, so the
        // list is waited on until it shows one row.
        AppController.getInstance().getDatabase().markDuaFavourite(2);
        pager.setCurrentItem(2, false);
        RecyclerView favourites = tabList(home, 2);
        TestSupport.waitFor(() -> favourites.getChildCount() == 1);
        AppController.getInstance().getDatabase().unmarkDuaFavourite(2);
        // Leaving tab 2 and coming back reloads it after the unmark. The empty view must show and
        // no old row may stay on screen.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        View empty = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.llNoItemFound);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, favourites.getChildCount());
    }

    @Test
    public void categoriesAreGroupedByLetterAndOpenTheirDuas() throws Exception {
        DuasHomeActivity home = start(DuasHomeActivity.class);
        RecyclerView list = tabList(home, 0);
        // Each initial letter has a header row before its categories. So "Fasting" is at position
        // 4, after "Category F" at position 3.
        assertEquals("Category E", text(row(list, 0), R.id.tvDuasTitle));
        assertEquals("Eating", text(row(list, 1), R.id.tvDuasTitle));
        assertEquals("Total Duas = 3", text(row(list, 1), R.id.tvDuasCount));
        assertEquals("Evening", text(row(list, 2), R.id.tvDuasTitle));
        assertEquals("Category F", text(row(list, 3), R.id.tvDuasTitle));
        assertEquals("Fasting", text(row(list, 4), R.id.tvDuasTitle));

        DuasCategoriesSearchActivity category = open(home, row(list, 4), DuasCategoriesSearchActivity.class);
        // The category screen takes the tapped category's title and lists only its one dua.
        assertEquals("Fasting", category.getTitle().toString());
        RecyclerView duas = category.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> duas.getAdapter().getItemCount() == 1);
        assertEquals("Dua when breaking the fast", text(row(duas, 0), R.id.tvDuasTitle));

        DuasCategoriesDetailActivity detail = open(category, row(duas, 0), DuasCategoriesDetailActivity.class);
        assertEquals("Fasting", detail.getTitle().toString());
        assertEquals("Dua # 3", indicator(detail));
        // The category detail pager holds only that category's single dua, but the indicator keeps
        // the dua's own number, 3.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void searchFiltersAsTypedAndOpensTheDuaInTheFullList() throws Exception {
        DuasHomeActivity home = start(DuasHomeActivity.class);
        home.findViewById(R.id.ivSearch).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DuasSearchActivity.class.getName(), intent.getComponent().getClassName());
        DuasSearchActivity search = Robolectric.buildActivity(DuasSearchActivity.class, intent).setup().get();
        // The search view appears only after a delay, so the looper is idled for 800 ms before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        View searchView = search.findViewById(R.id.materialSearchView);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        EditText query = (EditText) ((ViewGroup) searchView).getChildAt(0);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The duas load in the background: type until they have arrived.
        TestSupport.waitFor(() -> {
            query.setText("SLEEP");
            return list.getAdapter().getItemCount() == 1;
        });
        assertEquals("Dua before sleeping", text(row(list, 0), R.id.tvDuasTitle));

        query.setText("zzz");
        assertEquals(0, list.getAdapter().getItemCount());
        query.setText("home");
        // "home" matches two duas. Opening the second one lands at index 6 of the full list ("Dua
        // # 7"), not at its place among the results.
        assertEquals(2, list.getAdapter().getItemCount());

        DuasDetailActivity detail = open(search, row(list, 1), DuasDetailActivity.class);
        assertEquals(6, page(detail));
        assertEquals("Dua # 7", indicator(detail));
    }

    @Test
    public void favouritesAreAddedOnceListedOpenedAndDeleted() throws Exception {
        DuasHomeActivity home = start(DuasHomeActivity.class);
        View favouriteTab = ((FragmentPagerAdapter)
                ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter()).getItem(2).getView();
        // The favourites tab starts with its empty view showing, because the reset leaves no
        // favourites.
        TestSupport.waitFor(() -> favouriteTab.findViewById(R.id.llNoItemFound).getVisibility() == View.VISIBLE);

        DuasDetailActivity detail = detailAt(1);
        detail.findViewById(R.id.ivFavourite).performClick();
        assertEquals("Dua added in favourites.", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ivFavourite).performClick();
        // A second tap on the same dua gives the "already added" toast, so the dua is not stored
        // twice.
        assertEquals("Dua already added in favourites.", ShadowToast.getTextOfLatestToast());

        // Scrolling to the Favourite tab reloads it.
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        RecyclerView list = tabList(home, 2);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, favouriteTab.findViewById(R.id.llNoItemFound).getVisibility());
        // The tab lists dua 2, the one detailAt(1) showed, by its title.
        assertEquals("Dua after eating", text(row(list, 0), R.id.tvDuasTitle));

        DuasFavouriteDetailActivity favourite = open(home, row(list, 0), DuasFavouriteDetailActivity.class);
        assertEquals("Dua # 2", indicator(favourite));

        row(list, 0).findViewById(R.id.ivDelete).performClick();
        // Deleting needs the confirm dialog's positive button. Idling the looper then lets the
        // removal finish, which empties the list, shows the empty view and clears the favourite in
        // the database.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dua removed from favourites.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favouriteTab.findViewById(R.id.llNoItemFound).getVisibility());
        assertFalse(AppController.getInstance().getDatabase().isDuaFavourite(2));
    }

    @Test
    public void lastReadReopensTheSavedDuaAndSaysWhenNoneIsSaved() throws Exception {
        DuasHomeActivity home = start(DuasHomeActivity.class);
        RecyclerView list = tabList(home, 1);
        // The test waits for all eight duas so that the last-read button works on a loaded list.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 8);
        View lastRead = home.findViewById(R.id.fabLastRead);
        assertEquals(View.VISIBLE, lastRead.getVisibility());
        lastRead.performClick();
        // With no dua read yet, the button only shows a toast and starts no screen.
        assertEquals("No Dua Saved in Last Read Item.", ShadowToast.getTextOfLatestToast());

        // detailAt(5) opens dua 6, which saves it as the last-read dua. The home button then opens
        // the detail at page 5.
        detailAt(5);
        DuasDetailActivity detail = open(home, lastRead, DuasDetailActivity.class);
        assertEquals(5, page(detail));
        // The list stored in the preferences holds that dua at the shown page, which confirms the
        // button reloaded the full list.
        assertEquals("Dua when leaving home", AppPreferences.getSelectedDuas().get(page(detail)).getDuaTitle());
    }

    @Test
    public void theLastReadSettingHidesTheButton() {
        // Turning the last-read setting off before launch hides the button completely.
        DuaUtils.saveBooleanPref("pref_last_read_dua", false);
        DuasHomeActivity home = start(DuasHomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.fabLastRead).getVisibility());
    }

    /** Presses PDF on the screen at the dua with id 4 and returns the shared PDF's text. */
    private static String sharedPdf(Class<? extends Activity> type) throws Exception {
        AppPreferences.setSelectedDuas(AppController.getInstance().getDatabase().getAllDuas());
        // Position 3 is the dua with id 4, so the expected file is dua_004.pdf.
        AppPreferences.setSelectedPosition(3);
        Activity detail = start(type);
        detail.findViewById(R.id.ivPDF).performClick();
        // The view that is turned into the PDF still shows the current dua's Arabic text after the
        // tap.
        assertEquals("باسمك اللهم أموت وأحيا", text(detail.findViewById(R.id.llViewToTakeImage), R.id.tvArabic));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dranonor.muslim.duas.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/dua_004.pdf"));
        File file = new File(DuaUtils.getExternalAppDirectory(), "dua_004.pdf");
        // try-with-resources closes the loaded document after its text has been pulled out.
        try (PDDocument document = PDDocument.load(file)) {
            return new PDFTextStripper().getText(document);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfOfTheShownDuaIsSharedFromEachDetailScreen() throws Exception {
        // Permission is granted once for all three screens. A selected category is stored first
        // because DuasCategoriesDetailActivity is one of the screens started.
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DuasCategoryObject category = new DuasCategoryObject();
        category.setCategoryTitle("Sleep");
        AppPreferences.setSelectedCategory(category);
        for (Class<? extends Activity> type : Arrays.asList(DuasDetailActivity.class,
                DuasCategoriesDetailActivity.class, DuasFavouriteDetailActivity.class)) {
            String text = sharedPdf(type);
            // The screen's class name is the assertion message, so a failure shows which screen
            // produced the wrong PDF.
            assertTrue(type.getSimpleName(), text.contains("Dua before sleeping"));
            assertTrue(type.getSimpleName(), text.contains("In Your name, O Allah, I die and I live."));
        }
    }

    @Test
    public void refusedStoragePermissionShowsItsDialog() {
        shadowOf(AppController.getInstance()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DuasDetailActivity detail = detailAt(3);
        detail.findViewById(R.id.ivPDF).performClick();
        // Tapping PDF without permission requests it with code 1. Robolectric does not answer the
        // request, so the test sends the denied result itself.
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        detail.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(detail.getString(R.string.functionality_limited),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // After a refusal, the limited-functionality dialog appears and no PDF file is written.
        assertFalse(new File(DuaUtils.getExternalAppDirectory(), "dua_004.pdf").exists());
    }
}
