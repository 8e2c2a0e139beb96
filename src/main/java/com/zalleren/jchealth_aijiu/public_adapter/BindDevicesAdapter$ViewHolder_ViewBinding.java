/*
 * Fills the four view fields of a device row holder by id from the row's view, and nulls them on
 * unbind; no click listeners are involved.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class BindDevicesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BindDevicesAdapter.ViewHolder target;

  public BindDevicesAdapter$ViewHolder_ViewBinding(BindDevicesAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field riss_img is filled from the view with id seach_ble, so the layout must keep that
    // id for this field.
    target.riss_img = Utils.findRequiredViewAsType(source, R.id.seach_ble, "field 'riss_img'", ImageView.class);
    target.bind_img_devices = Utils.findRequiredViewAsType(source, R.id.bind_img_devices, "field 'bind_img_devices'", ImageView.class);
    target.bind_name = Utils.findRequiredViewAsType(source, R.id.bind_name, "field 'bind_name'", TextView.class);
    target.bind_adress = Utils.findRequiredViewAsType(source, R.id.bind_adress, "field 'bind_adress'", TextView.class);
  }

  @Override
  public void unbind() {
    BindDevicesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.riss_img = null;
    target.bind_img_devices = null;
    target.bind_name = null;
    target.bind_adress = null;
  }
}
