/*
 * Finds CertificationActivity's views under the given root and stores them in its package-visible
 * fields. The back arrow and tv_enter get debounced listeners that forward the clicked view.
 * unbind nulls those fields, detaches both listeners and drops its own references, so the binding
 * no longer reaches the activity.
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
 * Butter Knife binding: CertificationActivity's views; the back arrow and tv_enter go to onViewClicked(View).
 * unbind() undoes it.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View titleBarIvLeftView;

  private View tvEnterView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // This convenience form binds against the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field and the method, so a missing id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    titleBarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // etIdcard must be an EditText in the layout; Utils checks the type and throws otherwise.
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    // Debounced like the back arrow, so taps on submit in quick succession are collapsed before
    // they reach onViewClicked.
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
    CertificationActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.etName = null;
    target.etIdcard = null;
    target.tvEnter = null;

    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    // The listener is cleared before the reference is dropped.
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
