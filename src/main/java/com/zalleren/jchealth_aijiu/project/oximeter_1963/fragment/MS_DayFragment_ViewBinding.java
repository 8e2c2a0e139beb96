/*
 * Connects MS_DayFragment to its inflated layout. The constructor finds each required child view
 * by id, casts it to the field's type and stores it in the fragment, then wires the two arrow
 * images so that a click calls onViewClicked. unbind reverses this by nulling those fields and
 * removing the click listeners; it may run only once.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.MS_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class MS_DayFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment so unbind can reach it; unbind sets it to null to mark the binding as
   * cleared.
   */
  private MS_DayFragment target;

  /**
   * The last_img and nest_img views are kept in these fields so that unbind can detach their
   * listeners.
   */
  private View view7f090255;

  private View view7f090260;

  public MS_DayFragment_ViewBinding(final MS_DayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when an id is missing or has another type,
    // so the layout must contain all eight bound views.
    target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", MS_dayView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.TEMP_value = Utils.findRequiredViewAsType(source, R.id.TEMP_value, "field 'TEMP_value'", MultiplTextView.class);
    target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", MultiplTextView.class);
    target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", MultiplTextView.class);
    target.day_max_temp_value = Utils.findRequiredViewAsType(source, R.id.day_max_temp_value, "field 'day_max_temp_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f090255 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MS_DayFragment target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temp_dayview = null;
    target.date = null;
    target.TEMP_value = null;
    target.day_avg_temp_value = null;
    target.day_min_temp_value = null;
    target.day_max_temp_value = null;
    target.index_date = null;
    target.heart_value_tips = null;

    // Removing the listeners stops later clicks from reaching a fragment whose fields are now
    // null.
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
  }
}
