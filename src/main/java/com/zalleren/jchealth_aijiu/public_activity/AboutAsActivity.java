/*
 * Shows one of five fixed web pages in a WebView, chosen by an integer extra from the launching
 * Intent. init binds views first, configures the WebView through the static WebviewSetting helper,
 * then loads the page. onDestroy releases the binding.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

/*关于我们*/
public class AboutAsActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    protected Unbinder unbinder;
    /**
     * Page selector from the Intent extra, defaulting to 0. A value outside 0 to 4 matches no
     * case, so nothing loads and the WebView stays blank.
     */
    int type=0;
    @Override
    public void init() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Must run before WebviewSetting, because webView is only assigned by the binding.
        unbinder=  ButterKnife.bind(this);
        type=getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",0);
        WebviewSetting(webView, this);
        switch (type){
            case 0:
                webView.loadUrl("https://h5.example/medical/about");
                break;
            case 1:
                webView.loadUrl("https://h5.example/medical/health");
                break;
            case 2:
                webView.loadUrl("https://h5.example/medical/exercise");
                break;
            case 3:
                webView.loadUrl("https://h5.example/medical/guide");
                break;
            case 4:
                webView.loadUrl("https://h5.example/medical/privacy");
                break;
        }

    }
    /**
     * Enables JavaScript, turns off file access and zoom, and renders in software on white. The
     * touch listener stops parent views from intercepting gestures so the page scrolls itself, and
     * returning false still lets the WebView handle each event.
     */
    public static void WebviewSetting(WebView webView, BaseActivity page) {
        WebSettings  webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.WHITE);
        webView.setOnTouchListener((v, event) -> {
            ((WebView) v).requestDisallowInterceptTouchEvent(true) ;      //Disallow the touch request for parent scroll
            return false ;
        });
        // The given activity is exposed to page JavaScript under the name android.
        webView.addJavascriptInterface(page,"android");    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_aboutas;
    }
}
