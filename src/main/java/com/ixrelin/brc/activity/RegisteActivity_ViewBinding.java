/*
 * Looks up RegisteActivity's views under a source view, stores them in the activity's fields, and
 * sends clicks on the back arrow, tv_getcode and tv_enter to the one onViewClicked(View), which
 * tells them apart by view id. The three clickable views are also kept here so that unbind() can
 * take their listeners off again. Build it only after the activity's layout is set, because each
 * lookup is required. unbind() may run only once.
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

/**
 * Butter Knife binding: RegisteActivity's views; the back arrow, tv_getcode and tv_enter go to onViewClicked(View).
 * unbind() undoes it.
 */
public class RegisteActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); unbind() uses that null to detect a second call.
   */
  private RegisteActivity target;

  /**
   * Kept as a plain View only so unbind() can clear its listener without a cast.
   */
  private View ivLeftView;

  private View tvCodeView;

  private View tvEnterView;

  @UiThread
  public RegisteActivity_ViewBinding(RegisteActivity target) {
    // The window's decor view is the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteActivity_ViewBinding(final RegisteActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife puts the description string into the exception it throws when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables clicks, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_getcode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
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
    RegisteActivity target = this.target;
    // A second unbind() fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.etTel = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPwd1 = null;
    target.etPwd2 = null;
    target.etInvite = null;
    target.tvEnter = null;

    // Removing the listeners drops the anonymous classes that hold the activity through the final
    // target parameter.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
