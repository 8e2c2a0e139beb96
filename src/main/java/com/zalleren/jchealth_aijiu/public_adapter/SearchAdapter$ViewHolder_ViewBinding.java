/*
 * Connects a SearchAdapter.ViewHolder to the two text views and the icon of a search row, matching
 * each id to its expected type. unbind clears these three fields once and throws if it is called
 * again.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchAdapter.ViewHolder target;

    public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
        this.target = target;
        target.locatin_name = Utils.findRequiredViewAsType(source, R.id.locatin_name,
                "field 'locatin_name'", TextView.class);
        target.locatin_info = Utils.findRequiredViewAsType(source, R.id.locatin_info,
                "field 'locatin_info'", TextView.class);
        // The icon with id ioc_img is stored in the field named imageview.
        target.imageview = Utils.findRequiredViewAsType(source, R.id.ioc_img, "field 'imageview'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the null check and the clearing act on the same holder
        // after the field is reset.
        SearchAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.locatin_name = null;
        target.locatin_info = null;
        target.imageview = null;
    }
}
