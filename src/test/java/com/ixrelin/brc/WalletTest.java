/*
 * Robolectric tests that drive the wallet screen of MainActivity against the app's HTTP API. They
 * cover balances and the flow list, paging and pull-to-refresh, the four function tiles, QR scan
 * dispatch, and the details, recharge and receive screens. Each test logs in an account whose
 * balances it expects through login from AppTestSupport, builds activities with Robolectric, then
 * polls with waitFor because API replies arrive asynchronously. The helpers consume the shadow
 * application's queue of started activities oldest first, so each assertion on a started screen
 * depends on earlier intents having been read or drained.
 */
package com.ixrelin.brc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrelin.brc.activity.*;
import com.ixrelin.brc.bean.TransactionRecordBean;
import com.ixrelin.brc.bean.UpgradeBean;
import com.ixrelin.brc.zxing.QRCodeScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTestSupport {
    /**
     * Address expected for account 13800000001: shown on the recharge and receive screens and
     * encoded in their QR images.
     */
    static final String ADDR1 = "0x5a0b54d5dc17e0aadc383d2db43b0a0d3e029c4c";

    /**
     * setup runs create, start and resume, so any loading the screen begins on creation is already
     * under way and callers must wait for its results.
     */
    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the oldest started intent that names a component and skips any with a null
     * component; each loop turn blocks in waitForStarted until another intent arrives.
     */
    private Intent next() throws InterruptedException {
        Intent i;
        do i = waitForStarted(); while (i.getComponent() == null);
        return i;
    }

    private String started() throws InterruptedException {
        // The greedy regex strips everything up to the last dot, e.g.
        // com.ixrelin.brc.activity.RechargeActivity becomes RechargeActivity.
        return next().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private void noneStarted() {
        // Drains the queue without waiting: an intent with no component passes, but any intent
        // naming a component fails the test.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }

    /**
     * The left title icon must start QRCodeScanActivity for a result. The queue is then emptied so
     * later next() calls see only what the scan result triggers, and RESULT_OK is delivered with
     * the scanned text under the recode extra.
     */
    private void scan(MainActivity main, String recode) {
        click(main, R.id.titleBar_iv_left);
        ShadowActivity.IntentForResult scan = forResult(main, QRCodeScanActivity.class);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("recode", recode));
    }

    private Dialog luckyAfter(Dialog previous) throws InterruptedException {
        // Passing the last dialog seen forces each prize scan to assert on a newly shown lucky
        // dialog rather than the earlier one.
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().findViewById(R.id.iv_lucky) != null);
        return ShadowDialog.getLatestDialog();
    }

    private void send(String token, String address, String amount) throws Exception {
        // Sends coins straight through the API with an empty fourth argument and 654321 as the
        // last, and fails the test unless the reply code is 200.
        assertEquals(200, app.getWxAPI().postUserSendcoin(token, address, amount, "", "654321").execute().body().getCode());
    }

    @Test
    public void walletShowsBalancesAndFlowAndOpensARow() throws Exception {
        login("13800000001");
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Checking childCount as well as the asset text ensures rows are laid out before
        // getChildAt(0) is read.
        waitFor(() -> text(main, R.id.tv_asset).equals("1500 BRC") && list.getChildCount() > 0);
        assertEquals("可用资产:1000 BRC", text(main, R.id.tv_balance));
        // The account has three flow records, fewer than the page size of ten used in the paging
        // test.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("提币", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("-210", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        // The click must open TransactionDetailsActivity with the row's bean as the serializable
        // transactionBean extra.
        row.performClick();
        Intent next = next();
        assertEquals(TransactionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("提到交易所", ((TransactionRecordBean) next.getSerializableExtra("transactionBean")).getNotes());
    }

    @Test
    public void walletListPagesByTenStopsOnAShortPageAndRefreshRestarts() throws Exception {
        // Creating an address for the second account gives the payee; its result is turned into a
        // string with toString.
        String payee = app.getWxAPI().getCreatebrc(login("13800000002").getToken()).execute().body().getResult().toString();
        String token = login("13800000001").getToken();
        // Nine sends plus the account's three records make twelve, so page one holds ten and page
        // two holds two.
        for (int i = 0; i < 9; i++) send(token, payee, "1");
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // A count of exactly 10 means only the first page has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        // Scrolling to the last item of page one triggers the next page load, which brings the
        // count to 12.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        // A second page of 2 of 10 items must stop paging; the no-more footer shows up as a
        // non-zero bottom decoration on the last row.
        assertTrue("no-more footer", list.getLayoutManager().getBottomDecorationHeight(last) > 0);

        // This send comes after paging has stopped, so only a refresh that restarts from page one
        // can show it.
        send(token, payee, "7");
        list.scrollToPosition(0);
        // The pull only engages once the list cannot scroll any further up.
        waitFor(() -> !list.canScrollVertically(-1));
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so this is
        // a drag at x=10 from y=100 down to y=400.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        // After the refresh the list is back to one page of ten, and the top row is the newest
        // send, shown as -7.07.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null
                && ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_amount)).getText().toString().equals("-7.07"));
        // 983.84 = 1000 − 9×1.01 − 7.07, so each send is debited at 1.01 times its amount, which
        // matches the -7.07 row above.
        waitFor(() -> text(main, R.id.tv_balance).equals("可用资产:983.84 BRC"));
    }

    @Test
    public void tilesCreateAnAddressFirstAndFollowTheirFlags() throws Exception {
        login("13800000002");
        MainActivity main = startMain();
        // For this account, opening main at once starts SetPwdActivity with isForgot set. It is
        // read off the queue here so that the tile checks see only their own starts.
        Intent setPwd = next();
        assertEquals(SetPwdActivity.class.getName(), setPwd.getComponent().getClassName());
        assertTrue(setPwd.getBooleanExtra("isForgot", false));

        // The account has no address yet, so the recharge tile toasts that one is being generated
        // and still opens RechargeActivity.
        click(main, R.id.layout_recharge);
        assertEquals("地址生成中", ShadowToast.getTextOfLatestToast());
        assertEquals("RechargeActivity", started());
        // Both the server's user info and the local copy now hold the same 0x address.
        String address = app.getWxAPI().postUserInfo(app.getToken()).execute().body().getResult().getAddress();
        assertTrue(address.startsWith("0x"));
        assertEquals(address, app.getUserInfo().getAddress());
        // With the local address cleared, the receive tile must restore it when opening
        // CollectionActivity, and the same address comes back.
        app.getUserInfo().setAddress("");
        click(main, R.id.layout_receipt);
        assertEquals("CollectionActivity", started());
        assertEquals(address, app.getUserInfo().getAddress());
        click(main, R.id.layout_extra);
        assertEquals("PutForwardActivity", started());
        click(main, R.id.layout_transfer);
        assertEquals("TransferActivity", started());

        // A value of '1' in every flag closes each tile: a click shows a dialog with a tv_close
        // view and starts no screen.
        app.setUpgrade(new Gson().fromJson("{cash_in:'1',cash_out:'1',transfer:'1',take_out:'1'}", UpgradeBean.class));
        for (int id : new int[]{R.id.layout_recharge, R.id.layout_extra, R.id.layout_transfer, R.id.layout_receipt}) {
            // Comparing with the previous latest dialog proves that each click shows a new dialog.
            Dialog before = ShadowDialog.getLatestDialog();
            click(main, id);
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
            noneStarted();
        }
    }

    @Test
    public void scanDispatchesByText() throws Exception {
        login("13800000001");
        MainActivity main = startMain();
        waitFor(() -> text(main, R.id.tv_asset).equals("1500 BRC"));
        // type=prize? redeems the code after the '?'. PRIZE100 wins 100, shown in tv_lucky over
        // ic_lucky_2, and the balance rises from 1000 to 1100.
        scan(main, "type=prize?PRIZE100");
        Dialog won = luckyAfter(null);
        TextView quantity = won.findViewById(R.id.tv_lucky);
        assertEquals(View.VISIBLE, quantity.getVisibility());
        assertEquals("100", quantity.getText().toString());
        assertEquals(R.mipmap.ic_lucky_2, shadowOf(won.findViewById(R.id.iv_lucky).getBackground()).getCreatedFromResId());
        waitFor(() -> text(main, R.id.tv_balance).equals("可用资产:1100 BRC"));
        // A code that wins nothing hides the quantity and shows ic_lucky_1.
        scan(main, "type=prize?NOPRIZE");
        Dialog none = luckyAfter(won);
        assertEquals(View.GONE, none.findViewById(R.id.tv_lucky).getVisibility());
        assertEquals(R.mipmap.ic_lucky_1, shadowOf(none.findViewById(R.id.iv_lucky).getBackground()).getCreatedFromResId());
        // Redeeming PRIZE100 a second time shows ic_lucky_3.
        scan(main, "type=prize?PRIZE100");
        Dialog used = luckyAfter(none);
        assertEquals(R.mipmap.ic_lucky_3, shadowOf(used.findViewById(R.id.iv_lucky).getBackground()).getCreatedFromResId());

        // A type=get text opens TransferActivity and passes everything after type=get as the
        // zhuanzhang extra, here &12.5?0xabc.
        scan(main, "type=get&12.5?0xabc");
        Intent next = next();
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("&12.5?0xabc", next.getStringExtra("zhuanzhang"));
        // An ethereum: text passes only the part after the prefix, as the ethereum extra.
        scan(main, "ethereum:0xdef");
        next = next();
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0xdef", next.getStringExtra("ethereum"));
        // pay 0x123 matches neither prefix and goes whole to PutForwardActivity as tichu, while
        // hello only gets the invalid-format toast.
        scan(main, "pay 0x123");
        next = next();
        assertEquals(PutForwardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pay 0x123", next.getStringExtra("tichu"));
        scan(main, "hello");
        assertEquals("二维码格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanIgnoresOtherQueriesAndHonoursClosedFlags() throws Exception {
        login("13800000001");
        MainActivity main = startMain();
        waitFor(() -> text(main, R.id.tv_asset).equals("1500 BRC"));
        // The reset lets the later null check see only toasts raised by these scans.
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        // Texts that contain '?' but start with neither type=prize nor type=get, including
        // type=got, start nothing, toast nothing and show no dialog.
        for (String ignored : new String[]{"a?b", "x&y?0x1", "type=got&1?0x1"}) {
            scan(main, ignored);
            noneStarted();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        // With cash_out and transfer set to '1', every scan form below shows a closed dialog
        // instead of opening a screen.
        app.setUpgrade(new Gson().fromJson("{cash_in:'2',cash_out:'1',transfer:'1',take_out:'2'}", UpgradeBean.class));
        for (String closed : new String[]{"type=get&1?0x1", "ethereum:0x1", "0x1"}) {
            scan(main, closed);
            noneStarted();
            // The assignment inside the assertion compares the old dialog with the new latest one,
            // then keeps the new one for the next turn.
            assertNotSame(before, before = ShadowDialog.getLatestDialog());
            assertNotNull(before.findViewById(R.id.tv_close));
        }
    }

    @Test
    public void transactionDetailsShowTheRecord() throws Exception {
        String token = login("13800000001").getToken();
        // Takes the first flow record, the same withdrawal of -210 that the wallet list shows
        // first.
        TransactionRecordBean bean = app.getWxAPI().getFlow(token, 1, 1, 10).execute().body().getResult().get(0);
        TransactionDetailsActivity d = Robolectric.buildActivity(TransactionDetailsActivity.class,
                new Intent(app, TransactionDetailsActivity.class).putExtra("transactionBean", bean)).setup().get();
        assertEquals("-210", text(d, R.id.tv_amount));
        assertEquals("0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432", text(d, R.id.tv_account));
        // The record number is the bean's id shown as it is.
        assertEquals(bean.getId(), text(d, R.id.tv_No));
        assertEquals("2024-01-06 15:20:00", text(d, R.id.tv_time));
        assertEquals("提到交易所", text(d, R.id.tv_note));
    }

    @Test
    public void rechargeShowsAndCopiesTheAddress() throws Exception {
        login("13800000001");
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        assertEquals(ADDR1, text(r, R.id.tv_url));
        assertEquals("张三", text(r, R.id.tv_name));
        // decodeQr reads the bitmap back, which proves the image encodes the bare address.
        assertEquals(ADDR1, decodeQr(r.findViewById(R.id.iv_qrcode)));
        click(r, R.id.tv_copyUrl);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copy button must put the address on the system clipboard.
        assertEquals(ADDR1, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void receiveQrBecomesAPrefilledTransfer() throws Exception {
        login("13800000001");
        CollectionActivity c = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals(ADDR1, text(c, R.id.tv_url));
        ((EditText) c.findViewById(R.id.et_amount)).setText("12.5");
        String qr = decodeQr(c.findViewById(R.id.iv_qrcode));
        // The receive QR is type=get&, then the typed amount, a '?' and the address, which is the
        // form the scan dispatcher sends to transfer.
        assertEquals("type=get&12.5?" + ADDR1, qr);
        // Scanning it in a fresh main and starting TransferActivity with the resulting intent
        // shows that amount and payee are parsed back out of the zhuanzhang extra.
        scan(startMain(), qr);
        TransferActivity t = Robolectric.buildActivity(TransferActivity.class, next()).setup().get();
        assertEquals("12.5", text(t, R.id.et_amount));
        assertEquals(ADDR1, text(t, R.id.et_payee));
    }
}
