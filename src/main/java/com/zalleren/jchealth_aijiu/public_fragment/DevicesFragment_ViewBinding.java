/*
 * Binds a DevicesFragment to its inflated layout through ButterKnife. The constructor looks up
 * three display views and one clickable layout, stores them on the fragment, and sends clicks from
 * two views to the fragment's onViewClicked. Both clicked views are also kept in fields so that
 * unbind can detach their listeners. Build one binding for each inflated source view, and call
 * unbind at most once on it.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class DevicesFragment_ViewBinding implements Unbinder {
  private DevicesFragment target;

  private View view2131231929;

  private View view2131231630;

  public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another class,
    // so a layout change fails here rather than later.
    target.devices_Recy = Utils.findRequiredViewAsType(source, R.id.devices_Recy, "field 'devices_Recy'", RecyclerView.class);
    target.devices_couts = Utils.findRequiredViewAsType(source, R.id.devices_couts, "field 'devices_couts'", TextView.class);
    target.no_devices = Utils.findRequiredViewAsType(source, R.id.no_devices, "field 'no_devices'", ImageView.class);
    // This view is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.add_devices_rt, "field 'add_devices_rt' and method 'onViewClicked'");
    target.add_devices_rt = Utils.castView(view, R.id.add_devices_rt, "field 'add_devices_rt'", RelativeLayout.class);
    view2131231929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_device_mian, "method 'onViewClicked'");
    view2131231630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevicesFragment target = this.target;
    // Because this.target is nulled before anything is cleared, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devices_Recy = null;
    target.devices_couts = null;
    target.no_devices = null;
    target.add_devices_rt = null;

    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231630.setOnClickListener(null);
    view2131231630 = null;
  }
}
