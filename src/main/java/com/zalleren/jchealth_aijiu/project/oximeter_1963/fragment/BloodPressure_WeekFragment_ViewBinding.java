/*
 * Connects views of the inflated layout to BloodPressure_WeekFragment's fields and routes clicks
 * on the two arrow images to onViewClicked; unbind reverses both. The fragment reaches this class
 * through ButterKnife.bind in onCreateView and releases it through the Unbinder kept there.
 * Lookups use butterknife.internal.Utils, not the app's own Utils class.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.BloodPressure_weekView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.PieChartView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class BloodPressure_WeekFragment_ViewBinding implements Unbinder {
    private BloodPressure_WeekFragment target;

    /**
     * The two click targets, kept so unbind can remove their listeners.
     */
    private View view7f0903c8;
    private View view7f0904b7;

    /**
     * Each required lookup throws if the id is missing from source or the view has another type. A
     * layout without any of these ids therefore fails at bind time rather than later.
     */
    public BloodPressure_WeekFragment_ViewBinding(final BloodPressure_WeekFragment target, View source) {
        this.target = target;

        View view;
        target.temp_weekview = Utils.findRequiredViewAsType(source, R.id.temp_weekview, "field 'temp_weekview'", BloodPressure_weekView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", MultiplTextView.class);
        target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
        target.week_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.week_avg_temp_value, "field 'week_avg_temp_value'", TextView.class);
        target.week_min_temp_value = Utils.findRequiredViewAsType(source, R.id.week_min_temp_value, "field 'week_min_temp_value'", TextView.class);
        target.week_max_temp_value = Utils.findRequiredViewAsType(source, R.id.week_max_temp_value, "field 'week_max_temp_value'", TextView.class);
        target.oxy_status = Utils.findRequiredViewAsType(source, R.id.oxy_status, "field 'oxy_status'", MultiplTextView.class);
        target.percentPieView = Utils.findRequiredViewAsType(source, R.id.percentPieView, "field 'percentPieView'", PieChartView.class);
        target.normal_value = Utils.findRequiredViewAsType(source, R.id.normal_value, "field 'normal_value'", MultiplTextView.class);
        target.low_data_value = Utils.findRequiredViewAsType(source, R.id.low_data_value, "field 'low_data_value'", MultiplTextView.class);
        target.high_data_value = Utils.findRequiredViewAsType(source, R.id.high_data_value, "field 'high_data_value'", MultiplTextView.class);
        target.error_data_value = Utils.findRequiredViewAsType(source, R.id.error_data_value, "field 'error_data_value'", MultiplTextView.class);
        target.Pie_rt = Utils.findRequiredViewAsType(source, R.id.Pie_rt, "field 'Pie_rt'", RelativeLayout.class);
        // The description string only appears in the error message if last_img is missing.
        view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
        view7f0903c8 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // run its pending reset. This comes on top of the fragment's own isok check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both arrows share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
        view7f0904b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets each bound field to null, so the fragment's null checks (temp_value in the chart
     * callback, temp_weekview in onDestroyView) see the views as released, then detaches both
     * click listeners.
     */
    @Override
    public void unbind() {
        BloodPressure_WeekFragment target = this.target;
        // A second call throws, so unbinding must happen once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.temp_weekview = null;
        target.date = null;
        target.temp_value = null;
        target.index_date = null;
        target.week_avg_temp_value = null;
        target.week_min_temp_value = null;
        target.week_max_temp_value = null;
        target.oxy_status = null;
        target.percentPieView = null;
        target.normal_value = null;
        target.low_data_value = null;
        target.high_data_value = null;
        target.error_data_value = null;
        target.Pie_rt = null;

        // Removing the listener drops the reference to target that the anonymous listener holds.
        view7f0903c8.setOnClickListener(null);
        view7f0903c8 = null;
        view7f0904b7.setOnClickListener(null);
        view7f0904b7 = null;
    }
}
