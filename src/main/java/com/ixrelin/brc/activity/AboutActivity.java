/*
 * Static info screen: after binding, Init fills the title, the app name from resources and a
 * version label from VersionUtils. The back arrow closes the screen.
 */
package com.ixrelin.brc.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.mrxmgd.baselib.util.VersionUtils;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // This must follow setContentView so the bound views exist before Init writes to them.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("关于我们");
        tvName.setText(R.string.app_name);
        tvVersion.setText("版本号：" + VersionUtils.getVersionName(mContext));
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
