package com.ixrelin.brc.base;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.ixrelin.brc.WxApplication;
import com.ixrelin.brc.dialog.NetworkProblemDialog;
import com.ixrelin.brc.http.WxAPI;

/**
 * Every tab's base: the same fields as BaseActivity, taken from the hosting screen on attach, so
 * they are there before onCreateView.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected WxApplication mWxApplication;
    protected WxAPI mWxAPI;
    protected Dialog mLoadingDialog;
    protected NetworkProblemDialog networkProblemDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseActivity activity = (BaseActivity) context;
        mContext = context;
        mWxApplication = activity.mWxApplication;
        mWxAPI = activity.mWxAPI;
        mLoadingDialog = activity.mLoadingDialog;
        networkProblemDialog = activity.networkProblemDialog;
    }
}
