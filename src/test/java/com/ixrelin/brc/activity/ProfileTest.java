/*
 * Tests the profile screens against the test server. UserInfoActivity renames the user through a
 * dialog, uploads an avatar picked with MediaPickerActivity and logs out. CertificationActivity
 * submits a name and ID number, PromotionActivity copies the invite and shows its QR code, and
 * PrizeDetailsActivity lists invitees and totals. Results are read back from the server through
 * serverUser, so the tests check what was stored and not only what the screen shows.
 */
package com.ixrelin.brc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.ixrelin.brc.AppTestSupport;
import com.ixrelin.brc.R;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.utils.GetTimeMd5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ProfileTest extends AppTestSupport {

    /**
     * Fetches the user as stored on the server for the given login token.
     */
    private UserInfoBean serverUser(String token) throws Exception {
        return app.getWxAPI().postUserInfo(token).execute().body().getResult();
    }

    @Test
    public void profileChangesNicknameAndAvatarAndLogsOut() throws Exception {
        String token = login("13800000001").getToken();
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("张三", a.tvName.getText().toString());
        click(a.layoutUserName);
        // Confirming an empty name only toasts; the dialog stays in use for the next attempt.
        click(a.mDialog.findViewById(R.id.tv_enter));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.mDialog.findViewById(R.id.et_name)).setText("王五");
        click(a.mDialog.findViewById(R.id.tv_enter));
        waitForToast("修改成功");
        assertEquals("王五", a.tvName.getText().toString());
        assertEquals("王五", serverUser(token).getNickname());

        // Clearing toasts keeps the rename's 修改成功 from satisfying the wait for the avatar's own
        // toast.
        ShadowToast.reset();
        click(a.layoutAvatar);
        click(a.hDialog.findViewById(R.id.tv_photo_album));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker runs as a real activity with the intent the profile sent, so its own request
        // to the gallery can be answered below.
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick.intent).setup().get();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A 60 by 40 PNG is registered under the uri so that opening it through the content
        // resolver yields real image bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Answers the picker's gallery request with the uri, then passes the picker's result back
        // to the profile screen, as the system would when the picker finishes.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(photo));
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForToast("修改成功");
        assertTrue(serverUser(token).getAvatar().startsWith(server.getBaseUrl() + "files/"));

        click(a.tvEnter);
        click(a.logoutDialog.findViewById(R.id.tv_enter));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void certificationIsSentAndTheServerMarksItApplying() throws Exception {
        String token = login("13800000002").getToken();
        // The profile screen is built first and kept in its controller so it can be resumed after
        // certification, as when the user comes back to it.
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        CertificationActivity a = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        a.etName.setText("李四");
        a.etIdcard.setText("110101199001011234");
        click(a.tvEnter);
        waitForToast("提交成功");
        assertTrue(a.isFinishing());
        // Status "1" is the applying state, shown below as 申请中.
        assertEquals("1", serverUser(token).getGroup_apply_status());

        // Pausing and resuming makes the profile screen fetch the user again and show the new
        // status.
        UserInfoActivity back = info.pause().resume().get();
        waitFor(() -> back.tvCertification.getHint().toString().equals("申请中"));
        click(back.layoutUserName);
        ((EditText) back.mDialog.findViewById(R.id.et_name)).setText("李四");
        click(back.mDialog.findViewById(R.id.tv_enter));
        waitForToast("修改成功");
        // The locally kept user still has status 1 after the rename, so the nickname reply does
        // not reset it.
        assertEquals("1", app.getUserInfo().getGroup_apply_status());
    }

    @Test
    public void promotionShowsTheCodeCopiesTheInviteAndDrawsItsQrCode() throws Exception {
        UserInfoBean user = login("13800000001");
        PromotionActivity a = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        // BRC001 is this account's invite code, also used by the last test to register a new
        // invitee.
        assertEquals("BRC001", a.tvCode.getText().toString());
        assertTrue(a.tvRule.getText().toString().contains("奖励\n2."));
        // The button and the url row both copy the invite note followed by the url; the clipboard
        // is emptied before each click so each one must set it itself.
        for (int id : new int[]{R.id.tv_enter, R.id.layout_url}) {
            app.getSystemService(ClipboardManager.class).setText("");
            click(a.findViewById(id));
            assertEquals(user.getInvite_note() + user.getMy_invite_url(),
                    app.getSystemService(ClipboardManager.class).getText().toString());
        }
        click(a.layoutQrcode);
        // Decoding the dialog's image proves the QR code holds the invite url.
        assertEquals(user.getMy_invite_url(), decodeQr(a.mDialog.findViewById(R.id.iv_url)));
        click(a.tvTotal);
        assertEquals(PrizeDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void prizeDetailsShowTotalsAndListAndRefreshRefetchesTheTotals() throws Exception {
        login("13800000001");
        PrizeDetailsActivity a = Robolectric.buildActivity(PrizeDetailsActivity.class).setup().get();
        // Starting figures are those the test server holds for this account: total 10 and one
        // recommended user.
        assertEquals("10", a.tvTotal.getText().toString());
        assertEquals("1人", a.tvRecommended.getText().toString());
        assertEquals("0人", a.tvRnzhen.getText().toString());
        waitFor(() -> a.mAdapter.getDataList().size() == 1);

        // Registers a new user with invite code BRC001 over the API; the SMS signature is MD5 of
        // the parameter names and values in order plus the app key string, and the type-2 code it
        // sends is used to register.
        String mobile = "13900000003", time = GetTimeMd5.getTime();
        app.getWxAPI().postSmsSend(mobile, 2, GetTimeMd5.MD5("mobile" + mobile + "timestamp" + time + "type2YOUR_APP_KEY"), time).execute();
        app.getWxAPI().postUserRegister(mobile, server.lastSmsCode(mobile), "123456", "BRC001").execute();
        pull(a.recyclerView);
        // Pulling to refresh reloads both the list and the totals; the new invitee takes the total
        // from 10 to 20 and the count to 2.
        waitFor(() -> a.mAdapter.getDataList().size() == 2 && a.tvTotal.getText().toString().equals("20"));
        assertEquals("2人", a.tvRecommended.getText().toString());
    }
}
