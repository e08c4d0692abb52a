/*
 * Shows the ayahs of one of the four Quls and plays its recitation, highlighting each ayah as the
 * audio reaches it. initContent reads the chosen surah from AppPreferences, loads its timing data
 * and file name, and fetches the ayah rows on a background thread before handing them to the
 * adapter on the UI thread. Pressing play either starts a MediaPlayer on the unpacked audio file
 * or, if the file is absent, goes through the storage permission, unzip or download steps, which
 * end by calling togglePlayback again. A PlaybackTicker then compares the player position with
 * endTime and moves ayahIndex forward, while taps on a row also rewrite ayahIndex, endTime and
 * lastAyah.
 */
package com.dranonor.muslim.duas.activities.qul;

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
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.adapter.QulDetailAdapter;
import com.dranonor.muslim.duas.base.BaseToolbarActivity;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.dialogs.SingleChoiceDialogFragment;
import com.dranonor.muslim.duas.entity.QulDetailObject;
import com.dranonor.muslim.duas.entity.QulHomeObject;
import com.dranonor.muslim.duas.entity.QulTimingObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.pdf.UnzipTask;
import com.dranonor.muslim.duas.prefs.AppPreferences;
import com.dranonor.muslim.duas.view.SnappingLinearLayoutManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QulDetailActivity extends BaseToolbarActivity implements QulDetailAdapter.QulDetailClickListener, MediaPlayer.OnCompletionListener {

    /**
     * Requested under code 1, which is the code that onRequestPermissionsResult matches.
     */
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private AppCompatImageView playPauseButton;
    private AppCompatImageView stopButton;
    private AppCompatImageView repeatButton;
    private AppCompatImageView shareButton;

    private QulDetailAdapter adapter;

    /**
     * Starts empty and is replaced by the database result in loadDetails.
     */
    private List<QulDetailObject> details = new ArrayList<>();

    private String[] reciterNames;
    private String[] translationNames;

    /**
     * Playback state shared with the ticker: ayahIndex is the highlighted row, endTime is the
     * player position in milliseconds at which that row ends, and lastAyah stops further advancing
     * once the final ayah is reached.
     */
    private boolean repeatEnabled = false;
    private boolean lastAyah = false;
    private int ayahIndex = 0;
    private long endTime = 0;

    private MediaPlayer mediaPlayer;
    private PlaybackTicker progressTimer;

    private QulTimingObject timingObject;
    /**
     * Start positions in milliseconds, indexed by ayahIndex, as passed to seekTo in onItemClick.
     * The end of ayah i is taken as surahTimes[i + 1], so the array needs at least
     * getAyahCount(surahNumber) + 1 entries.
     */
    private int[] surahTimes;
    private String fileName;
    /**
     * Stays 1 until initContent reads the selected Qul's id; it then selects the title, timing
     * data and ayah count.
     */
    private int surahNumber = 1;

    /**
     * The adapter check covers calls made before showDetails has installed an adapter, while the
     * scroll happens either way.
     */
    private void scrollToCurrentAyah() {
        if (adapter != null) {
            adapter.setSelectedIndex(ayahIndex);
            adapter.notifyDataSetChanged();
        }
        recyclerView.smoothScrollToPosition(ayahIndex);
    }

    /**
     * Unpacks the archive when it is already on disk, otherwise asks the user to download it; both
     * paths call togglePlayback after a successful unzip.
     */
    private void prepareAudio() {
        String dir = DuaUtils.getFourQulDirectory();
        File file = new File(dir + File.separator + "4_qul_audio.zip");
        if (file.exists()) {
            Log.d("TAG", "file path is " + file);
            new UnzipTask(this, file.getAbsolutePath(), dir + File.separator, this::onUnzipFinished).execute();
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.download_data_message), getString(R.string.lbl_download_data),
                    getString(R.string.lbl_download), getString(R.string.cancel), new DownloadPromptListener(this, dir, file));
        }
    }

    private void onUnzipFinished(boolean isUnzipped) {
        if (isUnzipped) {
            togglePlayback();
        } else {
            DuaUtils.showToast(getString(R.string.error));
        }
    }

    /**
     * Runs on the thread started by startLoading, so the database query stays off the UI thread;
     * the view work is posted back with runOnUiThread.
     */
    private void loadDetails() {
        details = AppController.getInstance().getDatabase().getQulDetails(surahNumber);
        runOnUiThread(this::showDetails);
    }

    private void showDetails() {
        progressBar.setVisibility(View.GONE);
        adapter = new QulDetailAdapter(details, this);
        // No row is highlighted until playback starts.
        adapter.setSelectedIndex(RecyclerView.NO_POSITION);
        recyclerView.setAdapter(adapter);
    }

    private void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(this::loadDetails).start();
    }

    /**
     * With no player, an existing audio file starts playback from the first ayah plus the ticker,
     * and an absent file goes through requestStoragePermission to prepareAudio, whose unzip
     * callback calls back into this method. With a player, it flips between pause and resume and
     * swaps the button icon. It is package-private so DownloadResultListener can call it.
     */
    final void togglePlayback() {
        if (mediaPlayer == null) {
            String dir = DuaUtils.getFourQulDirectory();
            File file = new File(dir + File.separator + fileName);
            if (file.exists()) {
                startPlayback(file);
                // startPlayback sets mediaPlayer back to null when preparing fails, so the
                // highlight and ticker start only for a prepared player.
                if (mediaPlayer != null) {
                    scrollToCurrentAyah();
                    startTimer();
                }
            } else {
                requestStoragePermission();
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

    private void startPlayback(File file) {
        // Always restarts at the first ayah, whose end is the second entry of surahTimes.
        lastAyah = false;
        ayahIndex = 0;
        endTime = surahTimes[ayahIndex + 1];
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Completion drives onCompletion, which either repeats the track or resets the list.
            mediaPlayer.setOnCompletionListener(this);
            playPauseButton.setImageResource(R.drawable.icon_pause);
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            DuaUtils.showToast(getString(R.string.error));
        }
    }

    private void updateTitle() {
        // Any surah number other than 1 to 3 falls through to the fourth title.
        int titleId = surahNumber == 1 ? R.string.lbl_surrah_1 :
                surahNumber == 2 ? R.string.lbl_surrah_2 :
                        surahNumber == 3 ? R.string.lbl_surrah_3 :
                                R.string.lbl_surrah_4;
        setToolbarTitle(getString(titleId));
    }

    private String buildShareText(List<QulDetailObject> list) {
        // Index 0 shares Arabic only; 1 to 4 pick the English, Hindi, Indo and Malay getters, and
        // any other value the Urdu one. The default 1 applies when nothing has been saved.
        int transIndex = DuaUtils.getIntPref("qul_translation_index", 1);
        StringBuilder stringBuilder = new StringBuilder();
        for (QulDetailObject object : list) {
            stringBuilder.append(object.getAyahArabic()).append("\n");
            if (transIndex != 0) {
                String translation = transIndex == 1 ? object.getAyahTransEnglish() :
                        transIndex == 2 ? object.getAyahTransHindi() :
                                transIndex == 3 ? object.getAyahTransIndo() :
                                        transIndex == 4 ? object.getAyahTransMalay() : object.getAyahTransUrdu();
                stringBuilder.append(translation).append("\n");
            }
            stringBuilder.append("\n");
        }
        // Each ayah block ends with a blank line that trim removes for the last block; an empty
        // list gives an empty string.
        return stringBuilder.toString().trim();
    }

    /**
     * With no player only the icon is reset. The ticker is cancelled and cleared here because
     * startTimer builds a new timer only when progressTimer is null.
     */
    private void stopPlayback() {
        playPauseButton.setImageResource(R.drawable.icon_play);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        }
    }

    @Override
    protected void onTranslation() {
        // The saved index preselects the current choice in the dialog.
        int transIndex = DuaUtils.getIntPref("qul_translation_index", 1);
        new SingleChoiceDialogFragment("Qari_Index", getString(R.string.lbl_select_translation),
                transIndex, translationNames, this::onTranslationSelected)
                .show(getSupportFragmentManager(), "Qari_Index");
    }

    @Override
    protected void onReciter() {
        // Captured when the dialog opens so onReciterSelected can tell whether the choice actually
        // changed.
        final int reciterIndex = DuaUtils.getIntPref("qul_reciter_index", 0);
        new SingleChoiceDialogFragment("QUL_TRANSLATION", getString(R.string.lbl_select_reciter),
                reciterIndex, reciterNames, (key, which) -> onReciterSelected(reciterIndex, key, which))
                .show(getSupportFragmentManager(), "QUL_TRANSLATION");
    }

    /**
     * Saving the index and redrawing the rows is all that happens; playback keeps running.
     */
    private void onTranslationSelected(String key, int which) {
        DuaUtils.saveIntPref("qul_translation_index", which);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void onReciterSelected(int reciterIndex, String key, int which) {
        // Picking the same reciter again leaves playback alone. A different one stops the player
        // first, then saves the new index before calling getQulTiming and refreshes fileName and
        // surahTimes from its result.
        if (which != reciterIndex) {
            stopPlayback();
            if (adapter != null) {
                adapter.setSelectedIndex(RecyclerView.NO_POSITION);
                adapter.notifyDataSetChanged();
            }
            recyclerView.smoothScrollToPosition(0);
            DuaUtils.saveIntPref("qul_reciter_index", which);
            timingObject = DuaUtils.getQulTiming(this, surahNumber);
            surahTimes = timingObject.getSurrahTimeArray();
            fileName = timingObject.getFileName();
        }
    }

    public int getAyahCount(int surahIndex) {
        // ayah count of each of the four Quls, indexed from 1
        int[] surahAyahCount = new int[]{
                6, 4, 5, 6
        };
        // Throws ArrayIndexOutOfBoundsException for a surahIndex outside 1 to 4.
        return surahAyahCount[surahIndex - 1];
    }

    /**
     * For surah 2 the count is 4, so this becomes true once ayahIndex reaches 4.
     */
    public boolean isLastAyah() {
        return ayahIndex == getAyahCount(surahNumber);
    }

    /**
     * Called by the ticker once the position passes endTime. On the last ayah the end becomes the
     * whole track length and lastAyah stops further advancing; otherwise it becomes the next start
     * time. For example, moving from ayahIndex 1 to 2 in surah 1 sets endTime to surahTimes[3].
     */
    public void advanceAyah() {
        ayahIndex++;
        if (isLastAyah()) {
            endTime = mediaPlayer.getDuration();
            lastAyah = true;
        } else {
            endTime = surahTimes[ayahIndex + 1];
            lastAyah = false;
        }
        scrollToCurrentAyah();
    }

    public void startTimer() {
        try {
            // Only one ticker runs at a time, and stopPlayback clears it so the next start creates
            // a new one.
            if (progressTimer == null) {
                progressTimer = new PlaybackTicker(432 * 1000 * 1000);
                progressTimer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void setupListeners() {
        super.setupListeners();
        // onClick tells the four buttons apart by comparing the view instance.
        playPauseButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        playPauseButton = findViewById(R.id.ivPlayPause);
        stopButton = findViewById(R.id.ivStop);
        repeatButton = findViewById(R.id.ivRepeat);
        shareButton = findViewById(R.id.ivShare);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qul_detail;
    }

    @Override
    protected void initContent() {
        super.initContent();
        // Set by QulHomeActivity.openDetail before this activity is started.
        QulHomeObject object = AppPreferences.getSelectedQul();
        surahNumber = object.getId();
        SnappingLinearLayoutManager mLayoutManager = new SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        reciterNames = getResources().getStringArray(R.array.qulReciterArray);
        translationNames = getResources().getStringArray(R.array.qulTranslationArray);
        // Timing is loaded here before any play press, since togglePlayback and startPlayback read
        // fileName and surahTimes.
        timingObject = DuaUtils.getQulTiming(this, surahNumber);
        surahTimes = timingObject.getSurrahTimeArray();
        fileName = timingObject.getFileName();
        startLoading();
        updateTitle();
    }

    @Override
    public void onItemClick(View view, int index) {
        // Taps seek only while audio is playing; a paused or stopped player ignores them. endTime
        // is set before seeking so the ticker does not advance straight past the tapped ayah. For
        // example, tapping row 2 seeks to surahTimes[2] and ends at surahTimes[3].
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ayahIndex = index;
            if (isLastAyah()) {
                endTime = mediaPlayer.getDuration();
                lastAyah = true;
            } else {
                endTime = surahTimes[ayahIndex + 1];
                lastAyah = false;
            }

            Log.d("EndTime", "" + endTime);
            scrollToCurrentAyah();
            mediaPlayer.pause();
            mediaPlayer.seekTo(surahTimes[ayahIndex]);
            mediaPlayer.start();
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    protected boolean supportsRuntimePermissions() {
        // Runtime checks apply above LOLLIPOP_MR1, and older versions go straight to prepareAudio.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    private void requestStoragePermission() {
        if (supportsRuntimePermissions() && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        } else {
            prepareAudio();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == playPauseButton) {
            togglePlayback();
        } else if (view == stopButton) {
            stopPlayback();
            if (adapter != null) {
                adapter.setSelectedIndex(RecyclerView.NO_POSITION);
                adapter.notifyDataSetChanged();
            }
            recyclerView.smoothScrollToPosition(0);
        } else if (view == repeatButton) {
            // Only the flag changes here, and onCompletion reads it when the track ends.
            int messageId;
            if (repeatEnabled) {
                repeatEnabled = false;
                messageId = R.string.repeat_off;
            } else {
                repeatEnabled = true;
                messageId = R.string.repeat_on;
            }
            DuaUtils.showToast(getString(messageId));
        } else if (view == shareButton) {
            // Shares every loaded ayah, not just the highlighted one.
            DuaUtils.shareText(buildShareText(details));
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released first, so togglePlayback sees null and restarts from the first
        // ayah when repeat is on.
        stopPlayback();
        if (repeatEnabled) {
            togglePlayback();
        } else {
            adapter.setSelectedIndex(RecyclerView.NO_POSITION);
            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback and the ticker do not continue after leaving the screen.
        stopPlayback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // On a denial the user sees only a message, and nothing is unzipped or downloaded.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    prepareAudio();
                } else {
                    DialogUtils.showMessageDialog(this, getString(R.string.functionality_message),
                            getString(R.string.functionality_limited), getString(android.R.string.ok), false, null);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRestart();
    }

    /**
     * Wraps a countdown timer that fires every 10 ms, giving the activity a single start and
     * cancel handle.
     */
    private class PlaybackTicker {
        private final EndOfAyahTimer ticker;
        PlaybackTicker(long duration) {
            ticker = new EndOfAyahTimer(duration, 10);
        }
        void start() {
            ticker.start();
        }
        void cancel() {
            ticker.cancel();
        }

        // Moves the highlight to the next ayah once playback passes the current ayah's end time
        private class EndOfAyahTimer extends CountDownTimer {

            EndOfAyahTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // mediaPlayer is read on every tick, which is why stopPlayback cancels the ticker
                // whenever it releases the player.
                int currentTime = mediaPlayer.getCurrentPosition();

                // Advances only while playing, so a paused player keeps its highlight, and never
                // past the final ayah.
                if (currentTime >= endTime && mediaPlayer.isPlaying() && !lastAyah) {
                    advanceAyah();
                }
            }

            @Override
            public void onFinish() {
            }
        }
    }
}
