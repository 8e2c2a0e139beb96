/*
 * Binds the views of a sleep-day screen's layout to the fields of a Sleep_DayFragment and wires
 * its two arrow image views to the fragment's onViewClicked. The constructor looks up every view
 * under a given root and assigns it to the target, then reads a string array from resources.
 * unbind reverses this once: it clears the view fields, detaches both click listeners and drops
 * its own references. The two must be called in that order, constructor first and unbind at most
 * once, because unbind uses the stored target as its "still bound" flag.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.MyNestedScrollView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.SleepView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.sleepview.AllSleepView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.sleepview.DeepSleepView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.sleepview.LightSleepView;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.sleepview.RemView;
import com.zalleren.jchealth_aijiu.views.public_views.FontView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class Sleep_DayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, so null means the bindings were
   * already cleared.
   */
  private Sleep_DayFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor, since these are the only
   * handles this object holds on the clickable views.
   */
  private View ivActivityHistoryRightView;
  /**
   * The left arrow has no field on the target, so this is the only reference through which its
   * listener can later be removed.
   */
  private View ivActivityHistoryLeftView;

  /**
   * The source view must contain every id looked up below, each with a compatible type.
   * ButterKnife's Utils throws IllegalStateException on a missing id or a wrong type, so a failure
   * partway leaves the fields assigned before it set and the rest untouched.
   */
  public Sleep_DayFragment_ViewBinding(final Sleep_DayFragment target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNestedScrollView.class);
        // The lookup result is kept in view before the cast, so the listener below is attached to
        // the same instance stored in ivActivityHistoryRight. The description text names both the
        // field and the method so that a missing-view error points at both uses.
        target.ivActivityHistoryRight = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight' and method 'onViewClicked'"), R.id.iv_activity_history_right, "field 'ivActivityHistoryRight'", ImageView.class);
    ivActivityHistoryRightView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so rapid double taps reach onViewClicked once; the clicked view is
    // passed on so the fragment can tell right from left.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each of these lines is a required lookup cast to the declared class; order does not matter
    // for correctness, but an exception on one line leaves all later fields unassigned.
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", AppCompatTextView.class);
    target.sleep_view = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleep_view'", SleepView.class);
    target.sleep_start_endtime = Utils.findRequiredViewAsType(source, R.id.sleep_start_endtime, "field 'sleep_start_endtime'", TextView.class);
    target.sleep_styletext = Utils.findRequiredViewAsType(source, R.id.sleep_styletext, "field 'sleep_styletext'", TextView.class);
    target.sleep_hourvalue = Utils.findRequiredViewAsType(source, R.id.sleep_hourvalue, "field 'sleep_hourvalue'", MultiplTextView.class);
    target.fenzhongvalue = Utils.findRequiredViewAsType(source, R.id.fenzhongvalue, "field 'fenzhongvalue'", MultiplTextView.class);
    target.sleep_hour = Utils.findRequiredViewAsType(source, R.id.sleep_hour, "field 'sleep_hour'", TextView.class);
    target.sleep_fen = Utils.findRequiredViewAsType(source, R.id.sleep_fen, "field 'sleep_fen'", TextView.class);
    target.allsleep_vaue = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue, "field 'allsleep_vaue'", TextView.class);
    target.DeepSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_vaue, "field 'DeepSleepView_vaue'", TextView.class);
    target.LightSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue, "field 'LightSleepView_vaue'", TextView.class);
    target.RemView_vaue = Utils.findRequiredViewAsType(source, R.id.RemView_vaue, "field 'RemView_vaue'", TextView.class);
    target.baifenbi_one = Utils.findRequiredViewAsType(source, R.id.baifenbi_one, "field 'baifenbi_one'", TextView.class);
    target.baifenbi_two = Utils.findRequiredViewAsType(source, R.id.baifenbi_two, "field 'baifenbi_two'", TextView.class);
    target.baifenbi_there = Utils.findRequiredViewAsType(source, R.id.baifenbi_there, "field 'baifenbi_there'", TextView.class);
    target.baifenbi_four = Utils.findRequiredViewAsType(source, R.id.baifenbi_four, "field 'baifenbi_four'", TextView.class);
    target.baifenbi_five = Utils.findRequiredViewAsType(source, R.id.baifenbi_five, "field 'baifenbi_five'", TextView.class);
    target.heart_stus_vaue = Utils.findRequiredViewAsType(source, R.id.heart_stus_vaue, "field 'heart_stus_vaue'", TextView.class);
    target.shangc_tips = Utils.findRequiredViewAsType(source, R.id.shangc_tips, "field 'shangc_tips'", TextView.class);
    target.lingxing_hour = Utils.findRequiredViewAsType(source, R.id.lingxing_hour, "field 'lingxing_hour'", TextView.class);
    target.lingxing_min = Utils.findRequiredViewAsType(source, R.id.lingxing_min, "field 'lingxing_min'", TextView.class);
    target.score_value = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'score_value'", MultiplTextView.class);
    target.fraction_rt = Utils.findRequiredViewAsType(source, R.id.fraction_rt, "field 'fraction_rt'", RelativeLayout.class);
    target.miaosu_zhiliang = Utils.findRequiredViewAsType(source, R.id.miaosu_zhiliang, "field 'miaosu_zhiliang'", FontView.class);
    target.sleep_qualityvalue = Utils.findRequiredViewAsType(source, R.id.sleep_qualityvalue, "field 'sleep_qualityvalue'", TextView.class);
    target.allsleep_view = Utils.findRequiredViewAsType(source, R.id.allsleep_view, "field 'allsleep_view'", AllSleepView.class);
    target.DeepSleepView_view = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_view, "field 'DeepSleepView_view'", DeepSleepView.class);
    target.LightSleepView_view = Utils.findRequiredViewAsType(source, R.id.LightSleepView_view, "field 'LightSleepView_view'", LightSleepView.class);
    target.RemView_view = Utils.findRequiredViewAsType(source, R.id.RemView_view, "field 'RemView_view'", RemView.class);
    target.allsleep_vaue_info = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue_info, "field 'allsleep_vaue_info'", TextView.class);
    target.baifenbi_vaue_info = Utils.findRequiredViewAsType(source, R.id.baifenbi_vaue_info, "field 'baifenbi_vaue_info'", TextView.class);
    target.LightSleepView_vaue_info = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue_info, "field 'LightSleepView_vaue_info'", TextView.class);
    target.RemView_vaue_info = Utils.findRequiredViewAsType(source, R.id.RemView_vaue_info, "field 'RemView_vaue_info'", TextView.class);
    target.shenshui_hour = Utils.findRequiredViewAsType(source, R.id.shenshui_hour, "field 'shenshui_hour'", TextView.class);
    target.shenshui_min = Utils.findRequiredViewAsType(source, R.id.shenshui_min, "field 'shenshui_min'", TextView.class);
    target.qianshui_hour = Utils.findRequiredViewAsType(source, R.id.qianshui_hour, "field 'qianshui_hour'", TextView.class);
    target.qianshui_min = Utils.findRequiredViewAsType(source, R.id.qianshui_min, "field 'qianshui_min'", TextView.class);
    target.rem_hour = Utils.findRequiredViewAsType(source, R.id.rem_hour, "field 'rem_hour'", TextView.class);
    target.rem_min = Utils.findRequiredViewAsType(source, R.id.rem_min, "field 'rem_min'", TextView.class);
    target.awake_hour = Utils.findRequiredViewAsType(source, R.id.awake_hour, "field 'awake_hour'", TextView.class);
    target.awake_min = Utils.findRequiredViewAsType(source, R.id.awake_min, "field 'awake_min'", TextView.class);
    target.sleep_status = Utils.findRequiredViewAsType(source, R.id.sleep_status, "field 'sleep_status'", MultiplTextView.class);
    target.score_valueinfo = Utils.findRequiredViewAsType(source, R.id.score_valueinfo, "field 'score_valueinfo'", MultiplTextView.class);
    target.score_value_rt = Utils.findRequiredViewAsType(source, R.id.score_value_rt, "field 'score_value_rt'", RelativeLayout.class);
    // The class argument decides the cast, so the view with this id must be a RelativeLayout or a
    // subclass of it, whatever the field name suggests, or the lookup throws.
    target.tubiao_Linearlayout = Utils.findRequiredViewAsType(source, R.id.tubiao_Linearlayout, "field 'tubiao_Linearlayout'", RelativeLayout.class);
    target.sleep_styletext_rt = Utils.findRequiredViewAsType(source, R.id.sleep_styletext_rt, "field 'sleep_styletext_rt'", RelativeLayout.class);
    target.sleep_all_ll = Utils.findRequiredViewAsType(source, R.id.sleep_all_ll, "field 'sleep_all_ll'", LinearLayout.class);
    // Looked up with a method-only description because this view is needed only to receive clicks
    // and is stored in ivActivityHistoryLeftView rather than on the target.
    view = Utils.findRequiredView(source, R.id.iv_activity_history_left, "method 'onViewClicked'");
    ivActivityHistoryLeftView = view;
    // Same routing as the right arrow: both arrows share one handler, which must distinguish them
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Read through the root's context after all view lookups; this value comes from resources
    // rather than the layout, and unbind never resets it, so it stays on the fragment after
    // unbinding.
    target.arrayBp = source.getContext().getResources().getStringArray(R.array.string_bp_array);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second unbind then finds null and
    // throws instead of clearing views that may belong to a newer binding.
    Sleep_DayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing here, before any other step, marks this binding as spent even if a later step
    // throws.
    this.target = null;

    // Each view field assigned in the constructor is reset, so the fragment no longer holds the
    // old view tree; code reading these fields after unbind gets null.
    target.nestedScrollView = null;
    target.ivActivityHistoryRight = null;
    target.btSleepWeekDate = null;
    target.sleep_view = null;
    target.sleep_start_endtime = null;
    target.sleep_styletext = null;
    target.sleep_hourvalue = null;
    target.fenzhongvalue = null;
    target.sleep_hour = null;
    target.sleep_fen = null;
    target.allsleep_vaue = null;
    target.DeepSleepView_vaue = null;
    target.LightSleepView_vaue = null;
    target.RemView_vaue = null;
    target.baifenbi_one = null;
    target.baifenbi_two = null;
    target.baifenbi_there = null;
    target.baifenbi_four = null;
    target.baifenbi_five = null;
    target.heart_stus_vaue = null;
    target.shangc_tips = null;
    target.lingxing_hour = null;
    target.lingxing_min = null;
    target.score_value = null;
    target.fraction_rt = null;
    target.miaosu_zhiliang = null;
    target.sleep_qualityvalue = null;
    target.allsleep_view = null;
    target.DeepSleepView_view = null;
    target.LightSleepView_view = null;
    target.RemView_view = null;
    target.allsleep_vaue_info = null;
    target.baifenbi_vaue_info = null;
    target.LightSleepView_vaue_info = null;
    target.RemView_vaue_info = null;
    target.shenshui_hour = null;
    target.shenshui_min = null;
    target.qianshui_hour = null;
    target.qianshui_min = null;
    target.rem_hour = null;
    target.rem_min = null;
    target.awake_hour = null;
    target.awake_min = null;
    target.sleep_status = null;
    target.score_valueinfo = null;
    target.score_value_rt = null;
    target.tubiao_Linearlayout = null;
    target.sleep_styletext_rt = null;
    target.sleep_all_ll = null;

    // Listeners are removed before the references are dropped, so the detached views can no longer
    // call onViewClicked on the fragment; this would throw a NullPointerException if the
    // constructor had failed before assigning these fields.
    ivActivityHistoryRightView.setOnClickListener(null);
    ivActivityHistoryRightView = null;
    ivActivityHistoryLeftView.setOnClickListener(null);
    ivActivityHistoryLeftView = null;
  }
}
