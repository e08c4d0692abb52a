/*
 * Drives the two failure paths of recitation playback on Robolectric activities. One is a play
 * press with no zip present, which asks to download and ends in an error toast. The other is a
 * denied storage permission followed by an unreadable zip. Each test starts from a reset database,
 * and every case ends by checking that no media player was created.
 */
package com.dranonor.muslim.duas.recitations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.kalma.KalmaDetailActivity;
import com.dranonor.muslim.duas.activities.qul.QulDetailActivity;
import com.dranonor.muslim.duas.activities.rabbana.RabbanaDetailActivity;
import com.dranonor.muslim.duas.entity.QulHomeObject;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AudioErrorPathsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void playWithoutTheZipAsksThenTheDownloadDialogReportsTheFailedDownload() throws Exception {
        // Storage is granted and no zip is written, so the play press takes the download route
        // rather than the permission one.
        Audio.grantStorage();
        AppPreferences.setSelectedQul(new QulHomeObject(2, R.drawable.icon_qul_2, "", "", ""));
        QulDetailActivity detail = Robolectric.buildActivity(QulDetailActivity.class).setup().get();
        // The screen loads its content off the main thread, and the play button is pressed only
        // once the progress bar is gone.
        TestSupport.waitFor(() -> detail.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        Audio.click(detail.findViewById(R.id.ivPlayPause));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.lbl_download_data), shadowOf(confirm).getTitle().toString());
        // Confirming the download adds the fragment tagged DOWNLOAD_FILE. The idle runs that
        // fragment transaction before the lookup below.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("DOWNLOAD_FILE"));

        String error = detail.getString(R.string.error);
        // Audio.await allows up to a minute of real time for the download to fail and the error
        // toast to appear. The shorter TestSupport.waitFor is not used here.
        Audio.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Audio.player(detail));
    }

    @Test
    public void refusedStorageAndABrokenZipAreReported() throws Exception {
        // Storage is not granted in this part, so the play press requests the permission instead
        // of reaching any zip.
        AppPreferences.setKalmaList(AppController.getInstance().getDatabase().getKalmas());
        AppPreferences.setKalmaIndex(0);
        KalmaDetailActivity kalma = Robolectric.buildActivity(KalmaDetailActivity.class).setup().get();
        Audio.click(kalma.findViewById(R.id.ivPlayPause));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(kalma).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand with request code 1. That must be the code the activity
        // checks for this result, or the limited-functionality dialog below would not appear.
        kalma.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(kalma.getString(R.string.functionality_limited),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(kalma.mediaPlayer);

        Audio.grantStorage();
        // Plain text is written under the expected zip name, so unzipping fails once the Rabbana
        // screen tries to play.
        try (FileOutputStream out = new FileOutputStream(new File(DuaUtils.get40RabbanasDirectory(), "40_rabbanas.zip"))) {
            out.write("not a zip".getBytes());
        }
        AppPreferences.saveRabbanaObjects(AppController.getInstance().getDatabase().getRabbanas());
        AppPreferences.saveLastViewedIndex(0);
        RabbanaDetailActivity rabbana = Robolectric.buildActivity(RabbanaDetailActivity.class).setup().get();
        Audio.click(rabbana.findViewById(R.id.ivPlayPause));
        String error = rabbana.getString(R.string.error);
        TestSupport.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Audio.player(rabbana));
    }
}
