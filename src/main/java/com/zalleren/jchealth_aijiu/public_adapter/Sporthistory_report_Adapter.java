/*
 * Shows the figures of one PathRecord as a fixed set of rows, each an icon, a value and a label.
 * ttype, set together with the record through addAll, picks the row set: six rows (time, distance,
 * steps, calories, pace, heart rate) when it is 0, and three (time, calories, heart rate)
 * otherwise. onBindViewHolder maps each position to its figure with a switch. Upheart later
 * patches only the heart-rate value into the same record and redraws just that row.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

public class Sporthistory_report_Adapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The single record every row reads from. It is null until addAll runs, and onBindViewHolder
     * draws nothing while it is null.
     */
    private PathRecord mList = null;
    protected int ttype = 0;

    public void addAll(PathRecord mylist, int ttype) {
        this.ttype = ttype;
        mList = mylist;
        notifyDataSetChanged();
    }
    public void Upheart(String heartString,int ttype) {
        // Without a record there is nothing to update, so the call does nothing and no row is
        // redrawn.
        if(mList!=null) {
            // A null heart string is stored as "0", so the heart row shows 0 instead of an empty
            // value.
            mList.setHeart(heartString==null?"0":heartString);
            // The position comes from the ttype argument: 5 for 0 and 2 otherwise, which are the
            // heart-rate rows in the two layouts built by onBindViewHolder.
            if(ttype==0){
                notifyItemChanged(5);
            }else {
                notifyItemChanged(2);
            }
        }
    }


    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.sport_type_img)
        ImageView sport_type_img;
        @BindView(R.id.data)
        TextView data;
        @BindView(R.id.data_tips)
        TextView data_tips;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_report_data, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mList == null){
            return;
        }
        holder.itemView.setTag(position);
        Context mContext = holder.getView().getContext();
        ViewHolder viewHolder = (ViewHolder) holder;

        if( ttype==0) {
            switch (position) {
                case 0 -> {
                    viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.sport_list_time));
                    // Duration is shown only when present. It must hold an integer string, since
                    // Integer.parseInt throws otherwise, and DateUtils.getTime formats that
                    // number.
                    if (!TextUtils.isEmpty(mList.getMDuration())) {
                        viewHolder.data.setText(DateUtils.getTime(Integer.parseInt(mList.getMDuration())));
                    }
                    viewHolder.data_tips.setText(mContext.getString(R.string.sport_time));
                }
                case 1 -> {
                    // The unit preference defaults to true (kilometres). MDistance must be a
                    // parseable decimal; for example, "5" gives 5 km, or 3.105 miles when the
                    // preference is false, before Utils.formatdouble formats it.
                    boolean isMetric = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
                    viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.sport_list_dictance));
                    // kilometres to miles
                    viewHolder.data.setText(Utils.formatdouble(isMetric? Double.parseDouble(mList.getMDistance()):Double.parseDouble(mList.getMDistance())*0.621));
                    viewHolder.data_tips.setText(mContext.getString(isMetric?R.string.kilometre:R.string.mile));
                }
                case 2 -> {
                    viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.sport_list_steps));
                    // Steps, calories and pace are shown exactly as the record stores them as
                    // strings.
                    viewHolder.data.setText(mList.getMStep());
                    viewHolder.data_tips.setText(mContext.getString(R.string.Steps));
                }
                case 3 -> {
                    viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.sport_list_kaluli));
                    viewHolder.data.setText(mList.getCalString());
                    viewHolder.data_tips.setText(mContext.getString(R.string.Kcal));
                }
                case 4 -> {
                    viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.sport_list_pace));
                    viewHolder.data.setText(mList.getMAveragespeed());
                    viewHolder.data_tips.setText(mContext.getString(R.string.report_avg_pace));
                }
                case 5 -> {
                    viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.sport_list_heart));
                    viewHolder.data.setText( mList.getHeart());
                    viewHolder.data_tips.setText(mContext.getString(R.string.acg_heart));
                }
            }
        }else{
            // A non-zero ttype uses the same time, calories and heart rows as the six-row layout,
            // but at positions 0, 1 and 2.
            switch (position) {
                case 0 -> {
                    viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.sport_list_time));
                    if (!TextUtils.isEmpty(mList.getMDuration())) {
                        viewHolder.data.setText(DateUtils.getTime(Integer.parseInt(mList.getMDuration())));
                    }
                    viewHolder.data_tips.setText(mContext.getString(R.string.sport_time));
                }
                case 1 -> {
                    viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.sport_list_kaluli));
                    viewHolder.data.setText(mList.getCalString());
                    viewHolder.data_tips.setText(mContext.getString(R.string.Kcal));
                }
                case 2 -> {
                    viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.sport_list_heart));
                    viewHolder.data.setText( mList.getHeart());
                    viewHolder.data_tips.setText(mContext.getString(R.string.acg_heart));
                }
            }

        }



    }

    @Override
    public int getItemCount() {
        // The row count depends only on ttype, not on whether a record is set, so the heart rows
        // that Upheart refreshes at 5 and 2 are always the last row of each layout.
        return ttype == 0 ? 6 : 3;
    }
}
