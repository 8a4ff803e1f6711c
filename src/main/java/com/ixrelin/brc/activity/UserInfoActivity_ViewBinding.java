/*
 * Connects a UserInfoActivity to its layout. The constructor finds nine views by id and stores
 * them in the activity's fields. Clicks on five of them (the back arrow, the avatar, name and
 * certification rows, and the logout text) go to the activity's onViewClicked(View). Those five
 * views are also kept here so that unbind() can remove their listeners after clearing the
 * activity's fields. unbind() works once; a second call throws IllegalStateException.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here afterwards marks the bindings as gone.
   */
  private UserInfoActivity target;

  private View titleBarIvLeftView;
  private View layoutAvatarView;
  private View layoutUserNameView;
  private View layoutCertificationView;
  private View tvEnterView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the decor view as the search root, so the activity must have called setContentView
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks the type. The quoted
    // text names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    titleBarIvLeftView = view;
    // Every clickable view forwards to onViewClicked, which switches on the id. The debouncing
    // listener ignores a click that follows too closely on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar' and method 'onViewClicked'");
    target.layoutAvatar = Utils.castView(view, R.id.layout_avatar, "field 'layoutAvatar'", LinearLayout.class);
    layoutAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_userName, "field 'layoutUserName' and method 'onViewClicked'");
    target.layoutUserName = Utils.castView(view, R.id.layout_userName, "field 'layoutUserName'", LinearLayout.class);
    layoutUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; no listener is attached to it.
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_certification, "field 'layoutCertification' and method 'onViewClicked'");
    target.layoutCertification = Utils.castView(view, R.id.layout_certification, "field 'layoutCertification'", LinearLayout.class);
    layoutCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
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
    UserInfoActivity target = this.target;
    // Guards against a second call: this.target is nulled right after, so a repeat call sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's nine view fields are null, so the activity must not touch them
    // once it has been unbound.
    target.titleBarIvLeft = null;
    target.titleBarTvTitle = null;
    target.ivAvatar = null;
    target.layoutAvatar = null;
    target.tvName = null;
    target.layoutUserName = null;
    target.tvCertification = null;
    target.layoutCertification = null;
    target.tvEnter = null;

    // Clearing the listeners drops the anonymous objects that hold target. The views then stop
    // referring to the activity through them.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    layoutAvatarView.setOnClickListener(null);
    layoutAvatarView = null;
    layoutUserNameView.setOnClickListener(null);
    layoutUserNameView = null;
    layoutCertificationView.setOnClickListener(null);
    layoutCertificationView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
