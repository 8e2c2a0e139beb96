/*
 * Shows one stored ECG or PPG recording as a PDF in a WebView and lets the user share that file.
 * init reads the recording type, start time and device address from the intent, configures the
 * WebView and starts createFile. createFile looks up the record through HistoryDaoManager, writes
 * the PDF under ImageUtils.pdfPath and, on completion, loads it into the WebView. A progress
 * dialog covers the work; it is dismissed on failure or when the WebView reports full progress.
 * Path stays unset until the file is written, and sharing does nothing until then.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.demon.js_pdf.WebViewHelper;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseHorizontalActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.PdfUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class EcgPpgPdfActivity extends BaseHorizontalActivity {
    protected Unbinder unbinder;
    @BindView(R.id.history_webview)
    WebView webView;

    HistoryData historyData;
    String Path;
    String startTime;
    String address;
    int type;
    private Disposable disposablePdf;

    /**
     * Sets the window to fullscreen as a side effect of supplying the layout id.
     */
    @Override
    public int layoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_ecgppg_pdf;
    }


    @Override
    public void init() {
        // type 0 selects the ECG data and the plain file name; any other value selects the PPG
        // data and the "ppg.pdf" suffix.
        type = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        // startTime is both the lookup key for the record and the base of the PDF file name.
        startTime = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta");
        address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress");
        unbinder = ButterKnife.bind(this);
        WebviewSetting();
        createFile();
        // Attached after createFile has started, but the PDF is loaded only in onComplete on the
        // main thread, after init has returned, so this client sees that load.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    EcgPpgPdfActivity.this.disMissProgressDialog();
                }
            }
        });
    }

    private void createFile() {
        showProgressDialog(getString(R.string.loding));
        // Runs on a background thread and delivers onComplete on the main thread. Any exception
        // thrown here goes to onError, which dismisses the progress dialog, and no PDF is loaded.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            // Runs on the worker thread. historyData and Path are later read on the main thread in
            // onComplete and onViewClicked.
            historyData = HistoryDaoManager.findForBegindate(NetWorkUtil.getUserId(), address, startTime);
            File file = new File(ImageUtils.pdfPath);
            if (!file.exists()) file.mkdirs();
            // With start time T, ECG goes to pdfPath + T + ".pdf" and PPG to pdfPath + T +
            // "ppg.pdf", so the two files for one recording do not overwrite each other.
            if (type == 0) Path = ImageUtils.pdfPath + startTime + ".pdf";
            else
                Path = ImageUtils.pdfPath + startTime + "ppg.pdf";
            // The third argument is the record's start time parsed by DateUtils.getDateLong with
            // the "yyyy-MM-dd HH:mm:ss" pattern and turned into a string.
            PdfUtils.createFile(Path, type == 0 ? historyData.getEcgData() : historyData.getPpgData(), "" + DateUtils.getDateLong(historyData.getStartTime(), "yyyy-MM-dd HH:mm:ss"), EcgPpgPdfActivity.this, historyData.getAddress(), historyData, type);
            // No onNext is emitted; completion alone signals that the file has been written.
            e.onComplete();
        })
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposablePdf = d;
                    }

                    @Override
                    public void onNext(Object entityResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        EcgPpgPdfActivity.this.disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is not dismissed here; the WebChromeClient dismisses it when
                        // loading reaches 100.
                        WebViewHelper.WebViewLoadPDF(webView, Path);
                    }
                });
    }

    @OnClick({R.id.back_eegrt, R.id.report})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back_eegrt:
                finish();
                break;
            case R.id.report:
                // Path is unset until createFile's worker assigns it, so an early tap shares
                // nothing.
                if (!TextUtils.isEmpty(Path))
                    Utils.sharePdfByPhone(EcgPpgPdfActivity.this, Path);
                break;
        }
    }

    private void WebviewSetting() {
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //   设置在WebView内部是否允许访问文件。
        webSettings.setAllowFileAccess(true);
        //是否允许在文件URL中执行脚本。应用程序应该将此标志设置为 false，以避免跨站点脚本攻击
        webSettings.setAllowFileAccessFromFileURLs(true);
        //设置是否允许通过file url加载的Javascript读取其他的本地文件,Android 4.1前默认允许
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置此属性，可任意比例缩放
        webSettings.setSupportZoom(true);
        //设置是否使用其内置的变焦机制，该机制结合屏幕缩放控件使用，默认是false，不使用内置变焦
        webSettings.setBuiltInZoomControls(true);
        //设置是否显示WebView的变焦控件本身。如果此值为真，且setBuiltInZoomControls(true)，变焦控件 controls 才会显示，其默认值为false
        webSettings.setDisplayZoomControls(false);

        // Renders the WebView in a software layer with a white background behind the page.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyData != null) historyData = null;

        // Disposing stops a late onComplete from loading into the WebView of a finished activity.
        if (disposablePdf != null && !disposablePdf.isDisposed()) {
            disposablePdf.dispose();
            disposablePdf = null;
        }
        Utils.Unband(unbinder);
    }

}
