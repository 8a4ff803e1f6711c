/*
 * Shows the splash layout and asks the server for upgrade information before routing the user
 * onward. If the response carries a package URL, an update dialog appears; otherwise a half-second
 * CountDownTimer ends in goHome(). goHome() picks the guide, message, login or main screen and
 * then finishes the splash. The timer is created in Init() before the request is sent, because
 * both the success callback and the dialog callbacks start it. A failed request skips the timer
 * and routes at once.
 */
package com.ixrelin.brc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.bean.UpgradeBean;
import com.ixrelin.brc.http.WxAPICallback;
import com.ixrelin.brc.utils.ShareUtils;
import com.mrxmgd.baselib.manager.AppManager;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.VersionUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Holds the time of the last back press. It starts at 0, so the first press always shows the
     * toast.
     */
    long mTouchTime;
    /**
     * Read from the "msg" extra, with false as the default. It is unboxed in goHome().
     */
    Boolean msg;
    CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        msg = getIntent().getBooleanExtra("msg", false);
        Init();
    }

    private void Init() {

        // The 500 ms total is shorter than the 1000 ms interval, so CountDownTimer delivers no
        // tick and onFinish runs about half a second after start().
        mCountDownTimer = new CountDownTimer(500, 1000) {
            public void onTick(long millisUntilFinished) {
                //目前什么都不干
            }

            public void onFinish() {
                //去到主界面
                goHome();
            }
        };
        // This must follow the timer's creation, since the response callbacks call
        // mCountDownTimer.start().
        getWelcomeAd();
    }

    /**
     * The checks run in priority order: a first launch goes to the guide whatever the other flags
     * are. Next comes the "msg" extra, which opens the message screen with "isf" true. Otherwise
     * the user goes to login or to main, depending on whether user info is stored.
     */
    private void goHome() {
        //判断app是否是第一次打开
        if (isFirst()) {
            //去到引导界面
            startActivity(new Intent(this, GuideActivity.class));
        } else if (msg) {
            startActivity(new Intent(this, MessageActivity.class).putExtra("isf", true));
        } else {
            if (mWxApplication.getUserInfo() == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from calling goHome() after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within one second exit the app. Presses at t and t+600 ms exit; presses at t
        // and t+1500 ms show the toast again and reset the time.
        if ((System.currentTimeMillis() - mTouchTime) > 1000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mTouchTime = System.currentTimeMillis();
        } else {
            finish();
            AppManager.getAppManager().AppExit(this);
        }
    }

    /**
     * Reading the flag also writes it, so only the first call after the preference is created
     * returns true. Later calls, even within the same launch, return false.
     */
    private boolean isFirst() {
        if (ShareUtils.getBoolean(this, "isFirst", true)) {
            ShareUtils.putBoolean(this, "isFirst", false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取欢迎页广告数据
     */
    private void getWelcomeAd() {
        // Sends the token, the platform string, the version name and the version code, with the
        // code converted to a string.
        mWxAPI.getWelcomeAd(mWxApplication.getToken(), "android", VersionUtils.getVersionName(mContext), "" + VersionUtils.getVersionCode(mContext)).enqueue(new WxAPICallback<BaseDictResponse<UpgradeBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UpgradeBean> response) {
                final UpgradeBean packageInfo = response.getResult();
                mWxApplication.setUpgrade(packageInfo);
                mWxApplication.upgradeBean = packageInfo;
                // A non-empty package_url is taken as "an update is available". Null or empty goes
                // straight to the timer.
                if (packageInfo.getPackage_url() != null && packageInfo.getPackage_url().length() > 0) {
                    // Html.fromHtml turns the HTML changelog into plain text for the dialog
                    // message.
                    String message = Html.fromHtml(packageInfo.getChangelog()).toString();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(SplashActivity.this);
                    dialog.setTitle(String.format("发现新版本: %s", packageInfo.getVersion()));
                    dialog.setMessage(message);
                    // The update button opens the package URL with ACTION_VIEW and does not start
                    // the timer. Only the cancel paths route onward from the dialog.
                    dialog.setNegativeButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (packageInfo != null) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageInfo.getPackage_url())));
                            }
                        }
                    });

                    // When is_must is 1, the dialog has no cancel button and cannot be cancelled,
                    // so update is the only choice offered.
                    if (packageInfo.getIs_must() == 1) {
                        //不让用户取消
                        dialog.setCancelable(false);

                    } else {
                        //让用户取消
                        dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Starting the timer routes through goHome() about 500 ms later.
                                mCountDownTimer.start();
                            }
                        });
                        // Back or an outside tap cancels the dialog, and routes as "取消" does.
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mCountDownTimer.start();
                            }
                        });
                    }

                    dialog.create().show();
                } else {

                    mCountDownTimer.start();
                }
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                // Any failure routes immediately, skipping both the dialog and the timer.
                goHome();
            }
        });
    }
}
