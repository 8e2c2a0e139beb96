/*
 * Connects TempWeek1963Fragment's annotated fields and arrow click handler to views in the
 * inflated layout, and undoes the connection in unbind. The constructor fills each field with
 * findRequiredViewAsType and puts a DebouncingOnClickListener on last_img and nest_img that
 * forwards to onViewClicked. The two View fields keep those views so unbind can later remove the
 * listeners. unbind works once: it nulls target first, so a second call throws, then nulls every
 * view field on the fragment.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class TempWeek1963Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private TempWeek1963Fragment target;

  /**
   * Kept only so unbind can detach the last_img listener.
   */
  private View view7f0903c8;

  /**
   * Kept only so unbind can detach the nest_img listener.
   */
  private View view7f0904b7;

  public TempWeek1963Fragment_ViewBinding(final TempWeek1963Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field when the id is absent or the view has
    // another type, so the layout must contain all of these views.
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
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked once.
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
    TempWeek1963Fragment target = this.target;
    // A second unbind fails here instead of touching already cleared fields.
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

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // fragment.
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
