/*
 * Shows the user's wallet: two balance lines filled from the user-info request, and a transaction
 * list that loads ten rows per request with pull-to-refresh and load-more. onCreateView binds the
 * views, starts getUserInfo, builds the dialogs and list in Init, then starts getFlow. The shared
 * page counter goes back to 1 on a refresh, on a resume after a pause, and on a user-info reply
 * that demands a pay password; each accepted getFlow reply advances it. Taps on the wallet actions
 * and QR scan results are checked against the flags from mWxApplication.getUpgrade(): "2" opens a
 * screen and "1" shows the hint dialog. If the deposit address is empty, one is requested and
 * cached before the deposit or receipt screen opens.
 */
package com.ixrelin.brc.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrelin.brc.R;
import com.ixrelin.brc.activity.CollectionActivity;
import com.ixrelin.brc.activity.LockingActivity;
import com.ixrelin.brc.activity.PutForwardActivity;
import com.ixrelin.brc.activity.RechargeActivity;
import com.ixrelin.brc.activity.SetPwdActivity;
import com.ixrelin.brc.activity.TransactionDetailsActivity;
import com.ixrelin.brc.activity.TransferActivity;
import com.ixrelin.brc.base.BaseFragment;
import com.ixrelin.brc.bean.LuckyDrawBean;
import com.ixrelin.brc.bean.TransactionRecordBean;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.dialog.ChangeDialog;
import com.ixrelin.brc.dialog.HintDialog;
import com.ixrelin.brc.dialog.LockingDialog;
import com.ixrelin.brc.dialog.LuckyDialog;
import com.ixrelin.brc.http.WxAPICallback;
import com.ixrelin.brc.zxing.QRCodeScanActivity;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseListResponse;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;

import retrofit2.Call;

/**
 * Uses mWxAPI, mWxApplication, mContext, mLoadingDialog and networkProblemDialog from
 * BaseFragment. Requests are queued with Retrofit's enqueue, so their callbacks can arrive after
 * this fragment's views are gone.
 */
public class WalletFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields below
     * are null.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_asset)
    TextView tvAsset;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_recharge)
    LinearLayout layoutRecharge;
    @BindView(R.id.layout_extra)
    LinearLayout layoutExtra;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * Holds the transaction rows in the order they arrived; it is cleared only when a page-1 reply
     * is accepted.
     */
    BaseQuickLRecyclerAdapter<TransactionRecordBean> mAdapter;
    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @BindView(R.id.layout_transfer)
    LinearLayout layoutTransfer;
    /**
     * Next page number for getFlow to request; it rises by one on each accepted reply.
     */
    int page = 1;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    /**
     * True until the first user-info reply succeeds; only then does getUserInfo show the loading
     * dialog, so later refreshes run without it.
     */
    boolean isFirst = true;
    /**
     * Cleared by onPause, so onResume reloads only when coming back from a pause, not on the first
     * resume after creation.
     */
    Boolean isFirstResume = true;
    LuckyDialog luckyDialog;
    HintDialog hintDialog;
    Dialog mDialog;
    /**
     * Last hint dialog shown for a feature whose flag is "1"; nDialog holds the network-failure
     * dialog from getFlow.
     */
    Dialog hDialog;
    Dialog nDialog;
    LockingDialog lockingDialog;
    ChangeDialog changeDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getUserInfo();
        // Init must run before getFlow, because getFlow's reply fills mAdapter and the list, which
        // Init creates.
        Init();
        getFlow();
        return rootView;
    }

    private void Init() {

        isFirstResume = true;
        hintDialog = new HintDialog(getContext());
        luckyDialog = new LuckyDialog(getContext());
        changeDialog = new ChangeDialog(getContext());
        lockingDialog = new LockingDialog(getActivity());

        // Placeholder until postLuckyDraw stores the dialog returned by luckyDialog.showDialog().
        mDialog = new Dialog(mContext, R.style.selectorDialog);

        mAdapter = new BaseQuickLRecyclerAdapter<TransactionRecordBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                ImageView ivType = holder.getView(R.id.iv_type);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvAmount = holder.getView(R.id.tv_amount);

                // Type 1 is shown as income with a plus sign in the first colour; any other type,
                // for example 2 with amount 5, is shown as expenditure, "-5", in the second
                // colour.
                TransactionRecordBean bean = getDataList().get(position);
                tvContent.setText(bean.getStr());
                tvTime.setText(bean.getCtime());
                if (bean.getType() == 1) {
                    ivType.setImageResource(R.mipmap.ic_income);
                    tvAmount.setText("+" + bean.getAmount());
                    tvAmount.setTextColor(Color.parseColor("#857dd5"));
                } else {
                    ivType.setImageResource(R.mipmap.ic_expenditure);
                    tvAmount.setText("-" + bean.getAmount());
                    tvAmount.setTextColor(Color.parseColor("#e26153"));
                }

            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_transaction_record;
            }
        };

        // setStyle returns the view to use, so the field is reassigned with its result.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The LRecyclerView takes the wrapper adapter, and item clicks are registered on the
        // wrapper rather than on mAdapter.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the next accepted reply clear the list, and getFlow's
                // check drops any load-more reply still pending for a later page.
                page = 1;
                getFlow();
                getUserInfo();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the current page, which the previous accepted reply has already advanced.
                getFlow();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mAdapter's data list.
                startActivity(new Intent(mContext, TransactionDetailsActivity.class).putExtra("transactionBean", mAdapter.getDataList().get(position)));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume isFirstResume is still true from Init, so the requests onCreateView
        // just started are not sent twice; it is set back so that a second onResume without a
        // pause does not reload again.
        if (!isFirstResume) {
            isFirstResume = true;
            page = 1;

            getFlow();
            getUserInfo();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirstResume = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the network callbacks check getView()
        // before touching them.
        unbinder.unbind();
    }

    private void getFlow() {
        // Records which page this request is for. Example: page 2 is in flight, the user pulls to
        // refresh and page becomes 1; the page-2 reply then sees 2 != 1 and is ignored.
        final int requested = page;
        // Asks for ten records per page, the same size the no-more check and refreshComplete use
        // below.
        Call<BaseListResponse<TransactionRecordBean>> call = mWxAPI.getFlow(mWxApplication.getToken(), 1, page, 10);
        call.enqueue(new WxAPICallback<BaseListResponse<TransactionRecordBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<TransactionRecordBean> response) {
                // A reply after onDestroyView has no list left to fill, and one for another page
                // than the current one is stale: a refresh reset page while it was on its way.
                if (getView() == null || requested != page) {
                    return;
                }
                ivHint.setVisibility(View.GONE);

                // Only a page-1 reply replaces the list; later pages are appended to it.
                if (page == 1) {
                    mAdapter.clear();
                }
                mLoadingDialog.dismiss();
                mAdapter.addAll(response.getResult());
                // The empty-list image depends on the whole list after this page, so an empty
                // later page leaves existing rows visible without the image.
                if (mAdapter.getDataList().size() == 0)
                    ivHint.setVisibility(View.VISIBLE);
                // The page advances only here, so after a failure the next load-more asks for the
                // same page again.
                page++;
                // A page with fewer than ten rows ends paging. Example: 25 records arrive as 10,
                // 10 and 5; the third reply sets no-more and leaves page at 4.
                recyclerView.setNoMore(response.getResult().size() < 10);
                recyclerView.refreshComplete(10);

            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                // Only errors of the ERROR kind are shown as a toast; other kinds stay silent
                // here.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
                if (getView() != null) {
                    // Ends the refresh or load-more indicator so the list can be pulled again.
                    recyclerView.refreshComplete(10);
                }

            }

            @Override
            public void onFailure(Call<BaseListResponse<TransactionRecordBean>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                // A transport failure shows the network dialog, with its window background
                // replaced by an empty ColorDrawable.
                nDialog = networkProblemDialog.showDialog();
                nDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

            }
        });
    }

    /**
     * Requests a deposit address when the user has none, stores it in the cached user info, then
     * opens RechargeActivity. getCreatebrcForCollection does the same but opens CollectionActivity.
     */
    private void getCreatebrcForRecharge() {
        mLoadingDialog.show();
        Call<BaseDictResponse> call = mWxAPI.getCreatebrc(mWxApplication.getUserInfo().getToken());
        call.enqueue(new WxAPICallback<BaseDictResponse>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                UserInfoBean userInfo = mWxApplication.getUserInfo();
                // The result's toString() becomes the new address and is written back with
                // setUserInfo, so onViewClicked finds the address non-empty on the next tap.
                userInfo.setAddress(response.getResult().toString());
                mWxApplication.setUserInfo(userInfo);
                startActivity(new Intent(mContext, RechargeActivity.class));
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
                // The user stays on the wallet screen; while the address is still empty, tapping
                // again repeats the request.
                mLoadingDialog.dismiss();
            }

        });
    }

    private void getCreatebrcForCollection() {
        mLoadingDialog.show();
        Call<BaseDictResponse> call = mWxAPI.getCreatebrc(mWxApplication.getUserInfo().getToken());
        call.enqueue(new WxAPICallback<BaseDictResponse>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                UserInfoBean userInfo = mWxApplication.getUserInfo();
                userInfo.setAddress(response.getResult().toString());
                mWxApplication.setUserInfo(userInfo);
                startActivity(new Intent(mContext, CollectionActivity.class));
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

    private void getUserInfo() {
        // The loading dialog is shown only before the first success; later calls from refresh,
        // resume, onHiddenChanged or postLuckyDraw update without it.
        if (isFirst) {
            mLoadingDialog.show();
        }
        Call<BaseDictResponse<UserInfoBean>> call = mWxAPI.postUserInfo(mWxApplication.getToken());
        call.enqueue(new WxAPICallback<BaseDictResponse<UserInfoBean>>(mContext) {

            @Override
            public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                isFirst = false;
                // The cached user info is replaced even when the view is gone, so the address
                // checks in onViewClicked see the new data.
                mWxApplication.setUserInfo(response.getResult());
                // A reply after onDestroyView has no views to fill and no screen to start from.
                if (getView() != null) {
                    tvAsset.setText(mWxApplication.getUserInfo().getTotal_balance() + " BRC");
                    tvBalance.setText("可用资产:" + mWxApplication.getUserInfo().getBalance() + " BRC");
                    // A set_pay_password of 1 sends the user to SetPwdActivity with isForgot true.
                    // Resetting page to 1 also makes getFlow discard any reply then in flight for
                    // a later page.
                    if (response.getResult().getSet_pay_password() == 1) {
                        page = 1;
                        startActivity(new Intent(mContext, SetPwdActivity.class).putExtra("isForgot", true));
                    }
                }
                // Dismissed whether or not the view still exists.
                mLoadingDialog.dismiss();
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

    private void postLuckyDraw() {

        // Sends the scanned text that onActivityResult stored in mWxApplication.sn;
        // onActivityResult showed the loading dialog before this call.
        Call<BaseDictResponse<LuckyDrawBean>> call = mWxAPI.postLuckyDraw(mWxApplication.getUserInfo().getToken(), mWxApplication.sn);
        call.enqueue(new WxAPICallback<BaseDictResponse<LuckyDrawBean>>(mContext) {

            @Override

            public void onSuccess(BaseDictResponse<LuckyDrawBean> response) {
                // Statuses "1", "2" and "3" each put a different image into the same lucky dialog.
                // Only "2" shows the tv_lucky text, taken from getQuantity(). Any other status
                // shows no dialog.
                if (response.getResult().getStatus().toString().equals("1")) {
                    mLoadingDialog.dismiss();
                    mDialog = luckyDialog.showDialog();
                    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                    mDialog.findViewById(R.id.tv_lucky).setVisibility(View.GONE);
                    mDialog.findViewById(R.id.iv_lucky).setBackgroundResource(R.mipmap.ic_lucky_1);
                } else if (response.getResult().getStatus().toString().equals("2")) {
                    mLoadingDialog.dismiss();
                    mDialog = luckyDialog.showDialog();
                    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                    TextView tvLucky = mDialog.findViewById(R.id.tv_lucky);
                    tvLucky.setVisibility(View.VISIBLE);
                    tvLucky.setText(response.getResult().getQuantity());
                    mDialog.findViewById(R.id.iv_lucky).setBackgroundResource(R.mipmap.ic_lucky_2);
                } else if (response.getResult().getStatus().toString().equals("3")) {
                    mLoadingDialog.dismiss();
                    mDialog = luckyDialog.showDialog();
                    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                    mDialog.findViewById(R.id.tv_lucky).setVisibility(View.GONE);
                    mDialog.findViewById(R.id.iv_lucky).setBackgroundResource(R.mipmap.ic_lucky_3);
                }
                // Runs after every successful reply so the balances reflect the draw;
                // getUserInfo's callbacks also dismiss the loading dialog.
                getUserInfo();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the scan started with request code 1001 in onViewClicked; a cancelled scan
        // or any other request is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null) {
                    // Dispatch on the content of the scanned QR code
                    String recode = "" + data.getStringExtra("recode");
                    // A "?" is checked first, and the text before it picks the action. Example:
                    // "type=prize?x" gives sign "type=prize" and starts a draw with the whole
                    // string as sn.
                    if (recode.indexOf("?") != -1) {
                        String sign = recode.substring(0, recode.indexOf("?"));
                        if (sign.equals("type=prize")) {
                            mWxApplication.sn = recode;
                            mLoadingDialog.show();
                            postLuckyDraw();
                        } else if (sign.indexOf("&") != -1) {
                            String sign1 = sign.substring(0, sign.indexOf("&"));
                            if (sign1.equals("type=get")) {
                                // Each flag is compared as text, which works whether the getter
                                // returns a number or a string. "2" opens the screen, "1" shows
                                // the hint dialog, and any other value does nothing.
                                if (("" + mWxApplication.getUpgrade().getTransfer()).equals("2")) {
                                    startActivity(new Intent(mContext, TransferActivity.class).putExtra("zhuanzhang", recode.substring(recode.indexOf("&"))));
                                } else if (("" + mWxApplication.getUpgrade().getTransfer()).equals("1")) {
                                    ShowHintDialog();
                                }
                            }
                        }
                    } else if (recode.indexOf("ethereum:") != -1) {
                        // Keeps what follows the first colon; for "ethereum:0xab" that is "0xab".
                        String methReq = recode.substring(recode.indexOf(":") + 1);
                        if (("" + mWxApplication.getUpgrade().getTransfer()).equals("2")) {
                            startActivity(new Intent(mContext, TransferActivity.class).putExtra("ethereum", methReq));
                        } else if (("" + mWxApplication.getUpgrade().getTransfer()).equals("1")) {
                            ShowHintDialog();
                        }
                    } else if (recode.indexOf("0x") != -1) {
                        if (("" + mWxApplication.getUpgrade().getCash_out()).equals("2")) {
                            startActivity(new Intent(mContext, PutForwardActivity.class).putExtra("tichu", recode));
                        } else if (("" + mWxApplication.getUpgrade().getCash_out()).equals("1")) {
                            ShowHintDialog();
                        }
                    } else {
                        Toast.makeText(mContext, "二维码格式不正确", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the balances when the fragment is shown again through show/hide, which does
        // not call onResume.
        if (!hidden) {
            getUserInfo();
        }
    }

    private void ShowHintDialog() {
        // Shared by every action whose feature flag is "1", from both taps and scan results.
        hDialog = hintDialog.showDialog();
        hDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_tv_right, R.id.layout_recharge, R.id.layout_extra, R.id.layout_transfer, R.id.layout_receipt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                // Request code 1001 is the value onActivityResult checks before reading the scan
                // result.
                startActivityForResult(new Intent(mContext, QRCodeScanActivity.class), 1001);
                break;
            case R.id.titleBar_tv_right:
                startActivity(new Intent(mContext, LockingActivity.class));
                break;
            case R.id.layout_recharge:
                // Recharge needs a deposit address. If the cached address is empty, one is
                // requested first and RechargeActivity opens from that reply.
                if (("" + mWxApplication.getUpgrade().getCash_in()).equals("2")) {
                    if ((mWxApplication.getUserInfo().getAddress()).equals("")) {
                        Toast.makeText(mContext, "地址生成中", Toast.LENGTH_SHORT).show();
                        getCreatebrcForRecharge();
                    } else
                        startActivity(new Intent(mContext, RechargeActivity.class));
                } else if (("" + mWxApplication.getUpgrade().getCash_in()).equals("1")) {
                    ShowHintDialog();
                }
                break;
            case R.id.layout_extra:
                if (("" + mWxApplication.getUpgrade().getCash_out()).equals("2")) {
                    startActivity(new Intent(mContext, PutForwardActivity.class));
                } else if (("" + mWxApplication.getUpgrade().getCash_out()).equals("1")) {
                    ShowHintDialog();
                }
                break;
            case R.id.layout_transfer:
                if (("" + mWxApplication.getUpgrade().getTransfer()).equals("2")) {
                    startActivity(new Intent(mContext, TransferActivity.class));
                } else if (("" + mWxApplication.getUpgrade().getTransfer()).equals("1")) {
                    ShowHintDialog();
                }
                break;
            case R.id.layout_receipt:
                // Receipt follows the same address rule as recharge, but it is gated by the
                // take_out flag and opens CollectionActivity.
                if (("" + mWxApplication.getUpgrade().getTake_out()).equals("2")) {
                    if ((mWxApplication.getUserInfo().getAddress()).equals("")) {
                        Toast.makeText(mContext, "地址生成中", Toast.LENGTH_SHORT).show();
                        getCreatebrcForCollection();
                    } else
                        startActivity(new Intent(mContext, CollectionActivity.class));
                } else if (("" + mWxApplication.getUpgrade().getTake_out()).equals("1")) {
                    ShowHintDialog();
                }
                break;
        }
    }


}
