/*
 * One form serves two flows chosen by isForgot, which is read before Init so the labels and invite
 * field match the flow. getCode sends a signed SMS request and starts a 60-second countdown on
 * success. submit sends either the reset call or the register call, and both share one callback.
 * onViewClicked checks the fields in a fixed order and reports only the first problem.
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

/**
 * Registration with phone, SMS code, password and an optional invite code. With the "isForgot"
 * extra true it resets the login password instead (no invite code). Finishes back to login on
 * success.
 */
public class RegisteActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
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
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Created in Init and started only after an SMS request succeeds.
     */
    CountDownTimer mCountDownTimer;
    boolean isForgot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        ButterKnife.bind(this);
        isForgot = getIntent().getBooleanExtra("isForgot", false);
        Init();
    }

    private void Init() {
        if (isForgot) {
            tvTitle.setText("忘记密码");
            tvEnter.setText("重置密码");
            etInvite.setVisibility(View.GONE);
        } else {
            tvTitle.setText("注册");
            tvEnter.setText("注册");
        }
        // Runs for 60000 ms with a tick every 1000 ms. The button shows the whole seconds left, so
        // 45000 ms left shows 45. It stays disabled until onFinish restores its label.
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
        // The same filter is set on both password fields.
        etPwd1.setFilters(new InputFilter[]{filter});
        etPwd2.setFilters(new InputFilter[]{filter});
    }

    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rejects an inserted piece that is exactly one space or one newline by returning
            // empty text. Returning null keeps the input as typed, so a paste with spaces among
            // other characters passes through.
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };

    private void getCode() {
        // The timestamp is both sent and signed, so the same value must be used for both.
        String time = GetTimeMd5.getTime();
        // SMS type 2 registers, type 3 resets the login password.
        int type = isForgot ? 3 : 2;
        String mobile = etTel.getText().toString();
        // The sign is an MD5 of the keys and values joined in a fixed order, followed by the app
        // key string. For example, mobile M, time T and type 2 give mobileMtimestampTtype2 plus
        // the key.
        String sign = GetTimeMd5.MD5("mobile" + mobile + "timestamp" + time + "type" + type + "YOUR_APP_KEY");
        mLoadingDialog.show();
        mWxAPI.postSmsSend(mobile, type, sign, time).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "获取成功", Toast.LENGTH_SHORT).show();
                // The countdown starts only on success, so after a failed request the button stays
                // enabled.
                mCountDownTimer.start();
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

    private void submit() {
        mLoadingDialog.show();
        String mobile = etTel.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd1.getText().toString().trim();
        // One callback serves both calls, and its toast text depends on isForgot.
        WxAPICallback<BaseResponse> callback = new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, isForgot ? "修改成功" : "注册成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
                finish();
            }

            @Override
            public void onFailed(int errorCode, String message, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        };
        if (isForgot) {
            // The reset call sends no invite code.
            mWxAPI.postUserForgot(mobile, code, pwd).enqueue(callback);
        } else {
            mWxAPI.postUserRegister(mobile, code, pwd, etInvite.getText().toString().trim()).enqueue(callback);
        }
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_getcode, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_getcode:
                // The phone check counts the raw text's length, and getCode sends that value
                // untrimmed.
                if (etTel.getText().length() != 11) {
                    etTel.requestFocus();
                    Toast.makeText(mContext, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode();
                break;
            case R.id.tv_enter:
                if (etTel.getText().length() != 11) {
                    Toast.makeText(mContext, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else if (etCode.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (etPwd1.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (etPwd1.getText().length() < 6) {
                    // The minimum of 6 counts raw characters, while submit sends the trimmed
                    // password.
                    Toast.makeText(mContext, "密码不能少于6位", Toast.LENGTH_SHORT).show();
                } else if (etPwd2.getText().length() == 0) {
                    Toast.makeText(mContext, "请重复密码", Toast.LENGTH_SHORT).show();
                } else if (!etPwd1.getText().toString().equals(etPwd2.getText().toString())) {
                    // The two passwords are compared exactly as typed.
                    Toast.makeText(mContext, "两次密码不相同", Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
                break;
        }
    }
}
