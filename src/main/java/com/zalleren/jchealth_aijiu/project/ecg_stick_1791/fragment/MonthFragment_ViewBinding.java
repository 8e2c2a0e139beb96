/*
 * Binds a MonthFragment's fields to views in a layout and sends clicks on three of those views to
 * the fragment. The constructor looks up every view at once and stores it on the target. It keeps
 * the three clickable views in its own fields, and the listeners it attaches close over the
 * target. unbind undoes all of this and may be called only once, so the fragment and the views
 * stop referring to each other.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.BianyiMonthView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.HeartMonthView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PinaoMonthView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.YaliMonthView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.xinfenMonthView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class MonthFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private MonthFragment target;

  /**
   * Holds the share_myreport view so unbind can detach the listener set on it.
   */
  private View view2131296481;

  private View view2131296499;

  private View view2131296208;

  public MonthFragment_ViewBinding(final MonthFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent from source or the view is not of the
    // given class, so a layout mismatch surfaces here rather than later as a null.
    target.date_data = Utils.findRequiredViewAsType(source, R.id.date_data, "field 'date_data'", TextView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", MultiplTextView.class);
    target.yali_value = Utils.findRequiredViewAsType(source, R.id.yali_value, "field 'yali_value'", MultiplTextView.class);
    target.pinao_value = Utils.findRequiredViewAsType(source, R.id.pinao_value, "field 'pinao_value'", MultiplTextView.class);
    target.xingfen_value = Utils.findRequiredViewAsType(source, R.id.xingfen_value, "field 'xingfen_value'", MultiplTextView.class);
    target.bainyi_value = Utils.findRequiredViewAsType(source, R.id.bainyi_value, "field 'bainyi_value'", MultiplTextView.class);
    target.heart_tips = Utils.findRequiredViewAsType(source, R.id.heart_tips, "field 'heart_tips'", MultiplTextView.class);
    target.yali_tips = Utils.findRequiredViewAsType(source, R.id.yali_tips, "field 'yali_tips'", MultiplTextView.class);
    target.pinao_tips = Utils.findRequiredViewAsType(source, R.id.pinao_tips, "field 'pinao_tips'", MultiplTextView.class);
    target.xinfen_tips = Utils.findRequiredViewAsType(source, R.id.xinfen_tips, "field 'xinfen_tips'", MultiplTextView.class);
    target.bianyi_tips = Utils.findRequiredViewAsType(source, R.id.bianyi_tips, "field 'bianyi_tips'", MultiplTextView.class);
    target.hartMonthView = Utils.findRequiredViewAsType(source, R.id.hartMonthView, "field 'hartMonthView'", HeartMonthView.class);
    target.yali_MonthView = Utils.findRequiredViewAsType(source, R.id.yali_MonthView, "field 'yali_MonthView'", YaliMonthView.class);
    target.pinao_MonthView = Utils.findRequiredViewAsType(source, R.id.pinao_MonthView, "field 'pinao_MonthView'", PinaoMonthView.class);
    target.xingfen_MonthView = Utils.findRequiredViewAsType(source, R.id.xingfen_MonthView, "field 'xingfen_MonthView'", xinfenMonthView.class);
    target.bianyi_MonthView = Utils.findRequiredViewAsType(source, R.id.bianyi_MonthView, "field 'bianyi_MonthView'", BianyiMonthView.class);
    // share_myreport is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.share_myreport, "field 'share_myreport' and method 'onViewClicked'");
    target.share_myreport = Utils.castView(view, R.id.share_myreport, "field 'share_myreport'", RelativeLayout.class);
    view2131296481 = view;
    // The debouncing listener filters rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // start_img and end_img get only a listener and no field; all three views call the same
    // onViewClicked, which has to tell them apart by the id of v.
    view = Utils.findRequiredView(source, R.id.start_img, "method 'onViewClicked'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_img, "method 'onViewClicked'");
    view2131296208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MonthFragment target = this.target;
    // A second call fails here; target is cleared before the fields, so repeated teardown cannot
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views after teardown.
    target.date_data = null;
    target.heart_value = null;
    target.yali_value = null;
    target.pinao_value = null;
    target.xingfen_value = null;
    target.bainyi_value = null;
    target.heart_tips = null;
    target.yali_tips = null;
    target.pinao_tips = null;
    target.xinfen_tips = null;
    target.bianyi_tips = null;
    target.hartMonthView = null;
    target.yali_MonthView = null;
    target.pinao_MonthView = null;
    target.xingfen_MonthView = null;
    target.bianyi_MonthView = null;
    target.share_myreport = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener classes.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296208.setOnClickListener(null);
    view2131296208 = null;
  }
}
