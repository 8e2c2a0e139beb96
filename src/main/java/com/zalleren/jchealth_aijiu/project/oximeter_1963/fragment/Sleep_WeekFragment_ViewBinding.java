/*
 * Connects a Sleep_WeekFragment to its inflated layout. The constructor looks up each annotated
 * view by id, assigns it to the matching fragment field, and attaches click listeners to last_img
 * and nest_img that forward to onViewClicked. unbind undoes both steps, nulling every field and
 * removing the listeners, and it can run only once per binding.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.MyNestedScrollView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.Sleep_weekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class Sleep_WeekFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private Sleep_WeekFragment target;

  /**
   * Held so unbind can detach the listener set on last_img.
   */
  private View view7f0903c8;

  /**
   * Held so unbind can detach the listener set on nest_img.
   */
  private View view7f0904b7;

  public Sleep_WeekFragment_ViewBinding(final Sleep_WeekFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so the layout must keep every id and type listed here; the quoted text names
    // the field in that error.
    target.temp_weekview = Utils.findRequiredViewAsType(source, R.id.temp_weekview, "field 'temp_weekview'", Sleep_weekView.class);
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
    // Both buttons forward to the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.last_img, "method 'onViewClicked'");
    view7f0903c8 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // processed, which limits repeated reloads from rapid taps.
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
    Sleep_WeekFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    // After this the fragment's view fields are null, which its null checks in Share and
    // ReadData() rely on.
    target.temp_weekview = null;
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

    // Removes the listeners so the buttons no longer call into the fragment.
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
