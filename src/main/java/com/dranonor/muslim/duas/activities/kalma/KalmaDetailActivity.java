/*
 * Shows the saved kalma list in a swipeable pager and plays, pauses, stops, repeats and shares the
 * kalma on the current page. Playback always goes through togglePlayback. With no player, it looks
 * for the page's mp3 in the kalma directory; if the file is missing, it asks for storage
 * permission and then either extracts an existing archive or downloads one after a confirmation
 * dialog. Every successful extraction, whether direct or through DownloadConfirmListener and
 * DownloadResultListener, calls togglePlayback again so playback starts. The single mediaPlayer
 * field is shared by all these paths and is released on page change, stop, completion and pause.
 */
package com.dranonor.muslim.duas.activities.kalma;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pageradapters.KalmaPagerAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.SingleChoiceDialogFragment;
import com.dranonor.muslim.duas.entity.KalmaObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.pdf.DownloadDialogFragment;
import com.dranonor.muslim.duas.pdf.UnzipTask;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KalmaDetailActivity extends BaseToolbarActivity
    implements MediaPlayer.OnCompletionListener {
  /**
   * Requested as one batch with request code 1, which onRequestPermissionsResult matches.
   */
  private static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * Preference key for the chosen translation; buildShareText and onTranslation read it with a
   * default of 1, and onTranslationSelected writes it.
   */
  private static final String KALMA_TRANSLATION_INDEX = "kalma_translation_index";
  /**
   * Source of the archive that DownloadConfirmListener saves into the kalma directory as
   * kalma_audio.zip.
   */
  private static final String KALMA_AUDIO_URL =
      "https://www.kalma-audio.example/islamic/audio_data/kalma_audio.zip";

  private ViewPager pager;
  private TitlePageIndicator indicator;

  private List<KalmaObject> kalmaList = new ArrayList<>();
  private String[] translationOptions;

  private AppCompatImageView playPauseButton;
  private AppCompatImageView stopButton;
  private AppCompatImageView repeatButton;
  private AppCompatImageView shareButton;

  private KalmaPagerAdapter adapter;

  /**
   * Flipped by the repeat button and read in onCompletion to decide whether the same file starts
   * again.
   */
  private boolean repeatEnabled = false;
  /**
   * Name of the mp3 for the current page, set by updateCurrentAudio; togglePlayback joins it to
   * the kalma directory to find the file.
   */
  private String audioFileName = "";
  /**
   * Null means nothing is loaded; togglePlayback uses that to choose between creating a player and
   * pausing or resuming the existing one.
   */
  public MediaPlayer mediaPlayer;

  /**
   * Makes sure the audio files exist on disk: if the archive already sits in the kalma directory
   * it is only extracted, otherwise the user is asked before it is downloaded.
   */
  private void downloadAudio() {
    final String kalmaDirectory = DuaUtils.getKalmaDirectory();
    final File zipFile = new File(kalmaDirectory + File.separator + "kalma_audio.zip");

    if (zipFile.exists()) {
      // Archive is already present, only extract it.
      Log.d("TAG", "file path is " + zipFile);

      // Extracts into the same directory, so the mp3 files land where togglePlayback looks for
      // them; on success onUnzipResult starts playback.
      new UnzipTask(
              this,
              zipFile.getAbsolutePath(),
              kalmaDirectory + File.separator,
              unzipResult -> {
                onUnzipResult(unzipResult);
              })
          .execute();
    } else {
      // Cancelling does nothing, so playback stays off; confirming hands off to
      // DownloadConfirmListener with the directory and archive path.
      DialogUtils.showConfirmDialog(
          this,
          getString(R.string.download_data_message),
          getString(R.string.lbl_download_data),
          getString(R.string.lbl_download),
          getString(R.string.cancel),
          new DownloadConfirmListener(this, kalmaDirectory, zipFile));
    }
  }

  /**
   * On runtime-permission Android versions without the grant, the download waits for
   * onRequestPermissionsResult; otherwise it proceeds at once.
   */
  private void checkStoragePermission() {
    if (needsStoragePermission()
        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, permissions, 1);
    } else {
      downloadAudio();
    }
  }

  /**
   * Creates a fresh player for the file, prepares it synchronously on the calling thread before
   * starting, then switches the button to the pause icon.
   */
  private void playAudio(File file) {
    try {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setDataSource(file.getAbsolutePath());
      mediaPlayer.prepare();
      mediaPlayer.start();
      // Routes the end of the track to onCompletion, which handles release and repeat.
      mediaPlayer.setOnCompletionListener(this);
      playPauseButton.setImageResource(R.drawable.icon_pause);
    } catch (IOException e) {
      e.printStackTrace();
      // The failed player is released and the field cleared, so the next togglePlayback builds a
      // new one instead of toggling a broken one.
      mediaPlayer.release();
      mediaPlayer = null;
      DuaUtils.showToast(getString(R.string.error));
    }
  }

  /**
   * Builds the share text from title, meaning and Arabic, each followed by a blank line, then adds
   * translations according to the stored index.
   */
  public static String buildShareText(KalmaObject kalmaItem) {
    final StringBuilder builder = new StringBuilder();
    builder.append(kalmaItem.getKalmaTitle()).append("\n").append("\n");
    builder.append(kalmaItem.getKalmaMeaning()).append("\n").append("\n");
    builder.append(kalmaItem.getKalmaArabic()).append("\n").append("\n");

    final int translationIndex = DuaUtils.getIntPref(KALMA_TRANSLATION_INDEX, 1);

    // Index 0 shares no translation; 1, the default, shares English then Urdu; 2 shares English
    // only; any other value, such as 3, shares Urdu only.
    if (translationIndex == 0) {
      return builder.toString();
    } else if (translationIndex == 1) {
      builder.append(kalmaItem.getKalmaEngTranslation()).append("\n").append("\n");
      builder.append(kalmaItem.getKalmaUrduTranslation());
    } else {
      final String translation =
          (translationIndex == 2)
              ? kalmaItem.getKalmaEngTranslation()
              : kalmaItem.getKalmaUrduTranslation();
      builder.append(translation);
    }

    return builder.toString();
  }

  /**
   * Used by the direct extraction path; success goes back into togglePlayback, which should now
   * find the mp3 and play it.
   */
  private void onUnzipResult(boolean unzipResult) {
    if (unzipResult) {
      togglePlayback();
    } else {
      DuaUtils.showToast(getString(R.string.error));
    }
  }

  /**
   * Saves the chosen index and refreshes the pager adapter so the shown pages can pick up the new
   * choice.
   */
  private void onTranslationSelected(String key, int selectedIndex) {
    DuaUtils.saveIntPref(KALMA_TRANSLATION_INDEX, selectedIndex);
    adapter.notifyDataSetChanged();
  }

  /**
   * With no player, this either plays the current page's file or starts the permission and
   * download path. With a player, it flips between pause and resume and keeps the icon in step.
   */
  final void togglePlayback() {
    if (mediaPlayer == null) {
      final String kalmaDirectory = DuaUtils.getKalmaDirectory();
      final File file = new File(kalmaDirectory + File.separator + audioFileName);

      if (file.exists()) {
        playAudio(file);
      } else {
        // The file is missing, so the archive must be extracted or fetched first; that path ends
        // by calling togglePlayback again.
        checkStoragePermission();
      }
    } else {
      if (mediaPlayer.isPlaying()) {
        playPauseButton.setImageResource(R.drawable.icon_play);
        mediaPlayer.pause();
      } else {
        playPauseButton.setImageResource(R.drawable.icon_pause);
        mediaPlayer.start();
      }
    }
  }

  /**
   * Resets the icon even when no player exists, then stops if playing and releases the player so
   * the next play starts from a fresh instance.
   */
  private void stopAudio() {
    playPauseButton.setImageResource(R.drawable.icon_play);
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * Derives the mp3 name from the current page's kalma ID; for example, ID 3 gives kalma_3.mp3. A
   * null entry keeps the previous name.
   */
  private void updateCurrentAudio() {
    final KalmaObject currentKalma = kalmaList.get(pager.getCurrentItem());
    if (currentKalma != null) {
      audioFileName = "kalma_" + currentKalma.getKalmaID() + ".mp3";
    }
  }

  @Override
  protected void onTranslation() {
    // The stored index preselects the dialog choice, and the dialog result goes through
    // onTranslationSelected.
    final int selectedIndex = DuaUtils.getIntPref(KALMA_TRANSLATION_INDEX, 1);
    new SingleChoiceDialogFragment(
            "Translation_Index",
            getString(R.string.lbl_select_translation),
            selectedIndex,
            translationOptions,
            (key, index) -> {
              onTranslationSelected(key, index);
            })
        .show(getSupportFragmentManager(), "Translation_Index");
  }

  @Override
  protected void setupListeners() {
    super.setupListeners();

    playPauseButton.setOnClickListener(this);
    stopButton.setOnClickListener(this);
    repeatButton.setOnClickListener(this);
    shareButton.setOnClickListener(this);

    // Only page selection matters here; the scrolling callbacks are left empty.
    pager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageSelected(int position) {
            // Stopping first releases the previous page's player, so the next play press loads the
            // new page's file instead of resuming the old one.
            stopAudio();
            updateCurrentAudio();
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        });
  }

  /**
   * True from API 23 on, where storage permission must be granted at run time.
   */
  protected boolean needsStoragePermission() {
    return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    pager = findViewById(R.id.viewPager);
    indicator = findViewById(R.id.indicator);

    playPauseButton = findViewById(R.id.ivPlayPause);
    stopButton = findViewById(R.id.ivStop);
    repeatButton = findViewById(R.id.ivRepeat);
    shareButton = findViewById(R.id.ivShare);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_kalma_detail;
  }

  @Override
  protected void initContent() {
    super.initContent();
    // The list and starting position come from AppPreferences, where KalmaHomeActivity stored them
    // before starting this screen.
    final int kalmaIndex = AppPreferences.getKalmaIndex();
    kalmaList = AppPreferences.getKalmaList();
    translationOptions = getResources().getStringArray(R.array.translationArray);

    adapter = new KalmaPagerAdapter(getSupportFragmentManager(), kalmaList);
    pager.setAdapter(adapter);

    indicator.setViewPager(pager);
    pager.setCurrentItem(kalmaIndex);

    // Sets audioFileName for the starting page so play works before any swipe.
    updateCurrentAudio();
  }

  @Override
  protected int getTitleResId() {
    return R.string.title_six_kalmas;
  }

  @Override
  public void onClick(View view) {
    // Views are matched by identity; any other view falls through to the base class handler.
    if (view == playPauseButton) {
      togglePlayback();
    } else if (view == stopButton) {
      stopAudio();
    } else if (view == repeatButton) {
      // Flips repeatEnabled and shows a toast stating the new state.
      final int messageResId;
      if (repeatEnabled) {
        messageResId = R.string.repeat_off;
        repeatEnabled = false;
      } else {
        messageResId = R.string.repeat_on;
        repeatEnabled = true;
      }
      DuaUtils.showToast(getString(messageResId));
    } else if (view == shareButton) {
      // Shares the kalma on the visible page through buildShareText.
      final KalmaObject kalmaItem = kalmaList.get(pager.getCurrentItem());
      if (kalmaItem != null) {
        DuaUtils.shareText(buildShareText(kalmaItem));
      }
    } else {
      super.onClick(view);
    }
  }

  /**
   * Releases the finished player. When repeat is on, togglePlayback then finds a null player and
   * plays the same file from the start.
   */
  @Override
  public void onCompletion(MediaPlayer mp) {
    stopAudio();
    if (repeatEnabled) {
      togglePlayback();
    }
  }

  @Override
  public void onPause() {
    // Stops and releases audio whenever the screen leaves the foreground.
    super.onPause();
    stopAudio();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, final String[] permissions, int[] grantResults) {
    // Handle requests.
    switch (requestCode) {
      // Matches the request code from checkStoragePermission; an empty result array from a
      // cancelled request counts as a denial and shows a notice dialog instead of downloading.
      case 1:
        {
          // If request is cancelled, the result arrays are empty.
          if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadAudio();
          } else {
            DialogUtils.showMessageDialog(
                this,
                getString(R.string.functionality_message),
                getString(R.string.functionality_limited),
                getString(android.R.string.ok),
                false,
                null);
          }
          return;
        }
    }
  }

  @Override
  protected void onRestart() {
    // Refreshes the pages when the user comes back to this screen.
    adapter.notifyDataSetChanged();
    super.onRestart();
  }

  /**
   * Static, so it reaches the activity only through the field passed in; it carries the target
   * directory and archive file from downloadAudio to the download and extraction steps.
   */
  static class DownloadConfirmListener implements DialogUtils.ConfirmListener {
    final KalmaDetailActivity activity;
    final String destDir;
    final File zipFile;

    DownloadConfirmListener(KalmaDetailActivity activity, String destDir, File zipFile) {
      this.activity = activity;
      this.destDir = destDir;
      this.zipFile = zipFile;
    }

    @Override
    public void onConfirm() {
      // Downloads into destDir under the same name that downloadAudio checks, so a later attempt
      // finds the archive and only extracts it.
      new DownloadDialogFragment(
              activity.getString(R.string.lbl_download_file),
              KALMA_AUDIO_URL,
              destDir,
              "kalma_audio.zip",
              new DownloadResultListener(this))
          .show(activity.getSupportFragmentManager(), "DOWNLOAD_FILE");
    }

    @Override
    public void onCancel() {
      // do nothing.
    }

    /**
     * Receives the download outcome and extracts the archive using its owner's activity, directory
     * and file.
     */
    static class DownloadResultListener implements DownloadDialogFragment.DownloadCallback {
      final DownloadConfirmListener owner;

      DownloadResultListener(DownloadConfirmListener owner) {
        this.owner = owner;
      }

      @Override
      public void onDownloadSuccess(String path) {
        // Extracts owner.zipFile, the file named as the download target in onConfirm; the path
        // argument is not used.
        new UnzipTask(
                owner.activity,
                owner.zipFile.getAbsolutePath(),
                owner.destDir + File.separator,
                unzipResult -> {
                  handleUnzipResult(unzipResult);
                })
            .execute();
      }

      /**
       * Matches onUnzipResult: success resumes playback on the activity, and failure shows the
       * error toast.
       */
      private void handleUnzipResult(boolean unzipResult) {
        if (unzipResult) {
          owner.activity.togglePlayback();
        } else {
          DuaUtils.showToast(owner.activity.getString(R.string.error));
        }
      }

      @Override
      public void onDownloadError(String errorMessage) {
        // Only a generic error toast is shown; errorMessage is not displayed.
        DuaUtils.showToast(owner.activity.getString(R.string.error));
      }
    }
  }
}
