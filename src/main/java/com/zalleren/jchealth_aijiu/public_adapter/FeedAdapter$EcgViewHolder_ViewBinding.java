/*
 * Wires a FeedAdapter EcgViewHolder to its row. The constructor finds the button_info TextView by
 * ID, and unbind nulls that field after checking the binding was not already cleared, throwing
 * IllegalStateException on a second call.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class FeedAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.EcgViewHolder target;

  public FeedAdapter$EcgViewHolder_ViewBinding(FeedAdapter.EcgViewHolder target, View source) {
    this.target = target;

    target.button_info = Utils.findRequiredViewAsType(source, R.id.button_info, "field 'button_info'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedAdapter.EcgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_info = null;
  }
}
