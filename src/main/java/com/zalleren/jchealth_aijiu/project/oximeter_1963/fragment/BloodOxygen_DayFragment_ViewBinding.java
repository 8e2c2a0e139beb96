/*
 * Connects BloodOxygen_DayFragment's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, fails if one is missing or of the wrong type, and routes
 * taps on both arrow images to onViewClicked. unbind nulls those fields and removes the two
 * listeners, so code that runs afterwards sees null views.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Oxy_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class BloodOxygen_DayFragment_ViewBinding implements Unbinder {
  private BloodOxygen_DayFragment target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View lastImgView;
  private View nestImgView;

  public BloodOxygen_DayFragment_ViewBinding(BloodOxygen_DayFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view has another
    // type.
    target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", Oxy_dayView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.TEMP_value = Utils.findRequiredViewAsType(source, R.id.TEMP_value, "field 'TEMP_value'", MultiplTextView.class);
    target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", MultiplTextView.class);
    target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", MultiplTextView.class);
    target.day_max_temp_value = Utils.findRequiredViewAsType(source, R.id.day_max_temp_value, "field 'day_max_temp_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.oxy_status = Utils.findRequiredViewAsType(source, R.id.oxy_status, "field 'oxy_status'", MultiplTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    lastImgView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // double tap is handled once.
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
    BloodOxygen_DayFragment target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temp_dayview = null;
    target.date = null;
    target.TEMP_value = null;
    target.day_avg_temp_value = null;
    target.day_min_temp_value = null;
    target.day_max_temp_value = null;
    target.index_date = null;
    target.oxy_status = null;

    // The listeners are removed so the views no longer hold the fragment after unbinding.
    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nestImgView.setOnClickListener(null);
    nestImgView = null;
  }
}
