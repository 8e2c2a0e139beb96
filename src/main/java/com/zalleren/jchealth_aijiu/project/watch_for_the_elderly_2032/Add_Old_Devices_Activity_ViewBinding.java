/*
 * Connects Add_Old_Devices_Activity to its views. title and back are found in the view tree and
 * stored in its fields. Taps on back and start_add both call onViewClicked through ButterKnife
 * debouncing listeners. unbind undoes all of this once.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Add_Old_Devices_Activity_ViewBinding implements Unbinder {
  private Add_Old_Devices_Activity target;

  private View view7f0900e4;

  private View view7f0906dc;

  public Add_Old_Devices_Activity_ViewBinding(Add_Old_Devices_Activity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Add_Old_Devices_Activity_ViewBinding(final Add_Old_Devices_Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // start_add gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.start_add, "method 'onViewClicked'");
    view7f0906dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Add_Old_Devices_Activity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;

    // Removing the listeners keeps taps from reaching a released activity.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
  }
}
