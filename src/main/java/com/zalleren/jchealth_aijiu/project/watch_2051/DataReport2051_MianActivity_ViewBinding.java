/*
 * Connects DataReport2051_MianActivity to its layout: the constructor looks up each required view
 * by id, stores it in the activity's fields, and routes taps on the back and rili views to
 * onViewClicked through debouncing listeners. The two clicked views are kept so unbind can detach
 * their listeners. unbind sets the activity fields and the stored views to null and may be called
 * only once per instance.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.UMExpandLayout;

public class DataReport2051_MianActivity_ViewBinding implements Unbinder {
  private DataReport2051_MianActivity target;

  private View view2131297156;

  private View view2131297655;

  public DataReport2051_MianActivity_ViewBinding(DataReport2051_MianActivity target) {
    // Without an explicit root, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DataReport2051_MianActivity_ViewBinding(final DataReport2051_MianActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a missing id or a wrong view class fails here rather
    // than later.
    target.UME_xpandLayout = Utils.findRequiredViewAsType(source, R.id.UME_xpandLayout, "field 'UME_xpandLayout'", UMExpandLayout.class);
    target.xingqiRt = Utils.findRequiredViewAsType(source, R.id.xingqiRt, "field 'xingqiRt'", RelativeLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.qitariqi, "field 'dateText'", TextView.class);
    target.yue_ri = Utils.findRequiredViewAsType(source, R.id.yue_ri, "field 'yue_ri'", TextView.class);
    target.xingqiji = Utils.findRequiredViewAsType(source, R.id.xingqiji, "field 'xingqiji'", TextView.class);
    target.data_rcview = Utils.findRequiredViewAsType(source, R.id.data_rcview, "field 'data_rcview'", RecyclerView.class);
    target.notdta_RT = Utils.findRequiredViewAsType(source, R.id.notdta_RT, "field 'notdta_RT'", RelativeLayout.class);
    target.CalendarView_data = Utils.findRequiredViewAsType(source, R.id.CalendarView_data, "field 'CalendarView_data'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_backRt, "method 'onViewClicked'");
    // Kept so unbind can remove this listener.
    view2131297156 = view;
    // The debouncing listener drops taps that arrive in quick succession before calling
    // onViewClicked, which applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rili, "method 'onViewClicked'");
    view2131297655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataReport2051_MianActivity target = this.target;
    // A second call finds the target already null and throws, so the activity must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.UME_xpandLayout = null;
    target.xingqiRt = null;
    target.dateText = null;
    target.yue_ri = null;
    target.xingqiji = null;
    target.data_rcview = null;
    target.notdta_RT = null;
    target.CalendarView_data = null;

    // Detaching the listeners drops their references to the activity.
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
  }
}
