/*
 * Submits a transfer of a locked position to another address. The LockBean from the intent
 * supplies the id and the quantity shown. The payee can be typed, scanned as a QR code (request
 * 1001) or picked from the address list (request 1002); both results are handled in
 * onActivityResult. Tapping the payment view posts the payee, amount and password with spaces
 * removed, and a successful response closes the screen.
 */
package com.ixrelin.brc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixrelin.brc.bean.AddrBean;
import com.ixrelin.brc.bean.LockBean;
import com.ixrelin.brc.http.WxAPICallback;
import com.ixrelin.brc.zxing.QRCodeScanActivity;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;

public class LockingTransferActivity extends BaseActivity {


    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.et_payee_item)
    EditText etPayee;
    @BindView(R.id.et_amount_item)
    EditText etAmount;
    @BindView(R.id.et_pay_pwd_item)
    EditText etPwd;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    /**
     * Set in Init from the "LockBean" extra that LockingRecordListActivity passes in.
     */
    LockBean lockBean;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locking_transfer);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        lockBean = (LockBean) getIntent().getSerializableExtra("LockBean");
        tvTransfer.setText(lockBean.getQuantity());
        // The password field rejects a typed space or newline through the filter defined below.
        etPwd.setFilters(new InputFilter[]{filter});
    }

    private void postLockingTransfer() {
        // Every space is removed from each field, not only leading and trailing ones. For example,
        // "12 3" is sent as "123".
        mWxAPI.postLockingTransfer(mWxApplication.getUserInfo().getToken(),lockBean.getId(),etPayee.getText().toString().replaceAll(" ",""),
                etAmount.getText().toString().replaceAll(" ",""),etPwd.getText().toString().replaceAll(" ",""))
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mLoadingDialog.dismiss();
                        Toast.makeText(mContext,"转移成功",Toast.LENGTH_SHORT).show();
                        // finish() only schedules the close, so the field clears after it still
                        // run on live views.
                        finish();
                        etPayee.setText("");
                        etAmount.setText("");
                        etPwd.setText("");
                    }

                    @Override
                    public void onFailed(int code, String msg, int errorType) {
                        // A toast appears only for errors of type ERROR. The dialog is dismissed
                        // either way.
                        if(errorType==ERRORTYPE.ERROR.ordinal()){
                            Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_iv_right, R.id.tv_payment,R.id.iv_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.titleBar_iv_right:
                // Request code 1001 marks a QR scan result in onActivityResult.
                startActivityForResult(new Intent(LockingTransferActivity.this, QRCodeScanActivity.class), 1001);
                break;
            case R.id.tv_payment:
                postLockingTransfer();
                break;
            case R.id.iv_choose:
                Intent intent_choose = new Intent(LockingTransferActivity.this, AddrListActivity.class);
                // The extra names this screen. A result with request code 1002 is expected to
                // carry an AddrBean under the "addr" key.
                intent_choose.putExtra("needResult","LockingTransferActivity");
                startActivityForResult(intent_choose, 1002);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are handled. A cancelled scan or pick leaves the payee
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001 && data != null) {
                String result = data.getStringExtra("recode");
                // If the scanned text contains a '?', only what follows the first '?' becomes the
                // payee, so "x?y" gives "y". Otherwise the whole text is used.
                if (result.indexOf("?")!=-1){
                    etPayee.setText(result.substring(result.indexOf("?")+1));
                }else{
                    etPayee.setText(data.getStringExtra("recode"));
                }
            }

            if (requestCode == 1002 && data != null) {
                AddrBean bean = (AddrBean) data.getSerializableExtra("addr");
                etPayee.setText(bean.getAddress()+"");
            }
        }
    }

    /**
     * Rejects an inserted chunk only when it is exactly one space or one newline. Returning ""
     * drops that input, and returning null keeps the input as typed. So a pasted "a b" still goes
     * through with its space.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }

    };

}
