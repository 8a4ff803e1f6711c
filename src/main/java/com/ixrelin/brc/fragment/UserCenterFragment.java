/*
 * Shows the signed-in user's name, phone, avatar and certification state, and acts as a menu that
 * opens related screens. Init paints the views from the profile cached in mWxApplication without a
 * network call. getUserInfo fetches a fresh profile from mWxAPI, stores it back in the cache and
 * repaints. A fetch happens each time the fragment is unhidden and on the first onResume after an
 * onPause. The certification status strings "0" to "3" choose both the hint shown and what a tap
 * on the certification row does.
 */
package com.ixrelin.brc.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ixrelin.brc.activity.AboutActivity;
import com.ixrelin.brc.activity.AddrListActivity;
import com.ixrelin.brc.activity.CertificationActivity;
import com.ixrelin.brc.activity.MessageActivity;
import com.ixrelin.brc.activity.PromotionActivity;
import com.ixrelin.brc.activity.SetActivity;
import com.ixrelin.brc.activity.SetPwdActivity;
import com.ixrelin.brc.activity.UserInfoActivity;
import com.ixrelin.brc.activity.WebActivity;
import com.ixrelin.brc.base.BaseFragment;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.dialog.NetworkProblemDialog;
import com.ixrelin.brc.http.WxAPICallback;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.view.MImageView;
import com.squareup.picasso.Picasso;

public class UserCenterFragment extends BaseFragment {
    @BindView(R.id.iv_avatar)
    MImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.layout_mymanager)
    LinearLayout layoutMymanager;
    @BindView(R.id.layout_promotion)
    LinearLayout layoutPromotion;
    @BindView(R.id.layout_addr)
    LinearLayout layoutAddr;
    @BindView(R.id.layout_paypwd)
    LinearLayout layoutPaypwd;
    @BindView(R.id.layout_about)
    LinearLayout layoutAbout;
    @BindView(R.id.layout_recruit)
    LinearLayout layoutRecruit;
    @BindView(R.id.iv_right)
    ImageView ivSet;

    Unbinder unbinder;
    @BindView(R.id.layout_certification)
    LinearLayout layoutCertification;
    @BindView(R.id.fragment_user)
    LinearLayout layoutFragment;
    @BindView(R.id.tv_attestation)
    TextView tvAttestation;


    Dialog mDialog;
    @BindView(R.id.layout_wallet)
    LinearLayout layoutWallet;

    /**
     * Host-supplied receiver for wallet taps, because this fragment opens no wallet screen itself.
     */
    onWalletClickListenter onWalletClickListenter;
    NetworkProblemDialog networkProblemDialog;
    /**
     * isFirst keeps the loading dialog to fetches before the first success. isFirstResume is false
     * only between onPause and the next onResume.
     */
    boolean isFirst = true;

    Boolean isFirstResume = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // Has to precede Init, since setValues writes into the bound views.
        unbinder = ButterKnife.bind(this, view);
        Init();
        return view;
    }

    private void Init() {
        // A fresh view starts with isFirstResume set to true, so the onResume right after creation
        // skips the fetch. For example: create sets it to true and onResume skips the fetch;
        // onPause sets it to false; the next onResume fetches and sets it back to true.
        isFirstResume = true;
        networkProblemDialog = new NetworkProblemDialog(getContext());
        // First paint comes from the cached profile, which the last successful getUserInfo may
        // have stored.
        setValues(mWxApplication.getUserInfo());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_avatar, R.id.iv_right, R.id.layout_mymanager, R.id.layout_certification, R.id.layout_paypwd, R.id.layout_addr, R.id.layout_about, R.id.layout_promotion, R.id.layout_recruit, R.id.layout_wallet, R.id.tv_name, R.id.tv_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_name:
            // Avatar, name and phone all open the same profile screen.
            case R.id.tv_tel:

                startActivity(new Intent(mContext, UserInfoActivity.class));

                break;
            case R.id.iv_right:
                startActivity(new Intent(mContext, SetActivity.class));
                break;
            case R.id.layout_mymanager:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.layout_paypwd:
                startActivity(new Intent(mContext, SetPwdActivity.class));
                break;
            case R.id.layout_addr:
                startActivity(new Intent(mContext, AddrListActivity.class));
                break;
            case R.id.layout_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.layout_promotion:
                startActivity(new Intent(mContext, PromotionActivity.class));
                break;
            case R.id.layout_recruit:
                // The recruit row reuses the generic web screen and passes the page address as the
                // "url" extra.
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", "https://api.walletapp.example/site/intro"));
                break;
            case R.id.layout_wallet:
                // Wallet taps are handed to the host through the listener set by
                // setOnWalletClickListenter.
                onWalletClickListenter.onWalletClick();
                break;
            case R.id.layout_certification:

                // Reads the cached profile, which getUserInfo keeps current. Statuses 0 and 3 open
                // the application form, 1 and 2 only show a toast, and any other value does
                // nothing.
                if (mWxApplication.getUserInfo().getGroup_apply_status().equals("0")) {//0 - 未申请   1-申请中  2-已通过  3-拒绝
                    startActivity(new Intent(mContext, CertificationActivity.class));
                } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("1")) {
                    Toast.makeText(mContext, "申请中", Toast.LENGTH_SHORT).show();
                } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("2")) {
                    Toast.makeText(mContext, "已认证", Toast.LENGTH_SHORT).show();
                } else if (mWxApplication.getUserInfo().getGroup_apply_status().equals("3")) {
                    startActivity(new Intent(mContext, CertificationActivity.class));
                }
                break;

            default:
                break;
        }

    }

    public void setOnWalletClickListenter(onWalletClickListenter onWalletClickListenter) {
        this.onWalletClickListenter = onWalletClickListenter;
    }

    /**
     * Concatenating with "" shows a null nickname or mobile as "null". Picasso shows ic_head while
     * loading and when the load fails. The status goes into the hint, which appears only while
     * tvAttestation has no text. A status outside 0 to 3 leaves the previous hint in place.
     */
    public void setValues(final UserInfoBean userInfoBean) {

        tvName.setText("" + userInfoBean.getNickname());
        tvTel.setText("" + userInfoBean.getMobile());
        Picasso.with(mContext).load(userInfoBean.getAvatar()).error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head).into(ivAvatar);
        if (userInfoBean.getGroup_apply_status().equals("0")) {
            tvAttestation.setHint("未认证");
        } else if (userInfoBean.getGroup_apply_status().equals("1")) {
            tvAttestation.setHint("申请中");
        } else if (userInfoBean.getGroup_apply_status().equals("2")) {
            tvAttestation.setHint("已认证");
        } else if (userInfoBean.getGroup_apply_status().equals("3")) {
            tvAttestation.setHint("已驳回");
        }

    }


    public interface onWalletClickListenter {
        void onWalletClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when onPause has run since the last fetch, and then resets the flag so
        // repeated resumes without a pause do not fetch again.
        if (!isFirstResume) {
            isFirstResume = true;
            getUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirstResume = false;
    }

    private void getUserInfo() {
        // The loading dialog shows only until the first successful fetch. Later refreshes run
        // without it.
        if (isFirst) {
            mLoadingDialog.show();
        }

        mWxAPI.postUserInfo(mWxApplication.getToken()).enqueue(new WxAPICallback<BaseDictResponse<UserInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                isFirst = false;
                // Stores the new profile before showing it, so later getUserInfo() reads and the
                // certification click see the same data. A reply after onDestroyView has no views
                // left to fill.
                mWxApplication.setUserInfo(response.getResult());
                if (getView() != null) {
                    setValues(response.getResult());
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                // Only failures of type ERROR are shown to the user as a toast. The dialog is
                // dismissed for every failure type.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }

                // The dialog is dismissed after every failure, even when isFirst kept it from
                // being shown.
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment is shown again, the profile is fetched anew. Hiding it starts
        // nothing.
        if (!hidden) {
            getUserInfo();
        }
    }
}
