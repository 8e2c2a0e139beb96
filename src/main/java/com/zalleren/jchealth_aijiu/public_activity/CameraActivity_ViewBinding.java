/*
 * Connects a CameraActivity to its views. The camera view and the preview image go into the
 * activity's fields. Clicks on the cancel, switch and shutter views go to onViewClicked through
 * DebouncingOnClickListener. Those three views are kept so that unbind can detach their listeners.
 * unbind nulls the fields and the kept views, and throws if it is called a second time.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View btCancelClick;
  private View btChangeClick;
  private View cameraStartClick;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    View view;
    // The cancel, switch and shutter views have no fields on the activity; each is found, kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_change, "method 'onViewClicked'");
    btChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_start, "method 'onViewClicked'");
    cameraStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.ivPreview = null;

    // Detaches the listeners through the kept views, since the activity holds no fields for them.
    btCancelClick.setOnClickListener(null);
    btCancelClick = null;
    btChangeClick.setOnClickListener(null);
    btChangeClick = null;
    cameraStartClick.setOnClickListener(null);
    cameraStartClick = null;
  }
}
