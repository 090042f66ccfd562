/*
 * Shared Robolectric setup for tests that talk to the stub server. Before each test it starts a
 * StubServer on a free port and publishes its base URL in the shanda.server system property. After
 * each test it stops the server and clears the property. loginAsDemo seeds the login preferences
 * without going through the login screen, and waitUntil pumps the main looper while background
 * HTTP answers arrive.
 */
package com.sydaria.shanda;

import android.os.Looper;

import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.base.BaseAppcation;
import com.sydaria.shanda.stubs.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Each test runs against a fresh server replacement on a loopback port (shanda.server). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected StubServer server;
    protected BaseAppcation app;

    @Before
    public void startServer() {
        // Port 0 lets the system choose a free port; baseUrl then reports the actual one.
        server = new StubServer(0);
        server.start();
        // Set before any activity is built, so requests made during activity setup already reach
        // this server.
        System.setProperty("shanda.server", server.baseUrl());
        app = (BaseAppcation) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("shanda.server");
    }

    /** The preferences LoginActivity stores for the demo user (userId 1, hospital 1). */
    protected void loginAsDemo() {
        SharedPrefs.putString(app, "userId", "1");
        SharedPrefs.putString(app, "hospitalId", "1");
        SharedPrefs.putString(app, "nickname", "王小明");
        SharedPrefs.putString(app, "username", "demo");
        SharedPrefs.putString(app, "password", "demo123");
        SharedPrefs.putBoolean(app, "isLogined", true);
    }

    /** Runs the main looper until the condition holds: answers arrive from OkHttp's threads. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // A fixed 10-second deadline measured in wall-clock time, not in looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the callbacks the HTTP threads have posted, before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The short sleep gives OkHttp threads time to post their results before the next
            // pass.
            Thread.sleep(10);
        }
    }
}
