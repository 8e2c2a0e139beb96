/*
 * Connects Steps_and_Sleep_SettingActivity to its layout. The constructor stores the three wheels,
 * the mode radio group and the sleep-time container in the activity's fields, and routes clicks on
 * back and iv_share to the activity's onViewClicked. unbind may run only once; it nulls those
 * fields and removes both listeners, after which the activity must not touch the widgets.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zyyoona7.wheel.WheelView;

public class Steps_and_Sleep_SettingActivity_ViewBinding implements Unbinder {
  private Steps_and_Sleep_SettingActivity target;

  private View backView;

  private View ivShareView;

  public Steps_and_Sleep_SettingActivity_ViewBinding(Steps_and_Sleep_SettingActivity target) {
    // Searches from the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Steps_and_Sleep_SettingActivity_ViewBinding(final Steps_and_Sleep_SettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when its id is missing, and casts to the given
    // class, so the layout's widget types and the field types must agree.
    target.steps_WheelView = Utils.findRequiredViewAsType(source, R.id.steps_WheelView, "field 'steps_WheelView'", WheelView.class);
    target.hour_WheelView = Utils.findRequiredViewAsType(source, R.id.hour_WheelView, "field 'hour_WheelView'", WheelView.class);
    target.minte_WheelView = Utils.findRequiredViewAsType(source, R.id.minte_WheelView, "field 'minte_WheelView'", WheelView.class);
    target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
    target.date_rt = Utils.findRequiredViewAsType(source, R.id.date_rt, "field 'date_rt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Steps_and_Sleep_SettingActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.steps_WheelView = null;
    target.hour_WheelView = null;
    target.minte_WheelView = null;
    target.rg_mains = null;
    target.date_rt = null;

    // Clearing the listeners releases the activity reference they captured.
    backView.setOnClickListener(null);
    backView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
