/*
 * Static helpers shared by the recitation tests. They drive Robolectric's main looper: idle runs
 * pending work, and advance also moves the clock forward. placeZip and grantStorage prepare the
 * audio and the permission before a screen opens, and holdDatabase blocks the screens' loads until
 * the caller ends the transaction. Highlight, tap, share and dialog helpers then read or drive the
 * screen after each step.
 */
package com.dranonor.muslim.duas.qunoot;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.database.DuasDatabase;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Shared by the Qunoot and Kursi recitation tests: the audio zip, the clock and the highlight. */
public final class Recitation {

    private Recitation() { }

    /** Puts a zip of small dummy mp3 entries where the screen looks for it, and registers them. */
    public static void placeZip(String dir, String zipName, int durationMs, String... mp3s) throws Exception {
        // Each entry holds three dummy bytes. Its unpacked path, dir plus entry name, is
        // registered with ShadowMediaPlayer at the given duration so that the shadow player will
        // accept it once the screen extracts it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, zipName)))) {
            for (String mp3 : mp3s) {
                zip.putNextEntry(new ZipEntry(mp3));
                zip.write(new byte[]{1, 2, 3});
                zip.closeEntry();
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(dir, mp3).getAbsolutePath()),
                        new ShadowMediaPlayer.MediaInfo(durationMs, 0));
            }
        }
    }

    /** Keeps the database busy, so the screens' background loads wait until the returned transaction ends. */
    public static SQLiteDatabase holdDatabase() throws Exception {
        // Reaches DuasDatabase's private "database" field through reflection, because the test
        // needs the open SQLiteDatabase itself.
        Field field = DuasDatabase.class.getDeclaredField("database");
        field.setAccessible(true);
        SQLiteDatabase database = (SQLiteDatabase) field.get(AppController.getInstance().getDatabase());
        // Holds the database lock, so queries on other threads block. The caller must call
        // endTransaction to release them.
        database.beginTransaction();
        return database;
    }

    public static void grantStorage(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void advance(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due,
        // including the player's progress callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The adapter position of the row drawn in the selection colour, or -1. */
    public static int highlighted(RecyclerView list) {
        // Idles first so pending row updates are drawn. Only rows currently attached are checked,
        // and the first one whose ColorDrawable matches the selection colour wins.
        shadowOf(Looper.getMainLooper()).idle();
        int selection = ContextCompat.getColor(list.getContext(), R.color.selection_color);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == selection) {
                return list.getChildAdapterPosition(row);
            }
        }
        return -1;
    }

    /** Taps a row, scrolling it into view first. */
    public static void tapRow(RecyclerView list, int position) {
        // Scrolls and then idles so the row is laid out. Otherwise its view holder would be null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the share chooser started last. */
    public static String sharedText(Application app) {
        // Pops the last started intent, which is a chooser carrying the share intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Picks an entry of the single-choice dialog shown last. */
    public static void choose(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Builds the item's view from the adapter and clicks it, which runs the dialog's
        // single-choice listener.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
