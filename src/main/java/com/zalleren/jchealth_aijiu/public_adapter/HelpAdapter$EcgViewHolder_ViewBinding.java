/*
 * Binds the two help text views of a HelpAdapter row by id, failing if either is absent or is not
 * a TextView. It also loads the help_title and help_info arrays from the row context's resources.
 * unbind clears the two views once and throws on a second call.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class HelpAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.EcgViewHolder target;

  public HelpAdapter$EcgViewHolder_ViewBinding(HelpAdapter.EcgViewHolder target, View source) {
    this.target = target;

    target.help_title = Utils.findRequiredViewAsType(source, R.id.help_title, "field 'help_title'", TextView.class);
    target.help_info = Utils.findRequiredViewAsType(source, R.id.help_info, "field 'help_info'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The title and body arrays are read in parallel, by the same index.
    target.helps = res.getStringArray(R.array.help_title);
    target.help_infos = res.getStringArray(R.array.help_info);
  }

  @Override
  public void unbind() {
    HelpAdapter.EcgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_title = null;
    target.help_info = null;
  }
}
