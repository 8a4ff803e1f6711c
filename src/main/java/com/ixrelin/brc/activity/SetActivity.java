/*
 * The settings screen: the back arrow closes it, and tv_enter opens a logout confirm built by
 * CustomAlertDialog. The confirm's own tv_enter button dismisses it, starts LoginActivity and
 * finishes this screen. Views are bound in onCreate after setContentView, and then Init fills the
 * title.
 */
package com.ixrelin.brc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.mrxmgd.baselib.dialog.CustomAlertDialog;

/**
 * Settings: logging out after a confirm, as UserInfoActivity does.
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Created once in Init and reused for every logout confirm.
     */
    CustomAlertDialog customAlertDialog;
    Dialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Must follow setContentView, because Init uses titleBarTvTitle right after.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("设置");
        customAlertDialog = new CustomAlertDialog(this);
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter:
                logoutDialog = customAlertDialog.showDialog("确定要退出登录么?", "取消", "确定", true);
                // The lookup runs on the dialog, so it finds the dialog's own tv_enter and not the
                // screen's button with the same id. setOnClickListener replaces any listener
                // CustomAlertDialog may have set there.
                logoutDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                        // Logging out here is only navigation: LoginActivity is started, and then
                        // only this screen finishes.
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }
                });
                break;
        }
    }
}
