/*
 * Binds SleepActivity's title button and radio group from a root view and routes clicks on both
 * the back view and the share view to onViewClicked, which tells them apart by view id. unbind
 * clears the fields and detaches both listeners, and it may run only once. The one-argument
 * constructor takes the activity window's decor view as the root, so the content view must already
 * be set.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class SleepActivity_ViewBinding implements Unbinder {
    private SleepActivity target;

    /**
     * Back view, kept so unbind can detach its listener.
     */
    private View view7f0900e4;
    /**
     * Share view, kept for the same reason.
     */
    private View view7f090392;

    public SleepActivity_ViewBinding(SleepActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SleepActivity_ViewBinding(final SleepActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the id is missing from source or the view
        // has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900e4 = view;
        // A debouncing listener drops a click that arrives while an earlier click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same local variable is reused, so the back view must already be stored in its field
        // before this reassignment.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view7f090392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SleepActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rg_mains = null;

        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;
        view7f090392.setOnClickListener(null);
        view7f090392 = null;
    }
}
