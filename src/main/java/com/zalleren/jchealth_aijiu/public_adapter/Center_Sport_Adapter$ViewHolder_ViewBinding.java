/*
 * Looks up each view field of a Center_Sport_Adapter.ViewHolder by id in the row view and loads
 * the Shiwaiitem string array into Shiwai. The constructor fills the fields once per holder, and
 * unbind() clears the twelve view references but leaves Shiwai. Only one unbind call is allowed,
 * because the first call drops the target and a second one throws.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Center_Sport_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, and that null is how a repeated unbind
   * is detected.
   */
  private Center_Sport_Adapter.ViewHolder target;

  public Center_Sport_Adapter$ViewHolder_ViewBinding(Center_Sport_Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not
    // the given class; the quoted field name goes into that error message.
    target.sport_type_img = Utils.findRequiredViewAsType(source, R.id.sport_type_img, "field 'sport_type_img'", ImageView.class);
    target.sport_type = Utils.findRequiredViewAsType(source, R.id.sport_type, "field 'sport_type'", TextView.class);
    target.sport_type_date = Utils.findRequiredViewAsType(source, R.id.sport_type_date, "field 'sport_type_date'", TextView.class);
    target.dictance = Utils.findRequiredViewAsType(source, R.id.dictance, "field 'dictance'", TextView.class);
    target.dictance_tips = Utils.findRequiredViewAsType(source, R.id.dictance_tips, "field 'dictance_tips'", TextView.class);
    target.sport_avg_time = Utils.findRequiredViewAsType(source, R.id.sport_avg_time, "field 'sport_avg_time'", TextView.class);
    target.sport_avg_peisu = Utils.findRequiredViewAsType(source, R.id.sport_avg_peisu, "field 'sport_avg_peisu'", TextView.class);
    target.main_rt = Utils.findRequiredViewAsType(source, R.id.main_rt, "field 'main_rt'", RelativeLayout.class);
    target.sport_avg_time_ll = Utils.findRequiredViewAsType(source, R.id.sport_avg_time_ll, "field 'sport_avg_time_ll'", LinearLayout.class);
    target.sport_avg_peisu_ll = Utils.findRequiredViewAsType(source, R.id.sport_avg_peisu_ll, "field 'sport_avg_peisu_ll'", LinearLayout.class);
    target.sport_avg_peisu_img = Utils.findRequiredViewAsType(source, R.id.sport_avg_peisu_img, "field 'sport_avg_peisu_img'", ImageView.class);
    // The field is a plain View, so it is looked up without a type check.
    target.null_line = Utils.findRequiredView(source, R.id.null_line, "field 'null_line'");

        // The labels are read through the row view's context, so they follow that context's
        // resource configuration.
        target.Shiwai = source.getContext().getResources().getStringArray(R.array.Shiwaiitem);

  }

  @Override
  public void unbind() {
    Center_Sport_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the state check above rejects any later call.
    this.target = null;

    target.sport_type_img = null;
    target.sport_type = null;
    target.sport_type_date = null;
    target.dictance = null;
    target.dictance_tips = null;
    target.sport_avg_time = null;
    target.sport_avg_peisu = null;
    target.main_rt = null;
    target.sport_avg_time_ll = null;
    target.sport_avg_peisu_ll = null;
    target.sport_avg_peisu_img = null;
    target.null_line = null;
  }
}
