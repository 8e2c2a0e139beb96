/*
 * Connects BloodOxygen_MonthFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching fragment field, and routes clicks on last_img and
 * nest_img to onViewClicked through debouncing listeners. unbind undoes this by nulling the
 * fragment's view fields and removing both listeners. Only one unbind call is allowed; a second
 * throws IllegalStateException.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.Oxy_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class BloodOxygen_MonthFragment_ViewBinding implements Unbinder {
  private BloodOxygen_MonthFragment target;

  /**
   * view7f0903c8 keeps the last_img view and view7f0904b7 the nest_img view, so unbind can detach
   * their listeners.
   */
  private View view7f0903c8;

  private View view7f0904b7;

  public BloodOxygen_MonthFragment_ViewBinding(final BloodOxygen_MonthFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used only in that error message.
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", Oxy_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    target.oxy_status = Utils.findRequiredViewAsType(source, R.id.oxy_status, "field 'oxy_status'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f0903c8 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view on to
    // onViewClicked, which tells the two arrows apart by id.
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
    BloodOxygen_MonthFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temp_monthview = null;
    target.date = null;
    target.temp_monthview_value = null;
    target.index_date = null;
    target.month_avg_temp_value = null;
    target.month_min_temp_value = null;
    target.month_max_temp_value = null;
    target.oxy_status = null;

    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
