/*
 * Connects Sport_MonthFragment's annotated fields and click handler to its inflated layout for
 * ButterKnife. The constructor looks up each required view by id and stores it in the matching
 * fragment field, then gives the last_img and nest_img views a debouncing listener that calls
 * onViewClicked. It keeps the target and both clickable views so unbind can clear every field,
 * remove the listeners and refuse a second call.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Sport_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class Sport_MonthFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private Sport_MonthFragment target;

  /**
   * Kept only so unbind can remove the last_img listener.
   */
  private View view7f0803bf;

  /**
   * Kept only so unbind can remove the nest_img listener.
   */
  private View view7f080497;

  public Sport_MonthFragment_ViewBinding(final Sport_MonthFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type.
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", Sport_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    target.month_avg_steps = Utils.findRequiredViewAsType(source, R.id.month_avg_steps, "field 'month_avg_steps'", MultiplTextView.class);
    target.month_avg_temp_tips = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_tips, "field 'month_avg_temp_tips'", MultiplTextView.class);
    target.month_all_steps = Utils.findRequiredViewAsType(source, R.id.month_all_steps, "field 'month_all_steps'", MultiplTextView.class);
    target.month_min_temp_tips = Utils.findRequiredViewAsType(source, R.id.month_min_temp_tips, "field 'month_min_temp_tips'", MultiplTextView.class);
    target.glos_day_rt = Utils.findRequiredViewAsType(source, R.id.glos_day_rt, "field 'glos_day_rt'", RelativeLayout.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    // Both arrows route through DebouncingOnClickListener, which drops rapid repeat clicks before
    // calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f0803bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    view7f080497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Sport_MonthFragment target = this.target;
    // A second unbind throws IllegalStateException instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references after its view is destroyed.
    target.temp_monthview = null;
    target.date = null;
    target.temp_monthview_value = null;
    target.index_date = null;
    target.month_avg_temp_value = null;
    target.month_min_temp_value = null;
    target.month_max_temp_value = null;
    target.month_avg_steps = null;
    target.month_avg_temp_tips = null;
    target.month_all_steps = null;
    target.month_min_temp_tips = null;
    target.glos_day_rt = null;
    target.heart_value_tips = null;

    // Removing the listeners stops the views from holding on to the fragment through them.
    view7f0803bf.setOnClickListener(null);
    view7f0803bf = null;
    view7f080497.setOnClickListener(null);
    view7f080497 = null;
  }
}
