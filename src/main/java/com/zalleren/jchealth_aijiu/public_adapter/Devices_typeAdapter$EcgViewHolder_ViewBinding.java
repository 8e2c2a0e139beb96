/*
 * Wires an EcgViewHolder of Devices_typeAdapter to its item layout. The constructor finds the
 * title TextView and the RelativeLayout by ID and loads the device_class string array from the
 * view's resources, and unbind later drops the view references.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Devices_typeAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  private Devices_typeAdapter.EcgViewHolder target;

  public Devices_typeAdapter$EcgViewHolder_ViewBinding(Devices_typeAdapter.EcgViewHolder target,
      View source) {
    this.target = target;

    target.devices_title = Utils.findRequiredViewAsType(source, R.id.devices_title, "field 'devices_title'", TextView.class);
    target.devices_mian = Utils.findRequiredViewAsType(source, R.id.devices_mian, "field 'devices_mian'", RelativeLayout.class);
    Context context = source.getContext();
    target.device_class = context.getResources().getStringArray(R.array.device_class);
  }

  @Override
  public void unbind() {
    Devices_typeAdapter.EcgViewHolder target = this.target;
    // Because target is cleared first, a second call to unbind reaches this check with null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devices_title = null;
    target.devices_mian = null;
  }
}
