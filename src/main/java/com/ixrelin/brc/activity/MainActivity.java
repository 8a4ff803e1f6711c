/*
 * Hosts four tab fragments in one container and shows one at a time, starting with the wallet tab.
 * Tab clicks and the user center's wallet callback both go through the same two calls. setSelect
 * highlights one tab. switchFragment adds a fragment on its first visit and afterwards hides the
 * current one and shows the target, so each fragment keeps its views and state. mCurrentFragment
 * records what is shown. On Android 6.0 and later, onStart asks for runtime permissions and each
 * denial is reported. A second back press within one second exits the app.
 */
package com.ixrelin.brc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.brc.R;
import com.ixrelin.brc.base.BaseActivity;
import com.ixrelin.brc.fragment.HardwareFragment;
import com.ixrelin.brc.fragment.OneFragment;
import com.ixrelin.brc.fragment.UserCenterFragment;
import com.ixrelin.brc.fragment.WalletFragment;
import com.mrxmgd.baselib.manager.AppManager;
import com.mrxmgd.baselib.view.MTabView;

public class MainActivity extends BaseActivity {


    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.tab_wallet)
    MTabView tabWallet;
    @BindView(R.id.tab_hardware)
    MTabView tabHardware;
    @BindView(R.id.tab_exchange)
    MTabView tabExchange;
    @BindView(R.id.tab_userCenter)
    MTabView tabUserCenter;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Null until the first switchFragment call; from then on it is one of the four tab fragments
     * below.
     */
    Fragment mCurrentFragment;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    long mTouchTime;
    /**
     * Each tab has one instance for the activity's lifetime, and switchFragment compares them by
     * identity.
     */
    UserCenterFragment userCenterFragment = new UserCenterFragment();//个人中心
    WalletFragment walletFragment = new WalletFragment();//钱包
    OneFragment oneFragment = new OneFragment();//兑换
    HardwareFragment hardwareFragment = new HardwareFragment();//硬件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are made anew below, so none is restored from a saved state, which
        // would leave a restored copy under each new one.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Must run before setSelect, which reads the bound tab views.
        ButterKnife.bind(this);
        Init();
        setSelect(tabWallet);
        switchFragment(walletFragment);
        // The user center fragment can jump back to the wallet tab through the same two calls a
        // wallet tab click makes.
        userCenterFragment.setOnWalletClickListenter(new UserCenterFragment.onWalletClickListenter() {
            @Override
            public void onWalletClick() {
                setSelect(tabWallet);
                switchFragment(walletFragment);
            }
        });
    }

    private void Init() {

    }

    @OnClick({R.id.tab_wallet, R.id.tab_hardware, R.id.tab_exchange, R.id.tab_userCenter})
    public void onViewClicked(View view) {
        // The four cases match the ids in the @OnClick list. Any other id matches no case and
        // nothing happens.
        switch (view.getId()) {
            case R.id.tab_wallet:
                setSelect(tabWallet);
                switchFragment(walletFragment);
                break;
            case R.id.tab_hardware:
                setSelect(tabHardware);
                switchFragment(hardwareFragment);
                break;
            case R.id.tab_exchange:
                setSelect(tabExchange);
                switchFragment(oneFragment);
                break;
            case R.id.tab_userCenter:
                setSelect(tabUserCenter);
                switchFragment(userCenterFragment);
                break;
        }
    }

    private void switchFragment(Fragment targetFragment) {
        // Nothing is in the container yet, so the first fragment is only added and nothing needs
        // hiding.
        if (mCurrentFragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, targetFragment).commit();
        } else if (mCurrentFragment != targetFragment) {
            // isAdded separates a first visit (add) from later visits (show). Adding an
            // already-added fragment again makes FragmentManager throw.
            if (!targetFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .hide(mCurrentFragment)
                        .add(R.id.frameLayout, targetFragment)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .hide(mCurrentFragment)
                        .show(targetFragment)
                        .commit();
            }
        }
        // Updated even when no transaction ran, which keeps it equal to the visible fragment.
        mCurrentFragment = targetFragment;
    }

    private void setSelect(MTabView mTabView) {
        // Every tab is set explicitly, so exactly one ends up selected when one of the four tabs
        // is passed.
        tabWallet.setSelected(mTabView == tabWallet);
        tabHardware.setSelected(mTabView == tabHardware);
        tabExchange.setSelected(mTabView == tabExchange);
        tabUserCenter.setSelected(mTabView == tabUserCenter);
    }

    @Override
    public void onBackPressed() {
        // Example: the first press at any time shows the toast, because the time since 0 is far
        // over 1000 ms. A second press 800 ms later exits, since 800 is not over 1000. A press
        // 1500 ms later shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - mTouchTime) > 1000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mTouchTime = System.currentTimeMillis();
        } else {
            finish();
            // After finishing this activity, the shared AppManager is asked to exit the whole app.
            AppManager.getAppManager().AppExit(this);
        }
    }


    /**
     * Order matters: onStart reads index 0 as location and index 1 as storage, and the permission
     * answer names location, storage, phone and camera by index.
     */
    String permissions[] = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA};

    /**
     * Also passed as the request code when the app settings screen is opened.
     */
    private final int REQUEST_CODE_PERMISSION = 1111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permissions exist only from Android 6.0 on, and
        // shouldShowRequestPermissionRationale is only available there, so this guard covers both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("loge", "onRequestPermissionsResult:" + grantResults.length);
            // The permissions parameter hides the field of the same name. Its order follows the
            // request sent from onStart, which always sends all four.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // Each block answers only the permission at its own index in the request.
                    // shouldShowRequestPermissionRationale returns false after a "don't ask again"
                    // denial, so the user is sent to the app's settings page. Otherwise only a
                    // toast is shown.
                    if (i == 0 && !shouldShowRequestPermissionRationale(permissions[i])) {
                        Toast.makeText(MainActivity.this, "位置信息权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        // The loop keeps going after this call, so several "don't ask again"
                        // denials in one answer each start the settings screen.
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);
                    } else if (i == 0) {
                        Toast.makeText(MainActivity.this, "位置信息权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                    }

                    if (i == 1 && !shouldShowRequestPermissionRationale(permissions[i])) {
                        Toast.makeText(MainActivity.this, "存储权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);
                    } else if (i == 1) {
                        Toast.makeText(MainActivity.this, "存储权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                    }

                    if (i == 2 && !shouldShowRequestPermissionRationale(permissions[i])) {
                        Toast.makeText(MainActivity.this, "电话权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);
                    } else if (i == 2) {
                        Toast.makeText(MainActivity.this, "电话权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                    }
                if (i == 3 && !shouldShowRequestPermissionRationale(permissions[i])) {
                    Toast.makeText(MainActivity.this, "相机权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, REQUEST_CODE_PERMISSION);
                } else if (i == 3) {
                    Toast.makeText(MainActivity.this, "相机权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only location and storage are checked, but if either is missing all four permissions
            // are requested. onStart runs on every return to the foreground, so the request repeats
            // each time while a permission stays denied.
            int hasLocationPermission = ContextCompat.checkSelfPermission(this,
                    permissions[0]);
            int hasStoragePermission = ContextCompat.checkSelfPermission(this,
                    permissions[1]);
            if (hasLocationPermission == PackageManager.PERMISSION_DENIED
                    || hasStoragePermission == PackageManager.PERMISSION_DENIED) {
                // The user's answer comes back through onRequestPermissionsResult above.
                ActivityCompat.requestPermissions(this, permissions,
                        REQUEST_CODE_PERMISSION);
            }
        }
    }

}
