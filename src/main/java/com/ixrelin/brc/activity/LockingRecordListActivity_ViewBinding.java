/*
 * Connects LockingRecordListActivity to its layout. It looks up each required view by id, stores
 * it in the activity's field, and attaches debounced click listeners that all call the activity's
 * one onViewClicked handler. unbind undoes this by nulling the fields and removing the listeners,
 * and it can run only once per binding.
 */
package com.ixrelin.brc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.brc.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class LockingRecordListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LockingRecordListActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvLockingView;
  private View btnTransfertMeView;
  private View tvForgotView;
  private View titleLeftView;

  @UiThread
  public LockingRecordListActivity_ViewBinding(LockingRecordListActivity target) {
    // When only the activity is given, lookups start from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockingRecordListActivity_ViewBinding(final LockingRecordListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_locking, "field 'tvLocking' and method 'onViewClicked'");
    target.tvLocking = Utils.castView(view, R.id.tv_locking, "field 'tvLocking'", TextView.class);
    tvLockingView = view;
    // The debouncing listener collapses rapid repeat taps into one call, so a double tap does not
    // start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfert_me, "field 'btnTransfertMe' and method 'onViewClicked'");
    target.btnTransfertMe = Utils.castView(view, R.id.btn_transfert_me, "field 'btnTransfertMe'", Button.class);
    btnTransfertMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot, "field 'tvForgot' and method 'onViewClicked'");
    target.tvForgot = Utils.castView(view, R.id.tv_forgot, "field 'tvForgot'", TextView.class);
    tvForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field in the activity, so it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "method 'onViewClicked'");
    titleLeftView = view;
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
    LockingRecordListActivity target = this.target;
    // Clearing target right after this check marks the binding as used, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocking = null;
    target.btnTransfertMe = null;
    target.lRecyclerView = null;
    target.ivHint = null;
    target.tvForgot = null;

    // Removing the listeners drops the views' references, through the anonymous listeners, back to
    // the activity.
    tvLockingView.setOnClickListener(null);
    tvLockingView = null;
    btnTransfertMeView.setOnClickListener(null);
    btnTransfertMeView = null;
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
