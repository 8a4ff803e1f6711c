/*
 * Signs the user in with a phone number and password. Init first asks the server to unbind push
 * for any user still stored, then clears the stored user, so reaching this screen always logs the
 * user out. A login tap is checked locally for an 11-character number and a non-empty password
 * before login() posts the request. On success the user info is stored, push is bound, and
 * MainActivity replaces this screen. Back must be pressed twice within one second to exit the app.
 */
package com.ixrelin.brc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.http.WxAPICallback;
import com.mrxmgd.baselib.manager.AppManager;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_registe)
    TextView tvRegiste;
    @BindView(R.id.tv_forgot)
    TextView tvForgot;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        // The unbind request and its token argument are built here, before setUserInfo(null) below
        // clears the stored user.
        if (mWxApplication.getUserInfo()!=null){
            unBindPush();
        }
        mWxApplication.setUserInfo(null);
        etPwd.setFilters(new InputFilter[]{filter});
    }

    @OnClick({R.id.tv_enter, R.id.tv_registe, R.id.tv_forgot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                // Only the length is checked, so any 11 characters pass here. Spaces are stripped
                // later in login().
                if (etTel.getText().length() != 11) {
                    etTel.requestFocus();
                    Toast.makeText(mContext, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else if (etPwd.getText().length() == 0) {
                    etPwd.requestFocus();
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
                break;
            case R.id.tv_registe:
                startActivity(new Intent(mContext, RegisteActivity.class));
                break;
            case R.id.tv_forgot:
                // The forgot-password link opens the registration screen with isForgot set to
                // true.
                startActivity(new Intent(mContext, RegisteActivity.class).putExtra("isForgot",true));
                break;
            default:
                break;
        }
    }

    //绑定推送服务
    public void bindPush() {
        // Called from login's success callback after the new user info has been stored, so this
        // reads the token for the user who just logged in.
        mWxAPI.postUserBind(mWxApplication.getToken(),
                mWxApplication.getPushUserId(),"android","1")
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Log.e("loge","onSuccess:推送绑定成功");
            }
            @Override
            public void onFailed(int code, String msg, int errorType) {
                if(errorType==ERRORTYPE.ERROR.ordinal()){
                    Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //解绑推送服务
    public void unBindPush() {
        mWxAPI.postUserUnbind(mWxApplication.getToken(),"android","1")
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Log.e("loge","onSuccess:推送解绑成功");
                    }
                    @Override
                    public void onFailed(int code, String msg, int errorType) {
                        // A toast appears only for errors of type ERROR. Other failures of the
                        // unbind request are silent.
                        if(errorType==ERRORTYPE.ERROR.ordinal()){
                            Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //登录
    private void login() {
        // The dialog shown here is dismissed in both the success and failure callbacks.
        mLoadingDialog.show();
        mWxAPI.postUserLogin(etTel.getText().toString().replaceAll(" ",""),
                etPwd.getText().toString().replaceAll(" ",""),"android")
                .enqueue(new WxAPICallback<BaseDictResponse<UserInfoBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                        // This must come before bindPush, which reads the token and push id from
                        // mWxApplication.
                        mWxApplication.setUserInfo(response.getResult());
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();

                        mLoadingDialog.dismiss();
                        bindPush();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen, so pressing back in MainActivity
                        // does not return here.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg, int errorType) {
                        if(errorType==ERRORTYPE.ERROR.ordinal()){
                            Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * A lone space or newline insert is dropped by returning "". Anything else is kept by
     * returning null.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }

    };

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    long mTouchTime;

    @Override
    public void onBackPressed() {
        // A second press within 1000 ms exits. For example, pressing again at t+800 exits, while
        // pressing at t+1500 shows the hint again and resets the time.
        if (System.currentTimeMillis() - mTouchTime > 1000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mTouchTime = System.currentTimeMillis();
        } else {
            finish();
            AppManager.getAppManager().AppExit(this);
        }
    }
}
