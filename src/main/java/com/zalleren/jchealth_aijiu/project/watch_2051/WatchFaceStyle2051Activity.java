/*
 * Lists the watch-face styles of the bound device in a two-column grid and keeps the device's
 * current choice marked. init reads the device address and calls ShowData, which looks up the
 * device model off the current path and then builds the adapter from its style count and drawable
 * names. 900 ms later it requests device info; dataCallback takes the active style from the
 * GET_DEVICE_INFO reply and marks it. Tapping a style sends its grid position to the device as the
 * new style.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.project.watch_2051.adpter.WatchFaceStyleAdapter2051;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class WatchFaceStyle2051Activity extends BaseActivity implements WatchFaceStyleAdapter2051.onItemClickListener {

    Unbinder unbinder;

    String Address;
    @BindView(R.id.recyclerView_watchStyle)
    RecyclerView recyclerViewWatchStyle;
    @BindView(R.id.title)
    AppCompatButton title;
    private WatchFaceStyleAdapter2051 watchFaceStyleAdapter;
    private ZallelinDevice zallelinDevice;
    @Override
    public void init() {

        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this,true);

        // The extra key must match the one the launching screen uses; if it is absent, Address is
        // null when passed to the lookup.
        Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        title.setText(getString(R.string.system_watchface));

        ShowData();

    }

    public void ShowData(){
        // The emitter only completes and never emits items, so onNext never runs. An exception
        // from the lookup reaches onError, which does nothing, so no adapter is set.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                // zallelinDevice supplies the number of styles and their drawable names for the
                // adapter.
                zallelinDevice = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(Address)).getZallelinDevice();

                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }

                    @Override
                    public void onComplete() {

                        // Runs only after the lookup, so zallelinDevice is set here. Two columns.
                        recyclerViewWatchStyle.setLayoutManager(new GridLayoutManager(WatchFaceStyle2051Activity.this,2));
                        watchFaceStyleAdapter = new WatchFaceStyleAdapter2051(zallelinDevice.getWatchStyleSize(),zallelinDevice.getWatchStyleDrawableName());
                        watchFaceStyleAdapter.setOnContactClickListener(WatchFaceStyle2051Activity.this);
                        recyclerViewWatchStyle.setAdapter(watchFaceStyleAdapter);

                        // By the time this runs the adapter is attached, and the reply reaches
                        // dataCallback, which calls setSelectedPosition on it.
                        recyclerViewWatchStyle.postDelayed(()->{BleManager.getInstance().writeValue(SingleDealData.getDeviceInfo());
                        },900);
                    }
                });

    }

    @OnClick({R.id.title})
    public void onViewClicked(View view) {
        // Repeated fast clicks on the same view id are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }

        if (view.getId() == R.id.back) {
            finish();
        }
    }
    @Override
    public void onItemClick(int position) {

        // The grid position is sent unchanged as the style index.
        BleManager.getInstance().writeValue(SingleDealData.setWatchFaceStyle(position));
    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState cmdState) {
        super.dataCallback(map,cmdState);
        
            // Marks the selection only when this activity is the app's current activity, so
            // device-info replies meant for other screens are ignored.
            if(MyApplication.getGlobleActivity() instanceof WatchFaceStyle2051Activity){
                if(cmdState==SendCmdState.GET_DEVICE_INFO){
                    // The style arrives as a String, so a non-numeric value throws
                    // NumberFormatException.
                    watchFaceStyleAdapter.setSelectedPosition(Integer.parseInt((String) map.get("KWatchFaceStyle")));
                }
            }
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in init.
        Utils.Unband(unbinder);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_watch_face_style2051;
    }
}
