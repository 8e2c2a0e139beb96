/*
 * Fills the WebView and PhotoView fields of PdfPreviewActivity by resource ID, and unbind clears
 * them.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zalleren.jchealth_aijiu.R;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  private PdfPreviewActivity target;

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or has another type, naming the field in
    // the message.
    target.webViewPdf = Utils.findRequiredViewAsType(source, R.id.webView_pdf, "field 'webViewPdf'", WebView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PdfPreviewActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewPdf = null;
    target.ivPreview = null;
  }
}
