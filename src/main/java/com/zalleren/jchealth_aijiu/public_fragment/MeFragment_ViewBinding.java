/*
 * Connects MeFragment to its inflated layout. The constructor finds each required view by id,
 * checks its type and stores it in the fragment's fields. It then gives fourteen views a
 * DebouncingOnClickListener that forwards the tapped view to onViewClicked, and keeps each of
 * those views in its own field so unbind can later detach the listener. unbind nulls the
 * fragment's fields and every stored view, then clears target, so a second call throws
 * IllegalStateException. Construction needs a layout containing every listed id with the right
 * types, or the findRequired lookups throw.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.public_views.SmartScrollView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the bindings as already released.
   */
  private MeFragment target;

  /**
   * Each of the fourteen view fields holds one clicked view, declared in the same order the
   * constructor wires them. They are read only by unbind, to remove the listener.
   */
  private View view2051;

  private View view2050;

  private View view2053;

  private View view2052;

  private View view20b2;

  private View view20ae;

  private View view20ab;

  private View view20aa;

  private View view20a7;

  private View view20a6;

  private View view20a5;

  private View view20a3;

  private View view20ce;

  private View view20ca;

  /**
   * source is the root returned by inflation. target's fields are assigned directly, which works
   * because MeFragment declares them without an access modifier in the same package.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // view serves as a scratch variable for each click lookup before being copied into its own
    // field.
    View view;
    // The quoted text only names the field in the exception raised when the id is missing or the
    // view has another type.
    target.RadioGroup_rt = Utils.findRequiredViewAsType(source, R.id.RadioGroup_rt, "field 'RadioGroup_rt'", RelativeLayout.class);
    target.bottom_rt = Utils.findRequiredViewAsType(source, R.id.bottom_rt, "field 'bottom_rt'", RelativeLayout.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", RelativeLayout.class);
    target.account_management = Utils.findRequiredViewAsType(source, R.id.account_management, "field 'account_management'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", MultiplTextView.class);
    target.me_NestedScrollView = Utils.findRequiredViewAsType(source, R.id.me_NestedScrollView, "field 'me_NestedScrollView'", SmartScrollView.class);
    target.id_appbarlayout = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'id_appbarlayout'", AppBarLayout.class);
    // Click targets use findRequiredView without a cast, since only setOnClickListener is needed
    // on them.
    view = Utils.findRequiredView(source, R.id.abuts, "method 'onViewClicked'");
    view2051 = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances, so a second tap
    // on any bound view before the main thread re-enables it is dropped. doClick passes the actual
    // view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_memberhealth_rt, "method 'onViewClicked'");
    view2050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_scan_code_rt, "method 'onViewClicked'");
    view2053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_msg_rt, "method 'onViewClicked'");
    view2052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_data_rt, "method 'onViewClicked'");
    view20b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info_rt, "method 'onViewClicked'");
    view20ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // RadioGroup_img is wired the same way as the rest, so its taps also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.RadioGroup_img, "method 'onViewClicked'");
    view20ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_order_rt, "method 'onViewClicked'");
    view20aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_there_rt, "method 'onViewClicked'");
    view20a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_rt, "method 'onViewClicked'");
    view20a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help_rt, "method 'onViewClicked'");
    view20a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_aboutus_rt, "method 'onViewClicked'");
    view20a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_check_updta_rt, "method 'onViewClicked'");
    view20ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If any earlier findRequiredView throws, none of the later listeners
    // are set.
    view = Utils.findRequiredView(source, R.id.naozhongshezhi, "method 'onViewClicked'");
    view20ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so the field can be nulled first while the fragment's fields are still
    // reachable.
    MeFragment target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's bound fields are null, so code in MeFragment that touches
    // them must run between binding and unbind.
    target.RadioGroup_rt = null;
    target.bottom_rt = null;
    target.bottom_ll = null;
    target.account_management = null;
    target.user_img = null;
    target.app_version = null;
    target.user_phone = null;
    target.me_NestedScrollView = null;
    target.id_appbarlayout = null;

    // Clearing each listener drops the anonymous listener, which holds a reference to target,
    // before the stored view itself is released.
    view2051.setOnClickListener(null);
    view2051 = null;
    view2050.setOnClickListener(null);
    view2050 = null;
    view2053.setOnClickListener(null);
    view2053 = null;
    view2052.setOnClickListener(null);
    view2052 = null;
    view20b2.setOnClickListener(null);
    view20b2 = null;
    view20ae.setOnClickListener(null);
    view20ae = null;
    view20ab.setOnClickListener(null);
    view20ab = null;
    view20aa.setOnClickListener(null);
    view20aa = null;
    view20a7.setOnClickListener(null);
    view20a7 = null;
    view20a6.setOnClickListener(null);
    view20a6 = null;
    view20a5.setOnClickListener(null);
    view20a5 = null;
    view20a3.setOnClickListener(null);
    view20a3 = null;
    view20ce.setOnClickListener(null);
    view20ce = null;
    view20ca.setOnClickListener(null);
    view20ca = null;
  }
}
