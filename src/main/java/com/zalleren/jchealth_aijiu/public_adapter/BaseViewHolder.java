/*
 * Row holder that keeps its item view for getView; BindDevicesAdapter uses it as its holder type.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final View mView;

    public BaseViewHolder(View itemView) {
        super(itemView);

        mView = itemView;
    }

    public View getView() {
        return mView;
    }
}
