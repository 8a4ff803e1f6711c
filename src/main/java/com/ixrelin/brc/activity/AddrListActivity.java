/*
 * Loads the address list for the stored token into a BaseQuickLRecyclerAdapter wrapped by an
 * LRecyclerViewAdapter. The list reloads on pull-to-refresh and after each successful add. The add
 * form checks that both fields are non-blank before posting. On success the fields are cleared and
 * getData runs, which replaces the list contents. Each request shows the loading dialog, and its
 * callbacks dismiss it.
 */
package com.ixrelin.brc.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixrelin.brc.http.WxAPICallback;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseListResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;

import retrofit2.Call;

/**
 * The user's address book, with a form to add an entry. With the "needResult" extra a tapped
 * entry goes back to the caller under "addr" with RESULT_OK.
 */
public class AddrListActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    BaseQuickLRecyclerAdapter<AddrBean> mAdapter;
    /**
     * Only whether this is null matters: any non-null value turns item taps into pick-and-return.
     * Its content is never read.
     */
    String needResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_list);
        ButterKnife.bind(this);
        needResult = getIntent().getStringExtra("needResult");
        Init();
        // The first load runs after Init because getData uses mAdapter and recyclerView, which
        // Init sets up.
        getData();
    }

    private void Init() {
        titleBarTvTitle.setText("地址簿");
        mAdapter = new BaseQuickLRecyclerAdapter<AddrBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_address = holder.getView(R.id.tv_address);
                AddrBean bean = getDataList().get(position);
                // Appending an empty string turns a null name or address into the text null before
                // setText.
                tv_name.setText(bean.getName() + "");
                tv_address.setText(bean.getAddress() + "");
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_addr;
            }
        };
        // setStyle returns the view to use, so the field is reassigned before the layout manager
        // and adapter are attached.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The wrapper is what the recycler view holds, and item clicks are registered on it rather
        // than on mAdapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (needResult != null) {
                    // The chosen AddrBean is put in the result intent as an extra, so AddrBean
                    // must be a type putExtra accepts, such as Serializable or Parcelable.
                    setResult(RESULT_OK, new Intent().putExtra("addr", mAdapter.getDataList().get(position)));
                    finish();
                }
            }
        });
    }

    private void getData() {
        mLoadingDialog.show();
        mWxAPI.getAddrList(mWxApplication.getToken()).enqueue(new WxAPICallback<BaseListResponse<AddrBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<AddrBean> response) {
                mLoadingDialog.dismiss();
                // The list is cleared before addAll so a refresh replaces the entries rather than
                // appending duplicates.
                mAdapter.clear();
                mAdapter.addAll(response.getResult());
                // The whole list arrives in one response, so loading more is switched off and the
                // refresh state is ended.
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete(10);
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                // Only ERROR-type failures show a toast. Either way the dialog is dismissed and
                // the refresh state ends.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
                recyclerView.refreshComplete(10);
            }

            @Override
            public void onFailure(Call<BaseListResponse<AddrBean>> call, Throwable t) {
                // The base failure handling runs first. Then a network-problem dialog is shown,
                // and its window background is replaced by a default ColorDrawable, which draws
                // transparent.
                super.onFailure(call, t);
                networkProblemDialog.showDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
            }
        });
    }

    private void postAddAddr() {
        mLoadingDialog.show();
        // Both fields are trimmed again here; onViewClicked has already rejected blank ones.
        mWxAPI.postAddAddr(mWxApplication.getToken(), etName.getText().toString().trim(), etAddr.getText().toString().trim())
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The loading dialog stays up here; getData shows it again and dismisses
                        // it when the reload ends.
                        Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                        etName.setText("");
                        etAddr.setText("");
                        getData();
                    }

                    @Override
                    public void onFailed(int code, String message, int errorType) {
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
                // The name is checked before the address, so only the first missing field is
                // reported.
                if (etName.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "请输入名称", Toast.LENGTH_SHORT).show();
                } else if (etAddr.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "请输入地址", Toast.LENGTH_SHORT).show();
                } else {
                    postAddAddr();
                }
                break;
        }
    }
}
