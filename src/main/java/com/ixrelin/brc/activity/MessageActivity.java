/*
 * Shows a list of messages loaded from the server ten at a time, with pull-to-refresh and
 * load-more. Tapping a message opens its url in WebActivity. The page field is shared state:
 * refresh resets it to 1, each successful load advances it, and a page-1 load clears the list and
 * shows the loading dialog. An empty list shows a hint image. Back, from the title bar or the back
 * key, finishes the activity, unless the "isf" extra was true; then MainActivity is started
 * instead.
 */
package com.ixrelin.brc.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.MessageBean;
import com.ixrelin.brc.http.WxAPICallback;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseListResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;

import retrofit2.Call;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;


    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;


    /**
     * Holds the loaded messages, and the item click handler reads the tapped message from this
     * list.
     */
    BaseQuickLRecyclerAdapter<MessageBean> mAdapter;

    /**
     * Next page to request, starting at 1.
     */
    int page = 1;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    private Boolean isFromSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Defaults to false when the extra is absent, so it is never null after onCreate.
        isFromSplash = getIntent().getBooleanExtra("isf", false);
        Init();
        getData();
    }

    private void Init() {
        titleBarTvTitle.setText("消息");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        mAdapter = new BaseQuickLRecyclerAdapter<MessageBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                ImageView iv_type = holder.getView(R.id.iv_type);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_content = holder.getView(R.id.tv_content);
                MessageBean message = getDataList().get(position);
                // Type 1 gets the system icon, and every other type gets the transfer icon.
                if (message.getType() == 1) {
                    iv_type.setImageResource(R.mipmap.ic_system);
                } else {
                    iv_type.setImageResource(R.mipmap.ic_transfer);
                }
                tv_title.setText(message.getType_text());
                // Concatenating with "" always passes a String. If a getter returns an int, this
                // stops setText from treating it as a resource id.
                tv_time.setText(message.getSend_time() + "");
                tv_content.setText(message.getContent() + "");


            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_message;
            }
        };

        // The divider is 0.5 dp converted to pixels for this screen.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider)));
        // setStyle returns the view it styles, and the field is reassigned before the layout
        // manager and adapter are set on it.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before getData, so the request asks for page 1 and a success clears the
                // old list.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page already points past the last loaded page, because each success advances it.
                getData();
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", mAdapter.getDataList().get(position).getUrl()));


            }
        });

    }

    private void getData() {
        // Only a first-page load shows the loading dialog.
        if (page == 1) {
            mLoadingDialog.show();
        }
        mWxAPI.getMessageList(mWxApplication.getToken(), page, 10).enqueue(new WxAPICallback<BaseListResponse<MessageBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<MessageBean> response) {
                // Hidden first and shown again only if the list is still empty after this page is
                // added.
                ivHint.setVisibility(View.GONE);
                if (page == 1) {
                    // Clearing happens only on page 1, so load-more appends to what is shown.
                    mAdapter.clear();
                }
                mLoadingDialog.dismiss();
                mAdapter.addAll(response.getResult());
                if (mAdapter.getDataList().size() == 0) {
                    ivHint.setVisibility(View.VISIBLE);
                }
                // Advanced only on success, so a failed load-more asks for the same page again
                // next time.
                page++;
                // Example: 10 results mean more may follow, so load-more stays on. 7 results mean
                // this was the last page, so setNoMore(true) stops further loads.
                if (response.getResult().size() >= 10) {
                    recyclerView.setNoMore(false);
                } else {
                    recyclerView.setNoMore(true);
                }
                // Ends the running refresh or load-more state, passing the page size of 10 used in
                // the request.
                recyclerView.refreshComplete(10);


            }

            @Override
            public void onFailed(int errno, String errmsg, int type) {
                // Only errors of type ERROR show a toast. Other types just end the loading state.
                if (type == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errmsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
                recyclerView.refreshComplete(10);

            }

            @Override
            public void onFailure(Call<BaseListResponse<MessageBean>> call, Throwable t) {
                super.onFailure(call, t);
                mLoadingDialog.dismiss();
                // The network problem dialog is shown with its window background set to a plain
                // ColorDrawable.
                networkProblemDialog.showDialog().getWindow().setBackgroundDrawable(new ColorDrawable());


            }
        });

    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        // When started with "isf" true, MainActivity is started without finishing this activity.
        if (isFromSplash) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the title bar arrow. Returning true stops the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromSplash) {
                startActivity(new Intent(mContext, MainActivity.class));
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
