/*
 * Wires Steps_hostory_Activity's title and steps view from a root view, and sends back-button
 * clicks through a debouncing listener to onViewClicked. unbind clears both fields and the
 * listener, and throws on a second call.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.watch_for_the_elderly_2032.StepsView_2032;

public class Steps_hostory_Activity_ViewBinding implements Unbinder {
  private Steps_hostory_Activity target;

  private View backView;

  public Steps_hostory_Activity_ViewBinding(Steps_hostory_Activity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Steps_hostory_Activity_ViewBinding(final Steps_hostory_Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.stepsView_2032 = Utils.findRequiredViewAsType(source, R.id.stepsView_2032, "field 'stepsView_2032'", StepsView_2032.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Debounced clicks are forwarded with the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Steps_hostory_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws instead of nulling fields twice.
    this.target = null;

    target.title = null;
    target.stepsView_2032 = null;

    // Detaching the listener stops the anonymous class from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
