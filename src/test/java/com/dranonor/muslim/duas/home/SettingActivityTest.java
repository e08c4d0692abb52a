/*
 * Drives the settings screen through Robolectric and checks that each choice is written to the
 * preferences read back through DuaUtils and also shown on the sample texts. Each test builds a
 * fresh activity with open() after the database reset, clicks a row, idles the main looper so the
 * dialog fragment or alert appears, works the dialog, idles again and then checks stored values
 * and views. The billing flag set by setPaidForTest outlives a single test, so tearDown puts it
 * back to unpaid for the next one.
 */
package com.dranonor.muslim.duas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.SettingActivity;
import com.dranonor.muslim.duas.SplashActivity;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.helper.DuaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingClient;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Set only by open(); click, fragment and text all read it, so every test must call open()
     * before using them.
     */
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @After
    public void tearDown() {
        BillingClient.setPaidForTest(false);
    }

    private SettingActivity open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Clicks that show a dialog fragment or apply a change post their work to the main looper,
        // and idling it here lets the next lookup see the dialog or the updated views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no fragment with that tag is attached, which the last remove-ads check
     * relies on.
     */
    private DialogFragment fragment(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Picks an entry of the choice dialog opened under tag; returns the entry it opened on. */
    private int choose(String tag, int index) {
        // The checked row is read before the click, so the return value is the index the dialog
        // opened on rather than the one just picked.
        ListView list = ((androidx.appcompat.app.AlertDialog) fragment(tag).getDialog()).getListView();
        int preselected = list.getCheckedItemPosition();
        list.performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
        return preselected;
    }

    private AppCompatTextView text(int id) {
        return activity.findViewById(id);
    }

    private int sizeAt(int index) {
        // The size prefs store an index into sizeArray, not a size; this turns an index into the
        // integer held at that entry, for example index 3 into the value at entry 3.
        return Integer.parseInt(activity.getResources().getStringArray(R.array.sizeArray)[index]);
    }

    @Test
    public void fontAndSizeChoicesRestyleTheSamples() {
        open();
        AppCompatTextView arabic = text(R.id.tvArabicSample);
        // getTextSize is in pixels, and dividing by scaledDensity gives back the sp value, which
        // must match the array entry at the default index within 0.01 for float rounding.
        assertEquals(sizeAt(DisplayConfig.getArabicDefaultSize()), arabic.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);

        click(R.id.llArabicSize);
        assertEquals(DisplayConfig.getArabicDefaultSize(), choose("ArabicSizeDialog", 3));
        // The stored value is the chosen index 3, while the label beside the row shows the size
        // found at that index.
        assertEquals(3, DuaUtils.getIntPref("pref_arabic_size", -1));
        assertEquals(String.valueOf(sizeAt(3)), text(R.id.tvArabicSize).getText().toString());
        assertEquals(sizeAt(3), arabic.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);

        Typeface before = text(R.id.tvEnglishSample).getTypeface();
        click(R.id.llEnglishFont);
        assertEquals(DisplayConfig.getTranslationDefaultStyle(), choose("EnglishFontDialog", 2));
        assertEquals(2, DuaUtils.getIntPref("pref_english_font", -1));
        assertEquals(activity.getResources().getStringArray(R.array.englishFontArray)[2], text(R.id.tvEnglishFont).getText().toString());
        // An identity check only: any new Typeface object passes, so this shows the sample was
        // restyled, not which face it got.
        assertNotSame(before, text(R.id.tvEnglishSample).getTypeface());

        // The next visit opens on the saved index.
        click(R.id.llArabicSize);
        assertEquals(3, choose("ArabicSizeDialog", 3));
    }

    @Test
    public void colourPickerHandsItsColourToTheSample() {
        open();
        int blue = 0xFF1565C0;
        click(R.id.llUrduColor);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's swatches carry their colour as a view tag, so the boxed int finds the blue
        // swatch; the colour only applies once the positive button is pressed.
        picker.getWindow().getDecorView().findViewWithTag(blue).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(blue, DuaUtils.getIntPref("pref_urdu_color", 0));
        assertEquals(blue, text(R.id.tvUrduSample).getCurrentTextColor());
        // The colour row shows the chosen colour as a plain ColorDrawable background.
        assertEquals(blue, ((ColorDrawable) text(R.id.tvUrduColor).getBackground()).getColor());
        // Arabic and English keep their own colours.
        assertEquals(DisplayConfig.getArabicDefaultColor(), text(R.id.tvArabicSample).getCurrentTextColor());
        assertEquals(DisplayConfig.getTranslationDefaultColor(), text(R.id.tvEnglishSample).getCurrentTextColor());
    }

    @Test
    public void switchesAreSavedFromRowAndSwitch() {
        open();
        SwitchCompat transliteration = activity.findViewById(R.id.swTransliteration);
        SwitchCompat lastRead = activity.findViewById(R.id.swLastReadDua);
        assertFalse(transliteration.isChecked());
        assertTrue(lastRead.isChecked());

        // The transliteration switch is toggled through its row and the last-read switch directly,
        // and both paths must write their pref.
        click(R.id.llTransliteration);
        lastRead.performClick();
        assertTrue(transliteration.isChecked());
        assertTrue(DuaUtils.getBooleanPref("pref_transliteration", false));
        assertFalse(DuaUtils.getBooleanPref("pref_last_read_dua", true));
    }

    @Test
    public void resetRestoresTheDefaultsAndRestartsAtSplash() {
        // Non-default values are saved before the activity opens, so the screen starts from them
        // and the reset has something to undo.
        DuaUtils.saveIntPref("pref_arabic_font", 4);
        DuaUtils.saveIntPref("pref_english_size", 2);
        DuaUtils.saveIntPref("pref_urdu_color", 0xFF1B5E20);
        DuaUtils.saveBooleanPref("pref_transliteration", true);
        open();
        assertEquals(0xFF1B5E20, text(R.id.tvUrduSample).getCurrentTextColor());

        click(R.id.tvResetTheme);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DisplayConfig.getArabicDefaultStyle(), DuaUtils.getIntPref("pref_arabic_font", -1));
        assertEquals(DisplayConfig.getTranslationDefaultSize(), DuaUtils.getIntPref("pref_english_size", -1));
        assertEquals(DisplayConfig.getTransliterationDefaultColor(), DuaUtils.getIntPref("pref_urdu_color", 0));
        // Reset leaves the switch prefs alone, so transliteration stays true after it.
        assertTrue(DuaUtils.getBooleanPref("pref_transliteration", false));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // An exact match: the restart clears the old task and carries no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeAdsSaysUnpaidThenStoresAPaidPurchase() {
        open();
        click(R.id.llRemoveAds);
        // While unpaid, the remove button only toasts that the purchase did not complete and
        // stores nothing.
        fragment("REMOVE_ADS_DIALOG").getDialog().findViewById(R.id.btnRemoveAds).performClick();
        assertEquals(activity.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(DuaUtils.getBooleanPref("pref_sku_ads", false));
        shadowOf(Looper.getMainLooper()).idle();

        // From here the billing stub reports a paid purchase; tearDown switches it back.
        BillingClient.setPaidForTest(true);
        click(R.id.llRemoveAds);
        View continueWithAds = fragment("REMOVE_ADS_DIALOG").getDialog().findViewById(R.id.btnShowAds);
        // Continuing with ads closes the dialog without storing the purchase, even when paid.
        continueWithAds.performClick();
        assertFalse(DuaUtils.getBooleanPref("pref_sku_ads", false));
        shadowOf(Looper.getMainLooper()).idle();

        click(R.id.llRemoveAds);
        fragment("REMOVE_ADS_DIALOG").getDialog().findViewById(R.id.btnRemoveAds).performClick();
        assertTrue(DuaUtils.getBooleanPref("pref_sku_ads", false));
        assertEquals(activity.getString(R.string.item_purchased), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // Once bought, the row only says so.
        ShadowToast.reset();
        click(R.id.llRemoveAds);
        // With the purchase stored, the row no longer opens the dialog.
        assertNull(fragment("REMOVE_ADS_DIALOG"));
        // Toasts were reset before the click, so this text can only come from the row itself.
        assertEquals(activity.getString(R.string.item_purchased), ShadowToast.getTextOfLatestToast());
    }
}
