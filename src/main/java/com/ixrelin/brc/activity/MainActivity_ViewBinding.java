/*
 * Finds MainActivity's fragment container and four tab views in a view tree and stores them in the
 * activity's fields. Every tab click goes to the activity's single onViewClicked handler, which
 * tells the tabs apart by view id. unbind clears those fields and detaches the listeners. It can
 * run only once per binding object.
 */
package com.ixrelin.brc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.brc.R;
import com.mrxmgd.baselib.view.MTabView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the tab views after those
   * fields are set to null.
   */
  private View tabWalletView;

  private View tabExchangeView;

  private View tabHardwareView;

  private View tabUserCenterView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so every view set by setContentView is in the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The container has no click handler, so it is looked up and cast in one step and no view
    // reference is kept for unbind.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // One lookup serves both the field and the listener. castView fails with an error naming the
    // field if the view is not an MTabView.
    view = Utils.findRequiredView(source, R.id.tab_wallet, "field 'tabWallet' and method 'onViewClicked'");
    target.tabWallet = Utils.castView(view, R.id.tab_wallet, "field 'tabWallet'", MTabView.class);
    tabWalletView = view;
    // The tab view passed to doClick is the one whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_exchange, "field 'tabExchange' and method 'onViewClicked'");
    target.tabExchange = Utils.castView(view, R.id.tab_exchange, "field 'tabExchange'", MTabView.class);
    tabExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_hardware, "field 'tabHardware' and method 'onViewClicked'");
    target.tabHardware = Utils.castView(view, R.id.tab_hardware, "field 'tabHardware'", MTabView.class);
    tabHardwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_userCenter, "field 'tabUserCenter' and method 'onViewClicked'");
    target.tabUserCenter = Utils.castView(view, R.id.tab_userCenter, "field 'tabUserCenter'", MTabView.class);
    tabUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tabWallet = null;
    target.tabExchange = null;
    target.tabHardware = null;
    target.tabUserCenter = null;

    // Each listener holds the activity through the final target, so removing it drops that
    // reference from the tab view.
    tabWalletView.setOnClickListener(null);
    tabWalletView = null;
    tabExchangeView.setOnClickListener(null);
    tabExchangeView = null;
    tabHardwareView.setOnClickListener(null);
    tabHardwareView = null;
    tabUserCenterView.setOnClickListener(null);
    tabUserCenterView = null;
  }
}
