/*
 * Binds WatchFaceStyleAdapter.WatchDaceStyleViewHolder to a watch-face row. The constructor finds
 * the preview image and the in-use label by id and stores them in the holder, and unbind nulls
 * them again. ButterKnife.bind locates this class by name, so the name must stay matched to the
 * holder.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class WatchFaceStyleAdapter$WatchDaceStyleViewHolder_ViewBinding implements Unbinder {
  private WatchFaceStyleAdapter.WatchDaceStyleViewHolder target;

  public WatchFaceStyleAdapter$WatchDaceStyleViewHolder_ViewBinding(
      WatchFaceStyleAdapter.WatchDaceStyleViewHolder target, View source) {
    this.target = target;

    target.ImageViewStyle = Utils.findRequiredViewAsType(source, R.id.ImageView_style, "field 'ImageViewStyle'", ImageView.class);
    // Although the field is named like an image, it is looked up as an AppCompatTextView; the view
    // in the layout must be of that class, or the lookup throws.
    target.ImageViewStyleSelected = Utils.findRequiredViewAsType(source, R.id.iv_style_selected, "field 'ImageViewStyleSelected'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    WatchFaceStyleAdapter.WatchDaceStyleViewHolder target = this.target;
    // A repeated unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageViewStyle = null;
    target.ImageViewStyleSelected = null;
  }
}
