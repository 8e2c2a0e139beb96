/*
 * Connects the settings screen's layout to SettingActivity through ButterKnife. The constructor
 * looks up five views by id and stores them in the activity's fields. It also sends clicks on the
 * phone row, the back view and the setting view to the activity's single onViewClicked method,
 * which tells them apart by the view passed in. unbind reverses both steps and may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Only the three clickable views are kept, so that unbind can detach their listeners later.
   */
  private View viewPhonert;
  private View viewBack;
  private View viewSetting;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.msgsetting_switch = Utils.findRequiredViewAsType(source, R.id.msgsetting_switch, "field 'msgsetting_switch'", SwitchButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.sex_value = Utils.findRequiredViewAsType(source, R.id.sex_value, "field 'sex_value'", TextView.class);
    // The phone row is both a field and a click target, so it is looked up once and then cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.phonert, "field 'phonert' and method 'onViewClicked'");
    target.phonert = Utils.castView(view, R.id.phonert, "field 'phonert'", RelativeLayout.class);
    viewPhonert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone_value = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'phone_value'", TextView.class);
    // The back view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgsetting_switch = null;
    target.title = null;
    target.sex_value = null;
    target.phonert = null;
    target.phone_value = null;

    // Clearing the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive it.
    viewPhonert.setOnClickListener(null);
    viewPhonert = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
