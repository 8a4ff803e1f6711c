/*
 * Binds TransactionDetailsActivity's title-bar and detail TextViews into its fields and routes the
 * back arrow's clicks to onViewClicked(). The constructor finds each required view by id from the
 * source root and casts it. It also keeps the back arrow so unbind() can clear its listener.
 * unbind() nulls every bound field and throws if called twice.
 */
package com.ixrelin.brc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.brc.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  private TransactionDetailsActivity target;

  private View titleBarIvLeftView;

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    // With no explicit root, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes this throw with the given description, so the layout must define
    // titleBar_iv_left.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    // The view is kept only so unbind() can detach the listener attached below.
    titleBarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_No, "field 'tvNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // A cleared binding rejects a second unbind() with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvAmount = null;
    target.tvAccount = null;
    target.tvFee = null;
    target.tvNo = null;
    target.tvTime = null;
    target.tvNote = null;

    // Clearing the listener releases the anonymous class that captures the target activity.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
  }
}
