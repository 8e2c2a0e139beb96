/*
 * Shows a fixed list of nine device categories. Each row gets its title from the holder's
 * device_class array and a background drawable looked up by name from its position. A click on a
 * row is passed to the registered OnItemClickListener as that position.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.Utils;

public class Devices_typeAdapter extends RecyclerView.Adapter<Devices_typeAdapter.EcgViewHolder> {
    Context mycont;
    private OnItemClickListener onItemClickListener = null;

    public Devices_typeAdapter(Context mycont) {
        this.mycont = mycont;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_devices_type, viewGroup, false);
        return new EcgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EcgViewHolder viewHolder, int i) {
        final Context contexth = viewHolder.itemView.getContext();
        viewHolder.devices_title.setText(viewHolder.device_class[i]);
        // The drawable is resolved by name, so position 3 looks up devices_bg_3 in this package.
        // If no such drawable exists, getIdentifier returns 0 and setBackgroundResource(0) leaves
        // the row with no background.
        int intdrawble = contexth.getResources().getIdentifier("devices_bg_" + i, "drawable", contexth.getPackageName());
        viewHolder.devices_mian.setBackgroundResource(intdrawble);
        viewHolder.itemView.setOnClickListener(v -> {
            // When Utils.isFastClick returns true for this view ID, the click is dropped before it
            // reaches the listener.
            if (Utils.isFastClick(v.getId())) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed rather than taken from device_class, so that array must hold at least
        // nine entries or binding position i throws ArrayIndexOutOfBoundsException.
        return 9;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.devices_mian)
        RelativeLayout devices_mian;
        @BindView(R.id.devices_title)
        TextView devices_title;
        @BindArray(R.array.device_class)
        String[] device_class;

        public EcgViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
