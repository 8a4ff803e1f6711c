/*
 * Binds a PrizeDetailsActivity's header texts, list, hint image and back button to views looked up
 * by id, and sends the back button's clicks to onViewClicked. Every field is required, so a layout
 * missing any of these ids makes construction throw. unbind clears the fields and the listener,
 * and a second call throws.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PrizeDetailsActivity_ViewBinding implements Unbinder {
  private PrizeDetailsActivity target;

  private View titleBarIvLeftClickView;

  @UiThread
  public PrizeDetailsActivity_ViewBinding(PrizeDetailsActivity target) {
    // Searches the whole window, so setContentView must have run first; the activity binds right
    // after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeDetailsActivity_ViewBinding(final PrizeDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    // Kept so unbind can still detach the listener after the activity's field is nulled.
    titleBarIvLeftClickView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvRecommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'tvRecommended'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.tvRnzhen = Utils.findRequiredViewAsType(source, R.id.tv_rnzhen, "field 'tvRnzhen'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, so a repeat call throws above.
    this.target = null;

    target.titleBarIvLeft = null;
    target.tvTotal = null;
    target.tvRecommended = null;
    target.recyclerView = null;
    target.tvRnzhen = null;
    target.ivHint = null;

    titleBarIvLeftClickView.setOnClickListener(null);
    titleBarIvLeftClickView = null;
  }
}
