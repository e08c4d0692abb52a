/*
 * Tests the app's main HomeActivity: the grid of sections, the side drawer and its rows, the
 * remove-ads offer with its purchase flow, and the rating prompt. Every launch() builds a new
 * activity and idles the main looper for a second, which lets delayed dialogs appear. Launches
 * within one test add up, so calling launch() repeatedly steps through the offer and rating
 * schedules. BillingClient's paid flag is set on the class itself, so tearDown clears it and later
 * tests start unpaid.
 */
package com.dranonor.muslim.duas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.HomeActivity;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.SettingActivity;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.DuasHomeActivity;
import com.dranonor.muslim.duas.activities.supplication.SupplicationHomeActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingClient;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        BillingClient.setPaidForTest(false);
    }

    private HomeActivity launch() {
        // The field is replaced on every launch, so click() and offer() always act on the newest
        // activity.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        // One second of idling runs both posted and delayed main-thread work, including dialogs
        // shown after a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Nothing draws the window here, so the drawer's slide is finished by hand. */
    private static void settle(DrawerLayout drawer) {
        idle();
        // computeScroll() steps the drawer's slide forward. The idle after it lets the drawer
        // reach its open or closed state.
        drawer.computeScroll();
        idle();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    private DialogFragment offer() {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("REMOVE_ADS_DIALOG");
    }

    private RecyclerView grid() {
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // A fixed 1080 by 20000 layout is tall enough to bind every tile. Without it,
        // findViewHolderForAdapterPosition would return null for tiles that have not been laid
        // out.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        return grid;
    }

    @Test
    public void gridTilesOpenTheirSections() {
        launch();
        RecyclerView grid = grid();
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertEquals("Muslim Duas\nSupplications", ((TextView) first.itemView.findViewById(R.id.tvHomeTitle)).getText().toString());
        assertNotNull(((android.widget.ImageView) first.itemView.findViewById(R.id.ivHomeIcon)).getDrawable());

        first.itemView.performClick();
        assertEquals(DuasHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The category is set to 0 first, so reading 9 afterwards proves that tapping tile 12
        // stored it.
        AppPreferences.setCategory(0);
        grid.findViewHolderForAdapterPosition(12).itemView.performClick(); // Duas for Wealth
        assertEquals(9, AppPreferences.getCategory());
        assertEquals(SupplicationHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletGridHasThreeColumns() {
        launch();
        assertEquals(3, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
    }

    @Test
    public void drawerRowsAndBack() {
        launch();
        DrawerLayout drawer = home.findViewById(R.id.mDrawerLayout);
        click(R.id.ivMenu);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        // While the drawer is open, back only closes it and does not finish the activity.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        assertFalse(home.isFinishing());

        click(R.id.llPrivacyContents);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.lbl_privacy_title), shadowOf(privacy).getTitle().toString());
        click(R.id.llRateThisApplication);
        // These drawer rows start from the application, so their intents are read from the
        // application's shadow. Settings starts from the activity and is read from the activity's
        // shadow.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        click(R.id.llShareWithFriends);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        click(R.id.llReportApplication);
        // The report row wraps the email intent in a chooser, so the address is read from the
        // inner intent.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.alert_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(R.id.llMoreApps);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("developer?id="));
        click(R.id.llSettings);
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offerOnFirstLaunchThenEveryEleventh() {
        launch();
        // The offer shows on launch 1, not on launches 2 to 11, and again on launch 12: after the
        // first, it appears once in every eleven launches.
        assertNotNull(offer());
        for (int launch = 2; launch <= 11; launch++) {
            launch();
            assertNull("launch " + launch, offer());
        }
        launch();
        assertNotNull(offer());
    }

    @Test
    public void purchaseFromTheOfferThenOnlyTheToast() {
        launch();
        offer().getDialog().findViewById(R.id.btnRemoveAds).performClick();
        // While unpaid, tapping the offer's button only shows the purchase_not_completed toast.
        assertEquals(home.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        idle();

        // Once the billing flag says paid, the button opened from the drawer row sets pref_sku_ads
        // to true.
        BillingClient.setPaidForTest(true);
        click(R.id.llRemoveAds);
        offer().getDialog().findViewById(R.id.btnRemoveAds).performClick();
        assertTrue(DuaUtils.getBooleanPref("pref_sku_ads", false));
        idle();

        // The toasts are cleared so the next check sees only the toast from this tap.
        ShadowToast.reset();
        click(R.id.llRemoveAds);
        assertNull(offer());
        // After purchase, the drawer row only shows the item_purchased toast, and a new launch no
        // longer shows the offer.
        assertEquals(home.getString(R.string.item_purchased), ShadowToast.getTextOfLatestToast());
        launch();
        assertNull(offer());
    }

    @Test
    public void ratingPromptWhenDueOpensTheStore() {
        // There are LAUNCHES_UNTIL_PROMPT minus one launches before the prompt. The latest dialog
        // is saved so the prompt on the next launch can be told apart from earlier dialogs.
        for (int launch = 1; launch < rating.RatePrompt.LAUNCHES_UNTIL_PROMPT; launch++) {
            launch();
        }
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt != before && prompt.isShowing());
        assertEquals(home.getString(R.string.my_own_message), shadowOf(prompt).getMessage().toString());
        // The positive button opens the store page, and that intent is recorded on the activity's
        // shadow.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }
}
