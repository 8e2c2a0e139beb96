package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the list adapters: subclasses give the row layout for a view type and bind a row; the
 * base inflates that layout into a BaseViewHolder unless a subclass builds its own holder. The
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
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
