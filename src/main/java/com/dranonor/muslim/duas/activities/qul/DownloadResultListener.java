/*
 * Receives the result of the audio download and, on success, unzips the archive into the four Qul
 * directory and then starts playback on the activity; a download or unzip failure ends in an error
 * toast instead.
 */
package com.dranonor.muslim.duas.activities.qul;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.pdf.UnzipTask;
import com.dranonor.muslim.duas.pdf.DownloadDialogFragment;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.io.File;

class DownloadResultListener implements DownloadDialogFragment.DownloadCallback {
    final DownloadPromptListener promptListener;

    DownloadResultListener(DownloadPromptListener promptListener) {
        this.promptListener = promptListener;
    }

    private void onUnzipFinished(boolean isUnzipped) {
        if (isUnzipped) {
            this.promptListener.activity.togglePlayback();
        } else {
            DuaUtils.showToast(promptListener.activity.getString(R.string.error));
        }
    }

    @Override
    public void onDownloadError(String error) {
        DuaUtils.showToast(this.promptListener.activity.getString(R.string.error));
    }

    @Override
    public void onDownloadSuccess(String filePath) {

        // Unzips the file held by the prompt listener rather than filePath, so this relies on the
        // download having been saved as 4_qul_audio.zip inside directory, which is the same path.
        new UnzipTask(this.promptListener.activity, this.promptListener.file.getAbsolutePath(), this.promptListener.directory + File.separator, this::onUnzipFinished).execute();
    }
}
