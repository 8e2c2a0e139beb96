/*
 * Connects the views of ResouresErrorActivity to its fields and sends clicks on the finish button
 * to onViewClicked through a DebouncingOnClickListener. The constructor looks up each id in the
 * source view and fails if a view is missing or has the wrong type; unbind clears the fields and
 * the listener again.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.CirclePercentView;

public class ResouresErrorActivity_ViewBinding implements Unbinder {
    private ResouresErrorActivity target;
    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View view2131296839;

    public ResouresErrorActivity_ViewBinding(ResouresErrorActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ResouresErrorActivity_ViewBinding(final ResouresErrorActivity target, View source) {
        this.target = target;

        View view;
        target.ota_ing = Utils.findRequiredViewAsType(source, R.id.ota_ing, "field 'ota_ing'", TextView.class);
        target.uptata_tips = Utils.findRequiredViewAsType(source, R.id.uptata_tips, "field 'uptata_tips'", TextView.class);
        target.press_view_ota = Utils.findRequiredViewAsType(source, R.id.press_view_ota, "field 'press_view_ota'", CirclePercentView.class);
        view = Utils.findRequiredView(source, R.id.dfu_status_completed, "field 'dfu_status_completed' and method 'onViewClicked'");
        target.dfu_status_completed = Utils.castView(view, R.id.dfu_status_completed, "field 'dfu_status_completed'", Button.class);
        view2131296839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResouresErrorActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ota_ing = null;
        target.uptata_tips = null;
        target.press_view_ota = null;
        target.dfu_status_completed = null;

        view2131296839.setOnClickListener(null);
        view2131296839 = null;
    }
}
