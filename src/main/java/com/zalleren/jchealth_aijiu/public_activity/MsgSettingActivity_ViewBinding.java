/*
 * Binds MsgSettingActivity's switch and title into its fields and gives back a debouncing listener
 * that forwards to onViewClicked; unbind clears them and throws if called twice.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class MsgSettingActivity_ViewBinding implements Unbinder {
  private MsgSettingActivity target;

  private View backView;

  public MsgSettingActivity_ViewBinding(MsgSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgSettingActivity_ViewBinding(final MsgSettingActivity target, View source) {
    this.target = target;

    // The lookup throws unless a SwitchButton is found at this ID; the activity's own toggle
    // listener is attached later in init, not here.
    target.msgsetting_switch = Utils.findRequiredViewAsType(source, R.id.msgsetting_switch, "field 'msgsetting_switch'", SwitchButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgsetting_switch = null;
    target.title = null;

    // Removing the listener drops its hold on the activity, which it captures to call
    // onViewClicked.
    backView.setOnClickListener(null);
    backView = null;
  }
}
