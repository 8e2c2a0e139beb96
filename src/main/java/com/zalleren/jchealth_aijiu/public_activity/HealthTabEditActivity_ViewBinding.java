/*
 * Connects HealthTabEditActivity's list and title fields to views in a layout and attaches a
 * debounced click listener on the back view that calls onViewClicked. unbind clears both fields
 * and the listener, and throws if called a second time.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class HealthTabEditActivity_ViewBinding implements Unbinder {
  private HealthTabEditActivity target;

  /**
   * Kept only so unbind can detach the listener from the back view, which has no field in the
   * activity.
   */
  private View view7f0900e4;

  public HealthTabEditActivity_ViewBinding(HealthTabEditActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthTabEditActivity_ViewBinding(final HealthTabEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing, naming the field or method in the
    // message.
    target.health_edit_Recy = Utils.findRequiredViewAsType(source, R.id.health_edit_Recy, "field 'health_edit_Recy'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthTabEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.health_edit_Recy = null;
    target.title = null;

    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
