/*
 * Connects a CountDownMianActivity to its views. The countdown image and the start image are
 * stored in the activity's fields, and clicks on the start image go to onViewClicked through a
 * DebouncingOnClickListener. The start view is kept so that unbind can clear its listener. unbind
 * nulls both fields and the kept view, and throws IllegalStateException on a second call.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class CountDownMianActivity_ViewBinding implements Unbinder {
  private CountDownMianActivity target;

  private View startClick;

  @UiThread
  public CountDownMianActivity_ViewBinding(CountDownMianActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountDownMianActivity_ViewBinding(final CountDownMianActivity target, View source) {
    this.target = target;

    target.ivCountTime = Utils.findRequiredViewAsType(source, R.id.iv_count_time, "field 'ivCountTime'", ImageView.class);
    View view;
    // The start view is both a field and a click target, so it is found once and then cast into
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_count_start, "field 'iv_count_start' and method 'onViewClicked'");
    target.iv_count_start = Utils.castView(view, R.id.iv_count_start, "field 'iv_count_start'", AppCompatImageView.class);
    startClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CountDownMianActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountTime = null;
    target.iv_count_start = null;

    // The listener is removed through the kept view because the activity's field was nulled above.
    startClick.setOnClickListener(null);
    startClick = null;
  }
}
