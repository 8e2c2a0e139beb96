/*
 * Connects a PaceAdapter.PaceViewHolder to the five views of one pace row and later releases them.
 * The constructor looks up the progress bar, count button, constraint layout, value text and
 * spacer by id, checking each against its expected type. unbind clears all five fields and drops
 * the holder.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class PaceAdapter$PaceViewHolder_ViewBinding implements Unbinder {
    private PaceAdapter.PaceViewHolder target;

    public PaceAdapter$PaceViewHolder_ViewBinding(PaceAdapter.PaceViewHolder target, View source) {
        this.target = target;
        target.progressBarPace = Utils.findRequiredViewAsType(source, R.id.progressBar_pace,
                "field 'progressBarPace'", ProgressBar.class);
        target.btPaceCount = Utils.findRequiredViewAsType(source, R.id.bt_pace_count,
                "field 'btPaceCount'", Button.class);
        // The layout itself is bound as well, because PaceAdapter reads and rewrites its
        // horizontal weights on every bind.
        target.ConstraintLayoutPace = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_pace,
                "field 'ConstraintLayoutPace'", ConstraintLayout.class);
        target.tvPaceValue = Utils.findRequiredViewAsType(source, R.id.tv_pace_value,
                "field 'tvPaceValue'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    }

    /**
     * A second call finds target already null and throws IllegalStateException, so each binding
     * can be released only once.
     */
    @Override
    public void unbind() {
        PaceAdapter.PaceViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.progressBarPace = null;
        target.btPaceCount = null;
        target.ConstraintLayoutPace = null;
        target.tvPaceValue = null;
        target.space = null;
    }
}
