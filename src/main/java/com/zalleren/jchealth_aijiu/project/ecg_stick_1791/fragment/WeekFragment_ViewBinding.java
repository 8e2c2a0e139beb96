/*
 * Connects WeekFragment to its inflated layout the ButterKnife way. The constructor stores sixteen
 * typed views in the fragment's fields and binds share_myreport both as a field and as a click
 * target. It routes the end and start images and the share view to the fragment's
 * onViewClicked(View). unbind clears all references once and throws if called again.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.BianyiWeekView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.HeartWeekView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PinaoWeekView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.YaliWeekView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.xinfenWeekView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class WeekFragment_ViewBinding implements Unbinder {
    private WeekFragment target;
    private View endImgView;
    private View shareMyreportView;
    private View startImgView;

    /**
     * There is no activity-style one-argument constructor. source must be the fragment's inflated
     * root, and every listed id must exist in it or the lookup throws.
     */
    public WeekFragment_ViewBinding(final WeekFragment target, View source) {
        this.target = target;
        View view;
        target.date_data = Utils.findRequiredViewAsType(source, R.id.date_data, "field 'date_data'", TextView.class);
        target.hartWeekView = Utils.findRequiredViewAsType(source, R.id.hartWeekView, "field 'hartWeekView'", HeartWeekView.class);
        // The value and tip texts are MultiplTextView, not TextView, so the layout must use that
        // class or a subclass for the cast to pass.
        target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", MultiplTextView.class);
        target.heart_tips = Utils.findRequiredViewAsType(source, R.id.heart_tips, "field 'heart_tips'", MultiplTextView.class);
        target.yali_WeekView = Utils.findRequiredViewAsType(source, R.id.yali_WeekView, "field 'yali_WeekView'", YaliWeekView.class);
        target.yali_value = Utils.findRequiredViewAsType(source, R.id.yali_value, "field 'yali_value'", MultiplTextView.class);
        target.yali_tips = Utils.findRequiredViewAsType(source, R.id.yali_tips, "field 'yali_tips'", MultiplTextView.class);
        target.pinao_WeekView = Utils.findRequiredViewAsType(source, R.id.pinao_WeekView, "field 'pinao_WeekView'", PinaoWeekView.class);
        target.pinao_value = Utils.findRequiredViewAsType(source, R.id.pinao_value, "field 'pinao_value'", MultiplTextView.class);
        target.pinao_tips = Utils.findRequiredViewAsType(source, R.id.pinao_tips, "field 'pinao_tips'", MultiplTextView.class);
        // The field is xingfen_WeekView while its class is xinfenWeekView; the cast follows the
        // class name as written.
        target.xingfen_WeekView = Utils.findRequiredViewAsType(source, R.id.xingfen_WeekView, "field 'xingfen_WeekView'", xinfenWeekView.class);
        target.xingfen_value = Utils.findRequiredViewAsType(source, R.id.xingfen_value, "field 'xingfen_value'", MultiplTextView.class);
        target.xinfen_tips = Utils.findRequiredViewAsType(source, R.id.xinfen_tips, "field 'xinfen_tips'", MultiplTextView.class);
        target.bianyi_WeekView = Utils.findRequiredViewAsType(source, R.id.bianyi_WeekView, "field 'bianyi_WeekView'", BianyiWeekView.class);
        target.bainyi_value = Utils.findRequiredViewAsType(source, R.id.bainyi_value, "field 'bainyi_value'", MultiplTextView.class);
        target.bianyi_tips = Utils.findRequiredViewAsType(source, R.id.bianyi_tips, "field 'bianyi_tips'", MultiplTextView.class);
        // share_myreport is found once and used twice, so the description names both the field and
        // the method for the error message.
        view = Utils.findRequiredView(source, R.id.share_myreport, "field 'share_myreport' and method 'onViewClicked'");
        // castView checks the already found view against RelativeLayout and throws on a mismatch,
        // instead of looking it up again.
        target.share_myreport = Utils.castView(view, R.id.share_myreport, "field 'share_myreport'", RelativeLayout.class);
        // The same view is kept here as a plain View so unbind can detach its listener after the
        // fragment field is cleared.
        shareMyreportView = view;
        // Debouncing shares one flag across every such listener, so a second click on any bound
        // view is dropped until the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The end and start images only forward to onViewClicked, which must tell them apart from
        // the passed view.
        view = Utils.findRequiredView(source, R.id.end_img, "method 'onViewClicked'");
        endImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_img, "method 'onViewClicked'");
        startImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeekFragment target = this.target;
        // target doubles as the bound flag, where null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.date_data = null;
        target.hartWeekView = null;
        target.heart_value = null;
        target.heart_tips = null;
        target.yali_WeekView = null;
        target.yali_value = null;
        target.yali_tips = null;
        target.pinao_WeekView = null;
        target.pinao_value = null;
        target.pinao_tips = null;
        target.xingfen_WeekView = null;
        target.xingfen_value = null;
        target.xinfen_tips = null;
        target.bianyi_WeekView = null;
        target.bainyi_value = null;
        target.bianyi_tips = null;
        // The share field is cleared with the other fields, and its listener is removed below
        // through shareMyreportView.
        target.share_myreport = null;
        // Listeners are removed because each anonymous listener holds the final target, which
        // would otherwise stay reachable from the views.
        endImgView.setOnClickListener(null);
        endImgView = null;
        shareMyreportView.setOnClickListener(null);
        shareMyreportView = null;
        startImgView.setOnClickListener(null);
        startImgView = null;
    }
}
