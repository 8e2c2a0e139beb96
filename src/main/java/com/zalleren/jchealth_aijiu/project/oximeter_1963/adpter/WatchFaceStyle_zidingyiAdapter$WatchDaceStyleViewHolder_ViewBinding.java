/*
 * Binds WatchFaceStyle_zidingyiAdapter.WatchDaceStyleViewHolder to one row. The constructor finds
 * the preview image and the selection mark, both AppCompatImageView, by id and stores them in the
 * holder, and unbind sets them back to null. ButterKnife.bind reaches this class by its name,
 * which must stay matched to the holder.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class WatchFaceStyle_zidingyiAdapter$WatchDaceStyleViewHolder_ViewBinding implements Unbinder {
  private WatchFaceStyle_zidingyiAdapter.WatchDaceStyleViewHolder target;

  public WatchFaceStyle_zidingyiAdapter$WatchDaceStyleViewHolder_ViewBinding(
      WatchFaceStyle_zidingyiAdapter.WatchDaceStyleViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, naming the field from the
    // quoted text.
    target.ImageViewStyle = Utils.findRequiredViewAsType(source, R.id.ImageView_style, "field 'ImageViewStyle'", AppCompatImageView.class);
    target.ImageViewStyleSelected = Utils.findRequiredViewAsType(source, R.id.iv_style_selected, "field 'ImageViewStyleSelected'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    WatchFaceStyle_zidingyiAdapter.WatchDaceStyleViewHolder target = this.target;
    // After the first unbind target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageViewStyle = null;
    target.ImageViewStyleSelected = null;
  }
}
