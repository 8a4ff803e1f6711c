/*
 * Resets the payment password through a phone verification code. The user types an 11-digit number
 * and taps the code button, which signs and sends an SMS request; once that succeeds, a 60-second
 * countdown keeps the button disabled. The confirm button checks the fields in a fixed order and
 * then submits the phone, the code and both passwords. Both password fields share one input
 * filter. Both network calls show the shared loading dialog and dismiss it in either callback.
 */
package com.ixrelin.brc.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.ixrelin.brc.http.WxAPICallback;
import com.ixrelin.brc.utils.GetTimeMd5;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;

public class GetPwdActivity extends BaseActivity {


    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvCode;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;

    /**
     * Created in Init and started only after a successful SMS request, so a failed request leaves
     * the button usable for a retry.
     */
    CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pwd);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        // Runs for 60 s with 1 s ticks. Each tick shows the whole seconds left (e.g. 59999 ms /
        // 1000 = 59) and keeps the button disabled until onFinish restores the label and
        // re-enables it.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvCode.setText(millisUntilFinished / 1000 + "");
                tvCode.setEnabled(false);
            }

            public void onFinish() {
                tvCode.setText("获取验证码");
                tvCode.setEnabled(true);
            }
        };

        // The same filter instance is set on both fields, so they reject exactly the same input.
        etPwd1.setFilters(new InputFilter[]{filter});
        etPwd2.setFilters(new InputFilter[]{filter});
    }

    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Runs on every edit. An insertion that is exactly one space or one newline is
            // replaced by an empty string, which drops it; returning null keeps the input as
            // typed. A longer pasted chunk that merely contains spaces does not match.
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };

    private void getCode() {
        String time = GetTimeMd5.getTime();
        // The signature is the MD5 of keys and values joined with no separators, in the order
        // mobile, timestamp, type. The type 1 here must agree with the 1 passed to postSmsSend.
        // The phone text is not trimmed here, unlike in postPayPwd.
        String sign = GetTimeMd5.MD5("mobile" + etTel.getText() + "timestamp" + time + "type1" + "YOUR_APP_KEY");
        mLoadingDialog.show();
        mWxAPI.postSmsSend(etTel.getText().toString(), 1, sign, time)
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Toast.makeText(mContext, "获取成功", Toast.LENGTH_SHORT).show();
                        mCountDownTimer.start();
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int errorCode, String message, int errorType) {
                        // Only errors of type ERROR show the server message; other error types
                        // just close the dialog.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    private void postPayPwd() {
        mLoadingDialog.show();
        // All four values are trimmed before sending, while the checks in onViewClicked measure
        // the untrimmed text.
        mWxAPI.postPayPwd(etTel.getText().toString().trim(), etCode.getText().toString().trim(),
                etPwd1.getText().toString().trim(), etPwd2.getText().toString().trim())
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int errorCode, String message, int errorType) {
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });

    }

    @OnClick({R.id.tv_getcode, R.id.tv_enter, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // Only the length is checked: exactly 11 characters, not whether they are digits.
                if (etTel.getText().length() != 11) {
                    etTel.requestFocus();
                    Toast.makeText(mContext, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode();
                break;
            case R.id.tv_enter:
                // Checks run in this order and stop at the first failure, so only one message
                // shows. For example, a 5-character password with an empty repeat field reports
                // the length rule, not the missing repeat.
                if (etTel.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入电话号码", Toast.LENGTH_SHORT).show();
                } else if (etCode.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (etPwd1.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入支付密码", Toast.LENGTH_SHORT).show();
                } else if (etPwd1.getText().length() < 6) {
                    Toast.makeText(mContext, "支付密码不能少于6位", Toast.LENGTH_SHORT).show();
                } else if (etPwd2.getText().length() == 0) {
                    Toast.makeText(mContext, "请重复密码", Toast.LENGTH_SHORT).show();
                } else if (!etPwd1.getText().toString().equals(etPwd2.getText().toString())) {
                    Toast.makeText(mContext, "两次密码不相同", Toast.LENGTH_SHORT).show();
                } else {
                    postPayPwd();
                }

                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
