/*
 * Connects TempMonth1963Fragment's view fields and arrow click handlers to the inflated layout,
 * and undoes the link on unbind. The constructor looks up each required view by id, casts it to
 * the field's type, and wires last_img and nest_img to onViewClicked through
 * DebouncingOnClickListener. unbind nulls every field and removes both listeners, and it may run
 * only once per binding.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class TempMonth1963Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private TempMonth1963Fragment target;

  /**
   * Holds the last_img view so unbind can remove its listener.
   */
  private View view7f0903c8;

  /**
   * Holds the nest_img view for the same reason.
   */
  private View view7f0904b7;

  public TempMonth1963Fragment_ViewBinding(final TempMonth1963Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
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
    view7f0903c8 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // also ignores clicks while isok is false.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    view7f0904b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TempMonth1963Fragment target = this.target;
    // Stops a second unbind, since the fields and listeners are already cleared.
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

    // Removing the listeners stops these views from reaching the fragment through target.
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
