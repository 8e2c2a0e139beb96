/*
 * Butter Knife binding for ClockMianActivity. It finds the alarm RecyclerView and the empty-state
 * layout, routes clicks on back and iv_share to onViewClicked through debouncing listeners, and
 * loads the day and clock string arrays from resources. init calls bind before it builds the
 * adapter, so clockArray is already filled when the adapter receives it.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class ClockMianActivity_ViewBinding implements Unbinder {
  private ClockMianActivity target;

  private View view7f080021;

  private View view7f080140;

  public ClockMianActivity_ViewBinding(ClockMianActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClockMianActivity_ViewBinding(final ClockMianActivity target, View source) {
    this.target = target;

    View view;
    target.RecyclerViewClockSetting = Utils.findRequiredViewAsType(source, R.id.RecyclerView_clock_setting, "field 'RecyclerViewClockSetting'", RecyclerView.class);
    target.not_colock_rt = Utils.findRequiredViewAsType(source, R.id.not_colock_rt, "field 'not_colock_rt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f080021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f080140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrays come from resources rather than views, and unbind leaves them assigned.
    Resources resources = source.getContext().getResources();
    target.weekArray = resources.getStringArray(R.array.week_string_array);
    target.clockArray = resources.getStringArray(R.array.clock_array);
  }

  @Override
  public void unbind() {
    ClockMianActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerViewClockSetting = null;
    target.not_colock_rt = null;

    // Listeners are detached so the clickable views no longer reference the activity after
    // unbinding.
    view7f080021.setOnClickListener(null);
    view7f080021 = null;
    view7f080140.setOnClickListener(null);
    view7f080140 = null;
  }
}
