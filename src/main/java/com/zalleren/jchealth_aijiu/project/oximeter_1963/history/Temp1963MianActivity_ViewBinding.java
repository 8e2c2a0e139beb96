/*
 * Wires Temp1963MianActivity's title and rg_mains fields and its back button to the layout, and
 * unbind reverses this. The back button gets a ButterKnife debouncing click listener that forwards
 * to onViewClicked. The view is kept in a field so unbind can clear its listener.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Temp1963MianActivity_ViewBinding implements Unbinder {
    private Temp1963MianActivity target;

    private View view7f0900e4;

    /**
     * Searches the window's decor view, which covers the whole activity window.
     */
    public Temp1963MianActivity_ViewBinding(Temp1963MianActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Temp1963MianActivity_ViewBinding(final Temp1963MianActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field when the id is missing or the view is of
        // another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        Temp1963MianActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rg_mains = null;

        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;
    }
}
