/*
 * Runs the device list tab. It keeps one static adapter, loads it through an Rx chain in
 * `SetData`, and redraws the count label and the empty-state views in `GetViewshow`. EventBus
 * codes make it reload, reconnect to the saved address, refresh connection status or remove a
 * device. `BleData` events from RxBus report connect, disconnect and data packets, and the first
 * byte of a packet picks between battery, firmware version and a find-phone prompt. The adapter is
 * made in `onCreate`, before the view methods wire it up. `onDestroyView` ends the EventBus
 * registration and both Rx subscriptions.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.public_activity.Devices_TypeActivity;
import com.zalleren.jchealth_aijiu.public_activity.LoadingActivity;
import com.zalleren.jchealth_aijiu.public_activity.MainUI;
import com.zalleren.jchealth_aijiu.public_adapter.DevicesMianAdapter;
import com.zalleren.jchealth_aijiu.public_dialog.PublicDialog;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicesFragment extends BaseFragment {

    @BindView(R.id.devices_Recy)
    RecyclerView devices_Recy;


    @BindView(R.id.devices_couts)
    TextView devices_couts;




    /**
     * Holds the last firmware version parsed from a type-39 packet; it is cleared before each
     * parse.
     */
    String version = "";
    @BindView(R.id.no_devices)
    ImageView no_devices;
    @BindView(R.id.add_devices_rt)
    RelativeLayout add_devices_rt;




    /**
     * Static, so it is shared by every instance and read elsewhere as
     * `DevicesFragment.devicesMianAdapter`; each `onCreate` replaces it.
     */
    public static DevicesMianAdapter devicesMianAdapter = null;
    /**
     * The `Disposable` of the latest `SetData` load. It shares its name with the method, which
     * Java allows because fields and methods are looked up separately.
     */
    Disposable SetData = null;
    /**
     * The RxBus subscription made in `initView`, disposed in `onDestroyView`.
     */
    private Disposable subscription;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            case 33:
                // Code 33 reloads the list first, then shows the bind-success dialog over the
                // activity.
                SetData();
                PublicDialog.ShowBandok(requireActivity());
                break;
            case 7:
                // The saved address is read before connecting. If a device is already connected it
                // is disconnected first, then code 19 is posted and the saved address is
                // connected.
                String mac = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS");
                if(BleManager.isConnected()){//如果连接成功 断开连接-->绑定
                    BleManager.getInstance().disConnectedDevice();
                }
                    EventBus.getDefault().post(new EventMsg(19));
                    BleManager.ConnectedDevice(mac);
                // This handler already runs on the main thread, where `runOnUiThread` runs the
                // action at once.
                requireActivity().runOnUiThread(this::SetData);


                break;

            case 24:
                requireActivity().runOnUiThread(() -> {
                    if( devicesMianAdapter != null){
                        // The status refresh calls `GetViewshow` back when done, so the count and
                        // the empty views match the new list.
                        devicesMianAdapter.upDevicesStatus(this::GetViewshow);
                    }
                });



                break;
            case 9:
                // A local copy of the static field keeps the null check and the `Remove` call on
                // the same reference.
                DevicesMianAdapter devicesMianAdapter1=DevicesFragment.devicesMianAdapter;
                if (devicesMianAdapter1 !=null) {
                    // The message object is turned into a string key for `Remove`; once removal
                    // finishes, code 5 is posted and the views are redrawn.
                    devicesMianAdapter1.Remove(msg.getObject().toString(), () -> {
                        EventBus.getDefault().post(new EventMsg(5));
                        GetViewshow();
                    });
                }
                break;
            default:
                break;
        }


    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here, before any view exists, because `initView` and the event handlers use it
        // without checking for null.
        devicesMianAdapter = new DevicesMianAdapter(requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_devices, container, false);

        ButterKnife.bind(this, view);
        // Registered in `onCreateView` and unregistered in `onDestroyView`, so events that touch
        // views only arrive while the views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        StatusBarUtil.setStatusBarDarkTheme(requireActivity(), true);
        devices_Recy.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        devices_Recy.setAdapter(devicesMianAdapter);
        // Turning off change animations lets in-place row updates, such as battery or version,
        // redraw without a crossfade.
        if (devices_Recy.getItemAnimator() != null) {
            //设置更新动画
            ((SimpleItemAnimator) Objects.requireNonNull(devices_Recy.getItemAnimator())).setSupportsChangeAnimations(false);
        }

        devicesMianAdapter.setOnItemClickListener(info -> {
            // A tap acts only when that row's MAC is not already connected: it switches the
            // connection, posts 5, refreshes the statuses and posts 19.
            if (!Bleutils.Bleisconted(info.getMacAddress())) {
                BleManager.changeBluetoothDevice(info.getMacAddress());
                EventBus.getDefault().post(new EventMsg(5));
                devicesMianAdapter.upDevicesStatus(this::GetViewshow);
                EventBus.getDefault().post(new EventMsg(19));
            }
        });

        SetData();

        // Runs after 800 ms and needs Bluetooth enabled, a saved address, a non-empty list and
        // that address in the adapter. The list check sees rows only if the load from `SetData`
        // has finished by then.
        devices_Recy.postDelayed(() -> {
            if(BleManager.getInstance().isBleEnable()){
                String address=SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS");
                if (!TextUtils.isEmpty(address)) {
                    if(devicesMianAdapter.getItemCount()>0){
                        if(  DevicesMianAdapter.haveBleDevice(address)){//表示有设备
                            EventBus.getDefault().post(new EventMsg(19));
                            MainUI.ContendDevices();
                        }
                    }
                }

            }
        },800);




        // Events are observed on the main thread, and the `Disposable` is kept in `onSubscribe` so
        // `onDestroyView` can end the stream.
        RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData myEvent) {
                        String actoin=myEvent.getAction();
                        if("BleConted".equals(actoin)){
                            Log.e("BleService","蓝牙连接成功");
                            disMissProgressDialog();
                            // The status callback is wrapped in `runOnUiThread`, so the view
                            // update and the posting of code 21 happen on the main thread whatever
                            // thread calls it back.
                            devicesMianAdapter.upDevicesStatus(()->{
                                requireActivity().runOnUiThread(()->{
                                            GetViewshow();
                                            EventBus.getDefault().post(new EventMsg(21));
                                        }
                                );
                            });

                        }else if("BleUnConted".equals(actoin)){
                            Log.e("BleService","蓝牙断开，跟新列表");
                            devicesMianAdapter.upDevicesStatus(()->GetViewshow());
                            disMissProgressDialog();
                            // After a disconnect the list is refreshed, any progress dialog is
                            // closed and a Bluetooth error dialog is shown.
                            DialogMian.GetBleErrorFindphone();
                        }else if("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(actoin)){

                            byte[] values = myEvent.getValue();
                            // The value array must hold at least one byte. Its first byte picks
                            // the packet: 19 is battery, 39 is firmware version and 22 is a
                            // find-phone request; any other value is ignored.
                            switch (values[0]) {
                                case 19:
                                    byte[] data_7 = values;
                                    String battery = ResolveUtil.getDeviceBattery(data_7);
                                    upBattery(battery);
                                    break;

                                case 39:
                                    try {
                                        if (devicesMianAdapter != null &&devicesMianAdapter.getItemCount() > 0) {
                                            version = "";
                                            version = ResolveUtil.getDeviceVersion(values);
                                            String address=SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS");
                                            // With `||` the lookup goes ahead when either the
                                            // parsed version or the saved address is non-empty.
                                            if (!TextUtils.isEmpty(version)||!TextUtils.isEmpty(address)) {
                                                // 获取最新固件
                                                // 获取到的版本，去获取最新版本，最新版本传给DeviceAdpater
                                                BindDeviceInfo bindDeviceInfo =Utils.setDeviceType(Bleutils.GetBindDeviceInfo(address));
                                                // The parsed version and the bound device model are
                                                // checked for a newer release, and the result is
                                                // shown through `upVeision`.
                                                Utils.HavenewVersion(requireActivity(),version,bindDeviceInfo.getZallelinDevice(),(isneww)->{

                                                    upVeision(version,isneww);
                                                });
                                            }
                                        }
                                        // The language command is written whether or not the list
                                        // had rows, using whether the UI is in Chinese; any
                                        // exception in this case is only printed.
                                        BleManager.getInstance().writeValue(SingleDealData.changeDeviceLanguage(Utils.isZh(requireActivity())));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    break;
                                case 22:
                                    try {
                                        String address=SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234ADDRESS");
                                        // `&&` binds tighter than `||`, so this is true when the
                                        // activity exists, the address is set and the global
                                        // activity is `MainUI`, or when the global activity is
                                        // `LoadingActivity` whatever the address.
                                        if(requireActivity()!=null&&!TextUtils.isEmpty(address)&&MyApplication.getGlobleActivity() instanceof MainUI ||MyApplication.getGlobleActivity() instanceof LoadingActivity){
                                            BindDeviceInfo bindDeviceInfo =Utils.setDeviceType(Bleutils.GetBindDeviceInfo(address));
                                            // Only `Device1963YH` and `Device2051` models get the
                                            // find-phone dialog, and only while that address's
                                            // switch is on; the switch counts as on if it was
                                            // never saved.
                                            if(bindDeviceInfo.getZallelinDevice() instanceof Device1963YH||bindDeviceInfo.getZallelinDevice() instanceof Device2051){
                                                if(SharedPreferenceUtils.getBoolean(address+"zallelin_jchealth_aijiu_app_newapp_1234KEY_find_phone_switch",true)){
                                                    DialogMian.Findphone(requireActivity());
                                                }
                                            }
                                        }

                                    }catch (Exception  e){
                                        e.printStackTrace();
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs `devicesMianAdapter.setData()` inside an Observable that emits no items, on the
     * schedulers set by `SchedulersTransformer`; completion then triggers `GetViewshow`. `onNext`
     * is never reached.
     */
    protected void SetData() {
        Observable.create((ObservableEmitter<Object> emitter) -> {
                    if(devicesMianAdapter != null){
                        devicesMianAdapter.setData();
                    }
            emitter.onComplete();

        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        SetData = disposable;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Disposing on completion drops the finished subscription, so
                        // `onDestroyView` finds it already disposed.
                        if (null != SetData && !SetData.isDisposed()) {
                            SetData.dispose();
                        }
                        GetViewshow();
                    }
                });





    }

    /**
     * Adapter and scroll updates are moved to the main thread. Scrolling to position 0 brings the
     * top row into view after its battery text changes.
     */
    private void upBattery(String battery){
        requireActivity().runOnUiThread(() -> {
            if( devicesMianAdapter != null){
                devicesMianAdapter.UpBattery(battery);
            }
            if( devices_Recy != null){
                devices_Recy.smoothScrollToPosition(0);
            }
        });
    }
    /**
     * Works like `upBattery`, but passes the version text and whether a newer release exists.
     */
    private void upVeision(String version,boolean isneww){
        requireActivity().runOnUiThread(() -> {
            if( devicesMianAdapter != null){
                devicesMianAdapter.upVeision(version,isneww);
            }
            if( devices_Recy != null){
                devices_Recy.smoothScrollToPosition(0);
            }
        });
    }

    @OnClick({R.id.add_device_mian, R.id.add_devices_rt})
    public void onViewClicked(View view) {
        // A repeated tap within `isFastClick`'s window on the same view id is dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_device_mian:
            case R.id.add_devices_rt:
                startActivity(Devices_TypeActivity.class);
                break;
        }
    }

    /**
     * Needs bound views and an attached activity, since it uses `getActivity()`. With 0 items it
     * shows the label with "(0)", shows the empty image and the add button, and hides the list;
     * with 2 items it shows "(2)" and the reverse.
     */
    public void GetViewshow(){
        devices_couts.setText(getActivity().getResources().getString(R.string.devices_couts) + "(" + devicesMianAdapter.getItemCount() + ")");
        no_devices.setVisibility(devicesMianAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        add_devices_rt.setVisibility(devicesMianAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        devices_Recy.setVisibility(devicesMianAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Both subscriptions are disposed here so no callback touches views after they are gone.
        if (null != subscription && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (null != SetData && !SetData.isDisposed()) {
            SetData.dispose();
        }
    }



}
