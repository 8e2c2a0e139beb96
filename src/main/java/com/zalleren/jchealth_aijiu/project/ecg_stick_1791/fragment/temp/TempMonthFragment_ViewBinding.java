/*
 * Connects TempMonthFragment's annotated fields and its click handler to views in the inflated
 * layout through ButterKnife. The constructor looks up each view by id with a type check. It also
 * wires the last_img and nest_img views to onViewClicked. unbind reverses all of this and can run
 * only once.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.temp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class TempMonthFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TempMonthFragment target;

  /**
   * Held so unbind can remove the listeners it set.
   */
  private View lastImgView;
  private View nestImgView;

  public TempMonthFragment_ViewBinding(final TempMonthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error that names the field when the id is missing or the
    // view has another type, so the layout and the field types must stay in step.
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", Temp_mian_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    target.month_avg_temp_tips = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_tips, "field 'month_avg_temp_tips'", MultiplTextView.class);
    target.month_min_temp_tips = Utils.findRequiredViewAsType(source, R.id.month_min_temp_tips, "field 'month_min_temp_tips'", MultiplTextView.class);
    target.month_max_temp_tips = Utils.findRequiredViewAsType(source, R.id.month_max_temp_tips, "field 'month_max_temp_tips'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    lastImgView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, on top of the isok guard
    // in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    nestImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TempMonthFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws IllegalStateException
    // instead of running twice.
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
    target.month_avg_temp_tips = null;
    target.month_min_temp_tips = null;
    target.month_max_temp_tips = null;

    // Clearing the listeners means these views no longer hold a reference to the fragment.
    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nestImgView.setOnClickListener(null);
    nestImgView = null;
  }
}
