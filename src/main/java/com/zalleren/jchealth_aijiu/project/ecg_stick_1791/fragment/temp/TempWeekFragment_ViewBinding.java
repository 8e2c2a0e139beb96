/*
 * Wires TempWeekFragment's bound fields and click handler to the inflated layout. The constructor
 * looks up each required view by id, assigns it to the target, and attaches click listeners on the
 * previous and next images that forward to onViewClicked. unbind reverses all of this by nulling
 * the fields and removing the listeners.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.temp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class TempWeekFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TempWeekFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f0903c8;
    private View view7f0904b7;

    public TempWeekFragment_ViewBinding(final TempWeekFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or has another type,
        // and the description string names the field in that error.
        target.temp_weekview = Utils.findRequiredViewAsType(source, R.id.temp_weekview, "field 'temp_weekview'", Temp_mian_weekView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", MultiplTextView.class);
        target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
        target.week_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.week_avg_temp_value, "field 'week_avg_temp_value'", MultiplTextView.class);
        target.week_min_temp_value = Utils.findRequiredViewAsType(source, R.id.week_min_temp_value, "field 'week_min_temp_value'", MultiplTextView.class);
        target.week_max_temp_value = Utils.findRequiredViewAsType(source, R.id.week_max_temp_value, "field 'week_max_temp_value'", MultiplTextView.class);
        target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
        target.week_avg_temp_tips = Utils.findRequiredViewAsType(source, R.id.week_avg_temp_tips, "field 'week_avg_temp_tips'", MultiplTextView.class);
        target.week_min_temp_tips = Utils.findRequiredViewAsType(source, R.id.week_min_temp_tips, "field 'week_min_temp_tips'", MultiplTextView.class);
        target.week_max_temp_tips = Utils.findRequiredViewAsType(source, R.id.week_max_temp_tips, "field 'week_max_temp_tips'", MultiplTextView.class);
        view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
        view7f0903c8 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so one press triggers a single
        // reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
        view7f0904b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TempWeekFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.temp_weekview = null;
        target.date = null;
        target.temp_value = null;
        target.index_date = null;
        target.week_avg_temp_value = null;
        target.week_min_temp_value = null;
        target.week_max_temp_value = null;
        target.heart_value_tips = null;
        target.week_avg_temp_tips = null;
        target.week_min_temp_tips = null;
        target.week_max_temp_tips = null;

        // Removing the listeners stops the views from holding a reference back to the fragment.
        view7f0903c8.setOnClickListener(null);
        view7f0903c8 = null;
        view7f0904b7.setOnClickListener(null);
        view7f0904b7 = null;
    }
}
