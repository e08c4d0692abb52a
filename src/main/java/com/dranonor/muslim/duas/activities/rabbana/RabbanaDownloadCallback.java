/*
 * Handles the download dialog's result for the rabbana archive. It reads the activity, directory
 * and zip file from the DownloadConfirmListener that created it. A successful download is unpacked
 * with UnzipTask and playback is retried, and any failure shows the error toast.
 */
package com.dranonor.muslim.duas.activities.rabbana;

import android.util.Log;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.pdf.DownloadDialogFragment;
import com.dranonor.muslim.duas.pdf.UnzipTask;

import java.io.File;

class RabbanaDownloadCallback implements DownloadDialogFragment.DownloadCallback {
    final DownloadConfirmListener confirmListener;

    RabbanaDownloadCallback(DownloadConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The filePath passed in is not used. The download was saved under zipFile's name in destDir,
     * so zipFile is what gets unpacked.
     */
    @Override
    public void onDownloadSuccess(String filePath) {
        new UnzipTask(confirmListener.activity, confirmListener.zipFile.getAbsolutePath(),
                confirmListener.destDir + File.separator, (result) -> onUnzipResult(result)).execute();
    }

    @Override
    public void onDownloadError(String error) {
        DuaUtils.showToast(confirmListener.activity.getString(R.string.error));
    }

    /**
     * Calls playAudio, which picks the file for the page shown at the time the unzip finishes.
     */
    private void onUnzipResult(boolean result) {
        if (result) {
            Log.d("TAG", "file unzip completed");
            confirmListener.activity.playAudio();
        } else {
            DuaUtils.showToast(confirmListener.activity.getString(R.string.error));
        }
    }
}
