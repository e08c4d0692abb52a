/*
 * Extracts a zip archive into destDir in the background, showing a horizontal progress dialog, and
 * reports a boolean through UnzipCallback. The constructor creates destDir. doInBackground opens
 * the archive with ZipFile only to count its entries, then streams it with ZipInputStream,
 * creating directories and writing files. It publishes a percentage as a string, which
 * onProgressUpdate parses on the UI thread. After a full pass the archive is deleted; an exception
 * before that leaves success false and the archive in place.
 */
package com.dranonor.muslim.duas.pdf;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class UnzipTask extends AsyncTask<Void, String, Void> {

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final String zipPath;
    private final String destDir;
    private final UnzipCallback listener;
    private boolean success;
    private ProgressDialog progressDialog;
    private int filesExtracted = 0;

    public UnzipTask(Context context, String zipPath, String destDir, UnzipCallback listener) {
        this.context = context;
        this.zipPath = zipPath;
        this.destDir = destDir;
        this.listener = listener;
        this.success = false;
        this.ensureDirectory("");
    }

    /**
     * path is appended directly to destDir, so destDir must end with a separator: "/x/out/" plus
     * "img/" gives "/x/out/img/".
     */
    private void ensureDirectory(String path) {
        File directory = new File(this.destDir + path);
        if (!directory.isDirectory()) Log.e("TAG", "" + directory.mkdirs());
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // ZipFile is opened here only to read the entry count, and it is closed before the
            // stream pass.
            ZipFile zipFile = new ZipFile(this.zipPath);
            int entryCount = zipFile.size();
            zipFile.close();
            FileInputStream fis = new FileInputStream(this.zipPath);
            ZipInputStream zis = new ZipInputStream(fis);
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                Log.v("TAG", "Unzipping " + ze.getName());
                if (ze.isDirectory()) {
                    this.ensureDirectory(ze.getName());
                } else {
                    File outFile = new File(this.destDir + ze.getName());
                    // skip entries whose path would lead outside the target directory
                    if (!outFile.getCanonicalPath().startsWith(new File(this.destDir).getCanonicalPath() + File.separator)) {
                        // Adding the separator to the canonical target keeps a sibling such as
                        // "out2" from passing the prefix test for "out". Skipped entries are not
                        // counted in filesExtracted.
                        Log.e("TAG", "Skipping " + ze.getName());
                        continue;
                    }
                    this.filesExtracted++;
                    // The total counts every entry, including directories and skipped files, so
                    // the 3rd file of 12 entries shows 300 / 12 = 25.
                    this.publishProgress(((this.filesExtracted * 100) / entryCount) + "");
                    // an entry may name a folder the archive has no entry for
                    outFile.getParentFile().mkdirs();
                    FileOutputStream fout = new FileOutputStream(outFile);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies the current entry in 8 KB chunks; read returns -1 at the end of this
                    // entry, not at the end of the archive.
                    while ((len = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, len);
                    }
                    zis.closeEntry();
                    fout.close();
                }
            }
            zis.close();
            this.success = true;

            File file = new File(this.zipPath);
            // The archive is deleted only after every entry has been read without an exception.
            if (file.exists()) Log.d("TAG", "" + file.delete());

        } catch (Exception ex) {
            this.success = false;
            Log.e("TAG", "unzip", ex);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.progressDialog.cancel();
        this.listener.onUnzipFinished(this.success);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // The value is the percentage string published from doInBackground, already in the 0 to
        // 100 range set by setMax.
        this.progressDialog.setProgress(Integer.parseInt(values[0]));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage("Unzipping files. Please wait...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    public interface UnzipCallback {
        void onUnzipFinished(boolean isUnzipped);
    }
}
