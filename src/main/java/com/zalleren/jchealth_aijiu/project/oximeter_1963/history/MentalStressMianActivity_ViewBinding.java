/*
 * Binds MentalStressMianActivity's title button and radio group from a root view and sends clicks
 * on the back view to onViewClicked; unbind reverses all of this once. The one-argument
 * constructor uses the activity window's decor view as the root, so the layout must already be
 * set.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class MentalStressMianActivity_ViewBinding implements Unbinder {
    private MentalStressMianActivity target;

    /**
     * Holds the back view so unbind can detach its listener.
     */
    private View view7f0900e4;

    public MentalStressMianActivity_ViewBinding(MentalStressMianActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MentalStressMianActivity_ViewBinding(final MentalStressMianActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the id is missing from source or the view
        // has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900e4 = view;
        // A debouncing listener drops a click that arrives while an earlier click is still being
        // handled, before onViewClicked sees it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MentalStressMianActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rg_mains = null;

        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;
    }
}
