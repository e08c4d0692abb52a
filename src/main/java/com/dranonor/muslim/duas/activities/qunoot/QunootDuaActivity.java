/*
 * Plays the Qunoot dua audio while highlighting and scrolling to the dua being recited, and lets
 * the user jump to a dua, repeat, stop, share the text or pick a translation. The list comes from
 * the database on a background thread and is posted to the UI thread, so duaAdapter stays null
 * until then. If the mp3 is missing, play goes through a permission check, a download if the zip
 * is absent, and an unzip, then calls togglePlayback again. While playing, a timer ticks every 10
 * ms and compares the player position with the timings array to move currentIndex along.
 */
package com.dranonor.muslim.duas.activities.qunoot;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.QunootDetailAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.entity.QunootDetailObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.SingleChoiceDialogFragment;
import com.dranonor.muslim.duas.pdf.DownloadDialogFragment;
import com.dranonor.muslim.duas.pdf.UnzipTask;
import com.dranonor.muslim.duas.view.SnappingLinearLayoutManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QunootDuaActivity extends BaseToolbarActivity implements QunootDetailAdapter.QunootDetailClickListener, MediaPlayer.OnCompletionListener {


    /**
     * Requested with code 1, the same code onRequestPermissionsResult checks.
     */
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private AppCompatImageView playPauseButton;
    private AppCompatImageView stopButton;
    private AppCompatImageView shareButton;
    private AppCompatImageView repeatButton;




    private RecyclerView duaList;
    private ProgressBar loadingBar;
    private String[] translations;
    public MediaPlayer mediaPlayer;
    private List<QunootDetailObject> duaItems = new ArrayList<>();

    /**
     * Read in onCompletion: when true, a finished track is released and started again from the
     * first dua.
     */
    private boolean repeatEnabled = false;

    /**
     * Set once currentIndex reaches the last segment, so onTick stops calling advanceSegment;
     * playFile resets it for each new player.
     */
    private boolean atFinalSegment = false;

    /**
     * Start position in milliseconds of each segment. Segment i runs from timings[i] to
     * timings[i+1], and the last runs to the track end. Because index 8 is read, the array needs
     * at least nine entries.
     */
    private int[] timings;

    private SegmentTimer segmentTimer;
    private QunootDetailAdapter duaAdapter;


    private String audioFileName;
    private int currentIndex = 0;
    /**
     * Player position in milliseconds at which the next segment begins, compared with
     * getCurrentPosition on every tick.
     */
    private long nextSwitchPosition = 0;


    /**
     * The adapter may still be null while the list loads; the scroll is requested in either case.
     */
    private void highlightCurrentDua() {
        if (duaAdapter != null) {
            duaAdapter.setSelectedIndex(currentIndex);
            duaAdapter.notifyDataSetChanged();
        }
        duaList.smoothScrollToPosition(currentIndex);
    }


    /**
     * The zip stays in the Qunoot directory after download, so a later run only needs to unpack
     * it, which ends in onUnzipFinished. A missing zip first asks the user to confirm the
     * download.
     */
    private void downloadAudioIfNeeded() {
        String dataDir = DuaUtils.getDuaQunootDirectory();
        File zipFile = new File(dataDir + File.separator + "qunoot_audio.zip");
        if (zipFile.exists()) {
            Log.d("TAG", "file path is " + zipFile);
            new UnzipTask(this, zipFile.getAbsolutePath(), dataDir + File.separator, this::onUnzipFinished).execute();
        } else {
            DialogUtils.showConfirmDialog(
                    this,
                    getString(R.string.download_data_message),
                    getString(R.string.lbl_download_data),
                    getString(R.string.lbl_download),
                    getString(R.string.cancel),
                    new DownloadPromptListener(this, dataDir, zipFile)
            );
        }
    }

    /*ask storage permission on API 23+ before downloading*/
    private void requestStoragePermission() {
        // Before API 23 the install-time grant is enough. Otherwise a missing grant shows the
        // system prompt, and the flow resumes in onRequestPermissionsResult.
        if (!needsStoragePermission() || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadAudioIfNeeded();
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
    }

    private void playFile(File file) {
        // Each new player starts at the first segment, so the first switch happens at timings[1].
        atFinalSegment = false;
        currentIndex = 0;
        nextSwitchPosition = timings[currentIndex + 1];
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Registered so that onCompletion handles the end of the track for repeat or reset.
            mediaPlayer.setOnCompletionListener(this);
            playPauseButton.setImageResource(R.drawable.icon_pause);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the player is released and left null, which tells togglePlayback to skip
            // the highlight and the timer.
            mediaPlayer.release();
            mediaPlayer = null;
            DuaUtils.showToast(getString(R.string.error));
        }
    }


    /*share text*/
    private String buildShareText(List<QunootDetailObject> sourceList) {
        // Works on a copy so the first entry can be left out without changing duaItems, which the
        // adapter was given.
        List<QunootDetailObject> items = new ArrayList<>(sourceList);
        items.remove(0);
        // Translation choice, default 1: 0 gives Arabic only, 1 gives Arabic, English and Urdu, 2
        // gives Arabic and English, and any other value gives Arabic and Urdu.
        int translationIndex = DuaUtils.getIntPref("qunoot_translation_index", 1);
        StringBuilder builder = new StringBuilder();
        for (QunootDetailObject item : items) {
            builder.append(item.getDuaArabic());
            builder.append("\n");
            if (translationIndex != 0) {
                String line;
                if (translationIndex == 1) {
                    builder.append(item.getDuaEngTranslation());
                    builder.append("\n");
                    line = item.getDuaUrduTranslation();
                } else if (translationIndex == 2) {
                    line = item.getDuaEngTranslation();
                } else {
                    line = item.getDuaUrduTranslation();
                }
                builder.append(line);
                builder.append("\n");
            }
        }
        // Drops the final newline and trims. For example, with one item and choice 2 the builder
        // holds A, newline, E, newline, and the result is A, newline, E.
        return builder.toString().substring(0, builder.toString().length() - 1).trim();
    }



    private void onUnzipFinished(boolean success) {
        if (success) {
            // mediaPlayer is still null here, so togglePlayback now finds the unpacked mp3 and
            // starts playing.
            togglePlayback();
        } else {
            DuaUtils.showToast(getString(R.string.error));
        }
    }

    private void loadDuaItems() {
        // Runs on the worker thread started by startLoading; only the view work is posted back to
        // the UI thread.
        duaItems = AppController.getInstance().getDatabase().getQunootDuas();
        runOnUiThread(this::showDuaList);
    }

    private void showDuaList() {
        loadingBar.setVisibility(View.GONE);
        duaAdapter = new QunootDetailAdapter(duaItems, this);
        // No row is highlighted until playback starts.
        duaAdapter.setSelectedIndex(RecyclerView.NO_POSITION);
        duaList.setAdapter(duaAdapter);
    }

    private void saveTranslationChoice(String key, int selectedIndex) {
        DuaUtils.saveIntPref("qunoot_translation_index", selectedIndex);
        // Rebinds the rows so they show the newly saved translation; the key argument is not used.
        if (duaAdapter != null) duaAdapter.notifyDataSetChanged();
    }

    private void startLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        new Thread(this::loadDuaItems).start();
    }

    /**
     * Has three states: with no player it creates one and starts from the first dua, a playing
     * player is paused, and a paused player resumes where it stopped.
     */
    final void togglePlayback() {
        if (mediaPlayer == null) {
            String dataDir = DuaUtils.getDuaQunootDirectory();
            File audioFile = new File(dataDir + File.separator + audioFileName);
            if (audioFile.exists()) {
                playFile(audioFile);
                // playFile leaves mediaPlayer null on error, so in that case neither the highlight
                // nor the timer starts.
                if (mediaPlayer != null) {
                    highlightCurrentDua();
                    startSegmentTimer();
                }
            } else {
                // Missing audio starts the permission, download and unzip chain, which ends by
                // calling togglePlayback again.
                requestStoragePermission();
            }
        } else if (mediaPlayer.isPlaying()) {
            // The segment timer keeps running while paused, but onTick only advances while the
            // player is playing.
            playPauseButton.setImageResource(R.drawable.icon_play);
            mediaPlayer.pause();
        } else {
            playPauseButton.setImageResource(R.drawable.icon_pause);
            mediaPlayer.start();
        }
    }


    private void stopPlayback() {
        playPauseButton.setImageResource(R.drawable.icon_play);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            // The timer is nulled so the next startSegmentTimer builds a fresh one. It is only
            // cancelled when a player existed.
            if (segmentTimer != null) {
                segmentTimer.cancel();
                segmentTimer = null;
            }
        }
    }


    /*translation select*/
    @Override
    protected void onTranslation() {
        // The saved choice, default 1, is preselected, and the user's pick is stored by
        // saveTranslationChoice.
        int translationIndex = DuaUtils.getIntPref("qunoot_translation_index", 1);
        SingleChoiceDialogFragment dialog = new SingleChoiceDialogFragment(
                "Translation_Index",
                getString(R.string.lbl_select_translation),
                translationIndex,
                translations,
                (key, selectedIndex) -> saveTranslationChoice(key, selectedIndex)
        );
        dialog.show(getSupportFragmentManager(), "Translation_Index");
    }

    public boolean isFinalSegment() {
        // Index 8 is treated as the last segment; from there the switch point becomes the track
        // duration.
        return currentIndex == 8;
    }

    /**
     * Called from onTick once the position passes nextSwitchPosition. For example, with timings 0,
     * 4000, 9000, the switch at index 0 is at 4000. Once the player reaches 4000, the index
     * becomes 1 and the next switch is at 9000.
     */
    public void advanceSegment() {
        currentIndex++;
        if (isFinalSegment()) {
            nextSwitchPosition = mediaPlayer.getDuration();
            atFinalSegment = true;
        } else {
            nextSwitchPosition = timings[currentIndex + 1];
            atFinalSegment = false;
        }
        highlightCurrentDua();
    }

    public void startSegmentTimer() {
        try {
            if (segmentTimer == null) {
                // Only one timer runs at a time. The countdown length just bounds how long ticks
                // keep coming, since onFinish does nothing.
                segmentTimer = new SegmentTimer(432000000L);
                segmentTimer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        playPauseButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);

    }

    @Override
    protected void bindViews() {
        super.bindViews();
        playPauseButton = findViewById(R.id.ivPlayPause);
        stopButton = findViewById(R.id.ivStop);
        shareButton = findViewById(R.id.ivShare);
        repeatButton = findViewById(R.id.ivRepeat);
        duaList = findViewById(R.id.recyclerView);
        loadingBar = findViewById(R.id.progressBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qunoot_dua;
    }


    @Override
    protected void initContent() {
        super.initContent();
        SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        duaList.setLayoutManager(layoutManager);
        duaList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        audioFileName = "dua_qunoot.mp3";
        // Loaded here, before startLoading, so the timings exist before any play or row tap.
        timings = getResources().getIntArray(R.array.dua_e_qunoot);
        translations = getResources().getStringArray(R.array.translationArray);
        startLoading();
    }


    @Override
    public void onItemClick(View view, int position) {
        // Row taps only seek while audio is playing; a paused or stopped player ignores them.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // The tapped row gets the same switch-point rule as advanceSegment, then the player
            // seeks to that row's start in timings.
            currentIndex = position;
            if (isFinalSegment()) {
                nextSwitchPosition = mediaPlayer.getDuration();
                atFinalSegment = true;
            } else {
                nextSwitchPosition = timings[currentIndex + 1];
                atFinalSegment = false;
            }
            highlightCurrentDua();
            mediaPlayer.pause();
            mediaPlayer.seekTo(timings[currentIndex]);
            mediaPlayer.start();
        }
    }

    protected boolean needsStoragePermission() {
        // True from API 23 onward, where writing to external storage needs a runtime grant.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_qunoot;
    }

    @Override
    public void onClick(View view) {
        if (view == playPauseButton) {
            togglePlayback();
        } else if (view == stopButton) {
            stopPlayback();
            if (duaAdapter != null) {
                duaAdapter.setSelectedIndex(RecyclerView.NO_POSITION);
                duaAdapter.notifyDataSetChanged();
            }
            // After a stop the highlight is cleared and the list scrolls back to the top.
            duaList.smoothScrollToPosition(0);
        } else if (view == repeatButton) {
            String message;
            if (repeatEnabled) {
                repeatEnabled = false;
                message = getString(R.string.repeat_off);
            } else {
                repeatEnabled = true;
                message = getString(R.string.repeat_on);
            }
            DuaUtils.showToast(message);
        } else if (view == shareButton) {
            if (!duaItems.isEmpty()) {
                DuaUtils.shareText(buildShareText(duaItems));
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Releasing first leaves mediaPlayer null, so togglePlayback builds a new player and
        // restarts at the first segment.
        stopPlayback();
        if (repeatEnabled) {
            togglePlayback();
        } else {
            // Without repeat the screen returns to the same idle state as the stop button.
            duaAdapter.setSelectedIndex(RecyclerView.NO_POSITION);
            duaAdapter.notifyDataSetChanged();
            duaList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always releases the player and cancels the timer, so playback never
        // continues in the background.
        stopPlayback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only a grant continues to the download; a denial shows a notice, and playback does
            // not start.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadAudioIfNeeded();
            } else {
                DialogUtils.showMessageDialog(
                        this,
                        getString(R.string.functionality_message),
                        getString(R.string.functionality_limited),
                        getString(android.R.string.ok),
                        false,
                        null
                );
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears any highlight left over from a session that onPause stopped.
        if (duaAdapter != null) {
            duaAdapter.setSelectedIndex(RecyclerView.NO_POSITION);
            duaAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Keeps the activity, target directory and zip path, so the download callbacks can still reach
     * them after the confirm dialog closes.
     */
    static class DownloadPromptListener implements DialogUtils.ConfirmListener {
        final QunootDuaActivity activity;
        final String dataDir;
        final File zipFile;

        DownloadPromptListener(QunootDuaActivity activity, String dataDir, File zipFile) {
            this.activity = activity;
            this.dataDir = dataDir;
            this.zipFile = zipFile;
        }

        @Override
        public void onConfirm() {
            // The download saves qunoot_audio.zip into dataDir, the same path
            // downloadAudioIfNeeded checks, so later runs reuse it.
            DownloadDialogFragment dialog = new DownloadDialogFragment(
                    activity.getString(R.string.lbl_download_file),
                    "https://downloads.example/islamic/audio_data/qunoot_audio.zip",
                    dataDir,
                    "qunoot_audio.zip",
                    new DownloadResultListener(this)
            );
            dialog.show(activity.getSupportFragmentManager(), "DOWNLOAD_FILE");
        }

        @Override
        public void onCancel() {
        }

        static class DownloadResultListener implements DownloadDialogFragment.DownloadCallback {
            final DownloadPromptListener promptListener;

            DownloadResultListener(DownloadPromptListener promptListener) {
                this.promptListener = promptListener;
            }


            /*extract zip after zip download*/
            @Override
            public void onDownloadSuccess(String path) {
                DownloadPromptListener prompt = promptListener;
                // Unpacks into the same directory where togglePlayback looks for the mp3, then
                // showResult starts playback.
                UnzipTask task = new UnzipTask(prompt.activity, prompt.zipFile.getAbsolutePath(),
                        prompt.dataDir + File.separator, this::showResult);
                task.execute();
            }

            @Override
            public void onDownloadError(String message) {
                DuaUtils.showToast(promptListener.activity.getString(R.string.error));
            }

            private void showResult(boolean success) {
                if (success) {
                    promptListener.activity.togglePlayback();
                } else {
                    DuaUtils.showToast(promptListener.activity.getString(R.string.error));
                }
            }
        }
    }

    private class TickCountDownTimer extends CountDownTimer {
        TickCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Fires every 10 ms. A paused player, or one already at the final segment, leaves
            // currentIndex unchanged.
            if (mediaPlayer.getCurrentPosition() >= nextSwitchPosition && mediaPlayer.isPlaying()) {
                if (!atFinalSegment) {
                    advanceSegment();
                }
            }
        }
    }

    private class SegmentTimer {
        private final TickCountDownTimer timer;

        SegmentTimer(long millisInFuture) {
            // The tick interval is fixed at 10 ms, which sets how closely segment switches follow
            // the timings.
            timer = new TickCountDownTimer(millisInFuture, 10L);
        }

        void start() {
            timer.start();
        }

        void cancel() {
            timer.cancel();
        }
    }

}
