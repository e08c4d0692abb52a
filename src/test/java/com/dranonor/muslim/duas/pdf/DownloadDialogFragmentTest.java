/*
 * Runs DownloadDialogFragment against a local HttpServer bound to the loopback address on a free
 * port. "/audio.zip" sends the whole buffer at once, while "/slow.zip" sends 65536 bytes and then
 * blocks on the release latch, which keeps a download in progress for the cancel and rebuild
 * tests. show() builds the URL from the server's port, shows the fragment and returns the dialog,
 * and the callback fields path and error record which way the download ended. tearDown opens the
 * latch before stopping the server so a blocked handler does not wait out its ten seconds.
 */
package com.dranonor.muslim.duas.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The download dialog against an HTTP server on 127.0.0.1: progress, success, error, cancel, offline. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogFragmentTest {

    /**
     * 1572864 bytes is 1.5 × 1048576, which is why the finished status reads 1.50Mb/1.50Mb.
     */
    private static final byte[] DATA = new byte[1572864];

    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private File dir;
    private String path;
    private String error;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        // Each byte holds its index mod 256, so a file with shifted, dropped or repeated chunks
        // fails the byte comparison, which an all-zero buffer would pass.
        for (int i = 0; i < DATA.length; i++) DATA[i] = (byte) i;
        // Port 0 lets the system pick a free port, and show() reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/audio.zip", exchange -> {
            exchange.sendResponseHeaders(200, DATA.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(DATA);
            }
        });
        server.createContext("/slow.zip", exchange -> {
            exchange.sendResponseHeaders(200, DATA.length);
            OutputStream out = exchange.getResponseBody();
            // Only the first 65536 bytes are written and flushed, so the client sees progress but
            // never the full declared length while the latch is closed.
            out.write(DATA, 0, 65536);
            out.flush();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        server.start();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        dir = new File(activity.getFilesDir(), "audio");
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    private Dialog show(String file) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file;
        new DownloadDialogFragment("Downloading", url, dir.getPath(), "audio.zip", new DownloadDialogFragment.DownloadCallback() {
            @Override
            public void onDownloadSuccess(String p) {
                path = p;
            }

            @Override
            public void onDownloadError(String e) {
                error = e;
            }
        }).show(activity.getSupportFragmentManager(), "download");
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void downloadShowsProgressAndHandsThePathOn() throws Exception {
        Dialog dialog = show("audio.zip");
        // Success and error arrive after show() returns, so the test polls until one of the two
        // fields is set.
        TestSupport.waitFor(() -> path != null || error != null);
        assertNull(error);
        assertEquals(dir.getPath() + "/audio.zip", path);
        assertArrayEquals(DATA, Files.readAllBytes(new File(path).toPath()));
        assertEquals("1.50Mb/1.50Mb", ((TextView) dialog.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailingUrlHandsItsMessageOnAndLeavesNoFile() throws Exception {
        Dialog dialog = show("missing.zip");
        TestSupport.waitFor(() -> path != null || error != null);
        assertNull(path);
        // HttpServer answers 404 for a path with no context, and the message passed on must carry
        // that code.
        assertTrue(error, error.contains("404"));
        assertFalse(new File(dir, "audio.zip").exists());
        // After an error the dialog stays up for a while, and it is gone within 500 ms of looper
        // time.
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        AlertDialog dialog = (AlertDialog) show("slow.zip");
        TextView status = dialog.findViewById(R.id.tvStatus);
        TestSupport.waitFor(() -> status.getText().length() > 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> "Cancelled".contentEquals(status.getText()));
        // Cancelling deletes the partial ".temp" file; only then is the server let go, so any late
        // callback would show up in path or error.
        TestSupport.waitFor(() -> !new File(dir, "audio.zip.temp").exists());
        release.countDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(path);
        assertNull(error);
        assertEquals("Cancelled", status.getText().toString());
        assertFalse(new File(dir, "audio.zip").exists());
    }

    @Test
    public void theDialogClosesWhenTheScreenIsRebuilt() {
        show("slow.zip");
        // recreate rebuilds the activity, and the download fragment is not restored with it.
        AppCompatActivity rebuilt = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag("download"));
    }

    @Test
    public void withoutNetworkItShowsTheToast() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as disconnected, so show() toasts instead of starting a
        // request.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Dialog dialog = show("audio.zip");
        assertEquals("No internet connection found.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
        assertNull(path);
        // Offline, the target folder is never created.
        assertFalse(dir.exists());
    }
}
