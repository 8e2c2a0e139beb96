/*
 * Links MydataActivity to its layout. The constructor fills twelve view fields (eleven value
 * labels and the title button) and attaches a click listener to twelve more views: back plus
 * eleven data rows. Every listener calls the activity's single onViewClicked. unbind nulls the
 * fields, removes every listener it set and marks the binding as released.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class MydataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; that null is the only record that the
   * binding has been released.
   */
  private MydataActivity target;
  /**
   * Each of these twelve fields keeps one clickable view only so unbind can remove its listener;
   * none is exposed to the activity.
   */
  private View view7f0900e4;
  private View view7f0901f8;
  private View view7f090208;
  private View view7f0901ff;
  private View view7f090203;
  private View view7f09020d;
  private View view7f09020b;
  private View view7f0901fd;
  private View view7f09021d;
  private View view7f090205;
  private View view7f0901fa;
  private View view7f0901f6;

  /**
   * Searches the window's decor view, so it finds the views only once the activity's content view
   * is in place.
   */
  public MydataActivity_ViewBinding(MydataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call below throws, naming the quoted field or method, when an id is absent.
   * The typed lookups also throw when the view has another class, so a layout change fails here at
   * bind time rather than as a null later.
   */
  public MydataActivity_ViewBinding(final MydataActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; only the matching field keeps it.
    View view;
    target.step_value = Utils.findRequiredViewAsType(source, R.id.step_value, "field 'step_value'", TextView.class);
    target.kaluli_value = Utils.findRequiredViewAsType(source, R.id.kaluli_value, "field 'kaluli_value'", TextView.class);
    target.distance_value = Utils.findRequiredViewAsType(source, R.id.distance_value, "field 'distance_value'", TextView.class);
    target.heartrate_value = Utils.findRequiredViewAsType(source, R.id.heartrate_value, "field 'heartrate_value'", TextView.class);
    target.oxy_value = Utils.findRequiredViewAsType(source, R.id.oxy_value, "field 'oxy_value'", TextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", TextView.class);
    target.sleep_value = Utils.findRequiredViewAsType(source, R.id.sleep_value, "field 'sleep_value'", TextView.class);
    target.niaosuan_value = Utils.findRequiredViewAsType(source, R.id.niaosuan_value, "field 'niaosuan_value'", TextView.class);
    target.taixin_value = Utils.findRequiredViewAsType(source, R.id.taixin_value, "field 'taixin_value'", TextView.class);
    target.xietang_value = Utils.findRequiredViewAsType(source, R.id.xietang_value, "field 'xietang_value'", TextView.class);
    target.xiezhi_value = Utils.findRequiredViewAsType(source, R.id.xiezhi_value, "field 'xiezhi_value'", TextView.class);
    // The title must be a Button or a subclass in the layout, or this typed lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    // Back and the eleven data rows all call the same onViewClicked, so any per-view behaviour
    // depends on the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    // A tap that arrives before the previous tap's re-enable has run is ignored, so a quick double
    // tap on any of these views calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The data-row ids are looked up only for their clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.data_heart_Rt, "method 'onViewClicked'");
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_taixin_Rt, "method 'onViewClicked'");
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_oxy_Rt, "method 'onViewClicked'");
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_sleep_Rt, "method 'onViewClicked'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_xietang_Rt, "method 'onViewClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_temp_Rt, "method 'onViewClicked'");
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_niaosuan_Rt, "method 'onViewClicked'");
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_xiezhi_Rt, "method 'onViewClicked'");
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_step_Rt, "method 'onViewClicked'");
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_kaluli_Rt, "method 'onViewClicked'");
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last view wired; unbind must detach the same twelve views, field by field.
    view = Utils.findRequiredView(source, R.id.data_distance_Rt, "method 'onViewClicked'");
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MydataActivity target = this.target;
    // A second call ends here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, and any of its code that runs
    // later must expect null.
    target.step_value = null;
    target.kaluli_value = null;
    target.distance_value = null;
    target.heartrate_value = null;
    target.oxy_value = null;
    target.temp_value = null;
    target.sleep_value = null;
    target.niaosuan_value = null;
    target.taixin_value = null;
    target.xietang_value = null;
    target.xiezhi_value = null;
    target.title = null;

    // The anonymous listeners capture target, so removing them keeps a view that outlives the
    // activity from keeping the activity reachable.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
  }
}
