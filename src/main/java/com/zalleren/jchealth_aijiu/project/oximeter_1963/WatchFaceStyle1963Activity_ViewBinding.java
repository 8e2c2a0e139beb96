/*
 * Attaches WatchFaceStyle1963Activity's style list to its recyclerViewWatchStyle field and sends
 * taps on the back and share views to the activity's single onViewClicked handler. unbind reverses
 * this by clearing the field and both listeners. A binding object can be unbound once only.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class WatchFaceStyle1963Activity_ViewBinding implements Unbinder {
    private WatchFaceStyle1963Activity target;
    private View backView;
    private View shareView;

    public WatchFaceStyle1963Activity_ViewBinding(WatchFaceStyle1963Activity target) {
        // Uses the window's decor view as the root, so both ids must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public WatchFaceStyle1963Activity_ViewBinding(final WatchFaceStyle1963Activity target, View source) {
        this.target = target;

        target.recyclerViewWatchStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_watchStyle, "field 'recyclerViewWatchStyle'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops repeated taps that come in quick succession, before
        // onViewClicked runs its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WatchFaceStyle1963Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind fails at the null check above instead of
        // clearing listeners twice.
        this.target = null;

        target.recyclerViewWatchStyle = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
