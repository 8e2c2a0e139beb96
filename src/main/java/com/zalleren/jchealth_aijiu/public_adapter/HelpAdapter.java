/*
 * Shows a fixed two-row help list. Each row's title and body come from the help_title and
 * help_info arrays at the row's index, read through ButterKnife bindings on the holder.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.EcgViewHolder> {

    Context mycont;

    public HelpAdapter(Context mycont) {
        this.mycont = mycont;
    }

    @Override
    public HelpAdapter.EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_help, parent, false);
        return new HelpAdapter.EcgViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HelpAdapter.EcgViewHolder holder, final int position) {
        // The position indexes both arrays directly, so each array needs at least two entries.
        holder.help_title.setText(holder.helps[position]);
        holder.help_info.setText(holder.help_infos[position]);
    }

    @Override
    public int getItemCount() {

        // The row count is fixed at two and does not follow the array lengths; longer arrays show
        // only their first two entries.
        return 2;
    }

    @Override
    public long getItemId(int arg0) {
        // Ids are the row positions, which stay put because the list is fixed.
        return arg0;
    }

    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.help_title)
        TextView help_title;
        @BindView(R.id.help_info)
        TextView help_info;
        @BindArray(R.array.help_title)
        String[] helps;
        @BindArray(R.array.help_info)
        String[] help_infos;

        public EcgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
