package com.ixrelin.brc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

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

    /** A click, with Butter Knife's debounce (cleared only by a post a finished test may have dropped) reset first. */
    protected static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Pull-to-refresh: a drag down from the top of the list. */
    protected static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 50, step[1], 0));
        }
    }

    /** The next screen started for a result, past the permission request, which must be target. */
    protected static ShadowActivity.IntentForResult forResult(Activity a, Class<?> target) {
        ShadowActivity.IntentForResult r;
        do r = shadowOf(a).getNextStartedActivityForResult(); while (r.intent.getComponent() == null);
        org.junit.Assert.assertEquals(target.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    /** The text of the QR code an ImageView shows. */
    protected static String decodeQr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }
}
