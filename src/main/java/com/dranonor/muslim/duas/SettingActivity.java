/*
 * Settings screen for switching transliteration and last-read-dua on or off, choosing the font,
 * size and colour of the Arabic, English and Urdu text, buying ad removal, and resetting the
 * display settings. initContent finds the views, loads the option arrays and saved colours, then
 * applyPreferences fills the labels, swatches and sample texts. setupListeners sends row clicks to
 * onClick, which opens single-choice dialogs, colour pickers or a confirm dialog. Their callbacks
 * save the value through DuaUtils, update the label or swatch and restyle the matching sample.
 * setupListeners uses the views that initContent finds, so it relies on initContent having run
 * first.
 */
package com.dranonor.muslim.duas;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.RemoveAdsDialogFragment;
import com.dranonor.muslim.duas.dialogs.SingleChoiceDialogFragment;
import com.dranonor.muslim.duas.helper.DuaUtils;

import colorpicker.ColorPickerDialogBuilder;

/**
 * Implements the single-choice, switch and remove-ads listener interfaces, so every dialog and
 * switch in the screen calls back into this activity.
 */
public class SettingActivity extends BaseToolbarActivity implements SingleChoiceDialogFragment.ChoiceListener, CompoundButton.OnCheckedChangeListener, RemoveAdsDialogFragment.RemoveAdsListener{
    private LinearLayoutCompat removeAdsLayout;
    private LinearLayoutCompat transliterationLayout;
    private LinearLayoutCompat lastReadDuaLayout;
    private SwitchCompat transliterationSwitch;
    private SwitchCompat lastReadDuaSwitch;
    private LinearLayoutCompat arabicFontLayout;
    private LinearLayoutCompat arabicSizeLayout;
    private LinearLayoutCompat arabicColorLayout;
    private LinearLayoutCompat englishFontLayout;
    private LinearLayoutCompat englishSizeLayout;
    private LinearLayoutCompat englishColorLayout;
    private LinearLayoutCompat urduFontLayout;
    private LinearLayoutCompat urduSizeLayout;
    private LinearLayoutCompat urduColorLayout;
    private AppCompatTextView arabicFontText;
    private AppCompatTextView arabicSizeText;
    private AppCompatTextView arabicColorText;
    private AppCompatTextView englishFontText;
    private AppCompatTextView englishSizeText;
    private AppCompatTextView englishColorText;
    private AppCompatTextView urduFontText;
    private AppCompatTextView urduSizeText;
    private AppCompatTextView urduColorText;
    private AppCompatTextView arabicSampleText;
    private AppCompatTextView englishSampleText;
    private AppCompatTextView urduSampleText;
    private AppCompatTextView resetThemeText;
    /**
     * Font and size preferences are saved as indexes into these arrays, not as text, so a saved
     * index is only valid while the matching array keeps at least that many entries.
     */
    private String[] arabicFonts;
    private String[] englishFonts;
    private String[] urduFonts;
    /**
     * Shared by all three languages, so a size index means the same option for Arabic, English and
     * Urdu.
     */
    private String[] sizeOptions;
    /**
     * Cached colours give each picker its starting colour; only the pick callbacks update them
     * after initContent.
     */
    private int arabicColor;
    private int englishColor;
    private int urduColor;

    /**
     * Called back from RemoveAdsDialogFragment; the purchase flag is checked again here before
     * startRemoveAdsPurchase is called, so a buyer only sees a toast.
     */
    @Override
    public void onShowAds() {
        // Already purchased: just tell the user
        if (DuaUtils.getBooleanPref("pref_sku_ads", false)) {
            DuaUtils.showToast(getString(R.string.item_purchased));
            return;
        }
        startRemoveAdsPurchase();
    }

    @Override
    public void onRemoveAds() {
    }

    /**
     * Switches are told apart by view id; this also runs when onClick toggles a switch in code, so
     * clicking a row saves the new state too.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton.getId() == R.id.swTransliteration) {
            DuaUtils.saveBooleanPref("pref_transliteration", checked);
        } else if (compoundButton.getId() == R.id.swLastReadDua) {
            DuaUtils.saveBooleanPref("pref_last_read_dua", checked);
        }
    }

    /**
     * Updates the cached colour so the next picker opens on it, saves it, paints the swatch and
     * restyles the sample last, after the preference is saved.
     */
    private void onArabicColorPicked(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
        // Arabic text color chosen
        arabicColor = selectedColor;
        DuaUtils.saveIntPref("pref_arabic_color", selectedColor);
        arabicColorText.setBackgroundColor(selectedColor);
        DuaUtils.applyArabicStyle(arabicSampleText);
    }

    /**
     * Same steps as the Arabic handler, for the English key, swatch and sample.
     */
    private void onEnglishColorPicked(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
        // English text color chosen
        englishColor = selectedColor;
        DuaUtils.saveIntPref("pref_english_color", selectedColor);
        englishColorText.setBackgroundColor(selectedColor);
        DuaUtils.applyEnglishStyle(englishSampleText);
    }

    /**
     * Same steps as the Arabic handler, for the Urdu key, swatch and sample.
     */
    private void onUrduColorPicked(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
        // Urdu text color chosen
        urduColor = selectedColor;
        DuaUtils.saveIntPref("pref_urdu_color", selectedColor);
        urduColorText.setBackgroundColor(selectedColor);
        DuaUtils.applyUrduStyle(urduSampleText);
    }

    /**
     * The tag is the first argument given to SingleChoiceDialogFragment in onClick and is matched
     * here without regard to case; an unknown tag does nothing. For example, choosing index 2 in
     * ArabicSizeDialog saves 2 under pref_arabic_size and shows sizeOptions[2].
     */
    @Override
    public void onChoiceSelected(String tag, int choiceIndex) {
        // Single choice option selected in one of the dialogs
        if (tag.equalsIgnoreCase("ArabicFontDialog")) {
            DuaUtils.saveIntPref("pref_arabic_font", choiceIndex);
            // The label comes from the same array the dialog listed, so the index lines up with
            // what the user saw.
            arabicFontText.setText(arabicFonts[choiceIndex]);
            DuaUtils.applyArabicStyle(arabicSampleText);
        } else if (tag.equalsIgnoreCase("ArabicSizeDialog")) {
            DuaUtils.saveIntPref("pref_arabic_size", choiceIndex);
            arabicSizeText.setText(sizeOptions[choiceIndex]);
            DuaUtils.applyArabicStyle(arabicSampleText);
        } else if (tag.equalsIgnoreCase("EnglishFontDialog")) {
            DuaUtils.saveIntPref("pref_english_font", choiceIndex);
            englishFontText.setText(englishFonts[choiceIndex]);
            DuaUtils.applyEnglishStyle(englishSampleText);
        } else if (tag.equalsIgnoreCase("EnglishSizeDialog")) {
            DuaUtils.saveIntPref("pref_english_size", choiceIndex);
            englishSizeText.setText(sizeOptions[choiceIndex]);
            DuaUtils.applyEnglishStyle(englishSampleText);
        } else if (tag.equalsIgnoreCase("UrduFontDialog")) {
            DuaUtils.saveIntPref("pref_urdu_font", choiceIndex);
            urduFontText.setText(urduFonts[choiceIndex]);
            DuaUtils.applyUrduStyle(urduSampleText);
        } else if (tag.equalsIgnoreCase("UrduSizeDialog")) {
            DuaUtils.saveIntPref("pref_urdu_size", choiceIndex);
            urduSizeText.setText(sizeOptions[choiceIndex]);
            DuaUtils.applyUrduStyle(urduSampleText);
        }
    }

    /**
     * All thirteen clickable rows and the reset text go to onClick; the two switches go to
     * onCheckedChanged.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        removeAdsLayout.setOnClickListener(this);
        transliterationLayout.setOnClickListener(this);
        lastReadDuaLayout.setOnClickListener(this);
        arabicFontLayout.setOnClickListener(this);
        arabicSizeLayout.setOnClickListener(this);
        arabicColorLayout.setOnClickListener(this);
        englishFontLayout.setOnClickListener(this);
        englishSizeLayout.setOnClickListener(this);
        englishColorLayout.setOnClickListener(this);
        urduFontLayout.setOnClickListener(this);
        urduSizeLayout.setOnClickListener(this);
        urduColorLayout.setOnClickListener(this);
        resetThemeText.setOnClickListener(this);
        // Set on check changed listeners
        transliterationSwitch.setOnCheckedChangeListener(this);
        lastReadDuaSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected int getTitleResId() {
        return R.string.lbl_setting;
    }

    /**
     * billingEnabled is assigned before super.initContent(), so the value is already in place
     * while the base setup runs.
     */
    @Override
    protected void initContent() {
        billingEnabled = true;
        super.initContent();
        // Find views in layout
        removeAdsLayout = findViewById(R.id.llRemoveAds);
        transliterationLayout = findViewById(R.id.llTransliteration);
        lastReadDuaLayout = findViewById(R.id.llLastReadDua);
        transliterationSwitch = findViewById(R.id.swTransliteration);
        lastReadDuaSwitch = findViewById(R.id.swLastReadDua);
        arabicFontLayout = findViewById(R.id.llArabicFont);
        arabicSizeLayout = findViewById(R.id.llArabicSize);
        arabicColorLayout = findViewById(R.id.llArabicColor);
        englishFontLayout = findViewById(R.id.llEnglishFont);
        englishSizeLayout = findViewById(R.id.llEnglishSize);
        englishColorLayout = findViewById(R.id.llEnglishColor);
        urduFontLayout = findViewById(R.id.llUrduFont);
        urduSizeLayout = findViewById(R.id.llUrduSize);
        urduColorLayout = findViewById(R.id.llUrduColor);
        arabicFontText = findViewById(R.id.tvArabicFont);
        arabicSizeText = findViewById(R.id.tvArabicSize);
        arabicColorText = findViewById(R.id.tvArabicColor);
        englishFontText = findViewById(R.id.tvEnglishFont);
        englishSizeText = findViewById(R.id.tvEnglishSize);
        englishColorText = findViewById(R.id.tvEnglishColor);
        urduFontText = findViewById(R.id.tvUrduFont);
        urduSizeText = findViewById(R.id.tvUrduSize);
        urduColorText = findViewById(R.id.tvUrduColor);
        arabicSampleText = findViewById(R.id.tvArabicSample);
        englishSampleText = findViewById(R.id.tvEnglishSample);
        urduSampleText = findViewById(R.id.tvUrduSample);
        resetThemeText = findViewById(R.id.tvResetTheme);
        // Get text arrays from resources
        arabicFonts = getResources().getStringArray(R.array.arabicFontArray);
        englishFonts = getResources().getStringArray(R.array.englishFontArray);
        urduFonts = getResources().getStringArray(R.array.urduFontArray);
        sizeOptions = getResources().getStringArray(R.array.sizeArray);
        // Get saved colors, falling back to the defaults
        arabicColor = DuaUtils.getIntPref("pref_arabic_color", DisplayConfig.getArabicDefaultColor());
        englishColor = DuaUtils.getIntPref("pref_english_color", DisplayConfig.getTranslationDefaultColor());
        urduColor = DuaUtils.getIntPref("pref_urdu_color", DisplayConfig.getTransliterationDefaultColor());
        // Set settings values
        applyPreferences();
    }

    /**
     * Reads every display preference, falling back to DisplayConfig, and pushes it into the views.
     * The colour locals shadow the fields of the same name, so the cached field colours are not
     * changed here. A stored index must be inside its array: a saved size of 4 needs sizeArray to
     * hold at least 5 entries, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private void applyPreferences() {
        // Read all saved preferences, falling back to the defaults
        boolean transliteration = DuaUtils.getBooleanPref("pref_transliteration", DisplayConfig.isTransliterationShownByDefault());
        boolean lastReadDua = DuaUtils.getBooleanPref("pref_last_read_dua", DisplayConfig.isLastReadDuaEnabledByDefault());
        int arabicFont = DuaUtils.getIntPref("pref_arabic_font", DisplayConfig.getArabicDefaultStyle());
        int arabicSize = DuaUtils.getIntPref("pref_arabic_size", DisplayConfig.getArabicDefaultSize());
        int arabicColor = DuaUtils.getIntPref("pref_arabic_color", DisplayConfig.getArabicDefaultColor());
        int englishFont = DuaUtils.getIntPref("pref_english_font", DisplayConfig.getTranslationDefaultStyle());
        int englishSize = DuaUtils.getIntPref("pref_english_size", DisplayConfig.getTranslationDefaultSize());
        int englishColor = DuaUtils.getIntPref("pref_english_color", DisplayConfig.getTranslationDefaultColor());
        int urduFont = DuaUtils.getIntPref("pref_urdu_font", DisplayConfig.getTransliterationDefaultStyle());
        int urduSize = DuaUtils.getIntPref("pref_urdu_size", DisplayConfig.getTransliterationDefaultSize());
        int urduColor = DuaUtils.getIntPref("pref_urdu_color", DisplayConfig.getTransliterationDefaultColor());
        // Set switch button states
        transliterationSwitch.setChecked(transliteration);
        lastReadDuaSwitch.setChecked(lastReadDua);
        // Set text labels for font, size and color
        arabicFontText.setText(arabicFonts[arabicFont]);
        // Size labels for all three languages come from the one shared sizeOptions array.
        arabicSizeText.setText(sizeOptions[arabicSize]);
        arabicColorText.setBackgroundColor(arabicColor);
        englishFontText.setText(englishFonts[englishFont]);
        englishSizeText.setText(sizeOptions[englishSize]);
        englishColorText.setBackgroundColor(englishColor);
        urduFontText.setText(urduFonts[urduFont]);
        urduSizeText.setText(sizeOptions[urduSize]);
        urduColorText.setBackgroundColor(urduColor);
        // Display sample texts
        DuaUtils.applyArabicStyle(arabicSampleText);
        DuaUtils.applyEnglishStyle(englishSampleText);
        DuaUtils.applyUrduStyle(urduSampleText);
    }

    /**
     * Views are matched by reference against the fields found in initContent. Font and size rows
     * open a SingleChoiceDialogFragment preselected on the saved index, colour rows open a colour
     * picker, and the reset text asks for confirmation; any other view goes to the base class.
     */
    @Override
    public void onClick(View view) {
        DialogFragment dialog;
        // Onclick for different settings
        if (view == removeAdsLayout) {
            // Show dialog with purchase option
            if (DuaUtils.getBooleanPref("pref_sku_ads", false)) {
                DuaUtils.showToast(getString(R.string.item_purchased));
            } else {
                // Passing this as the listener routes the dialog's buttons to onShowAds and
                // onRemoveAds.
                dialog = new RemoveAdsDialogFragment(this);
                dialog.show(getSupportFragmentManager(), "REMOVE_ADS_DIALOG");
            }

        } else if (view == transliterationLayout) {
            // Toggle the switch when its row is clicked
            transliterationSwitch.setChecked(!transliterationSwitch.isChecked());
        } else if (view == lastReadDuaLayout) {
            // Toggle the switch when its row is clicked
            lastReadDuaSwitch.setChecked(!lastReadDuaSwitch.isChecked());
        } else if (view == arabicFontLayout) {
            // Reads the saved index with the same default as applyPreferences, so the dialog opens
            // on the option shown in the label.
            int arabicFont = DuaUtils.getIntPref("pref_arabic_font", DisplayConfig.getArabicDefaultStyle());
            // The first argument is the tag that onChoiceSelected switches on, so it must match
            // the string checked there exactly, ignoring case.
            dialog = new SingleChoiceDialogFragment("ArabicFontDialog", "Select Arabic Font", arabicFont, arabicFonts, this);
            dialog.show(getSupportFragmentManager(), "ArabicFontDialog");
        } else if (view == arabicSizeLayout) {
            int arabicSize = DuaUtils.getIntPref("pref_arabic_size", DisplayConfig.getArabicDefaultSize());
            dialog = new SingleChoiceDialogFragment("ArabicSizeDialog", "Select Arabic Size", arabicSize, sizeOptions, this);
            dialog.show(getSupportFragmentManager(), "ArabicSizeDialog");
        } else if (view == arabicColorLayout) {
            // The colour picker is built and shown directly rather than through the fragment
            // manager; its positive button forwards the chosen colour to onArabicColorPicked.
            ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(this);
            colorPicker.setTitle("Change Text Color");
            colorPicker.setPositiveButton("Select", (dialogInterface, selectedColor, allColors) -> {
                // Save color preference
                onArabicColorPicked(dialogInterface, selectedColor, allColors);
            });
            // Starts from the cached field, which follows the last pick rather than rereading the
            // preference.
            colorPicker.initialColor(arabicColor);
            colorPicker.build().show();
        } else if (view == englishFontLayout) {
            int englishFont = DuaUtils.getIntPref("pref_english_font", DisplayConfig.getTranslationDefaultStyle());
            dialog = new SingleChoiceDialogFragment("EnglishFontDialog", "Select English Font", englishFont, englishFonts, this);
            dialog.show(getSupportFragmentManager(), "EnglishFontDialog");
        } else if (view == englishSizeLayout) {
            int englishSize = DuaUtils.getIntPref("pref_english_size", DisplayConfig.getTranslationDefaultSize());
            dialog = new SingleChoiceDialogFragment("EnglishSizeDialog", "Select English Size", englishSize, sizeOptions, this);
            dialog.show(getSupportFragmentManager(), "EnglishSizeDialog");
        } else if (view == englishColorLayout) {
            // Same colour picker setup as for Arabic, routed to onEnglishColorPicked.
            ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(this);
            colorPicker.setTitle("Change Text Color");
            colorPicker.setPositiveButton("Select", (dialogInterface, selectedColor, allColors) -> {
                // Save color preference
                onEnglishColorPicked(dialogInterface, selectedColor, allColors);
            });
            colorPicker.initialColor(englishColor);
            colorPicker.build().show();
        } else if (view == urduFontLayout) {
            int urduFont = DuaUtils.getIntPref("pref_urdu_font", DisplayConfig.getTransliterationDefaultStyle());
            dialog = new SingleChoiceDialogFragment("UrduFontDialog", "Select Urdu Font", urduFont, urduFonts, this);
            dialog.show(getSupportFragmentManager(), "UrduFontDialog");
        } else if (view == urduSizeLayout) {
            int urduSize = DuaUtils.getIntPref("pref_urdu_size", DisplayConfig.getTransliterationDefaultSize());
            dialog = new SingleChoiceDialogFragment("UrduSizeDialog", "Select Urdu Size", urduSize, sizeOptions, this);
            dialog.show(getSupportFragmentManager(), "UrduSizeDialog");
        } else if (view == urduColorLayout) {
            // Same colour picker setup as for Arabic, routed to onUrduColorPicked.
            ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(this);
            colorPicker.setTitle("Change Text Color");
            colorPicker.setPositiveButton("Select", (dialogInterface, selectedColor, allColors) -> {
                // Save color preference
                onUrduColorPicked(dialogInterface, selectedColor, allColors);
            });
            colorPicker.initialColor(urduColor);
            colorPicker.build().show();
        } else if (view == resetThemeText) {
            // Reset all settings
            DialogUtils.showConfirmDialog(SettingActivity.this, "Are you sure you want to reset application setting this will restart the application?", "Reset Setting", "YES", "NO", new DialogUtils.ConfirmListener() {
                // Only a confirmed answer resets; cancelling leaves every preference as it was.
                @Override
                public void onConfirm() {
                    // Reset all settings
                    resetSettings();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            super.onClick(view);
        }
    }

    /**
     * Writes the default back for each of the nine font, size and colour keys; the two switch
     * preferences and the purchase flag are not touched. It then restarts instead of refreshing
     * the views.
     */
    private void resetSettings() {
        // Save all default values
        DuaUtils.saveIntPref("pref_arabic_font", DisplayConfig.getArabicDefaultStyle());
        DuaUtils.saveIntPref("pref_arabic_size", DisplayConfig.getArabicDefaultSize());
        DuaUtils.saveIntPref("pref_arabic_color", DisplayConfig.getArabicDefaultColor());
        DuaUtils.saveIntPref("pref_english_font", DisplayConfig.getTranslationDefaultStyle());
        DuaUtils.saveIntPref("pref_english_size", DisplayConfig.getTranslationDefaultSize());
        DuaUtils.saveIntPref("pref_english_color", DisplayConfig.getTranslationDefaultColor());
        DuaUtils.saveIntPref("pref_urdu_font", DisplayConfig.getTransliterationDefaultStyle());
        DuaUtils.saveIntPref("pref_urdu_size", DisplayConfig.getTransliterationDefaultSize());
        DuaUtils.saveIntPref("pref_urdu_color", DisplayConfig.getTransliterationDefaultColor());
        // Restart the app from the splash screen in a fresh task
        Intent restartIntent = new Intent(SettingActivity.this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the current task's activities, so every screen
        // is created again from SplashActivity and reads the reset values.
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(restartIntent);
        // Closes this screen so it is not left behind the restarted task.
        finish();
    }
}
