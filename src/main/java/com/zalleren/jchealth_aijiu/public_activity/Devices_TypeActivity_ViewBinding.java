/*
 * Connects Devices_TypeActivity's annotated fields and its click handler to views found under a
 * root view, and disconnects them again. The one-argument constructor uses the window's decor view
 * as that root. unbind clears the fields and the back button's listener, and it may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Devices_TypeActivity_ViewBinding implements Unbinder {
  private Devices_TypeActivity target;

  private View view7f0800ab;

  public Devices_TypeActivity_ViewBinding(Devices_TypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Devices_TypeActivity_ViewBinding(final Devices_TypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, and names
    // the field in its message.
    target.health_edit_Recy = Utils.findRequiredViewAsType(source, R.id.health_edit_Recy, "field 'health_edit_Recy'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The back view is kept so that unbind can remove its listener later.
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Devices_TypeActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.health_edit_Recy = null;
    target.title = null;

    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
