/*
 * Shared base for the app tests: the Robolectric runner, a polling wait for asynchronous results,
 * and a Parse reset after each test.
 */
package com.evnolia.hotbollywoodactresses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the app runs on its real Application against the Parse server of server/, which
 * must be running. Robolectric makes a new Application, so a new Parse, for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Runs the main looper until the condition holds, while background tasks and the server work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds of 100 ms looper time and 20 ms real sleep, so it waits at least
        // 6 seconds of real time before giving up.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @After
    public void resetParse() {
        // Clears Parse between tests, since each test's new Application initialises it again.
        ParseReset.reset();
    }
}
