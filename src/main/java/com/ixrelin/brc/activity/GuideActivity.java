/*
 * Single-button screen: tapping tv_enter opens LoginActivity and finishes this one, so pressing
 * back on login does not return here.
 */
package com.ixrelin.brc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;

/**
 * Guide page shown on the first launch; its button leads on to LoginActivity.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.tv_enter)
    TextView tvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding has to follow setContentView for tv_enter to be found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_enter)
    public void onViewClicked() {
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }
}
