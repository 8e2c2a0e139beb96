/*
 * Shows a list of strings as one button per RecyclerView row and reports taps to a registered
 * listener with the row's string and position. upData replaces the backing list and redraws every
 * row. getItemCount and onBindViewHolder read that same list. Taps that Utils.isFastClick flags
 * are ignored.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.public_adapter.BaseViewHolder;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RelationshipAdapter extends RecyclerView.Adapter<RelationshipAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener = null;
    public List<String> stringList;
    Context context;

    public RelationshipAdapter(Context context) {
        this.context = context;
        stringList = new ArrayList<String>();
    }

    /**
     * The caller's list becomes the adapter's list by reference, so later changes to it show up
     * without a copy. A null list yields a count of zero.
     */
    public void upData(List<String> groupContents) {
        this.stringList = groupContents;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_relationship, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Rows are bound only while the list is non-empty.
        if (stringList.size() > 0) {
            holder.Getname.setText(stringList.get(position));

            // The click handler reads the list at the position captured when this row was bound.
            holder.Getname.setOnClickListener(v -> {
                if (Utils.isFastClick(v.getId())) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(stringList.get(position), position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Returns zero for a null list, such as one passed to upData.
        return stringList == null ? 0 : stringList.size();
    }


    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.Getname)
        Button Getname;


        ViewHolder(View itemView) {
            super(itemView);
            // Fills Getname through the generated binding class. Its unbinder is not kept here.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String rowBeans, int poistion);
    }
}
