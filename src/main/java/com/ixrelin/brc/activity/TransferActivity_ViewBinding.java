/*
 * Connects a TransferActivity to the views of its layout. The constructor looks up twelve views by
 * id and stores each one in a field of the activity. Clicks on five of those views go to the
 * activity's single onViewClicked(View) handler. The binder also keeps its own reference to each
 * clickable view so that unbind() can detach the listeners later. unbind() can run only once after
 * construction: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.ixrelin.brc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.brc.R;

/**转账页*/
public class TransferActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats a null here as proof of a repeated
   * call.
   */
  private TransferActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields. unbind() nulls those fields
   * first and still reaches the views through these copies.
   */
  private View titleBarIvLeftView;
  private View titleBarIvRightView;
  private View tvPaymentView;
  private View ivChooseView;
  private View tvForgotView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Searches the window's decor view, so every id is looked up in the whole content the activity
    // has set. setContentView must already have run, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or if the view is not a TextView. The
    // quoted text only names the field in that error.
    target.tvTransferFee = Utils.findRequiredViewAsType(source, R.id.tv_transfer_fee, "field 'tvTransferFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    titleBarIvLeftView = view;
    // Every listener forwards to the same onViewClicked, which has to tell the source view apart
    // by its id. The debouncing base class drops repeat clicks that come too quickly after one
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_iv_right, "field 'titleBarIvRight' and method 'onViewClicked'");
    target.titleBarIvRight = Utils.castView(view, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    titleBarIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPayee = Utils.findRequiredViewAsType(source, R.id.et_payee, "field 'etPayee'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'etPwd'", EditText.class);
    // Bound by type only, with no listener attached, so seek changes are not routed through this
    // binder.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onViewClicked'");
    target.tvPayment = Utils.castView(view, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    tvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'iv_choose' and method 'onViewClicked'");
    target.iv_choose = Utils.castView(view, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    ivChooseView = view;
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
    TransferActivity target = this.target;
    // The reference is copied to a local, checked, and then this.target is cleared. Any second
    // unbind() therefore throws before it touches a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve activity fields, so code that runs after unbind() must not use them.
    target.tvTransferFee = null;
    target.titleBarIvLeft = null;
    target.titleBarIvRight = null;
    target.etPayee = null;
    target.etAmount = null;
    target.etNote = null;
    target.etPwd = null;
    target.seekbar = null;
    target.textView = null;
    target.tvPayment = null;
    target.iv_choose = null;
    target.tvForgot = null;

    // Removing the listeners drops the anonymous instances that capture target. The views then no
    // longer reach the activity through them.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    titleBarIvRightView.setOnClickListener(null);
    titleBarIvRightView = null;
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
  }
}
