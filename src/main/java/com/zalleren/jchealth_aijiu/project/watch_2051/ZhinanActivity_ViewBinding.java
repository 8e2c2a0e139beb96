/*
 * Connects ZhinanActivity to its views. The title view goes into the activity's field, and four
 * clickable views (back plus three rows) each get a listener that forwards to the same
 * onViewClicked, which tells them apart by view id. Each view is kept in a field so unbind can
 * remove exactly the listeners installed here. All five ids must exist in the layout, since every
 * lookup is required.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class ZhinanActivity_ViewBinding implements Unbinder {
  private ZhinanActivity target;

  private View backView;

  private View healthRtView;

  private View shangshouRtView;

  private View yundongRtView;

  public ZhinanActivity_ViewBinding(ZhinanActivity target) {
    // Searching from the decor view covers the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ZhinanActivity_ViewBinding(final ZhinanActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so the field copy taken right after each
    // lookup is what unbind later depends on.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_rt, "method 'onViewClicked'");
    healthRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangshou_rt, "method 'onViewClicked'");
    shangshouRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yundong_rt, "method 'onViewClicked'");
    yundongRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZhinanActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Clearing each listener breaks the reference from the view to the activity that the anonymous
    // listeners hold.
    backView.setOnClickListener(null);
    backView = null;
    healthRtView.setOnClickListener(null);
    healthRtView = null;
    shangshouRtView.setOnClickListener(null);
    shangshouRtView = null;
    yundongRtView.setOnClickListener(null);
    yundongRtView = null;
  }
}
