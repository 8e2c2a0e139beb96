/*
 * Connects the layout of GaodeSeachAtivity to its fields and click handler. The two-argument
 * constructor looks up seven views into the activity's fields and routes clicks on four views to
 * the activity's onViewClicked. The one-argument form uses the window's decor view as the root.
 * unbind undoes all of this once, clearing the fields and listeners so the views stop referring to
 * the activity.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalleren.jchealth_aijiu.R;

public class GaodeSeachAtivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GaodeSeachAtivity target;

  /**
   * Click-wired views are kept here so unbind can detach their listeners, including those that
   * have no field on the activity.
   */
  private View createNextstepView;

  private View ivBackView;

  private View okView;

  private View mylocationImgView;

  public GaodeSeachAtivity_ViewBinding(GaodeSeachAtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GaodeSeachAtivity_ViewBinding(final GaodeSeachAtivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup throws if the id is missing from the layout or has another type, so a
    // layout change fails at bind time rather than later with a null field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_local, "field 'mapView'", MapView.class);
    target.mapList = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'mapList'", RecyclerView.class);
    target.EditText_seach = Utils.findRequiredViewAsType(source, R.id.EditText_seach, "field 'EditText_seach'", EditText.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", AppCompatImageView.class);
    // create_nextstep is both a field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.create_nextstep, "field 'create_nextstep' and method 'onViewClicked'");
    target.create_nextstep = Utils.castView(view, R.id.create_nextstep, "field 'create_nextstep'", AppCompatImageView.class);
    createNextstepView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.title_Rt = Utils.findRequiredViewAsType(source, R.id.title_Rt, "field 'title_Rt'", RelativeLayout.class);
    // iv_back is only a click target and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mylocation_img, "method 'onViewClicked'");
    mylocationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GaodeSeachAtivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mapList = null;
    target.EditText_seach = null;
    target.back_img = null;
    target.create_nextstep = null;
    target.title = null;
    target.title_Rt = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    createNextstepView.setOnClickListener(null);
    createNextstepView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    okView.setOnClickListener(null);
    okView = null;
    mylocationImgView.setOnClickListener(null);
    mylocationImgView = null;
  }
}
