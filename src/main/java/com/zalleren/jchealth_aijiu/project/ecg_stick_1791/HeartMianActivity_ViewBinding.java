/*
 * Binds a HeartMianActivity's title button and radio group from a root view, and sends clicks on
 * the back view to the activity's onViewClicked, which receives the clicked view. The binding
 * keeps the activity and the back view until unbind. unbind nulls the fields and removes the
 * listener, and a second call throws.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class HeartMianActivity_ViewBinding implements Unbinder {
  private HeartMianActivity target;

  private View viewBack;

  /**
   * Searches the activity's whole window decor view, so the layout must already be set on the
   * window or the required lookups fail.
   */
  public HeartMianActivity_ViewBinding(HeartMianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartMianActivity_ViewBinding(final HeartMianActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HeartMianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rg_mains = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
