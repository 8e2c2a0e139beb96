/*
 * Connects a Sport_DayFragment to its inflated layout using ButterKnife. The constructor looks up
 * each required view by id and stores it in the matching field of the target, then gives the
 * last_img and nest_img views debouncing click listeners that call onViewClicked. unbind clears
 * those fields and listeners and may be called only once.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Sport_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class Sport_DayFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; null once unbind has run.
     */
    private Sport_DayFragment target;

    /**
     * The two clickable views are kept only so that unbind can remove their listeners.
     */
    private View view7f0903c8;
    private View view7f0904b7;

    public Sport_DayFragment_ViewBinding(final Sport_DayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not in the layout or the view has another
        // type, so a missing view fails here rather than later.
        target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", Sport_dayView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.TEMP_value = Utils.findRequiredViewAsType(source, R.id.TEMP_value, "field 'TEMP_value'", MultiplTextView.class);
        target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", MultiplTextView.class);
        target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", MultiplTextView.class);
        target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
        target.day_avg_temp = Utils.findRequiredViewAsType(source, R.id.day_avg_temp, "field 'day_avg_temp'", MultiplTextView.class);
        target.day_avg_temp_tips = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_tips, "field 'day_avg_temp_tips'", MultiplTextView.class);
        target.day_min_temp = Utils.findRequiredViewAsType(source, R.id.day_min_temp, "field 'day_min_temp'", MultiplTextView.class);
        target.day_min_temp_tips = Utils.findRequiredViewAsType(source, R.id.day_min_temp_tips, "field 'day_min_temp_tips'", MultiplTextView.class);
        target.day_min_temp_rt = Utils.findRequiredViewAsType(source, R.id.day_min_temp_rt, "field 'day_min_temp_rt'", RelativeLayout.class);
        target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
        view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
        view7f0903c8 = view;
        // A debouncing listener collapses a burst of rapid taps, so one fast double tap does not
        // move the date twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same pattern for the forward arrow; both arrows call onViewClicked, which tells them
        // apart by view id.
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
        Sport_DayFragment target = this.target;
        // A second unbind call fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the check above catches any later call.
        this.target = null;

        target.temp_dayview = null;
        target.date = null;
        target.TEMP_value = null;
        target.day_avg_temp_value = null;
        target.day_min_temp_value = null;
        target.index_date = null;
        target.day_avg_temp = null;
        target.day_avg_temp_tips = null;
        target.day_min_temp = null;
        target.day_min_temp_tips = null;
        target.day_min_temp_rt = null;
        target.heart_value_tips = null;

        // Removing the listeners stops clicks on the views from reaching a fragment whose bindings
        // are gone.
        view7f0903c8.setOnClickListener(null);
        view7f0903c8 = null;
        view7f0904b7.setOnClickListener(null);
        view7f0904b7 = null;
    }
}
