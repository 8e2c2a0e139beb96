/*
 * Binds an edit-row holder. The constructor looks up the type label and the shown/hidden icon by
 * id, each one required and type-checked, and loads title_name_one from the row context's
 * resources. unbind clears the two view fields once and throws if it is called again.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Healthtab_editAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  private Healthtab_editAdapter.EcgViewHolder target;

  public Healthtab_editAdapter$EcgViewHolder_ViewBinding(Healthtab_editAdapter.EcgViewHolder target,
      View source) {
    this.target = target;

    target.edit_type = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'edit_type'", TextView.class);
    target.health_isshow = Utils.findRequiredViewAsType(source, R.id.health_isshow, "field 'health_isshow'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // This array stays on the holder after unbind; only the views are cleared.
    target.title_name_one_array = res.getStringArray(R.array.title_name_one);
  }

  @Override
  public void unbind() {
    Healthtab_editAdapter.EcgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_type = null;
    target.health_isshow = null;
  }
}
