/*
 * Shows seven labelled rows, one per weekday, each with a checked or unchecked image, and lets the
 * user flip a row by tapping it. The flags live in the int array passed to setData. The adapter
 * edits that array in place and getClockList returns the same reference, so the caller reads the
 * picks from the array it passed in.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class SelectAdapter extends RecyclerView.Adapter {
    String[] array;
    int[] weekPosition;
    public SelectAdapter() {
    }


    /**
     * Both arrays need at least seven entries, because getItemCount is fixed at seven, and both
     * must be set before the first bind.
     */
    public void setData(String[] array,int[] weekPosition) {
        this.weekPosition = weekPosition;
        this.array = array;
        notifyDataSetChanged();
    }

    public int[] getClockList() {
        return weekPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView_title.setText(array[position]);
        // Only the value 1 shows as checked; any other value shows as unchecked.
        viewHolder.select_img.setImageResource(weekPosition[position]==1?R.mipmap.week_celecked:R.mipmap.week_uncelecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 0 becomes 1, and any other value becomes 0. Only this one row is rebound
                // afterwards.
                if (weekPosition[position] == 0)
                    weekPosition[position] = 1;
                else
                    weekPosition[position] = 0;

                notifyItemRangeChanged(position,1);
            }
        });


    }

    @Override
    public int getItemCount() {

        return 7;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_title)
        MultiplTextView textView_title;
        @BindView(R.id.select_img)
        AppCompatImageView select_img;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
