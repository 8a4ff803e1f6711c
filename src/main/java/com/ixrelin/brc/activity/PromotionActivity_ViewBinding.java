/*
 * Binds a PromotionActivity's code, rules, total, copy, QR and link views plus the back button to
 * views looked up by id. Five of them are clickable, and each forwards the clicked view to the
 * single onViewClicked(View), which tells them apart by id. Each clickable view is kept in its own
 * field so unbind can detach its listener after the activity's fields are nulled. Construction
 * throws if any id is missing, and unbind may run once.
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

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  /**
   * One field per clickable view, each set in the constructor and cleared in unbind.
   */
  private View tvEnterClickView;

  private View tvTotalClickView;

  private View layoutQrcodeClickView;

  private View layoutUrlClickView;

  private View titleBarIvLeftClickView;

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target) {
    // Finds views in the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, stored here,
    // then given a listener.
    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterClickView = view;
    // Passes the clicked view on so the shared handler can switch on its id; the debouncing
    // listener ignores quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the total text, which opens the prize details in the handler.
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onViewClicked'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    tvTotalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QR layout and the link layout below follow the same pattern, each with its own stored
    // view.
    view = Utils.findRequiredView(source, R.id.layout_qrcode, "field 'layoutQrcode' and method 'onViewClicked'");
    target.layoutQrcode = Utils.castView(view, R.id.layout_qrcode, "field 'layoutQrcode'", LinearLayout.class);
    layoutQrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_url, "field 'layoutUrl' and method 'onViewClicked'");
    target.layoutUrl = Utils.castView(view, R.id.layout_url, "field 'layoutUrl'", LinearLayout.class);
    layoutUrlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    titleBarIvLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Requires an iv_url in the activity's own layout as well, separate from the one looked up
    // inside the QR dialog.
    target.ivUrl = Utils.findRequiredViewAsType(source, R.id.iv_url, "field 'ivUrl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvRule = null;
    target.tvEnter = null;
    target.tvTotal = null;
    target.layoutQrcode = null;
    target.layoutUrl = null;
    target.titleBarIvLeft = null;
    target.ivUrl = null;

    // Each stored view has its listener removed, so later taps no longer reach the activity.
    tvEnterClickView.setOnClickListener(null);
    tvEnterClickView = null;
    tvTotalClickView.setOnClickListener(null);
    tvTotalClickView = null;
    layoutQrcodeClickView.setOnClickListener(null);
    layoutQrcodeClickView = null;
    layoutUrlClickView.setOnClickListener(null);
    layoutUrlClickView = null;
    titleBarIvLeftClickView.setOnClickListener(null);
    titleBarIvLeftClickView = null;
  }
}
