/*
 * Offers to download the zipped audio when the user confirms the prompt raised by
 * QulDetailActivity.prepareAudio. Confirming opens a DownloadDialogFragment that saves the archive
 * as 4_qul_audio.zip in the given directory. The outcome goes to a DownloadResultListener, which
 * reads activity, directory and file back through this listener.
 */
package com.dranonor.muslim.duas.activities.qul;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.pdf.DownloadDialogFragment;

import java.io.File;

class DownloadPromptListener implements DialogUtils.ConfirmListener {
    final QulDetailActivity activity;
    final String directory;
    final File file;

    DownloadPromptListener(QulDetailActivity activity, String directory, File file) {
        this.activity = activity;
        this.directory = directory;
        this.file = file;
    }

    @Override
    public void onConfirm() {
        DownloadDialogFragment dialogFragment = new DownloadDialogFragment(
                activity.getString(R.string.lbl_download_file),
                "https://files.example/islamic/audio_data/4_qul_audio.zip",
                this.directory,
                "4_qul_audio.zip",
                new DownloadResultListener(this));
        dialogFragment.show(
                activity.getSupportFragmentManager(), "DOWNLOAD_FILE");
    }

    /**
     * Declining does nothing, so playback simply does not start.
     */
    @Override
    public void onCancel() {
    }
}
