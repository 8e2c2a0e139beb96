/*
 * Connects Sport_WeekFragment to its layout by looking up each view by id and assigning it into
 * the fragment's matching field. The two arrow images get click listeners that forward to
 * onViewClicked. unbind reverses this by nulling every field and detaching both listeners. A
 * second call to unbind throws.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Sport_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class Sport_WeekFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private Sport_WeekFragment target;

  /**
   * Both arrow views are kept only so unbind can remove their listeners.
   */
  private View lastImgView;
  private View nestImgView;

  public Sport_WeekFragment_ViewBinding(final Sport_WeekFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong class fails with an exception
    // whose message names the field.
    target.temp_weekview = Utils.findRequiredViewAsType(source, R.id.temp_weekview, "field 'temp_weekview'", Sport_weekView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.week_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.week_avg_temp_value, "field 'week_avg_temp_value'", TextView.class);
    target.week_min_temp_value = Utils.findRequiredViewAsType(source, R.id.week_min_temp_value, "field 'week_min_temp_value'", TextView.class);
    target.week_max_temp_value = Utils.findRequiredViewAsType(source, R.id.week_max_temp_value, "field 'week_max_temp_value'", TextView.class);
    target.day_avg_temp = Utils.findRequiredViewAsType(source, R.id.day_avg_temp, "field 'day_avg_temp'", MultiplTextView.class);
    target.week_avg_temp_tips = Utils.findRequiredViewAsType(source, R.id.week_avg_temp_tips, "field 'week_avg_temp_tips'", MultiplTextView.class);
    target.week_all_steps = Utils.findRequiredViewAsType(source, R.id.week_all_steps, "field 'week_all_steps'", MultiplTextView.class);
    target.week_min_temp_tips = Utils.findRequiredViewAsType(source, R.id.week_min_temp_tips, "field 'week_min_temp_tips'", MultiplTextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    target.day_min_temp_rt = Utils.findRequiredViewAsType(source, R.id.day_min_temp_rt, "field 'day_min_temp_rt'", RelativeLayout.class);
    // Both arrows share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    lastImgView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before onViewClicked runs.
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
    Sport_WeekFragment target = this.target;
    // Guards against a double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its chart callback null-checks
    // temp_value.
    target.temp_weekview = null;
    target.date = null;
    target.temp_value = null;
    target.index_date = null;
    target.week_avg_temp_value = null;
    target.week_min_temp_value = null;
    target.week_max_temp_value = null;
    target.day_avg_temp = null;
    target.week_avg_temp_tips = null;
    target.week_all_steps = null;
    target.week_min_temp_tips = null;
    target.heart_value_tips = null;
    target.day_min_temp_rt = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nestImgView.setOnClickListener(null);
    nestImgView = null;
  }
}
