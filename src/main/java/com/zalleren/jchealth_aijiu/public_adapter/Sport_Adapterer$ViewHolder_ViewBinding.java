/*
 * Binds and releases the three views of a Sport_Adapterer.ViewHolder. The constructor looks each
 * one up by id in the row view and stores it in the holder's fields. unbind nulls those fields
 * again so the holder no longer references the views, and it may run only once per binding.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class Sport_Adapterer$ViewHolder_ViewBinding implements Unbinder {
  private Sport_Adapterer.ViewHolder target;

  public Sport_Adapterer$ViewHolder_ViewBinding(Sport_Adapterer.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the holder is bound if sport_back is missing or is not a
    // LinearLayout, rather than later at first use.
    target.appCompatImageView = Utils.findRequiredViewAsType(source, R.id.sport_back, "field 'appCompatImageView'", LinearLayout.class);
    target.sport_type = Utils.findRequiredViewAsType(source, R.id.sport_type, "field 'sport_type'", AppCompatImageView.class);
    target.multiplTextView = Utils.findRequiredViewAsType(source, R.id.sport_text, "field 'multiplTextView'", MultiplTextView.class);
  }

  @Override
  public void unbind() {
    Sport_Adapterer.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appCompatImageView = null;
    target.sport_type = null;
    target.multiplTextView = null;
  }
}
