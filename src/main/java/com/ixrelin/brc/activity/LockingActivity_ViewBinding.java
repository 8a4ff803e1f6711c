/*
 * Binds LockingActivity's back button, balance text, list, both tab layouts and empty-state hint
 * from its layout. Clicks on the back button and both tabs go to onViewClicked. The constructor
 * fills the fields and attaches the listeners; unbind clears them and may be called only once.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class LockingActivity_ViewBinding implements Unbinder {
    private LockingActivity target;

    /**
     * Kept so unbind can detach listeners from exactly the views it attached them to.
     */
    private View titleBarIvLeftView;
    private View layoutLockingView;
    private View layoutReleaseView;

    @UiThread
    public LockingActivity_ViewBinding(LockingActivity target) {
        // Looks every id up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockingActivity_ViewBinding(final LockingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that includes this description when the id is
        // absent; castView does the same when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
        target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
        titleBarIvLeftView = view;
        // Each clickable view gets its own debouncing listener that forwards the clicked view, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLockingAll = Utils.findRequiredViewAsType(source, R.id.tv_locking_all, "field 'tvLockingAll'", TextView.class);
        // Bound as an LRecyclerView; LockingActivity later reassigns this field to the result of
        // LRecyclerViewUtils.setStyle.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layout_locking, "field 'layoutLocking' and method 'onViewClicked'");
        target.layoutLocking = Utils.castView(view, R.id.layout_locking, "field 'layoutLocking'", LinearLayout.class);
        layoutLockingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_release, "field 'layoutRelease' and method 'onViewClicked'");
        target.layoutRelease = Utils.castView(view, R.id.layout_release, "field 'layoutRelease'", LinearLayout.class);
        layoutReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LockingActivity target = this.target;
        // A second call throws, because target is nulled below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarIvLeft = null;
        target.tvLockingAll = null;
        target.recyclerView = null;
        target.layoutLocking = null;
        target.layoutRelease = null;
        target.ivHint = null;

        // Listeners are removed so the views stop calling the activity, and the fields are nulled
        // so the binding holds no view references.
        titleBarIvLeftView.setOnClickListener(null);
        titleBarIvLeftView = null;
        layoutLockingView.setOnClickListener(null);
        layoutLockingView = null;
        layoutReleaseView.setOnClickListener(null);
        layoutReleaseView = null;
    }
}
