/*
 * Connects a BindingDeviceActivity to its views. The constructor looks up each required view under
 * the source root and stores it in the activity's fields. Clicks on the help, start_matching and
 * back views all go to the activity's single onViewClicked handler through
 * DebouncingOnClickListener. Those three clicked views are also kept here so that unbind can
 * detach their listeners. unbind nulls the activity's view fields and this object's references, so
 * it can run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;

public class BindingDeviceActivity_ViewBinding implements Unbinder {
  private BindingDeviceActivity target;

  private View helpClick;
  private View startMatchingClick;
  private View backClick;

  @UiThread
  public BindingDeviceActivity_ViewBinding(BindingDeviceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingDeviceActivity_ViewBinding(final BindingDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.bind_titles = Utils.findRequiredViewAsType(source, R.id.bind_titles, "field 'bind_titles'", TextView.class);
    target.bind_info = Utils.findRequiredViewAsType(source, R.id.bind_info, "field 'bind_info'", TextView.class);
    View view;
    // The help view is both a field and a click target, so it is found once, cast into the field
    // and then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", TextView.class);
    helpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_matching, "field 'start_matching' and method 'onViewClicked'");
    target.start_matching = Utils.castView(view, R.id.start_matching, "field 'start_matching'", Button.class);
    startMatchingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search_linear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'search_linear'", LinearLayout.class);
    target.help_edit_Recy = Utils.findRequiredViewAsType(source, R.id.help_edit_Recy, "field 'help_edit_Recy'", NoScrollViewPager.class);
    // The back view has no field on the activity, only a listener, so it is found without a cast
    // and only kept here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingDeviceActivity target = this.target;
    // A second call finds target already null and throws, so this binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bind_titles = null;
    target.bind_info = null;
    target.help = null;
    target.start_matching = null;
    target.search_linear = null;
    target.help_edit_Recy = null;

    // Listeners are cleared through the views kept by this binding, because the activity's fields
    // were nulled above and the back view never had one.
    helpClick.setOnClickListener(null);
    helpClick = null;
    startMatchingClick.setOnClickListener(null);
    startMatchingClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
