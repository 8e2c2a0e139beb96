/*
 * ButterKnife view binding for MS_WeekFragment. The constructor finds each required view by id in
 * the inflated layout, assigns it to the matching fragment field, and sets debouncing click
 * listeners on last_img and nest_img that call the fragment's onViewClicked. unbind sets those
 * fields back to null, detaches both listeners, and throws if the binding was already cleared.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.MS_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class MS_WeekFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, where setting it to null marks the binding as cleared.
   */
  private MS_WeekFragment target;

  /**
   * These views are stored only so that unbind can detach their listeners.
   */
  private View lastImgView;
  private View nestImgView;

  public MS_WeekFragment_ViewBinding(final MS_WeekFragment target, View source) {
    this.target = target;

    // The call throws, with the quoted field name in the message, when the id is not in source or
    // has another view type.
    target.temp_weekview = Utils.findRequiredViewAsType(source, R.id.temp_weekview, "field 'temp_weekview'", MS_weekView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.week_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.week_avg_temp_value, "field 'week_avg_temp_value'", TextView.class);
    target.week_min_temp_value = Utils.findRequiredViewAsType(source, R.id.week_min_temp_value, "field 'week_min_temp_value'", TextView.class);
    target.week_max_temp_value = Utils.findRequiredViewAsType(source, R.id.week_max_temp_value, "field 'week_max_temp_value'", TextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    lastImgView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap gives one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This uses the same handler as last_img, and the fragment's switch on the view id tells the
    // two apart.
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
    // Reading the target into a local and then setting the field to null makes any second unbind
    // throw.
    MS_WeekFragment target = this.target;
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

    // Listeners are detached before the views are released, so later taps no longer reach the
    // fragment.
    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nestImgView.setOnClickListener(null);
    nestImgView = null;
  }
}
