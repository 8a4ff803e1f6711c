package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

/**
 * Stand-in for AgentWebX5's ChromeClientCallbackManager: holds the page-title callback type.
 */
public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
