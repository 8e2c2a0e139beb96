/*
 * Connects WatchStyleCustomActivity's recycler view and its two image views, the custom preview
 * and the picked picture, to their fields. Taps on back and share go to onViewClicked. unbind
 * clears all three fields and both listeners, and a second call throws.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class WatchStyleCustomActivity_ViewBinding implements Unbinder {
    private WatchStyleCustomActivity target;
    private View backView;
    private View shareView;

    public WatchStyleCustomActivity_ViewBinding(WatchStyleCustomActivity target) {
        // Looks views up from the decor view, so every bound id must exist in the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public WatchStyleCustomActivity_ViewBinding(final WatchStyleCustomActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or has the wrong type, naming the field
        // in the message.
        target.recyclerViewWatchStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_watchStyle, "field 'recyclerViewWatchStyle'", RecyclerView.class);
        target.iv_icon_custom = Utils.findRequiredViewAsType(source, R.id.iv_icon_custom, "field 'iv_icon_custom'", AppCompatImageView.class);
        target.ioc_picimg = Utils.findRequiredViewAsType(source, R.id.ioc_picimg, "field 'ioc_picimg'", AppCompatImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // Both listeners call the same onViewClicked, which tells back and share apart by view id.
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
        WatchStyleCustomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before cleanup, so the null check makes unbind allowed once only.
        this.target = null;

        target.recyclerViewWatchStyle = null;
        target.iv_icon_custom = null;
        target.ioc_picimg = null;

        // Listeners are removed before the view references are dropped, so those views no longer
        // call back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
