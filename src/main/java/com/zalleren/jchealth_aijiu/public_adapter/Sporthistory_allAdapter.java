/*
 * Renders one expandable card per SpohistoryData record in a history list. addAll replaces the
 * records and sets ttype, which every card reads to choose its summary figures: distance, steps
 * and calories when ttype is 0, otherwise calories and average heart rate. Each record's isCheck
 * flag is the card's expanded state. Tapping the header flips it and rebinds that card, which
 * shows or hides a nested list built with Center_Sport_Adapter from the record's own list. The
 * state lives in the records, so it survives scrolling and view recycling.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.SpohistoryData;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Sporthistory_allAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<SpohistoryData> mList = new ArrayList<>();
    /**
     * Summary mode shared by all cards: 0 selects the distance/steps/calories layout, and any
     * other value selects the calories/heart layout.
     */
    protected int ttype = 0;
    /**
     * Holds the nested adapter created by the most recent bind; each bind replaces it.
     */
    Center_Sport_Adapter center_sport_adapter = null;

    public void addAll(List<SpohistoryData> list, int ttype) {
        this.ttype = ttype;
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.check_mian_Rt)
        RelativeLayout check_mian_Rt;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.ischeck_img)
        ImageView ischeck_img;
        @BindView(R.id.title_rt)
        RelativeLayout title_rt;

        @BindView(R.id.sport_index_recyclerView)
        RecyclerView sport_index_recyclerView;
        @BindView(R.id.sport_cout)
        TextView sport_cout;
        @BindView(R.id.sport_distance)
        TextView sport_distance;
        @BindView(R.id.sport_history_all_steps_value)
        TextView sport_history_all_steps_value;
        @BindView(R.id.sport_history_all_kaluli_value)
        TextView sport_history_all_kaluli_value;
        @BindView(R.id.kaluli_rt)
        RelativeLayout kaluli_rt;
        @BindView(R.id.view_line)
        View view_line;

        @BindView(R.id.sport_history_all_distance)
        TextView sport_history_all_distance;
        @BindView(R.id.sport_kaluli_tips)
        TextView sport_kaluli_tips;

        @BindView(R.id.sport_history_all_steps)
        TextView sport_history_all_steps;
        @BindView(R.id.sport_history_all_steps_value_tips)
        TextView sport_history_all_steps_value_tips;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_data, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setTag(position);
        final SpohistoryData mydata = mList.get(position);
        Context mContext = holder.getView().getContext();
        ViewHolder viewHolder = (ViewHolder) holder;
        // The record's date string is turned into a long by DateUtils.getDateLong and formatted
        // with the pattern from R.string.sport_dates.
        viewHolder.date.setText(DateUtils.getFormatTimeString(DateUtils.getDateLong(mydata.getDate()), mContext.getString(R.string.sport_dates)));

        // Collapsed cards (isCheck false) show sport_hisbottom_img and hide both the nested list
        // and title_rt. Expanded cards show sport_histop_img and both views.
        viewHolder.ischeck_img.setImageDrawable(ContextCompat.getDrawable(mContext, !mydata.isCheck() ? R.mipmap.sport_hisbottom_img : R.mipmap.sport_histop_img));
        viewHolder.sport_index_recyclerView.setVisibility(!mydata.isCheck() ? View.GONE : View.VISIBLE);
        viewHolder.title_rt.setVisibility(mydata.isCheck() ? View.VISIBLE : View.GONE);


        // A fresh nested adapter and layout manager are attached on every bind. The inner list
        // therefore reflects the current record even when this holder last showed another one.
        center_sport_adapter = new Center_Sport_Adapter();
        viewHolder.sport_index_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        viewHolder.sport_index_recyclerView.setAdapter(center_sport_adapter);
        center_sport_adapter.addAll(mydata.getList(), 1);

        viewHolder.sport_cout.setText(String.valueOf(mydata.getSportCout()));

        // INVISIBLE rather than GONE keeps the calories block and divider taking up space when
        // ttype is not 0, so the card keeps its layout.
        viewHolder.kaluli_rt.setVisibility(ttype == 0 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.view_line.setVisibility(ttype == 0 ? View.VISIBLE : View.INVISIBLE);
        if (ttype == 0) {
            viewHolder.sport_history_all_distance.setText(mContext.getString(R.string.sport_history_all_distance));
            // The unit preference defaults to true, meaning kilometres, when nothing is stored.
            // When it is false, a 5 km distance is passed on as 3.105 miles.
            boolean isMetric = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
            viewHolder.sport_kaluli_tips.setText(mContext.getString(isMetric?R.string.kilometre:R.string.mile));
            // kilometres to miles
            viewHolder.sport_distance.setText(Utils.formatdouble(isMetric?mydata.getDistance():mydata.getDistance()*0.621));
            viewHolder.sport_history_all_steps_value.setText(String.valueOf(mydata.getSportSteps()));
            // Calories are shown as a whole number truncated toward zero; for example, 152.8
            // becomes 152.
            viewHolder.sport_history_all_kaluli_value.setText(String.valueOf(Double.valueOf(mydata.getCaluli()).intValue()));

            viewHolder.sport_history_all_steps.setText(mContext.getString(R.string.sport_history_all_steps));
            viewHolder.sport_history_all_steps_value_tips.setText(mContext.getString(R.string.Steps_unit));
        } else {

            viewHolder.sport_history_all_distance.setText(mContext.getString(R.string.sport_history_all_kaluli));
            viewHolder.sport_kaluli_tips.setText(mContext.getString(R.string.Kcal));
            // In this mode the distance slot shows calories instead, truncated the same way, and
            // the steps slot shows average heart rate in bpm.
            viewHolder.sport_distance.setText(String.valueOf(Double.valueOf(mydata.getCaluli()).intValue()));


            viewHolder.sport_history_all_steps.setText(mContext.getString(R.string.sport_history_all_avgheart));
            viewHolder.sport_history_all_steps_value.setText(String.valueOf(mydata.getAvgheart()));
            viewHolder.sport_history_all_steps_value_tips.setText(mContext.getString(R.string.bpm_min));
        }
        viewHolder.check_mian_Rt.setOnClickListener(v -> {
            // Taps that Utils.isFastClick reports for this view id are dropped before the flag
            // changes.
            if (Utils.isFastClick(v.getId())) return;
            mydata.setCheck(!mydata.isCheck());
            mList.set(position, mydata);
            // Only this card is rebound, and onBindViewHolder then applies the new expanded state.
            notifyItemChanged(position);

        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
