/*
 * Wires the live measurement screen of StartEcgPpgActivity. Its ECG and PPG wave views, status
 * image, heart-rate, breathing and timing text views and Bluetooth status label are looked up by
 * id and assigned to the activity's fields. Clicks on the back_eegrt view are forwarded to
 * onViewClicked. The binding holds the activity and that one clickable view until unbind, which
 * may be called only once and releases both.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.EcgWaveView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PpgWaveView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class StartEcgPpgActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null state is what rejects a second call.
     */
    private StartEcgPpgActivity target;

    private View viewBackEegrt;

    public StartEcgPpgActivity_ViewBinding(StartEcgPpgActivity target) {
        // Searches the activity's decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public StartEcgPpgActivity_ViewBinding(final StartEcgPpgActivity target, View source) {
        this.target = target;

        View view;
        target.ecg_view = Utils.findRequiredViewAsType(source, R.id.ecg_view, "field 'ecg_view'", EcgWaveView.class);
        target.ppg_view = Utils.findRequiredViewAsType(source, R.id.ppg_view, "field 'ppg_view'", PpgWaveView.class);
        target.status_img = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'status_img'", AppCompatImageView.class);
        target.heartvalue = Utils.findRequiredViewAsType(source, R.id.heartvalue, "field 'heartvalue'", MultiplTextView.class);
        target.min_heartrate_value = Utils.findRequiredViewAsType(source, R.id.min_heartrate_value, "field 'min_heartrate_value'", MultiplTextView.class);
        target.max_heartrate_value = Utils.findRequiredViewAsType(source, R.id.max_heartrate_value, "field 'max_heartrate_value'", MultiplTextView.class);
        target.ble_status = Utils.findRequiredViewAsType(source, R.id.ble_status, "field 'ble_status'", TextView.class);
        target.measuring_timevalue = Utils.findRequiredViewAsType(source, R.id.measuring_timevalue, "field 'measuring_timevalue'", MultiplTextView.class);
        // The breathingtext field is bound from the view whose id is breathing, so the field name
        // and the id differ here.
        target.breathingtext = Utils.findRequiredViewAsType(source, R.id.breathing, "field 'breathingtext'", MultiplTextView.class);
        view = Utils.findRequiredView(source, R.id.back_eegrt, "method 'onViewClicked'");
        viewBackEegrt = view;
        // Debounced listener: rapid repeat taps on the back view are dropped before reaching
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        StartEcgPpgActivity target = this.target;
        // Reached when unbind runs a second time; target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ecg_view = null;
        target.ppg_view = null;
        target.status_img = null;
        target.heartvalue = null;
        target.min_heartrate_value = null;
        target.max_heartrate_value = null;
        target.ble_status = null;
        target.measuring_timevalue = null;
        target.breathingtext = null;

        // The listener is cleared before the reference is dropped, because afterwards the view
        // could no longer be reached to detach it.
        viewBackEegrt.setOnClickListener(null);
        viewBackEegrt = null;
    }
}
