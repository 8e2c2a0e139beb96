/*
 * Connects GoogleSeachAtivity's fields to the views in a layout and sends clicks on four views to
 * onViewClicked through debouncing listeners. The constructor looks up each required view by id,
 * casting where the field type needs it, and keeps each clicked view so unbind can detach its
 * listener. unbind nulls target on its first call, so a second call throws.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;

public class GoogleSeachAtivity_ViewBinding implements Unbinder {
  private GoogleSeachAtivity target;

  /**
   * Clicked views are kept here because iv_back, ok and mylocation_img have no activity fields to
   * reach them through.
   */
  private View view7f0901eb;

  private View view7f090383;

  private View view7f0904f0;

  private View view7f0904ad;

  public GoogleSeachAtivity_ViewBinding(GoogleSeachAtivity target) {
    // With no explicit source, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoogleSeachAtivity_ViewBinding(final GoogleSeachAtivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent, naming the field in the message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.googlemap_local, "field 'mapView'", MapView.class);
    target.mapList = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'mapList'", RecyclerView.class);
    target.EditText_seach = Utils.findRequiredViewAsType(source, R.id.EditText_seach, "field 'EditText_seach'", EditTextWithDelete.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", AppCompatImageView.class);
    // create_nextstep is both a bound field and a click target, so one lookup fills the field and
    // registers the listener.
    view = Utils.findRequiredView(source, R.id.create_nextstep, "field 'create_nextstep' and method 'onViewClicked'");
    target.create_nextstep = Utils.castView(view, R.id.create_nextstep, "field 'create_nextstep'", AppCompatImageView.class);
    view7f0901eb = view;
    // DebouncingOnClickListener filters rapid repeat clicks, in addition to the activity's own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.title_Rt = Utils.findRequiredViewAsType(source, R.id.title_Rt, "field 'title_Rt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mylocation_img, "method 'onViewClicked'");
    view7f0904ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleSeachAtivity target = this.target;
    // target is nulled before anything else, which is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners lets the activity and its views be released after
    // unbinding.
    target.mapView = null;
    target.mapList = null;
    target.EditText_seach = null;
    target.back_img = null;
    target.create_nextstep = null;
    target.title = null;
    target.title_Rt = null;

    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f0904ad.setOnClickListener(null);
    view7f0904ad = null;
  }
}
