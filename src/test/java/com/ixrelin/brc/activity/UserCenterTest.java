/*
 * Tests the user-center tab of MainActivity plus the settings and about screens. userCenter builds
 * MainActivity and switches to the tab, text reads a TextView in the tab's fragment, and rename
 * changes the nickname directly on the server so the tests can see when the tab refetches. One
 * test opens each row's screen and checks refetching on tab switch, resume and destroy. Another
 * sets each certification status in turn and checks the hint and tap result on both tab and
 * profile screen.
 */
package com.ixrelin.brc.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixrelin.brc.AppTestSupport;
import com.ixrelin.brc.R;
import com.ixrelin.brc.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class UserCenterTest extends AppTestSupport {

    /**
     * Calls setup on the controller, so the controller must not have been set up before.
     */
    private MainActivity userCenter(ActivityController<MainActivity> c) {
        MainActivity a = c.setup().get();
        click(a.tabUserCenter);
        return a;
    }

    private String text(MainActivity a, int id) {
        return ((TextView) a.userCenterFragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Returns the name so it can be held in an effectively final local for the waits that compare
     * against it.
     */
    private String rename(String token, String name) throws Exception {
        app.getWxAPI().postUserNickname(token, "", name).execute();
        return name;
    }

    @Test
    public void userCenterShowsTheProfileOpensEachRowAndRefetches() throws Exception {
        String token = login("13800000001").getToken();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        MainActivity a = userCenter(c);
        View page = a.userCenterFragment.getView();
        assertEquals("张三", text(a, R.id.tv_name));
        assertEquals("13800000001", text(a, R.id.tv_tel));
        assertEquals("已认证", ((TextView) page.findViewById(R.id.tv_attestation)).getHint().toString());

        int[] rows = {R.id.iv_avatar, R.id.iv_right, R.id.layout_mymanager, R.id.layout_paypwd, R.id.layout_addr,
                R.id.layout_about, R.id.layout_promotion, R.id.layout_recruit};
        Class<?>[] screens = {UserInfoActivity.class, SetActivity.class, MessageActivity.class, SetPwdActivity.class,
                AddrListActivity.class, AboutActivity.class, PromotionActivity.class, WebActivity.class};
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // Startup intents were drained just before, so each click is matched to the one screen it
        // starts; only the last row, recruit, passes a url to WebActivity.
        for (int i = 0; i < rows.length; i++) {
            click(page.findViewById(rows[i]));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(i == 7, next.hasExtra("url"));
        }
        // The wallet row switches tabs within MainActivity instead of starting a screen.
        click(page.findViewById(R.id.layout_wallet));
        assertTrue(a.tabWallet.isSelected() && !a.tabUserCenter.isSelected());
        assertTrue(a.userCenterFragment.isHidden() && !a.walletFragment.isHidden());

        // Renaming on the server and reselecting the tab shows the tab refetches when shown again;
        // the second rename checks the same on resume.
        String shown = rename(token, "王五");
        click(a.tabUserCenter);
        waitFor(() -> text(a, R.id.tv_name).equals(shown));
        String resumed = rename(token, "赵六");
        c.pause().resume();
        waitFor(() -> text(a, R.id.tv_name).equals(resumed));

        // Leaving while the profile and the list are on their way: their replies find no views.
        String left = rename(token, "孙七");
        c.pause().resume().pause().stop().destroy();
        // The local user getting the last name shows a reply arrived after destroy; the sleep and
        // idle let any remaining replies run, so one that touched missing views would fail here.
        waitFor(() -> left.equals(app.getUserInfo().getNickname()));
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void certificationStatusGivesItsHintAndAction() throws Exception {
        UserInfoBean user = login("13800000001");
        MainActivity main = userCenter(Robolectric.buildActivity(MainActivity.class));
        // Status s indexes both arrays: 0 and 3 open CertificationActivity with no toast, while 1
        // and 2 only toast their hint.
        String[] hints = {"未认证", "申请中", "已认证", "已驳回"};
        String[] toasts = {null, "申请中", "已认证", null};
        for (int s = 0; s < 4; s++) {
            // Round-trips the logged-in user through JSON so only group_apply_status changes, e.g.
            // s = 3 gives the 已驳回 hint.
            JsonObject json = new Gson().toJsonTree(user).getAsJsonObject();
            json.addProperty("group_apply_status", String.valueOf(s));
            UserInfoBean bean = new Gson().fromJson(json, UserInfoBean.class);
            app.setUserInfo(bean);
            main.userCenterFragment.setValues(bean);
            // Built after setUserInfo so the profile screen starts from the status just set.
            UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            View center = main.userCenterFragment.getView();
            while (shadowOf(app).getNextStartedActivity() != null) ;
            assertEquals(hints[s], ((TextView) center.findViewById(R.id.tv_attestation)).getHint().toString());
            assertEquals(hints[s], info.tvCertification.getHint().toString());
            // Starts are read from the application's shadow because the two rows live in different
            // activities; earlier starts were drained just above.
            for (View row : new View[]{center.findViewById(R.id.layout_certification), info.layoutCertification}) {
                ShadowToast.reset();
                click(row);
                Intent next = shadowOf(app).getNextStartedActivity();
                assertEquals(toasts[s], ShadowToast.getTextOfLatestToast());
                assertEquals(toasts[s] == null ? CertificationActivity.class.getName() : null,
                        next == null ? null : next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void settingsLogOutAfterConfirmAndAboutShowsTheVersion() throws Exception {
        login("13800000001");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set.tvEnter);
        click(set.logoutDialog.findViewById(R.id.tv_enter));
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Only the ending is checked, so any text before 1.0 passes.
        assertTrue(about.tvVersion.getText().toString().endsWith("1.0"));
    }
}
