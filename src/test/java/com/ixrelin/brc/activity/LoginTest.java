/*
 * Robolectric tests for sign-in, registration and password reset, the MD5 helper, and error
 * routing in WxAPICallback. Login binds the device's ANDROID_ID as the push id for the mobile, and
 * opening login again logs out and unbinds it. Registration and reset request an SMS code, read it
 * back from the test server, and then submit.
 */
package com.ixrelin.brc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.ixrelin.brc.AppTestSupport;
import com.ixrelin.brc.R;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.http.WxAPICallback;
import com.ixrelin.brc.utils.GetTimeMd5;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestSupport {

    private int loginCode(String mobile, String pwd) throws Exception {
        // Logs in straight through the API and returns the reply code; 200 means success in the
        // asserts below.
        return app.getWxAPI().postUserLogin(mobile, pwd, "android").execute().body().getCode();
    }

    @Test
    public void logsInAndBindsPushThenUnbindsOnReturn() throws Exception {
        // The push id bound at login comes from ANDROID_ID, so it has to be set before login.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "push-1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_enter);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", app.getUserInfo().getMobile());
        waitFor(() -> "push-1".equals(server.pushId("13800000001")));

        // Opening login again clears the stored user, and the server's push id for the mobile
        // becomes empty.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(app.getUserInfo());
        waitFor(() -> server.pushId("13800000001").isEmpty());
    }

    @Test
    public void inputChecksAndLoneSpaceFilter() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pwd = login.findViewById(R.id.et_pwd);
        // The password filter drops a lone space and a lone newline, leaving the field empty.
        pwd.append(" ");
        pwd.append("\n");
        assertEquals("", pwd.getText().toString());
        // Ten digits fail the 11-digit check before the password is looked at.
        type(login, R.id.et_tel, "1380000000");
        click(login, R.id.tv_enter);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_tel, "13800000001");
        click(login, R.id.tv_enter);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        RegisteActivity reg = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        // Requesting a code also needs an 11-digit mobile.
        click(reg, R.id.tv_getcode);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_tel, "13900000009");
        type(reg, R.id.et_code, "1");
        // Five characters fail the 6-character minimum before the two passwords are compared.
        type(reg, R.id.et_pwd1, "12345");
        click(reg, R.id.tv_enter);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_pwd1, "123456");
        type(reg, R.id.et_pwd2, "123457");
        click(reg, R.id.tv_enter);
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Fills the form after requesting a code: the success toast must appear, the code button must
     * become disabled, and the code the server last sent for the mobile is typed in.
     */
    private void fill(RegisteActivity reg, String mobile, String pwd) throws Exception {
        type(reg, R.id.et_tel, mobile);
        click(reg, R.id.tv_getcode);
        waitForToast("获取成功");
        assertFalse(reg.findViewById(R.id.tv_getcode).isEnabled());
        type(reg, R.id.et_code, server.lastSmsCode(mobile));
        type(reg, R.id.et_pwd1, pwd);
        type(reg, R.id.et_pwd2, pwd);
    }

    @Test
    public void registersAndResetsThePasswordWithSignedSmsCodes() throws Exception {
        RegisteActivity reg = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        assertEquals("注册", text(reg, R.id.titleBar_tv_title));
        fill(reg, "13900000009", "abcdef");
        // The invite code is used only for registration; the isForgot variant hides that field.
        type(reg, R.id.et_invite, "BRC001");
        click(reg, R.id.tv_enter);
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        assertEquals(200, loginCode("13900000009", "abcdef"));

        // isForgot turns the same activity into the reset flow with its own title.
        RegisteActivity forgot = Robolectric.buildActivity(RegisteActivity.class,
                new Intent().putExtra("isForgot", true)).setup().get();
        assertEquals("忘记密码", text(forgot, R.id.titleBar_tv_title));
        assertEquals(View.GONE, forgot.findViewById(R.id.et_invite).getVisibility());
        fill(forgot, "13900000009", "fedcba");
        click(forgot, R.id.tv_enter);
        waitForToast("修改成功");
        assertEquals(200, loginCode("13900000009", "fedcba"));
    }

    @Test
    public void md5KeepsLeadingZeros() {
        // a269 hashes to a digest beginning with two zeros, so this checks that the full
        // 32-character hex form keeps them.
        assertEquals("0055469cab30606fa4b3d3ea76657de1", GetTimeMd5.MD5("a269"));
    }

    @Test
    public void refusalsAndFailedConnectionsReachOnFailed() throws Exception {
        // Slot 0 holds the message or a success marker and slot 1 the error type, so waiting on
        // slot 1 waits for onFailed.
        Object[] got = new Object[2];
        WxAPICallback<BaseDictResponse<UserInfoBean>> callback = new WxAPICallback<BaseDictResponse<UserInfoBean>>(app) {
            @Override
            public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                got[0] = "success";
            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                got[0] = msg;
                got[1] = errorType;
            }
        };
        // A wrong password is a server refusal: it reaches onFailed with the server's message and
        // ERROR.
        app.getWxAPI().postUserLogin("13800000001", "000000", "android").enqueue(callback);
        waitFor(() -> got[1] != null);
        assertEquals("手机号或密码错误", got[0]);
        assertEquals(WxAPICallback.ERRORTYPE.ERROR.ordinal(), got[1]);

        // With the server stopped the call cannot connect and reports NETWORK instead.
        server.stop();
        got[1] = null;
        app.getWxAPI().postUserLogin("13800000001", "123456", "android").enqueue(callback);
        waitFor(() -> got[1] != null);
        assertEquals(WxAPICallback.ERRORTYPE.NETWORK.ordinal(), got[1]);

        // With the server down, MessageActivity's failed load shows a dialog with a close view,
        // and the unchanged count proves no toast was shown.
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(MessageActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_close) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
