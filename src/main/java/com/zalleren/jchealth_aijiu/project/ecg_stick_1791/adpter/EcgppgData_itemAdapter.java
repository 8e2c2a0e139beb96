/*
 * Shows HistoryData records as list rows with the measuring time, several index values and
 * average, minimum and maximum heart rate, and wires each row's five click targets. The host
 * Activity inflates rows, starts the follow-up screens and is passed to the export helpers. Updata
 * swaps in a new list and redraws every row. The ECG and PPG buttons open EcgPpgPdfActivity with
 * type 0 or 1, the two download buttons export the record, and a tap on the row opens
 * DataAllActivity; each click first goes through Utils.isFastClick.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.adpter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.DataAllActivity;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.EcgPpgPdfActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.PdfUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EcgppgData_itemAdapter extends RecyclerView.Adapter<EcgppgData_itemAdapter.EcgViewHolder> {
    /**
     * Records in display order; replaced as a whole by Updata.
     */
    List<HistoryData> datas;
    /**
     * Host activity; ecg_down casts it to BaseActivity, so that button works only when the host is
     * one.
     */
    Activity mycont;
    /**
     * Device address that the row click sends to DataAllActivity, while the ECG and PPG buttons
     * send the record's own address.
     */
    String Address;

    /**
     * Starts with an empty list, so getItemCount is 0 until Updata is called.
     */
    public EcgppgData_itemAdapter(Activity context, String address) {
        this.mycont = context;
        this.Address = address;
        datas = new ArrayList<>();

    }
    /**
     * Keeps the given list reference as is and redraws every row; a null list shows no rows
     * because getItemCount checks for null.
     */
    public  void Updata( List<HistoryData> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mycont);
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = inflater.inflate(R.layout.item_ecgppgdata, viewGroup, false);
        return new EcgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EcgViewHolder viewHolder, int i) {
        HistoryData itemData = datas.get(i);
        // Start and end times both use HH:mm:ss, giving text such as "08:15:00-08:20:30".
        viewHolder.measuring_time_value.setText(DateUtils.getFormatTimeString(DateUtils.getDateLong(itemData.getStartTime()), "HH:mm:ss") + "-" + DateUtils.getFormatTimeString(DateUtils.getDateLong(itemData.getEndTime()), "HH:mm:ss"));
        viewHolder.mental_pressure_value.setText(itemData.getJingsheng() + "");
         viewHolder.physical_fatigue_value.setText(itemData.getShengtipibei() + "");
         // The int cast drops any fraction, so a value of 7.9 shows as 7.
         viewHolder.excited_index_value.setText((int) itemData.getXingfeng() + "");
        viewHolder.heartrate_variability_value.setText(itemData.getBianyi() + "");

        // Appending "" turns the numbers into text, since setText(int) would read an int as a
        // string resource id.
        viewHolder.heart_value.setText(itemData.getAvgHeart()+ "");
        viewHolder.heart_min_value.setText(itemData.getMinHeart()+"");
        viewHolder.heart_max_value.setText(itemData.getMaxHeart()+"");

        viewHolder.ecg_back.setOnClickListener(view -> {
            // Returns early when Utils.isFastClick reports a rapid repeat for this view id.
            if( Utils.isFastClick(view.getId()))
            return;
            Intent intent = new Intent(mycont,EcgPpgPdfActivity.class);
            // Type 0 marks ECG; the PPG button below sends 1 under the same key.
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",0);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress",itemData.getAddress());
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta",itemData.getStartTime());
            mycont.startActivity(intent);
        });
        viewHolder.ecg_down.setOnClickListener(view -> {
            if( Utils.isFastClick(view.getId()))
            return;
            // CSV export of this record with type 0.
            Utils.GetCsv( (BaseActivity) mycont,itemData,0);
        });
        viewHolder.ppg_back.setOnClickListener(view -> {
            if( Utils.isFastClick(view.getId()))
            return;
            Intent intent = new Intent(mycont,EcgPpgPdfActivity.class);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",1);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress",itemData.getAddress());
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta",itemData.getStartTime());
            mycont.startActivity(intent);
        });
        viewHolder.ppg_down.setOnClickListener(view -> {
            if( Utils.isFastClick(view.getId()))
            return;
            // Exports the record with type 1 and passes the resulting string to the callback; an
            // empty or null string shares nothing.
            PdfUtils.downecgFile(s -> {
                if (!TextUtils.isEmpty(s)) {
                    Utils.sharePdfByPhone(mycont, s);
                }
            },itemData,mycont,1);
        });
        viewHolder.item_mian.setOnClickListener(view -> {
            if( Utils.isFastClick(view.getId()))
            return;
            // The row click sends the adapter's Address rather than itemData.getAddress().
            Intent intent = new Intent(mycont,DataAllActivity.class);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta",itemData.getStartTime());
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress",Address);
            mycont.startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions rather than records.
        return i;
    }

    /**
     * Holds the views of one row; the annotated fields are filled by ButterKnife.bind in the
     * constructor.
     */
    public static class EcgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.measuring_time_value)
        TextView measuring_time_value;
        @BindView(R.id.mental_pressure_value)
        TextView mental_pressure_value;
        @BindView(R.id.physical_fatigue_value)
        TextView physical_fatigue_value;
        @BindView(R.id.excited_index_value)
        TextView excited_index_value;
        @BindView(R.id.heartrate_variability_value)
        TextView heartrate_variability_value;
        @BindView(R.id.heart_value)
        TextView heart_value;
        @BindView(R.id.heart_max_value)
        TextView heart_max_value;
        @BindView(R.id.heart_min_value)
        TextView heart_min_value;
        @BindView(R.id.ecg_back)
        ImageView ecg_back;
        @BindView(R.id.ppg_back)
        ImageView ppg_back;
        @BindView(R.id.ecg_down)
        ImageView ecg_down;
        @BindView(R.id.ppg_down)
        ImageView ppg_down;
        @BindView(R.id.item_mian)
        RelativeLayout item_mian;

        public EcgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
