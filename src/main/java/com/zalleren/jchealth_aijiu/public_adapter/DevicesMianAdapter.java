/*
 * Shows the user's bound devices as RecyclerView cards in three layouts chosen by device type.
 * Type 0 cards show connection, battery and version state, and types 1 and 2 open detail screens.
 * setData loads the list from the database inside an RxJava Observable, sorts it with Soretlist
 * and then fills the static bindDeviceInfos list, which every other method reads, including the
 * static Getdata and haveBleDevice. UpBattery and upVeision edit the entry whose MAC matches the
 * saved device address, upDevicesStatus re-sorts the list and Remove drops an entry. Card and
 * button clicks start detail activities or the connect and disconnect flow.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DevicesMianAdapter extends RecyclerView.Adapter<DevicesMianAdapter.ViewHolder> {
    /**
     * Static, so it is shared by all adapter instances and read by Getdata and haveBleDevice
     * without an adapter. Each constructor call replaces it with a new empty list.
     */
    public static List<BindDeviceInfo> bindDeviceInfos;
    Activity context;
    /**
     * These hold the subscriptions of setData, UpBattery and upVeision. Each observer stores its
     * Disposable here in onSubscribe and disposes it in onComplete.
     */
    Disposable disposable = null;
    Disposable UpBattery = null;
    Disposable upVeision = null;

    /**
     * Told about taps on the connect button of a type-0 card before the connect or disconnect
     * happens; null means no one is told.
     */
    private OnItemClickListener onItemClickListener = null;


    public DevicesMianAdapter(Activity context) {
        this.context = context;
        bindDeviceInfos = new ArrayList<>();
    }


    /**
     * Builds the new list in bindDeviceInfos_load on the side and copies it into bindDeviceInfos
     * only in onComplete. The adapter keeps showing the old list while the queries and sort run.
     */
    public void setData() {
        disposable = null;
        List<BindDeviceInfo> bindDeviceInfos_load = new ArrayList<>();
        // Concatenates the two DAO query results for the current user id, in order. Each entry
        // passes through Utils.setDeviceType before being appended, and Soretlist relies on that
        // when it compares getDevicetype.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            List<BindDeviceInfo> bindDeviceInfos_old = BindDeviceInfoDaoManager.queryAllDataNotbleyitiji(NetWorkUtil.getUserId());
            for (int i = 0; i < bindDeviceInfos_old.size(); i++) {
                bindDeviceInfos_old.set(i, Utils.setDeviceType(bindDeviceInfos_old.get(i)));
                bindDeviceInfos_load.add(bindDeviceInfos_old.get(i));
            }

            List<BindDeviceInfo> bindDeviceInfos_new = BindDeviceInfoDaoManager.queryAllDataforble(NetWorkUtil.getUserId());
            for (int i = 0; i < bindDeviceInfos_new.size(); i++) {
                bindDeviceInfos_new.set(i, Utils.setDeviceType(bindDeviceInfos_new.get(i)));
                bindDeviceInfos_load.add(bindDeviceInfos_new.get(i));
            }

            // Soretlist sorts in place, so its return value is not needed. With no entries the
            // sort is skipped and onComplete empties the adapter.
            if (bindDeviceInfos_load.size() > 0) {
                Soretlist(bindDeviceInfos_load);
            }
            // No item is emitted; completion alone tells the observer the load is done, which is
            // why onNext is empty.
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable dispoable) {
                disposable = dispoable;
            }

            @Override
            public void onNext(String strings) {

            }

            @Override
            public void onError(Throwable e) {
                // After an error onComplete is not called, so bindDeviceInfos keeps its previous
                // contents.
                Log.e("DevicesMianAdapterr", e.toString());
            }

            @Override
            public void onComplete() {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                // Clearing and refilling, instead of assigning a new list, keeps a list reference
                // handed out earlier by Getdata pointing at current data.
                bindDeviceInfos.clear();
                bindDeviceInfos.addAll(bindDeviceInfos_load);
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Orders the list in place with three bubble-sort passes and returns the same list. It
     * synchronizes on the adapter so calls from setData and upDevicesStatus do not interleave
     * their swaps.
     */
    private List<BindDeviceInfo> Soretlist(List<BindDeviceInfo> array) {
        synchronized (this) {
            // Address of the saved Bluetooth device, compared with each entry's MAC in the second
            // pass.
            String mSavedAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
            //【设备分类】分组：手表，2032，一体机
            for (int i = 0; i < array.size() - 1; i++) {
                for (int j = 0; j < array.size() - 1 - i; j++) {
                    // Ascending by device type; the two later passes reorder the list again.
                    if (array.get(j).getDevicetype() > array.get(j + 1).getDevicetype()) {
                        BindDeviceInfo temp = array.get(j);
                        array.set(j, array.get(j + 1));
                        array.set(j + 1, temp);
                    }
                }
            }

            //手表，【连接】状态：已连接、未连接
            for (int i = 0; i < array.size() - 1; i++) {
                for (int j = 0; j < array.size() - 1 - i; j++) {
                    // Swaps whenever the item at j does not match the saved address, whatever sits
                    // at j+1. A matching item moves one step toward the front per pass and ends at
                    // index 0, while the others get shuffled. Example with MACs B, C, A and A
                    // saved: the first outer pass gives C, A, B and the second gives A, C, B.
                    if (!mSavedAddress.equals(array.get(j).getMacAddress())) {
                        BindDeviceInfo temp = array.get(j);
                        array.set(j, array.get(j + 1));
                        array.set(j + 1, temp);
                    }
                }
            }

            //按设备类型降序排列
            for (int i = 0; i < array.size() - 1; i++) {
                for (int j = 0; j < array.size() - 1 - i; j++) {
                    // Descending by type, so type 2 comes first, then 1, then 0. It swaps only on
                    // strictly less, so items of equal type keep the order the second pass left. A
                    // list reaching this pass as S (type 0, saved), X (type 2), Y (type 0) ends as
                    // X, S, Y.
                    if (array.get(j).getDevicetype() < array.get(j + 1).getDevicetype()) {
                        BindDeviceInfo temp = array.get(j);
                        array.set(j, array.get(j + 1));
                        array.set(j + 1, temp);
                    }
                }
            }
            return array;
        }
    }

    /**
     * Re-sorts the current list in place and redraws every row, so a change in which device
     * matches the saved address shows in the order. The callback runs on every path, including an
     * empty list.
     */
    public void upDevicesStatus(OnCompeter onCompeter) {
        if (getItemCount() == 0) {
            if (onCompeter != null) {
                onCompeter.OnCompeter();
            }
            return;

        }
        if (bindDeviceInfos.size() > 0) {
            Soretlist(bindDeviceInfos);
            notifyDataSetChanged();
        }
        if (onCompeter != null) {
            onCompeter.OnCompeter();
        }
    }

    /**
     * Callback run once when an operation on the device list has finished.
     */
    public interface OnCompeter {
        void OnCompeter();
    }

    /**
     * Removes only the first entry whose MAC equals address, then redraws. The callback runs
     * whether or not anything matched, and also when the list is null.
     */
    public void Remove(String address, OnCompeter onCompeter) {
        if (bindDeviceInfos != null) {
            for (int i = 0; i < bindDeviceInfos.size(); i++) {
                if (address.equals(bindDeviceInfos.get(i).getMacAddress())) {
                    bindDeviceInfos.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
            if (onCompeter != null) {
                onCompeter.OnCompeter();
            }
        } else {
            if (onCompeter != null) {
                onCompeter.OnCompeter();
            }
        }
    }


    /**
     * Sets the battery text on the first type-0 entry whose MAC matches the saved address. The
     * entry is edited inside the Observable body, on whatever thread applySchedulers sets, and the
     * rows are redrawn in onComplete. If nothing matches, nothing changes, but the rows are still
     * redrawn.
     */
    public void UpBattery(String battery) {
        if (bindDeviceInfos == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String mSavedAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
            for (int i = 0; i < bindDeviceInfos.size(); i++) {
                if (bindDeviceInfos.get(i).getDevicetype() == 0 && mSavedAddress.equals(bindDeviceInfos.get(i).getMacAddress())) {
                    bindDeviceInfos.get(i).setBattery(battery);
                    break;
                }
            }
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable dispoable) {
                UpBattery = dispoable;
            }

            @Override
            public void onNext(String strings) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("DevicesMianAdapter", e.toString());
            }

            @Override
            public void onComplete() {
                if (UpBattery != null && !UpBattery.isDisposed()) {
                    UpBattery.dispose();
                }
                notifyDataSetChanged();
            }
        });
    }

    //版本号发生变化
    public void upVeision(String newvs, boolean have_newversion) {
        // Without a list it returns at once. Otherwise it updates the first type-0 entry matching
        // the saved address, like UpBattery, storing the version string and the flag that makes
        // onBindViewHolder show the new-version label while connected.
        if (bindDeviceInfos == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String mSavedAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
            for (int i = 0; i < bindDeviceInfos.size(); i++) {
                if (bindDeviceInfos.get(i).getDevicetype() == 0 && mSavedAddress.equals(bindDeviceInfos.get(i).getMacAddress())) {
                    bindDeviceInfos.get(i).setDeviceVersion(newvs);
                    bindDeviceInfos.get(i).setHave_newversion(have_newversion);
                    break;
                }
            }
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable dispoable) {
                upVeision = dispoable;
            }

            @Override
            public void onNext(String strings) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("DevicesMianAdapter", e.toString());
            }

            @Override
            public void onComplete() {
                if (upVeision != null && !upVeision.isDisposed()) {
                    upVeision.dispose();
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the live shared list when it has entries, so callers see, and can change, adapter
     * data. For a null or empty list it returns a new empty list instead.
     */
    public static List<BindDeviceInfo> Getdata() {
        List<BindDeviceInfo> bindDeviceInfo = new ArrayList<>();
        if (bindDeviceInfos != null && bindDeviceInfos.size() > 0) {
            bindDeviceInfo = bindDeviceInfos;
        }
        return bindDeviceInfo;
    }

    /**
     * True only for a non-empty address equal to some entry's MAC. Getdata is called again on each
     * check; while the list has entries it returns that same shared list.
     */
    public static boolean haveBleDevice(String address) {
        boolean have = false;
        if (TextUtils.isEmpty(address)) {
            return false;
        } else {
            for (int i = 0; i < Getdata().size(); i++) {
                if (address.equals(Getdata().get(i).getMacAddress())) {
                    have = true;
                    break;
                }
            }
        }
        return have;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BindDeviceInfo bindDeviceInfo);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item RecyclerView layout
        // params without adding it; RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fragment_devices, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.e("onBindViewHolder", "onBindViewHolder");
        // Binding is skipped when the list has just been emptied; position indexes the shared list
        // directly.
        if (bindDeviceInfos.size() > 0) {
            holder.new_msg.setVisibility(View.GONE);
            BindDeviceInfo bindDeviceInfo = bindDeviceInfos.get(position);
            int devices_type = bindDeviceInfo.getDevicetype();
            if (0 == devices_type) {
                // Connection state is read once here for the look of the card. The button's click
                // handler reads it again, so it acts on the state at click time.
                boolean bleisconted = Bleutils.Bleisconted(bindDeviceInfo.getMacAddress());

                if (bleisconted) {
                    holder.item_device_back.setBackgroundResource(R.drawable.devices_bg_mian_white);
                } else {
                    holder.item_device_back.setBackgroundResource(R.drawable.devices_bg_mian_hui);
                }
                holder.img_ioc.setImageResource(bindDeviceInfo.getZallelinDevice().getConnectDrawableId());
                holder.devices_name.setText(bindDeviceInfo.getDeviceName());
                holder.devices_name.setVisibility(View.VISIBLE);
                holder.ble_status_img.setVisibility(View.VISIBLE);
                holder.ble_toconted.setVisibility(View.VISIBLE);
                holder.battery_value.setVisibility(View.VISIBLE);

                if (bleisconted) {
                    holder.ble_status_img.setImageResource(R.mipmap.ble_conted);
                    holder.ble_status_textview.setText(context.getResources().getString(R.string.device_connected));
                } else {
                    holder.ble_status_img.setImageResource(R.mipmap.ble_unconted);
                    holder.ble_status_textview.setText(context.getResources().getString(R.string.device_disconnected));
                }


                ImageUtils.SettingImageViewHW(holder.battery_img, context.getResources().getDimensionPixelSize(R.dimen.dp_7)
                        , context.getResources().getDimensionPixelSize(R.dimen.dp_12));
                holder.battery_img.setImageResource(R.mipmap.battery);

                // When disconnected, the battery icon is hidden and the value shows the offline
                // text instead of a percentage; a stored battery of "80" shows as 80%.
                holder.battery_img.setVisibility(bleisconted ? View.VISIBLE : View.GONE);
                holder.battery_value.setText(bleisconted ? bindDeviceInfo.getBattery() + "%" : context.getResources().getString(R.string.out_line));
                // The button offers disconnect while connected and reconnect otherwise, matching
                // what its click handler does.
                holder.ble_toconted.setText(bleisconted ? R.string.disconted : R.string.reconted);
                holder.ble_toconted.setTextColor(Color.parseColor(bleisconted ? "#667076" : "#006C62"));

                if (bleisconted && bindDeviceInfo.getHave_newversion()) {
                    holder.have_new_version.setVisibility(View.VISIBLE);
                } else {
                    holder.have_new_version.setVisibility(View.GONE);
                }

                // isFastClick stops repeated taps, and a null target activity from the device
                // model means the card opens nothing. All three types use the same extra key: type
                // 0 passes the device name, type 1 the whole BindDeviceInfo and type 2 its IMEI.
                holder.item_device_back.setOnClickListener(v -> {
                    if (Utils.isFastClick(v.getId())) return;
                    Class<?> activiy = bindDeviceInfo.getZallelinDevice().toDeviceDetailActivity();
                    if (activiy == null) return;
                    Intent intent = new Intent(context, activiy);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName", bindDeviceInfo.getDeviceName());
                    context.startActivity(intent);
                });


                // The listener is told first. Then a connected device is disconnected through
                // BleManager, while a disconnected one only goes through contedstatus, which
                // checks permission, location and Bluetooth.
                holder.ble_toconted.setOnClickListener(v -> {
                    if (Utils.isFastClick(v.getId())) return;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(bindDeviceInfo);
                    }
                    if (Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                        BleManager.getInstance().disConnectedDevice();
                    } else {
                        contedstatus(bindDeviceInfo);
                    }
                });
            } else if (1 == bindDeviceInfo.getDevicetype()) {
                // Type 1 cards hide the connection icon and button, show the alias as the status
                // text and use the white background regardless of state.
                holder.ble_status_img.setVisibility(View.GONE);
                holder.ble_toconted.setVisibility(View.INVISIBLE);
                holder.battery_img.setVisibility(View.VISIBLE);
                holder.ble_status_textview.setVisibility(View.VISIBLE);


                holder.battery_value.setText(context.getString(R.string.banded_2032));
                holder.devices_name.setText(context.getString(R.string.title_name_2032));
                holder.ble_status_textview.setText(bindDeviceInfo.getAlias());
                holder.ble_status_textview.setTextColor(Color.parseColor("#50111111"));
                holder.ble_status_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_13));
                holder.img_ioc.setImageResource(R.mipmap.devices_2032);
                // This icon size differs from the dp_7 by dp_12 size of type-0 cards; since
                // holders are reused only per position, each keeps its own size.
                ImageUtils.SettingImageViewHW(holder.battery_img, context.getResources().getDimensionPixelSize(R.dimen.dp_19)
                        , context.getResources().getDimensionPixelSize(R.dimen.dp_12));
                holder.battery_img.setImageResource(R.mipmap.band_item_img);
                holder.item_device_back.setBackgroundResource(R.drawable.devices_bg_mian_white);
                holder.item_device_back.setOnClickListener(v -> {
                    if (Utils.isFastClick(v.getId())) return;
                    // Detail screens for types 1 and 2 open only with a network connection;
                    // otherwise a toast is shown and nothing opens.
                    if (!NetWorkUtil.checkNetWork(context)) {
                        Toast.makeText(context, context.getString(R.string.Network_not_availa), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Class<?> activiy = bindDeviceInfo.getZallelinDevice().toDeviceDetailActivity();
                    if (activiy == null) return;
                    Intent intent = new Intent(context, activiy);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName", bindDeviceInfo);
                    context.startActivity(intent);
                });
            } else if (2 == bindDeviceInfo.getDevicetype()) {
                // Type 2 cards hide the name, battery and button, and show only the icon and a
                // fixed label as the status text.
                holder.ble_status_img.setVisibility(View.GONE);
                holder.ble_toconted.setVisibility(View.INVISIBLE);
                holder.battery_img.setVisibility(View.INVISIBLE);
                holder.battery_value.setVisibility(View.INVISIBLE);
                holder.devices_name.setVisibility(View.INVISIBLE);


                holder.img_ioc.setImageResource(R.mipmap.devices_yitiji);
                holder.ble_status_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_13));
                holder.ble_status_textview.setText(context.getString(R.string.device_item_name_integrated_machine));

                holder.item_device_back.setBackgroundResource(R.drawable.devices_bg_mian_white);
                holder.item_device_back.setOnClickListener(v -> {
                    if (Utils.isFastClick(v.getId())) return;
                    if (!NetWorkUtil.checkNetWork(context)) {
                        Toast.makeText(context, context.getString(R.string.Network_not_availa), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Class<?> activiy = bindDeviceInfo.getZallelinDevice().toDeviceDetailActivity();
                    if (activiy == null) return;
                    Intent intent = new Intent(context, activiy);
                    intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ITEMdevicesName", bindDeviceInfo.getImei());
                    context.startActivity(intent);
                });
            }
        }
    }

    //检查定位权限，定位服务或蓝牙未开启时跳转到对应的开启页面
    private void contedstatus(BindDeviceInfo bindDeviceInfo) {
        // Asks for location permission. Once it is granted, it sends the user to location settings
        // if location is off, or else to the Bluetooth enable prompt if Bluetooth is off. Request
        // codes 1 and 2 let the activity's onActivityResult tell the two apart. When both are on,
        // this method does nothing more.
        PermissionsUtils.getPermission_Location(context, new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                if (!Utils.isLocationEnable(context)) {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivityForResult(locationIntent, 1);
                } else {
                    if (!BleManager.getInstance().isBleEnable()) {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        context.startActivityForResult(intent, 2);
                    }
                }
            }

            @Override
            public void onfail() {
                // Without permission the user only sees a toast, and no settings screen opens.
                Toast.makeText(context, context.getResources().getString(R.string.jurisdiction), Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public int getItemCount() {

        return bindDeviceInfos == null ? 0 : bindDeviceInfos.size();
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_device_back)
        RelativeLayout item_device_back;
        @BindView(R.id.img_ioc)
        ImageView img_ioc;
        @BindView(R.id.devices_name)
        TextView devices_name;
        @BindView(R.id.ble_status_img)
        ImageView ble_status_img;
        @BindView(R.id.ble_status_textview)
        TextView ble_status_textview;
        @BindView(R.id.battery_img)
        ImageView battery_img;
        @BindView(R.id.battery_value)
        TextView battery_value;
        @BindView(R.id.ble_toconted)
        TextView ble_toconted;
        @BindView(R.id.have_new_version)
        TextView have_new_version;
        @BindView(R.id.new_msg)
        TextView new_msg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position. Visibility set by one device type's branch, which the other branches do not
        // all reset, therefore stays with that position.
        return position;
    }
}
