/*
 * Binds DataAllActivity's layout views into its fields and routes clicks on title_back to
 * onViewClicked; unbind reverses both.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class DataAllActivity_ViewBinding implements Unbinder {
    private DataAllActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View titleBackView;

    @UiThread
    public DataAllActivity_ViewBinding(DataAllActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataAllActivity_ViewBinding(final DataAllActivity target, View source) {
        this.target = target;

        target.main_framelayout = Utils.findRequiredViewAsType(source, R.id.main_framelayout, "field 'main_framelayout'", FrameLayout.class);
        target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
        // The field named day is bound to the dan_bt radio button.
        target.day = Utils.findRequiredViewAsType(source, R.id.dan_bt, "field 'day'", RadioButton.class);
        target.zhou_bt = Utils.findRequiredViewAsType(source, R.id.zhou_bt, "field 'zhou_bt'", RadioButton.class);
        target.yue_bt = Utils.findRequiredViewAsType(source, R.id.yue_bt, "field 'yue_bt'", RadioButton.class);
        View view;
        // The description names the target method and is used in the error if title_back is
        // missing.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        // Clicks pass through the library's debouncing listener before reaching onViewClicked,
        // which applies its own fast-click check as well.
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
        DataAllActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_framelayout = null;
        target.rg_mains = null;
        target.day = null;
        target.zhou_bt = null;
        target.yue_bt = null;

        // The listener is cleared before the view reference is dropped, so the view no longer
        // calls into the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
