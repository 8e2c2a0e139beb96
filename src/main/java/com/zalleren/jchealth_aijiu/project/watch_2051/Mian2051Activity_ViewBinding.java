/*
 * Wires Mian2051Activity to its layout: 44 of the activity's fields get views looked up by id, and
 * 17 clickable views get listeners. All 17 listeners forward to the single onViewClicked, which
 * has to tell them apart by view id. The constructor must run after the content view exists,
 * because every lookup starts from the window's decor view. unbind clears the same fields and
 * listeners and can run only once. iv_share is the only view that is both stored in an activity
 * field and given a listener.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.watch_2051.Circle2051PercentView;

public class Mian2051Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private Mian2051Activity target;

  /**
   * This field and each View field below keep a clickable view only so that unbind can remove its
   * listener; nothing else in this class reads them.
   */
  private View ivShareView;

  private View backView;

  private View sportHistoryView;

  private View bloodOxygenHistoryView;

  private View tempHistoryView;

  private View heartrateHistoryView;

  private View bloodPressureHistoryView;

  private View bianyiHistoryView;

  private View jsyaliHistoryView;

  private View sleepStatusRtView;

  private View MeasurementSetupRtView;

  private View tagetRtView;

  private View clockRtView;

  private View weatherRtView;

  private View devicesSettingRtView;

  private View startEcgMatchingView;

  private View ecgHistoryView;

  /**
   * Convenience constructor that takes the decor view as the lookup root; if it is called before
   * the content view is set, the required lookups do not find their views and throw.
   */
  public Mian2051Activity_ViewBinding(Mian2051Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it, and each listener keeps
   * calling this activity until unbind removes it.
   */
  public Mian2051Activity_ViewBinding(final Mian2051Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; if the layout lacks the id, or the view there
    // is not of the given class, ButterKnife throws an IllegalStateException that names the quoted
    // field.
    target.circle2051PercentView = Utils.findRequiredViewAsType(source, R.id.circle2051PercentView, "field 'circle2051PercentView'", Circle2051PercentView.class);
    // title is bound as a Button, so the view at R.id.title must be a Button or a subclass of it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.ecg_img = Utils.findRequiredViewAsType(source, R.id.ecg_img, "field 'ecg_img'", AppCompatImageView.class);
    target.weather_img = Utils.findRequiredViewAsType(source, R.id.weather_img, "field 'weather_img'", AppCompatImageView.class);
    // The weather, battery and connection views bound here are plain fields with no click handling
    // in this class.
    target.wether_status = Utils.findRequiredViewAsType(source, R.id.wether_status, "field 'wether_status'", MultiplTextView.class);
    target.battery_horizontal = Utils.findRequiredViewAsType(source, R.id.battery_horizontal, "field 'battery_horizontal'", AppCompatImageView.class);
    target.connect_status = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connect_status'", AppCompatTextView.class);
    target.battry = Utils.findRequiredViewAsType(source, R.id.battry, "field 'battry'", AppCompatTextView.class);
    // iv_share is first found without a type, so the same view can be cast into the field and also
    // given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    // castView throws if the view at iv_share is not a RelativeLayout, so changing that layout
    // element's type breaks binding.
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", RelativeLayout.class);
    ivShareView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // delivered, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reading fields below follow one pattern per measurement: a current value, min and max
    // values, and for some readings tip texts, all of type MultiplTextView; names such as
    // min_jsyali_valiue and distabce_value must match the activity's fields exactly as spelled.
    target.blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.blood_oxygen_value, "field 'blood_oxygen_value'", MultiplTextView.class);
    target.low_side = Utils.findRequiredViewAsType(source, R.id.low_side, "field 'low_side'", MultiplTextView.class);
    target.low_blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.low_blood_oxygen_value, "field 'low_blood_oxygen_value'", MultiplTextView.class);
    target.low_blood_oxygen_tips = Utils.findRequiredViewAsType(source, R.id.low_blood_oxygen_tips, "field 'low_blood_oxygen_tips'", MultiplTextView.class);
    target.max_blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.max_blood_oxygen_value, "field 'max_blood_oxygen_value'", MultiplTextView.class);
    target.max_blood_oxygen_tips = Utils.findRequiredViewAsType(source, R.id.max_blood_oxygen_tips, "field 'max_blood_oxygen_tips'", MultiplTextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", MultiplTextView.class);
    target.min_temp_value = Utils.findRequiredViewAsType(source, R.id.min_temp_value, "field 'min_temp_value'", MultiplTextView.class);
    target.max_temp_value = Utils.findRequiredViewAsType(source, R.id.max_temp_value, "field 'max_temp_value'", MultiplTextView.class);
    target.temp_value_tips = Utils.findRequiredViewAsType(source, R.id.temp_value_tips, "field 'temp_value_tips'", MultiplTextView.class);
    target.min_temp_value_tips = Utils.findRequiredViewAsType(source, R.id.min_temp_value_tips, "field 'min_temp_value_tips'", MultiplTextView.class);
    target.max_temp_value_tips = Utils.findRequiredViewAsType(source, R.id.max_temp_value_tips, "field 'max_temp_value_tips'", MultiplTextView.class);
    target.heartrate_value = Utils.findRequiredViewAsType(source, R.id.heartrate_value, "field 'heartrate_value'", MultiplTextView.class);
    target.min_heartrate_value = Utils.findRequiredViewAsType(source, R.id.min_heartrate_value, "field 'min_heartrate_value'", MultiplTextView.class);
    target.max_heartrate_value = Utils.findRequiredViewAsType(source, R.id.max_heartrate_value, "field 'max_heartrate_value'", MultiplTextView.class);
    target.blood_pressure_value = Utils.findRequiredViewAsType(source, R.id.blood_pressure_value, "field 'blood_pressure_value'", MultiplTextView.class);
    target.min_blood_pressure_value = Utils.findRequiredViewAsType(source, R.id.min_blood_pressure_value, "field 'min_blood_pressure_value'", MultiplTextView.class);
    target.max_blood_pressure_value = Utils.findRequiredViewAsType(source, R.id.max_blood_pressure_value, "field 'max_blood_pressure_value'", MultiplTextView.class);
    target.bianyi_value = Utils.findRequiredViewAsType(source, R.id.bianyi_value, "field 'bianyi_value'", MultiplTextView.class);
    target.min_bianyi_value = Utils.findRequiredViewAsType(source, R.id.min_bianyi_value, "field 'min_bianyi_value'", MultiplTextView.class);
    target.max_bianyi_value = Utils.findRequiredViewAsType(source, R.id.max_bianyi_value, "field 'max_bianyi_value'", MultiplTextView.class);
    target.bianyi_tips1 = Utils.findRequiredViewAsType(source, R.id.bianyi_tips1, "field 'bianyi_tips1'", MultiplTextView.class);
    target.bianyi_tips2 = Utils.findRequiredViewAsType(source, R.id.bianyi_tips2, "field 'bianyi_tips2'", MultiplTextView.class);
    target.bianyi_tips3 = Utils.findRequiredViewAsType(source, R.id.bianyi_tips3, "field 'bianyi_tips3'", MultiplTextView.class);
    target.jsyali_value = Utils.findRequiredViewAsType(source, R.id.jsyali_value, "field 'jsyali_value'", MultiplTextView.class);
    target.min_jsyali_valiue = Utils.findRequiredViewAsType(source, R.id.min_jsyali_valiue, "field 'min_jsyali_valiue'", MultiplTextView.class);
    target.max_jsyali_value = Utils.findRequiredViewAsType(source, R.id.max_jsyali_value, "field 'max_jsyali_value'", MultiplTextView.class);
    target.jsyali_tips1 = Utils.findRequiredViewAsType(source, R.id.jsyali_tips1, "field 'jsyali_tips1'", MultiplTextView.class);
    target.jsyali_tips2 = Utils.findRequiredViewAsType(source, R.id.jsyali_tips2, "field 'jsyali_tips2'", MultiplTextView.class);
    target.jsyali_tips3 = Utils.findRequiredViewAsType(source, R.id.jsyali_tips3, "field 'jsyali_tips3'", MultiplTextView.class);
    target.step_value = Utils.findRequiredViewAsType(source, R.id.step_value, "field 'step_value'", MultiplTextView.class);
    target.distabce_value = Utils.findRequiredViewAsType(source, R.id.distabce_value, "field 'distabce_value'", MultiplTextView.class);
    target.distabce_tips = Utils.findRequiredViewAsType(source, R.id.distabce_tips, "field 'distabce_tips'", MultiplTextView.class);
    target.kaluli_value = Utils.findRequiredViewAsType(source, R.id.kaluli_value, "field 'kaluli_value'", MultiplTextView.class);
    // sleep_time is the only reading bound as a plain TextView, so its layout view must be a
    // TextView or a subclass of it.
    target.sleep_time = Utils.findRequiredViewAsType(source, R.id.sleep_time, "field 'sleep_time'", TextView.class);
    // From here on the views are only clickable: they are not kept in activity fields, only in
    // this binding, and every one forwards to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each block follows the same pattern: the required lookup throws if the id is missing, the
    // view is kept for unbind, and the click goes to the activity.
    view = Utils.findRequiredView(source, R.id.sport_history, "method 'onViewClicked'");
    sportHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is blood_oxygen__history, with a double underscore, and the activity's switch must
    // use that same constant.
    view = Utils.findRequiredView(source, R.id.blood_oxygen__history, "method 'onViewClicked'");
    bloodOxygenHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_history, "method 'onViewClicked'");
    tempHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartrate_history, "method 'onViewClicked'");
    heartrateHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_pressure_history, "method 'onViewClicked'");
    bloodPressureHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bianyi_history, "method 'onViewClicked'");
    bianyiHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jsyali_history, "method 'onViewClicked'");
    jsyaliHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sleep, measurement setup, target, clock, weather and device setting rows are clickable
    // areas; the text and image fields bound earlier are separate views with no listener.
    view = Utils.findRequiredView(source, R.id.sleep_status_rt, "method 'onViewClicked'");
    sleepStatusRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field MeasurementSetupRtView keeps the capital letter of its id Measurement_setup_rt.
    view = Utils.findRequiredView(source, R.id.Measurement_setup_rt, "method 'onViewClicked'");
    MeasurementSetupRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taget_rt, "method 'onViewClicked'");
    tagetRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_rt, "method 'onViewClicked'");
    clockRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_rt, "method 'onViewClicked'");
    weatherRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_setting_rt, "method 'onViewClicked'");
    devicesSettingRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // start_ecg_matching and ecg_history are two separate clickables, and like the rest both
    // forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.start_ecg_matching, "method 'onViewClicked'");
    startEcgMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_history, "method 'onViewClicked'");
    ecgHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Resets every activity field that the constructor set, then detaches all 17 listeners so the
   * views no longer hold this binding or the activity.
   */
  @Override
  public void unbind() {
    Mian2051Activity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are reset, which marks the binding as cleared.
    this.target = null;

    target.circle2051PercentView = null;
    target.title = null;
    target.ecg_img = null;
    target.weather_img = null;
    target.wether_status = null;
    target.battery_horizontal = null;
    target.connect_status = null;
    target.battry = null;
    target.iv_share = null;
    target.blood_oxygen_value = null;
    target.low_side = null;
    target.low_blood_oxygen_value = null;
    target.low_blood_oxygen_tips = null;
    target.max_blood_oxygen_value = null;
    target.max_blood_oxygen_tips = null;
    target.temp_value = null;
    target.min_temp_value = null;
    target.max_temp_value = null;
    target.temp_value_tips = null;
    target.min_temp_value_tips = null;
    target.max_temp_value_tips = null;
    target.heartrate_value = null;
    target.min_heartrate_value = null;
    target.max_heartrate_value = null;
    target.blood_pressure_value = null;
    target.min_blood_pressure_value = null;
    target.max_blood_pressure_value = null;
    target.bianyi_value = null;
    target.min_bianyi_value = null;
    target.max_bianyi_value = null;
    target.bianyi_tips1 = null;
    target.bianyi_tips2 = null;
    target.bianyi_tips3 = null;
    target.jsyali_value = null;
    target.min_jsyali_valiue = null;
    target.max_jsyali_value = null;
    target.jsyali_tips1 = null;
    target.jsyali_tips2 = null;
    target.jsyali_tips3 = null;
    target.step_value = null;
    target.distabce_value = null;
    target.distabce_tips = null;
    target.kaluli_value = null;
    target.sleep_time = null;

    // Each listener is removed through the view kept at bind time; the constructor either sets all
    // 17 of these or throws, so none of them is null while target is still set.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    backView.setOnClickListener(null);
    backView = null;
    sportHistoryView.setOnClickListener(null);
    sportHistoryView = null;
    bloodOxygenHistoryView.setOnClickListener(null);
    bloodOxygenHistoryView = null;
    tempHistoryView.setOnClickListener(null);
    tempHistoryView = null;
    heartrateHistoryView.setOnClickListener(null);
    heartrateHistoryView = null;
    bloodPressureHistoryView.setOnClickListener(null);
    bloodPressureHistoryView = null;
    bianyiHistoryView.setOnClickListener(null);
    bianyiHistoryView = null;
    jsyaliHistoryView.setOnClickListener(null);
    jsyaliHistoryView = null;
    sleepStatusRtView.setOnClickListener(null);
    sleepStatusRtView = null;
    MeasurementSetupRtView.setOnClickListener(null);
    MeasurementSetupRtView = null;
    tagetRtView.setOnClickListener(null);
    tagetRtView = null;
    clockRtView.setOnClickListener(null);
    clockRtView = null;
    weatherRtView.setOnClickListener(null);
    weatherRtView = null;
    devicesSettingRtView.setOnClickListener(null);
    devicesSettingRtView = null;
    startEcgMatchingView.setOnClickListener(null);
    startEcgMatchingView = null;
    ecgHistoryView.setOnClickListener(null);
    ecgHistoryView = null;
  }
}
