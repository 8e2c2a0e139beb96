/*
 * Holds one app-wide instance that binds BleService and forwards connect, disconnect, direct
 * writes and queued writes to it. bleService stays null until the binding reports connected and
 * goes back to null on disconnect. Every forwarding instance method checks it, so calls made while
 * it is null do nothing. Scanning uses the platform LE scan with one stored callback, which a new
 * scan or StopDeviceScan replaces or clears.
 */
package com.zalleren.jchealth_aijiu.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.ble.bleinterface.OnScanResults;
import com.zalleren.jchealth_aijiu.model.publicmode.Device;
import com.zalleren.jchealth_aijiu.utils.ResolveData;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 蓝牙管理: binds BleService once for the whole app and hands the screens its connect, write and scan calls.
 */
public class BleManager {
    private static BleManager instance;
    private final Context context;
    public BleService bleService;
    /**
     * The one active scan callback; stopLeScan needs the same object that startLeScan was given.
     */
    private BluetoothAdapter.LeScanCallback scanCallback;

    private BleManager(Context context) {
        this.context = context;
    }

    public static void init(Application application) {
        instance = new BleManager(application);
        // BIND_AUTO_CREATE starts the service if needed; getInstance returns null until init has
        // run.
        application.bindService(new Intent(application, BleService.class), instance.connection, Context.BIND_AUTO_CREATE);
    }

    public static BleManager getInstance() {
        return instance;
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bleService = ((BleService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleService = null;
        }
    };

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isConnected() {
        // Each step is null-checked, so this is false before init, before the binding completes
        // and after the service disconnects.
        return instance != null && instance.bleService != null && instance.bleService.isConnected();
    }

    //连接保存的设备
    public static void ConnectedDevice(String mac) {
        // Uses the application context stored by init rather than a caller's context.
        instance.ConnectedDevice(mac, instance.context);
    }

    public void ConnectedDevice(String mac, Context context) {
        if (bleService != null) bleService.initBluetoothDevice(mac, context);
    }

    //切换到新设备: 断开当前连接后扫描连接
    public static void changeBluetoothDevice(String mac) {
        if (instance.bleService != null) instance.bleService.changeBluetoothDevice(mac);
    }

    public void disConnectedDevice() {
        if (bleService != null) bleService.disconnect();
    }

    public void disconnectDeviceAndClose() {
        if (bleService != null) bleService.setDisConnected();
    }

    public void writeValue(byte[] data) {
        if (bleService != null) bleService.writeValue(data);
    }

    //发送队列中的下一条
    public void writeValue() {
        if (bleService != null) bleService.nextQueue();
    }

    public void offerValue(byte[] data) {
        if (bleService != null) bleService.offerValue(data);
    }

    public void offerValue(List<byte[]> data) {
        if (bleService != null) bleService.offerValue(data);
    }

    /**
     * Reports every device whose name contains one of the filters (case-insensitive), each address once.
     * A name holding "dfu" marks a device waiting in firmware-update mode. onlyFirst stops at the first match.
     */
    public void DeviceScanResults(String[] filters, boolean onlyFirst, OnScanResults results) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            // -1 means there is no adapter or Bluetooth is off; -2 below means startLeScan refused
            // to start.
            results.Fail(-1);
            return;
        }
        // Ends any earlier scan first, so only one callback runs at a time.
        StopDeviceScan();
        // A new set for each scan. An address is added only on a match, so a device that does not
        // match is tested again on each advertisement.
        Set<String> found = new HashSet<>();
        scanCallback = (BluetoothDevice device, int rssi, byte[] scanRecord) -> {
            String name = ResolveData.decodeDeviceName(device, scanRecord);
            if (TextUtils.isEmpty(name) || found.contains(device.getAddress())) return;
            String lower = name.toLowerCase(Locale.ROOT);
            for (String filter : filters) {
                // Null or empty filters are skipped. Example: filters {"watch"} and the name
                // "Watch-DFU" give lower "watch-dfu", which matches, and the Device is marked dfu
                // because the name holds "dfu".
                if (filter != null && !filter.isEmpty() && lower.contains(filter.toLowerCase(Locale.ROOT))) {
                    found.add(device.getAddress());
                    // The scan stops before Success. If it stopped after, it would cancel any scan
                    // the listener started inside Success.
                    if (onlyFirst) StopDeviceScan();
                    results.Success(new Device(name, device.getAddress(), rssi, lower.contains("dfu")));
                    return;
                }
            }
        };
        if (!adapter.startLeScan(scanCallback)) {
            scanCallback = null;
            results.Fail(-2);
        }
    }

    /**
     * Looks for a device that restarted in firmware-update mode (its name holds the dfu filter).
     */
    public void DeviceScanResultsdfu(String dfu, String devicesName, OnScanResults results) {
        // Passes a single filter with onlyFirst set, so the scan ends at the first matching
        // device.
        DeviceScanResults(new String[]{dfu}, true, results);
    }

    public void StopDeviceScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Does nothing when no scan is running; the field is cleared even when the adapter is
        // gone.
        if (scanCallback != null && adapter != null) adapter.stopLeScan(scanCallback);
        scanCallback = null;
    }
}
