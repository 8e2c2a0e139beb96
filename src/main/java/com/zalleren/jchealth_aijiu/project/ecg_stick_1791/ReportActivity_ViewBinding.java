/*
 * Connects ReportActivity to its layout the ButterKnife way. The constructor looks up each
 * required view, stores it in the activity's package-visible fields, and hooks sixteen clickable
 * views to the activity's single onViewClicked(View). unbind undoes all of it in one pass and may
 * run only once. Construction must happen after the activity's content view is set, because every
 * lookup fails on a missing id. The click listeners keep the activity reachable until unbind
 * removes them.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.BianyiView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.HeartView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PinaoView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.XingfenView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.YaliView;

/**
 * Implements Unbinder so the activity can keep this object and release its view references and
 * listeners with one unbind call.
 */
public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind clears it first and uses null as the
     * already-unbound signal.
     */
    private ReportActivity target;
    /**
     * These sixteen fields hold each clicked view only so unbind can detach its listener; the
     * activity gets no field for any of them.
     */
    private View acgHeartView;
    private View backRoportView;
    private View acgHeartTipsView;
    private View jsyaiTipsView;
    private View jsyaiView;
    private View shareMyreportView;
    private View pinaotextView;
    private View pinaoTipsView;
    private View xingfengtextView;
    private View xingfengTipsView;
    private View bianyitextView;
    private View bianyiTipsView;
    private View ecgDownView;
    private View ecgBackView;
    private View ppgDownView;
    private View ppgBackView;

    /**
     * Uses the window's decor view as the search root, which sees the whole content hierarchy.
     * Calling it before the layout is inflated makes the first required lookup throw.
     */
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns views first and listeners second. If any id is absent or a view has the wrong class,
     * ButterKnife throws with the quoted field or method description, leaving the earlier
     * assignments in place.
     */
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;
        View view;
        // Layout ids and field names differ here and below, for example acg_heart_value lands in
        // avg_heart_value and heart_status in heart_status_text. Renaming either side needs a
        // matching edit in this mapping.
        target.avg_heart_value = Utils.findRequiredViewAsType(source, R.id.acg_heart_value, "field 'avg_heart_value'", TextView.class);
        target.heart_status_text = Utils.findRequiredViewAsType(source, R.id.heart_status, "field 'heart_status_text'", TextView.class);
        // The AppCompatImageView type is checked at cast time, so changing the widget in the
        // layout to an incompatible class makes this lookup throw.
        target.heart_status_img = Utils.findRequiredViewAsType(source, R.id.heart_status_img, "field 'heart_status_img'", AppCompatImageView.class);
        target.jiedu_heart_text = Utils.findRequiredViewAsType(source, R.id.jiedu_heart, "field 'jiedu_heart_text'", TextView.class);
        target.jianyi_heart_text = Utils.findRequiredViewAsType(source, R.id.jianyi_heart, "field 'jianyi_heart_text'", TextView.class);
        // The custom chart views are typed by their own classes, so the layout must use exactly
        // these classes or a subclass.
        target.heartView = Utils.findRequiredViewAsType(source, R.id.heartView, "field 'heartView'", HeartView.class);
        target.yali_value = Utils.findRequiredViewAsType(source, R.id.yali_value, "field 'yali_value'", TextView.class);
        target.jiedu_yali_text = Utils.findRequiredViewAsType(source, R.id.jiedu_yali, "field 'jiedu_yali_text'", TextView.class);
        target.jianyi_yali_text = Utils.findRequiredViewAsType(source, R.id.jianyi_yali, "field 'jianyi_yali_text'", TextView.class);
        target.yaliView = Utils.findRequiredViewAsType(source, R.id.yaliView, "field 'yaliView'", YaliView.class);
        target.yali_status_text = Utils.findRequiredViewAsType(source, R.id.yali_status, "field 'yali_status_text'", TextView.class);
        target.pinao_value = Utils.findRequiredViewAsType(source, R.id.pinao_value, "field 'pinao_value'", TextView.class);
        target.jiedu_pinao_text = Utils.findRequiredViewAsType(source, R.id.jiedu_pinao, "field 'jiedu_pinao_text'", TextView.class);
        target.jianyi_pinao_text = Utils.findRequiredViewAsType(source, R.id.jianyi_pinao, "field 'jianyi_pinao_text'", TextView.class);
        // Id and field are paonaoView while the type is PinaoView; the cast follows the declared
        // class, not the name.
        target.paonaoView = Utils.findRequiredViewAsType(source, R.id.paonaoView, "field 'paonaoView'", PinaoView.class);
        target.jiedu_xingfen_text = Utils.findRequiredViewAsType(source, R.id.jiedu_xingfen, "field 'jiedu_xingfen_text'", TextView.class);
        target.jianyi_xingfen_text = Utils.findRequiredViewAsType(source, R.id.jianyi_xingfen, "field 'jianyi_xingfen_text'", TextView.class);
        target.xingfeng_value = Utils.findRequiredViewAsType(source, R.id.xingfeng_value, "field 'xingfeng_value'", TextView.class);
        target.xingfengView = Utils.findRequiredViewAsType(source, R.id.xingfengView, "field 'xingfengView'", XingfenView.class);
        target.bianyi_value = Utils.findRequiredViewAsType(source, R.id.bianyi_value, "field 'bianyi_value'", TextView.class);
        target.bianyiView = Utils.findRequiredViewAsType(source, R.id.bianyiView, "field 'bianyiView'", BianyiView.class);
        target.jiedu_bianyi_text = Utils.findRequiredViewAsType(source, R.id.jiedu_bianyi, "field 'jiedu_bianyi_text'", TextView.class);
        target.jianyi_bianyi_text = Utils.findRequiredViewAsType(source, R.id.jianyi_bianyi, "field 'jianyi_bianyi_text'", TextView.class);
        target.yali1_status_img = Utils.findRequiredViewAsType(source, R.id.yali1_status_img, "field 'yali1_status_img'", AppCompatImageView.class);
        target.pinao_status_text = Utils.findRequiredViewAsType(source, R.id.pinao_status, "field 'pinao_status_text'", TextView.class);
        target.pinao_status_img = Utils.findRequiredViewAsType(source, R.id.pinao_status_img, "field 'pinao_status_img'", AppCompatImageView.class);
        target.xingfeng_status_text = Utils.findRequiredViewAsType(source, R.id.xingfeng_status, "field 'xingfeng_status_text'", TextView.class);
        target.xingfeng_status_img = Utils.findRequiredViewAsType(source, R.id.xingfeng_status_img, "field 'xingfeng_status_img'", AppCompatImageView.class);
        target.bianyi_status_text = Utils.findRequiredViewAsType(source, R.id.bianyi_status, "field 'bianyi_status_text'", TextView.class);
        target.bianyi_status_img = Utils.findRequiredViewAsType(source, R.id.bianyi_status_img, "field 'bianyi_status_img'", AppCompatImageView.class);
        // Several_weeks and Several_weekstime keep their capitalized names, and the activity's
        // fields must match exactly because the assignment is by field name.
        target.Several_weeks = Utils.findRequiredViewAsType(source, R.id.Several_weeks, "field 'Several_weeks'", TextView.class);
        target.Several_weekstime = Utils.findRequiredViewAsType(source, R.id.Several_weekstime, "field 'Several_weekstime'", TextView.class);
        // Only the click target is looked up here, with a plain View type, since the activity
        // keeps no field for it; the description text names the method for the error message.
        view = Utils.findRequiredView(source, R.id.acg_heart, "method 'onViewClicked'");
        acgHeartView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. After any
        // debounced click, further clicks on every bound view are dropped until the main thread
        // runs the queued re-enable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same method with the clicked view as p0, so the
                // activity must tell the views apart from that view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as above for each remaining clickable view. Adding a new one means a field
        // here, a lookup with a listener, and a matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.back_roport, "method 'onViewClicked'");
        backRoportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tip and text views go through the same handler as the main controls, and the debounce
        // applies to them too.
        view = Utils.findRequiredView(source, R.id.acg_heart_tips, "method 'onViewClicked'");
        acgHeartTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jsyai_tips, "method 'onViewClicked'");
        jsyaiTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jsyai, "method 'onViewClicked'");
        jsyaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // share_myreport also only reaches onViewClicked; nothing here links it to any particular
        // action.
        view = Utils.findRequiredView(source, R.id.share_myreport, "method 'onViewClicked'");
        shareMyreportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pinaotext, "method 'onViewClicked'");
        pinaotextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pinao_tips, "method 'onViewClicked'");
        pinaoTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xingfengtext, "method 'onViewClicked'");
        xingfengtextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xingfeng_tips, "method 'onViewClicked'");
        xingfengTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bianyitext, "method 'onViewClicked'");
        bianyitextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bianyi_tips, "method 'onViewClicked'");
        bianyiTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ecg and ppg down and back views join the same forwarding path, and their handling
        // lives entirely in onViewClicked.
        view = Utils.findRequiredView(source, R.id.ecg_down, "method 'onViewClicked'");
        ecgDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ecg_back, "method 'onViewClicked'");
        ecgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ppg_down, "method 'onViewClicked'");
        ppgDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ppg_back, "method 'onViewClicked'");
        ppgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears in a fixed order: the target reference first, then the activity's view fields, then
     * each listener and its held view.
     */
    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // A second unbind call throws, since target is already null, so callers must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a failure further down still marks this binding as
        // used.
        this.target = null;
        // Nulling the activity's fields lets the view tree be collected while the activity lives
        // on; touching these fields afterwards gives a NullPointerException.
        target.avg_heart_value = null;
        target.heart_status_text = null;
        target.heart_status_img = null;
        target.jiedu_heart_text = null;
        target.jianyi_heart_text = null;
        target.heartView = null;
        target.yali_value = null;
        target.jiedu_yali_text = null;
        target.jianyi_yali_text = null;
        target.yaliView = null;
        target.yali_status_text = null;
        target.pinao_value = null;
        target.jiedu_pinao_text = null;
        target.jianyi_pinao_text = null;
        target.paonaoView = null;
        target.jiedu_xingfen_text = null;
        target.jianyi_xingfen_text = null;
        target.xingfeng_value = null;
        target.xingfengView = null;
        target.bianyi_value = null;
        target.bianyiView = null;
        target.jiedu_bianyi_text = null;
        target.jianyi_bianyi_text = null;
        target.yali1_status_img = null;
        target.pinao_status_text = null;
        target.pinao_status_img = null;
        target.xingfeng_status_text = null;
        target.xingfeng_status_img = null;
        target.bianyi_status_text = null;
        target.bianyi_status_img = null;
        target.Several_weeks = null;
        target.Several_weekstime = null;
        // Removing the listener breaks the view-to-activity link, because each anonymous listener
        // captured the final target. These view fields are never null here, because the
        // constructor either set all sixteen or threw.
        acgHeartView.setOnClickListener(null);
        acgHeartView = null;
        backRoportView.setOnClickListener(null);
        backRoportView = null;
        acgHeartTipsView.setOnClickListener(null);
        acgHeartTipsView = null;
        jsyaiTipsView.setOnClickListener(null);
        jsyaiTipsView = null;
        jsyaiView.setOnClickListener(null);
        jsyaiView = null;
        shareMyreportView.setOnClickListener(null);
        shareMyreportView = null;
        pinaotextView.setOnClickListener(null);
        pinaotextView = null;
        pinaoTipsView.setOnClickListener(null);
        pinaoTipsView = null;
        xingfengtextView.setOnClickListener(null);
        xingfengtextView = null;
        xingfengTipsView.setOnClickListener(null);
        xingfengTipsView = null;
        bianyitextView.setOnClickListener(null);
        bianyitextView = null;
        bianyiTipsView.setOnClickListener(null);
        bianyiTipsView = null;
        ecgDownView.setOnClickListener(null);
        ecgDownView = null;
        ecgBackView.setOnClickListener(null);
        ecgBackView = null;
        ppgDownView.setOnClickListener(null);
        ppgDownView = null;
        ppgBackView.setOnClickListener(null);
        // After this line the binding holds no references and cannot be reused.
        ppgBackView = null;
    }
}
