/*
 * Connects SportActivity's view fields and click handler to its layout, and undoes that in unbind.
 * The constructor looks up each required view and assigns it to the target's field. It sets
 * ButterKnife debouncing click listeners on the back and switch views, both forwarding to
 * onViewClicked, and loads the sport_index string array. unbind clears those fields and listeners,
 * and may run only once.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.history;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  /**
   * Kept so unbind can remove the back view's listener.
   */
  private View view7f0900e4;

  /**
   * Kept so unbind can remove the switch image's listener.
   */
  private View view7f0906bf;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public SportActivity_ViewBinding(SportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field or method when the id
    // is missing from the layout, so a layout that drops one fails here.
    target.title = Utils.findRequiredViewAsType(source, R.id.sport_title, "field 'title'", AppCompatTextView.class);
    target.his_null_view = Utils.findRequiredView(source, R.id.his_null_view, "field 'his_null_view'");
    target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
    target.main_framelayout = Utils.findRequiredViewAsType(source, R.id.main_framelayout, "field 'main_framelayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_switch_img, "method 'onViewClicked'");
    view7f0906bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Context context = source.getContext();
    target.sportarray = context.getResources().getStringArray(R.array.sport_index);
  }

  @Override
  public void unbind() {
    SportActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.his_null_view = null;
    target.rg_mains = null;
    target.main_framelayout = null;

    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
  }
}
