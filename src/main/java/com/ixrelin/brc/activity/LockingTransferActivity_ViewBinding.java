/*
 * Binds LockingTransferActivity's fields to views in its layout. Clicks on the payment view, the
 * address chooser and both title-bar icons go through debounced listeners into the activity's
 * single onViewClicked handler. unbind clears those fields and listeners once and throws if it is
 * called again.
 */
package com.ixrelin.brc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.brc.R;

public class LockingTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind so that a repeat call can be detected.
   */
  private LockingTransferActivity target;

  /**
   * Views that carry listeners are remembered only so unbind can detach them.
   */
  private View tvPaymentView;
  private View ivChooseView;
  private View titleLeftView;
  private View titleRightView;

  @UiThread
  public LockingTransferActivity_ViewBinding(LockingTransferActivity target) {
    // Lookups start from the window's decor view, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockingTransferActivity_ViewBinding(final LockingTransferActivity target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step, and throws with the field name if the id is missing or the
    // view is of another type.
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    // Views that both fill a field and take clicks are fetched untyped first, kept for unbind,
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onViewClicked'");
    target.tvPayment = Utils.castView(view, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    tvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPayee = Utils.findRequiredViewAsType(source, R.id.et_payee_item, "field 'etPayee'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount_item, "field 'etAmount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd_item, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right title-bar icon has no field; it is only given the listener that leads to the
    // scanner case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_right, "method 'onViewClicked'");
    titleRightView = view;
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
    LockingTransferActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransfer = null;
    target.tvPayment = null;
    target.etPayee = null;
    target.etAmount = null;
    target.etPwd = null;
    target.ivChoose = null;

    // Detaching each listener drops the reference it holds back to the activity.
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
