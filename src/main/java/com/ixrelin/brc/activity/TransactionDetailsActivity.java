/*
 * Shows the details of one transaction record passed in the "transactionBean" serializable extra.
 * onCreate binds the views through ButterKnife before Init() fills them, since Init() writes to
 * those fields. The back arrow only finishes the activity.
 */
package com.ixrelin.brc.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.TransactionRecordBean;

public class TransactionDetailsActivity extends BaseActivity {

    TransactionRecordBean transactionBean;

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_No)
    TextView tvNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_note)
    TextView tvNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        ButterKnife.bind(this);
        // The extra must be present: Init() dereferences the bean with no null check.
        transactionBean = (TransactionRecordBean) getIntent().getSerializableExtra("transactionBean");
        Init();
    }

    private void Init() {
        // Type 1 is shown with a "+" prefix and any other type with "-"; amount 5 with type 2
        // shows "-5".
        if (transactionBean.getType() == 1) {
            tvAmount.setText("+" + transactionBean.getAmount());
        } else {
            tvAmount.setText("-" + transactionBean.getAmount());
        }
        // Appending "" makes a null value display as the text "null" rather than throw.
        tvAccount.setText(transactionBean.getOther_address() + "");
        tvFee.setText(transactionBean.getMy_address() + "");
        tvNo.setText(transactionBean.getId() + "");
        tvTime.setText(transactionBean.getCtime() + "");
        tvNote.setText(transactionBean.getNotes() + "");
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
