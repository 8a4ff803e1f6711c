/*
 * Shows an AgentWebX5 browser inside linearLayout1 that loads the page in url, with a title bar
 * that mirrors the page title and a back image. The view is bound in onCreateView, and then Init
 * creates the web view and starts loading. The fragment's onResume, onPause and onDestroy are each
 * forwarded to the web view's lifecycle, and these rely on mAgentWeb, which onCreateView has
 * already set. Tapping the back image moves the web view back through its history.
 */
package com.ixrelin.brc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseFragment;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class OneFragment extends BaseFragment {


    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    Unbinder unbinder;
    AgentWebX5 mAgentWeb;

    /**
     * Address loaded on each Init, that is, on each creation of the view.
     */
    String url = "https://api.walletapp.example/exchange";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);

        // Must run before Init, which uses tvTitle and linearLayout1.
        unbinder = ButterKnife.bind(this, view);
        Init();
        return view;
    }

    public void Init() {
        // Interim title until onReceivedTitle supplies the page's own.
        tvTitle.setText("加载中...");
        // The web view of an earlier view of this fragment is torn down before its successor is
        // built.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        mAgentWeb = AgentWebX5.with(getActivity())//传入Activity
                .setAgentWebParent(linearLayout1, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWebX5的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColorWithHeight(getResources().getColor(R.color.colorPrimaryDark), 3)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                        // Nothing is intercepted, so the default client decides every URL load.
                        return super.shouldOverrideUrlLoading(webView, s);
                    }
                })
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView webView, String s) {
                        // With a null title the concatenation shows the text "null" instead of
                        // passing null on.
                        tvTitle.setText("" + s);
                        // The not-found page's title becomes an error label. Putting the literal
                        // first keeps a null title from throwing.
                        if ("找不到网页".equals(s)) {
                            tvTitle.setText("出错啦");
                        }

                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view bindings go here. The web view is released in onDestroy, or by Init's
        // teardown when a new view is built.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Last release of the web view, at fragment destruction.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the web view alongside the fragment.
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view alongside the fragment.
        mAgentWeb.getWebLifeCycle().onPause();
    }


    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                // Steps back within the web view's own history.
                mAgentWeb.back();
                break;
        }
    }
}
