/*
 * Butter Knife binding for AutoSettingActivity. It looks up the title button and the wheel, and
 * routes clicks on rl_title and save to onViewClicked through debouncing listeners. It keeps those
 * two clickable views in fields so that unbind can detach their listeners and clear the activity's
 * view fields.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zyyoona7.wheel.WheelView;

public class AutoSettingActivity_ViewBinding implements Unbinder {
  private AutoSettingActivity target;

  private View view7f0800b8;

  private View view7f0800dd;

  /**
   * Binds against the window's decor view, so the layout must already be set when this runs.
   */
  public AutoSettingActivity_ViewBinding(AutoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoSettingActivity_ViewBinding(final AutoSettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.heart_PickerScrollView, "field 'wheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoSettingActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.wheelView = null;

    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
