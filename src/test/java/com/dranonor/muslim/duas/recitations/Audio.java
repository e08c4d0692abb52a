/*
 * Shared helpers for the recitation tests. zipInPlace writes a dummy archive and registers a
 * duration for each extracted path with Robolectric's media player shadow, and grantStorage grants
 * the storage permission. The other helpers press views, pick dialog entries and read back the
 * player or the shared text. Every press or choice ends by idling the main looper, so posted work
 * has run before the caller asserts. await also sleeps in real time, so that threads off the main
 * looper can make progress while it waits.
 */
package com.dranonor.muslim.duas.recitations;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the recitation tests share: the zip in place, the media durations, the dialogs. */
final class Audio {

    private Audio() { }

    /** Puts zipName in dir holding a small dummy entry for each name, each lasting durationMs. */
    static void zipInPlace(String dir, String zipName, int durationMs, String... mp3s) throws Exception {
        // Each entry holds only three bytes. The player's duration comes from the registered
        // MediaInfo, so it is durationMs whatever the bytes are. The path registered is dir plus
        // the entry name, and it must match the path the app prepares after unzipping, or the
        // shadow has no info for that source.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, zipName)))) {
            for (String name : mp3s) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(new byte[]{1, 2, 3});
                zip.closeEntry();
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + File.separator + name),
                        new ShadowMediaPlayer.MediaInfo(durationMs, 0));
            }
        }
    }

    static void grantStorage() {
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static MediaPlayer player(Object activity) {
        try {
            // getDeclaredField searches only the runtime class itself, so the activity class must
            // declare mediaPlayer directly. A missing field makes the test fail with an
            // AssertionError rather than a checked exception.
            Field field = activity.getClass().getDeclaredField("mediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether player is playing dir/name. */
    static boolean plays(MediaPlayer player, String dir, String name) {
        // A null player, meaning one released or never created, counts as not playing. Only then
        // is the shadow's data source compared with the expected path.
        return player != null && player.isPlaying()
                && shadowOf(player).getDataSource().equals(DataSource.toDataSource(dir + File.separator + name));
    }

    /** Like TestSupport.waitFor, with room for a slow name lookup of the download host. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the deadline, so a condition that is already true
        // returns at once. Each pass advances the main looper by 10 ms of virtual time and then
        // sleeps 10 ms of real time. The 60 second limit is measured on the wall clock, not the
        // looper clock.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            idle(10);
            Thread.sleep(10);
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling and idling first lays the row out. Without that,
        // findViewHolderForAdapterPosition can return null for an off-screen row, and the click
        // fails with a NullPointerException.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Picks an entry of the single-choice dialog now showing; returns the entry it had checked. */
    static int choose(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((AlertDialog) dialog).getListView();
        // The position is read before the click, so it is the choice that was in force when the
        // dialog opened. It is -1 when no entry is checked.
        int checked = list.getCheckedItemPosition();
        list.performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
        return checked;
    }

    /** The text handed to the share chooser. */
    static String sharedText() {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // start rather than this share again. The started intent must be a chooser that wraps the
        // real one in EXTRA_INTENT.
        Intent chooser = shadowOf(AppController.getInstance()).getNextStartedActivity();
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }
}
