/*
 * Finds the login screen's two text inputs and three clickable text views in a view tree, stores
 * them in the activity's fields, and sends all three clicks to the activity's single onViewClicked
 * handler. The one-argument constructor searches the activity's whole window. unbind reverses the
 * binding and can run only once per binding object.
 */
package com.ixrelin.brc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.brc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the views and remove their
   * listeners after those fields are set to null.
   */
  private View tvEnterView;

  private View tvRegisteView;

  private View tvForgotView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so every view in the activity's layout is in the
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    // The listener passes the clicked view itself, so onViewClicked can tell the three views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registe, "field 'tvRegiste' and method 'onViewClicked'");
    target.tvRegiste = Utils.castView(view, R.id.tv_registe, "field 'tvRegiste'", TextView.class);
    tvRegisteView = view;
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
    LoginActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.etPwd = null;
    target.tvEnter = null;
    target.tvRegiste = null;
    target.tvForgot = null;

    // Each listener holds the activity through the final target, so removing it drops that
    // reference from the view.
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    tvRegisteView.setOnClickListener(null);
    tvRegisteView = null;
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
  }
}
