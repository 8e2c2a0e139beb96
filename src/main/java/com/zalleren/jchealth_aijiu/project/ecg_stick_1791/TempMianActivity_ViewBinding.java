/*
 * Binds TempMianActivity's title button and tab radio group by id and sends clicks on the back
 * view to onViewClicked. It keeps that view so unbind can remove its listener. unbind may run only
 * once; it nulls both fields and clears the listener.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class TempMianActivity_ViewBinding implements Unbinder {
    private TempMianActivity target;

    private View viewBack;

    public TempMianActivity_ViewBinding(TempMianActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TempMianActivity_ViewBinding(final TempMianActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type fails here with an exception naming the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TempMianActivity target = this.target;
        // Because target is cleared right after this check, any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rg_mains = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
