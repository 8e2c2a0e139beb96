/*
 * Wires the voice announcement screen's switch field and its back button to views in a layout
 * tree, and reverses that on unbind. Only the back view gets a click listener, which forwards to
 * onViewClicked, so it is the only view kept for later detaching. unbind may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class VoiceAnnouncementsSettingActivity_ViewBinding implements Unbinder {
  private VoiceAnnouncementsSettingActivity target;

  private View backView;

  public VoiceAnnouncementsSettingActivity_ViewBinding(VoiceAnnouncementsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceAnnouncementsSettingActivity_ViewBinding(VoiceAnnouncementsSettingActivity target,
      View source) {
    this.target = target;

    target.voice_switch = Utils.findRequiredViewAsType(source, R.id.voice_switch, "field 'voice_switch'", SwitchButton.class);
    View view;
    // The back view has no field of its own; it is looked up only to install the click handler,
    // and a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceAnnouncementsSettingActivity target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voice_switch = null;

    // Detaching the listener ends the back view's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
