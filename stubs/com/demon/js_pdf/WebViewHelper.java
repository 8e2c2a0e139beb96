// Stand-in for the js_pdf helper (com.demon.js_pdf.WebViewHelper): renders each page of the PDF with
// PdfRenderer and loads the pages as images into the WebView.
package com.demon.js_pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WebViewHelper {
    public static void WebViewLoadPDF(WebView webView, String path) {
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0\">");
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    bitmap.recycle();
                    html.append("<img style=\"width:100%\" src=\"data:image/png;base64,")
                            .append(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)).append("\"/>");
                }
            }
        } catch (Exception e) {
            Log.e("WebViewHelper", "cannot open " + path, e);
        }
        webView.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
    }
}
