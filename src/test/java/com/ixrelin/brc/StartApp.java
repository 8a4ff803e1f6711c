/*
 * Boots the app against a local StubServer and runs SplashActivity. The main looper is driven
 * until the splash starts another screen or 250 rounds pass, and the test then prints where it
 * landed. The server address reaches the app through the brc.api.url system property, which is set
 * before any activity is built.
 */
package com.ixrelin.brc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrelin.brc.activity.SplashActivity;
import com.ixrelin.brc.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** Starts the app in its host: the server stand-in, then SplashActivity under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getBaseUrl then reports.
        server = StubServer.start(0);
        System.setProperty("brc.api.url", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // In each round, a 20 ms real sleep lets server replies arrive, and 600 ms of looper time
        // lets the splash's delayed posts run.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The regex strips everything through the last dot, leaving only the simple class name.
        System.out.println("Landed on: " + (next == null ? "SplashActivity" : next.getComponent().getClassName().replaceAll(".*\\.", "")));
    }
}
