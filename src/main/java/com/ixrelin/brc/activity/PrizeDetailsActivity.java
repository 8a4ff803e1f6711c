/*
 * Shows the user's prize earnings as a header over a paged list of prize records. The header holds
 * total income, recommended count and active count, and the list loads ten records at a time.
 * onCreate binds views, fills the header from the cached user info and builds the list, then
 * requests page 1. Pull-to-refresh resets the page to 1 and reloads both the list and the header
 * totals from the server; load-more requests the next page. The page field is shared by these
 * paths and is advanced only after a successful response.
 */
package com.ixrelin.brc.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.PrizeDetailsBean;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.http.WxAPICallback;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseListResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;

import retrofit2.Call;

public class PrizeDetailsActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_recommended)
    TextView tvRecommended;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.tv_rnzhen)
    TextView tvRnzhen;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    /**
     * Inner adapter that holds the loaded records; it is wrapped before being set on the list.
     */
    BaseQuickLRecyclerAdapter<PrizeDetailsBean> mAdapter;
    /**
     * Next page to request, starting at 1; refresh resets it to 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_details);
        ButterKnife.bind(this);
        Init();
        postPrizeDetails();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // The header starts from the cached user info, so it shows without waiting for a request;
        // both counts get the suffix "人" appended.
        tvTotal.setText(mWxApplication.getUserInfo().getRecommended_income());
        tvRecommended.setText(mWxApplication.getUserInfo().getRecommended_num() + "人");
        tvRnzhen.setText(mWxApplication.getUserInfo().getActive_num() + "人");
        mAdapter = new BaseQuickLRecyclerAdapter<PrizeDetailsBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_prizedetails;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                TextView tvDetatime = holder.getView(R.id.tv_deta_time);
                TextView tvDetaleixin = holder.getView(R.id.tv_deta_leixin);
                TextView tvDetasuliang = holder.getView(R.id.tv_deta_suliang);
                // Each row shows the record's str, ctime and amount; the "" + prefix turns each
                // value into text, and a null becomes "null".
                PrizeDetailsBean bean = getDataList().get(position);
                tvDetaleixin.setText("" + bean.getStr());
                tvDetatime.setText("" + bean.getCtime());
                tvDetasuliang.setText("" + bean.getAmount());
            }
        };
        // setStyle returns the list view to use, so its result replaces the bound field.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is 0.5 dp converted to pixels for the device density.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider)));
        // Item clicks are registered on this wrapper rather than on mAdapter.
        final LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the next success clear the list before adding rows, so old
                // rows stay visible until new ones arrive.
                page = 1;
                postPrizeDetails();
                getUserInfo();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                postPrizeDetails();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    private void getUserInfo() {
        // Updates only the three header texts; the list is left untouched.
        mWxAPI.postUserInfo(mWxApplication.getToken()).enqueue(new WxAPICallback<BaseDictResponse<UserInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                tvTotal.setText(response.getResult().getRecommended_income());
                tvRecommended.setText(response.getResult().getRecommended_num() + "人");
                tvRnzhen.setText(response.getResult().getActive_num() + "人");
            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                // A toast appears only for the ERROR type; other failure types stay silent here.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void postPrizeDetails() {
        // The loading dialog appears only for the first page, so load-more does not cover the
        // list.
        if (page == 1) {
            mLoadingDialog.show();
        }
        mWxAPI.postPrizeDetails(mWxApplication.getToken(), page, 10).enqueue(new WxAPICallback<BaseListResponse<PrizeDetailsBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<PrizeDetailsBean> response) {
                // The empty hint is hidden first and shown again only if the list is still empty
                // after adding.
                ivHint.setVisibility(View.GONE);
                if (page == 1) {
                    mAdapter.clear();
                }
                mLoadingDialog.dismiss();
                mAdapter.addAll(response.getResult());
                if (mAdapter.getDataList().size() == 0) {
                    ivHint.setVisibility(View.VISIBLE);
                }
                // Example: page 1 returns 10 rows, so page becomes 2 and more is allowed. Page 2
                // then returns 4, the list holds 14, page becomes 3 and loading more stops.
                page++;
                // A full page of 10 means more may exist; fewer marks the end.
                if (response.getResult().size() >= 10) {
                    recyclerView.setNoMore(false);
                } else {
                    recyclerView.setNoMore(true);
                }
                // Ends the refresh or load-more indicator; 10 matches the page size requested.
                recyclerView.refreshComplete(10);

            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                // page is not advanced on failure, so the next attempt asks for the same page.
                mLoadingDialog.dismiss();
                recyclerView.refreshComplete(10);
            }

            @Override
            public void onFailure(Call<BaseListResponse<PrizeDetailsBean>> call, Throwable t) {
                super.onFailure(call, t);
                mLoadingDialog.dismiss();
                // The network-problem dialog gets an empty ColorDrawable, which is transparent, as
                // its window background.
                networkProblemDialog.showDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
            }
        });
    }

    /**
     * Wired by the generated binding class; finishing returns to the previous screen.
     */
    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
