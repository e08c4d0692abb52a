/*
 * Shows the duas stored in AppPreferences one per ViewPager page, opening at the stored selected
 * index, and acts on whichever page is current. Three actions share duaList and the pager
 * position: sharing the dua as plain text, jumping to a page by number, and sharing it as a PDF.
 * The PDF path runs checkStoragePermission, then shareCurrentDuaAsPdf, either directly or through
 * onRequestPermissionsResult. That method fills the capture layout and waits, then hands the
 * layout to PdfCreateTask, whose callback sharePdf sends the file through a FileProvider URI.
 * initContent must have filled duaList and the adapter before any click or restart uses them.
 */
package com.dranonor.muslim.duas.activities.supplication;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.SupplicationPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.GoToDialogFragment;
import com.dranonor.muslim.duas.entity.SupplicationObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.pdf.PdfCreateTask;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the duas of the selected category one per page, with share, PDF and go-to actions.
 */
public class SupplicationDetailActivity extends BaseToolbarActivity {

    /**
     * Array handed to requestPermissions; it holds only the write-storage permission, so
     * grantResults[0] is the answer for it.
     */
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Read in initContent; values 1 to 8 pick a specific title and any other value falls through
     * to the wealth title. It is also passed to PdfCreateTask.
     */
    private int category;
    /**
     * Starts empty so the size guards in the click handlers hold before initContent replaces it;
     * each index matches a ViewPager page.
     */
    private List<SupplicationObject> duaList = new ArrayList<>();

    private ViewPager viewPager;
    private TitlePageIndicator titleIndicator;
    private SupplicationPagerAdapter adapter;
    private AppCompatImageView shareButton, pdfButton, goToButton;

    /**
     * Layout handed to PdfCreateTask to render; shareCurrentDuaAsPdf fills arabicText before the
     * hand-over.
     */
    private LinearLayoutCompat imageCaptureLayout;
    private AppCompatTextView arabicText;

    // Request code for the file write permission
    static final int WRITE_STORAGE_PERMISSION = 1;

    /**
     * Share Current Showing Dua as pdf
     */
    private void shareCurrentDuaAsPdf() {
        // With an empty list getCurrentItem still returns 0, and get(0) would throw, so nothing is
        // done.
        if (duaList.size() > 0) {
            SupplicationObject object = duaList.get(viewPager.getCurrentItem());
            if (object != null) {
                // Arabic Text
                arabicText.setText(object.getDuaArabic());
                DuaUtils.applyArabicStyle(arabicText);
                // Increase font size for PDF
                arabicText.setTextSize(30f);
                // The 500 ms delay lets the new text and 30f size be laid out before the capture
                // task runs; the no-argument Handler posts to the calling thread's looper.
                new Handler().postDelayed(() -> createPdf(object), 500);
            }
        }
    }

    /**
     * Create Dua as pdf
     *
     * @param object SupplicationDetail Object
     */
    private void createPdf(SupplicationObject object) {
        // PdfCreateTask reports back through sharePdf with a success flag and the written file.
        new PdfCreateTask(this, object, imageCaptureLayout, category, this::sharePdf).execute();
    }

    /**
     * Share Dua as pdf
     *
     * @param success Boolean value to tell if was successful
     * @param file    File to be shared
     */
    private void sharePdf(boolean success, File file) {
        // If file exists
        if (success) {
            Intent share = new Intent(Intent.ACTION_SEND);
            //Set share intent mime type
            share.setType("application/pdf");
            // getUriForFile throws IllegalArgumentException if no provider with this authority
            // covers the file's directory.
            String authority = AppController.getInstance().getContext().getPackageName() + ".provider";
            Uri fileLink = FileProvider.getUriForFile(AppController.getInstance().getContext(), authority, file);
            share.putExtra(Intent.EXTRA_STREAM, fileLink);
            // Lets the receiving app read the content URI without any storage permission of its
            // own.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(share, getResources().getString(R.string.app_name));
            // NEW_TASK lets the chooser start even when the context is not an activity; here it is
            // added regardless.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(chooser);
        } else {
            // Reached when PdfCreateTask reports failure; no intent is sent.
            DuaUtils.showToast("Error in creating Pdf File, Please try again.");
        }
    }


    /**
     * Check Storage Permission
     */

    public void checkStoragePermission() {
        // Below API 23 the permission is granted at install, so sharing proceeds at once;
        // short-circuiting skips checkSelfPermission there.
        if (!isRuntimePermissionNeeded() || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareCurrentDuaAsPdf();
        } else {
            // The answer arrives asynchronously in onRequestPermissionsResult with this same
            // request code.
            ActivityCompat.requestPermissions(this, storagePermissions, WRITE_STORAGE_PERMISSION);
        }
    }

    protected boolean isRuntimePermissionNeeded() {
        // True from API 23 (Marshmallow) on, where dangerous permissions are granted at runtime.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // All three buttons route to this activity's onClick; the fields must already be bound or
        // this throws a NullPointerException.
        shareButton.setOnClickListener(this);
        pdfButton.setOnClickListener(this);
        goToButton.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        viewPager = findViewById(R.id.viewPager);
        titleIndicator = findViewById(R.id.indicator);
        shareButton = findViewById(R.id.ivShare);
        pdfButton = findViewById(R.id.ivPDF);
        goToButton = findViewById(R.id.ivGoTo);
        imageCaptureLayout = findViewById(R.id.llViewToTakeImage);
        arabicText = findViewById(R.id.tvArabic);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplication_detail;
    }

    @Override
    protected void initContent() {
        super.initContent();
        // Example: category 3 gives the evening title; 0 or 9 both give the wealth title.
        category = AppPreferences.getCategory();
        setTitle(getString(category == 1 ? R.string.title_dua_after_salat
                : category == 2 ? R.string.title_dua_morning
                : category == 3 ? R.string.title_dua_evening
                : category == 4 ? R.string.title_dua_forgiveness
                : category == 5 ? R.string.title_dua_help
                : category == 6 ? R.string.title_dua_mercy
                : category == 7 ? R.string.title_dua_protection
                : category == 8 ? R.string.title_dua_taqwa
                : R.string.title_dua_wealth));

        // Index and list come from what the home screen stored before starting this activity.
        int index = AppPreferences.getSelectedIndex();
        duaList = AppPreferences.getSupplications();
        adapter = new SupplicationPagerAdapter(getSupportFragmentManager(), duaList);
        viewPager.setAdapter(adapter);
        titleIndicator.setViewPager(viewPager);
        // Called after the adapter and indicator are attached so the page exists; ViewPager clamps
        // an out-of-range index to the first or last page.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_masnoon_duas;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound buttons.
        if (view == shareButton) {
            if (duaList.size() > 0) {
                SupplicationObject object = duaList.get(viewPager.getCurrentItem());
                // Fields are joined with blank lines; trim drops leading and trailing whitespace,
                // such as the two newlines left when the last field is empty.
                String shareText = object.getDuaTitle() + "\n\n" +
                        object.getDuaArabic() + "\n\n" +
                        object.getDuaTransliteration() + "\n\n" +
                        object.getDuaTranslation() + "\n\n" +
                        object.getDuaReference() + "\n\n" +
                        object.getDuaBenefitVirtues();

                DuaUtils.shareText(shareText.trim());
            }
        } else if (view == pdfButton) {
            checkStoragePermission();
        } else if (view == goToButton) {
            // Label for the dialog, e.g. "1 - 12" for twelve duas.
            String range = "1 - " + duaList.size();
            GoToDialogFragment dialogFragment = new GoToDialogFragment(this, range,
                    getString(R.string.lbl_enter_dua_number), new GoToDialogFragment.GoToListener() {
                @Override
                public void onGoTo(String input) {
                    // Default message, shown only when the input is empty.
                    String message = "Please enter ayah number";
                    if (input.length() > 0) {
                        int number;
                        try {
                            // parseInt accepts a sign, so "-3" parses and is then rejected by the
                            // range check.
                            number = Integer.parseInt(input);
                        } catch (NumberFormatException e) {
                            // Too long for an int: out of range, as 0 is.
                            number = 0;
                        }
                        // Example: with 12 duas, input "12" opens page index 11, while "13" or "0"
                        // shows the "between 1 and 12" toast.
                        if (number > 0 && number <= duaList.size()) {
                            viewPager.setCurrentItem(number - 1);
                        } else {
                            message = "Please enter number between 1 and " + duaList.size();
                            DuaUtils.showToast(message);
                        }
                    } else {
                        DuaUtils.showToast(message);
                    }
                }

                @Override
                public void onGoToCancel() {

                }
            });
            // Shown through the fragment manager under the tag "GO_TO".
            dialogFragment.show(getSupportFragmentManager(), "GO_TO");
        } else {
            // Views other than the three buttons go to the base class handler.
            super.onClick(view);
        }
    }

    /**
     * Setting Permission result for writing file
     *
     * @param requestCode  Permission request code
     * @param permissions  Permissions List
     * @param grantResults Permission Result (Granted or not)
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored here.
        if (requestCode == WRITE_STORAGE_PERMISSION) {
            // Permission has been granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareCurrentDuaAsPdf();
            } else {
                // On denial no PDF is created; the user only sees the limited-functionality
                // dialog.
                DialogUtils.showMessageDialog(this, getString(R.string.functionality_message),
                        getString(R.string.functionality_limited), getString(android.R.string.ok),
                        false, null);
            }
        }
    }

    @Override
    protected void onRestart() {
        // Refreshes the pager's pages when the activity comes back from the stopped state.
        adapter.notifyDataSetChanged();
        super.onRestart();
    }
}
