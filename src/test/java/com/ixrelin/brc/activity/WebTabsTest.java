/*
 * Checks the web pages. WebActivity loads the url from its extra, shows the page title and closes
 * on back. MainActivity's two web tabs load fixed urls and replace a not-found title with an error
 * title. They also step back through web history on the title bar's left arrow. webView finds the
 * WebView nested inside the container each screen adds it to.
 */
package com.ixrelin.brc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrelin.brc.AppTestSupport;
import com.ixrelin.brc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebTabsTest extends AppTestSupport {

    /**
     * Depth-first search of the view tree that returns the first WebView met, or null when the
     * subtree has none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void webPageLoadsTheUrlAndShowsItsTitle() throws Exception {
        String url = server.getBaseUrl() + "message/1";
        WebActivity a = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", url)).setup().get();
        WebView web = webView(a.linearLayout1);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow web view loads nothing, so a title is delivered by calling its chrome client
        // directly.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "系统消息");
        assertEquals("系统消息", a.tvTitle.getText().toString());
        click(a.ivLeft);
        assertTrue(a.isFinishing());
    }

    @Test
    public void webTabsLoadTheirPageShowTitlesAndGoBackInHistory() throws Exception {
        login("13800000001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_hardware, R.id.tab_exchange};
        String[] urls = {"https://api.walletapp.example/mall", "https://api.walletapp.example/exchange"};
        for (int i = 0; i < 2; i++) {
            click(a.findViewById(tabs[i]));
            View page = (i == 0 ? a.hardwareFragment : a.oneFragment).getView();
            WebView web = webView(page.findViewById(R.id.linearLayout1));
            TextView title = page.findViewById(R.id.tv_title);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, "首页");
            assertEquals("首页", title.getText().toString());
            // A page titled 找不到网页 is shown as 出错啦 instead.
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, "找不到网页");
            assertEquals("出错啦", title.getText().toString());

            // Two history entries make going back possible, so the arrow calls goBack once and
            // lands on the tab's start url.
            shadowOf(web).pushEntryToHistory(urls[i]);
            shadowOf(web).pushEntryToHistory(urls[i] + "/item");
            click(page.findViewById(R.id.titleBar_iv_left));
            assertEquals(1, shadowOf(web).getGoBackInvocations());
            assertEquals(urls[i], web.copyBackForwardList().getCurrentItem().getUrl());
        }
    }
}
