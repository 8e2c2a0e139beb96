/*
 * Connects the sport indoor screen's Butter Knife fields to views found in a layout tree, and
 * undoes that on unbind. The constructor looks up each required view by id and casts it to its
 * declared type. It keeps the lock view separately because that view alone gets a click listener,
 * which forwards to the activity's onViewClicked. It also loads two string arrays from resources
 * into the activity. unbind may run at most once; after it, the activity's view fields are null
 * and the lock view no longer reports clicks.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.public_views.ProgressButton;

public class SportIndoorActivity_ViewBinding implements Unbinder {
  private SportIndoorActivity target;

  /**
   * Kept only so unbind can detach the click listener installed here; the other views get no
   * listener and need no reference.
   */
  private View sportLockView;

  public SportIndoorActivity_ViewBinding(SportIndoorActivity target) {
    // Binding against the window's decor view lets any view in the activity's hierarchy be found,
    // so the window must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  public SportIndoorActivity_ViewBinding(SportIndoorActivity target, View source) {
    this.target = target;

    target.heart_status = Utils.findRequiredViewAsType(source, R.id.heart_status, "field 'heart_status'", MultiplTextView.class);
    View view;
    // Required lookups throw if the id is absent from source, naming the field in the message, so
    // a layout lacking sport_lock fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.sport_lock, "field 'sport_lock' and method 'onViewClicked'");
    target.sport_lock = Utils.castView(view, R.id.sport_lock, "field 'sport_lock'", AppCompatImageView.class);
    sportLockView = view;
    // The debouncing listener ignores repeated clicks that come while one is still being handled,
    // then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sport_unlock = Utils.findRequiredViewAsType(source, R.id.sport_unlock, "field 'sport_unlock'", ProgressButton.class);
    target.sport_stop = Utils.findRequiredViewAsType(source, R.id.sport_stop, "field 'sport_stop'", ProgressButton.class);
    target.status_all = Utils.findRequiredViewAsType(source, R.id.status_all, "field 'status_all'", LinearLayout.class);
    target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", MultiplTextView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", MultiplTextView.class);
    target.kaluli_value = Utils.findRequiredViewAsType(source, R.id.kaluli_value, "field 'kaluli_value'", MultiplTextView.class);
    target.max_heart_value = Utils.findRequiredViewAsType(source, R.id.max_heart_value, "field 'max_heart_value'", MultiplTextView.class);
    target.min_heart_value = Utils.findRequiredViewAsType(source, R.id.min_heart_value, "field 'min_heart_value'", MultiplTextView.class);
    target.avg_heart_value = Utils.findRequiredViewAsType(source, R.id.avg_heart_value, "field 'avg_heart_value'", MultiplTextView.class);

    // The resources come from the source view's context, so these arrays follow that context's
    // configuration, such as locale.
    Resources res = source.getContext().getResources();
    target.heartRange_array = res.getStringArray(R.array.heartRange_array);
    target.heartRange_arraycolor = res.getStringArray(R.array.heartRange_arraycolor);
  }

  @Override
  public void unbind() {
    SportIndoorActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heart_status = null;
    target.sport_lock = null;
    target.sport_unlock = null;
    target.sport_stop = null;
    target.status_all = null;
    target.time_value = null;
    target.heart_value = null;
    target.kaluli_value = null;
    target.max_heart_value = null;
    target.min_heart_value = null;
    target.avg_heart_value = null;

    // Removing the listener ends the view's hold on the activity through the anonymous listener.
    sportLockView.setOnClickListener(null);
    sportLockView = null;
  }
}
