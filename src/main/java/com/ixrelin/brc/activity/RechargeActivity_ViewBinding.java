/*
 * Binds RechargeActivity's fields to its layout views and sends clicks on the copy button and the
 * title bar's left icon to onViewClicked. The clickable views are kept in private fields so unbind
 * can remove their listeners after clearing the activity's fields.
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
import com.mrxmgd.baselib.view.MImageView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View titleBarIvLeftView;

  private View tvCopyUrlView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copyUrl, "field 'tvCopyUrl' and method 'onViewClicked'");
    target.tvCopyUrl = Utils.castView(view, R.id.tv_copyUrl, "field 'tvCopyUrl'", TextView.class);
    tvCopyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", MImageView.class);
    // The left icon has no field in the activity, so it is looked up only for its click and never
    // cast.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "method 'onViewClicked'");
    titleBarIvLeftView = view;
    // Debouncing drops repeat taps until the main thread has handled the first one.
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
    RechargeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivQrcode = null;
    target.tvUrl = null;
    target.tvCopyUrl = null;
    target.ivAvatar = null;

    // Removing the listeners drops their references back to the activity.
    tvCopyUrlView.setOnClickListener(null);
    tvCopyUrlView = null;
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
  }
}
