/*
 * Wires the two clickable views of a Center_yuga_Fragment layout to its onViewClicked, and later
 * removes that wiring. The constructor finds each view by id, throwing if it is absent, and gives
 * it a debounced listener that forwards the clicked view. The views are kept in fields so that
 * unbind() can clear their listeners. unbind() works once and throws "Bindings already cleared."
 * on a second call.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Center_yuga_Fragment_ViewBinding implements Unbinder {
  private Center_yuga_Fragment target;

  private View view7f090833;

  private View view7f09082b;

  @UiThread
  public Center_yuga_Fragment_ViewBinding(final Center_yuga_Fragment target, View source) {
    this.target = target;

    View view;
    // Only the method is named in the description, because the fragment declares no field for this
    // view.
    view = Utils.findRequiredView(source, R.id.yugastart_rt, "method 'onViewClicked'");
    view7f090833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yga_center_round_setting, "method 'onViewClicked'");
    view7f09082b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before removing the listeners makes a repeated unbind() fail at the check
    // instead of on the already-nulled view fields.
    target = null;

    view7f090833.setOnClickListener(null);
    view7f090833 = null;
    view7f09082b.setOnClickListener(null);
    view7f09082b = null;
  }
}
