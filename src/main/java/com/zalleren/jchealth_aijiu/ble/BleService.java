/*
 * Keeps one Bluetooth LE link to a device chosen by MAC address and hands the running service to
 * in-process callers through a local binder. A link comes from a direct connect in
 * initBluetoothDevice, or from startScan, which takes turns between a 20-second scan filtered by
 * address and a direct connectGatt. On link-up, services are discovered and notifications are
 * enabled by writing the configuration descriptor. The link counts as connected only when that
 * descriptor write succeeds; it then starts draining a write queue, one packet per write callback.
 * Link state and incoming data go out as BleData events on RxBus; onBind must run first, because
 * it sets the adapter most methods use.
 */
package com.zalleren.jchealth_aijiu.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.utils.ResolveData;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public final class BleService extends Service {
    public boolean getNeedReconnect() {
        return NeedReconnect;
    }

    public void setNeedReconnect(boolean needReconnect) {
        NeedReconnect = needReconnect;
    }

    /**
     * When true, a disconnect, a failed descriptor write or a connect status of 133 leads to
     * startScan; it is cleared by disconnect, onDestroy and any write whose first byte is 71, and
     * set again when a descriptor write succeeds.
     */
    public boolean NeedReconnect = true;

    private final static String TAG = "BleService";
    /**
     * Set true once a link is fully set up; the next disconnect while it is true posts
     * "BleUnConted_error" once and resets it, and each new scan clears it.
     */
    public boolean fastconnect = false;
    boolean isConnecting;
    /**
     * Becomes true only in onDescriptorWrite, not when the link itself comes up.
     */
    private boolean isConnected;
    private int discoverCount;
    /**
     * Taken from BluetoothManager in initAdapter, so it stays null until onBind has run.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private final IBinder kBinder = new LocalBinder();
    /**
     * Used only for the adapter-enabled checks in initBluetoothDevice and changeBluetoothDevice.
     */
    private final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothManager bluetoothManager;
    private boolean isScaning;
    /**
     * Carries both the posted connect from the scan callback and the 20-second scan timeout;
     * removeCallbacksAndMessages(null) drops both together.
     */
    private Handler handler = new Handler();
    private BluetoothGatt mGatt;
    /**
     * MAC address of the target device; it is matched against scan results and passed to
     * getRemoteDevice.
     */
    private String address;
    private Context mContext;
    /**
     * Reacts only to the target address, skips a device advertising the name "DfuTarg", and
     * returns early when a GATT object already exists; the stop-and-connect is posted to the
     * handler rather than run on the scan callback.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device.getAddress().equals(address)) {
                String name = ResolveData.decodeDeviceName(device, scanRecord);
                if (!TextUtils.isEmpty(name)) {
                    if (name.equals("DfuTarg")) {
                        return;
                    }
                }
                if (mGatt != null) return;
                handler.post(() -> {
                    startScanDevice(false);
                    // From API 23 the LE transport is asked for explicitly, so a dual-mode device
                    // is not reached over classic Bluetooth.
                    if (Build.VERSION.SDK_INT >= 23) {
                        mGatt = device.connectGatt(mContext, false, bleGattCallback, BluetoothDevice.TRANSPORT_LE);
                    } else {
                        mGatt = device.connectGatt(mContext, false, bleGattCallback);
                    }
                    if (mGatt == null) System.out.println("gatt is null ");
                });

            }
        }
    };

    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor; writing it turns on
     * notifications for the receive characteristic.
     */
    private static final UUID NOTIY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_DATA = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA_Characteristic = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");//写数据
    private static final UUID NOTIY_Characteristic = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");//接收数据



    /**
     * Returns the service object itself, so it works only when the caller binds from the same
     * process.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Setting up the adapter here ensures mBluetoothAdapter is set before a caller gets the
        // binder.
        initAdapter();
        return kBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }

    /**
     * Stores the address and context even when it returns early, so later scans still know the
     * target; it connects directly, with no scan, only if the adapter is on, the address is
     * non-empty and no link is up.
     */
    public void initBluetoothDevice(String name, Context context) {
        address = name;
        mContext = context;
        if (!bluetoothAdapter.isEnabled() || TextUtils.isEmpty(name) || isConnected()) {
            return;
        }
        fastconnect=false;
        connectedDevice(name, context);
    }

    /**
     * Drops the current link, refreshes its service cache and closes it before switching the
     * address, then starts over through startScan.
     */
    public void changeBluetoothDevice(String name) {
        Log.e(TAG, "changeBluetoothDevice: "+address);

       if(!bluetoothAdapter.isEnabled()||TextUtils.isEmpty(name))return;
       fastconnect=false;
      isConnected=false;
       address = name;
        if (mGatt != null) {
            mGatt.disconnect();
            refreshDeviceCache(mGatt);
            mGatt.close();
            mGatt=null;
        }
        startScan(true);

    }

    /**
     * Does nothing while a GATT object exists, so at most one connection attempt is open;
     * autoConnect is false, so the stack tries once directly.
     */
    private void connectedDevice(String name, Context context) {
        Log.e(TAG, "connectedDevice: "+name);
        if (mGatt != null || TextUtils.isEmpty(name)) return;
        BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(name);
        if (Build.VERSION.SDK_INT >= 23) {
            mGatt = bluetoothDevice.connectGatt(context, false, bleGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = bluetoothDevice.connectGatt(context, false, bleGattCallback);
        }
    }

    /**
     * Flipped on every startScan call that finds the adapter on, so scanning and direct connecting
     * take turns.
     */
    private boolean scanToConnect = true;

    /**
     * Example: with scanToConnect true, the first call scans, the next connects directly, and the
     * third scans again; when the adapter is off it posts "BleUnConted" and leaves the turn
     * unchanged.
     */
    public void startScan(boolean aCon) {
        Log.i(TAG, "startScan: "+aCon );
        if(!mBluetoothAdapter.isEnabled()){
            broadcastUpdate("BleUnConted", address);
            return;
        }
        // alternate between scanning for the device and connecting directly
        if (scanToConnect) {
            startScanDevice(true);
        } else {
            connectedDevice(address, mContext);
        }
        scanToConnect = !scanToConnect;
    }


    /**
     * Starting sets a 20-second timeout that stops the scan and calls startScan, which, because
     * the turn has flipped, tries a direct connect next; a second start while scanning is ignored.
     */
    private void startScanDevice(boolean enable) {
        if (enable) {
            if (isScaning) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    isScaning = false;
                    startScan(true);

                }
            }, 20000);
            fastconnect = false;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            // Stopping only acts while a scan runs, and it also removes the pending timeout, so a
            // found device is not followed by a stray startScan.
            if (isScaning) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                handler.removeCallbacksAndMessages(null);
            }
        }
        isScaning = enable;
    }


    /**
     * Keeps an existing BluetoothManager; if the system service is missing, mBluetoothAdapter is
     * left unset.
     */
    private void initAdapter() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return;
            }
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();

    }


    /**
     * NeedReconnect is cleared before the link is closed, so the disconnect callback does not
     * start a new scan; "BleUnConted" is posted even when there is no GATT object.
     */
    public void disconnect() {
        boolean wasConnected = isConnected;
        isConnected = false;
        NeedReconnect = false;
        queues.clear();
        broadcastUpdate("BleUnConted", address);
        if (mGatt == null) return;
        // gatt.disconnect() is only called for a link that was fully up; an attempt still in
        // progress is just closed.
        if (wasConnected) {
            BluetoothGatt gatt = mGatt;
            gatt.disconnect();
            gatt.close();
            mGatt = null;
        } else {
            Log.i(TAG, "close: ");
            mGatt.close();
            mGatt = null;
        }
    }

    /**
     * Calls BluetoothGatt's hidden refresh method by reflection to drop cached services; any
     * failure, including a missing method, gives false.
     */
    public boolean refreshDeviceCache(BluetoothGatt gatt) {
        Log.e(TAG, "refreshDeviceCache: " );
        try {
            BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);
            if (localMethod != null) {
                boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();
                return bool;
            }
        }
        catch (Exception localException) {
            Log.e("s", "An exception occured while refreshing device");
        }
        return false;
    }


    private BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // For status 133 both the stored GATT and the callback's GATT are disconnected,
            // refreshed and closed, then a new attempt starts if NeedReconnect is set.
            if (status == 133) {

                if(mGatt!=null){
                    mGatt.disconnect();
                    refreshDeviceCache(mGatt);
                    mGatt.close();
                    mGatt=null;
                }
                if(gatt!=null){
                    gatt.disconnect();
                    refreshDeviceCache(gatt);
                    gatt.close();
                }
                if(NeedReconnect){
                    startScan(true);

                }
                return;
            }
            Log.i(TAG, "onConnectionStateChange:  status" + status + " newstate " + newState);
            // newState 2 is BluetoothProfile.STATE_CONNECTED; only service discovery starts here,
            // and the link is not marked connected yet.
            if (newState == 2) {
                try {
                    gatt.discoverServices();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (newState == 0) {
                isConnected = false;
                if (mGatt != null) {
                    mGatt.close();
                    mGatt = null;
                }
                queues.clear();
                broadcastUpdate("BleUnConted", address);
                if (NeedReconnect) {
                    if (fastconnect) {
                        fastconnect=false;
                        Log.e(TAG, "发送异常断开" );
                        broadcastUpdate("BleUnConted_error", address);
                    }
                    if (status == 133) {
                        refreshDeviceCache(gatt);
                    }
                    startScan(true);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Status 0 is GATT_SUCCESS; notifications are enabled unless the bonded name is
            // "DfuTarg", so an unnamed device still gets them.
            if (status == 0) {
                Log.e(TAG, "onServicesDiscovered: ");
                String address = gatt.getDevice().getAddress();
                BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
                String name = bluetoothDevice.getName();
                if (TextUtils.isEmpty(name) || !name.equals("DfuTarg")) {
                    setCharacteristicNotification(true);
                }
                discoverCount = 0;
            } else {
                Log.w("servieDiscovered", "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == 0) {
                Log.e(TAG, "蓝牙可读返回");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // A successful descriptor write is where the link counts as connected: isWriting is
            // cleared, the Disable_Ancs command is queued and sent through nextQueue, the address
            // is saved under a fixed preference key, and "BleConted" goes out with the device
            // name.
            if (status == 0) {
                Log.e(TAG, "连接成功了");
                if(Build.VERSION.SDK_INT>=21){
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                }
                NeedReconnect=true;
                isConnected=true;
                isWriting = false;
                offerValue(SingleDealData.sendData(SendCmdState.Disable_Ancs));
                nextQueue();
                fastconnect=true;
                SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS", address);
                Log.e("hhdhdhdh", String.valueOf(gatt.getDevice().getName()));
                broadcastUpdateCC("BleConted", address, gatt.getDevice().getName());
            } else {
                Log.e(TAG, "连接失败了");
                // On failure the link is closed with a cache refresh and, if NeedReconnect is set,
                // the scan-or-connect cycle starts again.
                if (gatt != null) {
                    gatt.disconnect();
                    refreshDeviceCache(gatt);
                    gatt.close();
                }
                if (NeedReconnect) {
                    startScan(true);
                }
            }
        }



        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification value is posted with action ACTION_DATA_AVAILABLE and the
            // upper-cased address; values arriving after mGatt is cleared are dropped.
            if(mGatt==null)return;
            if (characteristic != null && characteristic.getValue() != null) {
                Log.e(TAG, "收到数据：" + Bleutils.byte2Hex(characteristic.getValue()));
                broadcastUpdate(gatt.getDevice().getName(), address, "com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE", characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Clears isWriting whatever the status; only a successful write pulls the next packet,
            // so after a failure nothing more is sent until nextQueue or offerValue(List) runs.
            isWriting = false;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                nextQueue();
                byte[] value = characteristic.getValue();
                if (value == null) {

                } else if (value[0] == (byte) 0x92) {

                } else {

                }
            }
        }
    };


    public void ReadRiss() {
        if (mGatt != null) {
            mGatt.readRemoteRssi();
        }
    }


    /**
     * Unlike the other two broadcastUpdate forms, this one upper-cases the address and attaches
     * the raw characteristic value.
     */
    private void broadcastUpdate(String name, String address, String action, BluetoothGattCharacteristic characteristic) {
        final byte[] data = characteristic.getValue();
        BleData eventBusData = new BleData();
        eventBusData.setAction(action);
        eventBusData.setObject(address.toUpperCase());
        eventBusData.setName(name);
        eventBusData.setValue(data);
        RxBus.getInstance().post(eventBusData);
    }

    /**
     * Posts only the action and address, with no name or value.
     */
    private static void broadcastUpdate(String action, String address) {
        BleData eventBusData = new BleData();
        eventBusData.setAction(action);
        eventBusData.setObject(address);
        RxBus.getInstance().post(eventBusData);
    }

    private static void broadcastUpdateCC(String action, String address, String name) {
        BleData eventBusData = new BleData();
        eventBusData.setAction(action);
        eventBusData.setObject(address);
        eventBusData.setName(name);
        RxBus.getInstance().post(eventBusData);
    }


    public void readValue(BluetoothGattCharacteristic characteristic) {
        if (mGatt == null) return;
        mGatt.readCharacteristic(characteristic);
    }

    /**
     * Returns without writing if the GATT, service, characteristic or data is missing, so
     * nextQueue on an empty queue, which passes null, sends nothing.
     */
    public void writeValue(byte[] data) {
        if (mGatt == null || data == null) return;
        BluetoothGattService service = mGatt.getService(SERVICE_DATA);
        if (service == null) return;
        BluetoothGattCharacteristic dataCharacteristic = service.getCharacteristic(DATA_Characteristic);
        if (dataCharacteristic == null) return;
        if (data[0] == 71)NeedReconnect=false;
        dataCharacteristic.setValue(data);
        Log.e(TAG, "writeValue: " + Bleutils.byte2Hex(data));
        // isWriting stays true until onCharacteristicWrite, and is reset at once if the stack
        // refuses the write.
        isWriting = true;
        if (!mGatt.writeCharacteristic(dataCharacteristic)) isWriting = false;
    }


    /**
     * The flag only affects the local setCharacteristicNotification call; the descriptor is always
     * written with ENABLE_NOTIFICATION_VALUE, and its result comes back in onDescriptorWrite.
     */
    public void setCharacteristicNotification(boolean enabled) {
        Log.e(TAG, "开启通知");
        if (mGatt == null) {
            Log.e(TAG, "setCharacteristicNotification: null gatt");
            return;
        }
        BluetoothGattService service = mGatt.getService(SERVICE_DATA);
        if (service == null) return;
        BluetoothGattCharacteristic dataCharacteristic = service.getCharacteristic(NOTIY_Characteristic);
        if (dataCharacteristic == null) return;
        mGatt.setCharacteristicNotification(dataCharacteristic, enabled);
        try {
            // Pauses the calling thread for 20 ms between the local enable and the descriptor
            // write.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BluetoothGattDescriptor clientConfig = dataCharacteristic.getDescriptor(NOTIY);
        if (clientConfig == null) {
            Log.e(TAG, "setCharacteristicNotification: ");
            return;
        }
        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (mGatt == null) return;
        mGatt.writeDescriptor(clientConfig);
    }

    @Override
    public void onDestroy() {
        // NeedReconnect is cleared first, so the disconnect callback from closing the link does
        // not start a scan.
        NeedReconnect = false;
        startScanDevice(false);
        handler.removeCallbacksAndMessages(null);
        isConnected = false;
        if (mGatt != null) {
            BluetoothGatt gatt = mGatt;
            gatt.disconnect();
            gatt.close();
            mGatt = null;
        }
        super.onDestroy();
    }


    /**
     * FIFO of outgoing packets, filled by callers and drained from GATT callbacks, one packet per
     * completed write.
     */
    Queue<byte[]> queues = new LinkedList<>();

    private volatile boolean isWriting;

    /**
     * Only queues; nothing is sent until nextQueue runs, for example from onDescriptorWrite or
     * onCharacteristicWrite.
     */
    public void offerValue(byte[] data) {
        queues.offer(data);
    }

    /**
     * Starts sending at once when no write is in flight; otherwise the packets wait for the write
     * callback.
     */
    public void offerValue(List<byte[]> data) {
        queues.addAll(data);
        if (!isWriting) nextQueue();
    }

    public void nextQueue() {
        byte[] poll = queues != null ? queues.poll() : null;
        writeValue(poll);
    }

    /**
     * When the adapter is off this forces the flag to false and drops the GATT reference without
     * closing it.
     */
    public boolean isConnected() {
        if(!mBluetoothAdapter.isEnabled()){
            isConnected=false;
            if(mGatt!=null){
                mGatt=null;
            }
        }
        return isConnected;
    }

    /**
     * Resets the turn so the next startScan scans first; "BleUnConted" is posted only if there was
     * a GATT object to close.
     */
    public void setDisConnected() {
        isConnected = false;
        scanToConnect = true;
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
            broadcastUpdate("BleUnConted", address);
        }
    }

    /**
     * Closes a pending GATT only when no link is up and the given address is the current target;
     * an empty stored address returns at once.
     */
    public void disconnectUnPairDevice(String address) {
        if (TextUtils.isEmpty(this.address)) return;
        if (!isConnected && this.address.equals(address) && mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
    }



    /**
     * Returns the current GATT object, which is null whenever no connection or attempt is open.
     */
    public BluetoothGatt isConnectedByGatt(){

        return mGatt;
    }
}
