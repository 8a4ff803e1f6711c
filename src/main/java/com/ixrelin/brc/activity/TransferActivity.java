/*
 * Runs the transfer form: payee address, amount, note and payment password. The payee and amount
 * can be prefilled from the "zhuanzhang" or "ethereum" extras, a QR scan (request 1001) or the
 * address list (request 1002). Every change to the amount text asks the server for the fee through
 * getPoundage() and shows it. The pay button checks the required fields, asks for confirmation,
 * then calls pay(), which sends the transfer and finishes on success. A seek bar moves a numeric
 * label along with its progress.
 */
package com.ixrelin.brc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.AddrBean;
import com.ixrelin.brc.bean.FeeBean;
import com.ixrelin.brc.http.WxAPICallback;
import com.ixrelin.brc.utils.EditTextJudgeNumberWatcher;
import com.ixrelin.brc.zxing.QRCodeScanActivity;
import com.mrxmgd.baselib.dialog.CustomAlertDialog;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.ScreenUtils;
import com.mrxmgd.baselib.util.TextUtils;

import retrofit2.Call;

public class TransferActivity extends BaseActivity {
    CustomAlertDialog customAlertDialog;
    /**
     * Holds the confirmation dialog so its enter-button listener can dismiss it before paying.
     */
    Dialog mDialog;

    @BindView(R.id.iv_choose)
    ImageView iv_choose;
    @BindView(R.id.et_payee)
    EditText etPayee;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.et_pay_pwd)
    EditText etPwd;
    @BindView(R.id.tv_transfer_fee)
    TextView tvTransferFee;
    @BindView(R.id.tv_forgot)
    TextView tvForgot;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.seekbar)
    SeekBar seekbar;

    /**
     * Appending "" to the extras turns a missing extra into the string "null", which Init() tests
     * for.
     */
    String zhuanzhang = "";
    String ethereum = "";
    int screenWidth;
    int marginWidth;
    int seekBarWidth;
    int moveStep;
    int textWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfert);
        zhuanzhang = getIntent().getStringExtra("zhuanzhang") + "";
        ethereum = getIntent().getStringExtra("ethereum") + "";
        ButterKnife.bind(this);

        Init();
    }

    public void Init() {
        etAmount.addTextChangedListener(new EditTextJudgeNumberWatcher(etAmount));
        // The zhuanzhang value must contain '?'. The amount is the text between the first
        // character and the '?', and the payee is the text after it; "x12?0xab" gives amount "12"
        // and payee "0xab". getPoundage() is called directly because the amount watcher that calls
        // it is added only later.
        if (!zhuanzhang.equals("null")) {
            etPayee.setText(zhuanzhang.substring(zhuanzhang.indexOf("?") + 1) + "");
            etAmount.setText(zhuanzhang.substring(1, zhuanzhang.indexOf("?")) + "");
            getPoundage();
        }
        // This runs after the zhuanzhang branch, so when both extras are present the ethereum
        // address replaces the payee.
        if (!ethereum.equals("null")) {
            etPayee.setText(ethereum + "");//地址
        }
        customAlertDialog = new CustomAlertDialog(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        marginWidth = DensityUtils.dip2px(this, 50);
        // Example: a 1080 px screen with 50 dp = 150 px margins gives 1080 - 2 * 150 = 780 px.
        seekBarWidth = screenWidth - marginWidth * 2; // 表示滑动条自身的宽度

        // This is integer division: 780 px over a max of 100 gives 7 px per step, which drops the
        // remainder.
        moveStep = seekBarWidth / (seekbar.getMax()); // 每移动一个单位前进的像素个数
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textView.setText(seekBar.getProgress() + "");

                // The label's width is measured at 14 sp so that the end position can be offset by
                // part of it.
                textWidth = (int) TextUtils.getTextWidth(TransferActivity.this, textView.getText().toString(), DensityUtils.sp2px(TransferActivity.this, 14));
                // At progress 100 the label is shifted left by a quarter of its width. With 7 px
                // steps and a 40 px label, it starts at 700 - 10 = 690 instead of 700.
                if (progress == 100) {
                    textView.layout(progress * moveStep - textWidth / 4, 0, screenWidth, DensityUtils.dip2px(TransferActivity.this, 40));
                } else {
                    textView.layout(progress * moveStep, 0, screenWidth, DensityUtils.dip2px(TransferActivity.this, 40));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // This fires for every edit, including clearing the field, so each change sends a fee
        // request with the current text.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                getPoundage();
            }
        });
        // Blocks single space or newline input in the password field; see the filter below.
        etPwd.setFilters(new InputFilter[]{filter});
    }

    @OnClick({R.id.titleBar_iv_left, R.id.iv_choose,R.id.titleBar_iv_right, R.id.tv_forgot, R.id.tv_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.titleBar_iv_right:
                // The request codes 1001 (scan) and 1002 (address list) are matched in
                // onActivityResult.
                startActivityForResult(new Intent(this, QRCodeScanActivity.class), 1001);
                break;
            case R.id.iv_choose:
                startActivityForResult(new Intent(this, AddrListActivity.class).putExtra("needResult", "TransferActivity"), 1002);
                break;
            case R.id.tv_forgot:
                startActivity(new Intent(this, GetPwdActivity.class));
                break;
            case R.id.tv_payment:
                // The fields are checked in the order payee, amount, password. The first empty one
                // gets focus and a toast, and no dialog is shown.
                if (etPayee.getText().length() == 0) {
                    etPayee.requestFocus();
                    Toast.makeText(mContext, "请输入收款地址", Toast.LENGTH_SHORT).show();
                    return;
                } else if (etAmount.getText().length() == 0) {
                    etAmount.requestFocus();
                    Toast.makeText(mContext, "请输入转账金额", Toast.LENGTH_SHORT).show();
                    return;
                } else if (etPwd.getText().length() == 0) {
                    etPwd.requestFocus();
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDialog = customAlertDialog.showDialog("确定要转账么？", "取消", "确定", true);
                // Only the confirm button is wired here. The dialog is dismissed before pay()
                // shows the loading dialog.
                mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mDialog.dismiss();
                        pay();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // With '?', the payee (the text after the first '?') and the amount are set only if the
        // part before '?' contains '&'. "a&5?0xabc" gives payee "0xabc" and amount "5". The result
        // must carry a non-null "recode".
        if (requestCode == 1001 && data != null) {
            String recode = data.getStringExtra("recode");
            if (recode.indexOf("?") != -1) {
                String ether = recode.substring(0, recode.indexOf("?"));
                if (ether.indexOf("&") != -1) {
                    // The first '&' is searched in the whole code, but because ether contains one,
                    // it lies before the '?'.
                    String amount = recode.substring(recode.indexOf("&"));
                    etPayee.setText(recode.substring(recode.indexOf("?") + 1));

                    etAmount.setText(amount.substring(1, amount.indexOf("?")));//金额
                }
            } else {
                // Without '?', an "ethereum:" code sets the payee to the text after its first ':'.
                // Any other code containing "0x" becomes the payee whole, and anything else is
                // rejected with a toast.
                if (recode.indexOf("ethereum:") != -1) {
                    etPayee.setText(recode.substring(recode.indexOf(":") + 1));

                } else if (recode.indexOf("0x") != -1) {
                    etPayee.setText("" + data.getStringExtra("recode"));
                } else {
                    Toast.makeText(mContext, "二维码格式不正确", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (requestCode == 1002 && data != null) {
            AddrBean addr = (AddrBean) data.getSerializableExtra("addr");
            // The address list must return a non-null "addr" extra; the bean is dereferenced
            // directly.
            etPayee.setText(addr.getAddress() + "");
        }
    }

    /**
     * Spaces are stripped from the payee, the amount and the password, but the note is sent as
     * typed.
     */
    private void pay() {
        mLoadingDialog.show();
        mWxAPI.postUserSendcoin(mWxApplication.getToken(), etPayee.getText().toString().replaceAll(" ", ""),
                etAmount.getText().toString().replaceAll(" ", ""), etNote.getText().toString(), etPwd.getText().toString().replaceAll(" ", ""))
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {

                        mLoadingDialog.dismiss();
                        Toast.makeText(mContext, "转账成功", Toast.LENGTH_SHORT).show();
                        // The fields are cleared before finishing, so the amount watcher fires
                        // once more with empty text.
                        etPayee.setText("");
                        etAmount.setText("");
                        etNote.setText("");
                        etPwd.setText("");
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message, int errorType) {
                        // The message is shown only for the ERROR error type. The loading dialog
                        // is dismissed in every case.
                        if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                      mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On a network failure the loading dialog is dismissed and the
                        // network-problem dialog is shown with a plain ColorDrawable background.
                        super.onFailure(call, t);
                        mLoadingDialog.dismiss();
                        networkProblemDialog.showDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
                    }
                });
    }

    /**
     * Drops input only when the inserted text is exactly one space or one newline; returning null
     * keeps the input unchanged. Typing "a b" key by key loses the space, but pasting "a b" keeps
     * it.
     */
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

    private void getPoundage() {
        // The request sends "1" and the raw amount text, which may be empty or partial while the
        // user is still typing.
        mWxAPI.getPoundage("1", etAmount.getText().toString()).enqueue(new WxAPICallback<BaseDictResponse<FeeBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<FeeBean> response) {

                // The fee and the currency are joined with no separator, so fee "0.01" and
                // currency "X" show as "0.01X".
                tvTransferFee.setText(response.getResult().getFee() + response.getResult().getCurrency());
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Applies the same password filter again on every fee request.
        etPwd.setFilters(new InputFilter[]{filter});
    }
}
