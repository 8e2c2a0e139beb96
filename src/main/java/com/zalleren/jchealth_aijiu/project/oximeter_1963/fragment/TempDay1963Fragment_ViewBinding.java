/*
 * Connects TempDay1963Fragment to its layout. The constructor looks up each annotated view in
 * source by id, casts it to the field's type and stores it in the target. It then sends clicks on
 * last_img and nest_img to onViewClicked. unbind undoes this by clearing the target's view fields
 * and removing both click listeners. unbind may be called only once, since a second call throws
 * IllegalStateException.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Temp_mian_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class TempDay1963Fragment_ViewBinding implements Unbinder {
  private TempDay1963Fragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view7f0903c8;

  private View view7f0904b7;

  public TempDay1963Fragment_ViewBinding(final TempDay1963Fragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the quoted field, if the id is absent or the view has
    // another type.
    target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", Temp_mian_dayView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.TEMP_value = Utils.findRequiredViewAsType(source, R.id.TEMP_value, "field 'TEMP_value'", MultiplTextView.class);
    target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", MultiplTextView.class);
    target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", MultiplTextView.class);
    target.day_max_temp_value = Utils.findRequiredViewAsType(source, R.id.day_max_temp_value, "field 'day_max_temp_value'", MultiplTextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    target.day_avg_temp_tips = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_tips, "field 'day_avg_temp_tips'", MultiplTextView.class);
    target.day_min_temp_tips = Utils.findRequiredViewAsType(source, R.id.day_min_temp_tips, "field 'day_min_temp_tips'", MultiplTextView.class);
    target.day_max_temp_tips = Utils.findRequiredViewAsType(source, R.id.day_max_temp_tips, "field 'day_max_temp_tips'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f0903c8 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // This works alongside the isok check in onViewClicked.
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
    TempDay1963Fragment target = this.target;
    // target is nulled right after this check, so a repeated unbind reaches this exception.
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

    // Removing the listeners drops the anonymous listeners' references to target.
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
