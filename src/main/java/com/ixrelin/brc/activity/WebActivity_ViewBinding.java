/*
 * Looks up WebActivity's back arrow, title and web container under a source view and stores them
 * in the activity's fields. Only the arrow gets a listener; it calls the no-argument
 * onViewClicked(). unbind() nulls the fields, removes that listener, and throws on a second call.
 */
package com.ixrelin.brc.activity;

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

/**
 * Butter Knife binding: WebActivity's views; the back arrow goes to onViewClicked().
 * unbind() undoes it.
 */
public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected.
   */
  private WebActivity target;

  /**
   * The one clickable view, kept so that unbind() can detach its listener.
   */
  private View ivLeftView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The decor view's tree holds the content layout, so the ids below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored because the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.linearLayout1 = null;

    // Detaching the listener drops its hold on the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
