/*
 * Connects AboutAsActivity's webView field to the view with id webview, and clears it again on
 * unbind.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class AboutAsActivity_ViewBinding implements Unbinder {
  private AboutAsActivity target;

  public AboutAsActivity_ViewBinding(AboutAsActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AboutAsActivity_ViewBinding(AboutAsActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutAsActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
