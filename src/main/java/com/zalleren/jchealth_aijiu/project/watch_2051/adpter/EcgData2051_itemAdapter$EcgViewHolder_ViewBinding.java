/*
 * Fills the six view fields of EcgData2051_itemAdapter.EcgViewHolder from an inflated list row and
 * nulls them again on unbind. Each lookup is required and checked against its declared type. A row
 * layout that lacks one of these ids, or uses another widget class for it, fails when the holder
 * is created rather than at first use. No click listeners are set here; the adapter attaches the
 * row click in onBindViewHolder.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051.adpter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class EcgData2051_itemAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  private EcgData2051_itemAdapter.EcgViewHolder target;

  public EcgData2051_itemAdapter$EcgViewHolder_ViewBinding(EcgData2051_itemAdapter.EcgViewHolder target,
      View source) {
    this.target = target;

    target.measuring_time_value = Utils.findRequiredViewAsType(source, R.id.measuring_time_value, "field 'measuring_time_value'", TextView.class);
    target.bainyi_value = Utils.findRequiredViewAsType(source, R.id.bainyi_value, "field 'bainyi_value'", TextView.class);
    target.heart_avg_value = Utils.findRequiredViewAsType(source, R.id.heart_avg_value, "field 'heart_avg_value'", TextView.class);
    target.heart_min_value = Utils.findRequiredViewAsType(source, R.id.heart_min_value, "field 'heart_min_value'", TextView.class);
    target.heart_max_value = Utils.findRequiredViewAsType(source, R.id.heart_max_value, "field 'heart_max_value'", TextView.class);
    target.item_mian = Utils.findRequiredViewAsType(source, R.id.item_mian, "field 'item_mian'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EcgData2051_itemAdapter.EcgViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measuring_time_value = null;
    target.bainyi_value = null;
    target.heart_avg_value = null;
    target.heart_min_value = null;
    target.heart_max_value = null;
    target.item_mian = null;
  }
}
