/*
 * Connects a HealthFragment to its inflated layout through ButterKnife. The constructor resolves
 * many views from source into the fragment's fields. Most are MultiplTextView readouts, grouped
 * for each measure into a value, a low or minimum, a maximum and tip lines. It also attaches a
 * debounced click listener to thirteen views, and each listener forwards to the fragment's single
 * onViewClicked, which receives the clicked view as its argument. Every clicked view is also held
 * in a private field, so unbind can later detach its listener. unbind clears the fragment's view
 * fields and those listeners, and it may run only once per binding.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.watch_2051.Circle2051PercentView;

public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here marks the binding as released.
   */
  private HealthFragment target;

  /**
   * Each View field below holds one clicked view found in the constructor, kept only so unbind can
   * remove its listener. The names carry just a number, so match each field to its view by its
   * assignment in the constructor.
   */
  private View view2131231822;

  private View view2131231456;

  private View view2131231604;

  private View view2131231180;

  private View view2131231607;

  private View view2131231225;

  private View view2131231619;

  private View view2131231178;

  private View view2131231652;

  private View view2131231193;

  private View view2131231602;

  private View view2131231073;

  private View view2131231427;

  /**
   * target is final so the anonymous listeners can capture it. They call the fragment directly,
   * not through this.target.
   */
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    // view is reused for every view that needs both a field and a listener, or only a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view is not an instance of the given class. So a layout edit that drops
    // or retypes one of these views fails during binding, not at first use.
    target.circle2051PercentView = Utils.findRequiredViewAsType(source, R.id.circle2051PercentView, "field 'circle2051PercentView'", Circle2051PercentView.class);
    // refresh is both a field and a click source. It is found once as a View and cast to
    // RelativeLayout for the field, and the same instance is stored for unbind and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", RelativeLayout.class);
    view2131231822 = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared enabled flag is reset
    // on a later main-thread pass. So a quick double tap, even across two bound views, reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field refreshimg is bound from the id sport_avg_refash, and SynchronizingText from
    // Synchronizing. The id argument decides which view is bound; the string only feeds the error
    // message.
    target.refreshimg = Utils.findRequiredViewAsType(source, R.id.sport_avg_refash, "field 'refreshimg'", ImageView.class);
    target.SynchronizingText = Utils.findRequiredViewAsType(source, R.id.Synchronizing, "field 'SynchronizingText'", TextView.class);
    // The ECG readouts and status views use TextView and AppCompat classes. The class argument
    // must be the view's own class or a supertype of it, or the cast check throws.
    target.ecg_bianyixing_value = Utils.findRequiredViewAsType(source, R.id.ecg_bianyixing_value, "field 'ecg_bianyixing_value'", TextView.class);
    target.ecg_heart_value = Utils.findRequiredViewAsType(source, R.id.ecg_heart_value, "field 'ecg_heart_value'", TextView.class);
    target.ecg_img = Utils.findRequiredViewAsType(source, R.id.ecg_img, "field 'ecg_img'", AppCompatImageView.class);
    target.weather_img = Utils.findRequiredViewAsType(source, R.id.weather_img, "field 'weather_img'", AppCompatImageView.class);
    target.wether_status = Utils.findRequiredViewAsType(source, R.id.wether_status, "field 'wether_status'", MultiplTextView.class);
    target.battery_horizontal = Utils.findRequiredViewAsType(source, R.id.battery_horizontal, "field 'battery_horizontal'", AppCompatImageView.class);
    target.connect_status = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connect_status'", AppCompatTextView.class);
    target.battry = Utils.findRequiredViewAsType(source, R.id.battry, "field 'battry'", AppCompatTextView.class);
    // iv_share, like refresh, is cast to RelativeLayout for its field, while the uncast view is
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", RelativeLayout.class);
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the readouts are MultiplTextView instances. Changing the type of one in the layout
    // means changing the class here and the fragment's field type together.
    target.blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.blood_oxygen_value, "field 'blood_oxygen_value'", MultiplTextView.class);
    target.low_side = Utils.findRequiredViewAsType(source, R.id.low_side, "field 'low_side'", MultiplTextView.class);
    target.low_blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.low_blood_oxygen_value, "field 'low_blood_oxygen_value'", MultiplTextView.class);
    target.low_blood_oxygen_tips = Utils.findRequiredViewAsType(source, R.id.low_blood_oxygen_tips, "field 'low_blood_oxygen_tips'", MultiplTextView.class);
    target.max_blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.max_blood_oxygen_value, "field 'max_blood_oxygen_value'", MultiplTextView.class);
    target.max_blood_oxygen_tips = Utils.findRequiredViewAsType(source, R.id.max_blood_oxygen_tips, "field 'max_blood_oxygen_tips'", MultiplTextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", MultiplTextView.class);
    target.min_temp_value = Utils.findRequiredViewAsType(source, R.id.min_temp_value, "field 'min_temp_value'", MultiplTextView.class);
    target.max_temp_value = Utils.findRequiredViewAsType(source, R.id.max_temp_value, "field 'max_temp_value'", MultiplTextView.class);
    target.temp_value_tips = Utils.findRequiredViewAsType(source, R.id.temp_value_tips, "field 'temp_value_tips'", MultiplTextView.class);
    target.min_temp_value_tips = Utils.findRequiredViewAsType(source, R.id.min_temp_value_tips, "field 'min_temp_value_tips'", MultiplTextView.class);
    target.max_temp_value_tips = Utils.findRequiredViewAsType(source, R.id.max_temp_value_tips, "field 'max_temp_value_tips'", MultiplTextView.class);
    target.heartrate_value = Utils.findRequiredViewAsType(source, R.id.heartrate_value, "field 'heartrate_value'", MultiplTextView.class);
    target.min_heartrate_value = Utils.findRequiredViewAsType(source, R.id.min_heartrate_value, "field 'min_heartrate_value'", MultiplTextView.class);
    target.max_heartrate_value = Utils.findRequiredViewAsType(source, R.id.max_heartrate_value, "field 'max_heartrate_value'", MultiplTextView.class);
    target.blood_pressure_value = Utils.findRequiredViewAsType(source, R.id.blood_pressure_value, "field 'blood_pressure_value'", MultiplTextView.class);
    target.min_blood_pressure_value = Utils.findRequiredViewAsType(source, R.id.min_blood_pressure_value, "field 'min_blood_pressure_value'", MultiplTextView.class);
    target.max_blood_pressure_value = Utils.findRequiredViewAsType(source, R.id.max_blood_pressure_value, "field 'max_blood_pressure_value'", MultiplTextView.class);
    target.bianyi_value = Utils.findRequiredViewAsType(source, R.id.bianyi_value, "field 'bianyi_value'", MultiplTextView.class);
    target.min_bianyi_value = Utils.findRequiredViewAsType(source, R.id.min_bianyi_value, "field 'min_bianyi_value'", MultiplTextView.class);
    target.max_bianyi_value = Utils.findRequiredViewAsType(source, R.id.max_bianyi_value, "field 'max_bianyi_value'", MultiplTextView.class);
    target.bianyi_tips1 = Utils.findRequiredViewAsType(source, R.id.bianyi_tips1, "field 'bianyi_tips1'", MultiplTextView.class);
    target.bianyi_tips2 = Utils.findRequiredViewAsType(source, R.id.bianyi_tips2, "field 'bianyi_tips2'", MultiplTextView.class);
    target.bianyi_tips3 = Utils.findRequiredViewAsType(source, R.id.bianyi_tips3, "field 'bianyi_tips3'", MultiplTextView.class);
    // min_jsyali_valiue and distabce_value are spelled as the fragment fields and ids are.
    // Renaming one means changing the id, the fragment field, this line and its line in unbind
    // together.
    target.jsyali_value = Utils.findRequiredViewAsType(source, R.id.jsyali_value, "field 'jsyali_value'", MultiplTextView.class);
    target.min_jsyali_valiue = Utils.findRequiredViewAsType(source, R.id.min_jsyali_valiue, "field 'min_jsyali_valiue'", MultiplTextView.class);
    target.max_jsyali_value = Utils.findRequiredViewAsType(source, R.id.max_jsyali_value, "field 'max_jsyali_value'", MultiplTextView.class);
    target.jsyali_tips1 = Utils.findRequiredViewAsType(source, R.id.jsyali_tips1, "field 'jsyali_tips1'", MultiplTextView.class);
    target.jsyali_tips2 = Utils.findRequiredViewAsType(source, R.id.jsyali_tips2, "field 'jsyali_tips2'", MultiplTextView.class);
    target.jsyali_tips3 = Utils.findRequiredViewAsType(source, R.id.jsyali_tips3, "field 'jsyali_tips3'", MultiplTextView.class);
    target.step_value = Utils.findRequiredViewAsType(source, R.id.step_value, "field 'step_value'", MultiplTextView.class);
    target.distabce_value = Utils.findRequiredViewAsType(source, R.id.distabce_value, "field 'distabce_value'", MultiplTextView.class);
    target.distabce_tips = Utils.findRequiredViewAsType(source, R.id.distabce_tips, "field 'distabce_tips'", MultiplTextView.class);
    target.kaluli_value = Utils.findRequiredViewAsType(source, R.id.kaluli_value, "field 'kaluli_value'", MultiplTextView.class);
    // sleep_time and health_status are plain TextView, unlike the MultiplTextView readouts above.
    target.sleep_time = Utils.findRequiredViewAsType(source, R.id.sleep_time, "field 'sleep_time'", TextView.class);
    target.health_status = Utils.findRequiredViewAsType(source, R.id.health_status, "field 'health_status'", TextView.class);
    // The remaining eleven views only take clicks. No fragment field is assigned, so the
    // description string names only the method, and each view is kept solely so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.sport_history, "method 'onViewClicked'");
    view2131231604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id has two underscores before history. It must match the layout id exactly for R.id to
    // resolve.
    view = Utils.findRequiredView(source, R.id.blood_oxygen__history, "method 'onViewClicked'");
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_history, "method 'onViewClicked'");
    view2131231607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartrate_history, "method 'onViewClicked'");
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_pressure_history, "method 'onViewClicked'");
    view2131231619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bianyi_history, "method 'onViewClicked'");
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jsyali_history, "method 'onViewClicked'");
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_status_rt, "method 'onViewClicked'");
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // start_ecg_matching and ecg_history share onViewClicked with every other clicked view. The
    // fragment can tell them apart only through the passed view p0, for example by its id.
    view = Utils.findRequiredView(source, R.id.start_ecg_matching, "method 'onViewClicked'");
    view2131231602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_history, "method 'onViewClicked'");
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // look_report is the last clicked view bound, and its listener is the last one unbind removes.
    view = Utils.findRequiredView(source, R.id.look_report, "method 'onViewClicked'");
    view2131231427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // target is read once, and this.target is nulled before any clearing, so a repeated unbind
    // throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be freed while the fragment
    // object itself may live on. Fragment code that touches these fields after unbind sees null.
    target.circle2051PercentView = null;
    target.refresh = null;
    target.refreshimg = null;
    target.SynchronizingText = null;
    target.ecg_bianyixing_value = null;
    target.ecg_heart_value = null;
    target.ecg_img = null;
    target.weather_img = null;
    target.wether_status = null;
    target.battery_horizontal = null;
    target.connect_status = null;
    target.battry = null;
    target.iv_share = null;
    target.blood_oxygen_value = null;
    target.low_side = null;
    target.low_blood_oxygen_value = null;
    target.low_blood_oxygen_tips = null;
    target.max_blood_oxygen_value = null;
    target.max_blood_oxygen_tips = null;
    target.temp_value = null;
    target.min_temp_value = null;
    target.max_temp_value = null;
    target.temp_value_tips = null;
    target.min_temp_value_tips = null;
    target.max_temp_value_tips = null;
    target.heartrate_value = null;
    target.min_heartrate_value = null;
    target.max_heartrate_value = null;
    target.blood_pressure_value = null;
    target.min_blood_pressure_value = null;
    target.max_blood_pressure_value = null;
    target.bianyi_value = null;
    target.min_bianyi_value = null;
    target.max_bianyi_value = null;
    target.bianyi_tips1 = null;
    target.bianyi_tips2 = null;
    target.bianyi_tips3 = null;
    target.jsyali_value = null;
    target.min_jsyali_valiue = null;
    target.max_jsyali_value = null;
    target.jsyali_tips1 = null;
    target.jsyali_tips2 = null;
    target.jsyali_tips3 = null;
    target.step_value = null;
    target.distabce_value = null;
    target.distabce_tips = null;
    target.kaluli_value = null;
    target.sleep_time = null;
    target.health_status = null;

    // Removing each listener drops the path from the stored view through the listener's captured
    // target to the fragment. The field is then nulled so the binding no longer holds the view.
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131231604.setOnClickListener(null);
    view2131231604 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231607.setOnClickListener(null);
    view2131231607 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231619.setOnClickListener(null);
    view2131231619 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131231652.setOnClickListener(null);
    view2131231652 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231602.setOnClickListener(null);
    view2131231602 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    // The order of these pairs does not matter. Every clicked view stored in the constructor needs
    // a pair here, or its listener keeps a reference to the fragment.
    view2131231427.setOnClickListener(null);
    view2131231427 = null;
  }
}
