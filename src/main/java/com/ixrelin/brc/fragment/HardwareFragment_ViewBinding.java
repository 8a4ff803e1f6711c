/*
 * Connects a HardwareFragment to its inflated layout. The constructor looks up three views by id,
 * stores them in the fragment's fields and routes clicks on the back image to onViewClicked.
 * unbind undoes all of this once, and a second call throws.
 */
package com.ixrelin.brc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.brc.R;

public class HardwareFragment_ViewBinding implements Unbinder {
  private HardwareFragment target;

  private View ivLeftView;

  @UiThread
  public HardwareFragment_ViewBinding(final HardwareFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the stated class. The quoted text names
    // the field in that error.
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener folds rapid repeated taps into one onViewClicked call.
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
    HardwareFragment target = this.target;
    // The cleared target marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout1 = null;
    target.tvTitle = null;
    target.ivLeft = null;

    // Removing the listener stops the view from holding the fragment through the anonymous class.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
