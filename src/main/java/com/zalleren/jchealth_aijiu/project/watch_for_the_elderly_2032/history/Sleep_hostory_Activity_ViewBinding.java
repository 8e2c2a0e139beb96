/*
 * Wires Sleep_hostory_Activity's title, two ticker views and circle picker from a root view, and
 * routes back-button clicks to onViewClicked. unbind nulls those fields, detaches the click
 * listener, and throws if it is called a second time.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.TickerView;
import com.zalleren.jchealth_aijiu.views.watch_for_the_elderly_2032.CirclePicker;

public class Sleep_hostory_Activity_ViewBinding implements Unbinder {
  private Sleep_hostory_Activity target;

  private View backView;

  public Sleep_hostory_Activity_ViewBinding(Sleep_hostory_Activity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Sleep_hostory_Activity_ViewBinding(final Sleep_hostory_Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.start_sleep_value = Utils.findRequiredViewAsType(source, R.id.start_sleep_value, "field 'start_sleep_value'", TickerView.class);
    target.out_sleep_value = Utils.findRequiredViewAsType(source, R.id.out_sleep_value, "field 'out_sleep_value'", TickerView.class);
    target.circlePicker = Utils.findRequiredViewAsType(source, R.id.circlePicker, "field 'circlePicker'", CirclePicker.class);
    // The description string names the bound method in the exception raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one. The activity's
    // own fast-click check is applied on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Sleep_hostory_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any repeat unbind hit the check above.
    this.target = null;

    target.title = null;
    target.start_sleep_value = null;
    target.out_sleep_value = null;
    target.circlePicker = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
