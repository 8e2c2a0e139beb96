/*
 * Lists ECG records in a RecyclerView. Updata swaps in a record list and redraws it.
 * onBindViewHolder writes each record's time and values into its row and builds the path of that
 * record's .ecg file. Tapping a row opens EcgReportActivity with that path, the record time and
 * the device address given at construction.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.project.watch_2051.EcgReportActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EcgData2051_itemAdapter extends RecyclerView.Adapter<EcgData2051_itemAdapter.EcgViewHolder> {
    Activity mycont;
    List<HealthData> datas;
    String Address;
    public EcgData2051_itemAdapter(Activity context, String address) {
        mycont = context;
        Address=address;
        // An empty starting list makes getItemCount 0 until the first Updata.
        datas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. Later changes to
     * that list appear only after another notify. A null list makes getItemCount report 0.
     */
    public void Updata(List<HealthData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_ecgppgdata_2051, parent, false);
        EcgViewHolder holder = new EcgViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(EcgViewHolder holder, int position) {

        HealthData healthData = datas.get(position);
        holder.measuring_time_value.setText(healthData.getTime());
        holder.bainyi_value.setText(String.valueOf(healthData.getHrv()));
        holder.heart_avg_value.setText(String.valueOf(healthData.getHeartRate()));
        holder.heart_min_value.setText(String.valueOf(healthData.getBreathValue()));
        // The path joins three parts: the ECG root directory, the file name reformatted by
        // DateUtils, and the ".ecg" suffix. The lambda captures this value, so each row opens its
        // own file.
        String Ecgpathwithout = DateUtils.getEcgFormatTimeString(healthData.getFileName());
        String ECGPATH = ImageUtils.getEcgRootPath(mycont) + Ecgpathwithout + ".ecg";

        // Each rebind of a recycled row replaces its listener, so a row never opens a record it no
        // longer shows.
        holder.item_mian.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            Intent intent = new Intent(mycont, EcgReportActivity.class);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", Address);
            intent.putExtra("ECGPATH", ECGPATH);
            intent.putExtra("ECGDATE", healthData.getTime());
            mycont.startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.measuring_time_value)
        TextView measuring_time_value;

        @BindView(R.id.bainyi_value)
        TextView bainyi_value;

        @BindView(R.id.heart_avg_value)
        TextView heart_avg_value;

        @BindView(R.id.heart_min_value)
        TextView heart_min_value;

        @BindView(R.id.heart_max_value)
        TextView heart_max_value;

        @BindView(R.id.item_mian)
        RelativeLayout item_mian;

        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class, and it
         * must run before onBindViewHolder reads them.
         */
        public EcgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
