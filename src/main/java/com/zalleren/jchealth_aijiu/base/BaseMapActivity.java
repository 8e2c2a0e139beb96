/*
 * Portrait-only base for the map screens: it builds the layout, adds the activity to the app-wide
 * list and runs the subclass setup. It then subscribes to the RxBus stream of BleData. Only events
 * with the data-available action and a non-null value are decoded, on the main thread, with this
 * activity as the listener. onDestroy undoes both the subscription and the list entry.
 */
package com.zalleren.jchealth_aijiu.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.SendData;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.utils.RxBus;

import java.util.Map;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 地图页面基类: like BaseActivity, but the map view needs the saved state, so subclasses get it in onCreated
 * after init(). Watch frames reach dataCallback through SingleDealData.
 */
public abstract class BaseMapActivity extends AppCompatActivity implements DataListener {

    public abstract int layoutId();

    public abstract void init();

    public abstract void onCreated(Bundle savedInstanceState);

    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setContentView runs before init() so subclass setup can already find its views.
        setContentView(layoutId());
        MyApplication.allactivity.addFirst(this);
        init();
        onCreated(savedInstanceState);
        // The Disposable is kept so onDestroy can end the subscription; the lambda captures this
        // activity, so an open subscription would keep it reachable after it closes.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Calling equals on the constant tolerates a null action, and a null value is
                    // dropped before decoding.
                    if ("com.zalleren.jchealth_aijiu.ACTION_DATA_AVAILABLE".equals(data.getAction()) && data.getValue() != null) {
                        SingleDealData.receiveUpdateValue(data.getValue(), this);
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        //绑定字体
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    //发送指令到手表
    protected void sendData(SendCmdState state, SendData data) {
        // Encodes the command with SingleDealData and writes it at once; BleManager drops the
        // write while its service is not yet bound.
        BleManager.getInstance().writeValue(SingleDealData.sendData(state, data));
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no late bus event reaches an activity that is being
        // destroyed.
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();
        MyApplication.allactivity.remove(this);
        super.onDestroy();
    }

    /**
     * Empty defaults, so a subclass overrides only the callback it needs.
     */
    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {

    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState sendCmdState) {

    }
}
