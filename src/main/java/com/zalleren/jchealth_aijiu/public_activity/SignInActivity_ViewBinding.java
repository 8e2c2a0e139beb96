/*
 * Connects the sign-in layout to SignInActivity through ButterKnife. The constructor fills eight
 * view fields and sends clicks on the country code, get-code, sign-in and create-account views to
 * the activity's onClick. onClick tells them apart by id. unbind clears the fields and detaches
 * the listeners, and may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Holds the four clickable views so that unbind can remove their listeners; two of them also
   * back activity fields.
   */
  private View viewCountryCode;
  private View viewVerificationCode;
  private View viewSignIn;
  private View viewCreateAccount;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.etSigninPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_signin_phonenumber, "field 'etSigninPhonenumber'", EditText.class);
    // Found once as a plain view and then cast, because the same view is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.bt_signin_countrycode, "field 'btSigninCountrycode' and method 'onClick'");
    target.btSigninCountrycode = Utils.castView(view, R.id.bt_signin_countrycode, "field 'btSigninCountrycode'", Button.class);
    viewCountryCode = view;
    // Clicks pass through ButterKnife's debouncing listener first; onClick then drops fast repeats
    // on the same id with Utils.isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSigninVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_signin_Verification_Code, "field 'etSigninVerificationCode'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.bt_signin_get_Verification_Code, "field 'btSigninGetVerificationCode' and method 'onClick'");
    target.btSigninGetVerificationCode = Utils.castView(view, R.id.bt_signin_get_Verification_Code, "field 'btSigninGetVerificationCode'", Button.class);
    viewVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reset_phone = Utils.findRequiredViewAsType(source, R.id.reset_phone, "field 'reset_phone'", AppCompatTextView.class);
    target.RadioGroup_loginAccount = Utils.findRequiredViewAsType(source, R.id.RadioGroup_loginAccount, "field 'RadioGroup_loginAccount'", RadioGroup.class);
    target.help_edit_Recy = Utils.findRequiredViewAsType(source, R.id.help_edit_Recy, "field 'help_edit_Recy'", NoScrollViewPager.class);
    target.search_linear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'search_linear'", LinearLayout.class);
    // The sign-in and create-account buttons have no fields; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.bt_signin_signin, "method 'onClick'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account, "method 'onClick'");
    viewCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSigninPhonenumber = null;
    target.btSigninCountrycode = null;
    target.etSigninVerificationCode = null;
    target.btSigninGetVerificationCode = null;
    target.reset_phone = null;
    target.RadioGroup_loginAccount = null;
    target.help_edit_Recy = null;
    target.search_linear = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous listeners.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewVerificationCode.setOnClickListener(null);
    viewVerificationCode = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
  }
}
