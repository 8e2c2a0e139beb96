/*
 * Looks up each of the thirteen row views of an EcgViewHolder by id inside the row's root view and
 * stores it in the matching holder field, then clears those fields again on unbind. All lookups
 * happen once, in the constructor. A binding can be cleared only once, because unbind nulls its
 * own target and a second call then fails.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class EcgppgData_itemAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, which marks this binding as
   * already cleared.
   */
  private EcgppgData_itemAdapter.EcgViewHolder target;

  /**
   * Each findRequiredViewAsType call finds the id under source and casts the view to the given
   * class. The quoted field name goes into the error raised when the view is missing or has
   * another type.
   */
  public EcgppgData_itemAdapter$EcgViewHolder_ViewBinding(
      EcgppgData_itemAdapter.EcgViewHolder target, View source) {
    this.target = target;

    target.measuring_time_value = Utils.findRequiredViewAsType(source, R.id.measuring_time_value, "field 'measuring_time_value'", TextView.class);
    target.mental_pressure_value = Utils.findRequiredViewAsType(source, R.id.mental_pressure_value, "field 'mental_pressure_value'", TextView.class);
    target.physical_fatigue_value = Utils.findRequiredViewAsType(source, R.id.physical_fatigue_value, "field 'physical_fatigue_value'", TextView.class);
    target.excited_index_value = Utils.findRequiredViewAsType(source, R.id.excited_index_value, "field 'excited_index_value'", TextView.class);
    target.heartrate_variability_value = Utils.findRequiredViewAsType(source, R.id.heartrate_variability_value, "field 'heartrate_variability_value'", TextView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", TextView.class);
    target.heart_max_value = Utils.findRequiredViewAsType(source, R.id.heart_max_value, "field 'heart_max_value'", TextView.class);
    target.heart_min_value = Utils.findRequiredViewAsType(source, R.id.heart_min_value, "field 'heart_min_value'", TextView.class);
    target.ecg_back = Utils.findRequiredViewAsType(source, R.id.ecg_back, "field 'ecg_back'", ImageView.class);
    target.ppg_back = Utils.findRequiredViewAsType(source, R.id.ppg_back, "field 'ppg_back'", ImageView.class);
    target.ecg_down = Utils.findRequiredViewAsType(source, R.id.ecg_down, "field 'ecg_down'", ImageView.class);
    target.ppg_down = Utils.findRequiredViewAsType(source, R.id.ppg_down, "field 'ppg_down'", ImageView.class);
    target.item_mian = Utils.findRequiredViewAsType(source, R.id.item_mian, "field 'item_mian'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EcgppgData_itemAdapter.EcgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.measuring_time_value = null;
    target.mental_pressure_value = null;
    target.physical_fatigue_value = null;
    target.excited_index_value = null;
    target.heartrate_variability_value = null;
    target.heart_value = null;
    target.heart_max_value = null;
    target.heart_min_value = null;
    target.ecg_back = null;
    target.ppg_back = null;
    target.ecg_down = null;
    target.ppg_down = null;
    target.item_mian = null;
  }
}
