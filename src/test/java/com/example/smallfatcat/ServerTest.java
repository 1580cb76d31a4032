/*
 * Keeps one StubServer per JVM: the first @Before creates it on a free port and sets the proxy
 * properties, and later tests reuse it, so the logins, awards and registrations it holds carry
 * over between tests. waitFor and settle alternate advancing the main looper's clock with real
 * sleeps, which give request threads time to finish before the looper runs what they posted.
 */
package com.example.smallfatcat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Starts the stand-in server once and points the app's HTTP traffic at it through the JVM's
 * proxy settings; helpers wait for answers that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StubServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new StubServer(0);
            // Only plain-HTTP traffic is redirected, since only the http.* proxy properties are
            // set; they stay set for the whole JVM.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }

    /**
     * Up to 200 rounds of 20 ms looper time plus a 50 ms sleep, so about 10 s of real time before
     * failing; the condition is checked after each idle.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met in time");
    }

    /** Lets answers that no condition waits for arrive and run. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
