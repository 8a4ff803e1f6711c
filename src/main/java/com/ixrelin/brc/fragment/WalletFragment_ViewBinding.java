/*
 * Connects WalletFragment to its inflated layout. The constructor looks up each bound view by id,
 * stores it in the fragment's fields, and routes clicks on six views to onViewClicked. unbind
 * undoes both steps and may run only once. The fragment gets an instance through ButterKnife.bind
 * in onCreateView and calls unbind from onDestroyView.
 */
package com.ixrelin.brc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.brc.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private WalletFragment target;

  /**
   * Views that carry click listeners, kept so unbind can remove those listeners.
   */
  private View layoutRechargeView;
  private View layoutExtraView;
  private View titleBarIvLeftView;
  private View titleBarTvRightView;
  private View layoutTransferView;
  private View layoutReceiptView;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch fails at bind time.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_recharge, "field 'layoutRecharge' and method 'onViewClicked'");
    target.layoutRecharge = Utils.castView(view, R.id.layout_recharge, "field 'layoutRecharge'", LinearLayout.class);
    layoutRechargeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_extra, "field 'layoutExtra' and method 'onViewClicked'");
    target.layoutExtra = Utils.castView(view, R.id.layout_extra, "field 'layoutExtra'", LinearLayout.class);
    layoutExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    titleBarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_tv_right, "field 'titleBarTvRight' and method 'onViewClicked'");
    target.titleBarTvRight = Utils.castView(view, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
    titleBarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_transfer, "field 'layoutTransfer' and method 'onViewClicked'");
    target.layoutTransfer = Utils.castView(view, R.id.layout_transfer, "field 'layoutTransfer'", LinearLayout.class);
    layoutTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    // layout_receipt has a click handler but no field, so it is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.layout_receipt, "method 'onViewClicked'");
    layoutReceiptView = view;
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
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a repeated call fails at the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after its view is
    // destroyed.
    target.tvBalance = null;
    target.tvAsset = null;
    target.layoutTop = null;
    target.layoutRecharge = null;
    target.layoutExtra = null;
    target.recyclerView = null;
    target.titleBarIvLeft = null;
    target.titleBarTvRight = null;
    target.layoutTransfer = null;
    target.ivHint = null;

    // Removing the listeners breaks the link from the views back to the fragment.
    layoutRechargeView.setOnClickListener(null);
    layoutRechargeView = null;
    layoutExtraView.setOnClickListener(null);
    layoutExtraView = null;
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    titleBarTvRightView.setOnClickListener(null);
    titleBarTvRightView = null;
    layoutTransferView.setOnClickListener(null);
    layoutTransferView = null;
    layoutReceiptView.setOnClickListener(null);
    layoutReceiptView = null;
  }
}
