/*
 * Links SportHistoryActivity's bound fields and click handler to views looked up in a source view,
 * and releases them on unbind. Each lookup is required, and the back and switch views pass their
 * clicks through debouncing listeners to onViewClicked.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class SportHistoryActivity_ViewBinding implements Unbinder {
  private SportHistoryActivity target;

  /**
   * Held so unbind can detach the back view's click listener.
   */
  private View view7f0900e4;

  /**
   * Held so unbind can detach the switch image's click listener.
   */
  private View view7f0906bf;

  public SportHistoryActivity_ViewBinding(SportHistoryActivity target) {
    // The window's decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SportHistoryActivity_ViewBinding(final SportHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when an id is absent, and the typed form also throws
    // when the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.sport_title, "field 'title'", AppCompatTextView.class);
    target.his_null_view = Utils.findRequiredView(source, R.id.his_null_view, "field 'his_null_view'");
    target.sport_his_notdata_rt = Utils.findRequiredViewAsType(source, R.id.sport_his_notdata_rt, "field 'sport_his_notdata_rt'", LinearLayout.class);
    target.data_recyclerView = Utils.findRequiredViewAsType(source, R.id.data_recyclerView, "field 'data_recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_switch_img, "method 'onViewClicked'");
    view7f0906bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportHistoryActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.his_null_view = null;
    target.sport_his_notdata_rt = null;
    target.data_recyclerView = null;

    // Detaching the listeners stops these views from holding the activity.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
  }
}
