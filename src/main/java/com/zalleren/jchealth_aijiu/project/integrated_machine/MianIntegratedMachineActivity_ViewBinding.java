/*
 * Fills MianIntegratedMachineActivity's webView field from the layout and empties it again. The
 * root searched is either the window's decor view or a view the caller supplies. The activity
 * hands the Unbinder to Utils.Unband in onDestroy.
 */
package com.zalleren.jchealth_aijiu.project.integrated_machine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

/**
 * Binds the webview field. unbind clears it and may run only once.
 */
public class MianIntegratedMachineActivity_ViewBinding implements Unbinder {
  private MianIntegratedMachineActivity target;

  public MianIntegratedMachineActivity_ViewBinding(MianIntegratedMachineActivity target) {
    // The decor view contains the layout only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MianIntegratedMachineActivity_ViewBinding(MianIntegratedMachineActivity target, View source) {
    this.target = target;

    // Throws instead of leaving null when the id is absent, so init can pass webView straight to
    // WebviewSetting.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MianIntegratedMachineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
