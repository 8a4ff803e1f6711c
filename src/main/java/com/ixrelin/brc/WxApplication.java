/*
 * Keeps app-wide state on the Application object: a Retrofit client built on first use, and user
 * and upgrade objects kept as JSON through ShareUtils with one shared Gson. The getters read
 * storage only while the in-memory field is still null. The setters update the field and write
 * JSON at once, so a fresh process sees the same values. Activities get the API client and the
 * token from here.
 */
package com.ixrelin.brc;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.ixrelin.brc.bean.UpgradeBean;
import com.ixrelin.brc.bean.UserInfoBean;
import com.ixrelin.brc.http.WxAPI;
import com.ixrelin.brc.utils.ShareUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the logged-in user and the last upgrade info (both kept across restarts), the prize code
 * being drawn, and the one WxAPI, which answers on the main thread. The server's address is the
 * system property brc.api.url.
 */
public class WxApplication extends Application {

    public UpgradeBean upgradeBean;
    public String sn;
    private UserInfoBean userInfo;
    private WxAPI mWxAPI;
    private final Gson gson = new Gson();

    /**
     * The client is built on the first call and reused after that. Callbacks are posted through a
     * main-looper Handler, so callers may touch views inside them. The base URL is read only
     * during that first call, so changing the property afterwards has no effect.
     */
    public WxAPI getWxAPI() {
        if (mWxAPI == null) {
            mWxAPI = new Retrofit.Builder()
                    .baseUrl(System.getProperty("brc.api.url", "https://api.walletapp.example/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build().create(WxAPI.class);
        }
        return mWxAPI;
    }

    public UserInfoBean getUserInfo() {
        if (userInfo == null) {
            // If the stored text parses to null, the field stays null and each later call reads
            // storage again.
            userInfo = gson.fromJson(ShareUtils.getString(this, "userInfo"), UserInfoBean.class);
        }
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
        // A null user is passed on as null instead of being serialised, so the next read finds no
        // user.
        ShareUtils.putString(this, "userInfo", userInfoBean == null ? null : gson.toJson(userInfoBean));
    }

    public String getToken() {
        // Returns an empty string when no user is stored, so API calls always get a non-null token
        // argument.
        return getUserInfo() == null ? "" : getUserInfo().getToken();
    }

    public String getPushUserId() {
        // Returns the device's ANDROID_ID from the system secure settings.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public UpgradeBean getUpgrade() {
        if (upgradeBean == null) {
            upgradeBean = gson.fromJson(ShareUtils.getString(this, "upgrade"), UpgradeBean.class);
        }
        return upgradeBean;
    }

    public void setUpgrade(UpgradeBean upgrade) {
        upgradeBean = upgrade;
        ShareUtils.putString(this, "upgrade", gson.toJson(upgrade));
    }
}
