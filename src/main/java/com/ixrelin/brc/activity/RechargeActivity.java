/*
 * Shows the logged-in user's receiving address: avatar, nickname, the address as text and as a
 * 200×200 QR code, plus a button that copies the address to the clipboard. Init reads the user
 * once into bean, and onViewClicked later reuses it for copying.
 */
package com.ixrelin.brc.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.utils.QrCodeUtils;
import com.mrxmgd.baselib.view.MImageView;
import com.squareup.picasso.Picasso;

public class RechargeActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_copyUrl)
    TextView tvCopyUrl;


    UserInfoBean bean;
    @BindView(R.id.iv_avatar)
    MImageView ivAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        Init();
    }

    ClipboardManager clipboardManager;

    public void Init() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        bean = mWxApplication.getUserInfo();
        // The head icon is shown while the avatar loads and also if loading fails.
        Picasso.with(mContext).load(bean.getAvatar()).error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head).into(ivAvatar);
        tvName.setText(bean.getNickname());
        // The concatenation shows the text "null" if the user has no address.
        tvUrl.setText(bean.getAddress()+"");

        // The QR code encodes the same address string that the copy button puts on the clipboard.
        ivQrcode.setImageBitmap(QrCodeUtils.createImage(bean.getAddress(), 200, 200));
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_copyUrl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_copyUrl:
                clipboardManager.setText(bean.getAddress());
                Toast.makeText(RechargeActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
