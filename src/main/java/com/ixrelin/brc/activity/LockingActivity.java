/*
 * Shows the user's locked balance and a paged list of either lock records or release records,
 * switched by two tabs. The shared fields type (1 lock, 2 release) and page decide which endpoint
 * refresh, load-more and tab clicks call, and which page they request. Each successful response
 * advances page, clears the list when it was page 1, and marks the end when fewer than 10 rows
 * come back. The adapter also reads type when binding rows, and tapping a lock record opens its
 * detail screen. The balance is refetched whenever the screen resumes after a pause.
 */
package com.ixrelin.brc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.LockBean;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.http.WxAPICallback;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.dialog.CustomAlertDialog;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseListResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;

import retrofit2.Call;

public class LockingActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.tv_locking_all)
    TextView tvLockingAll;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.layout_locking)
    LinearLayout layoutLocking;
    @BindView(R.id.layout_release)
    LinearLayout layoutRelease;
    @BindView(R.id.iv_hint)
    ImageView ivHint;

    /**
     * Inner adapter holding the rows. It is wrapped in an LRecyclerViewAdapter, which is what the
     * list and item clicks actually use.
     */
    BaseQuickLRecyclerAdapter<LockBean> mAdapter;
    LockBean lockBean;
    //类型（1锁仓日志，2释放日志）
    int type = 1;
    //分页页码
    int page = 1;
    String transfer_open = "";
    /**
     * A Boolean object that Init sets before the first onResume unboxes it. It is true right after
     * creation, so the first resume makes no user-info request.
     */
    Boolean isFirstResume;

    CustomAlertDialog customAlertDialog;
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locking);
        ButterKnife.bind(this);
        Init();
        layoutLocking.setSelected(true);
        layoutRelease.setSelected(false);
        getLockpositionLog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause sets the flag false, so every resume after a pause refetches user info;
        // returning from the detail screen, for example, updates the balance. The first resume
        // relies on the cached value set in Init.
        if (!isFirstResume) {
            isFirstResume = true;
            getUserInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirstResume = false;
    }

    private void Init() {
        isFirstResume = true;
        // Shows the cached balance at once; getUserInfo replaces it after later resumes.
        tvLockingAll.setText(mWxApplication.getUserInfo().getLock_balance());

        customAlertDialog = new CustomAlertDialog(this);

        mAdapter = new BaseQuickLRecyclerAdapter<LockBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvQuantity = holder.getView(R.id.tv_quantity);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvPrizeQuantity = holder.getView(R.id.tv_prize_quantity);

                LockBean bean = getDataList().get(position);

                tvName.setText(bean.getName());
                tvTime.setText(bean.getTime());
                tvQuantity.setText(bean.getQuantity());

                // The prize quantity is shown only for lock logs; a row recycled from a lock log
                // hides it again.
                if (type == 1) {
                    tvPrizeQuantity.setVisibility(View.VISIBLE);
                    tvPrizeQuantity.setText(bean.getPrize_quantity());
                } else {
                    tvPrizeQuantity.setVisibility(View.GONE);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_locking_record;
            }
        };

        // setStyle returns the list, and the field is reassigned to that result before any further
        // setup.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //分割线
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider));
        recyclerView.addItemDecoration(divider);

        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh restarts at page 1 for whichever tab is current; the success handler
        // then clears the old rows.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (type == 1) {
                    getLockpositionLog();
                } else {
                    getLockpositionUnlocklog();
                }
            }
        });

        // Load-more leaves page as the last successful response advanced it, so it requests the
        // next page.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (type == 1) {
                    getLockpositionLog();
                } else {
                    getLockpositionUnlocklog();
                }
            }
        });

        // Clicks are registered on the wrapper. Only lock records (type 1) open a detail screen,
        // passing the clicked bean as a Serializable under the key LockBean.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type == 1) {
                    Intent bundleIntent = new Intent(LockingActivity.this, LockingRecordListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LockBean", mAdapter.getDataList().get(position));
                    bundleIntent.putExtras(bundle);
                    startActivity(bundleIntent);
                }
            }
        });
    }

    /**
     * No loading dialog is shown for this call. On success the cached user info is replaced and
     * the balance text is reread from it.
     */
    private void getUserInfo() {
        mWxAPI.postUserInfo(mWxApplication.getToken())
                .enqueue(new WxAPICallback<BaseDictResponse<UserInfoBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                        mWxApplication.setUserInfo(response.getResult());
                        tvLockingAll.setText(mWxApplication.getUserInfo().getLock_balance());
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

    //释放日志
    private void getLockpositionUnlocklog() {
        mLoadingDialog.show();
        // Requests 10 rows of the current page; the null argument is passed through to the API
        // unchanged.
        mWxAPI.getLockpositionUnlocklog(mWxApplication.getToken(), null, page, 10)
                .enqueue(new WxAPICallback<BaseListResponse<LockBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<LockBean> response) {
                        ivHint.setVisibility(View.GONE);
                        // Page 1 means a refresh or a tab switch, so old rows are removed before
                        // the new ones are added; later pages append.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        mLoadingDialog.dismiss();
                        mAdapter.addAll(response.getResult());
                        // The hint image shows only when the whole list is empty, not just this
                        // page.
                        if (mAdapter.getDataList().size() == 0) {
                            ivHint.setVisibility(View.VISIBLE);
                        }
                        // Worked example: page 1 returns 10 rows, so page becomes 2 and more loads
                        // stay possible. Page 2 then returns 4 rows, so page becomes 3 and
                        // setNoMore(true) stops further loads.
                        page++;
                        recyclerView.setNoMore(response.getResult().size() < 10);
                        recyclerView.refreshComplete(10);
                    }

                    @Override
                    public void onFailed(int errorCode, String message, int errorType) {
                        mLoadingDialog.dismiss();
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        // refreshComplete runs on failure too, ending the refresh or load-more
                        // indicator. Page is not advanced, so the next load retries the same page.
                        recyclerView.refreshComplete(10);
                    }

                    @Override
                    public void onFailure(Call<BaseListResponse<LockBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        mLoadingDialog.dismiss();
                        networkProblemDialog.showDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
                    }
                });
    }

    //锁仓日志
    private void getLockpositionLog() {
        mLoadingDialog.show();
        // Same paging flow as getLockpositionUnlocklog, but against the lock-record endpoint.
        mWxAPI.getLockpositionLog(mWxApplication.getToken(), page, 10)
                .enqueue(new WxAPICallback<BaseListResponse<LockBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<LockBean> response) {
                        ivHint.setVisibility(View.GONE);
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        mLoadingDialog.dismiss();
                        mAdapter.addAll(response.getResult());
                        if (mAdapter.getDataList().size() == 0) {
                            ivHint.setVisibility(View.VISIBLE);
                        }
                        page++;
                        recyclerView.setNoMore(response.getResult().size() < 10);
                        recyclerView.refreshComplete(10);
                    }

                    @Override
                    public void onFailed(int errorCode, String message, int errorType) {
                        // Here the loading dialog is dismissed only for ERROR-type failures.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            mLoadingDialog.dismiss();
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        recyclerView.refreshComplete(10);
                    }

                    @Override
                    public void onFailure(Call<BaseListResponse<LockBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        mLoadingDialog.dismiss();
                        networkProblemDialog.showDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
                    }
                });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.layout_locking, R.id.layout_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.layout_locking:
                layoutLocking.setSelected(true);
                layoutRelease.setSelected(false);
                // type and page are both set before the request, so the callback's page-1 clear
                // and the adapter's row binding follow the new tab.
                type = 1;
                page = 1;
                getLockpositionLog();
                break;
            case R.id.layout_release:
                layoutLocking.setSelected(false);
                layoutRelease.setSelected(true);
                page = 1;
                type = 2;
                getLockpositionUnlocklog();
                break;
        }
    }
}
