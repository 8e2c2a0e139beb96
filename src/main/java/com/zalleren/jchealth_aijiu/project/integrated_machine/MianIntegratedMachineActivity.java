package com.zalleren.jchealth_aijiu.project.integrated_machine;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.public_activity.AboutAsActivity;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

/*一体机报告: the H5 report page of the current user. The page calls back into BaseActivity's
 * @JavascriptInterface methods (back, AndroidRemoveyitiji, AndroidScan, ShareImage) as "android". */
public class MianIntegratedMachineActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    protected Unbinder unbinder;

    @Override
    public void init() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        // Settings are applied before loadUrl so the page already runs with JavaScript enabled.
        AboutAsActivity.WebviewSetting(webView, this);
        webView.loadUrl("https://h5.example/medical/report?userId=" + NetWorkUtil.getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_integrated_machine;
    }
}
