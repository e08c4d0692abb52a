/*
 * Shows the entries loaded from the database in a list and plays one reciter's audio for them,
 * highlighting the row being recited by comparing the player position with a table of start
 * offsets. Pressing play goes to togglePlayPause. If the audio file is missing, the path runs
 * through the permission check to ensureAudioData, which unzips the archive (downloading it first
 * if needed) and then calls togglePlayPause again. While audio plays, a PlaybackTimer ticks every
 * 10 ms and calls advanceAyah when the position passes nextPositionMs; row clicks seek within the
 * track. The shared state is mediaPlayer, ayahIndex, nextPositionMs, reachedLastAyah and
 * ayahOffsets. stopPlayback releases the player and the timer, and selectReciter must have filled
 * the offsets before playback starts.
 */
package com.dranonor.muslim.duas.activities.kursi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.KursiListAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.SingleChoiceDialogFragment;
import com.dranonor.muslim.duas.entity.KursiListObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.pdf.DownloadDialogFragment;
import com.dranonor.muslim.duas.pdf.UnzipTask;
import com.dranonor.muslim.duas.view.SnappingLinearLayoutManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KursiListActivity extends BaseToolbarActivity implements KursiListAdapter.KursiListClickListener, MediaPlayer.OnCompletionListener {

    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Null whenever no track is loaded; togglePlayPause uses null to decide whether to build a new
     * player, and stopPlayback always releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;

    private String[] reciterNames;
    private String[] translationNames;

    private KursiListAdapter adapter;
    private List<KursiListObject> kursiList = new ArrayList<>();
    private AppCompatImageView playPauseButton;
    private AppCompatImageView stopButton;
    private AppCompatImageView repeatButton;
    private AppCompatImageView shareButton;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private PlaybackTimer timer;

    /**
     * Index of the highlighted row, which is also its index into ayahOffsets.
     */
    private int ayahIndex = 0;
    /**
     * Player position at which the current row ends and the next begins; once the last row is
     * reached it holds the track duration.
     */
    private long nextPositionMs = 0;
    /**
     * Set while the last row is highlighted, so the timer stops advancing until playback
     * completes.
     */
    private boolean reachedLastAyah = false;

    private String reciterFileName = "";
    /**
     * Start positions in milliseconds for each row of the current reciter's file, read from an int
     * array resource by selectReciter; entry i is where row i starts, so entry i + 1 is where it
     * ends.
     */
    private int[] ayahOffsets;

    private boolean repeatEnabled = false;

    /**
     * Wraps a CountDownTimer so it can be started and cancelled; startTimer only builds one when
     * the field is null and stopPlayback cancels and clears it, so at most one ticks at a time.
     */
    private class PlaybackTimer {
        private final TickTimer tickTimer;

        PlaybackTimer(long millis) {
            // A 10 ms tick interval means a row change is noticed at most about one tick after its
            // boundary.
            tickTimer = new TickTimer(millis, 10);
        }

        void start() {
            tickTimer.start();
        }

        void stop() {
            tickTimer.cancel();
        }

        private class TickTimer extends CountDownTimer {
            TickTimer(long millis, long countDownInterval) {
                super(millis, countDownInterval);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long current = mediaPlayer.getCurrentPosition();
                // The isPlaying check keeps a paused track from advancing. Example: with offsets
                // {0, 5000, 9000, ...}, index 0 and a boundary of 5000, the first tick at or past
                // 5000 ms moves to index 1, and the new boundary becomes offsets[2] = 9000.
                if (current >= nextPositionMs && mediaPlayer.isPlaying()) {
                    if (!reachedLastAyah) {
                        // Move to next AYAH
                        advanceAyah();
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        }
    }

    /**
     * Reaching index 10 marks the last row, whose end is taken from the track duration instead of
     * the offset table.
     */
    public boolean isLastAyah() {
        return ayahIndex == 10;
    }

    /**
     * Moves the highlight one row forward and computes the next boundary the same way onItemClick
     * does, then redraws and scrolls the list.
     */
    public void advanceAyah() {
        ayahIndex++;
        if (isLastAyah()) {
            nextPositionMs = mediaPlayer.getDuration();
            reachedLastAyah = true;
        } else {
            nextPositionMs = ayahOffsets[ayahIndex + 1];
            reachedLastAyah = false;
        }

        refreshHighlight();
    }

    /**
     * Acts only while audio is playing; clicks when paused or stopped do nothing. Clicking row 3,
     * for example, seeks to offsets[3] and sets the boundary to offsets[4], so the timer continues
     * from that row.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ayahIndex = position;
            if (isLastAyah()) {
                nextPositionMs = mediaPlayer.getDuration();
                reachedLastAyah = true;
            } else {
                nextPositionMs = ayahOffsets[ayahIndex + 1];
                reachedLastAyah = false;
            }

            refreshHighlight();

            int startTime = ayahOffsets[ayahIndex];

            // Pausing before the seek and starting afterwards resumes playback from the clicked
            // row's offset.
            mediaPlayer.pause();
            mediaPlayer.seekTo(startTime);
            mediaPlayer.start();
        }
    }

    /**
     * The adapter is null until the background load finishes; the scroll still runs in that case.
     */
    private void refreshHighlight() {
        if (adapter != null) {
            adapter.setSelectedPosition(ayahIndex);
            adapter.notifyDataSetChanged();
        }
        recyclerView.smoothScrollToPosition(ayahIndex);
    }

    /**
     * Runtime permissions only exist above API 22, so older devices skip the request and go
     * straight to ensureAudioData.
     */
    protected boolean needsStoragePermission() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        playPauseButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        playPauseButton = findViewById(R.id.ivPlayPause);
        stopButton = findViewById(R.id.ivStop);
        repeatButton = findViewById(R.id.ivRepeat);
        shareButton = findViewById(R.id.ivShare);

        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kursi_list;
    }

    @Override
    protected void initContent() {
        super.initContent();

        SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        reciterNames = getResources().getStringArray(R.array.kursi_reciter_array);
        translationNames = getResources().getStringArray(R.array.translationArray);

        // Runs before loading so reciterFileName and ayahOffsets are set before any playback can
        // start.
        selectReciter();

        loadInBackground();
    }

    @Override
    protected int getTitleResId() {
        return R.string.ayatul_kursi_translation;
    }

    @Override
    public void onClick(View v) {
        if (v == playPauseButton) {
            togglePlayPause();
        } else if (v == stopButton) {
            // Stop also clears the highlight and scrolls to the top; views not handled here are
            // passed to the base class.
            stopPlayback();
            if (adapter != null) {
                adapter.setSelectedPosition(RecyclerView.NO_POSITION);
                adapter.notifyDataSetChanged();
            }
            recyclerView.smoothScrollToPosition(0);
        } else if (v == repeatButton) {
            if (repeatEnabled) {
                repeatEnabled = false;
                DuaUtils.showToast(getString(R.string.repeat_off));
            } else {
                repeatEnabled = true;
                DuaUtils.showToast(getString(R.string.repeat_on));
            }
        } else if (v == shareButton) {
            // Skipped on an empty list because buildShareText removes the first element.
            if (!kursiList.isEmpty()) {
                DuaUtils.shareText(buildShareText(kursiList));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // stopPlayback leaves mediaPlayer null, so with repeat on togglePlayPause builds a fresh
        // player and starts again from row 0.
        stopPlayback();
        if (repeatEnabled) togglePlayPause();
        else {
            adapter.setSelectedPosition(RecyclerView.NO_POSITION);
            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the player here means that after returning, play starts the track from the
        // beginning.
        stopPlayback();
    }

    /**
     * Resets the index to 0 and the boundary to offsets[1] before building the player; prepare
     * runs synchronously. On an IOException the player is released and nulled, so togglePlayPause
     * skips the highlight and the timer.
     */
    private void startPlayback(File file) {
        reachedLastAyah = false;
        ayahIndex = 0;
        nextPositionMs = ayahOffsets[ayahIndex + 1];
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(this);
            playPauseButton.setImageResource(R.drawable.icon_pause);
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            DuaUtils.showToast(getString(R.string.error));
        }
    }

    /**
     * On success togglePlayPause runs again, now finds the extracted file and starts playback.
     */
    private void onUnzipFinished(boolean success) {
        if (success) togglePlayPause();
        else DuaUtils.showToast(getString(R.string.error));
    }

    /**
     * If the archive is already in the directory it is only unzipped; otherwise the user is asked
     * to confirm, and the file is downloaded into that directory under the same name and then
     * unzipped. Cancelling, or a download error, leaves nothing to play.
     */
    private void ensureAudioData() {
        final String extractedFolderPath = DuaUtils.getAyatulKursiDirectory();
        final File zipArchive = new File(extractedFolderPath + File.separator + "ayatul_kursi_2.zip");
        if (zipArchive.exists()) {
            Log.d("TAG", "file path is " + zipArchive);
            new UnzipTask(this,
                    zipArchive.getAbsolutePath(),
                    extractedFolderPath + File.separator,
                    this::onUnzipFinished).execute();
        } else {
            DialogUtils.ConfirmListener listener = new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    DownloadDialogFragment.DownloadCallback callback = new DownloadDialogFragment.DownloadCallback() {
                        @Override
                        public void onDownloadSuccess(String downloaded) {
                            new UnzipTask(KursiListActivity.this,
                                    zipArchive.getAbsolutePath(),
                                    extractedFolderPath + File.separator,
                                    KursiListActivity.this::onUnzipFinished).execute();
                        }

                        @Override
                        public void onDownloadError(String errorMessage) {
                            DuaUtils.showToast(getString(R.string.error));
                        }
                    };
                    new DownloadDialogFragment(getString(R.string.lbl_download_file),
                            "https://downloads.example/islamic/audio_data/ayatul_kursi_2.zip",
                            extractedFolderPath,
                            "ayatul_kursi_2.zip",
                            callback).show(getSupportFragmentManager(), "DOWNLOAD_FILE");
                }

                @Override
                public void onCancel() {
                }
            };
            String title = getString(R.string.lbl_download_data);
            String message = getString(R.string.download_data_message);
            String positive = getString(R.string.lbl_download);
            String negative = getString(R.string.cancel);
            DialogUtils.showConfirmDialog(this, message, title, positive, negative, listener);
        }
    }

    private void checkStoragePermission() {
        if (needsStoragePermission()) {
            int permissionStorageCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionStorageCheck != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the one that onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this,
                        storagePermissions,
                        1);
            } else ensureAudioData();
        } else ensureAudioData();
    }

    /**
     * Runs on a worker thread and replaces kursiList, then passes control to the UI thread because
     * views may only be touched there.
     */
    private void loadKursiList() {
        kursiList = AppController.getInstance().getDatabase().getKursiList();
        runOnUiThread(this::showList);
    }

    private void showList() {
        progressBar.setVisibility(View.GONE);
        // Each load builds a new adapter starting with no row selected.
        adapter = new KursiListAdapter(kursiList, this);
        adapter.setSelectedPosition(RecyclerView.NO_POSITION);
        recyclerView.setAdapter(adapter);
    }

    /**
     * prevReciter is the preference at the time the dialog opened, so choosing the same reciter
     * does nothing. A different choice stops playback, clears the highlight, saves the index and
     * reloads the file name and offsets, so the next play uses the new file.
     */
    private void onReciterSelected(int prevReciter, String key, int reciterIndex) {
        if (prevReciter != reciterIndex) {
            stopPlayback();
            if (adapter != null) {
                adapter.setSelectedPosition(RecyclerView.NO_POSITION);
                adapter.notifyDataSetChanged();
            }
            recyclerView.smoothScrollToPosition(0);
            DuaUtils.saveIntPref("kursi_reciter_index", reciterIndex);
            selectReciter();
        }
    }

    private void onTranslationSelected(String key, int translationIndex) {
        // The saved index is also read by buildShareText, so it affects shared text as well as the
        // redrawn rows.
        DuaUtils.saveIntPref("kursi_translation_index", translationIndex);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void selectReciter() {
        // Preference 1, which is also the default, picks the first file and offsets; any other
        // value picks the second.
        int pref = DuaUtils.getIntPref("kursi_reciter_index", 1);
        if (pref == 1) {
            reciterFileName = "reciter_1.mp3";
            ayahOffsets = getResources().getIntArray(R.array.kursi_reciter_1);
        } else {
            reciterFileName = "reciter_2.mp3";
            ayahOffsets = getResources().getIntArray(R.array.kursi_reciter_2);
        }
    }

    private void loadInBackground() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(this::loadKursiList).start();
    }

    /**
     * Handles three states: with no player, it starts from the file or fetches the data first;
     * while playing, it pauses; while paused, it resumes. The highlight and timer only start when
     * a new player was created successfully.
     */
    final void togglePlayPause() {
        if (mediaPlayer == null) {
            String extractedFolderPath = DuaUtils.getAyatulKursiDirectory();
            File file = new File(extractedFolderPath + File.separator + reciterFileName);
            if (file.exists()) {
                startPlayback(file);
                if (mediaPlayer != null) {
                    refreshHighlight();
                    startTimer();
                }
            } else checkStoragePermission();
        } else if (mediaPlayer.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.icon_play);
            mediaPlayer.pause();
        } else {
            playPauseButton.setImageResource(R.drawable.icon_pause);
            mediaPlayer.start();
        }
    }

    private void stopPlayback() {
        // The icon is reset even when no player exists; the timer is only stopped inside the
        // non-null branch.
        playPauseButton.setImageResource(R.drawable.icon_play);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if(timer != null){
                timer.stop();
                timer = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty result array, as when the request is cancelled, is treated as a denial
                // and shows the limited-functionality message; other request codes are ignored.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    ensureAudioData();
                else DialogUtils.showMessageDialog(this,
                        getString(R.string.functionality_message),
                        getString(R.string.functionality_limited),
                        getString(android.R.string.ok),
                        false,
                        null);
                break;
            }
        }
    }

    @Override
    protected void onReciter() {
        // The current preference is captured in the lambda so onReciterSelected can compare the
        // old and new choices.
        int pref = DuaUtils.getIntPref("kursi_reciter_index", 1);
        new SingleChoiceDialogFragment("Kursi_Reciter",
                getString(R.string.lbl_select_reciter),
                pref,
                reciterNames,
                (key, reciterIndex) -> onReciterSelected(pref, key, reciterIndex)
        ).show(getSupportFragmentManager(), "Kursi_Reciter");
    }

    @Override
    protected void onTranslation() {
        int pref = DuaUtils.getIntPref("kursi_translation_index", 1);
        new SingleChoiceDialogFragment("Qari_Index",
                getString(R.string.lbl_select_translation),
                pref,
                translationNames,
                this::onTranslationSelected).show(getSupportFragmentManager(), "Qari_Index");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onPause has already released the player, so no row is being played and the highlight is
        // cleared.
        if (adapter != null) {
            adapter.setSelectedPosition(RecyclerView.NO_POSITION);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a timer only when none exists, so repeated calls do not stack tickers; exceptions
     * are only logged.
     */
    public void startTimer() {
        try {
            if (timer == null) {
                timer = new PlaybackTimer(432000000L);
                timer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on a copy so removing the first entry leaves the displayed list untouched. Translation
     * preference 0 gives the Arabic text only; 1 adds getAyatulKursiEngTranslation and
     * getAyatulKursiUrduTranslation; 2 adds only the first of these; any other value adds only the
     * second. trim drops the trailing blank lines.
     */
    public String buildShareText(List<KursiListObject> kursiList) {
        ArrayList<KursiListObject> kursiCopy = new ArrayList<>(kursiList);
        kursiCopy.remove(0);
        StringBuilder builder = new StringBuilder();
        int translation = DuaUtils.getIntPref("kursi_translation_index", 1);
        for (KursiListObject object : kursiCopy) {
            builder.append(object.getAyatulKursiArabic()).append("\n");
            if (translation != 0) {
                String translationString;
                if (translation == 1) {
                    builder.append(object.getAyatulKursiEngTranslation()).append("\n");
                    translationString = object.getAyatulKursiUrduTranslation();
                } else if (translation == 2) {
                    translationString = object.getAyatulKursiEngTranslation();
                } else translationString = object.getAyatulKursiUrduTranslation();
                builder.append(translationString).append("\n").append("\n");
            }
        }
        return builder.toString().trim();
    }
}
