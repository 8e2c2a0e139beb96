/*
 * Binds ProvicyActivity's policy text view and routes clicks on the agree, decline and title views
 * to its onViewClicked through debounced listeners. unbind reverses this and may run only once.
 * All lookups are required, so a missing id fails as soon as the binding is created.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class ProvicyActivity_ViewBinding implements Unbinder {
    private ProvicyActivity target;
    private View btAgreeView;
    private View btUnagreeView;
    private View tvTitleView;

    public ProvicyActivity_ViewBinding(ProvicyActivity target) {
        // The decor view is the root here, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ProvicyActivity_ViewBinding(final ProvicyActivity target, View source) {
        this.target = target;
        // Fails with a message naming tvProivcy if the view is absent or is not a TextView.
        target.tvProivcy = Utils.findRequiredViewAsType(source, R.id.tv_proivcy, "field 'tvProivcy'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_agree, "method 'onViewClicked'");
        // Kept so unbind can detach this view's listener later.
        btAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_unagree, "method 'onViewClicked'");
        btUnagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProvicyActivity target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvProivcy = null;
        // Clearing the listeners stops the three views from referencing the activity after
        // unbinding.
        btAgreeView.setOnClickListener(null);
        btAgreeView = null;
        btUnagreeView.setOnClickListener(null);
        btUnagreeView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
