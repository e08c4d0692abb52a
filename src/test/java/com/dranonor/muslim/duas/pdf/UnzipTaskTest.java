/*
 * Robolectric tests for UnzipTask. They build an archive in the app's files directory, run the
 * task with a destination path that ends in a separator, and wait for its Boolean callback. A null
 * result means the task has not reported yet. One test checks extraction, skipping and deletion of
 * the archive on success, and the other checks that a bad archive is reported and kept.
 */
package com.dranonor.muslim.duas.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dranonor.muslim.duas.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** UnzipTask unpacks into the folder, deletes the archive and reports; a broken archive reports false. */
@RunWith(RobolectricTestRunner.class)
public class UnzipTaskTest {

    private Activity activity;
    private File base;
    private Boolean result;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        base = activity.getFilesDir();
    }

    /**
     * The destination is passed as a string that ends in the separator, and the helper returns
     * only once result has been set.
     */
    private void unzip(File zip, File dest) throws Exception {
        new UnzipTask(activity, zip.getPath(), dest.getPath() + File.separator, ok -> result = ok).execute();
        TestSupport.waitFor(() -> result != null);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void unpacksFilesAndFoldersAndSkipsEntriesLeadingOutside() throws Exception {
        File zip = new File(base, "audio.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entries cover a directory entry, a file under it, a top-level file, a "../" path
            // that would resolve into base, and a file whose folder has no entry of its own.
            for (String[] entry : new String[][]{{"reciter/", null}, {"reciter/falaq.mp3", "falaq"},
                    {"nas.mp3", "nas"}, {"../outside.mp3", "outside"}, {"surah/ikhlas.mp3", "ikhlas"}}) {
                out.putNextEntry(new ZipEntry(entry[0]));
                if (entry[1] != null) out.write(entry[1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File dest = new File(base, "audio");
        unzip(zip, dest);
        assertTrue(result);
        assertEquals("falaq", read(new File(dest, "reciter/falaq.mp3")));
        assertEquals("nas", read(new File(dest, "nas.mp3")));
        // a file in a folder the archive has no entry for
        assertEquals("ikhlas", read(new File(dest, "surah/ikhlas.mp3")));
        // "../outside.mp3" resolved from base/audio would land at base/outside.mp3, so its absence
        // shows the entry was skipped.
        assertFalse(new File(base, "outside.mp3").exists());
        // A successful unpack removes the archive.
        assertFalse(zip.exists());
    }

    @Test
    public void aBrokenArchiveReportsFalseAndIsKept() throws Exception {
        File zip = new File(base, "broken.zip");
        // Plain text with a .zip name makes the unpack fail, and the archive should then stay in
        // place.
        Files.write(zip.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        unzip(zip, new File(base, "audio"));
        assertFalse(result);
        assertTrue(zip.exists());
    }
}
