/*
 * Binds GoogleFitActivity's title and buttonGoogleFit fields from a layout root. It sends clicks
 * on buttonGoogleFit and back to the activity's onViewClicked through debouncing listeners.
 * unbind, allowed once, clears both fields and detaches both listeners.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class GoogleFitActivity_ViewBinding implements Unbinder {
  private GoogleFitActivity target;

  private View buttonGoogleFitView;

  private View backView;

  public GoogleFitActivity_ViewBinding(GoogleFitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoogleFitActivity_ViewBinding(final GoogleFitActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    // buttonGoogleFit is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.buttonGoogleFit, "field 'buttonGoogleFit' and method 'onViewClicked'");
    target.buttonGoogleFit = Utils.castView(view, R.id.buttonGoogleFit, "field 'buttonGoogleFit'", Button.class);
    buttonGoogleFitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no field on the activity. It is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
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
    GoogleFitActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.buttonGoogleFit = null;

    // Detaching the listeners releases their references to the activity.
    buttonGoogleFitView.setOnClickListener(null);
    buttonGoogleFitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
