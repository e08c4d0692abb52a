/*
 * Downloads a file from url into directory/fileName while a dialog shows a progress bar and status
 * text, then reports the result through DownloadCallback. onCreateDialog inflates the view and
 * stores progressBar and statusText before it calls downloadFile, because the start, progress and
 * cancel listeners write to those fields. The id returned when the request starts is kept so the
 * Cancel button can stop that download. On completion the dialog is dismissed at once and the
 * listener gets the full path; on an error, or with no network, the dialog is dismissed after half
 * a second.
 */
package com.dranonor.muslim.duas.pdf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseDialogFragment;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.helper.NetworkUtils;

import java.util.Locale;

import downloader.DownloadError;
import downloader.DownloadRequest;
import downloader.Downloader;
import downloader.OnDownloadListener;
import downloader.Progress;

public class DownloadDialogFragment extends BaseDialogFragment {

    private final String title;
    private final String url;
    private final String directory;
    private final String fileName;
    private ProgressBar progressBar;
    private AppCompatTextView statusText;
    private int downloadId;
    private Dialog dialog;
    private final DownloadCallback listener;

    public DownloadDialogFragment(String title, String url, String directory, String fileName, DownloadCallback listener) {
        this.title = title;
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        this.listener = listener;
    }

    /** Only for the system's rebuild of the dialog, which BaseDialogFragment closes. */
    public DownloadDialogFragment() {
        this(null, null, null, null, null);
    }

    /**
     * Handler() binds to the calling thread's looper, so the dismissal runs 500 ms later, after
     * onCreateDialog has returned the dialog rather than while it is still being built.
     */
    private void dismissDelayed() {
        new Handler().postDelayed(this::dismissDialog, 500);
    }

    /**
     * With no network no request is built, so downloadId keeps its earlier value, 0 on a new
     * fragment.
     */
    private void downloadFile() {
        if (NetworkUtils.isNetworkAvailable(this.host)) {
            DownloadRequest request = Downloader.download(this.url, this.directory, this.fileName).build();
            request.setOnStartListener(this::onDownloadStart);
            request.setOnPauseListener(() -> {
            });
            request.setOnCancelListener(this::onDownloadCancelled);
            request.setOnProgressListener(this::onDownloadProgress);
            // start returns the id that onCancelClicked later passes to Downloader.cancel.
            this.downloadId = request.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    if (DownloadDialogFragment.this.dialog != null)
                        DownloadDialogFragment.this.dialog.dismiss();
                    // The path is joined with a single "/", so directory "downloads" and fileName
                    // "a.pdf" give "downloads/a.pdf".
                    DownloadDialogFragment.this.listener.onDownloadSuccess(DownloadDialogFragment.this.directory + "/" + DownloadDialogFragment.this.fileName);
                }

                @Override
                public void onError(DownloadError error) {
                    DownloadDialogFragment.this.dismissDelayed();
                    DownloadDialogFragment.this.listener.onDownloadError(error.getMessage());
                }
            });
        } else {
            this.dismissDelayed();
            DuaUtils.showToast("No internet connection found.");
        }
    }

    /**
     * Divides bytes by 1024 twice and keeps two decimals; Locale.ENGLISH keeps "." as the decimal
     * mark on every device, so 1572864 bytes gives "1.50Mb".
     */
    private static String formatFileSize(long size) {
        return String.format(Locale.ENGLISH, "%.2fMb", size / (1024d * 1024d));
    }

    /**
     * For example, formatProgress(524288, 2097152) gives "0.50Mb/2.00Mb".
     */
    public static String formatProgress(long current, long max) {
        return formatFileSize(current) + "/" + formatFileSize(max);
    }

    private void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    private void onDownloadStart() {
        this.progressBar.setIndeterminate(false);
    }

    private void onDownloadCancelled() {
        this.statusText.setText("Cancelled");
        this.downloadId = 0;
    }

    private void onDownloadProgress(Progress downloadStatus) {
        // Integer division truncates toward zero, so 999 of 1000 bytes shows 99 and the bar
        // reaches 100 only when every byte has arrived.
        long progress = downloadStatus.currentBytes * 100 / downloadStatus.totalBytes;
        this.progressBar.setProgress((int) progress);
        this.statusText.setText(formatProgress(downloadStatus.currentBytes, downloadStatus.totalBytes));
        this.progressBar.setIndeterminate(false);
    }

    private void onCancelClicked(DialogInterface dialogInterface, int which) {
        // The negative button also closes the AlertDialog; the "Cancelled" text is set only when
        // the downloader reports the cancel through onDownloadCancelled.
        Downloader.cancel(this.downloadId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.host);
        View dialogView = LayoutInflater.from(this.host).inflate(R.layout.dialog_download_file, null);
        this.progressBar = dialogView.findViewById(R.id.progressBar);
        this.statusText = dialogView.findViewById(R.id.tvStatus);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setTitle(this.title);
        alertDialogBuilder.setNegativeButton("Cancel", this::onCancelClicked);
        // The dialog is kept in a field so the completion callback and dismissDialog can close it
        // later.
        this.dialog = alertDialogBuilder.create();
        // The download starts here, so each time the dialog is created a new request is started.
        this.downloadFile();
        return this.dialog;
    }

    /**
     * onDownloadSuccess receives directory + "/" + fileName, and onDownloadError receives the
     * downloader's error message.
     */
    public interface DownloadCallback {
        void onDownloadSuccess(String path);

        void onDownloadError(String error);
    }
}
