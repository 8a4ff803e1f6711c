/*
 * Shows the page named by the "url" extra in an AgentWebX5 view, built into linearLayout1 with a
 * progress indicator. The title bar says a loading text until the page's title arrives through the
 * received-title callback. onResume, onPause and onDestroy forward to the web view's lifecycle.
 * The back arrow first steps back in the page history and closes the screen only when there is
 * nothing to go back to.
 */
package com.ixrelin.brc.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows the page of the "url" extra in an AgentWebX5 web view, with the page's title in the title
 * bar. The back arrow goes back in the page history, or closes the screen when there is none.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;

    /**
     * Created in Init during onCreate; the lifecycle overrides rely on it being set by then.
     */
    AgentWebX5 mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        // Placeholder shown until onReceivedTitle replaces it.
        tvTitle.setText("加载中...");
        mAgentWeb = AgentWebX5.with(this)
                .setAgentWebParent(linearLayout1, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(getResources().getColor(R.color.colorPrimaryDark), 3)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView webView, String s) {
                        // The concatenation turns a null title into the text "null" instead of
                        // throwing.
                        tvTitle.setText("" + s);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to the web view, after the base class has run.
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down after BaseActivity's onDestroy has dismissed the loading
        // dialog and unregistered the screen.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        // back() returns true when it could go back in the page history; only otherwise is the
        // screen finished.
        if (!mAgentWeb.back()) {
            finish();
        }
    }
}
