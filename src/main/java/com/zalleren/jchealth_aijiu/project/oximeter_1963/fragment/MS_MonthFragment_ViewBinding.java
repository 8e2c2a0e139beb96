/*
 * ButterKnife view binding for MS_MonthFragment. The constructor looks up each required view by id
 * in the inflated layout and stores it in the matching fragment field. It also attaches click
 * listeners to the last_img and nest_img images, and both forward to the fragment's onViewClicked.
 * unbind reverses this by setting the fields to null and removing the listeners, and it throws if
 * it is called a second time.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.MS_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class MS_MonthFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fragment's fields. It is set to null after the first unbind,
   * which marks the binding as cleared.
   */
  private MS_MonthFragment target;

  /**
   * These two views are kept only so that unbind can remove their click listeners later.
   */
  private View lastImgView;
  private View nestImgView;

  public MS_MonthFragment_ViewBinding(final MS_MonthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in source or the view has another type. The
    // quoted text names the field in that error.
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", MS_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    target.heart_value_tips = Utils.findRequiredViewAsType(source, R.id.heart_value_tips, "field 'heart_value_tips'", MultiplTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    lastImgView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so one tap leads
    // to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both images call the same handler, and the fragment tells them apart by view id.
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
    // Taking a local copy and setting the field to null first makes a repeated unbind throw
    // instead of passing silently.
    MS_MonthFragment target = this.target;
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

    // The listeners are removed before the references are dropped, so these views stop calling
    // into the fragment.
    lastImgView.setOnClickListener(null);
    lastImgView = null;
    nestImgView.setOnClickListener(null);
    nestImgView = null;
  }
}
