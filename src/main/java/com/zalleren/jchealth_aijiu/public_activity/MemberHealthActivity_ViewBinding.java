/*
 * Links MemberHealthActivity's title button and back control. The title is stored in its field,
 * while back only gets a debouncing listener that forwards to onViewClicked. unbind clears both
 * and throws if called twice.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class MemberHealthActivity_ViewBinding implements Unbinder {
  private MemberHealthActivity target;

  /**
   * Back has no field in the activity, so this reference is the only way unbind can remove its
   * listener.
   */
  private View backView;

  public MemberHealthActivity_ViewBinding(MemberHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberHealthActivity_ViewBinding(final MemberHealthActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberHealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
