/*
 * Fills WatchFaceStyleAdapter2051.WatchDaceStyleViewHolder's preview image and use/in-use label
 * from a row view, checking each against its declared type. Unbind nulls both fields and throws if
 * it is called a second time. A row layout missing either id fails when the holder is created.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051.adpter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class WatchFaceStyleAdapter2051$WatchDaceStyleViewHolder_ViewBinding implements Unbinder {
  private WatchFaceStyleAdapter2051.WatchDaceStyleViewHolder target;

  public WatchFaceStyleAdapter2051$WatchDaceStyleViewHolder_ViewBinding(
      WatchFaceStyleAdapter2051.WatchDaceStyleViewHolder target, View source) {
    this.target = target;

    target.ImageViewStyle = Utils.findRequiredViewAsType(source, R.id.ImageView_style, "field 'ImageViewStyle'", ImageView.class);
    target.ImageViewStyleSelected = Utils.findRequiredViewAsType(source, R.id.iv_style_selected, "field 'ImageViewStyleSelected'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    WatchFaceStyleAdapter2051.WatchDaceStyleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageViewStyle = null;
    target.ImageViewStyleSelected = null;
  }
}
