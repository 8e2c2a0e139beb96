package com.zalleren.jchealth_aijiu.public_adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the list adapters: subclasses give the row layout for a view type and bind a row. The
 * rows come from mDataList, or, for adapters built with a count instead of a list, from the
 * subclass's own getItemCount.
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mDataList;

    public RecyclerViewBaseAdapter() {
    }

    public RecyclerViewBaseAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    /**
     * For adapters sized by a number (the watch-face grids); they count their rows themselves.
     */
    public RecyclerViewBaseAdapter(Object data) {
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
