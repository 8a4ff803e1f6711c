/*
 * Binds the set-password screen's views into the SetPwdActivity fields and wires three clickable
 * views to its onViewClicked(View). The constructor looks up each required view by id, casts it
 * and stores it on the target. It also keeps the clickable views so that unbind() can detach their
 * listeners. unbind() nulls every field it set and may run only once per binding.
 */
package com.ixrelin.brc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.brc.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View ivLeftView;

  private View tvEnterView;

  private View tvForgotView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only appears in that
    // error message.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    // The view is kept in a field so unbind() can remove the listener that is attached next.
    ivLeftView = view;
    // The debouncing wrapper filters rapid repeat clicks before forwarding them, so a double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow, tv_enter and tv_forgot all call the same onViewClicked(View), which has
        // to tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etRepeatPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etRepeatPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOldPwd = Utils.findRequiredViewAsType(source, R.id.ll_old_pwd, "field 'llOldPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot, "field 'tvForgot' and method 'onViewClicked'");
    target.tvForgot = Utils.castView(view, R.id.tv_forgot, "field 'tvForgot'", TextView.class);
    tvForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This is a plain View with no type cast, so any widget type with id tv_test is accepted.
    target.oldPwdDivider = Utils.findRequiredView(source, R.id.tv_test, "field 'oldPwdDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer points at the
    // activity.
    this.target = null;

    target.ivLeft = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etRepeatPwd = null;
    target.tvEnter = null;
    target.llOldPwd = null;
    target.tvForgot = null;
    target.tvTitle = null;
    target.oldPwdDivider = null;

    // Removing the listeners drops the anonymous classes that capture the target. The stored views
    // are then released.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
  }
}
