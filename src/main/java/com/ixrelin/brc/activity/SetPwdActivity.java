/*
 * Sets or changes the pay password. The "isForgot" extra, read once in onCreate, decides the mode:
 * true hides the old-password row and its divider and sends "" as the old password. tv_enter
 * validates the three fields in order and, only if all pass, calls postSetPayPwd. That call shows
 * the loading dialog and posts token, old, new and repeat passwords. Success toasts and finishes;
 * failure only dismisses the dialog.
 */
package com.ixrelin.brc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.http.WxAPICallback;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;

/**
 * With the "isForgot" extra true, sets a first pay password (the old-password row is hidden and
 * "" is sent as the old one); otherwise changes it from the old one.
 */
public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.et_pwd2)
    EditText etRepeatPwd;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.ll_old_pwd)
    LinearLayout llOldPwd;
    @BindView(R.id.tv_forgot)
    TextView tvForgot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The view bound to tv_test is the divider under the old-password row; it is hidden together
     * with that row.
     */
    @BindView(R.id.tv_test)
    View oldPwdDivider;

    /**
     * Chooses the mode for the whole screen; read once from the intent.
     */
    boolean isForgot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        // A missing extra gives false, so the screen opens in change mode.
        isForgot = getIntent().getBooleanExtra("isForgot", false);
        Init();
    }

    private void Init() {
        if (isForgot) {
            tvTitle.setText("设置支付密码");
            llOldPwd.setVisibility(View.GONE);
            oldPwdDivider.setVisibility(View.GONE);
        } else {
            tvTitle.setText("修改支付密码");
        }
    }

    private void postSetPayPwd() {
        mLoadingDialog.show();
        // In set mode the hidden old field is ignored, whatever it holds.
        String old = isForgot ? "" : etOldPwd.getText().toString().trim();
        // The token comes from the application; both the new password and its repeat are sent,
        // trimmed.
        mWxAPI.postSetPayPwd(mWxApplication.getToken(), old, etNewPwd.getText().toString().trim(),
                etRepeatPwd.getText().toString().trim())
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Toast.makeText(mContext, isForgot ? "设置成功" : "修改成功", Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFailed(int errorCode, String message, int errorType) {
                        // Only failures whose errorType equals ERRORTYPE.ERROR's ordinal show the
                        // server's message; other types show nothing from this callback.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        // The loading dialog is dismissed on every failure, so the user can retry.
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_enter, R.id.tv_forgot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter:
                // The first failing check shows its toast and stops. For example, in change mode
                // with the old password filled and new "12345", the length check (5 < 6) shows the
                // six-digit message. In set mode the old-password check is skipped.
                if (!isForgot && etOldPwd.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入原支付密码", Toast.LENGTH_SHORT).show();
                } else if (etNewPwd.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入支付密码", Toast.LENGTH_SHORT).show();
                } else if (etNewPwd.getText().length() < 6) {
                    Toast.makeText(mContext, "支付密码不能少于6位", Toast.LENGTH_SHORT).show();
                } else if (etRepeatPwd.getText().length() == 0) {
                    Toast.makeText(mContext, "请重复密码", Toast.LENGTH_SHORT).show();
                } else if (!etNewPwd.getText().toString().equals(etRepeatPwd.getText().toString())) {
                    Toast.makeText(mContext, "两次密码不相同", Toast.LENGTH_SHORT).show();
                } else {
                    postSetPayPwd();
                }
                break;
            case R.id.tv_forgot:
                // Opens GetPwdActivity and keeps this screen open underneath.
                startActivity(new Intent(mContext, GetPwdActivity.class));
                break;
        }
    }
}
