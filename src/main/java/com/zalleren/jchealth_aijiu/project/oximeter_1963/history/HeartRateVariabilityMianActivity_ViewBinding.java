/*
 * Binds HeartRateVariabilityMianActivity's title button and rg_mains radio group to views found
 * under a root view, and forwards clicks on back to onViewClicked through a debouncing listener.
 * unbind clears these links and is allowed only once.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class HeartRateVariabilityMianActivity_ViewBinding implements Unbinder {
  private HeartRateVariabilityMianActivity target;

  private View backView;

  @UiThread
  public HeartRateVariabilityMianActivity_ViewBinding(HeartRateVariabilityMianActivity target) {
    // Searches for every id under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateVariabilityMianActivity_ViewBinding(final HeartRateVariabilityMianActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // broken layout fails here at bind time rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateVariabilityMianActivity target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rg_mains = null;

    // Clearing the listener prevents clicks on back from calling into an activity that is no
    // longer bound.
    backView.setOnClickListener(null);
    backView = null;
  }
}
