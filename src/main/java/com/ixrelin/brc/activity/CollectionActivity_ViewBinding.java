/*
 * Binds the six views CollectionActivity uses, each one required. The back arrow and copy button
 * get debounced listeners that call onViewClicked with the clicked view. The activity binds before
 * Init, which relies on tvUrl, etAmount and ivQrcode already being set here.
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
 * Butter Knife binding: CollectionActivity's views; the back arrow and tv_copyUrl go to onViewClicked(View).
 * unbind() undoes it.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View titleBarIvLeftView;

  private View tvCopyUrlView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // The root for all lookups is the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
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
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    // showQrCode draws into this view and also runs from the amount watcher, so it must be bound
    // before any text change.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copyUrl, "field 'tvCopyUrl' and method 'onViewClicked'");
    target.tvCopyUrl = Utils.castView(view, R.id.tv_copyUrl, "field 'tvCopyUrl'", TextView.class);
    // Held for unbind; the activity's own field is cleared separately.
    tvCopyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the back arrow; the activity switches on the view id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second call throw.
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.tvUrl = null;
    target.etAmount = null;
    target.ivQrcode = null;
    target.tvCopyUrl = null;

    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    // Removing the listener drops the anonymous listener's reference to the activity.
    tvCopyUrlView.setOnClickListener(null);
    tvCopyUrlView = null;
  }
}
