/*
 * Binds NotificationSwitchActivity's title, master switch and list fields to their views, and
 * sends taps on the back view to onViewClicked. unbind undoes both and may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class NotificationSwitchActivity_ViewBinding implements Unbinder {
  private NotificationSwitchActivity target;

  /**
   * Kept only so unbind can detach the back view's click listener.
   */
  private View view7f0900e4;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set; any missing required view throws instead of leaving a null field.
   */
  public NotificationSwitchActivity_ViewBinding(NotificationSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field or method, when the id is missing or the view
   * has another type, so a layout change fails here at bind time.
   */
  public NotificationSwitchActivity_ViewBinding(final NotificationSwitchActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.msgsetting_switch = Utils.findRequiredViewAsType(source, R.id.msgsetting_switch, "field 'msgsetting_switch'", SwitchButton.class);
    target.help_edit_Recy = Utils.findRequiredViewAsType(source, R.id.help_edit_Recy, "field 'help_edit_Recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    // The debouncing listener drops a second click that comes before the main thread runs again,
    // before the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationSwitchActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.msgsetting_switch = null;
    target.help_edit_Recy = null;

    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
