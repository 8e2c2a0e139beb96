/*
 * Connects the views of ShareActivity's layout to that activity's fields and sends clicks on its
 * back and share controls to onViewClicked. The constructor looks up each view by id in a source
 * view, which is the window's decor view by default. It keeps the two clickable views so unbind
 * can later detach their listeners. unbind is the teardown counterpart: it may run once, nulls
 * every field it set and clears both listeners, so this object no longer references the activity's
 * views.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private ShareActivity target;

    /**
     * Kept only so unbind can remove the click listener installed on the back view; viewIvShare
     * serves the same purpose for the share view.
     */
    private View viewBack;
    private View viewIvShare;

    public ShareActivity_ViewBinding(ShareActivity target) {
        // Uses the whole window's decor view as the search root, so the activity's content view
        // must already be set when this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or the view has another type, so no field is left silently null.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_share, "field 'nestedScrollView'", NestedScrollView.class);
        target.this_hearttips = Utils.findRequiredViewAsType(source, R.id.this_hearttips, "field 'this_hearttips'", TextView.class);
        target.acg_heart_value = Utils.findRequiredViewAsType(source, R.id.acg_heart_value, "field 'acg_heart_value'", TextView.class);
        target.physical_fatigue_value = Utils.findRequiredViewAsType(source, R.id.physical_fatigue_value, "field 'physical_fatigue_value'", TextView.class);
        target.excited_index_value = Utils.findRequiredViewAsType(source, R.id.excited_index_value, "field 'excited_index_value'", TextView.class);
        target.heartrate_variability_value = Utils.findRequiredViewAsType(source, R.id.heartrate_variability_value, "field 'heartrate_variability_value'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", TextView.class);
        target.breathing_value = Utils.findRequiredViewAsType(source, R.id.breathing_value, "field 'breathing_value'", TextView.class);
        target.heart_max_value = Utils.findRequiredViewAsType(source, R.id.heart_max_value, "field 'heart_max_value'", TextView.class);
        target.heart_min_value = Utils.findRequiredViewAsType(source, R.id.heart_min_value, "field 'heart_min_value'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        // Both click targets share one handler, which tells them apart by the clicked view's id;
        // the debouncing listener drops rapid repeat clicks before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind call stops here with an exception instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nestedScrollView = null;
        target.this_hearttips = null;
        target.acg_heart_value = null;
        target.physical_fatigue_value = null;
        target.excited_index_value = null;
        target.heartrate_variability_value = null;
        target.name = null;
        target.heart_value = null;
        target.breathing_value = null;
        target.heart_max_value = null;
        target.heart_min_value = null;
        target.date = null;
        target.user_img = null;

        // Removing the listeners stops the views from holding the anonymous classes, which capture
        // the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
    }
}
