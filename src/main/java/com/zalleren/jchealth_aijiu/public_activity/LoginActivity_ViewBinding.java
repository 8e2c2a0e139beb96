/*
 * Wires LoginActivity's views to its fields and its click handler. The constructor looks up
 * thirteen views into the activity's fields and attaches a debouncing click listener to eleven
 * views. Each listener forwards to target.onViewClicked, which must tell them apart by view ID.
 * Four views are both a field and a click target; the login button and six social-login buttons
 * are kept only here, for listener removal. unbind reverses all of this and may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * References to every view that gets a listener, held so unbind can detach each one; the seven
   * views with no matching activity field exist only here.
   */
  private View btLoginGetCountryCodeView;
 private View isshowPassView;
 private View create_accountView;
  private View tvLoginForgetpasswordView;
  private View btLoginLoginView;
  private View longinWechartView;
  private View longinQqView;
  private View longinAiplayView;
  private View longinFacebookView;
  private View longinTwitterView;
  private View longinGoogleView;

  /**
   * Uses the activity's decor view as the root, so every ID below must exist somewhere in the
   * activity's current window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not of the given class; the
    // quoted text only feeds that error message.
    target.checkboxLogin = Utils.findRequiredViewAsType(source, R.id.checkbox_login, "field 'checkboxLogin'", CheckBox.class);
    target.etLoginPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_login_phonenumber, "field 'etLoginPhonenumber'", EditTextWithDelete.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditTextWithDelete.class);
    // One lookup serves both the field and the listener; the description names both uses, so an
    // error for a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode' and method 'onViewClicked'");
    target.btLoginGetCountryCode = Utils.castView(view, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode'", Button.class);
    // Kept for unbind, because the local view variable is reused for later lookups and this field
    // is the only lasting handle.
    btLoginGetCountryCodeView = view;
    // DebouncingOnClickListener ignores further taps, on any such listener, until the main thread
    // has run the re-enable step it posts after each accepted tap, so a double tap cannot act
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Unlike its neighbours, this view is stored straight into its own field and does not use the
    // shared local variable.
    isshowPassView = Utils.findRequiredView(source, R.id.isshow_pass, "field 'isshow_pass' and method 'onViewClicked'");
    target.isshow_pass = Utils.castView(isshowPassView, R.id.isshow_pass, "field 'isshow_pass'", ImageView.class);
    isshowPassView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    create_accountView = Utils.findRequiredView(source, R.id.create_account, "field 'create_account' and method 'onViewClicked'");
    target.create_account = Utils.castView(create_accountView, R.id.create_account, "field 'create_account'", TextView.class);
    create_accountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    // Plain field lookups like this one get no listener, so unbind only nulls them.
    target.carlife_scroll = Utils.findRequiredViewAsType(source, R.id.carlife_scroll, "field 'carlife_scroll'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forgetpassword, "field 'tv_login_forgetpassword' and method 'onViewClicked'");
    target.tv_login_forgetpassword = Utils.castView(view, R.id.tv_login_forgetpassword, "field 'tv_login_forgetpassword'", TextView.class);
    tvLoginForgetpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RadioGroup_loginAccount = Utils.findRequiredViewAsType(source, R.id.RadioGroup_loginAccount, "field 'RadioGroup_loginAccount'", RadioGroup.class);
    target.help_edit_Recy = Utils.findRequiredViewAsType(source, R.id.help_edit_Recy, "field 'help_edit_Recy'", NoScrollViewPager.class);
    target.search_linear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'search_linear'", LinearLayout.class);
    target.zh_mian = Utils.findRequiredViewAsType(source, R.id.zh_mian, "field 'zh_mian'", LinearLayout.class);
    target.en_mian = Utils.findRequiredViewAsType(source, R.id.en_mian, "field 'en_mian'", LinearLayout.class);
    // The login button and the buttons below are looked up only for clicks; LoginActivity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.bt_login_login, "method 'onViewClicked'");
    btLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each social-login button reports to the same onViewClicked, and the ID of the view passed in
    // is the only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.longin_wechart, "method 'onViewClicked'");
    longinWechartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_qq, "method 'onViewClicked'");
    longinQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_aiplay, "method 'onViewClicked'");
    longinAiplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_facebook, "method 'onViewClicked'");
    longinFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_twitter, "method 'onViewClicked'");
    longinTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_google, "method 'onViewClicked'");
    longinGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first, so the field can be nulled before the activity's fields are
    // cleared.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.checkboxLogin = null;
    target.etLoginPhonenumber = null;
    target.etLoginPassword = null;
    target.btLoginGetCountryCode = null;
    target.isshow_pass = null;
    target.create_account=null;
    target.carlife_scroll=null;
    target.tv_login_forgetpassword=null;
    target.RadioGroup_loginAccount=null;
    target.help_edit_Recy=null;
    target.search_linear=null;
    target.zh_mian=null;
    target.en_mian=null;

    // Detaches each listener before dropping the reference; otherwise the views would keep the
    // anonymous listeners, and through them the captured activity, reachable.
    btLoginGetCountryCodeView.setOnClickListener(null);
    btLoginGetCountryCodeView = null;
    isshowPassView.setOnClickListener(null);
    isshowPassView = null;
    create_accountView.setOnClickListener(null);
    create_accountView = null;
    tvLoginForgetpasswordView.setOnClickListener(null);
    tvLoginForgetpasswordView = null;
    btLoginLoginView.setOnClickListener(null);
    btLoginLoginView = null;
    longinWechartView.setOnClickListener(null);
    longinWechartView = null;
    longinQqView.setOnClickListener(null);
    longinQqView = null;
    longinAiplayView.setOnClickListener(null);
    longinAiplayView = null;
    longinFacebookView.setOnClickListener(null);
    longinFacebookView = null;
    longinTwitterView.setOnClickListener(null);
    longinTwitterView = null;
    longinGoogleView.setOnClickListener(null);
    longinGoogleView = null;
  }
}
