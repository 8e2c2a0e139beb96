/*
 * Binds the main screen's views from a view tree into fields of a MainUI instance, and sends
 * clicks on a fixed set of views to the single method MainUI.onViewClicked. The constructor looks
 * up every view by resource ID. Some views are stored on the target. Others are kept only in this
 * binding so that unbind can detach their listeners later. Calls must follow the order construct,
 * then use, then call unbind exactly once. After unbind, every target field set here is null, and
 * a second unbind call throws.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;
import com.zalleren.jchealth_aijiu.views.watch_2051.Circle2051PercentView;

/**
 * One instance serves one MainUI. It owns references to the click-target views because MainUI has
 * no fields for most of them.
 */
public class MainUI_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until unbind sets it to null. Unbind also uses it as the flag
   * that records whether the bindings are still live.
   */
  private MainUI target;

  /**
   * Refresh is the one view bound both as a target field and as a click target. This copy lets
   * unbind detach its listener no matter what the target field holds.
   */
  private View refreshView;

  /**
   * From here on, each field keeps a view that is bound only for its click listener. MainUI has no
   * field for it, so this binding is the only place that can later clear the listener.
   */
  private View ivShareView;

  private View sportHistoryView;

  private View bloodOxygenHistoryView;

  private View tempHistoryView;

  private View heartrateHistoryView;

  private View bloodPressureHistoryView;

  private View bianyiHistoryView;

  private View jsyaliHistoryView;

  private View sleepStatusRtView;

  private View startEcgMatchingView;

  private View ecgHistoryView;

  private View lookReportView;

  private View abutsView;

  private View meMemberhealthRtView;

  private View meScanCodeRtView;

  private View meMsgRtView;

  private View meDataRtView;

  private View meInfoRtView;

  /**
   * Looked up by R.id.RadioGroup_img. It is a separate view from the RadioGroup_rt and
   * RadioGroup_rt_me layouts stored on the target.
   */
  private View radioGroupImgView;

  private View meOrderRtView;

  private View meThereRtView;

  private View meSettingRtView;

  private View meHelpRtView;

  private View meAboutusRtView;

  private View meCheckUpdtaRtView;

  /**
   * The order of these fields matches the order of the lookup blocks in the constructor and of the
   * detach pairs in unbind. Adding a click target means editing all three places.
   */
  private View naozhongshezhiView;

  /**
   * Uses the window's decor view as the search root, so the whole window content is searched. The
   * content view must already be set when this runs, otherwise the required lookups throw.
   */
  public MainUI_ViewBinding(MainUI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. Butter Knife's Utils throws IllegalStateException, naming the quoted
   * description, when an ID is absent from source or the view has the wrong type. That stops
   * binding partway, with earlier target fields already assigned.
   */
  public MainUI_ViewBinding(final MainUI target, View source) {
    // Stored before any lookup. The click listeners below capture the final parameter rather than
    // this field, so they keep working until the listener itself is removed.
    this.target = target;

    // One scratch variable, reused by each click-target block to hold the view just found before
    // it is cast, saved and given a listener.
    View view;
    // Untyped lookup: the three fragment containers are stored as plain View, so no cast is
    // checked for them.
    target.fragment_health = Utils.findRequiredView(source, R.id.fragment_health, "field 'fragment_health'");
    target.fragment_centre = Utils.findRequiredView(source, R.id.fragment_centre, "field 'fragment_centre'");
    target.fragment_me = Utils.findRequiredView(source, R.id.fragment_me, "field 'fragment_me'");
    // The ID and the field name differ: R.id.rb_SPORT fills rb_health. Renaming either one in the
    // layout or in MainUI must keep this pairing.
    target.rb_health = Utils.findRequiredViewAsType(source, R.id.rb_SPORT, "field 'rb_health'", RadioButton.class);
    target.center_sport = Utils.findRequiredViewAsType(source, R.id.center_sport, "field 'center_sport'", RadioButton.class);
    // Again the names differ: R.id.rb_user fills rb_my.
    target.rb_my = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rb_my'", RadioButton.class);
    // The typed lookup casts to the given class. If the layout declares an incompatible view class
    // for this ID, binding throws instead of failing later at use.
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", RelativeLayout.class);
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabRadioGroup, "field 'tabRadioGroup'", RadioGroup.class);
    // The layout must declare NoScrollViewPager or a subclass for this ID. A plain ViewPager would
    // fail the cast.
    target.center_ViewPager = Utils.findRequiredViewAsType(source, R.id.center_ViewPager, "field 'center_ViewPager'", NoScrollViewPager.class);
    target.id_appbarlayout = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'id_appbarlayout'", AppBarLayout.class);
    target.nul_rt = Utils.findRequiredViewAsType(source, R.id.nul_rt, "field 'nul_rt'", RelativeLayout.class);
    target.RadioGroup_rt = Utils.findRequiredViewAsType(source, R.id.RadioGroup_rt, "field 'RadioGroup_rt'", RelativeLayout.class);
    target.RadioGroup_rt_me = Utils.findRequiredViewAsType(source, R.id.RadioGroup_rt_me, "field 'RadioGroup_rt_me'", RelativeLayout.class);
    target.bottom_rt = Utils.findRequiredViewAsType(source, R.id.bottom_rt, "field 'bottom_rt'", RelativeLayout.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", RelativeLayout.class);
    target.account_management = Utils.findRequiredViewAsType(source, R.id.account_management, "field 'account_management'", TextView.class);
    target.circle2051textview = Utils.findRequiredViewAsType(source, R.id.circle2051textview, "field 'circle2051textview'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", MultiplTextView.class);
    target.id_appbarlayout_me = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout_me, "field 'id_appbarlayout_me'", AppBarLayout.class);
    target.circle2051PercentView = Utils.findRequiredViewAsType(source, R.id.circle2051PercentView, "field 'circle2051PercentView'", Circle2051PercentView.class);
    // The description names both the field and the method because this one lookup feeds both the
    // refresh field and a click listener.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    // Casts the view already found instead of searching the tree a second time, checking that it
    // is a RelativeLayout.
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", RelativeLayout.class);
    // Kept so that unbind can clear the listener even after target.refresh has been set to null.
    refreshView = view;
    // Butter Knife's DebouncingOnClickListener suppresses clicks that arrive before its posted
    // re-enable runs. Rapid repeated taps across any of these views therefore reach onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target forwards to this same method and passes the clicked view. MainUI must
        // tell the sources apart by the view, for example by its ID.
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the ID: R.id.sport_avg_refash fills refreshimg.
    target.refreshimg = Utils.findRequiredViewAsType(source, R.id.sport_avg_refash, "field 'refreshimg'", ImageView.class);
    // Here R.id.Synchronizing fills SynchronizingText. The capitalised field name is used as it
    // stands.
    target.SynchronizingText = Utils.findRequiredViewAsType(source, R.id.Synchronizing, "field 'SynchronizingText'", TextView.class);
    target.ecg_bianyixing_value = Utils.findRequiredViewAsType(source, R.id.ecg_bianyixing_value, "field 'ecg_bianyixing_value'", TextView.class);
    target.ecg_heart_value = Utils.findRequiredViewAsType(source, R.id.ecg_heart_value, "field 'ecg_heart_value'", TextView.class);
    // Declared as AppCompatImageView. The inflated view for this ID must be that class or a
    // subclass, or the cast fails.
    target.ecg_img = Utils.findRequiredViewAsType(source, R.id.ecg_img, "field 'ecg_img'", AppCompatImageView.class);
    target.weather_img = Utils.findRequiredViewAsType(source, R.id.weather_img, "field 'weather_img'", AppCompatImageView.class);
    target.wether_status = Utils.findRequiredViewAsType(source, R.id.wether_status, "field 'wether_status'", MultiplTextView.class);
    target.battery_horizontal = Utils.findRequiredViewAsType(source, R.id.battery_horizontal, "field 'battery_horizontal'", AppCompatImageView.class);
    // The connection and battery labels are typed AppCompatTextView, unlike the plain TextView and
    // MultiplTextView fields around them.
    target.connect_status = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connect_status'", AppCompatTextView.class);
    target.battry = Utils.findRequiredViewAsType(source, R.id.battry, "field 'battry'", AppCompatTextView.class);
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
    target.jsyali_value = Utils.findRequiredViewAsType(source, R.id.jsyali_value, "field 'jsyali_value'", MultiplTextView.class);
    // The field name min_jsyali_valiue is spelled the same in the ID and in MainUI. Correcting the
    // spelling in one place only breaks the binding.
    target.min_jsyali_valiue = Utils.findRequiredViewAsType(source, R.id.min_jsyali_valiue, "field 'min_jsyali_valiue'", MultiplTextView.class);
    target.max_jsyali_value = Utils.findRequiredViewAsType(source, R.id.max_jsyali_value, "field 'max_jsyali_value'", MultiplTextView.class);
    target.jsyali_tips1 = Utils.findRequiredViewAsType(source, R.id.jsyali_tips1, "field 'jsyali_tips1'", MultiplTextView.class);
    target.jsyali_tips2 = Utils.findRequiredViewAsType(source, R.id.jsyali_tips2, "field 'jsyali_tips2'", MultiplTextView.class);
    target.jsyali_tips3 = Utils.findRequiredViewAsType(source, R.id.jsyali_tips3, "field 'jsyali_tips3'", MultiplTextView.class);
    target.step_value = Utils.findRequiredViewAsType(source, R.id.step_value, "field 'step_value'", MultiplTextView.class);
    target.distabce_value = Utils.findRequiredViewAsType(source, R.id.distabce_value, "field 'distabce_value'", MultiplTextView.class);
    target.distabce_tips = Utils.findRequiredViewAsType(source, R.id.distabce_tips, "field 'distabce_tips'", MultiplTextView.class);
    target.kaluli_value = Utils.findRequiredViewAsType(source, R.id.kaluli_value, "field 'kaluli_value'", MultiplTextView.class);
    // The sleep and health-status labels are plain TextView, not MultiplTextView like the other
    // values. Code in MainUI that touches them can rely only on TextView methods.
    target.sleep_time = Utils.findRequiredViewAsType(source, R.id.sleep_time, "field 'sleep_time'", TextView.class);
    target.sleep_time_tips = Utils.findRequiredViewAsType(source, R.id.sleep_time_tips, "field 'sleep_time_tips'", TextView.class);
    target.health_status = Utils.findRequiredViewAsType(source, R.id.health_status, "field 'health_status'", TextView.class);
    // The description names only the method: this view gets a listener and nothing on the target.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_history, "method 'onViewClicked'");
    sportHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID contains a double underscore, blood_oxygen__history. The layout must use exactly that
    // name.
    view = Utils.findRequiredView(source, R.id.blood_oxygen__history, "method 'onViewClicked'");
    bloodOxygenHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_history, "method 'onViewClicked'");
    tempHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartrate_history, "method 'onViewClicked'");
    heartrateHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_pressure_history, "method 'onViewClicked'");
    bloodPressureHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bianyi_history, "method 'onViewClicked'");
    bianyiHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jsyali_history, "method 'onViewClicked'");
    jsyaliHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another listener-only view. The flow is the same as each block above: find, save in the
    // binding field, attach a debounced listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.sleep_status_rt, "method 'onViewClicked'");
    sleepStatusRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_ecg_matching, "method 'onViewClicked'");
    startEcgMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_history, "method 'onViewClicked'");
    ecgHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_report, "method 'onViewClicked'");
    lookReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abuts, "method 'onViewClicked'");
    abutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_memberhealth_rt, "method 'onViewClicked'");
    meMemberhealthRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_scan_code_rt, "method 'onViewClicked'");
    meScanCodeRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_msg_rt, "method 'onViewClicked'");
    meMsgRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_data_rt, "method 'onViewClicked'");
    meDataRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info_rt, "method 'onViewClicked'");
    meInfoRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only binding for R.id.RadioGroup_img. The RadioGroup_rt layouts bound earlier are
    // stored on the target but get no listener.
    view = Utils.findRequiredView(source, R.id.RadioGroup_img, "method 'onViewClicked'");
    radioGroupImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_order_rt, "method 'onViewClicked'");
    meOrderRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_there_rt, "method 'onViewClicked'");
    meThereRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_rt, "method 'onViewClicked'");
    meSettingRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help_rt, "method 'onViewClicked'");
    meHelpRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_aboutus_rt, "method 'onViewClicked'");
    meAboutusRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_check_updta_rt, "method 'onViewClicked'");
    meCheckUpdtaRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click target. A new one needs a binding field, a block like this, and a
    // matching detach pair at the end of unbind.
    view = Utils.findRequiredView(source, R.id.naozhongshezhi, "method 'onViewClicked'");
    naozhongshezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once, after the view tree is no longer in use. It returns the target's view
   * fields to null and removes every listener attached in the constructor.
   */
  @Override
  public void unbind() {
    // Local copy, because the field itself is cleared two lines below while the method still needs
    // the target.
    MainUI target = this.target;
    // Guards against a second call: the first call left the field null, so calling again throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulls each target field assigned in the constructor, so the activity stops holding views.
    // MainUI code that reads these fields after unbind gets null.
    target.fragment_health = null;
    target.fragment_centre = null;
    target.fragment_me = null;
    target.rb_health = null;
    target.center_sport = null;
    target.rb_my = null;
    target.rgMain = null;
    target.ll_title = null;
    target.tabRadioGroup = null;
    target.center_ViewPager = null;
    target.id_appbarlayout = null;
    target.nul_rt = null;
    target.RadioGroup_rt = null;
    target.RadioGroup_rt_me = null;
    target.bottom_rt = null;
    target.bottom_ll = null;
    target.account_management = null;
    target.circle2051textview = null;
    target.user_img = null;
    target.app_version = null;
    target.user_phone = null;
    target.id_appbarlayout_me = null;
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
    target.sleep_time_tips = null;
    target.health_status = null;

    // Each anonymous listener holds the MainUI passed to the constructor. Setting the listener to
    // null removes the view's path back to the activity and stops further onViewClicked calls.
    refreshView.setOnClickListener(null);
    // The binding's own reference is dropped after detaching. Reversing the two lines would throw
    // NullPointerException.
    refreshView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    sportHistoryView.setOnClickListener(null);
    sportHistoryView = null;
    bloodOxygenHistoryView.setOnClickListener(null);
    bloodOxygenHistoryView = null;
    tempHistoryView.setOnClickListener(null);
    tempHistoryView = null;
    heartrateHistoryView.setOnClickListener(null);
    heartrateHistoryView = null;
    bloodPressureHistoryView.setOnClickListener(null);
    bloodPressureHistoryView = null;
    bianyiHistoryView.setOnClickListener(null);
    bianyiHistoryView = null;
    jsyaliHistoryView.setOnClickListener(null);
    jsyaliHistoryView = null;
    sleepStatusRtView.setOnClickListener(null);
    sleepStatusRtView = null;
    startEcgMatchingView.setOnClickListener(null);
    startEcgMatchingView = null;
    ecgHistoryView.setOnClickListener(null);
    ecgHistoryView = null;
    lookReportView.setOnClickListener(null);
    lookReportView = null;
    // No null checks are needed here, because the constructor's required lookups either set every
    // one of these fields or threw before the binding existed.
    abutsView.setOnClickListener(null);
    abutsView = null;
    meMemberhealthRtView.setOnClickListener(null);
    meMemberhealthRtView = null;
    meScanCodeRtView.setOnClickListener(null);
    meScanCodeRtView = null;
    meMsgRtView.setOnClickListener(null);
    meMsgRtView = null;
    meDataRtView.setOnClickListener(null);
    meDataRtView = null;
    meInfoRtView.setOnClickListener(null);
    meInfoRtView = null;
    radioGroupImgView.setOnClickListener(null);
    radioGroupImgView = null;
    meOrderRtView.setOnClickListener(null);
    meOrderRtView = null;
    meThereRtView.setOnClickListener(null);
    meThereRtView = null;
    meSettingRtView.setOnClickListener(null);
    meSettingRtView = null;
    meHelpRtView.setOnClickListener(null);
    meHelpRtView = null;
    meAboutusRtView.setOnClickListener(null);
    meAboutusRtView = null;
    meCheckUpdtaRtView.setOnClickListener(null);
    meCheckUpdtaRtView = null;
    // The final detach pair matches the last lookup block in the constructor. After this line the
    // binding holds no views and no target.
    naozhongshezhiView.setOnClickListener(null);
    naozhongshezhiView = null;
  }
}
