/*
 * Binds DataReportMianActivity's seven view fields from the layout and sends clicks on iv_backRt
 * and rili to onViewClicked; unbind clears both the fields and the listeners.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalleren.jchealth_aijiu.R;

public class DataReportMianActivity_ViewBinding implements Unbinder {
    private DataReportMianActivity target;

    /**
     * Both click views are kept so that unbind can detach their listeners.
     */
    private View ivBackRtView;
    private View riliView;

    @UiThread
    public DataReportMianActivity_ViewBinding(DataReportMianActivity target) {
        // The window's decor view is the default search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataReportMianActivity_ViewBinding(final DataReportMianActivity target, View source) {
        this.target = target;

        target.xingqiRt = Utils.findRequiredViewAsType(source, R.id.xingqiRt, "field 'xingqiRt'", RelativeLayout.class);
        // The dateText field is bound to the qitariqi view.
        target.dateText = Utils.findRequiredViewAsType(source, R.id.qitariqi, "field 'dateText'", TextView.class);
        target.yue_ri = Utils.findRequiredViewAsType(source, R.id.yue_ri, "field 'yue_ri'", TextView.class);
        target.xingqiji = Utils.findRequiredViewAsType(source, R.id.xingqiji, "field 'xingqiji'", TextView.class);
        target.data_rcview = Utils.findRequiredViewAsType(source, R.id.data_rcview, "field 'data_rcview'", RecyclerView.class);
        target.notdta_RT = Utils.findRequiredViewAsType(source, R.id.notdta_RT, "field 'notdta_RT'", RelativeLayout.class);
        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // given type.
        target.CalendarView_data = Utils.findRequiredViewAsType(source, R.id.CalendarView_data, "field 'CalendarView_data'", CalendarView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_backRt, "method 'onViewClicked'");
        ivBackRtView = view;
        // Both views share one handler method; onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rili reaches onViewClicked the same way, through its own debouncing listener.
        view = Utils.findRequiredView(source, R.id.rili, "method 'onViewClicked'");
        riliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DataReportMianActivity target = this.target;
        // A second unbind throws, since target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xingqiRt = null;
        target.dateText = null;
        target.yue_ri = null;
        target.xingqiji = null;
        target.data_rcview = null;
        target.notdta_RT = null;
        target.CalendarView_data = null;

        // Listeners are removed before the view references are dropped, so neither view can still
        // call into the cleared activity.
        ivBackRtView.setOnClickListener(null);
        ivBackRtView = null;
        riliView.setOnClickListener(null);
        riliView = null;
    }
}
