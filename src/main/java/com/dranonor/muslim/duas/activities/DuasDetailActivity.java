/*
 * Pages through the dua list stored in AppPreferences, starting at the stored position, and offers
 * share, favourite, PDF export and jump-to-number for the page on screen. Each action reads duas
 * at viewPager.getCurrentItem(). Export runs from checkStoragePermission (or
 * onRequestPermissionsResult after a grant) to displayDua, then a delayed DuaPdfTask, then
 * sharePdf. The go-to dialog converts a 1-based number typed by the user into a pager index.
 */
package com.dranonor.muslim.duas.activities;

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
import com.dranonor.muslim.duas.pageradapters.DuaNumberPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.GoToDialogFragment;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.pdf.DuaPdfTask;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DuasDetailActivity extends BaseToolbarActivity {
	/**
	 * Request code 1 is paired with this array and checked again in onRequestPermissionsResult.
	 */
	private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private ViewPager viewPager;
	private TitlePageIndicator indicator;
	private AppCompatImageView goToButton, shareButton, pdfButton, favouriteButton;
	private LinearLayoutCompat imageCaptureLayout;
	private AppCompatTextView arabicText;

	private DuaNumberPagerAdapter pagerAdapter;
	/**
	 * Empty until initContent swaps in the AppPreferences list; the size() checks in the click
	 * handlers guard against that list being empty.
	 */
	private List<DuasDetailObject> duas = new ArrayList<>();

	@Override
	protected void setupListeners() {
		super.setupListeners();

		goToButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		pdfButton.setOnClickListener(this);
		favouriteButton.setOnClickListener(this);
		// The scroll callback fires repeatedly while swiping, so the current page is saved as last
		// read many times during a single swipe.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				saveLastRead();
			}

			@Override
			public void onPageSelected(int position) { }

			@Override
			public void onPageScrollStateChanged(int state) { }
		});
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		viewPager = findViewById(R.id.viewPager);
		indicator = findViewById(R.id.indicator);
		goToButton = findViewById(R.id.ivGoTo);
		shareButton = findViewById(R.id.ivShare);
		pdfButton = findViewById(R.id.ivPDF);
		favouriteButton = findViewById(R.id.ivFavourite);
		imageCaptureLayout = findViewById(R.id.llViewToTakeImage);

		arabicText = findViewById(R.id.tvArabic);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_duas_details;
	}

	@Override
	protected void initContent() {
		super.initContent();

		duas = AppPreferences.getSelectedDuas();

		pagerAdapter = new DuaNumberPagerAdapter(getSupportFragmentManager(), duas);
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
		// Called after setAdapter so the stored index has a page to go to: index 0 shows the first
		// dua.
		viewPager.setCurrentItem(AppPreferences.getSelectedPosition());

		// Records a last read even when the user opens a dua and never swipes.
		saveLastRead();
	}

	private void saveLastRead() {
		DuasDetailObject duaObject = duas.get(viewPager.getCurrentItem());
		if (duaObject != null) {
			// This key is also written by the other detail screens, so the latest dua viewed on
			// any of them wins.
			DuaUtils.saveIntPref("pref_last_read_dua_id", duaObject.getDuaID());
		}
	}

	@Override
	protected int getTitleResId() {
		return R.string.title_home;
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by reference because the activity listens for all of them;
		// unknown views go to the base handler.
		if (v == shareButton) {
			if (duas.size() > 0) {
				DuaUtils.shareDua(duas.get(viewPager.getCurrentItem()));
			}
		} else if (v == pdfButton) {
			checkStoragePermission();
		} else if (v == favouriteButton) {
			addToFavourites();
		} else if (v == goToButton) {
			// The dialog shows the valid range, for example "1 - 40" for a list of 40 duas.
			String range = "1 - " + duas.size();
			GoToDialogFragment goToDialog = new GoToDialogFragment(this, range, getString(R.string.lbl_enter_dua_number),
					new GoToDialogFragment.GoToListener() {
						@Override
						public void onGoTo(String number) {
							// This default message is shown only when the input is empty.
							String message = "Please enter ayah number";
							if (number.length() > 0) {
								int index;
								try {
									index = Integer.parseInt(number);
								} catch (NumberFormatException e) {
									// Input that is not a number becomes 0, which fails the range
									// check below and produces the range message.
									index = 0;
								}
								// The number the user types starts at 1 and the pager index at 0:
								// with 40 duas, typing 5 selects index 4, while 0 or 41 gives
								// "Please enter number between 1 and 40".
								if (index > 0 && index <= duas.size()) {
									viewPager.setCurrentItem(index - 1);
									return;
								} else {
									message = "Please enter number between 1 and " + duas.size();
								}
							}
							DuaUtils.showToast(message);
						}

						@Override
						public void onGoToCancel() { }
					});
			goToDialog.show(getSupportFragmentManager(), "GO_TO");
		} else {
			super.onClick(v);
		}
	}

	private void addToFavourites() {
		if (duas.size() > 0) {
			DuasDetailObject object = duas.get(viewPager.getCurrentItem());
			if (object != null) {
				String message;
				// Checking first turns a repeated tap into an "already added" message. A mark
				// result that is not positive exits with no toast.
				if (AppController.getInstance().getDatabase().isDuaFavourite(object.getDuaID())) {
					message = "Dua already added in favourites.";
				} else if (AppController.getInstance().getDatabase().markDuaFavourite(object.getDuaID()) > 0) {
					message = "Dua added in favourites.";
				} else {
					return;
				}

				DuaUtils.showToast(message);
			}
		}
	}

	//region Pdf Creation and Sharing
	private void displayDua() {
		if (duas.size() > 0) {
			DuasDetailObject object = duas.get(viewPager.getCurrentItem());
			if (object != null) {
				// Fills the capture layout's text view with this dua's Arabic text, styled and at
				// size 30 in scaled pixels, before the PDF is made.
				arabicText.setText(object.getDuaArabic());
				DuaUtils.applyArabicStyle(arabicText);
				arabicText.setTextSize(30);

				// The 500 ms delay lets the new text be laid out before capture. object is fixed
				// at this point, so swiping during the wait still exports the same dua.
				new Handler().postDelayed(() -> generatePdf(object), 500);
			}
		}
	}

	private void generatePdf(DuasDetailObject object) {
		// DuaPdfTask captures imageCaptureLayout for this dua and calls sharePdf with the outcome.
		new DuaPdfTask(this, object, imageCaptureLayout, (success, file) -> sharePdf(success, file)).execute();
	}

	private void sharePdf(boolean success, File file) {
		if (success) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("application/pdf");
			// The authority is the package name plus ".provider"; getUriForFile throws
			// IllegalArgumentException if no FileProvider is registered under it.
			String authority = AppController.getInstance().getContext().getPackageName() + ".provider";
			share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(AppController.getInstance().getContext(), authority, file));
			// Grants the receiving app temporary read access to the content URI.
			share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Intent shareIntent = Intent.createChooser(share, getResources().getString(R.string.app_name));
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(shareIntent);
		} else {
			DuaUtils.showToast("Error in creating Pdf File, Please try again.");
		}
	}

	public void checkStoragePermission() {
		// Before API 23 the permission comes with installation, so export proceeds without asking.
		if (!needsRuntimePermission() || ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			displayDua();
		} else {
			ActivityCompat.requestPermissions(this, storagePermissions, 1);
		}
	}

	protected boolean needsRuntimePermission() {
		// True on API 23 and above, since LOLLIPOP_MR1 is API 22.
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
	}
	//endregion

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 1) {
			// If the request was interrupted, grantResults is empty and the user gets the
			// limited-functionality dialog, just as on a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				displayDua();
			} else {
				DialogUtils.showMessageDialog(this, getString(R.string.functionality_message),
						getString(R.string.functionality_limited), getString(android.R.string.ok),
						false, null);
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (pagerAdapter != null) {
			// Asks the adapter to refresh its pages each time the screen returns from the stopped
			// state.
			pagerAdapter.notifyDataSetChanged();
		}
	}
}
