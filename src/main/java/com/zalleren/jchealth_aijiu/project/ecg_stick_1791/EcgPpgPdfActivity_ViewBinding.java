/*
 * Binds an EcgPpgPdfActivity to its layout. The WebView field is looked up by id, and the back and
 * report views are wired to onViewClicked through DebouncingOnClickListener. Those views are kept
 * so unbind can clear their listeners. unbind nulls the activity's field and throws
 * IllegalStateException if called a second time.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class EcgPpgPdfActivity_ViewBinding implements Unbinder {
    private EcgPpgPdfActivity target;

    private View view2131296486;

    private View view2131297629;

    /**
     * Searches from the window's decor view.
     */
    public EcgPpgPdfActivity_ViewBinding(EcgPpgPdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EcgPpgPdfActivity_ViewBinding(final EcgPpgPdfActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.history_webview, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.back_eegrt, "method 'onViewClicked'");
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
        view2131297629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EcgPpgPdfActivity target = this.target;
        // target is null after the first unbind, which is how a repeat call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        view2131296486.setOnClickListener(null);
        view2131296486 = null;
        view2131297629.setOnClickListener(null);
        view2131297629 = null;
    }
}
