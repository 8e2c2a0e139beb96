/*
 * Connects a ClockAdapter.ViewHolder to the views of one inflated clock row. The constructor looks
 * up seven child views by id inside source and stores each one, cast to its declared type, in the
 * matching holder field. unbind later sets those fields back to null. ButterKnife.bind finds this
 * class through its name, so the class name and the field names must stay matched to
 * ClockAdapter.ViewHolder.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;
import com.zalleren.jchealth_aijiu.views.public_views.FontView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class ClockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClockAdapter.ViewHolder target;

  public ClockAdapter$ViewHolder_ViewBinding(ClockAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view found is not of
    // the given class. The quoted text names the field in that error message.
    target.textClockTime = Utils.findRequiredViewAsType(source, R.id.textView_clockitem_time, "field 'textClockTime'", FontView.class);
    target.textWeek = Utils.findRequiredViewAsType(source, R.id.textView_clockitem_week, "field 'textWeek'", MultiplTextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textView_clockitem_content, "field 'textContent'", AppCompatTextView.class);
    target.colok_tips = Utils.findRequiredViewAsType(source, R.id.colok_tips, "field 'colok_tips'", AppCompatTextView.class);
    target.switchCompatClock = Utils.findRequiredViewAsType(source, R.id.clocklist_switch, "field 'switchCompatClock'", SwitchButton.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", AppCompatImageView.class);
    target.ConstraintLayout_clock_setting = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_clock_setting, "field 'ConstraintLayout_clock_setting'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClockAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.textClockTime = null;
    target.textWeek = null;
    target.textContent = null;
    target.colok_tips = null;
    target.switchCompatClock = null;
    target.img_status = null;
    target.ConstraintLayout_clock_setting = null;
  }
}
