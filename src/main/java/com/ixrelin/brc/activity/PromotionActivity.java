/*
 * Promotion screen that shows the user's invite code and activity rules. Its actions copy the
 * invite text, show a QR code for the invite link, open the prize details or go back. Init reads
 * the cached user info for the texts and creates the dialogs, and the click handler reads the
 * invite note and link from the application again on each click.
 */
package com.ixrelin.brc.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.dialog.QrCodeDialog;
import com.ixrelin.brc.dialog.QrCodeDialog2;
import com.ixrelin.brc.utils.QrCodeUtils;

/**
 * action:推广页面
 */
public class PromotionActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.layout_qrcode)
    LinearLayout layoutQrcode;
    @BindView(R.id.layout_url)
    LinearLayout layoutUrl;
    UserInfoBean bean;
    ClipboardManager clipboardManager;
    QrCodeDialog qrCodeDialog;
    QrCodeDialog2 qrCodeDialog2;
    @BindView(R.id.iv_url)
    ImageView ivUrl;
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        ButterKnife.bind(this);
        Init();
    }

    public void Init() {
        // The rules text stores line breaks as the two characters backslash and n; these are
        // turned into real newlines.
        tvRule.setText(mWxApplication.getUserInfo().getActive_content().replace("\\n", "\n"));
        qrCodeDialog2 = new QrCodeDialog2(this);
        qrCodeDialog = new QrCodeDialog(this);
        // Snapshot of the cached user info, used for the shown code and the copied link.
        bean = mWxApplication.getUserInfo();
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The "" + prefix turns the code into text, and a null becomes "null".
        tvCode.setText("" + bean.getMy_invite_code());
    }

    @OnClick({R.id.tv_total, R.id.tv_enter, R.id.layout_qrcode, R.id.layout_url, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        // Clicks from all five bound views arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.tv_total:
                startActivity(new Intent(mContext, PrizeDetailsActivity.class));
                break;
            case R.id.tv_enter:
                // Copies the invite note directly followed by the invite link, with no separator;
                // tv_enter and layout_url share this action.
                clipboardManager.setText(mWxApplication.getUserInfo().getInvite_note() + bean.getMy_invite_url());
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_qrcode:
                mDialog = qrCodeDialog2.showDialog();
                //生成二维码图片
                ImageView imageView = mDialog.findViewById(R.id.iv_url);
                // Encodes the invite link as a 200 by 200 image each time the dialog opens.
                imageView.setImageBitmap(QrCodeUtils.createImage(mWxApplication.getUserInfo().getMy_invite_url(), 200, 200));
                break;
            case R.id.layout_url:
                clipboardManager.setText(mWxApplication.getUserInfo().getInvite_note() + bean.getMy_invite_url());
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.titleBar_iv_left:
                // Back button closes this screen.
                finish();
                break;
        }
    }
}
