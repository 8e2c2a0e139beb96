/*
 * Fills SelectAdapter.ViewHolder's title text and selection image from one inflated row by id, and
 * clears both fields on unbind. ButterKnife.bind finds this class through its name, so the names
 * must stay matched to the holder.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class SelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAdapter.ViewHolder target;

  public SelectAdapter$ViewHolder_ViewBinding(SelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Either lookup throws if the id is missing or the view found has a different class.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", MultiplTextView.class);
    target.select_img = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'select_img'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SelectAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.select_img = null;
  }
}
