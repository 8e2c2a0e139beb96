/*
 * Connects an HRV_WeekFragment to its inflated layout. The constructor looks up the week chart,
 * the date label, the value labels and the tips label by id and writes them into the fragment's
 * fields, then sends clicks on last_img and nest_img to onViewClicked. unbind clears those fields
 * and listeners and may be called once.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Hrv_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class HRV_WeekFragment_ViewBinding implements Unbinder {
  private HRV_WeekFragment target;

  private View view7f0903c8;

  private View view7f0904b7;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of another
   * type there, fails while the binding is being built.
   */
  public HRV_WeekFragment_ViewBinding(final HRV_WeekFragment target, View source) {
    this.target = target;

    View view;
    target.temp_weekview = Utils.findRequiredViewAsType(source, R.id.temp_weekview, "field 'temp_weekview'", Hrv_weekView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.week_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.week_avg_temp_value, "field 'week_avg_temp_value'", TextView.class);
    target.week_min_temp_value = Utils.findRequiredViewAsType(source, R.id.week_min_temp_value, "field 'week_min_temp_value'", TextView.class);
    target.week_max_temp_value = Utils.findRequiredViewAsType(source, R.id.week_max_temp_value, "field 'week_max_temp_value'", TextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    // The view under last_img is stored in view7f0903c8 and the one under nest_img in
    // view7f0904b7, so unbind can detach their debouncing listeners.
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f0903c8 = view;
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
    HRV_WeekFragment target = this.target;
    // target is taken and cleared first, so calling unbind a second time throws instead of
    // clearing the fields again.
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

    // Removing the listeners releases the anonymous listeners, which capture the fragment.
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
