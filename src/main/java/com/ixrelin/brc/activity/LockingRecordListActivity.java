/*
 * Shows the paged unlock history for one locked position, which arrives through the intent as a
 * serialized LockBean, and offers a transfer button whose visibility the server decides. onCreate
 * starts the transfer-flag request, then Init reads the bean and wires up the list, then
 * getTransaction loads page 1. Three places share the page field: the refresh listener resets it
 * to 1, the load-more listener reads it, and the success callback advances it after each page of
 * up to 10 rows. Clicks go through onViewClicked, which passes the same LockBean on to the
 * transfer screen.
 */
package com.ixrelin.brc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.LockBean;
import com.ixrelin.brc.http.WxAPICallback;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseListResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;

public class LockingRecordListActivity extends BaseActivity {

    @BindView(R.id.tv_locking)
    TextView tvLocking;


    @BindView(R.id.recyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.iv_hint)
    ImageView ivHint;

    /**
     * Holds every row loaded so far. It is cleared only when a page-1 response arrives, so a
     * refresh replaces the rows and a load-more appends to them.
     */
    BaseQuickLRecyclerAdapter<LockBean>  mAdapter;
    @BindView(R.id.tv_forgot)
    TextView tvForgot;
    LockBean lockBean;
    /**
     * Next page to request, starting at 1. It is incremented only on a successful load, so a
     * failed load-more asks for the same page again.
     */
    int page=1;
    @BindView(R.id.btn_transfert_me)
    Button btnTransfertMe;
    /**
     * Filled from the server in getTransfer_open. "2" shows the transfer button, "1" hides it, and
     * any other value leaves the button as the layout set it.
     */
    String transfer_open="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locking_record_list);
        ButterKnife.bind(this);
        getTransfer_open();
        Init();
        getTransaction();
    }

    private void Init() {
        // The caller must put a LockBean under the "LockBean" key. Its quantity is shown here, and
        // its id is sent with every history request.
        lockBean = (LockBean) getIntent().getSerializableExtra("LockBean");
        tvLocking.setText(lockBean.getQuantity());

        mAdapter=new BaseQuickLRecyclerAdapter<LockBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_quantity = holder.getView(R.id.tv_quantity);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_prize_quantity = holder.getView(R.id.tv_prize_quantity);
                // The position is used as a direct index into mAdapter's own data list.
                LockBean bean = mAdapter.getDataList().get(position);
                tv_name.setText(bean.getName());
                tv_time.setText(bean.getTime());
                tv_quantity.setText(bean.getQuantity());
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_locking_record;
            }
        };
        // setStyle returns the view to keep using, so the field is reassigned to its result.
        lRecyclerView= LRecyclerViewUtils.setStyle(mContext,lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The LRecyclerView is given this wrapper rather than mAdapter itself, and item clicks are
        // registered on the wrapper.
        LRecyclerViewAdapter lRecyclerViewAdapter=new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at the first page. The page-1 check in onSuccess then
                // drops the old rows.
                page=1;
                getTransaction();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more sends the current page value, which onSuccess has already moved past
                // the last page loaded.
                getTransaction();
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    private void getTransaction() {
        mLoadingDialog.show();
        // Asks for 10 rows per page for this lock's id. The size checks in onSuccess assume this
        // same 10.
        mWxAPI.getLockpositionUnlocklog(mWxApplication.getToken(),lockBean.getId(),page,10)
                .enqueue(new WxAPICallback<BaseListResponse<LockBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<LockBean> response) {
                        ivHint.setVisibility(View.GONE);
                        // Page 1 means a first load or a refresh, so the existing rows are dropped
                        // before the new ones are added.
                        if (page==1){
                            mAdapter.clear();
                        }

                        mLoadingDialog.dismiss();
                        mAdapter.addAll(response.getResult());

                        // The empty-state image appears only when no rows are loaded at all. A
                        // later page that comes back empty does not show it.
                        if (mAdapter.getDataList().size()==0){
                            ivHint.setVisibility(View.VISIBLE);
                        }
                        page++;
                        // A short page ends paging. For example, 7 rows against a page size of 10
                        // sets no-more. Exactly 10 rows keeps load-more on, so the next request
                        // may return 0 rows.
                        lRecyclerView.setNoMore(response.getResult().size()<10);
                        lRecyclerView.refreshComplete(10);

                    }

                    @Override
                    public void onFailed(int code, String msg, int errorType) {
                        // Only errors of type ERROR are shown as a toast. Other error types just
                        // close the dialog.
                        if(errorType==ERRORTYPE.ERROR.ordinal()){
                            Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                        // Also called on failure, so the refresh or load-more indicator stops
                        // spinning.
                        lRecyclerView.refreshComplete(10);
                    }
                });
    }

    private void getTransfer_open() {
        mWxAPI.gettransfer_open(mWxApplication.getToken())
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        transfer_open = response.getTransfer_open();
                        if (transfer_open.equals("2")){
                            btnTransfertMe.setVisibility(View.VISIBLE);
                        }else if (transfer_open.equals("1")){
                            btnTransfertMe.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailed(int code, String msg, int errorType) {
                    }
                });
    }

    /**
     * tv_locking is routed here but has no case, so tapping it falls to default and does nothing.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.tv_locking, R.id.btn_transfert_me, R.id.tv_forgot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.btn_transfert_me:
                Intent intent =new Intent(LockingRecordListActivity.this,LockingTransferActivity.class);
                Bundle bundle=new Bundle();
                // Forwards the LockBean this screen received, under the same key that
                // LockingTransferActivity reads.
                bundle.putSerializable("LockBean",lockBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_forgot:
                startActivity(new Intent(LockingRecordListActivity.this,GetPwdActivity.class));
                break;
            default:
                break;
        }
    }
}
