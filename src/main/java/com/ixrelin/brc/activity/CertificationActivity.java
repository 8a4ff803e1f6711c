/*
 * Certification form: the submit button checks that the name and then the ID number are non-blank.
 * postCertification then sends both, trimmed, with the stored token. On success it shows a toast
 * and closes the screen. An ERROR-type failure shows the server message, and the loading dialog is
 * dismissed on both paths.
 */
package com.ixrelin.brc.activity;

import android.os.Bundle;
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
import com.mrxmgd.baselib.retrofit.response.BaseResponse;

/**
 * Sends the real name and ID number for certification; the server then marks it 申请中.
 */
public class CertificationActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("实名认证");
    }

    private void postCertification() {
        mLoadingDialog.show();
        // Values are trimmed, matching the blank checks in onViewClicked, which also use trimmed
        // length.
        mWxAPI.postCertification(mWxApplication.getToken(), etName.getText().toString().trim(), etIdcard.getText().toString().trim())
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                        // Finishing returns to the previous screen, and no result is set for the
                        // caller.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message, int errorType) {
                        // Failures of other types only dismiss the dialog here.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter:
                // A field holding only spaces counts as empty because the check trims first.
                if (etName.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                } else if (etIdcard.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "请输入身份证号", Toast.LENGTH_SHORT).show();
                } else {
                    postCertification();
                }
                break;
        }
    }
}
