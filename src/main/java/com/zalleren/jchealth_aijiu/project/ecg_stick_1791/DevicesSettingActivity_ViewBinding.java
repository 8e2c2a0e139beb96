/*
 * Connects a DevicesSettingActivity to its layout. The constructor looks up each view by id,
 * stores it in the matching activity field, and wires the four clickable rows to onViewClicked
 * through DebouncingOnClickListener. The clickable views are kept in fields so unbind can remove
 * their listeners. unbind clears every bound field on the activity and may run only once per
 * binding; a second call throws IllegalStateException.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class DevicesSettingActivity_ViewBinding implements Unbinder {
    private DevicesSettingActivity target;

    private View view2131296484;

    private View view2131297073;

    private View view2131298074;

    private View view2131298073;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's hierarchy can
     * be found.
     */
    public DevicesSettingActivity_ViewBinding(DevicesSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType require each id to be present under source. The
     * string names the field or method for the error raised when it is not.
     */
    public DevicesSettingActivity_ViewBinding(final DevicesSettingActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        target.heart_switch = Utils.findRequiredViewAsType(source, R.id.heart_switch, "field 'heart_switch'", SwitchButton.class);
        target.temp_switch = Utils.findRequiredViewAsType(source, R.id.temp_switch, "field 'temp_switch'", SwitchButton.class);
        target.ecgppg_switch = Utils.findRequiredViewAsType(source, R.id.ecgppg_switch, "field 'ecgppg_switch'", SwitchButton.class);
        target.donot_disturb_switch = Utils.findRequiredViewAsType(source, R.id.donot_disturb_switch, "field 'donot_disturb_switch'", SwitchButton.class);
        target.heartrate_value = Utils.findRequiredViewAsType(source, R.id.heartrate_value, "field 'heartrate_value'", TextView.class);
        target.maxandmin_temp = Utils.findRequiredViewAsType(source, R.id.maxandmin_temp, "field 'maxandmin_temp'", TextView.class);
        target.temp_time_value = Utils.findRequiredViewAsType(source, R.id.temp_time_value, "field 'temp_time_value'", TextView.class);
        // The same local variable is reused for each clickable view. Its field copy is what unbind
        // uses later.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296484 = view;
        // All four listeners call the same onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.heartrate_warning_rt, "method 'onViewClicked'");
        view2131297073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.temp_rtmian, "method 'onViewClicked'");
        view2131298074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.temp_rt, "method 'onViewClicked'");
        view2131298073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DevicesSettingActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.heart_switch = null;
        target.temp_switch = null;
        target.ecgppg_switch = null;
        target.donot_disturb_switch = null;
        target.heartrate_value = null;
        target.maxandmin_temp = null;
        target.temp_time_value = null;

        // Listeners are removed before the references are dropped, so these views no longer reach
        // the activity through them.
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131297073.setOnClickListener(null);
        view2131297073 = null;
        view2131298074.setOnClickListener(null);
        view2131298074 = null;
        view2131298073.setOnClickListener(null);
        view2131298073 = null;
    }
}
