/*
 * Fills the activity's four view fields by resource id with type-checked casts and routes clicks
 * on the submit button to the activity's onClick through a debouncing listener. unbind reverses
 * this by clearing the fields and the listener, and it may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;

public class Reset_CompleteActivity_ViewBinding implements Unbinder {
  private Reset_CompleteActivity target;

  private View btSigninSignin;

  public Reset_CompleteActivity_ViewBinding(Reset_CompleteActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public Reset_CompleteActivity_ViewBinding(final Reset_CompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description if the id is absent or of the
    // wrong type.
    target.et_signin_pass1 = Utils.findRequiredViewAsType(source, R.id.et_signin_pass1, "field 'et_signin_pass1'", EditTextWithDelete.class);
    target.et_signin_pass2 = Utils.findRequiredViewAsType(source, R.id.et_signin_pass2, "field 'et_signin_pass2'", EditTextWithDelete.class);
    target.help_edit_Recy = Utils.findRequiredViewAsType(source, R.id.help_edit_Recy, "field 'help_edit_Recy'", NoScrollViewPager.class);
    target.search_linear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'search_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_signin_signin, "method 'onClick'");
    btSigninSignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  @Override
  public void unbind() {
    Reset_CompleteActivity target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.et_signin_pass1 = null;
    target.et_signin_pass2 = null;
    target.help_edit_Recy = null;
    target.search_linear = null;
    // The button is kept in btSigninSignin only so its listener can be removed here. This drops
    // the listener's reference to the activity.
    btSigninSignin.setOnClickListener(null);
    btSigninSignin = null;

  }
}
