/*
 * Robolectric tests for MainActivity's four-tab host. Tab clicks swap the visible fragment, and
 * the user center's wallet entry jumps back to the wallet tab. On startup the activity requests
 * four permissions, and a denial leads to a toast and the app settings screen. A recreated
 * activity holds a single fragment.
 */
package com.ixrelin.brc.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixrelin.brc.AppTestSupport;
import com.ixrelin.brc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestSupport {

    /**
     * Shared with tap, which reads its current fragment and tab views.
     */
    private MainActivity main;

    /**
     * Clicks view and runs the main looper so fragment transactions finish. Then it checks that
     * tab is selected, shown is visible, the fragment current before the click is hidden, and
     * exactly one of the four tabs is selected.
     */
    private void tap(View view, View tab, Fragment shown) {
        Fragment before = main.mCurrentFragment;
        view.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(tab.isSelected());
        assertTrue(shown.isVisible());
        assertTrue(before.isHidden());
        int selected = 0;
        for (View t : new View[]{main.tabWallet, main.tabHardware, main.tabExchange, main.tabUserCenter}) {
            selected += t.isSelected() ? 1 : 0;
        }
        assertEquals(1, selected);
    }

    @Test
    public void tabsSwitchFragmentsAndUserCenterJumpsBack() throws Exception {
        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.tabWallet.isSelected());
        assertTrue(main.walletFragment.isVisible());
        tap(main.tabUserCenter, main.tabUserCenter, main.userCenterFragment);
        // The user center's wallet entry must act like the wallet tab.
        tap(main.userCenterFragment.getView().findViewById(R.id.layout_wallet), main.tabWallet, main.walletFragment);
        tap(main.tabUserCenter, main.tabUserCenter, main.userCenterFragment);
        tap(main.tabExchange, main.tabExchange, main.oneFragment);
        tap(main.tabHardware, main.tabHardware, main.hardwareFragment);
        tap(main.tabWallet, main.tabWallet, main.walletFragment);
    }

    @Test
    public void requestsPermissionsAndAnswersOnlyDenials() throws Exception {
        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(4, request.requestedPermissions.length);
        String[] asked = request.requestedPermissions;
        // Drops any start-for-result queued during setup, so the checks below see only what
        // permission handling starts.
        shadowOf(main).getNextStartedActivityForResult();
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        int toasts = ShadowToast.shownToastCount();
        // With all four granted there is no toast and nothing is started.
        main.onRequestPermissionsResult(request.requestCode, asked, new int[]{granted, granted, granted, granted});
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // Denying only the first permission gives its location toast and exactly one app-details
        // settings intent for this package. There is no storage toast and main keeps running.
        main.onRequestPermissionsResult(request.requestCode, asked, new int[]{denied, granted, granted, granted});
        assertTrue(ShadowToast.showedToast("位置信息权限不可用 ，请在权限中开启"));
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.ixrelin.brc", settings.getDataString());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertFalse(ShadowToast.showedToast("存储权限不可用 ，请在权限中开启"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aRecreatedMainHoldsOneFragmentATab() throws Exception {
        login("13800000001");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating while the user center is selected restores exactly one fragment, and the
        // wallet shows again.
        click(c.get().tabUserCenter);
        main = c.recreate().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.walletFragment.isVisible());
    }
}
