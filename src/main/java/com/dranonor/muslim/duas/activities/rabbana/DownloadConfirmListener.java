/*
 * Shows a download confirmation for the rabbana audio archive and, on confirm, opens a download
 * dialog whose result goes to RabbanaDownloadCallback. The fields are package-private so that
 * callback can reach the activity, target directory and archive file.
 */
package com.dranonor.muslim.duas.activities.rabbana;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.pdf.DownloadDialogFragment;

import java.io.File;

class DownloadConfirmListener implements DialogUtils.ConfirmListener {
    final RabbanaDetailActivity activity;
    final String destDir;
    final File zipFile;

    DownloadConfirmListener(RabbanaDetailActivity activity, String destDir, File zipFile) {
        this.activity = activity;
        this.destDir = destDir;
        this.zipFile = zipFile;
    }

    @Override
    public void onCancel() {
    }

    /**
     * Saves the archive as 40_rabbanas.zip in destDir, the same name the activity gave zipFile, so
     * the callback can unzip zipFile after success.
     */
    @Override
    public void onConfirm() {
        new DownloadDialogFragment(activity.getString(R.string.lbl_download_file), "https://downloads.example/islamic/muslim_duas/40_rabbanas.zip",
                destDir, "40_rabbanas.zip", new RabbanaDownloadCallback(this)).show(activity.getSupportFragmentManager(), "DOWNLOAD_FILE");
    }
}
