/*
 * Fills a `Devices_Type_itemActivity` with its views, its back-button click handler and ten string
 * arrays read from resources. The one-argument constructor uses the window's decor view as the
 * root for lookups. `unbind` later clears the view references and the listener, and may be called
 * only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Devices_Type_itemActivity_ViewBinding implements Unbinder {
    private Devices_Type_itemActivity target;

    private View backView;

    @UiThread
    public Devices_Type_itemActivity_ViewBinding(Devices_Type_itemActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Devices_Type_itemActivity_ViewBinding(final Devices_Type_itemActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` throws if the id is absent or the view is not of the given
        // class; the quoted text names the field in that error.
        target.health_edit_Recy = Utils.findRequiredViewAsType(source, R.id.health_edit_Recy, "field 'health_edit_Recy'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before it
        // re-enables itself, and then forwards the view to `onViewClicked`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The arrays come from the resources of the root view's context, so they follow that
        // context's configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.fliter_name0 = res.getStringArray(R.array.fliter_name0);
        target.fliter_name1 = res.getStringArray(R.array.fliter_name1);
        target.fliter_name2 = res.getStringArray(R.array.fliter_name2);
        target.fliter_name3 = res.getStringArray(R.array.fliter_name3);
        target.fliter_name4 = res.getStringArray(R.array.fliter_name4);
        target.fliter_name5 = res.getStringArray(R.array.fliter_name5);
        target.fliter_name6 = res.getStringArray(R.array.fliter_name6);
        target.fliter_name7 = res.getStringArray(R.array.fliter_name7);
        target.fliter_name8 = res.getStringArray(R.array.fliter_name8);
        target.device_class_type = res.getStringArray(R.array.device_class_type);
    }

    @Override
    @CallSuper
    public void unbind() {
        Devices_Type_itemActivity target = this.target;
        // The first call clears `target`, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references and the listener are cleared; the string arrays stay on the
        // activity.
        target.health_edit_Recy = null;
        target.title = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
