/*
 * Binds a UserCenterFragment's fields to the views of its inflated layout, in the ButterKnife
 * style. The constructor looks up each view by resource id under source and casts it into the
 * matching target field. For twelve of those views it also attaches a debouncing click listener
 * that forwards to target.onViewClicked, and keeps the view in a private field of this binding.
 * unbind undoes this: it must run at most once, after the constructor, and it nulls every bound
 * target field and every kept view.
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
import com.mrxmgd.baselib.view.MImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is how unbind detects a second
   * call.
   */
  private UserCenterFragment target;

  /**
   * Each kept view is the same object as the matching target field, held as a plain View only so
   * unbind can remove its click listener.
   */
  private View avatarView;
  private View nameView;
  private View telView;
  private View walletView;
  private View recruitView;
  private View certificationView;
  private View promotionView;
  private View aboutView;
  private View mymanagerView;
  private View paypwdView;
  private View addrView;
  private View setView;

  /**
   * Must run on the UI thread with source containing all fourteen ids. findRequiredView throws
   * IllegalStateException, quoting the description string, if an id is absent. So a layout lacking
   * R.id.tv_tel fails here rather than at first use of tvTel.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView throws, naming the field, if the view found under iv_avatar is not an MImageView.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", MImageView.class);
    avatarView = view;
    // The anonymous listener captures target, which is why unbind must clear it.
    // DebouncingOnClickListener ignores further clicks until its post-click reset runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All twelve handlers pass the clicked view into the same method, so onViewClicked must
        // branch on which view it received.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", TextView.class);
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onViewClicked'");
    target.layoutWallet = Utils.castView(view, R.id.layout_wallet, "field 'layoutWallet'", LinearLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recruit, "field 'layoutRecruit' and method 'onViewClicked'");
    target.layoutRecruit = Utils.castView(view, R.id.layout_recruit, "field 'layoutRecruit'", LinearLayout.class);
    recruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_certification, "field 'layoutCertification' and method 'onViewClicked'");
    target.layoutCertification = Utils.castView(view, R.id.layout_certification, "field 'layoutCertification'", LinearLayout.class);
    certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_promotion, "field 'layoutPromotion' and method 'onViewClicked'");
    target.layoutPromotion = Utils.castView(view, R.id.layout_promotion, "field 'layoutPromotion'", LinearLayout.class);
    promotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onViewClicked'");
    target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mymanager, "field 'layoutMymanager' and method 'onViewClicked'");
    target.layoutMymanager = Utils.castView(view, R.id.layout_mymanager, "field 'layoutMymanager'", LinearLayout.class);
    mymanagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_paypwd, "field 'layoutPaypwd' and method 'onViewClicked'");
    target.layoutPaypwd = Utils.castView(view, R.id.layout_paypwd, "field 'layoutPaypwd'", LinearLayout.class);
    paypwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_addr, "field 'layoutAddr' and method 'onViewClicked'");
    target.layoutAddr = Utils.castView(view, R.id.layout_addr, "field 'layoutAddr'", LinearLayout.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvAttestation gets neither a listener nor a kept view, so unbind only nulls its target
    // field.
    target.tvAttestation = Utils.findRequiredViewAsType(source, R.id.tv_attestation, "field 'tvAttestation'", TextView.class);
    // The field ivSet is bound from the id iv_right; the description uses the field name, so a
    // missing iv_right is reported as ivSet.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_right, "field 'ivSet'", ImageView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like tvAttestation, layoutFragment is bound without a click listener.
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.fragment_user, "field 'layoutFragment'", LinearLayout.class);
  }

  /**
   * Because target is nulled before any other cleanup, a second call throws IllegalStateException
   * instead of dereferencing the already-nulled view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to these views, so they can be collected
    // while the fragment object itself stays alive.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTel = null;
    target.layoutWallet = null;
    target.layoutRecruit = null;
    target.layoutCertification = null;
    target.layoutPromotion = null;
    target.layoutAbout = null;
    target.layoutMymanager = null;
    target.layoutPaypwd = null;
    target.layoutAddr = null;
    target.tvAttestation = null;
    target.ivSet = null;
    target.layoutFragment = null;

    // Clearing each listener breaks the view-to-fragment reference held by the anonymous listener.
    // Nulling the kept field then leaves this binding holding no view either.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    telView.setOnClickListener(null);
    telView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    recruitView.setOnClickListener(null);
    recruitView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
    promotionView.setOnClickListener(null);
    promotionView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    mymanagerView.setOnClickListener(null);
    mymanagerView = null;
    paypwdView.setOnClickListener(null);
    paypwdView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    // ivSet's view, kept as setView, is cleared last, matching the order in which the constructor
    // bound the clickable views.
    setView.setOnClickListener(null);
    setView = null;
  }
}
