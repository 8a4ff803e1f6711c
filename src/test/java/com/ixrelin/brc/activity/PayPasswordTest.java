/*
 * Tests the pay-password screens against the test server. GetPwdActivity resets the password with
 * an SMS code, shows a countdown on the code button, and checks its fields in a fixed order with
 * one toast per failure. SetPwdActivity sets a first password when opened with isForgot and
 * otherwise asks for the old one. Each success is confirmed through changeCode, which calls the
 * set-pay-password endpoint directly.
 */
package com.ixrelin.brc.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixrelin.brc.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

public class PayPasswordTest extends AppTestSupport {

    /**
     * Logs in over the API with login password 123456 and tries to change the pay password from
     * old to pwd; the returned code is 200 only when old is the stored pay password.
     */
    private int changeCode(String mobile, String old, String pwd) throws IOException {
        String token = app.getWxAPI().postUserLogin(mobile, "123456", "android").execute().body().getResult().getToken();
        return app.getWxAPI().postSetPayPwd(token, old, pwd, pwd).execute().body().getCode();
    }

    @Test
    public void smsResetSetsANewPayPassword() throws Exception {
        GetPwdActivity a = Robolectric.buildActivity(GetPwdActivity.class).setup().get();
        a.etTel.setText("13800000001");
        click(a.tvCode);
        waitForToast("获取成功");
        // The code the test server issued for this number, which a user would type from the SMS.
        String code = server.lastSmsCode("13800000001");
        assertNotNull(code);
        assertFalse(a.tvCode.isEnabled());
        assertTrue(a.tvCode.getText().toString().matches("\\d+"));
        // Idling 61 seconds of main-looper time lets the button's numeric countdown run out, after
        // which it shows its label again and is enabled.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", a.tvCode.getText().toString());
        assertTrue(a.tvCode.isEnabled());

        a.etCode.setText(code);
        a.etPwd1.setText("111111");
        a.etPwd2.setText("111111");
        click(a.tvEnter);
        waitForToast("修改成功");
        assertTrue(a.isFinishing());
        // The reset is proven on the server: changing from 111111 gives 200 only if 111111 is now
        // the pay password.
        assertEquals(200, changeCode("13800000001", "111111", "222222"));
    }

    @Test
    public void resetChecksItsInputInOrderAndDropsSpaces() throws Exception {
        GetPwdActivity a = Robolectric.buildActivity(GetPwdActivity.class).setup().get();
        // Ten digits are rejected by the 11-digit check as soon as the code button is tapped.
        a.etTel.setText("1380000000");
        click(a.tvCode);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        a.etTel.setText("");
        // Each step sets one field and taps enter, so the toasts fix the order of checks: phone,
        // code, password, length, repeat, match. The first step has no field because the phone was
        // just emptied. A single space gives the same toast as an empty password, so spaces are
        // dropped before checking.
        String[][] steps = {{"", "请输入电话号码"}, {"13800000001", "请输入验证码"}, {"123456", "请输入支付密码"},
                {" ", "请输入支付密码"}, {"12345", "支付密码不能少于6位"}, {"123456", "请重复密码"}, {"654321", "两次密码不相同"}};
        EditText[] fields = {null, a.etTel, a.etCode, a.etPwd1, a.etPwd1, a.etPwd1, a.etPwd2};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != null) fields[i].setText(steps[i][0]);
            click(a.tvEnter);
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void setsAFirstPayPasswordOrChangesTheOldOne() throws Exception {
        login("13800000002");
        // isForgot true hides the old-password row, so this screen sets a password without asking
        // for the old one.
        SetPwdActivity first = Robolectric.buildActivity(SetPwdActivity.class,
                new Intent(app, SetPwdActivity.class).putExtra("isForgot", true)).setup().get();
        assertEquals(View.GONE, first.llOldPwd.getVisibility());
        first.etNewPwd.setText("123456");
        first.etRepeatPwd.setText("123456");
        click(first.tvEnter);
        waitForToast("设置成功");
        assertTrue(first.isFinishing());
        // Changing from 123456 to 123456 gives 200 only if 123456 was stored by the screen.
        assertEquals(200, changeCode("13800000002", "123456", "123456"));

        login("13800000001");
        SetPwdActivity change = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        assertEquals(View.VISIBLE, change.llOldPwd.getVisibility());
        // 654321 is the pay password this account also uses for transfers in MessageTest, so it
        // passes as the old one.
        change.etOldPwd.setText("654321");
        change.etNewPwd.setText("111111");
        change.etRepeatPwd.setText("111111");
        click(change.tvEnter);
        waitForToast("修改成功");
        assertEquals(200, changeCode("13800000001", "111111", "111111"));
    }
}
