/*
 * Connects QRcodeActivity to its layout: each annotated field is looked up in the view tree and
 * cast to its type. The back, share and scan views get debouncing click listeners that forward to
 * onViewClicked. Those three views are kept in fields so that unbind can detach their listeners
 * and clear every bound reference on the activity.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class QRcodeActivity_ViewBinding implements Unbinder {
  private QRcodeActivity target;

  private View view7f0905ec;

  private View view7f09059e;

  private View view7f0900e4;

  public QRcodeActivity_ViewBinding(QRcodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QRcodeActivity_ViewBinding(final QRcodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_rt, "field 'share_rt' and method 'onViewClicked'");
    target.share_rt = Utils.castView(view, R.id.share_rt, "field 'share_rt'", RelativeLayout.class);
    view7f0905ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_rt, "field 'scan_rt' and method 'onViewClicked'");
    target.scan_rt = Utils.castView(view, R.id.scan_rt, "field 'scan_rt'", RelativeLayout.class);
    view7f09059e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrcode_mian = Utils.findRequiredViewAsType(source, R.id.qrcode_mian, "field 'qrcode_mian'", RelativeLayout.class);
    // The back view has no field on the activity; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRcodeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.user_name = null;
    target.user_img = null;
    target.qrcode = null;
    target.share_rt = null;
    target.scan_rt = null;
    target.qrcode_mian = null;

    // Detaching the listeners drops their references to the activity.
    view7f0905ec.setOnClickListener(null);
    view7f0905ec = null;
    view7f09059e.setOnClickListener(null);
    view7f09059e = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
