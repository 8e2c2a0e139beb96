/*
 * Lists Bluetooth devices found during a scan, strongest signal first, so the user can pick one to
 * bind. addDevices drops any device whose MAC address is already listed, or already stored for the
 * current user in the local database, then re-sorts by signal strength. Each row shows an icon
 * from the device's getZallelinDevice, a signal-level image, the name and the MAC address. Tapping
 * a row stops the device scan before the device is passed to the listener, and Clear empties the
 * list.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BindDevicesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    List<BindDeviceInfo> bindDeviceInfos;
    private OnItemClickListener onItemClickListener = null;

    public BindDevicesAdapter(Context context) {
        this.context = context;
        bindDeviceInfos = new ArrayList<>();
    }

    public void addDevices(BindDeviceInfo bindDeviceInfo) {
        // Both checks compare MAC addresses; the database query runs on each call, so every result
        // not yet listed costs a database read.
        if (!containDevices(bindDeviceInfo)&&!containDevicesIndataBase(bindDeviceInfo)) {
            bindDeviceInfos.add(bindDeviceInfo);
            // Sorting needs at least two items; a single item is already in order.
            if (bindDeviceInfos.size() > 1)
                bindDeviceInfos = Soretlist(bindDeviceInfos);
            notifyDataSetChanged();
        }

    }
    public void Clear(){
        bindDeviceInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * Loops over all listed devices without stopping early and returns true if any MAC equals the
     * new one.
     */
    protected boolean containDevices(BindDeviceInfo bindDeviceInfo) {
        boolean isContain = false;
        for (BindDeviceInfo deviceInfo : bindDeviceInfos) {
            if (deviceInfo.getMacAddress().equals(bindDeviceInfo.getMacAddress()))
                isContain = true;
        }
        return isContain;
    }
    protected boolean containDevicesIndataBase(BindDeviceInfo bindDeviceInfo) {
        boolean isContain = false;
        // This local list shadows the adapter's field; it holds the current user's stored devices.
        List<BindDeviceInfo> bindDeviceInfos = BindDeviceInfoDaoManager.queryAllData(NetWorkUtil.getUserId());
        for (BindDeviceInfo deviceInfo : bindDeviceInfos) {
            // A stored dfu entry resets the result found so far
            if(deviceInfo.getDeviceName().contains("dfu")){
                isContain = false;
                continue;
            }
            // The first matching entry decides the result; later entries are not checked.
            if (deviceInfo.getMacAddress().equals(bindDeviceInfo.getMacAddress()))
                return true;
        }
        // isContain is never set to true, so the method returns true only through the early return
        // on a matching MAC.
        return isContain;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(BindDeviceInfo devices);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_bind_devices, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // For a negative RSSI the absolute value becomes the image level: -45 gives level 45 and
        // -80 gives level 80, so a weaker signal gives a higher level.
        int mydata = Math.abs(bindDeviceInfos.get(position).getRssis());
        viewHolder.bind_img_devices.setImageResource(bindDeviceInfos.get(position).getZallelinDevice().seachDrawableId);
        viewHolder.riss_img.setImageLevel(mydata);

        viewHolder.bind_name.setText(bindDeviceInfos.get(position).getDeviceName());
        viewHolder.bind_adress.setText(bindDeviceInfos.get(position).getMacAddress());
        viewHolder.itemView.setOnClickListener(v -> {
            if (Utils.isFastClick(v.getId())) { return; }
            // The scan is halted before the chosen device is handed on.
            BleManager.getInstance().StopDeviceScan();
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(bindDeviceInfos.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return bindDeviceInfos == null ? 0 : bindDeviceInfos.size();
    }

    // Bubble sort by signal strength, strongest first
    private List<BindDeviceInfo> Soretlist(List<BindDeviceInfo> listss) {
        // Example with RSSI -70, -50, -60: the first pass swaps to -50, -70, -60 and then to -50,
        // -60, -70, and the second pass changes nothing; the list is sorted in place and the same
        // list is returned.
        for (int i = 0; i < listss.size() - 1; i++) {
            for (int j = 0; j < listss.size() - 1 - i; j++) {
                if (listss.get(j).getRssis() < listss.get(j + 1).getRssis()) {
                    BindDeviceInfo temp = listss.get(j);
                    listss.set(j, listss.get(j + 1));
                    listss.set(j + 1, temp);
                }
            }
        }
        return listss;
    }


    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.seach_ble)
        ImageView riss_img;
        @BindView(R.id.bind_img_devices)
        ImageView bind_img_devices;
        @BindView(R.id.bind_name)
        TextView bind_name;
        @BindView(R.id.bind_adress)
        TextView bind_adress;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
