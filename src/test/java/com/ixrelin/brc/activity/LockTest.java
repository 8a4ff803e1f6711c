/*
 * Robolectric tests for the lock-up screens. LockingActivity switches between a lock tab and a
 * release tab that share one adapter, and LockingRecordListActivity lists one lock's releases. The
 * tests read the activities' fields directly and poll with waitFor because data arrives from the
 * API asynchronously.
 */
package com.ixrelin.brc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixrelin.brc.AppTestSupport;
import com.ixrelin.brc.R;
import com.ixrelin.brc.bean.LockBean;
import com.ixrelin.brc.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LockTest extends AppTestSupport {

    @Test
    public void lockAndReleaseTabsListTheLogsAndALockRowOpensItsReleases() throws Exception {
        login("13800000001");
        LockingActivity a = Robolectric.buildActivity(LockingActivity.class).setup().get();
        // The lock tab loads first with two plans: the total locked reads 500 and plan B is listed
        // before plan A.
        waitFor(() -> a.mAdapter.getDataList().size() == 2);
        assertEquals("500", a.tvLockingAll.getText().toString());
        assertEquals("锁仓计划B", a.mAdapter.getDataList().get(0).getName());

        // Switching tabs replaces the adapter data with four release logs and selects only the
        // release tab.
        click(a.findViewById(R.id.layout_release));
        waitFor(() -> a.mAdapter.getDataList().size() == 4 && a.recyclerView.getChildCount() > 2);
        assertTrue(a.layoutRelease.isSelected() && !a.layoutLocking.isSelected());
        for (int i = 0; i < a.recyclerView.getChildCount(); i++) {
            // Every laid-out release row hides its prize quantity view.
            assertEquals(View.GONE, a.recyclerView.getChildAt(i).findViewById(R.id.tv_prize_quantity).getVisibility());
        }
        assertEquals("2024-04-02 00:00:00", a.mAdapter.getDataList().get(0).getTime());

        click(a.findViewById(R.id.layout_locking));
        // Waiting for two laid-out rows ensures that getChildAt(1) is plan A, whose click opens
        // its release list.
        waitFor(() -> a.mAdapter.getDataList().size() == 2 && a.recyclerView.getChildCount() == 2);
        a.recyclerView.getChildAt(1).performClick();
        Intent next = waitForStarted();
        assertEquals(LockingRecordListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("锁仓计划A", ((LockBean) next.getSerializableExtra("LockBean")).getName());
    }

    @Test
    public void aFailedReleaseRefreshLetsTheListBePulledAgain() throws Exception {
        login("13800000001");
        LockingActivity a = Robolectric.buildActivity(LockingActivity.class).setup().get();
        click(a.findViewById(R.id.layout_release));
        waitFor(() -> a.mAdapter.getDataList().size() == 4 && a.recyclerView.getChildCount() > 0);
        // An empty UserInfoBean makes the next refresh fail with the prompt to log in again.
        app.setUserInfo(new UserInfoBean());
        pull(a.recyclerView);
        waitForToast("请重新登录");
        // The failed refresh must not block pulling again, shown here by a dialog being displayed.
        pull(a.recyclerView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recordListShowsOneLocksReleasesTheTransferButtonAndForgotLink() throws Exception {
        String token = login("13800000001").getToken();
        // Index 1 of the lock log is plan A, the lock whose record list is opened.
        LockBean lock = app.getWxAPI().getLockpositionLog(token, 1, 10).execute().body().getResult().get(1);
        LockingRecordListActivity a = Robolectric.buildActivity(LockingRecordListActivity.class,
                new Intent(app, LockingRecordListActivity.class).putExtra("LockBean", lock)).setup().get();
        // Three releases load and the transfer button turns visible; the lock's amount reads 300.
        waitFor(() -> a.mAdapter.getDataList().size() == 3 && a.btnTransfertMe.getVisibility() == View.VISIBLE);
        assertEquals("300", a.tvLocking.getText().toString());

        // The forgot link opens GetPwdActivity.
        click(a.tvForgot);
        assertEquals(GetPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
