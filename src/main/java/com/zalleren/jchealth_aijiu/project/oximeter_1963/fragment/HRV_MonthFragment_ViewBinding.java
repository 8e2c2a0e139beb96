/*
 * Connects an HRV_MonthFragment to its inflated layout. The constructor looks up the month chart,
 * the date label, the value labels and the tips label by id and stores them in the fragment's
 * fields, then sends clicks on last_img and nest_img to the fragment's onViewClicked. unbind
 * undoes all of this and can succeed only once per binding.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class HRV_MonthFragment_ViewBinding implements Unbinder {
  private HRV_MonthFragment target;

  private View view7f0903c8;

  private View view7f0904b7;

  /**
   * Each findRequiredViewAsType call fails at once if source lacks the id or the view there has
   * another type, so the layout must contain every id listed here.
   */
  public HRV_MonthFragment_ViewBinding(final HRV_MonthFragment target, View source) {
    this.target = target;

    View view;
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", HRV_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    // Both clickable views are kept in fields so unbind can remove their listeners;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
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
    HRV_MonthFragment target = this.target;
    // target is cleared before anything else, so a second unbind call reaches this check and
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temp_monthview = null;
    target.date = null;
    target.temp_monthview_value = null;
    target.index_date = null;
    target.month_avg_temp_value = null;
    target.month_min_temp_value = null;
    target.month_max_temp_value = null;
    target.heart_value_tips = null;

    // The anonymous listeners capture target, so removing them drops their hold on the fragment.
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
