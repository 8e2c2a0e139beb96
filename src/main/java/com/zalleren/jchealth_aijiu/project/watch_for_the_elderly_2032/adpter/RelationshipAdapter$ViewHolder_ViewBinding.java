/*
 * Binds the holder's Getname button from an inflated row view when constructed, and clears that
 * field on unbind. Because unbind nulls its target first, a second call throws instead of running
 * again.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.adpter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class RelationshipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelationshipAdapter.ViewHolder target;

  public RelationshipAdapter$ViewHolder_ViewBinding(RelationshipAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id, or if that view is not a Button.
    target.Getname = Utils.findRequiredViewAsType(source, R.id.Getname, "field 'Getname'", Button.class);
  }

  @Override
  public void unbind() {
    RelationshipAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Getname = null;
  }
}
