/*
 * Shows a swipeable pager over the darood list stored in AppPreferences, with three actions on the
 * entry on screen: share its text, export it as a PDF, or jump to a numbered entry. The PDF path
 * runs checkStoragePermission, then onRequestPermissionsResult if a request was needed, then
 * showCurrentDarood. That method fills a capture layout with the Arabic text and after 500 ms
 * starts DaroodPdfTask, whose callback sharePdf sends the file through a share chooser. The pager
 * adapter and darood are built from the same list, so pager positions index darood directly.
 */
package com.dranonor.muslim.duas.activities.darood;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.DaroodPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.GoToDialogFragment;
import com.dranonor.muslim.duas.entity.DaroodSalawaatObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.pdf.DaroodPdfTask;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DaroodDetailActivity extends BaseToolbarActivity {

    private ViewPager viewPager;
    private TitlePageIndicator indicator;
    private AppCompatImageView shareButton;
    private AppCompatImageView pdfButton;
    private AppCompatImageView goToButton;
    private DaroodPagerAdapter adapter;
    /**
     * Replaced in initContent by the list read from AppPreferences; until then it is empty, which
     * the size checks below guard against.
     */
    private List<DaroodSalawaatObject> darood = new ArrayList<>();

    private LinearLayoutCompat captureLayout;
    private AppCompatTextView arabicText;

    private void showCurrentDarood() {
        if (darood.size() > 0) {
            // Uses the pager's current page as the index; this lines up because the adapter was
            // built from this same list.
            DaroodSalawaatObject daroodItem = darood.get(viewPager.getCurrentItem());
            if (daroodItem != null) {
                // Set text for screen shot to be taken
                arabicText.setText(daroodItem.getSalawaatArabic());
                DuaUtils.applyArabicStyle(arabicText);
                arabicText.setTextSize(30);
                // The delay lets the new text, style and size be applied to captureLayout before
                // DaroodPdfTask is handed it; the task reports back through sharePdf with a
                // success flag and the file.
                new Handler().postDelayed(() -> generatePdf(daroodItem), 500);
            }
        }
    }

    private void generatePdf(DaroodSalawaatObject daroodItem) {
        new DaroodPdfTask(this, daroodItem, captureLayout, this::sharePdf).execute();
    }

    /**
     * On success the file is shared as a content URI from the FileProvider whose authority is the
     * package name plus ".provider", and FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
     * read it.
     */
    private void sharePdf(boolean success, File pdfFile) {
        if (success) {
            Intent target = new Intent(Intent.ACTION_SEND);
            target.setType("application/pdf");
            String authority = AppController.getInstance().getContext().getPackageName() + ".provider";
            target.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                            AppController.getInstance().getContext(),
                            authority,
                            pdfFile));
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent intent = Intent.createChooser(target, getResources().getString(R.string.app_name));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            DuaUtils.showToast("Error in creating Pdf File, Please try again.");
        }
    }

    private static final String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

    public void checkStoragePermission() {
        // On API 22 and below the runtime check is skipped; from API 23 up the PDF is built at
        // once only if the permission is already granted.
        if (!needsPermissionRequest() || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showCurrentDarood();
        } else {
            // Request code 1 is matched in onRequestPermissionsResult, which continues to
            // showCurrentDarood when the grant arrives.
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
    }

    protected boolean needsPermissionRequest() {
        // True from API 23 up, the levels where dangerous permissions are granted at run time.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // The activity itself is the click listener, so onClick tells the buttons apart by
        // comparing the tapped view.
        shareButton.setOnClickListener(this);
        pdfButton.setOnClickListener(this);
        goToButton.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        shareButton = findViewById(R.id.ivShare);
        pdfButton = findViewById(R.id.ivPDF);
        goToButton = findViewById(R.id.ivGoTo);
        captureLayout = findViewById(R.id.llViewToTakeImage);
        arabicText = findViewById(R.id.tvArabic);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_darood_details;
    }

    @Override
    protected void initContent() {
        super.initContent();
        int currentPosition = AppPreferences.getSelectedPosition();
        darood = AppPreferences.getDaroodList();
        adapter = new DaroodPagerAdapter(getSupportFragmentManager(), darood);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // Restores the entry chosen on the list screen; the stored position is an index into the
        // full list saved alongside it.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_darood;
    }

    @Override
    public void onClick(View view) {
        if (view == shareButton) {
            if (darood.size() > 0) {
                DaroodSalawaatObject daroodItem = darood.get(viewPager.getCurrentItem());
                StringBuilder sb = new StringBuilder();
                // Joins the fields in a fixed order with a blank line between each; trim drops
                // leading and trailing whitespace from the result.
                sb.append(daroodItem.getSalawaatTitleEn()).append("\n\n");
                sb.append(daroodItem.getSalawaatTitleAr()).append("\n\n");
                sb.append(daroodItem.getSalawaatArabic()).append("\n\n");
                sb.append(daroodItem.getSalawaatTransliteration()).append("\n\n");
                sb.append(daroodItem.getSalawaatTranslation());

                DuaUtils.shareText(sb.toString().trim());
            }
        } else if (view == pdfButton) {
            checkStoragePermission();
        } else if (view == goToButton) {
            // Shown as the valid range in the dialog, e.g. "1 - 20" for 20 entries.
            String rangeString = "1 - " + darood.size();
            GoToDialogFragment dialogFragment = new GoToDialogFragment(this, rangeString, getString(R.string.lbl_enter_darood_number), new GoToDialogFragment.GoToListener() {
                @Override
                public void onGoTo(String number) {
                    String errorText;
                    if (number.length() > 0) {
                        int num;
                        try {
                            num = Integer.parseInt(number);
                        } catch (NumberFormatException e) {
                            // Too long for an int: out of range, as 0 is.
                            num = 0;
                        }
                        // Input is 1-based: entering 5 with 20 entries moves to page index 4,
                        // while 0, negatives and values above the size fall through to the error
                        // toast.
                        if (num > 0  && num <= darood.size()) {
                            viewPager.setCurrentItem(num - 1);
                            return;
                        } else {
                            errorText = "Please enter number between 1 and " + darood.size();
                        }
                    } else {
                        errorText = "Please enter ayah number";
                    }
                    DuaUtils.showToast(errorText);
                }

                @Override
                public void onGoToCancel() {

                }
            });
            dialogFragment.show(getSupportFragmentManager(), "GO_TO");

        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request from checkStoragePermission uses code 1; a denial leaves the
        // PDF unbuilt and shows a message dialog instead.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCurrentDarood();
            } else {
                DialogUtils.showMessageDialog(this, getString(R.string.functionality_message),  getString(R.string.functionality_limited), getString(android.R.string.ok), false, null);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tells the pager its data may have changed each time the activity comes back from the
        // stopped state.
        adapter.notifyDataSetChanged();
    }
}
