/*
 * Receive screen: Init reads the address from the stored user, shows it, and adds two watchers to
 * the amount field. The first watcher checks numeric input and the second redraws the QR code
 * after every change. The copy button puts only the address, without the amount, on the clipboard.
 */
package com.ixrelin.brc.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.utils.EditTextJudgeNumberWatcher;
import com.ixrelin.brc.utils.QrCodeUtils;

/**
 * Receive screen: the user's address and a QR code of "type=get&<amount>?<address>",
 * redrawn as the amount changes; the wallet's scan turns it into a prefilled transfer.
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_copyUrl)
    TextView tvCopyUrl;

    String address;
    ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("收款");
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Assumes a user is stored, since getUserInfo returns null when none is.
        address = mWxApplication.getUserInfo().getAddress();
        tvUrl.setText(address + "");
        // Added before the QR watcher, so it handles each edit first.
        etAmount.addTextChangedListener(new EditTextJudgeNumberWatcher(etAmount));
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showQrCode();
            }
        });
        // Draws the code once at start with an empty amount, because the watcher fires only on
        // later edits.
        showQrCode();
    }

    private void showQrCode() {
        // For example, amount 5 and address A give the text type=get&5?A, and an empty amount
        // gives type=get&?A, drawn at 200 by 200.
        ivQrcode.setImageBitmap(QrCodeUtils.createImage("type=get&" + etAmount.getText() + "?" + address, 200, 200));
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_copyUrl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_copyUrl:
                // Copies only the address, as plain text.
                clipboardManager.setText(address);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
