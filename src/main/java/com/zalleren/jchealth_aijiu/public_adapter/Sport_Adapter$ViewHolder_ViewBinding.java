/*
 * Connects a Sport_Adapter.ViewHolder to the three views of a sport tile and releases them in
 * unbind. Each lookup checks the view's type: sport_back must be a LinearLayout, sport_type an
 * AppCompatImageView and sport_text a MultiplTextView. unbind throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class Sport_Adapter$ViewHolder_ViewBinding implements Unbinder {
    private Sport_Adapter.ViewHolder target;

    public Sport_Adapter$ViewHolder_ViewBinding(Sport_Adapter.ViewHolder target, View source) {
        this.target = target;
        // The field appCompatImageView holds the LinearLayout found at sport_back, not an image
        // view.
        target.appCompatImageView = Utils.findRequiredViewAsType(source, R.id.sport_back,
                "field 'appCompatImageView'", LinearLayout.class);
        target.sport_type = Utils.findRequiredViewAsType(source, R.id.sport_type,
                "field 'sport_type'", AppCompatImageView.class);
        target.multiplTextView = Utils.findRequiredViewAsType(source, R.id.sport_text,
                "field 'multiplTextView'", MultiplTextView.class);
    }

    @Override
    public void unbind() {
        Sport_Adapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.appCompatImageView = null;
        target.sport_type = null;
        target.multiplTextView = null;
    }
}
