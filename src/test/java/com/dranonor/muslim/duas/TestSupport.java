package com.dranonor.muslim.duas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranonor.muslim.duas.database.DuasDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared by the tests: a fresh database per test, and waiting for background loads. */
public final class TestSupport {

    private TestSupport() { }

    /** Drops the process-wide database so that the next getInstance opens this test's copy. */
    public static void resetDatabase() throws Exception {
        Field field = DuasDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (background threads post their results). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(10);
        }
    }
}
