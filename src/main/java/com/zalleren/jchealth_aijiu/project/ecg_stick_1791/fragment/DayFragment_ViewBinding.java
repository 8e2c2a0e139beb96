/*
 * Wires a DayFragment to the views of its inflated layout and later releases them. The constructor
 * looks up each listed view by resource id inside the given source view. It stores 34 of them
 * straight into the fragment's fields and attaches a click listener to 17 others, each forwarding
 * the click to the fragment's single onViewClicked handler. The binding keeps its own references
 * to those 17 clickable views so that unbind can detach their listeners. The constructor must run
 * against a layout holding every listed id, and unbind must follow exactly once.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.BianyiView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.HeartView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PinaoView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.XingfenView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.YaliView;

/**
 * Implements the library's Unbinder contract, so callers keep this object and call unbind on it to
 * undo what the constructor set up.
 */
public class DayFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null and treats that null as the sign that
   * the bindings were already cleared.
   */
  private DayFragment target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener; the fragment gets
   * no field for these views.
   */
  private View startImgView;
  private View endImgView;
  private View shareMyreportView;
  private View acgHeartView;
  private View acgHeartTipsView;
  private View jsyaiView;
  private View jsyaiTipsView;
  private View pinaotextView;
  private View pinaoTipsView;
  private View xingfengtextView;
  private View xingfengTipsView;
  private View bianyitextView;
  private View bianyiTipsView;
  private View ppgBackView;
  private View ecgBackView;
  private View ecgDownView;
  private View ppgDownView;

  /**
   * source is the root view searched for each id; target is the fragment whose fields are filled,
   * and it is final so each anonymous listener below can capture it.
   */
  public DayFragment_ViewBinding(final DayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing under source or the found view
    // is not of the requested class; the quoted string only names the field in that error message.
    // A layout change that drops or retypes one of these ids therefore fails here, at bind time,
    // rather than later as a null or a bad cast.
    target.jiedu_heart_text = Utils.findRequiredViewAsType(source, R.id.jiedu_heart, "field 'jiedu_heart_text'", TextView.class);
    target.jianyi_heart_text = Utils.findRequiredViewAsType(source, R.id.jianyi_heart, "field 'jianyi_heart_text'", TextView.class);
    target.jiedu_yali_text = Utils.findRequiredViewAsType(source, R.id.jiedu_yali, "field 'jiedu_yali_text'", TextView.class);
    target.jianyi_yali_text = Utils.findRequiredViewAsType(source, R.id.jianyi_yali, "field 'jianyi_yali_text'", TextView.class);
    target.jiedu_pinao_text = Utils.findRequiredViewAsType(source, R.id.jiedu_pinao, "field 'jiedu_pinao_text'", TextView.class);
    target.jianyi_pinao_text = Utils.findRequiredViewAsType(source, R.id.jianyi_pinao, "field 'jianyi_pinao_text'", TextView.class);
    target.jiedu_xingfen_text = Utils.findRequiredViewAsType(source, R.id.jiedu_xingfen, "field 'jiedu_xingfen_text'", TextView.class);
    target.jianyi_xingfen_text = Utils.findRequiredViewAsType(source, R.id.jianyi_xingfen, "field 'jianyi_xingfen_text'", TextView.class);
    target.jiedu_bianyi_text = Utils.findRequiredViewAsType(source, R.id.jiedu_bianyi, "field 'jiedu_bianyi_text'", TextView.class);
    target.jianyi_bianyi_text = Utils.findRequiredViewAsType(source, R.id.jianyi_bianyi, "field 'jianyi_bianyi_text'", TextView.class);
    target.avg_heart_value = Utils.findRequiredViewAsType(source, R.id.acg_heart_value, "field 'avg_heart_value'", TextView.class);
    target.yali_value = Utils.findRequiredViewAsType(source, R.id.yali_value, "field 'yali_value'", TextView.class);
    target.pinao_value = Utils.findRequiredViewAsType(source, R.id.pinao_value, "field 'pinao_value'", TextView.class);
    target.xingfeng_value = Utils.findRequiredViewAsType(source, R.id.xingfeng_value, "field 'xingfeng_value'", TextView.class);
    target.bianyi_value = Utils.findRequiredViewAsType(source, R.id.bianyi_value, "field 'bianyi_value'", TextView.class);
    target.heart_status_text = Utils.findRequiredViewAsType(source, R.id.heart_status, "field 'heart_status_text'", TextView.class);
    target.yali_status_text = Utils.findRequiredViewAsType(source, R.id.yali_status, "field 'yali_status_text'", TextView.class);
    target.pinao_status_text = Utils.findRequiredViewAsType(source, R.id.pinao_status, "field 'pinao_status_text'", TextView.class);
    target.xingfeng_status_text = Utils.findRequiredViewAsType(source, R.id.xingfeng_status, "field 'xingfeng_status_text'", TextView.class);
    target.bianyi_status_text = Utils.findRequiredViewAsType(source, R.id.bianyi_status, "field 'bianyi_status_text'", TextView.class);
    target.heart_status_img = Utils.findRequiredViewAsType(source, R.id.heart_status_img, "field 'heart_status_img'", AppCompatImageView.class);
    target.yali1_status_img = Utils.findRequiredViewAsType(source, R.id.yali1_status_img, "field 'yali1_status_img'", AppCompatImageView.class);
    target.pinao_status_img = Utils.findRequiredViewAsType(source, R.id.pinao_status_img, "field 'pinao_status_img'", AppCompatImageView.class);
    target.xingfeng_status_img = Utils.findRequiredViewAsType(source, R.id.xingfeng_status_img, "field 'xingfeng_status_img'", AppCompatImageView.class);
    target.bianyi_status_img = Utils.findRequiredViewAsType(source, R.id.bianyi_status_img, "field 'bianyi_status_img'", AppCompatImageView.class);
    // These five lookups request the app's own view classes, so the views with these ids in the
    // layout must be those classes or their subclasses.
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heartView, "field 'heartView'", HeartView.class);
    target.yaliView = Utils.findRequiredViewAsType(source, R.id.yaliView, "field 'yaliView'", YaliView.class);
    target.paonaoView = Utils.findRequiredViewAsType(source, R.id.paonaoView, "field 'paonaoView'", PinaoView.class);
    target.xingfengView = Utils.findRequiredViewAsType(source, R.id.xingfengView, "field 'xingfengView'", XingfenView.class);
    target.bianyiView = Utils.findRequiredViewAsType(source, R.id.bianyiView, "field 'bianyiView'", BianyiView.class);
    target.yue_day = Utils.findRequiredViewAsType(source, R.id.yue_day, "field 'yue_day'", TextView.class);
    target.zhouji = Utils.findRequiredViewAsType(source, R.id.zhouji, "field 'zhouji'", TextView.class);
    target.indext_text = Utils.findRequiredViewAsType(source, R.id.indext_text, "field 'indext_text'", TextView.class);
    // The last field bound; the click targets after it use findRequiredView with no type check,
    // since only setOnClickListener is called on them.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The shared local view is reused for every clickable lookup, so it must be copied into its
    // own field right away, before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.start_img, "method 'onViewClicked'");
    startImgView = view;
    // After one debounced click, further clicks on any debounced view are ignored until a task
    // posted to the main thread re-enables them, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All 17 listeners call the same method with the clicked view, so the fragment must tell
        // them apart itself, for example by switching on the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_img, "method 'onViewClicked'");
    endImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_myreport, "method 'onViewClicked'");
    shareMyreportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.acg_heart, "method 'onViewClicked'");
    acgHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.acg_heart_tips, "method 'onViewClicked'");
    acgHeartTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.jsyai, "method 'onViewClicked'");
    jsyaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.jsyai_tips, "method 'onViewClicked'");
    jsyaiTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinaotext, "method 'onViewClicked'");
    pinaotextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinao_tips, "method 'onViewClicked'");
    pinaoTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xingfengtext, "method 'onViewClicked'");
    xingfengtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xingfeng_tips, "method 'onViewClicked'");
    xingfengTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bianyitext, "method 'onViewClicked'");
    bianyitextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bianyi_tips, "method 'onViewClicked'");
    bianyiTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as above: look up the view, keep the reference for unbind, then attach a
    // forwarding listener; the four views from here on follow it exactly.
    view = Utils.findRequiredView(source, R.id.ppg_back, "method 'onViewClicked'");
    ppgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_back, "method 'onViewClicked'");
    ecgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_down, "method 'onViewClicked'");
    ecgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last click target; any new clickable id needs a matching field, a release step in
    // unbind, and handling in the fragment's onViewClicked.
    view = Utils.findRequiredView(source, R.id.ppg_down, "method 'onViewClicked'");
    ppgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Copies the field to a local first, so the fragment can still be reached for the clearing
    // below after this.target is set to null.
    DayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so if a later step throws, a repeated call still
    // reports the bindings as already cleared.
    this.target = null;

    // Nulls the fragment's view fields so it stops referencing views of a layout being torn down;
    // fragment code that reads these fields after unbind will see null.
    target.jiedu_heart_text = null;
    target.jianyi_heart_text = null;
    target.jiedu_yali_text = null;
    target.jianyi_yali_text = null;
    target.jiedu_pinao_text = null;
    target.jianyi_pinao_text = null;
    target.jiedu_xingfen_text = null;
    target.jianyi_xingfen_text = null;
    target.jiedu_bianyi_text = null;
    target.jianyi_bianyi_text = null;
    target.avg_heart_value = null;
    target.yali_value = null;
    target.pinao_value = null;
    target.xingfeng_value = null;
    target.bianyi_value = null;
    target.heart_status_text = null;
    target.yali_status_text = null;
    target.pinao_status_text = null;
    target.xingfeng_status_text = null;
    target.bianyi_status_text = null;
    target.heart_status_img = null;
    target.yali1_status_img = null;
    target.pinao_status_img = null;
    target.xingfeng_status_img = null;
    target.bianyi_status_img = null;
    target.heartView = null;
    target.yaliView = null;
    target.paonaoView = null;
    target.xingfengView = null;
    target.bianyiView = null;
    target.yue_day = null;
    target.zhouji = null;
    target.indext_text = null;
    target.nestedScrollView = null;

    // Removing each listener matters because every anonymous listener holds its own captured
    // reference to the fragment, which nulling this.target does not release; the view would
    // otherwise keep the fragment reachable.
    startImgView.setOnClickListener(null);
    startImgView = null;
    endImgView.setOnClickListener(null);
    endImgView = null;
    shareMyreportView.setOnClickListener(null);
    shareMyreportView = null;
    acgHeartView.setOnClickListener(null);
    acgHeartView = null;
    acgHeartTipsView.setOnClickListener(null);
    acgHeartTipsView = null;
    jsyaiView.setOnClickListener(null);
    jsyaiView = null;
    jsyaiTipsView.setOnClickListener(null);
    jsyaiTipsView = null;
    pinaotextView.setOnClickListener(null);
    pinaotextView = null;
    pinaoTipsView.setOnClickListener(null);
    pinaoTipsView = null;
    xingfengtextView.setOnClickListener(null);
    xingfengtextView = null;
    xingfengTipsView.setOnClickListener(null);
    xingfengTipsView = null;
    bianyitextView.setOnClickListener(null);
    bianyitextView = null;
    bianyiTipsView.setOnClickListener(null);
    bianyiTipsView = null;
    ppgBackView.setOnClickListener(null);
    ppgBackView = null;
    ecgBackView.setOnClickListener(null);
    ecgBackView = null;
    ecgDownView.setOnClickListener(null);
    ecgDownView = null;
    // The binding's own references go last; afterwards this object holds nothing and only rejects
    // a second unbind.
    ppgDownView.setOnClickListener(null);
    ppgDownView = null;
  }
}
