/*
 * Assigns AboutActivity's annotated fields from views found under a root, and the constructor
 * throws if any required id is missing. The back arrow gets a debounced listener. The listener's
 * view is kept in a field so unbind can detach it after clearing the activity's fields, and unbind
 * may run only once.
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

/**
 * Butter Knife binding: AboutActivity's views; the back arrow goes to onViewClicked().
 * unbind() undoes it.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View titleBarIvLeftView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window, so ids from the activity's content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    // Kept here so unbind can remove the listener after the activity's own field is cleared.
    titleBarIvLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvName = null;
    target.tvVersion = null;

    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
  }
}
