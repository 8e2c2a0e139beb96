/*
 * Fills sixteen view fields and one string-array field of a MianEcgStickActivity from a root view,
 * and sends clicks on eleven views to the activity's single onViewClicked. Because all eleven
 * share that one method, the activity has to tell them apart by the view it receives. Each
 * clickable view is kept in its own field so that unbind can remove exactly the listeners it
 * attached. unbind nulls the view fields and those view references, leaves the string array in
 * place, and may be called only once.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class MianEcgStickActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null doubles as the marker that the
   * bindings were cleared.
   */
  private MianEcgStickActivity target;

  /**
   * Held only so unbind can remove the share view's click listener; the typed reference lives in
   * target.iv_share.
   */
  private View viewIvShare;

  private View viewBack;

  private View viewElectrocardiogramRt;

  private View viewTempRt;

  private View viewSleepStatusRt;

  private View viewDevicesSettingRt;

  private View viewDevicesUpdataRt;

  private View viewDevicesResetRt;

  private View viewEcgppgRt;

  private View viewStepRt;

  private View viewHrRt;

  /**
   * Uses the window decor view as the search root, so call this only after the activity's content
   * view is set.
   */
  public MianEcgStickActivity_ViewBinding(MianEcgStickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MianEcgStickActivity_ViewBinding(final MianEcgStickActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up, stored in its own field, then
    // given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. A layout change that drops or retypes one of these views therefore fails here
    // at bind time, not later.
    target.battery_horizontal = Utils.findRequiredViewAsType(source, R.id.battery_horizontal, "field 'battery_horizontal'", AppCompatImageView.class);
    // iv_share is both a field and a click target, so the view is found once and cast to
    // RelativeLayout for the field. The same object then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", RelativeLayout.class);
    viewIvShare = view;
    // Every listener forwards to the same onViewClicked, passing the view that was clicked; the
    // debouncing base class filters out repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ecg_img = Utils.findRequiredViewAsType(source, R.id.ecg_img, "field 'ecg_img'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.connect_status = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connect_status'", TextView.class);
    target.battry = Utils.findRequiredViewAsType(source, R.id.battry, "field 'battry'", TextView.class);
    target.heart_value_tips_info = Utils.findRequiredViewAsType(source, R.id.heart_value_tips_info, "field 'heart_value_tips_info'", TextView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", TextView.class);
    target.heart_max_value = Utils.findRequiredViewAsType(source, R.id.heart_max_value, "field 'heart_max_value'", TextView.class);
    target.heart_min_value = Utils.findRequiredViewAsType(source, R.id.heart_min_value, "field 'heart_min_value'", TextView.class);
    target.have_new_version_setting = Utils.findRequiredViewAsType(source, R.id.have_new_version_setting, "field 'have_new_version_setting'", TextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", TextView.class);
    target.Steps_value = Utils.findRequiredViewAsType(source, R.id.Steps_value, "field 'Steps_value'", TextView.class);
    target.kilometre_value = Utils.findRequiredViewAsType(source, R.id.kilometre_value, "field 'kilometre_value'", TextView.class);
    target.kilometre_value_tips = Utils.findRequiredViewAsType(source, R.id.kilometre_value_tips, "field 'kilometre_value_tips'", TextView.class);
    target.Kcal_value = Utils.findRequiredViewAsType(source, R.id.Kcal_value, "field 'Kcal_value'", TextView.class);
    // The remaining ten views are click targets only, with no activity field, so no cast is done
    // and only the listener field keeps them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.electrocardiogram_rt, "method 'onViewClicked'");
    viewElectrocardiogramRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_rt, "method 'onViewClicked'");
    viewTempRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_status_rt, "method 'onViewClicked'");
    viewSleepStatusRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_setting_rt, "method 'onViewClicked'");
    viewDevicesSettingRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_updata_rt, "method 'onViewClicked'");
    viewDevicesUpdataRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_reset_rt, "method 'onViewClicked'");
    viewDevicesResetRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecgppg_rt, "method 'onViewClicked'");
    viewEcgppgRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_rt, "method 'onViewClicked'");
    viewStepRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hr_rt, "method 'onViewClicked'");
    viewHrRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Loaded from the root view's context resources at bind time rather than found as a view, and
    // unbind leaves it on the activity.
    target.title_name_four_array = source.getContext().getResources().getStringArray(R.array.title_name_four);
  }

  @Override
  public void unbind() {
    MianEcgStickActivity target = this.target;
    // A second unbind finds the null target and throws, so the owner must call this exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes any later call hit the throw above.
    this.target = null;

    // Nulls the activity's view fields so the activity no longer references views of its torn-down
    // layout; code reading them after unbind gets null.
    target.battery_horizontal = null;
    target.iv_share = null;
    target.ecg_img = null;
    target.title = null;
    target.connect_status = null;
    target.battry = null;
    target.heart_value_tips_info = null;
    target.heart_value = null;
    target.heart_max_value = null;
    target.heart_min_value = null;
    target.have_new_version_setting = null;
    target.temp_value = null;
    target.Steps_value = null;
    target.kilometre_value = null;
    target.kilometre_value_tips = null;
    target.Kcal_value = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer keep it reachable. The field is then nulled as well.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewElectrocardiogramRt.setOnClickListener(null);
    viewElectrocardiogramRt = null;
    viewTempRt.setOnClickListener(null);
    viewTempRt = null;
    viewSleepStatusRt.setOnClickListener(null);
    viewSleepStatusRt = null;
    viewDevicesSettingRt.setOnClickListener(null);
    viewDevicesSettingRt = null;
    viewDevicesUpdataRt.setOnClickListener(null);
    viewDevicesUpdataRt = null;
    viewDevicesResetRt.setOnClickListener(null);
    viewDevicesResetRt = null;
    viewEcgppgRt.setOnClickListener(null);
    viewEcgppgRt = null;
    viewStepRt.setOnClickListener(null);
    viewStepRt = null;
    viewHrRt.setOnClickListener(null);
    viewHrRt = null;
  }
}
