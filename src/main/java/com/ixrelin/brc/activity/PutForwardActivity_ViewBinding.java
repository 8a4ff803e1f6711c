/*
 * Connects PutForwardActivity's annotated fields to the views in its layout and routes clicks on
 * five of them into onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and keeps the clickable ones in private fields. unbind later uses those references
 * to remove the listeners and clears every bound field, so it can only run once, after
 * construction.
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

public class PutForwardActivity_ViewBinding implements Unbinder {
  private PutForwardActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View ivRightView;

  private View ivChooseView;

  private View tvForgotView;

  private View tvPutPaymentView;

  private View ivLeftView;

  @UiThread
  public PutForwardActivity_ViewBinding(PutForwardActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have
    // inflated the layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutForwardActivity_ViewBinding(final PutForwardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.put_titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.put_titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until the main
    // thread has processed it, so a double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_titleBar_iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.put_titleBar_iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_put_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.iv_put_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so each is looked up and typed in one step, with no
    // reference kept here.
    target.etPutPayee = Utils.findRequiredViewAsType(source, R.id.et_put_payee, "field 'etPutPayee'", EditText.class);
    target.etPutAmount = Utils.findRequiredViewAsType(source, R.id.et_put_amount, "field 'etPutAmount'", EditText.class);
    target.etPutPayPwd = Utils.findRequiredViewAsType(source, R.id.et_put_pay_pwd, "field 'etPutPayPwd'", EditText.class);
    target.etPutNote = Utils.findRequiredViewAsType(source, R.id.et_put_note, "field 'etPutNote'", EditText.class);
    target.tvPutFee = Utils.findRequiredViewAsType(source, R.id.tv_put_fee, "field 'tvPutFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_put_payment, "field 'tvPutPayment' and method 'onViewClicked'");
    target.tvPutPayment = Utils.castView(view, R.id.tv_put_payment, "field 'tvPutPayment'", TextView.class);
    tvPutPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot, "field 'tvForgot' and method 'onViewClicked'");
    target.tvForgot = Utils.castView(view, R.id.tv_forgot, "field 'tvForgot'", TextView.class);
    tvForgotView = view;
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
    PutForwardActivity target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.ivChoose = null;
    target.etPutPayee = null;
    target.etPutAmount = null;
    target.etPutPayPwd = null;
    target.etPutNote = null;
    target.tvPutFee = null;
    target.tvPutPayment = null;
    target.tvForgot = null;

    // Listeners are detached so the views no longer hold the anonymous callbacks, which reference
    // the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    tvPutPaymentView.setOnClickListener(null);
    tvPutPaymentView = null;
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
  }
}
