/*
 * Connects UnitSettingActivity to its layout. The constructor looks up nine views by id and stores
 * them in the activity's fields. It then attaches debounced click listeners to five other views,
 * and every one of them calls onViewClicked. The binding keeps the target and those five views so
 * that unbind can later null the fields and detach the listeners, and unbind may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class UnitSettingActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. A null value afterwards marks the binding as cleared, which is how a
   * second unbind is detected.
   */
  private UnitSettingActivity target;

  /**
   * Holds the back view only so unbind can remove its listener. The next four fields do the same
   * for setting, setting_yingzhirt, sheshi_rt and huashidu_rt.
   */
  private View view7f0900e4;

  private View view7f0905df;

  private View view7f0905e1;

  private View view7f0905f1;

  private View view7f09034f;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup throws.
   */
  public UnitSettingActivity_ViewBinding(UnitSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitSettingActivity_ViewBinding(final UnitSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.Unit_setting = Utils.findRequiredViewAsType(source, R.id.Unit_setting, "field 'Unit_setting'", TextView.class);
    target.yingzhi = Utils.findRequiredViewAsType(source, R.id.yingzhi, "field 'yingzhi'", TextView.class);
    target.gongzhi_img = Utils.findRequiredViewAsType(source, R.id.gongzhi_img, "field 'gongzhi_img'", ImageView.class);
    target.yingzhi_img = Utils.findRequiredViewAsType(source, R.id.yingzhi_img, "field 'yingzhi_img'", ImageView.class);
    target.seshidu = Utils.findRequiredViewAsType(source, R.id.seshidu, "field 'seshidu'", TextView.class);
    target.huashidu = Utils.findRequiredViewAsType(source, R.id.huashidu, "field 'huashidu'", TextView.class);
    target.seshidu_img = Utils.findRequiredViewAsType(source, R.id.seshidu_img, "field 'seshidu_img'", ImageView.class);
    target.huashidu_img = Utils.findRequiredViewAsType(source, R.id.huashidu_img, "field 'huashidu_img'", ImageView.class);
    // None of the five clickable views is stored in the activity. The single onViewClicked handler
    // receives each click, with the clicked view passed as its argument.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    view7f0905df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_yingzhirt, "method 'onViewClicked'");
    view7f0905e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sheshi_rt, "method 'onViewClicked'");
    view7f0905f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huashidu_rt, "method 'onViewClicked'");
    view7f09034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the field before anything else means a second call throws IllegalStateException
    // instead of dereferencing views that are already null.
    UnitSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.Unit_setting = null;
    target.yingzhi = null;
    target.gongzhi_img = null;
    target.yingzhi_img = null;
    target.seshidu = null;
    target.huashidu = null;
    target.seshidu_img = null;
    target.huashidu_img = null;

    // The anonymous listeners reach the activity through the captured target, so they are removed
    // along with the stored views.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0905df.setOnClickListener(null);
    view7f0905df = null;
    view7f0905e1.setOnClickListener(null);
    view7f0905e1 = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
  }
}
