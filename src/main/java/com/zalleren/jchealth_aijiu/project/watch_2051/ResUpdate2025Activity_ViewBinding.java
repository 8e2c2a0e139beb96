/*
 * Fills ResUpdate2025Activity's progress bar and percentage text from views looked up by id in a
 * source view, which is the window's decor view unless one is given. unbind clears both fields,
 * and a second unbind throws IllegalStateException.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class ResUpdate2025Activity_ViewBinding implements Unbinder {
    private ResUpdate2025Activity target;

    public ResUpdate2025Activity_ViewBinding(ResUpdate2025Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResUpdate2025Activity_ViewBinding(ResUpdate2025Activity target, View source) {
        this.target = target;

        target.progressbarFile = Utils.findRequiredViewAsType(source, R.id.progressbar_file, "field 'progressbarFile'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        ResUpdate2025Activity target = this.target;
        // Because target is nulled, each binding object can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressbarFile = null;
        target.tvProgress = null;
    }
}
