/*
 * Connects the fragment's annotated fields and click handler to its layout. The constructor, run
 * through ButterKnife.bind in onCreateView, looks up each required view by id, assigns it to the
 * matching fragment field, and wires both arrow buttons to onViewClicked. unbind reverses all of
 * this and may be called only once per instance.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.MyNestedScrollView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Sleep_monthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class Sleep_MonthFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a second unbind finds it null and throws.
   */
  private Sleep_MonthFragment target;

  /**
   * The previous-month arrow, kept so that unbind can remove its listener.
   */
  private View view7f0903c8;

  /**
   * The next-month arrow, kept for the same reason.
   */
  private View view7f0904b7;

  public Sleep_MonthFragment_ViewBinding(final Sleep_MonthFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has another type; the quoted text names the
    // field in that error.
    target.temp_monthview = Utils.findRequiredViewAsType(source, R.id.temp_monthview, "field 'temp_monthview'", Sleep_monthView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.index_date = Utils.findRequiredViewAsType(source, R.id.sleep_start_endtime, "field 'index_date'", MultiplTextView.class);
    target.sleep_hourvalue = Utils.findRequiredViewAsType(source, R.id.sleep_hourvalue, "field 'sleep_hourvalue'", MultiplTextView.class);
    target.fenzhongvalue = Utils.findRequiredViewAsType(source, R.id.fenzhongvalue, "field 'fenzhongvalue'", MultiplTextView.class);
    target.shenshui_hour = Utils.findRequiredViewAsType(source, R.id.shenshui_hour, "field 'shenshui_hour'", MultiplTextView.class);
    target.shenshui_min = Utils.findRequiredViewAsType(source, R.id.shenshui_min, "field 'shenshui_min'", MultiplTextView.class);
    target.qianshui_hour = Utils.findRequiredViewAsType(source, R.id.qianshui_hour, "field 'qianshui_hour'", MultiplTextView.class);
    target.qianshui_min = Utils.findRequiredViewAsType(source, R.id.qianshui_min, "field 'qianshui_min'", MultiplTextView.class);
    target.rem_hour = Utils.findRequiredViewAsType(source, R.id.rem_hour, "field 'rem_hour'", MultiplTextView.class);
    target.rem_min = Utils.findRequiredViewAsType(source, R.id.rem_min, "field 'rem_min'", MultiplTextView.class);
    target.awake_hour = Utils.findRequiredViewAsType(source, R.id.awake_hour, "field 'awake_hour'", MultiplTextView.class);
    target.awake_min = Utils.findRequiredViewAsType(source, R.id.awake_min, "field 'awake_min'", MultiplTextView.class);
    target.lingxing_hour = Utils.findRequiredViewAsType(source, R.id.lingxing_hour, "field 'lingxing_hour'", MultiplTextView.class);
    target.lingxing_min = Utils.findRequiredViewAsType(source, R.id.lingxing_min, "field 'lingxing_min'", MultiplTextView.class);
    target.sleep_status = Utils.findRequiredViewAsType(source, R.id.sleep_status, "field 'sleep_status'", MultiplTextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNestedScrollView.class);
    // Looked up as a plain View because only a click listener is attached to it, not a field.
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f0903c8 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers a single month change.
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
    Sleep_MonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.temp_monthview = null;
    target.date = null;
    target.index_date = null;
    target.sleep_hourvalue = null;
    target.fenzhongvalue = null;
    target.shenshui_hour = null;
    target.shenshui_min = null;
    target.qianshui_hour = null;
    target.qianshui_min = null;
    target.rem_hour = null;
    target.rem_min = null;
    target.awake_hour = null;
    target.awake_min = null;
    target.lingxing_hour = null;
    target.lingxing_min = null;
    target.sleep_status = null;
    target.nestedScrollView = null;

    // Removing the listeners stops the arrow views from holding the listener objects, which
    // reference the fragment.
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
