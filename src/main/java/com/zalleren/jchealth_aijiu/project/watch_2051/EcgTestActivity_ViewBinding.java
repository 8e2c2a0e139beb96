/*
 * Binds EcgTestActivity's annotated fields and click handlers by hand. The constructor finds each
 * view in the given root, which is the window decor view by default, and assigns it to the
 * matching field. It also routes taps on back and end_ecg to onViewClicked and loads the
 * test_title string array. unbind reverses this by nulling the fields and detaching both
 * listeners. It clears target first, so a second unbind throws IllegalStateException.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgTestActivity_ViewBinding implements Unbinder {
    private EcgTestActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296484;
    private View view2131296913;

    @UiThread
    public EcgTestActivity_ViewBinding(EcgTestActivity target) {
        // Uses the activity window's decor view as the root in which to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EcgTestActivity_ViewBinding(final EcgTestActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field that was being bound.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
        target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", MultiplTextView.class);
        target.lineChartViewEcg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ecg, "field 'lineChartViewEcg'", LineChartView.class);
        target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", MultiplTextView.class);
        target.hr_value = Utils.findRequiredViewAsType(source, R.id.hr_value, "field 'hr_value'", TextView.class);
        target.heart_max_value = Utils.findRequiredViewAsType(source, R.id.heart_max_value, "field 'heart_max_value'", TextView.class);
        target.heart_min_value = Utils.findRequiredViewAsType(source, R.id.heart_min_value, "field 'heart_min_value'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296484 = view;
        // Suppresses rapid repeat clicks before they reach the activity, which applies its own
        // isFastClick check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_ecg, "method 'onViewClicked'");
        view2131296913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        Context context = source.getContext();
        // Filled from resources rather than from a view, so it does not depend on the layout.
        target.test_title = context.getResources().getStringArray(R.array.test_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        EcgTestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated call fails the null check above.
        this.target = null;

        target.title = null;
        target.time_value = null;
        target.lineChartViewEcg = null;
        target.heart_value = null;
        target.hr_value = null;
        target.heart_max_value = null;
        target.heart_min_value = null;

        // Detaching the listeners releases their references to the activity.
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
    }
}
