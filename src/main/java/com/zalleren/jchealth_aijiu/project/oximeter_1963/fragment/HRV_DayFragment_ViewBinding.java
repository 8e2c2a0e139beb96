/*
 * ButterKnife binder for HRV_DayFragment. The constructor looks up each annotated view in the
 * inflated layout, assigns it to the fragment's fields, and routes clicks on the two arrow images
 * to onViewClicked. unbind nulls those fields and detaches the click listeners, and it may run
 * only once.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.HRV_dayView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class HRV_DayFragment_ViewBinding implements Unbinder {
  private HRV_DayFragment target;

  /**
   * Both arrow views are kept so that unbind can remove the listeners set here.
   */
  private View view2131297224;

  private View view2131297463;

  public HRV_DayFragment_ViewBinding(final HRV_DayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or has another view type,
    // so the layout must contain every one of these ids.
    target.temp_dayview = Utils.findRequiredViewAsType(source, R.id.temp_dayview, "field 'temp_dayview'", HRV_dayView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.TEMP_value = Utils.findRequiredViewAsType(source, R.id.TEMP_value, "field 'TEMP_value'", MultiplTextView.class);
    target.day_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.day_avg_temp_value, "field 'day_avg_temp_value'", MultiplTextView.class);
    target.day_min_temp_value = Utils.findRequiredViewAsType(source, R.id.day_min_temp_value, "field 'day_min_temp_value'", MultiplTextView.class);
    target.day_max_temp_value = Utils.findRequiredViewAsType(source, R.id.day_max_temp_value, "field 'day_max_temp_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view2131297224 = view;
    // DebouncingOnClickListener drops clicks that come too soon after one already handled, on top
    // of the fragment's own isok check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nest_img, "method 'onViewClicked'");
    view2131297463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HRV_DayFragment target = this.target;
    // A second call throws instead of doing nothing.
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

    // Removing the listeners also drops their hold on the fragment through target.
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
  }
}
