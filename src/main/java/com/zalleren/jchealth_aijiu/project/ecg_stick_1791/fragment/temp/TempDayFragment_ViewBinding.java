/*
 * Connects TempDayFragment's view fields and click handler to its layout. The constructor looks up
 * each required view by id and stores it in the fragment's fields. It routes clicks on last_img
 * and nest_img to onViewClicked through DebouncingOnClickListener, which ignores rapid repeated
 * clicks. unbind reverses all of this, so it must follow the constructor and run only once.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.temp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class TempDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private TempDayFragment target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View lastImgView;
  private View nestImgView;

  public TempDayFragment_ViewBinding(final TempDayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the layout lacks the id or the
    // view has another type.
    target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", Temp_mian_dayView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.TEMP_value = Utils.findRequiredViewAsType(source, R.id.TEMP_value, "field 'TEMP_value'", MultiplTextView.class);
    target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", TextView.class);
    target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", TextView.class);
    target.day_max_temp_value = Utils.findRequiredViewAsType(source, R.id.day_max_temp_value, "field 'day_max_temp_value'", TextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    target.day_avg_temp_tips = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_tips, "field 'day_avg_temp_tips'", MultiplTextView.class);
    target.day_min_temp_tips = Utils.findRequiredViewAsType(source, R.id.day_min_temp_tips, "field 'day_min_temp_tips'", MultiplTextView.class);
    target.day_max_temp_tips = Utils.findRequiredViewAsType(source, R.id.day_max_temp_tips, "field 'day_max_temp_tips'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    // The text names the handler in the error raised if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    lastImgView = view;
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

  /**
   * Nulls every bound field so the fragment keeps no reference to the destroyed views. Removing
   * the listeners drops their references back to the fragment.
   */
  @Override
  public void unbind() {
    TempDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temp_dayview = null;
    target.date = null;
    target.TEMP_value = null;
    target.day_avg_temp_value = null;
    target.day_min_temp_value = null;
    target.day_max_temp_value = null;
    target.heart_value_tips = null;
    target.day_avg_temp_tips = null;
    target.day_min_temp_tips = null;
    target.day_max_temp_tips = null;
    target.index_date = null;

    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nestImgView.setOnClickListener(null);
    nestImgView = null;
  }
}
