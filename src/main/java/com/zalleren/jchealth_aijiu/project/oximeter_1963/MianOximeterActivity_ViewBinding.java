/*
 * Connects an activity's layout to its fields and click handling. The constructor looks up each
 * required view under a root view, checks its type and stores it on a field of the activity. It
 * also attaches a debouncing click listener to fifteen views, and every one of those listeners
 * forwards to the activity's onViewClicked. unbind undoes this by clearing the activity's fields
 * and detaching each listener. It may run only once per instance; a second call throws.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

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

/**
 * Holds the bound activity plus one reference per clickable view, so unbind can later detach
 * exactly the listeners that the constructor attached.
 */
public class MianOximeterActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is set in the constructor and set to null by unbind,
   * which refuses to run when it is already null.
   */
  private MianOximeterActivity target;

  /**
   * These fifteen View fields are kept only so that unbind can reach the clickable views again.
   * Views bound purely as data fields need no entry here, because unbind clears them through the
   * activity.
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

  private View sleepStatusView;

  private View measurementSetupView;

  private View targetView;

  private View clockView;

  private View weatherView;

  private View devicesSettingView;

  /**
   * Uses the activity window's decor view as the lookup root. The activity's content view must
   * therefore already be set, or the first required lookup fails and the constructor throws.
   */
  public MianOximeterActivity_ViewBinding(MianOximeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is a final parameter because the anonymous click listeners below capture it. Each
   * listener therefore keeps a reference to the activity until unbind removes it.
   */
  public MianOximeterActivity_ViewBinding(final MianOximeterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class. The quoted field name only appears in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.ecg_img = Utils.findRequiredViewAsType(source, R.id.ecg_img, "field 'ecg_img'", AppCompatImageView.class);
    target.weather_img = Utils.findRequiredViewAsType(source, R.id.weather_img, "field 'weather_img'", AppCompatImageView.class);
    target.wether_status = Utils.findRequiredViewAsType(source, R.id.wether_status, "field 'wether_status'", MultiplTextView.class);
    target.battery_horizontal = Utils.findRequiredViewAsType(source, R.id.battery_horizontal, "field 'battery_horizontal'", AppCompatImageView.class);
    target.connect_status = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connect_status'", AppCompatTextView.class);
    target.battry = Utils.findRequiredViewAsType(source, R.id.battry, "field 'battry'", AppCompatTextView.class);
    // iv_share is both a field and a click target, so it is found once untyped and then cast. The
    // same View object then serves both the activity field and the listener.
    View view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", RelativeLayout.class);
    ivShareView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. A fast double tap on any of these views therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls this one activity method and passes the clicked view. The activity
        // has to tell the fifteen sources apart by the view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // The cast to MultiplTextView is checked at lookup time. If the layout declares a different
    // widget under this id, binding fails here rather than when the field is first used.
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
    // Unlike its neighbours, this field is cast to a plain TextView, so the layout element only
    // needs to be a TextView or a subclass of it.
    target.sleep_time = Utils.findRequiredViewAsType(source, R.id.sleep_time, "field 'sleep_time'", TextView.class);
    // From here on, each view is bound only for its click. None is stored on the activity, and the
    // local variable view is reused for each lookup. The description string names the method, not
    // a field, so a lookup failure is reported against onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The reference is stored before the listener is attached. Either way, unbind relies on this
    // field being non-null, so the assignment must stay for every clickable view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_history, "method 'onViewClicked'");
    sportHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is used exactly as it appears in the resources, double underscore included. Renaming
    // it in the layout without changing it here makes this lookup throw.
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
    view = Utils.findRequiredView(source, R.id.sleep_status_rt, "method 'onViewClicked'");
    sleepStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id keeps its capital letter as declared in the resources, because resource lookups match
    // case-sensitively.
    view = Utils.findRequiredView(source, R.id.Measurement_setup_rt, "method 'onViewClicked'");
    measurementSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // targetView holds the taget_rt view. It is separate from the target field, which holds the
    // activity.
    view = Utils.findRequiredView(source, R.id.taget_rt, "method 'onViewClicked'");
    targetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_rt, "method 'onViewClicked'");
    clockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_rt, "method 'onViewClicked'");
    weatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the fifteen click bindings. Any new clickable view needs three matching
    // changes: a field, a block like this one, and a detach in unbind.
    view = Utils.findRequiredView(source, R.id.devices_setting_rt, "method 'onViewClicked'");
    devicesSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied into a local and then nulled before the activity is touched. A second
    // call therefore finds null and throws, instead of clearing fields twice.
    MianOximeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each activity field to null means later access to these views yields null rather
    // than a stale view. It also stops the activity from holding the view tree through these
    // fields.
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

    // Removing each listener releases the anonymous instance, which captured the activity, so the
    // views stop referring to it. This assumes that every clickable view field is still non-null,
    // which holds because the constructor either set all fifteen or threw.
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
    sleepStatusView.setOnClickListener(null);
    sleepStatusView = null;
    measurementSetupView.setOnClickListener(null);
    measurementSetupView = null;
    targetView.setOnClickListener(null);
    targetView = null;
    clockView.setOnClickListener(null);
    clockView = null;
    weatherView.setOnClickListener(null);
    weatherView = null;
    // After this, both the activity and this object hold no references to the bound views, and the
    // binding cannot be reused.
    devicesSettingView.setOnClickListener(null);
    devicesSettingView = null;
  }
}
