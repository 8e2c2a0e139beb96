/*
 * Shows the PDF whose path arrives in the PDF_PATH extra. On API 21 and later it opens the file
 * with PdfRenderer and draws only the first page into a bitmap shown in the PhotoView. On older
 * versions it shows the WebView instead and passes the path to WebViewHelper. The renderer and its
 * descriptor are kept in fields so onDestroy can close them.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demon.js_pdf.WebViewHelper;
import com.github.chrisbanes.photoview.PhotoView;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseHorizontalActivity;

import java.io.File;
import java.io.IOException;

public class PdfPreviewActivity extends BaseHorizontalActivity {
    public static final String PDF_PATH = "PDF_PATH";
    @BindView(R.id.webView_pdf)
    WebView webViewPdf;
    @BindView(R.id.ivPreview)
    PhotoView ivPreview;

    @Override
    public int layoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        String path = getIntent().getStringExtra(PDF_PATH);
        // An empty path or a missing file returns early, leaving the layout as inflated with
        // nothing loaded.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // A rendering failure is only logged, so the preview simply stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                openRender(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            webViewPdf.setVisibility(View.VISIBLE);
            ivPreview.setVisibility(View.GONE);
            WebSettings webSettings = webViewPdf.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // File access is turned on so the page can read the local PDF path handed to
            // WebViewHelper.
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            webSettings.setSupportZoom(true);
            //启用内置缩放装置
            webSettings.setBuiltInZoomControls(true);
            //不显示缩放按钮
            webSettings.setDisplayZoomControls(false);
            WebViewHelper.WebViewLoadPDF(webViewPdf, path);
        }
    }

    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mDescriptor;

    private void openRender(String path) throws IOException {
        mDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        if (mDescriptor != null) {
            mRenderer = new PdfRenderer(mDescriptor);
        }

        // Only page 0 is rendered. renderPage closes it before any other page could be opened.
        Bitmap bmWatermark = renderPage(mRenderer.openPage(0));
        ivPreview.setImageBitmap(bmWatermark);
    }

    private Bitmap renderPage(PdfRenderer.Page page) {
        // The bitmap matches the page size in points. For example, an A4 page of 595 x 842 gives a
        // 595 x 842 ARGB_8888 bitmap of 595*842*4 = 2,003,960 bytes. The null clip and transform
        // draw the whole page to fill it.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        return bitmap;
    }

    private void closeRenderer() throws IOException {
        // Both are null-checked because openRender runs only on the API 21 path and may have
        // failed or never run.
        if (null != mRenderer) {
            mRenderer.close();
        }
        if (null != mDescriptor) {
            mDescriptor.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
