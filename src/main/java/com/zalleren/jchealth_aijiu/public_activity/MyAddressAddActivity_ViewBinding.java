/*
 * Connects MyAddressAddActivity's seven view fields to the views under a root view and routes
 * clicks on delete, back, save and address_Rt to its onViewClicked; unbind clears every field and
 * listener. The one-argument constructor uses the window's decor view as that root. Every lookup
 * is required, so a missing id or a view of another type throws an exception that names the field
 * or method.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class MyAddressAddActivity_ViewBinding implements Unbinder {
  private MyAddressAddActivity target;

  /**
   * These four views keep their click listeners so unbind can remove them: view7f090227 is delete,
   * view7f0900e4 back, view7f090594 save and view7f0900b6 address_Rt.
   */
  private View view7f090227;

  private View view7f0900e4;

  private View view7f090594;

  private View view7f0900b6;

  public MyAddressAddActivity_ViewBinding(MyAddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressAddActivity_ViewBinding(final MyAddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditTextWithDelete.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditTextWithDelete.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.detailed_address = Utils.findRequiredViewAsType(source, R.id.detailed_address, "field 'detailed_address'", EditTextWithDelete.class);
    target.default_address_switch = Utils.findRequiredViewAsType(source, R.id.default_address_switch, "field 'default_address_switch'", SwitchButton.class);
    // delete is both a field and a click target, so it is found once, cast to Button with
    // castView, and then given its listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view7f090227 = view;
    // Each listener is debounced and forwards to the single onViewClicked, which picks the action
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f090594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_Rt, "method 'onViewClicked'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressAddActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves no view references in the activity once the bindings are released.
    target.title = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.detailed_address = null;
    target.default_address_switch = null;
    target.delete = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f090594.setOnClickListener(null);
    view7f090594 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
