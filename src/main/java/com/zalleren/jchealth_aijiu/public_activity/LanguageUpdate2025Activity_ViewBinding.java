/*
 * Wires a LanguageUpdate2025Activity to its layout views. The constructor fills the activity's six
 * view fields by id under a root view and routes clicks on the install button to onViewClicked.
 * That button is kept in view7f090155 so its listener can be removed later. unbind nulls the same
 * fields and detaches the listener, and it works once per instance.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class LanguageUpdate2025Activity_ViewBinding implements Unbinder {
  private LanguageUpdate2025Activity target;

  private View view7f090155;

  /**
   * Searches from the window's decor view, so it only succeeds once the activity's content view is
   * in place. Each required lookup throws if its id is missing or has another type.
   */
  public LanguageUpdate2025Activity_ViewBinding(LanguageUpdate2025Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageUpdate2025Activity_ViewBinding(final LanguageUpdate2025Activity target,
      View source) {
    this.target = target;

    View view;
    target.tvLanguageTitle = Utils.findRequiredViewAsType(source, R.id.tv_languageTitle, "field 'tvLanguageTitle'", TextView.class);
    target.viewLanguageUpdate = Utils.findRequiredViewAsType(source, R.id.view_languageUpdate, "field 'viewLanguageUpdate'", ImageView.class);
    target.tvLanguageUpdateTips = Utils.findRequiredViewAsType(source, R.id.tv_languageUpdateTips, "field 'tvLanguageUpdateTips'", TextView.class);
    // The same view serves as the btInstallLanguage field, cast to Button, and as the click
    // source, so a single lookup covers both bindings.
    view = Utils.findRequiredView(source, R.id.bt_installLanguage, "field 'btInstallLanguage' and method 'onViewClicked'");
    target.btInstallLanguage = Utils.castView(view, R.id.bt_installLanguage, "field 'btInstallLanguage'", Button.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.Progress_text1 = Utils.findRequiredViewAsType(source, R.id.Progress_text1, "field 'Progress_text1'", TextView.class);
    target.Progress_text2 = Utils.findRequiredViewAsType(source, R.id.Progress_text2, "field 'Progress_text2'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared the first time.
   */
  @Override
  public void unbind() {
    LanguageUpdate2025Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanguageTitle = null;
    target.viewLanguageUpdate = null;
    target.tvLanguageUpdateTips = null;
    target.btInstallLanguage = null;
    target.Progress_text1 = null;
    target.Progress_text2 = null;

    view7f090155.setOnClickListener(null);
    view7f090155 = null;
  }
}
