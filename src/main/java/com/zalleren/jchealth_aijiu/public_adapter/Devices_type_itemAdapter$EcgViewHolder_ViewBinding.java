/*
 * Wires an EcgViewHolder of Devices_type_itemAdapter to its row layout. The constructor finds the
 * image and the two text views by ID, and unbind nulls those three fields and the stored target.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Devices_type_itemAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  private Devices_type_itemAdapter.EcgViewHolder target;

  public Devices_type_itemAdapter$EcgViewHolder_ViewBinding(Devices_type_itemAdapter.EcgViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not of the
    // given class, so a layout mismatch shows up as soon as the holder is created.
    target.devices_type_img = Utils.findRequiredViewAsType(source, R.id.devices_type_img, "field 'devices_type_img'", ImageView.class);
    target.devices_type_name = Utils.findRequiredViewAsType(source, R.id.devices_type_name, "field 'devices_type_name'", TextView.class);
    target.devices_type_info = Utils.findRequiredViewAsType(source, R.id.devices_type_info, "field 'devices_type_info'", TextView.class);
  }

  @Override
  public void unbind() {
    Devices_type_itemAdapter.EcgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devices_type_img = null;
    target.devices_type_name = null;
    target.devices_type_info = null;
  }
}
