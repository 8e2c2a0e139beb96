/*
 * Wires a GuidepagesAdapter ViewHolder to its row. The constructor finds the GuideInmage with ID
 * guide_img and the TextView with ID guide_name, failing with an exception if either is absent or
 * of another type. unbind clears both fields and the target, and throws on a second call.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.GuideInmage;

public class GuidepagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuidepagesAdapter.ViewHolder target;

  public GuidepagesAdapter$ViewHolder_ViewBinding(GuidepagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.guid_img = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guid_img'", GuideInmage.class);
    target.guid_text = Utils.findRequiredViewAsType(source, R.id.guide_name, "field 'guid_text'", TextView.class);
  }

  @Override
  public void unbind() {
    GuidepagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guid_img = null;
    target.guid_text = null;
  }
}
