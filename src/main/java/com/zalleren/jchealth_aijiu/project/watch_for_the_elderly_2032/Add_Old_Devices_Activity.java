/*
 * Lets the user pick an elderly watch by scanning a code and then bind it over Bluetooth. Tapping
 * start clears the previous address and name, checks location permission, the location service and
 * Bluetooth, and only then opens the scanner. The scanned address is formatted and handed to
 * BleManager to connect. The base class then calls onConnect with the device name, and onBind
 * stores a binding record built from both values, while onDisconnect and onUnBind end the attempt
 * with a failure dialog. init subscribes to the event bus and onDestroy unsubscribes; while
 * subscribed, message code 32 closes the screen.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.client.android.CaptureActivity2;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Add_Old_Devices_Activity extends BaseActivity {


    /**
     * Set by init and released through Utils.Unband in onDestroy.
     */
    protected Unbinder unbinder;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    Button title;

    /**
     * Delivered on the main thread; every code other than 32 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            case 32:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void init() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        back.setVisibility(View.INVISIBLE);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title.setText(R.string.add_device_2032);
    }

    @Override
    public int layoutId() {
        return R.layout.mian_2032_addevices;
    }


    @OnClick({R.id.back, R.id.start_add})
    public void onViewClicked(View view) {
        // When Utils.isFastClick reports a repeated tap on the same view id, the click is dropped
        // before any step runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_add:
                // Cleared so that onBind cannot store an address or name left over from an earlier
                // attempt.
                MAC = "";
                THISNAME = "";
                PermissionsUtils.getPermission_Location(this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        // Each failed check stops the chain and opens a system screen: location
                        // settings under request code 2, the Bluetooth enable prompt under code 0.
                        // onActivityResult does not act on either code, so the user has to tap
                        // start again after returning.
                        if(!Utils.isLocationEnable(Add_Old_Devices_Activity.this)){
                            Intent intent=new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 2);
                            return;
                        }
                        if (!BleManager.getInstance().isBleEnable()) {
                            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableIntent, 0);
                        } else {
                            // Drops any current link before the scanner opens; the scan result
                            // comes back to onActivityResult under request code 10086.
                            BleManager.getInstance().disConnectedDevice();
                            Intent intent = new Intent(Add_Old_Devices_Activity.this, CaptureActivity2.class);
                            startActivityForResult(intent, 10086);
                        }
                    }

                    @Override
                    public void onfail() {
                        // A refused permission only shows a toast and leaves the fields as they
                        // are.
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDisconnect() {
        // A disconnect and an unbind both end the same way, through unbandDevices.
        super.onDisconnect();
        disMissProgressDialog();
        unbandDevices();
    }

    @Override
    protected void onUnBind() {
        super.onUnBind();
        disMissProgressDialog();
        unbandDevices();
    }

    private void unbandDevices() {
        // Once the activity is destroyed, neither the disconnect nor the mode-1 dialog runs.
        if (!isDestroyed()) {
            disMissProgressDialog();
            BleManager.getInstance().disConnectedDevice();
            DialogUtils.ShowBandOK(Add_Old_Devices_Activity.this, 1,null);
        }
    }

    @Override
    protected void onBind() {
        super.onBind();
        disMissProgressDialog();


        // Saves the binding only when both MAC, set from the scan, and THISNAME, set by onConnect,
        // are non-empty. The address also goes to a shared-preferences key and the full record to
        // BindDeviceInfoDaoManager. The emitter completes either way, so an empty value still ends
        // in the mode-0 dialog with nothing stored.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            if (!TextUtils.isEmpty(MAC) && !TextUtils.isEmpty(THISNAME)) {
                Log.e("hhdhdhdh", THISNAME + "****");
                BindDeviceInfo deviceInfo = new BindDeviceInfo();
                deviceInfo.setDeviceName(THISNAME);
                deviceInfo.setMacAddress(MAC);
                deviceInfo.setRssis(0);
                deviceInfo.setIsdfu(false);
                deviceInfo.setUserId(NetWorkUtil.getUserId());
                Device2051 versionInfo = new Device2051();
                deviceInfo.setZallelinDevice(versionInfo);
                SharedPreferenceUtils.setSpString( "zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS", deviceInfo.getMacAddress() );
                BindDeviceInfoDaoManager.insertData(deviceInfo);

            }
            emitter.onComplete();
        }).compose( SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can dispose the subscription, which stops its dialog callbacks
                // after the activity is gone.
                bindDisposable = d;
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                BleManager.getInstance().disConnectedDevice();
                DialogUtils.ShowBandOK(Add_Old_Devices_Activity.this, 2,e.toString());
            }

            @Override
            public void onComplete() {
                DialogUtils.ShowBandOK(Add_Old_Devices_Activity.this, 0,null);
            }
        });
    }

    @Override
    protected void onConnect(String thisname) {
        super.onConnect(thisname);
        // THISNAME has to be set before onBind runs, because onBind stores nothing without it; the
        // progress dialog is posted through runOnUiThread.
        THISNAME = thisname;


        runOnUiThread(() -> {

            showProgressDialog(getString(R.string.tip_bangding));


        });
    }

    /**
     * Shared state across callbacks: onActivityResult sets MAC, onConnect sets THISNAME, onBind
     * reads both, and the start button resets both.
     */
    String MAC = "";
    String THISNAME = "";
    private Disposable bindDisposable;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (10086 == requestCode && resultCode == Activity.RESULT_OK) {
            // Expects a non-null data intent whenever the scanner returns RESULT_OK for request
            // code 10086. Example: "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6", the colon form
            // passed to changeBluetoothDevice.
            String oldMac = data.getStringExtra("mac");
            // Insert a colon after every two characters except the last pair
            MAC = oldMac.replaceAll("(\\w{2})(?!$)", "$1:");


            // A live connection is closed first so the manager switches over to the scanned
            // address.
            if (BleManager.getInstance().isConnected()) {
                BleManager.getInstance().disConnectedDevice();
            }

            BleManager.getInstance().changeBluetoothDevice(MAC);

            runOnUiThread(() -> {
                showProgressDialog(getString(R.string.Are_connected_to_each_other));
            });
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Still null if onBind never ran.
        if (bindDisposable != null) {
            bindDisposable.dispose();
        }
        Utils.Unband(unbinder);
    }


}
