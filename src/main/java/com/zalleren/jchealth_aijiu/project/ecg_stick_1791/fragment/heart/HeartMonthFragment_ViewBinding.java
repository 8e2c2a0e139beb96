/*
 * Connects HeartMonthFragment's view fields and arrow buttons to the inflated layout and undoes
 * that on unbind. The constructor looks up each id in source, stores the typed view in the
 * fragment's field and routes both arrow buttons to onViewClicked; unbind nulls those fields,
 * removes the listeners and may run only once.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment.heart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Heart_mian_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class HeartMonthFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private HeartMonthFragment target;

  /**
   * The last_img view, kept so unbind can remove its click listener.
   */
  private View viewChange;
  /**
   * The nest_img view, kept for the same reason.
   */
  private View viewChange1;

  public HeartMonthFragment_ViewBinding(final HeartMonthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", Heart_mian_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.temp_monthview_value = Utils.findRequiredViewAsType(source, R.id.temp_monthview_value, "field 'temp_monthview_value'", MultiplTextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.index_date, "field 'index_date'", MultiplTextView.class);
    target.month_avg_temp_value = Utils.findRequiredViewAsType(source, R.id.month_avg_temp_value, "field 'month_avg_temp_value'", TextView.class);
    target.month_min_temp_value = Utils.findRequiredViewAsType(source, R.id.month_min_temp_value, "field 'month_min_temp_value'", TextView.class);
    target.month_max_temp_value = Utils.findRequiredViewAsType(source, R.id.month_max_temp_value, "field 'month_max_temp_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    viewChange = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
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
    HeartMonthFragment target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temp_monthview = null;
    target.date = null;
    target.temp_monthview_value = null;
    target.index_date = null;
    target.month_avg_temp_value = null;
    target.month_min_temp_value = null;
    target.month_max_temp_value = null;

     // Removing the listeners drops their reference to the fragment held by the anonymous classes.
     viewChange.setOnClickListener(null);
    viewChange = null;
      viewChange1.setOnClickListener(null);
    viewChange1 = null;

  }
}
