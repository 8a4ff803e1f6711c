/*
 * Screen for sending a coin transfer: the user fills in a payee address, amount, payment password
 * and optional note, then confirms in a dialog before anything is sent. The payee can come from an
 * intent extra, a QR scan (request 1001) or the address list (request 1002). The last two arrive
 * through onActivityResult, and all three write into the same field. Every edit of the amount
 * calls getPoundage, which fetches the fee and shows it in tvPutFee. onViewClicked checks the
 * three required fields in order, and only the dialog's confirm button calls postPutForward, which
 * shows a loading dialog, sends the form and finishes the screen on success.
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

import retrofit2.Call;

public class PutForwardActivity extends BaseActivity {


    @BindView(R.id.put_titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.put_titleBar_iv_right)
    ImageView ivRight;

    @BindView(R.id.iv_put_choose)
    ImageView ivChoose;


    @BindView(R.id.et_put_payee)
    EditText etPutPayee;
    @BindView(R.id.et_put_amount)
    EditText etPutAmount;
    @BindView(R.id.et_put_pay_pwd)
    EditText etPutPayPwd;
    @BindView(R.id.et_put_note)
    EditText etPutNote;

    @BindView(R.id.tv_put_fee)
    TextView tvPutFee;//手续费
    @BindView(R.id.tv_put_payment)
    TextView tvPutPayment;
    @BindView(R.id.tv_forgot)
    TextView tvForgot;

    /**
     * Kept as a field so the confirm button's listener, set after showDialog returns, can dismiss
     * this same dialog before sending.
     */
    Dialog mDialog;

    CustomAlertDialog customAlertDialog;
    /**
     * Payee address passed in by the caller; it stays empty until onCreate reads the extra.
     */
    String tichu="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_forward);
        ButterKnife.bind(this);
        // When the extra is absent, getStringExtra gives null, and the concatenation turns it into
        // the text "null", which Init compares against instead of checking for a null reference.
        tichu = ""+getIntent().getStringExtra("tichu");


        Init();
    }

    private void Init() {
        // This watcher and the fee watcher below are both attached, so each amount edit passes
        // through both listeners.
        etPutAmount.addTextChangedListener(new EditTextJudgeNumberWatcher(etPutAmount));
        // Prefills the payee only when an address was actually passed in.
        if(!tichu.equals("null")){
            etPutPayee.setText(tichu);
        }

        customAlertDialog = new CustomAlertDialog(this);
        etPutAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including when the field is cleared, so a fee request goes
                // out per keystroke with whatever text is current. The setText calls in
                // postPutForward's success path also trigger it.
                getPoundage();
            }
        });
        // setFilters replaces any earlier filters on the password field with just this one.
        etPutPayPwd.setFilters(new InputFilter[]{filter});

    }
    /**
     * Rejects an inserted chunk only when it is exactly one space or one newline, by returning an
     * empty replacement; returning null keeps the input unchanged. Pasted text that merely
     * contains spaces gets through, and postPutForward strips spaces from the password again
     * before sending.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if(source.toString().equals(" ")||source.toString().contentEquals("\n"))
            {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the payee field unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001 && data != null) {
                String recode = data.getStringExtra("recode");

                // Scanned text such as "pay?abc123" is cut after the first question mark, leaving
                // "abc123"; text without one is used whole.
                if(recode.indexOf("?") !=-1){
                    recode =  recode.substring(recode.indexOf("?")+1);
                    etPutPayee.setText(recode);
                }else {
                    etPutPayee.setText(data.getStringExtra("recode"));
                }

            }
            if (requestCode == 1002 && data != null) {
                // The address list returns the chosen entry as a serialized AddrBean; the
                // empty-string concatenation shows "null" if the entry has no address.
                AddrBean bean = (AddrBean) data.getSerializableExtra("addr");
                etPutPayee.setText(""+bean.getAddress());
            }
        }
    }

    @OnClick({R.id.put_titleBar_iv_left, R.id.put_titleBar_iv_right, R.id.iv_put_choose, R.id.tv_put_payment, R.id.tv_forgot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_titleBar_iv_left:
                finish();
                break;
            case R.id.put_titleBar_iv_right:

                // Request code 1001 marks the scan result for onActivityResult.
                startActivityForResult(new Intent(PutForwardActivity.this, QRCodeScanActivity.class), 1001);

                break;
            case R.id.iv_put_choose:
                // The needResult extra is passed to the list, and the address picked there comes
                // back under request code 1002.
                startActivityForResult(new Intent(PutForwardActivity.this, AddrListActivity.class).putExtra("needResult","PutForwardActivity"), 1002);
                break;

            case R.id.tv_put_payment:
                // The checks run payee, then amount, then password; the first empty one gets focus
                // and a toast, and the click ends there. The note is optional.
                if (etPutPayee.getText().length() == 0) {
                    etPutPayee.requestFocus();
                    Toast.makeText(mContext, "请输入收款地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etPutAmount.getText().length() == 0) {
                    etPutAmount.requestFocus();
                    Toast.makeText(mContext, "请输入转账金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etPutPayPwd.getText().length() == 0) {
                    etPutPayPwd.requestFocus();
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Nothing is sent until the confirm button inside this dialog is pressed.
                mDialog = customAlertDialog.showDialog("确定要提币么？", "取消", "确定", true);
                mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        postPutForward();

                    }
                });
                break;

            case R.id.tv_forgot:
                startActivity(new Intent(PutForwardActivity.this, GetPwdActivity.class));
                break;

        }
    }

    /**
     * 获取手续费
     */
    private void getPoundage() {
        // The first argument is a fixed "1" and the second is the raw amount text, even when it is
        // empty or only partly typed.
        mWxAPI.getPoundage("1", etPutAmount.getText().toString())
                .enqueue(new WxAPICallback<BaseDictResponse<FeeBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse<FeeBean> response) {
                        // Fee and currency are joined with no separator, so a fee of 0.5 with
                        // currency "X" shows as "0.5X".
                        tvPutFee.setText(response.getResult().getFee() + response.getResult().getCurrency());
                    }

                    @Override
                    public void onFailed(int code, String msg, int errortype) {
                        // Only failures of the ERROR type reach the user as a toast; other failure
                        // types are ignored here.
                        if (errortype == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 转账提币接口
     */
    private void postPutForward() {
        // The loading dialog is dismissed in each of the three outcomes below, so any new callback
        // path has to dismiss it too.
        mLoadingDialog.show();
        // Spaces are removed from the address, amount and password (for example "12 .5" becomes
        // "12.5"), while the note is sent as typed; the token comes from the stored user info.
        mWxAPI.postPutForward(mWxApplication.getUserInfo().getToken(), etPutPayee.getText().toString().replaceAll(" ", ""), etPutAmount.getText().toString().replaceAll(" ", ""),
                etPutNote.getText().toString(), etPutPayPwd.getText().toString().replaceAll(" ", ""))
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mLoadingDialog.dismiss();
                        Toast.makeText(mContext, "转账成功", Toast.LENGTH_SHORT).show();
                        // Clearing the amount fires the amount watchers once more before finish.
                        etPutPayee.setText("");
                        etPutAmount.setText("");
                        etPutNote.setText("");
                        etPutPayPwd.setText("");
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg, int errortype) {
                        if (errortype == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        mLoadingDialog.dismiss();
                        // Network-level failures show a separate dialog, with its window
                        // background set to a default, transparent ColorDrawable.
                        networkProblemDialog.showDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
                    }
                });
    }
}
