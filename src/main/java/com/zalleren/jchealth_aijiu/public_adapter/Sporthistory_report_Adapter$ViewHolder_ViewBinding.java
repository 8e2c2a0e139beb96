/*
 * Binds the report row's image and two text views by id into a
 * Sporthistory_report_Adapter.ViewHolder. unbind clears them again and throws if called a second
 * time.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Sporthistory_report_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also serves as the already-cleared flag.
   */
  private Sporthistory_report_Adapter.ViewHolder target;

  public Sporthistory_report_Adapter$ViewHolder_ViewBinding(
      Sporthistory_report_Adapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, when the holder is created.
    target.sport_type_img = Utils.findRequiredViewAsType(source, R.id.sport_type_img, "field 'sport_type_img'", ImageView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    target.data_tips = Utils.findRequiredViewAsType(source, R.id.data_tips, "field 'data_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    Sporthistory_report_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sport_type_img = null;
    target.data = null;
    target.data_tips = null;
  }
}
