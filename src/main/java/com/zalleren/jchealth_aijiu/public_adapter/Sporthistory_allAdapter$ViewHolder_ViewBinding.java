/*
 * Binds and releases the fifteen views of a Sporthistory_allAdapter.ViewHolder. The constructor
 * looks up each view by id in the row, and unbind clears the same fields so the holder stops
 * referencing the row's views. The field lists in the two methods have to stay in step.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Sporthistory_allAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null once unbind has run.
   */
  private Sporthistory_allAdapter.ViewHolder target;

  public Sporthistory_allAdapter$ViewHolder_ViewBinding(Sporthistory_allAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the inflated layout or the view has the wrong
    // class. A layout change that drops one of these ids therefore fails when the holder is
    // created.
    target.check_mian_Rt = Utils.findRequiredViewAsType(source, R.id.check_mian_Rt, "field 'check_mian_Rt'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.ischeck_img = Utils.findRequiredViewAsType(source, R.id.ischeck_img, "field 'ischeck_img'", ImageView.class);
    target.title_rt = Utils.findRequiredViewAsType(source, R.id.title_rt, "field 'title_rt'", RelativeLayout.class);
    target.sport_cout = Utils.findRequiredViewAsType(source, R.id.sport_cout, "field 'sport_cout'", TextView.class);
    target.sport_distance = Utils.findRequiredViewAsType(source, R.id.sport_distance, "field 'sport_distance'", TextView.class);
    target.sport_history_all_steps_value = Utils.findRequiredViewAsType(source, R.id.sport_history_all_steps_value, "field 'sport_history_all_steps_value'", TextView.class);
    target.sport_history_all_kaluli_value = Utils.findRequiredViewAsType(source, R.id.sport_history_all_kaluli_value, "field 'sport_history_all_kaluli_value'", TextView.class);
    target.kaluli_rt = Utils.findRequiredViewAsType(source, R.id.kaluli_rt, "field 'kaluli_rt'", RelativeLayout.class);
    // view_line is bound with findRequiredView, without a type check, because the holder field is
    // a plain View.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.sport_history_all_distance = Utils.findRequiredViewAsType(source, R.id.sport_history_all_distance, "field 'sport_history_all_distance'", TextView.class);
    target.sport_kaluli_tips = Utils.findRequiredViewAsType(source, R.id.sport_kaluli_tips, "field 'sport_kaluli_tips'", TextView.class);
    target.sport_history_all_steps = Utils.findRequiredViewAsType(source, R.id.sport_history_all_steps, "field 'sport_history_all_steps'", TextView.class);
    target.sport_history_all_steps_value_tips = Utils.findRequiredViewAsType(source, R.id.sport_history_all_steps_value_tips, "field 'sport_history_all_steps_value_tips'", TextView.class);
    target.sport_index_recyclerView = Utils.findRequiredViewAsType(source, R.id.sport_index_recyclerView, "field 'sport_index_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Sporthistory_allAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes the check above fire on any later
    // call.
    this.target = null;

    target.check_mian_Rt = null;
    target.date = null;
    target.ischeck_img = null;
    target.title_rt = null;
    target.sport_cout = null;
    target.sport_distance = null;
    target.sport_history_all_steps_value = null;
    target.sport_history_all_kaluli_value = null;
    target.kaluli_rt = null;
    target.view_line = null;
    target.sport_history_all_distance = null;
    target.sport_kaluli_tips = null;
    target.sport_history_all_steps = null;
    target.sport_history_all_steps_value_tips = null;
    target.sport_index_recyclerView = null;
  }
}
