/*
 * Connects CountDownActivity's two view fields to views found by id, and clears them again on
 * unbind.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class CountDownActivity_ViewBinding implements Unbinder {
    private CountDownActivity target;

    @UiThread
    public CountDownActivity_ViewBinding(CountDownActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountDownActivity_ViewBinding(CountDownActivity target, View source) {
        this.target = target;

        // The lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.start_tips = Utils.findRequiredViewAsType(source, R.id.start_tips, "field 'start_tips'", TextView.class);
        target.start_img = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'start_img'", AppCompatImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CountDownActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.start_tips = null;
        target.start_img = null;
    }
}
