/*
 * Binds the views of an OtaActivity layout to the activity's fields and connects the completion
 * button to its click handler. The constructor looks up each view by id under a root view and
 * fails if any view is missing or has the wrong type. unbind clears the fields and the listener,
 * and it may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.CirclePercentView;

public class OtaActivity_ViewBinding implements Unbinder {
    private OtaActivity target;
    private View dfuStatusCompletedView;

    public OtaActivity_ViewBinding(OtaActivity target) {
        // Uses the window's decor view as the root, so the activity must set its content view
        // before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    public OtaActivity_ViewBinding(final OtaActivity target, View source) {
        this.target = target;
        target.ota_ing = Utils.findRequiredViewAsType(source, R.id.ota_ing, "field 'ota_ing'", TextView.class);
        target.uptata_tips = Utils.findRequiredViewAsType(source, R.id.uptata_tips, "field 'uptata_tips'", TextView.class);
        target.press_view_ota = Utils.findRequiredViewAsType(source, R.id.press_view_ota, "field 'press_view_ota'", CirclePercentView.class);
        View view;
        // The description string names both the field and the handler, so a lookup failure points
        // to what needed this id.
        view = Utils.findRequiredView(source, R.id.dfu_status_completed, "field 'dfu_status_completed' and method 'onViewClicked'");
        target.dfu_status_completed = Utils.castView(view, R.id.dfu_status_completed, "field 'dfu_status_completed'", Button.class);
        // Keeps the raw view so unbind can still detach its listener after the activity's field is
        // nulled.
        dfuStatusCompletedView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_img =  Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        OtaActivity target = this.target;
        // The first call nulls target, so any later call throws instead of clearing the bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ota_ing = null;
        target.uptata_tips = null;
        target.press_view_ota = null;
        target.dfu_status_completed = null;
        target.title_img = null;
        // Removes the listener so the button no longer holds a reference to the activity's
        // handler.
        dfuStatusCompletedView.setOnClickListener(null);
        dfuStatusCompletedView = null;
    }
}
