/*
 * Fills the view and string-array fields of a HealthtabAdapter.EcgViewHolder from an inflated row,
 * and clears the view fields again on unbind. The constructor does all lookups at once: eight
 * child views found by id and cast to their declared types, then five string arrays read from the
 * resources of the row's own context. unbind hands the holder back once, and afterwards the
 * binding keeps no reference to it.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class HealthtabAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  private HealthtabAdapter.EcgViewHolder target;

  public HealthtabAdapter$EcgViewHolder_ViewBinding(HealthtabAdapter.EcgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws when the id is absent
    // from the row or the view has another type. The quoted field name goes into that error
    // message.
    target.title_name_one = Utils.findRequiredViewAsType(source, R.id.title_name_one, "field 'title_name_one'", TextView.class);
    target.title_name_two = Utils.findRequiredViewAsType(source, R.id.title_name_two, "field 'title_name_two'", TextView.class);
    target.title_name_there = Utils.findRequiredViewAsType(source, R.id.title_name_there, "field 'title_name_there'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", MultiplTextView.class);
    target.tips_value = Utils.findRequiredViewAsType(source, R.id.tips_value, "field 'tips_value'", MultiplTextView.class);
    target.tips_celiang = Utils.findRequiredViewAsType(source, R.id.tips_celiang, "field 'tips_celiang'", MultiplTextView.class);
    target.health_tab_mian = Utils.findRequiredViewAsType(source, R.id.health_tab_mian, "field 'health_tab_mian'", RelativeLayout.class);
    target.value_rt = Utils.findRequiredViewAsType(source, R.id.value_rt, "field 'value_rt'", LinearLayout.class);

    // The arrays come from the row's context, so they follow that context's locale and
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title_name_one_array = res.getStringArray(R.array.title_name_one);
    target.title_name_two_array = res.getStringArray(R.array.title_name_two);
    target.title_name_there_array = res.getStringArray(R.array.title_name_there);
    target.title_name_four_array = res.getStringArray(R.array.title_name_four);
    target.title_2051 = res.getStringArray(R.array.title_2051);
  }

  @Override
  public void unbind() {
    HealthtabAdapter.EcgViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the string arrays stay on the holder.
    target.title_name_one = null;
    target.title_name_two = null;
    target.title_name_there = null;
    target.tips = null;
    target.tips_value = null;
    target.tips_celiang = null;
    target.health_tab_mian = null;
    target.value_rt = null;
  }
}
