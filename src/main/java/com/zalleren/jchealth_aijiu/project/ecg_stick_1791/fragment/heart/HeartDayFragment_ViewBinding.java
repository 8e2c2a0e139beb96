/*
 * Links HeartDayFragment to its inflated layout. The constructor fills the fragment's seven view
 * fields and sends taps on the previous-day and next-day arrows to onViewClicked. unbind undoes
 * both. After unbind the fields are null, which is why the fragment's ReadData() checks temp_value
 * and index_date before writing.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.heart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Heart_mian_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

/**
 * Binds the views and the two arrow clicks. Each lookup is required and throws if the layout lacks
 * the id.
 */
public class HeartDayFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private HeartDayFragment target;

  /**
   * Kept only so unbind can detach the listeners: viewChange holds last_img and viewChange1 holds
   * nest_img.
   */
  private View viewChange;
  private View viewChange1;

  /**
   * There is no decor-view constructor, so the caller must pass the root it inflated; onCreateView
   * binds before initView starts a load that later writes to these fields.
   */
  public HeartDayFragment_ViewBinding(final HeartDayFragment target, View source) {
    this.target = target;

    View view;
    target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", Heart_mian_dayView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", TextView.class);
    target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", TextView.class);
    target.day_max_temp_value = Utils.findRequiredViewAsType(source, R.id.day_max_temp_value, "field 'day_max_temp_value'", TextView.class);
    // Both arrows share one handler, and onViewClicked tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    viewChange = view;
    // The debouncing listener drops a tap that comes right after another one, on top of the
    // fragment's own isok guard against taps during a load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    viewChange1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeartDayFragment target = this.target;
    // Calling unbind twice fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's ReadData() returns early instead of writing to a
    // released view.
    target.temp_dayview = null;
    target.date = null;
    target.temp_value = null;
    target.index_date = null;
    target.day_avg_temp_value = null;
    target.day_min_temp_value = null;
    target.day_max_temp_value = null;

    // Removing the listeners lets the arrows stop holding the fragment through the anonymous
    // classes that capture target.
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewChange1.setOnClickListener(null);
    viewChange1 = null;
  }
}
