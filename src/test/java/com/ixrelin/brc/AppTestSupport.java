package com.ixrelin.brc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Each test gets a fresh server stand-in on 127.0.0.1 and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected StubServer server;
    protected WxApplication app;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("brc.api.url", server.getBaseUrl());
        app = (WxApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the API and keeps the user and the upgrade flags, as Splash and Login do. */
    protected UserInfoBean login(String mobile) throws IOException {
        UserInfoBean user = app.getWxAPI().postUserLogin(mobile, "123456", "android").execute().body().getResult();
        app.setUserInfo(user);
        app.setUpgrade(app.getWxAPI().getWelcomeAd(user.getToken(), "android", "1.0", "1").execute().body().getResult());
        return user;
    }

    /** Runs the main looper while the server's replies arrive, until condition holds. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    protected void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen started, waiting for it. */
    protected Intent waitForStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
