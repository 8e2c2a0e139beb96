/*
 * Connects SettingActivity to its layout. The constructor looks up sixteen widgets by id and
 * stores them in the activity's fields. It then attaches a click listener to nine other views, and
 * each listener forwards to the activity's single onViewClicked, which has to tell those views
 * apart by id. The nine views are kept here only so unbind can detach their listeners. unbind
 * reverses the binding and may run only once; after it, the activity's widget fields are null.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets this to null, and that is how a second
   * unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each View field below holds one clickable view only so unbind can clear its listener. The
   * activity never sees these fields.
   */
  private View rlTitleView;

  private View personalizedDialRtView;

  private View socialRemindersRtView;

  private View controlPhotographingRtView;

  private View devicesUpdataRtView;

  private View devicesResetRtView;

  private View danweiImgRtView;

  private View devicesDeleteView;

  private View deleteAllView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source. It also casts to the given class, so a widget of a different type under this id
    // fails here rather than at first use.
    target.have_updata = Utils.findRequiredViewAsType(source, R.id.have_updata, "field 'have_updata'", AppCompatTextView.class);
    target.RadioGroup_brightness = Utils.findRequiredViewAsType(source, R.id.RadioGroup_brightness, "field 'RadioGroup_brightness'", RadioGroup.class);
    target.RadioGroup_hour = Utils.findRequiredViewAsType(source, R.id.RadioGroup_hour, "field 'RadioGroup_hour'", RadioGroup.class);
    target.find_phone_switch = Utils.findRequiredViewAsType(source, R.id.find_phone_switch, "field 'find_phone_switch'", SwitchButton.class);
    target.bleunconted_switch = Utils.findRequiredViewAsType(source, R.id.bleunconted_switch, "field 'bleunconted_switch'", SwitchButton.class);
    target.weather_reminder_switch = Utils.findRequiredViewAsType(source, R.id.weather_reminder_switch, "field 'weather_reminder_switch'", SwitchButton.class);
    target.light_the_screen_switch = Utils.findRequiredViewAsType(source, R.id.light_the_screen_switch, "field 'light_the_screen_switch'", SwitchButton.class);
    target.social_distance_switch = Utils.findRequiredViewAsType(source, R.id.social_distance_switch, "field 'social_distance_switch'", SwitchButton.class);
    target.RadioButton_brightness = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness, "field 'RadioButton_brightness'", RadioButton.class);
    target.RadioButton_brightness0 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness0, "field 'RadioButton_brightness0'", RadioButton.class);
    target.RadioButton_brightness1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness1, "field 'RadioButton_brightness1'", RadioButton.class);
    target.RadioButton_brightness2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness2, "field 'RadioButton_brightness2'", RadioButton.class);
    target.RadioButton_brightness3 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness3, "field 'RadioButton_brightness3'", RadioButton.class);
    target.RadioButton_brightness4 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness4, "field 'RadioButton_brightness4'", RadioButton.class);
    target.RadioButton_12 = Utils.findRequiredViewAsType(source, R.id.RadioButton_12, "field 'RadioButton_12'", RadioButton.class);
    target.RadioButton_24 = Utils.findRequiredViewAsType(source, R.id.RadioButton_24, "field 'RadioButton_24'", RadioButton.class);
    // findRequiredView returns a plain View. The quoted text appears only in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    rlTitleView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one. That state is shared by all such listeners, so a
    // near-simultaneous tap on a second view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine handlers pass the clicked view, so onViewClicked must distinguish them by
        // getId(). A new clickable view needs both a field here and handling there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalized_dial_rt, "method 'onViewClicked'");
    personalizedDialRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.social_reminders_rt, "method 'onViewClicked'");
    socialRemindersRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_photographing_rt, "method 'onViewClicked'");
    controlPhotographingRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_updata_rt, "method 'onViewClicked'");
    devicesUpdataRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_reset_rt, "method 'onViewClicked'");
    devicesResetRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danwei_img_rt, "method 'onViewClicked'");
    danweiImgRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devices_delete, "method 'onViewClicked'");
    devicesDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'onViewClicked'");
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears this.target first, so any later unbind throws
    // instead of nulling the fields twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's widget fields are null, so any activity code still running that
    // touches them throws NullPointerException.
    target.have_updata = null;
    target.RadioGroup_brightness = null;
    target.RadioGroup_hour = null;
    target.find_phone_switch = null;
    target.bleunconted_switch = null;
    target.weather_reminder_switch = null;
    target.light_the_screen_switch = null;
    target.social_distance_switch = null;
    target.RadioButton_brightness = null;
    target.RadioButton_brightness0 = null;
    target.RadioButton_brightness1 = null;
    target.RadioButton_brightness2 = null;
    target.RadioButton_brightness3 = null;
    target.RadioButton_brightness4 = null;
    target.RadioButton_12 = null;
    target.RadioButton_24 = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // these views can no longer route clicks into it.
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    personalizedDialRtView.setOnClickListener(null);
    personalizedDialRtView = null;
    socialRemindersRtView.setOnClickListener(null);
    socialRemindersRtView = null;
    controlPhotographingRtView.setOnClickListener(null);
    controlPhotographingRtView = null;
    devicesUpdataRtView.setOnClickListener(null);
    devicesUpdataRtView = null;
    devicesResetRtView.setOnClickListener(null);
    devicesResetRtView = null;
    danweiImgRtView.setOnClickListener(null);
    danweiImgRtView = null;
    devicesDeleteView.setOnClickListener(null);
    devicesDeleteView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
  }
}
