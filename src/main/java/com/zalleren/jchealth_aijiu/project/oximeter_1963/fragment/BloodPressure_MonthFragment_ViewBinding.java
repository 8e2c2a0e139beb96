/*
 * Connects each view field of BloodPressure_MonthFragment to the view with the matching id in the
 * inflated layout. It routes clicks on the previous and next images to onViewClicked. The
 * constructor runs from the fragment's ButterKnife.bind call in onCreateView. unbind undoes all of
 * it and may be called only once.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.BloodPressure_monthView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.PieChartView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class BloodPressure_MonthFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private BloodPressure_MonthFragment target;

  /**
   * Kept so unbind can remove the click listener from the previous-month image.
   */
  private View view7f0903c8;

  /**
   * Kept so unbind can remove the click listener from the next-month image.
   */
  private View view7f0904b7;

  public BloodPressure_MonthFragment_ViewBinding(BloodPressure_MonthFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has
    // another type, so the layout must contain every id bound here.
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", BloodPressure_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    target.oxy_status = Utils.findRequiredViewAsType(source, R.id.oxy_status, "field 'oxy_status'", MultiplTextView.class);
    target.percentPieView = Utils.findRequiredViewAsType(source, R.id.percentPieView, "field 'percentPieView'", PieChartView.class);
    target.normal_value = Utils.findRequiredViewAsType(source, R.id.normal_value, "field 'normal_value'", MultiplTextView.class);
    target.low_data_value = Utils.findRequiredViewAsType(source, R.id.low_data_value, "field 'low_data_value'", MultiplTextView.class);
    target.high_data_value = Utils.findRequiredViewAsType(source, R.id.high_data_value, "field 'high_data_value'", MultiplTextView.class);
    target.error_data_value = Utils.findRequiredViewAsType(source, R.id.error_data_value, "field 'error_data_value'", MultiplTextView.class);
    target.Pie_rt = Utils.findRequiredViewAsType(source, R.id.Pie_rt, "field 'Pie_rt'", RelativeLayout.class);
    view7f0903c8 = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    // The debouncing listener drops extra clicks until the pending one has been handled. Both
    // images share onViewClicked, which branches on the view id.
    view7f0903c8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0904b7 = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    view7f0904b7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BloodPressure_MonthFragment target = this.target;
    // A second unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is what the null check in the chart's
    // ReadData callback guards against.
    target.temp_monthview = null;
    target.date = null;
    target.temp_monthview_value = null;
    target.index_date = null;
    target.month_avg_temp_value = null;
    target.month_min_temp_value = null;
    target.month_max_temp_value = null;
    target.oxy_status = null;
    target.percentPieView = null;
    target.normal_value = null;
    target.low_data_value = null;
    target.high_data_value = null;
    target.error_data_value = null;
    target.Pie_rt = null;

    // Removing the listeners means the images no longer hold the fragment through their anonymous
    // listeners.
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
