/*
 * Fills the four view fields of an address row holder by id from the row's view, and clears them
 * on unbind. No listeners are installed, so unbind only nulls the fields.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Address_Adapter$EcgViewHolder_ViewBinding implements Unbinder {
  private Address_Adapter.EcgViewHolder target;

  /**
   * Each lookup is required and typed: it throws if the id is missing or if the view is not the
   * ImageView or TextView the field declares.
   */
  public Address_Adapter$EcgViewHolder_ViewBinding(Address_Adapter.EcgViewHolder target, View source) {
    this.target = target;

    target.address_itemimg = Utils.findRequiredViewAsType(source, R.id.address_itemimg, "field 'address_itemimg'", ImageView.class);
    target.devices_type_name = Utils.findRequiredViewAsType(source, R.id.devices_type_name, "field 'devices_type_name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    Address_Adapter.EcgViewHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_itemimg = null;
    target.devices_type_name = null;
    target.phone = null;
    target.address = null;
  }
}
