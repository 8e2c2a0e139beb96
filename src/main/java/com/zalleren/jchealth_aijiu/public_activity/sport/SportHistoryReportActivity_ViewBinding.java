/*
 * Binds the sport history report screen's views, two click targets and four heart-tip strings onto
 * a SportHistoryReportActivity, then clears them again. The constructor resolves every required
 * view by id from a root view and writes it straight into the activity's fields. It also attaches
 * debounced listeners to the back and share controls and reads the tip strings from resources.
 * unbind() reverses this: it nulls each view field on the activity and detaches the two listeners.
 * The binding holds the activity until unbind() runs, and unbind() may be called only once.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.PieChartViewer;
import com.zalleren.jchealth_aijiu.views.public_views.FontView;
import com.zalleren.jchealth_aijiu.views.public_views.MapContainer;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements ButterKnife's Unbinder, so whoever binds the activity keeps this object and calls
 * unbind() when the views should be released.
 */
public class SportHistoryReportActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() can remove the click listener set on the back control; the activity
     * itself has no field for it.
     */
    private View backView;
    /**
     * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
     */
    private SportHistoryReportActivity target;
    /**
     * Kept only so unbind() can remove the click listener set on the share control.
     */
    private View shareView;

    /**
     * Binds against the window's decor view, so every id below must be found somewhere in the
     * activity's whole window hierarchy.
     */
    public SportHistoryReportActivity_ViewBinding(SportHistoryReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing from source or the view has a different type. The
     * quoted field or method name is only used in that exception's message, so a layout change
     * that drops or retypes one of these views fails here.
     */
    public SportHistoryReportActivity_ViewBinding(final SportHistoryReportActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        target.google_mapview = Utils.findRequiredViewAsType(source, R.id.google_mapview, "field 'google_mapview'", MapView.class);
        // Fully qualified because the MapView import in this file is the Google Maps class; both
        // map views are required, so the layout must contain both.
        target.gaode_mapview = Utils.findRequiredViewAsType(source, R.id.gaode_mapview, "field 'gaode_mapview'", com.amap.api.maps.MapView.class);
        target.mian_title_Rt = Utils.findRequiredViewAsType(source, R.id.mian_title_Rt, "field 'mian_title_Rt'", RelativeLayout.class);
        target.tongji = Utils.findRequiredViewAsType(source, R.id.tongji, "field 'tongji'", TextView.class);
        target.tongji_date = Utils.findRequiredViewAsType(source, R.id.tongji_date, "field 'tongji_date'", TextView.class);
        target.tongji_date_other = Utils.findRequiredViewAsType(source, R.id.tongji_date_other, "field 'tongji_date_other'", TextView.class);
        // The layout id is time, not time_text, so renaming either the id or the field needs care
        // to keep them paired.
        target.time_text = Utils.findRequiredViewAsType(source, R.id.time, "field 'time_text'", FontView.class);
        target.min_heart = Utils.findRequiredViewAsType(source, R.id.min_heart, "field 'min_heart'", FontView.class);
        target.kaluli_text = Utils.findRequiredViewAsType(source, R.id.kaluli_text, "field 'kaluli_text'", FontView.class);
        target.sport_mian_type = Utils.findRequiredViewAsType(source, R.id.sport_mian_type, "field 'sport_mian_type'", ImageView.class);
        target.sport_mian_type2 = Utils.findRequiredViewAsType(source, R.id.sport_mian_type2, "field 'sport_mian_type2'", ImageView.class);
        target.user_img_2 = Utils.findRequiredViewAsType(source, R.id.user_img_2, "field 'user_img_2'", ImageView.class);
        target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
        target.name_1 = Utils.findRequiredViewAsType(source, R.id.name_1, "field 'name_1'", TextView.class);
        target.name_2 = Utils.findRequiredViewAsType(source, R.id.name_2, "field 'name_2'", TextView.class);
        target.tongji_mian_rt = Utils.findRequiredViewAsType(source, R.id.tongji_mian_rt, "field 'tongji_mian_rt'", RelativeLayout.class);
        target.tongji_sport_type = Utils.findRequiredViewAsType(source, R.id.tongji_sport_type, "field 'tongji_sport_type'", TextView.class);
        target.sportreport_0 = Utils.findRequiredViewAsType(source, R.id.sportreport_0, "field 'sportreport_0'", ImageView.class);
        target.sportreport_1 = Utils.findRequiredViewAsType(source, R.id.sportreport_1, "field 'sportreport_1'", ImageView.class);
        target.sportreport_2 = Utils.findRequiredViewAsType(source, R.id.sportreport_2, "field 'sportreport_2'", ImageView.class);
        target.sportreport_3 = Utils.findRequiredViewAsType(source, R.id.sportreport_3, "field 'sportreport_3'", ImageView.class);
        target.sportreport_0_text = Utils.findRequiredViewAsType(source, R.id.sportreport_0_text, "field 'sportreport_0_text'", TextView.class);
        target.sportreport_1_text = Utils.findRequiredViewAsType(source, R.id.sportreport_1_text, "field 'sportreport_1_text'", TextView.class);
        target.sportreport_2_text = Utils.findRequiredViewAsType(source, R.id.sportreport_2_text, "field 'sportreport_2_text'", TextView.class);
        target.sportreport_3_text = Utils.findRequiredViewAsType(source, R.id.sportreport_3_text, "field 'sportreport_3_text'", TextView.class);
        target.report_tips = Utils.findRequiredViewAsType(source, R.id.report_tips, "field 'report_tips'", TextView.class);
        target.report_avg_heart = Utils.findRequiredViewAsType(source, R.id.report_avg_heart, "field 'report_avg_heart'", TextView.class);
        target.LineChartView_heart = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'LineChartView_heart'", LineChartView.class);
        target.steps_Ll_all = Utils.findRequiredViewAsType(source, R.id.steps_Ll_all, "field 'steps_Ll_all'", LinearLayout.class);
        target.ColumnChartView_stephz = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_stephz, "field 'ColumnChartView_stephz'", ColumnChartView.class);
        target.report_avg_buping = Utils.findRequiredViewAsType(source, R.id.report_avg_buping, "field 'report_avg_buping'", TextView.class);
        target.pace_Ll_all = Utils.findRequiredViewAsType(source, R.id.pace_Ll_all, "field 'pace_Ll_all'", LinearLayout.class);
        target.report_avg_pace = Utils.findRequiredViewAsType(source, R.id.report_avg_pace, "field 'report_avg_pace'", TextView.class);
        target.pace_low_value = Utils.findRequiredViewAsType(source, R.id.pace_low_value, "field 'pace_low_value'", TextView.class);
        target.pace_height_value = Utils.findRequiredViewAsType(source, R.id.pace_height_value, "field 'pace_height_value'", TextView.class);
        target.RecyclerView_pace = Utils.findRequiredViewAsType(source, R.id.RecyclerView_pace, "field 'RecyclerView_pace'", RecyclerView.class);
        target.recyclerView_track_detail = Utils.findRequiredViewAsType(source, R.id.recyclerView_track_detail, "field 'recyclerView_track_detail'", RecyclerView.class);
        // Another id and field pair with different names: map_container in the layout,
        // mapContainer on the activity.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.other_ll = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'other_ll'", LinearLayout.class);
        target.cicle_1_value = Utils.findRequiredViewAsType(source, R.id.cicle_1_value, "field 'cicle_1_value'", TextView.class);
        target.cicle_2_value = Utils.findRequiredViewAsType(source, R.id.cicle_2_value, "field 'cicle_2_value'", TextView.class);
        target.cicle_3_value = Utils.findRequiredViewAsType(source, R.id.cicle_3_value, "field 'cicle_3_value'", TextView.class);
        target.cicle_4_value = Utils.findRequiredViewAsType(source, R.id.cicle_4_value, "field 'cicle_4_value'", TextView.class);
        target.cicle_5_value = Utils.findRequiredViewAsType(source, R.id.cicle_5_value, "field 'cicle_5_value'", TextView.class);
        target.heart_report_mianLl = Utils.findRequiredViewAsType(source, R.id.heart_report_mianLl, "field 'heart_report_mianLl'", LinearLayout.class);
        target.percentPieView = Utils.findRequiredViewAsType(source, R.id.percentPieView, "field 'percentPieView'", PieChartViewer.class);
        // The required-view lookup here has no type check because only a click listener is
        // attached and no field on the activity is filled.
        View view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.backView = view;
        // DebouncingOnClickListener drops a repeat click that arrives right after one it has
        // already handled, and only then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                // Back and share both call the same activity method, so onViewClicked must tell
                // them apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        // Binds the share control the same way as back, and keeps the view for the later unbind.
        View view2 = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        this.shareView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Resources come from the bound view's context, so the tip strings follow that context's
        // locale and configuration at bind time.
        Resources res = source.getContext().getResources();
        // These strings are set once here and are not cleared by unbind(), unlike the view fields.
        target.heartTips0 = res.getString(R.string.heart_tips_0);
        target.heartTips1 = res.getString(R.string.heart_tips_1);
        target.heartTips2 = res.getString(R.string.heart_tips_2);
        target.heartTips3 = res.getString(R.string.heart_tips_3);
    }

    /**
     * After this the activity's view fields are null, so any code that still reads them, such as
     * late callbacks, would hit null.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        SportHistoryReportActivity target = this.target;
        // A second unbind() fails fast here instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference first, so the activity is no longer reachable from
        // this object even though the view fields are cleared after.
        this.target = null;
        target.title = null;
        target.google_mapview = null;
        target.gaode_mapview = null;
        target.mian_title_Rt = null;
        target.tongji = null;
        target.tongji_date = null;
        target.tongji_date_other = null;
        target.time_text = null;
        target.min_heart = null;
        target.kaluli_text = null;
        target.sport_mian_type = null;
        target.sport_mian_type2 = null;
        target.user_img_2 = null;
        target.user_img = null;
        target.name_1 = null;
        target.name_2 = null;
        target.tongji_mian_rt = null;
        target.tongji_sport_type = null;
        target.sportreport_0 = null;
        target.sportreport_1 = null;
        target.sportreport_2 = null;
        target.sportreport_3 = null;
        target.sportreport_0_text = null;
        target.sportreport_1_text = null;
        target.sportreport_2_text = null;
        target.sportreport_3_text = null;
        target.report_tips = null;
        target.report_avg_heart = null;
        target.LineChartView_heart = null;
        target.steps_Ll_all = null;
        target.ColumnChartView_stephz = null;
        target.report_avg_buping = null;
        target.pace_Ll_all = null;
        target.report_avg_pace = null;
        target.pace_low_value = null;
        target.pace_height_value = null;
        target.RecyclerView_pace = null;
        target.recyclerView_track_detail = null;
        target.mapContainer = null;
        target.nestedScrollView = null;
        target.other_ll = null;
        target.cicle_1_value = null;
        target.cicle_2_value = null;
        target.cicle_3_value = null;
        target.cicle_4_value = null;
        target.cicle_5_value = null;
        target.heart_report_mianLl = null;
        target.percentPieView = null;
        // Listeners are removed before the views are released, so a detached back or share view
        // can no longer call into the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
    }
}
