/*
 * Connects GodeSportActivity to its layout. The constructor fills 25 view fields, including the
 * MapView, the ScrollLayout, the ProgressButtons and a set of MultiplTextView readouts. It also
 * attaches one debounced click listener to sport_lock and loads heartArray from a string-array
 * resource. unbind undoes the view side by nulling all 25 view fields and detaching that listener,
 * and it may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.public_views.ProgressButton;
import com.zalleren.jchealth_aijiu.views.public_views.ScrollLayout;

public class GodeSportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A second unbind finds it null and throws.
   */
  private GodeSportActivity target;

  /**
   * The uncast sport_lock view, kept so unbind can detach its click listener.
   */
  private View view7f0906b1;

  /**
   * Uses the decor view as the lookup root, so setContentView must already have run or the first
   * required lookup throws.
   */
  public GodeSportActivity_ViewBinding(GodeSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GodeSportActivity_ViewBinding(final GodeSportActivity target, View source) {
    this.target = target;

    View view;
    // The view under this id must be the AMap MapView class, otherwise the typed lookup throws.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.slideContentLayout = Utils.findRequiredViewAsType(source, R.id.slideContentLayout, "field 'slideContentLayout'", ScrollLayout.class);
    target.sport_line = Utils.findRequiredViewAsType(source, R.id.sport_line, "field 'sport_line'", AppCompatImageView.class);
    target.gps_img = Utils.findRequiredViewAsType(source, R.id.gps_img, "field 'gps_img'", AppCompatImageView.class);
    // A single lookup serves both the field and the click. findRequiredView finds the view,
    // castView checks that it is an AppCompatImageView, and the uncast view gets the listener and
    // is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.sport_lock, "field 'sport_lock' and method 'onViewClicked'");
    target.sport_lock = Utils.castView(view, R.id.sport_lock, "field 'sport_lock'", AppCompatImageView.class);
    view7f0906b1 = view;
    // sport_lock is the only view that gets a click listener here. sport_unlock and sport_stop are
    // bound as fields only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sport_unlock = Utils.findRequiredViewAsType(source, R.id.sport_unlock, "field 'sport_unlock'", ProgressButton.class);
    target.sport_stop = Utils.findRequiredViewAsType(source, R.id.sport_stop, "field 'sport_stop'", ProgressButton.class);
    target.bottom_rt = Utils.findRequiredViewAsType(source, R.id.bottom_rt, "field 'bottom_rt'", RelativeLayout.class);
    target.distance_rt1 = Utils.findRequiredViewAsType(source, R.id.distance_rt1, "field 'distance_rt1'", RelativeLayout.class);
    target.distance_rt2 = Utils.findRequiredViewAsType(source, R.id.distance_rt2, "field 'distance_rt2'", RelativeLayout.class);
    // Field and id names differ here: distance1 reads R.id.distance and distance2 reads
    // R.id.distanceer. Renaming either id in the layout means changing these lines.
    target.distance1 = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance1'", MultiplTextView.class);
    target.kilometre = Utils.findRequiredViewAsType(source, R.id.kilometre, "field 'kilometre'", MultiplTextView.class);
    target.distance2 = Utils.findRequiredViewAsType(source, R.id.distanceer, "field 'distance2'", MultiplTextView.class);
    target.kilometretip = Utils.findRequiredViewAsType(source, R.id.kilometretip, "field 'kilometretip'", MultiplTextView.class);
    target.sport_kaluli = Utils.findRequiredViewAsType(source, R.id.sport_kaluli, "field 'sport_kaluli'", MultiplTextView.class);
    target.sport_pace = Utils.findRequiredViewAsType(source, R.id.sport_pace, "field 'sport_pace'", MultiplTextView.class);
    target.sport_heart = Utils.findRequiredViewAsType(source, R.id.sport_heart, "field 'sport_heart'", MultiplTextView.class);
    target.sport_heart_tips = Utils.findRequiredViewAsType(source, R.id.sport_heart_tips, "field 'sport_heart_tips'", MultiplTextView.class);
    target.sport_steps = Utils.findRequiredViewAsType(source, R.id.sport_steps, "field 'sport_steps'", MultiplTextView.class);
    target.sport_kalul_rt = Utils.findRequiredViewAsType(source, R.id.sport_kalul_rt, "field 'sport_kalul_rt'", RelativeLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.sport_steps_ll = Utils.findRequiredViewAsType(source, R.id.sport_steps_ll, "field 'sport_steps_ll'", LinearLayout.class);
    target.status_all = Utils.findRequiredViewAsType(source, R.id.status_all, "field 'status_all'", RelativeLayout.class);
    // Bound as a plain View with no type check, so any view class under this id is accepted.
    target.ExpandView = Utils.findRequiredView(source, R.id.ExpandView, "field 'ExpandView'");
    target.sport_time = Utils.findRequiredViewAsType(source, R.id.sport_time, "field 'sport_time'", MultiplTextView.class);
    // The string array is read through the source view's context, and unbind leaves heartArray
    // set.
    Context context = source.getContext();
    target.heartArray = context.getResources().getStringArray(R.array.heartRange_array);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the field first makes a repeated call fail before any field
    // is touched.
    GodeSportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 25 view fields that the constructor filled, so the activity no longer holds
    // these views after unbinding.
    target.mapview = null;
    target.slideContentLayout = null;
    target.sport_line = null;
    target.gps_img = null;
    target.sport_lock = null;
    target.sport_unlock = null;
    target.sport_stop = null;
    target.bottom_rt = null;
    target.distance_rt1 = null;
    target.distance_rt2 = null;
    target.distance1 = null;
    target.kilometre = null;
    target.distance2 = null;
    target.kilometretip = null;
    target.sport_kaluli = null;
    target.sport_pace = null;
    target.sport_heart = null;
    target.sport_heart_tips = null;
    target.sport_steps = null;
    target.sport_kalul_rt = null;
    target.ll2 = null;
    target.sport_steps_ll = null;
    target.status_all = null;
    target.ExpandView = null;
    target.sport_time = null;

    // The listener captured target, so it is removed before the stored view reference is dropped.
    view7f0906b1.setOnClickListener(null);
    view7f0906b1 = null;
  }
}
