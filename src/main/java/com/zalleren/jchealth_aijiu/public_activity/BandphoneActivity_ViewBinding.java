/*
 * Binds the views of BandphoneActivity's layout to its fields and wires four views so that clicks
 * reach target.onViewClicked. The constructor looks up each view under the source root and casts
 * it to its field type. Each click view is also kept in a field so that unbind can later detach
 * its listener. Binding must happen after the activity's layout is in place, because each lookup
 * is required.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;

public class BandphoneActivity_ViewBinding implements Unbinder {
  private BandphoneActivity target;

  private View view7f090151;

  private View view7f090153;

  private View view7f0900e4;

  private View view7f090176;

  public BandphoneActivity_ViewBinding(BandphoneActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public BandphoneActivity_ViewBinding(final BandphoneActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    // This view fills a field and also gets a click listener, so one lookup serves both purposes.
    // The message string names both uses for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.bt_findpassword_countrycode, "field 'bt_findpassword_countrycode' and method 'onViewClicked'");
    target.bt_findpassword_countrycode = Utils.castView(view, R.id.bt_findpassword_countrycode, "field 'bt_findpassword_countrycode'", Button.class);
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode' and method 'onViewClicked'");
    target.btFindpasswordGetVerificationCode = Utils.castView(view, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode'", Button.class);
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etFindpasswordPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_findpassword_phonenumber, "field 'etFindpasswordPhonenumber'", EditTextWithDelete.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.et_findpassword_Verification_Code, "field 'editcode'", EditTextWithDelete.class);
    // back and button_ok only get listeners and no field, so the target holds no reference to
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BandphoneActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bt_findpassword_countrycode = null;
    target.btFindpasswordGetVerificationCode = null;
    target.etFindpasswordPhonenumber = null;
    target.editcode = null;

    // Detaching the listeners drops each anonymous class's reference to the activity along with
    // the view references.
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
  }
}
