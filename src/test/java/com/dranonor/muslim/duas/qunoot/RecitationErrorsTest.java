/*
 * Robolectric tests of the error paths, each looping over the Qunoot and Kursi screens with a
 * flag. The cases are a refused storage permission, a failed download, a broken zip and an audio
 * file the player cannot read. open resets toasts and waits for rows before any tap, and the waits
 * then poll for the error toast because downloads and unpacking run in the background.
 */
package com.dranonor.muslim.duas.qunoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.kursi.KursiListActivity;
import com.dranonor.muslim.duas.activities.qunoot.QunootDuaActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The error paths of both recitation screens, each of which has its own copy of the flow. */
@RunWith(RobolectricTestRunner.class)
public class RecitationErrorsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The toast text that every failure path is expected to show.
     */
    private final String error = app.getString(R.string.error);

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    private AppCompatActivity open(boolean qunoot) throws Exception {
        // Clears toasts so that a toast left from the previous loop pass cannot satisfy a wait.
        ShadowToast.reset();
        Class<? extends AppCompatActivity> screen = qunoot ? QunootDuaActivity.class : KursiListActivity.class;
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return activity;
    }

    /** Play with no audio and no zip: the confirm dialog, then its Download button. */
    private void playAndConfirmDownload(AppCompatActivity activity) {
        activity.findViewById(R.id.ivPlayPause).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.download_data_message), shadowOf(confirm).getMessage().toString());
        // Pressing the positive button starts the download, and the idle runs the work that the
        // click posts.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedStoragePermissionExplainsTheLimit() throws Exception {
        for (boolean qunoot : new boolean[]{true, false}) {
            AppCompatActivity activity = open(qunoot);
            // Without a grant, play asks for WRITE_EXTERNAL_STORAGE, the one permission checked
            // below.
            activity.findViewById(R.id.ivPlayPause).performClick();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // Robolectric shows no prompt, so the test delivers the denial by calling the result
            // method itself.
            activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.functionality_message), shadowOf(dialog).getMessage().toString());
        }
    }

    @Test
    public void aFailedDownloadIsReported() throws Exception {
        Recitation.grantStorage(app);
        for (boolean qunoot : new boolean[]{true, false}) {
            // the .example host cannot be reached
            playAndConfirmDownload(open(qunoot));
            TestSupport.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aFailedUnzipIsReportedAndNothingPlays() throws Exception {
        Recitation.grantStorage(app);
        for (boolean qunoot : new boolean[]{true, false}) {
            String dir = qunoot ? DuaUtils.getDuaQunootDirectory() : DuaUtils.getAyatulKursiDirectory();
            // Each screen's own zip name is filled with text that is not a zip, so play finds an
            // archive and then fails to unpack it.
            try (FileOutputStream out = new FileOutputStream(new File(dir, qunoot ? "qunoot_audio.zip" : "ayatul_kursi_2.zip"))) {
                out.write("not a zip".getBytes());
            }
            AppCompatActivity activity = open(qunoot);
            activity.findViewById(R.id.ivPlayPause).performClick();
            TestSupport.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
            // The failed unzip leaves the player unset on both screens.
            assertNull(qunoot ? ((QunootDuaActivity) activity).mediaPlayer : ((KursiListActivity) activity).mediaPlayer);
        }
    }

    @Test
    public void anUnreadableAudioFileIsReportedAndPlayCanBeTappedAgain() throws Exception {
        File mp3 = new File(DuaUtils.getDuaQunootDirectory(), "dua_qunoot.mp3");
        // An existing empty mp3 skips the download and unzip steps, and the registered IOException
        // makes opening it fail.
        new FileOutputStream(mp3).close();
        ShadowMediaPlayer.addException(DataSource.toDataSource(mp3.getAbsolutePath()), new IOException("unreadable"));
        QunootDuaActivity activity = (QunootDuaActivity) open(true);
        // A second tap gives the same toast and leaves the player null, so the first failure did
        // not leave play stuck.
        for (int tap = 0; tap < 2; tap++) {
            ShadowToast.reset();
            activity.findViewById(R.id.ivPlayPause).performClick();
            assertEquals(error, ShadowToast.getTextOfLatestToast());
            assertNull(activity.mediaPlayer);
        }
        Recitation.advance(5000);   // no timer moves a highlight
        // -1 means no row is highlighted.
        assertEquals(-1, Recitation.highlighted(activity.findViewById(R.id.recyclerView)));
    }
}
