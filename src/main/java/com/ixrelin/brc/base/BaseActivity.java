/*
 * The base class of every screen: onCreate fills the shared context, application, API, loading
 * dialog and network problem dialog, then registers the screen with AppManager. onDestroy
 * dismisses the loading dialog and unregisters it. Subclasses must call super.onCreate before
 * using any of these fields.
 */
package com.ixrelin.brc.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ProgressBar;

import com.ixrelin.brc.R;
import com.ixrelin.brc.WxApplication;
import com.ixrelin.brc.dialog.NetworkProblemDialog;
import com.ixrelin.brc.http.WxAPI;
import com.mrxmgd.baselib.manager.AppManager;

/**
 * Every screen's base: the application, the API, a loading spinner and the network problem dialog;
 * each screen is registered with AppManager while it lives.
 */
public class BaseActivity extends FragmentActivity {
    protected Context mContext;
    protected WxApplication mWxApplication;
    protected WxAPI mWxAPI;
    protected Dialog mLoadingDialog;
    protected NetworkProblemDialog networkProblemDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses pass mContext to Toasts, Intents and callbacks instead of this.
        mContext = this;
        mWxApplication = (WxApplication) getApplication();
        mWxAPI = mWxApplication.getWxAPI();
        // The loading dialog is a bare ProgressBar in a selectorDialog-styled Dialog; it is
        // created here but shown only by the screens.
        mLoadingDialog = new Dialog(this, R.style.selectorDialog);
        mLoadingDialog.setContentView(new ProgressBar(this));
        // Touches outside do not close it; only the screens' dismiss() calls do.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        networkProblemDialog = new NetworkProblemDialog(this);
        // Registered on create and removed on destroy, so AppManager's list matches the live
        // screens.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a still-showing loading dialog from outliving its window.
        mLoadingDialog.dismiss();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
