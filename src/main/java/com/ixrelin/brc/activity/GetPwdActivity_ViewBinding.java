/*
 * Connects GetPwdActivity's view fields to the views in its layout and routes clicks on the code,
 * confirm and back views to its onViewClicked. The constructor resolves each id under the source
 * view and attaches the listeners. unbind reverses all of this and may run only once.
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

public class GetPwdActivity_ViewBinding implements Unbinder {
    private GetPwdActivity target;

    /**
     * Kept so unbind can detach the click listeners from the same views they were attached to.
     */
    private View tvCodeView;
    private View tvEnterView;
    private View ivLeftView;

    @UiThread
    public GetPwdActivity_ViewBinding(GetPwdActivity target) {
        // Uses the window's decor view as the root under which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetPwdActivity_ViewBinding(final GetPwdActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of the wrong class, raises an exception whose message includes
        // the quoted description.
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_getcode, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // The debouncing listener ignores clicks arriving in quick succession after one it has
        // passed on, then forwards the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
        tvEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GetPwdActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTel = null;
        target.etCode = null;
        target.tvCode = null;
        target.etPwd1 = null;
        target.etPwd2 = null;
        target.tvEnter = null;
        target.ivLeft = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        tvEnterView.setOnClickListener(null);
        tvEnterView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
