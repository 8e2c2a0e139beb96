/*
 * Looks up the activity's image view and progress text by id under a root view, which is the
 * window's decor view by default, and stores them in its fields. unbind clears both fields.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class SendPicActivity_ViewBinding implements Unbinder {
  private SendPicActivity target;

  public SendPicActivity_ViewBinding(SendPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendPicActivity_ViewBinding(SendPicActivity target, View source) {
    this.target = target;

    target.ivSendPic = Utils.findRequiredViewAsType(source, R.id.iv_send_pic, "field 'ivSendPic'", ImageView.class);
    target.tvSendPicProgress = Utils.findRequiredViewAsType(source, R.id.tv_sendPic_Progress, "field 'tvSendPicProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    SendPicActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSendPic = null;
    target.tvSendPicProgress = null;
  }
}
