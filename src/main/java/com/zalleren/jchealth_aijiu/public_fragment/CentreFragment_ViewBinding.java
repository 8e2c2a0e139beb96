/*
 * Fills CentreFragment's five view fields from a view tree, and later clears them. The constructor
 * looks up each id and casts the view to its field's type, throwing if a view is missing or has
 * another type. No listeners are set, so unbind() only drops the target and nulls the fields. A
 * second unbind() throws because target is already null.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;

public class CentreFragment_ViewBinding implements Unbinder {
  private CentreFragment target;

  @UiThread
  public CentreFragment_ViewBinding(CentreFragment target, View source) {
    this.target = target;

    // The quoted description appears in the exception message if the lookup or the cast fails.
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabRadioGroup, "field 'tabRadioGroup'", RadioGroup.class);
    target.center_ViewPager = Utils.findRequiredViewAsType(source, R.id.center_ViewPager, "field 'center_ViewPager'", NoScrollViewPager.class);
    target.id_appbarlayout = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'id_appbarlayout'", AppBarLayout.class);
    target.nul_rt = Utils.findRequiredViewAsType(source, R.id.nul_rt, "field 'nul_rt'", RelativeLayout.class);
    target.RadioGroup_rt = Utils.findRequiredViewAsType(source, R.id.RadioGroup_rt, "field 'RadioGroup_rt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CentreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated call fail at the check
    // above.
    this.target = null;

    target.tabRadioGroup = null;
    target.center_ViewPager = null;
    target.id_appbarlayout = null;
    target.nul_rt = null;
    target.RadioGroup_rt = null;
  }
}
