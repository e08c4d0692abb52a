/*
 * Pages through the rabbana list saved by the home screen and lets the user play, share or read
 * about the rabbana on the current page. Playing looks for that rabbana's mp3 in the rabbana
 * directory. If the mp3 is missing, the code asks for storage permission where needed, then unzips
 * a local archive or asks to download it. That chain (DownloadConfirmListener,
 * RabbanaDownloadCallback, UnzipTask) ends by calling playAudio again. One MediaPlayer is shared:
 * it is created on first play, toggled between pause and resume on later taps, and released by
 * stopAudio on page change, completion or destroy.
 */
package com.dranonor.muslim.duas.activities.rabbana;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.RabbanaPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.InfoDialogFragment;
import com.dranonor.muslim.duas.dialogs.SingleChoiceDialogFragment;
import com.dranonor.muslim.duas.entity.RabbanaObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.pdf.UnzipTask;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RabbanaDetailActivity extends BaseToolbarActivity {
    private ViewPager viewPager;
    private TitlePageIndicator indicator;
    private AppCompatImageView playPauseButton, shareButton, infoButton;

    private MediaPlayer mediaPlayer;
    private RabbanaPagerAdapter pagerAdapter;
    private String[] translationOptions;

    /**
     * Only WRITE_EXTERNAL_STORAGE is requested, under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static final String[] storagePermissions = new String[]{WRITE_EXTERNAL_STORAGE};

    private List<RabbanaObject> duaList = new ArrayList<>();

    @Override
    protected void setupListeners() {
        super.setupListeners();
        playPauseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // The player holds the file of the page it started on, and later taps only pause or
            // resume it, so it is released here and the next tap loads the new page's file.
            @Override
            public void onPageSelected(int position) {
                stopAudio();
            }
        });
    }

    /**
     * True from API 23 upward, the first level with runtime permission prompts.
     */
    protected boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        playPauseButton = findViewById(R.id.ivPlayPause);
        shareButton = findViewById(R.id.ivShare);
        infoButton = findViewById(R.id.ivShowInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rabbana_details;
    }

    /**
     * The list and start index come from preferences written by the home screen before it starts
     * this activity, so this activity depends on that save order.
     */
    @Override
    protected void initContent() {
        super.initContent();
        translationOptions = getResources().getStringArray(R.array.translationArray);

        final int listIndex = AppPreferences.getLastViewedIndex();
        duaList = AppPreferences.getRabbanaObjects();
        pagerAdapter = new RabbanaPagerAdapter(getSupportFragmentManager(), duaList);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(listIndex);
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_rabbana;
    }

    /**
     * The dialog opens on the stored choice, or 1 if none was saved. The choice goes through
     * saveTranslationIndex.
     */
    @Override
    protected void onTranslation() {
        final int translationIndex = DuaUtils.getIntPref("rabbana_translation_index", 1);
        SingleChoiceDialogFragment dialogFragment = new SingleChoiceDialogFragment("Translation_Index", getString(R.string.lbl_select_translation), translationIndex,
                translationOptions, (key, index) -> saveTranslationIndex(key, index));
        dialogFragment.show(getSupportFragmentManager(), "Translation_Index");
    }

    /**
     * When the permission must still be asked, the work waits for onRequestPermissionsResult.
     * Otherwise it goes straight on to unzip or download.
     */
    public void requestStoragePermission() {
        if (isMarshmallowOrLater() &&
                ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        } else {
            downloadOrUnzipData();
        }
    }

    /**
     * A zip already on disk is unpacked again instead of downloaded. The destination gets a
     * trailing separator before it is passed to UnzipTask.
     */
    public void downloadOrUnzipData() {
        String audioDirectory = DuaUtils.get40RabbanasDirectory();

        File zipFile = new File(audioDirectory + File.separator + "40_rabbanas.zip");
        if (zipFile.exists()) {
            new UnzipTask(this, zipFile.getAbsolutePath(), audioDirectory + File.separator, (result) -> onUnzipFinished(result)).execute();
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.download_data_message),
                    getString(R.string.lbl_download_data), getString(R.string.lbl_download), getString(R.string.cancel),
                    new DownloadConfirmListener(this, audioDirectory, zipFile));
        }
    }

    /**
     * On success playback is retried for whichever page is current when the unzip ends.
     */
    private void onUnzipFinished(boolean result) {
        if (result) {
            Log.d("TAG", "file unzip completed");
            playAudio();
        } else {
            DuaUtils.showToast(getString(R.string.error));
        }
    }

    /**
     * Plays only when the mp3 named after the rabbana's audio name exists. Otherwise it starts the
     * permission, unzip and download chain.
     */
    final void playAudio() {
        RabbanaObject object = duaList.get(viewPager.getCurrentItem());
        if (object != null) {
            final String audioPath = DuaUtils.get40RabbanasDirectory() + File.separator + object.getDuaAudioName() + ".mp3";
            File file = new File(audioPath);
            if (file.exists()) {
                playFile(file);
            } else {
                requestStoragePermission();
            }
        }
    }

    /**
     * With no player, a new one is prepared synchronously and started. If that throws IOException,
     * the player is released and nulled so the next tap starts over. The completion listener is
     * attached only after a successful start.
     */
    private void playFile(File file) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause);
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                DuaUtils.showToast(getString(R.string.error));
                return;
            }

            mediaPlayer.setOnCompletionListener((finishedmediaplayer) -> {
                onPlaybackCompleted(finishedmediaplayer);
            });
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setImageResource(R.drawable.ic_play);
            } else {
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.ic_pause);
            }
        }
    }

    /**
     * Releasing on completion means the next tap builds a new player and plays from the start.
     */
    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        stopAudio();
    }

    /**
     * The icon is reset even when there is no player, so calling this from any state is harmless.
     * Nulling the field makes the next playFile create a fresh player.
     */
    public void stopAudio() {
        playPauseButton.setImageResource(R.drawable.ic_play);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * For example, with index 3 the text is the title, the Arabic with all ';' removed, the Urdu
     * translation and the reference, separated by blank lines.
     */
    public static String buildShareText(final RabbanaObject object) {
        StringBuilder sb = new StringBuilder();
        sb.append(object.getDuaTitle()).append("\n\n");
        sb.append(object.getDuaArabic().replace(";", "")).append("\n\n");

        // 0 = no translation, 1 = English and Urdu, 2 = English only, otherwise Urdu only
        final int translIndex = DuaUtils.getIntPref("rabbana_translation_index", 1);
        if (translIndex != 0) {
            String translText;
            if (translIndex == 1) {
                translText = object.getDuaEnglishTranslation() + "\n\n" + object.getDuaUrduTranslation();
            } else if (translIndex == 2) {
                translText = object.getDuaEnglishTranslation();
            } else {
                translText = object.getDuaUrduTranslation();
            }
            sb.append(translText).append("\n\n");
        }
        sb.append(object.getDuaReference());
        return sb.toString();
    }

    /**
     * Share and info both act on the rabbana at the pager's current index. Clicks on other views
     * go to the base class.
     */
    @Override
    public void onClick(View view) {
        if (view == playPauseButton) {
            playAudio();
        } else if (view == shareButton) {
            RabbanaObject object = duaList.get(viewPager.getCurrentItem());
            if (object != null) {
                DuaUtils.shareText(buildShareText(object));
            }
        } else if (view == infoButton) {
            RabbanaObject object = duaList.get(viewPager.getCurrentItem());
            if (object != null) {
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment(this, object);
                infoDialogFragment.show(getSupportFragmentManager(), "ShowInfoDialog");
            }
        } else {
            super.onClick(view);
        }
    }

    /**
     * The key passed by the dialog is ignored, and the value is always stored under
     * "rabbana_translation_index". The adapter is then told its content changed.
     */
    private void saveTranslationIndex(String key, int translIndex) {
        DuaUtils.saveIntPref("rabbana_translation_index", translIndex);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        stopAudio();
        super.onDestroy();
    }

    /**
     * An empty result is handled like a denial. A grant calls requestStoragePermission again,
     * which now goes on to downloadOrUnzipData.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length == 0 || grantResults[0] != PERMISSION_GRANTED) {
                    DialogUtils.showMessageDialog(this, getString(R.string.functionality_message),
                            getString(R.string.functionality_limited), getString(android.R.string.ok), false, null);
                } else {
                    requestStoragePermission();
                }
            }
        }
    }

    /**
     * Tells the pager adapter its content changed when the activity comes back into view.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        pagerAdapter.notifyDataSetChanged();
    }
}
