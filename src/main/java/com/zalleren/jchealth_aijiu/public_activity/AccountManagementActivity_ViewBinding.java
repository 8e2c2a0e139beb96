/*
 * Binds AccountManagementActivity's title, userimg and Not_set fields, and wires six clickable
 * views to its onViewClicked method. The constructor looks up each view by id, failing if it is
 * absent, and keeps each clickable view in its own field so unbind can detach its listener. unbind
 * nulls the target and every field, which makes a second call throw.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class AccountManagementActivity_ViewBinding implements Unbinder {
  private AccountManagementActivity target;

  /**
   * Each of these six fields holds one clicked view, kept only so unbind can clear its listener.
   */
  private View view2131296280;

  private View view2131296296;

  private View view2131296303;

  private View view2131296360;

  private View view2131296484;

  private View view2131297458;

  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
    this.target = target;

    // Reused local for each clickable lookup before it is stored in its own field.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
    target.Not_set = Utils.findRequiredViewAsType(source, R.id.Not_set, "field 'Not_set'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296484 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
    // clicking after the previous one. The activity's isFastClick check is applied on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Userimg_Rt, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_Rt, "method 'onViewClicked'");
    view2131297458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QR_codeme_Rt, "method 'onViewClicked'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.My_address_Rt, "method 'onViewClicked'");
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Exit_login, "method 'onViewClicked'");
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagementActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userimg = null;
    target.Not_set = null;

    // Each listener captures target, so clearing the listeners drops the views' references to the
    // activity.
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
