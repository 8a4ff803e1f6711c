/*
 * Drives the message list screen against the test server from AppTestSupport. One test checks that
 * tapping a message starts the web screen with that message's url. It also checks that the back
 * arrow only finishes the screen, unless the screen was opened with the "isf" extra, in which case
 * it starts MainActivity. The other test sends coins between two test accounts to create messages,
 * then checks paging, the end-of-list flag and pull-to-refresh.
 */
package com.ixrelin.brc.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ixrelin.brc.http.WxAPI;

import com.ixrelin.brc.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class MessageTest extends AppTestSupport {

    @Test
    public void aMessageOpensItsPageAndBackReturnsToMainWhenAsked() throws Exception {
        login("13800000001");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Waiting for exactly one row also makes that row the adapter's first item, whose url the
        // started intent must carry.
        waitFor(() -> a.recyclerView.getChildCount() == 1);
        a.recyclerView.getChildAt(0).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(a.mAdapter.getDataList().get(0).getUrl(), web.getStringExtra("url"));
        assertTrue(web.getStringExtra("url").startsWith(server.getBaseUrl() + "message/"));
        click(a.titleBarIvLeft);
        assertTrue(a.isFinishing());

        MessageActivity fromPush = Robolectric.buildActivity(MessageActivity.class,
                new Intent(app, MessageActivity.class).putExtra("isf", true)).setup().get();
        click(fromPush.titleBarIvLeft);
        assertEquals(MainActivity.class.getName(), shadowOf(fromPush).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFullPageKeepsLoadingAShortPageEndsAndRefreshStartsAgain() throws Exception {
        WxAPI api = app.getWxAPI();
        String payee = api.postUserLogin("13800000002", "123456", "android").execute().body().getResult().getToken();
        String address = (String) api.getCreatebrc(payee).execute().body().getResult();
        String payer = api.postUserLogin("13800000001", "123456", "android").execute().body().getResult().getToken();
        // Eleven transfers give the payee eleven messages, one more than the first page of ten
        // awaited below, so scrolling to row 9 must fetch a second page holding just the eleventh.
        for (int i = 0; i < 11; i++) {
            api.postUserSendcoin(payer, address, "1", "", "654321").execute();
        }
        login("13800000002");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> a.mAdapter.getDataList().size() == 10);
        a.recyclerView.scrollToPosition(9);
        waitFor(() -> a.mAdapter.getDataList().size() == 11);
        // A second page with only one item must leave the list flagged as having nothing more to
        // load.
        assertTrue(noMore(a.recyclerView));

        // This twelfth message, for 7 coins, arrives after the list ended, so only a refresh can
        // bring it in.
        api.postUserSendcoin(payer, address, "7", "", "654321").execute();
        a.recyclerView.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        pull(a.recyclerView);
        // page back at 2 shows the refresh restarted paging from the first page, which again holds
        // ten items with the new 7 coin message on top; scrolling down then loads the remaining
        // two for 12.
        waitFor(() -> a.page == 2);
        assertEquals(10, a.mAdapter.getDataList().size());
        assertTrue(a.mAdapter.getDataList().get(0).getContent().contains(" 7 "));
        a.recyclerView.scrollToPosition(9);
        waitFor(() -> a.mAdapter.getDataList().size() == 12);
        assertTrue(noMore(a.recyclerView));
    }

    /**
     * Reads LRecyclerView's private noMore field by reflection; if the library's field name
     * differs, getDeclaredField throws NoSuchFieldException and the test fails.
     */
    private static boolean noMore(LRecyclerView list) throws Exception {
        Field f = LRecyclerView.class.getDeclaredField("noMore");
        f.setAccessible(true);
        return f.getBoolean(list);
    }
}
