/*
 * Drives the transfer, withdrawal, lock-transfer and address-book screens under Robolectric
 * against the local server. The tests check both what each screen shows and the balances the
 * server reports afterwards. The scanner never runs: its answer is fed back to the waiting screen
 * with receiveResult. The address book is answered the same way, except in the last test, which
 * builds it. Every test logs in 13800000001. Tests that need a payee first log in 13800000002 to
 * create its address and keep its token.
 */
package com.ixrelin.brc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrelin.brc.activity.*;
import com.ixrelin.brc.bean.AddrBean;
import com.ixrelin.brc.bean.LockBean;
import com.ixrelin.brc.zxing.QRCodeScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class TransferTest extends AppTestSupport {
    /**
     * ADDR1 is shared with WalletTest. OUTSIDE serves as the withdrawal target and the new
     * address-book entry.
     */
    static final String ADDR1 = WalletTest.ADDR1, OUTSIDE = "0x1111111111111111111111111111111111111111";
    /**
     * Set by createUser2Address so that a test can read the payee's balance at the end.
     */
    String token2;

    /**
     * Must run before user 1 logs in, because login replaces the app's current user.
     */
    private String createUser2Address() throws Exception {
        token2 = login("13800000002").getToken();
        // The result of getCreatebrc is untyped, so its text is taken as the address.
        return app.getWxAPI().getCreatebrc(token2).execute().body().getResult().toString();
    }

    private String balance(String token) throws Exception {
        return app.getWxAPI().postUserInfo(token).execute().body().getResult().getBalance();
    }

    /**
     * Clicks the button and checks that the screen started for a result is target. It then answers
     * RESULT_OK with data, as if that screen had finished.
     */
    private static void answer(Activity a, int button, Class<?> target, Intent data) {
        click(a, button);
        shadowOf(a).receiveResult(forResult(a, target).intent, Activity.RESULT_OK, data);
    }

    private static void scan(Activity a, int button, String recode) {
        answer(a, button, QRCodeScanActivity.class, new Intent().putExtra("recode", recode));
    }

    /**
     * Gson parses leniently, so the unquoted names and single quotes are accepted. The bean goes
     * under "addr", the extra the screens read.
     */
    private static Intent addr(String address) {
        return new Intent().putExtra("addr", new Gson().fromJson("{name:'n',address:'" + address + "'}", AddrBean.class));
    }

    /**
     * Pay opens a confirm dialog. This checks the dialog's message and presses its enter button,
     * which sends the request.
     */
    private void confirm(Activity a, int pay, String message) {
        click(a, pay);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(R.id.baselib_tv_message)).getText().toString());
        d.findViewById(R.id.tv_enter).performClick();
    }

    @Test
    public void transferSendsCoinsAndBothBalancesChange() throws Exception {
        String payee = createUser2Address();
        String token = login("13800000001").getToken();
        TransferActivity t = Robolectric.buildActivity(TransferActivity.class).setup().get();
        type(t, R.id.et_payee, payee);
        type(t, R.id.et_amount, "100");
        // The fee quote arrives asynchronously. 100 gives 1BRC and 100.5 gives 1.005BRC, 1% of the
        // amount.
        waitFor(() -> text(t, R.id.tv_transfer_fee).equals("1BRC"));
        type(t, R.id.et_amount, "100.5");
        waitFor(() -> text(t, R.id.tv_transfer_fee).equals("1.005BRC"));
        type(t, R.id.et_note, "房租");
        type(t, R.id.et_pay_pwd, "654321");
        confirm(t, R.id.tv_payment, "确定要转账么？");
        waitForToast("转账成功");
        assertTrue(t.isFinishing());
        // 1000 - 100.5 - 1.005 = 898.495 for the sender. The payee gets exactly 100.5, without the
        // fee.
        assertEquals("898.495", balance(token));
        assertEquals("100.5", balance(token2));
    }

    @Test
    public void transferChecksFieldsInOrderShowsTheSeekLabelAndTheRefusal() throws Exception {
        String token = login("13800000001").getToken();
        TransferActivity t = Robolectric.buildActivity(TransferActivity.class).setup().get();
        String[] toasts = {"请输入收款地址", "请输入转账金额", "请输入密码"}, values = {ADDR1, "1", "000000"};
        int[] fields = {R.id.et_payee, R.id.et_amount, R.id.et_pay_pwd};
        // Each click with the next field still empty shows that field's toast, and the field is
        // then filled. The order is payee, then amount, then password.
        for (int i = 0; i < 3; i++) {
            click(t, R.id.tv_payment);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(t, fields[i], values[i]);
        }
        ((SeekBar) t.findViewById(R.id.seekbar)).setProgress(30);
        // The label beside the seek bar shows its progress.
        assertEquals("30", text(t, R.id.textView));
        confirm(t, R.id.tv_payment, "确定要转账么？");
        // Pay password 000000 is refused, so the balance stays at 1000 and the screen stays open.
        waitForToast("支付密码错误");
        assertEquals("1000", balance(token));
        assertFalse(t.isFinishing());
    }

    @Test
    public void transferScanTextFillsPayeeAndAmount() throws Exception {
        login("13800000001");
        TransferActivity t = Robolectric.buildActivity(TransferActivity.class).setup().get();
        int scan = R.id.titleBar_iv_right;
        // "type=get&N?addr" fills the amount with N and the payee with addr.
        scan(t, scan, "type=get&5?0xabc");
        assertEquals("0xabc", text(t, R.id.et_payee));
        assertEquals("5", text(t, R.id.et_amount));
        // A "?" text without "type=get" leaves the payee as it was.
        scan(t, scan, "a?0xdef");
        assertEquals("0xabc", text(t, R.id.et_payee));
        // The "ethereum:" prefix is stripped.
        scan(t, scan, "ethereum:0xdd");
        assertEquals("0xdd", text(t, R.id.et_payee));
        // Text containing 0x without a prefix is taken whole.
        scan(t, scan, "to 0x12");
        assertEquals("to 0x12", text(t, R.id.et_payee));
        // Text without 0x is refused with a toast and changes neither field.
        scan(t, scan, "hello");
        assertEquals("二维码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("to 0x12", text(t, R.id.et_payee));
        assertEquals("5", text(t, R.id.et_amount));
        // The "ethereum" extra fills the payee at start.
        TransferActivity eth = Robolectric.buildActivity(TransferActivity.class,
                new Intent(app, TransferActivity.class).putExtra("ethereum", "0xee")).setup().get();
        assertEquals("0xee", text(eth, R.id.et_payee));
    }

    @Test
    public void amountFieldKeepsAWellFormedNumber() throws Exception {
        login("13800000001");
        TransferActivity t = Robolectric.buildActivity(TransferActivity.class).setup().get();
        EditText amount = t.findViewById(R.id.et_amount);
        // Each pair is the typed text and what the watcher leaves. ".5" gains a leading 0, "05"
        // loses its 0, and "1.2." loses the second point.
        String[][] cases = {{".5", "0.5"}, {"05", "5"}, {"0.5", "0.5"}, {"0", "0"}, {"1.2.", "1.2"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            assertEquals(c[1], amount.getText().toString());
        }
        // A point appended to 1.2 is removed, but an appended digit stays, giving 1.25.
        amount.append(".");
        assertEquals("1.2", amount.getText().toString());
        amount.append("5");
        assertEquals("1.25", amount.getText().toString());
    }

    @Test
    public void withdrawPostsToAnOutsideAddress() throws Exception {
        String token = login("13800000001").getToken();
        PutForwardActivity p = Robolectric.buildActivity(PutForwardActivity.class).setup().get();
        type(p, R.id.et_put_payee, OUTSIDE);
        type(p, R.id.et_put_amount, "10");
        // 10 at 1% gives a fee of 0.1BRC, and 1000 - 10 - 0.1 = 989.9.
        waitFor(() -> text(p, R.id.tv_put_fee).equals("0.1BRC"));
        type(p, R.id.et_put_pay_pwd, "654321");
        confirm(p, R.id.tv_put_payment, "确定要提币么？");
        waitForToast("转账成功");
        assertTrue(p.isFinishing());
        assertEquals("989.9", balance(token));
        // The newest type 1 flow record holds the outside address as its other side.
        assertEquals(OUTSIDE, app.getWxAPI().getFlow(token, 1, 1, 1).execute().body().getResult().get(0).getOther_address());
    }

    @Test
    public void withdrawTakesThePayeeFromScanExtraAndAddressBook() throws Exception {
        login("13800000001");
        // The "tichu" extra fills the payee at start.
        PutForwardActivity p = Robolectric.buildActivity(PutForwardActivity.class,
                new Intent(app, PutForwardActivity.class).putExtra("tichu", "0xaa")).setup().get();
        assertEquals("0xaa", text(p, R.id.et_put_payee));
        // Unlike the transfer screen, a "type=get" scan here sets only the payee and leaves the
        // amount empty.
        scan(p, R.id.put_titleBar_iv_right, "type=get&5?0xbb");
        assertEquals("0xbb", text(p, R.id.et_put_payee));
        assertEquals("", text(p, R.id.et_put_amount));
        scan(p, R.id.put_titleBar_iv_right, "0xcc");
        assertEquals("0xcc", text(p, R.id.et_put_payee));
        answer(p, R.id.iv_put_choose, AddrListActivity.class, addr("0xdd"));
        assertEquals("0xdd", text(p, R.id.et_put_payee));
    }

    @Test
    public void lockTransferMovesLockedQuantity() throws Exception {
        String payee = createUser2Address();
        String token = login("13800000001").getToken();
        // User 1's first lock record, handed whole to the screen as the LockBean extra.
        LockBean lock = app.getWxAPI().getLockpositionLog(token, 1, 10).execute().body().getResult().get(0);
        LockingTransferActivity l = Robolectric.buildActivity(LockingTransferActivity.class,
                new Intent(app, LockingTransferActivity.class).putExtra("LockBean", lock)).setup().get();
        // The screen shows the lock's quantity of 200.
        assertEquals("200", text(l, R.id.tv_transfer));
        scan(l, R.id.titleBar_iv_right, "type=get&1?" + payee);
        assertEquals(payee, text(l, R.id.et_payee_item));
        type(l, R.id.et_amount_item, "50");
        type(l, R.id.et_pay_pwd_item, "654321");
        // No confirm dialog here: one click sends the transfer.
        click(l, R.id.tv_payment);
        waitForToast("转移成功");
        assertTrue(l.isFinishing());
        // 200 - 50 leaves 150 locked for user 1, and user 2's newest lock holds the 50.
        assertEquals("150", app.getWxAPI().getLockpositionLog(token, 1, 10).execute().body().getResult().get(0).getQuantity());
        List<LockBean> received = app.getWxAPI().getLockpositionLog(token2, 1, 10).execute().body().getResult();
        assertEquals("50", received.get(0).getQuantity());
    }

    @Test
    public void lockTransferTakesThePayeeFromScanAndAddressBook() throws Exception {
        String token = login("13800000001").getToken();
        LockBean lock = app.getWxAPI().getLockpositionLog(token, 1, 10).execute().body().getResult().get(0);
        LockingTransferActivity l = Robolectric.buildActivity(LockingTransferActivity.class,
                new Intent(app, LockingTransferActivity.class).putExtra("LockBean", lock)).setup().get();
        scan(l, R.id.titleBar_iv_right, "0xaa");
        assertEquals("0xaa", text(l, R.id.et_payee_item));
        // For "x?addr" the part after "?" becomes the payee.
        scan(l, R.id.titleBar_iv_right, "x?0xbb");
        assertEquals("0xbb", text(l, R.id.et_payee_item));
        answer(l, R.id.iv_choose, AddrListActivity.class, addr("0xcc"));
        assertEquals("0xcc", text(l, R.id.et_payee_item));
    }

    @Test
    public void addressBookListsAddsAndReturnsAnEntryToTransfer() throws Exception {
        String token = login("13800000001").getToken();
        TransferActivity t = Robolectric.buildActivity(TransferActivity.class).setup().get();
        click(t, R.id.iv_choose);
        ShadowActivity.IntentForResult pick = forResult(t, AddrListActivity.class);
        // The book is opened with needResult naming the calling screen.
        assertEquals("TransferActivity", pick.intent.getStringExtra("needResult"));
        AddrListActivity book = Robolectric.buildActivity(AddrListActivity.class, pick.intent).setup().get();
        RecyclerView list = book.findViewById(R.id.recyclerView);
        // Waits for the server's one existing entry before adding another.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // An empty name is refused before anything is sent.
        click(book, R.id.tv_enter);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(book, R.id.et_name, "冷钱包");
        type(book, R.id.et_addr, OUTSIDE);
        click(book, R.id.tv_enter);
        waitForToast("添加成功");
        // Waits until the second row exists and is laid out, so that it can be clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("冷钱包", app.getWxAPI().getAddrList(token).execute().body().getResult().get(1).getName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        // The book's result intent is handed to the transfer screen directly, which fills the
        // payee.
        shadowOf(t).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        assertEquals(OUTSIDE, text(t, R.id.et_payee));
    }
}
