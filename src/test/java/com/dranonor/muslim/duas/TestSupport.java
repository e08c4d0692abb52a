/*
 * Gives each test a clean start by clearing static caches through reflection. It also lets a test
 * wait for background work by running the main looper until a deadline.
 */
package com.dranonor.muslim.duas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.dranonor.muslim.duas.database.DuasDatabase;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared by the tests: a fresh database per test, and waiting for background loads. */
public final class TestSupport {

    private TestSupport() { }

    /**
     * Drops what a new process would not have but the last test left behind: the database (the
     * next getInstance opens this test's copy) and FileProvider's roots in the last test's folders.
     */
    public static void resetDatabase() throws Exception {
        Field field = DuasDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (background threads post their results). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline measured from the first call.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs every task already posted to the main looper, including results posted by
            // background threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // Thrown after the deadline so a load that never finishes fails the test rather
                // than hanging it.
                throw new AssertionError("condition not reached in time");
            }
            // A short sleep gives background threads time to post before the next check.
            Thread.sleep(10);
        }
    }
}
