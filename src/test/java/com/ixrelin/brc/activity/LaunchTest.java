/*
 * Robolectric tests for the launch path. SplashActivity runs a version check, then after a delay
 * routes to the guide on the first launch in a test, to the message screen when started with the
 * msg extra, and otherwise to main or login depending on whether user info is stored. The update
 * dialogs, back-to-exit and the guide's enter button are covered too. Routing is observed by
 * advancing the main looper 500 ms after launch.
 */
package com.ixrelin.brc.activity;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixrelin.brc.AppTestSupport;
import com.ixrelin.brc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTestSupport {

    private SplashActivity launch(Intent intent) throws InterruptedException {
        // Clearing upgradeBean first means the wait below ends only once this launch's own version
        // check has stored its reply.
        app.upgradeBean = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor(() -> app.upgradeBean != null);
        return splash;
    }

    private String routed(Intent intent) throws InterruptedException {
        launch(intent);
        // Nothing may start before the delay, which is why the looper is advanced 500 ms
        // afterwards.
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(500, MILLISECONDS);
        return screen(shadowOf(app).getNextStartedActivity());
    }

    private static String screen(Intent intent) {
        // getShortClassName gives .activity.MainActivity for this package, and the regex reduces
        // it to MainActivity.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void routesFirstLaunchThenMessageThenLoginState() throws Exception {
        login("13800000001");
        Intent msg = new Intent().putExtra("msg", true);
        // The first launch goes to the guide even with the msg extra; only the next launch honours
        // the extra.
        assertEquals("GuideActivity", routed(msg));
        launch(msg);
        shadowOf(getMainLooper()).idleFor(500, MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("MessageActivity", screen(next));
        // The message screen is opened with isf set.
        assertTrue(next.getBooleanExtra("isf", false));
        assertEquals("MainActivity", routed(new Intent()));
        // With no user info the same launch goes to login instead of main.
        app.setUserInfo(null);
        assertEquals("LoginActivity", routed(new Intent()));
    }

    @Test
    public void newerVersionOffersUpdateAndOnlyOptionalOneCancels() throws Exception {
        // With a last argument of 1, the dialog for version 1.1 cannot be cancelled and its
        // positive button is hidden; with 0, as below, the positive button reads 取消 and dismisses
        // the dialog.
        server.setLatestVersion("1.1", 2, 1);
        launch(new Intent());
        AlertDialog must = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本: 1.1", shadowOf(must).getTitle().toString());
        assertFalse(shadowOf(must).isCancelable());
        assertNotEquals(View.VISIBLE, must.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        // The negative button opens the APK under the server's base URL with ACTION_VIEW.
        must.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.getBaseUrl() + "files/brc-wallet.apk", view.getDataString());

        server.setLatestVersion("1.1", 2, 0);
        launch(new Intent());
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", optional.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Cancelling the optional update dismisses it, starts nothing at once, and lets routing
        // continue after the delay.
        optional.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(optional.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(500, MILLISECONDS);
        assertEquals("GuideActivity", screen(shadowOf(app).getNextStartedActivity()));

        launch(new Intent());
        // Back on the dialog also resumes routing. It now reaches login because the guide was
        // already shown and no user is logged in.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(getMainLooper()).idleFor(500, MILLISECONDS);
        assertEquals("LoginActivity", screen(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void failedCheckRoutesAtOnce() throws Exception {
        server.stop();
        // With the server stopped the check fails, and the route is awaited with no 500 ms idle
        // step.
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        assertEquals("GuideActivity", screen(waitForStarted()));
    }

    @Test
    public void backTwiceWithinASecondExits() throws Exception {
        SplashActivity splash = launch(new Intent());
        // The first back only toasts; an immediate second back finishes the splash.
        splash.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideLeadsToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Enter opens login and finishes the guide.
        guide.findViewById(R.id.tv_enter).performClick();
        assertEquals("LoginActivity", screen(shadowOf(app).getNextStartedActivity()));
        assertTrue(guide.isFinishing());
    }
}
