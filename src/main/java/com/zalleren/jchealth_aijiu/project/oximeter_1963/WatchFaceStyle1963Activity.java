/*
 * Shows the watch faces the bound device supports in a two-column grid, and lets the user apply
 * one or open a screen for a custom style. init resolves the device model from the stored info for
 * the intent's address, sizes the adapter from that model, and 900 ms later requests device info
 * over BLE. The reply arrives in dataCallback, which highlights the device's current face. Tapping
 * an item writes that position to the device straight away.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.content.Intent;
import android.view.View;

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
import com.zalleren.jchealth_aijiu.project.oximeter_1963.adpter.WatchFaceStyleAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;

import java.util.Map;

public class WatchFaceStyle1963Activity extends BaseActivity implements WatchFaceStyleAdapter.onItemClickListener {
    @BindView(R.id.recyclerView_watchStyle)
    RecyclerView recyclerViewWatchStyle;
    Unbinder unbinder;
    String Address;
    private WatchFaceStyleAdapter watchFaceStyleAdapter;
    private ZallelinDevice zallelinDevice;



    @Override
    public void init() {
        unbinder= ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        Address=getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        // The device model supplies both the number of faces and their drawable names, so the grid
        // depends on the address resolving to a bound device.
        zallelinDevice= Utils.setDeviceType(Bleutils.GetBindDeviceInfo(Address)).getZallelinDevice();
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerViewWatchStyle.setLayoutManager(manager);
        watchFaceStyleAdapter=new WatchFaceStyleAdapter(zallelinDevice.getWatchStyleSize(),zallelinDevice.getWatchStyleDrawableName());
        watchFaceStyleAdapter.setOnContactClickListener(this);
        recyclerViewWatchStyle.setAdapter(watchFaceStyleAdapter);


        //获取手表当前风格
        recyclerViewWatchStyle.postDelayed(()->{
            // Runs on the main thread after the 900 ms delay. The device's answer is handled in
            // dataCallback under GET_DEVICE_INFO.
            BleManager.getInstance().writeValue(SingleDealData.getDeviceInfo());
        },900);

    }
    @Override
    public int layoutId() {
        return R.layout.activity_watch_face_style1963yh;
    }
    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
               // The custom-style screen receives the same extra key and address, so it can
               // resolve the same device.
               Intent intent=new Intent(this,WatchStyleCustomActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress",Address);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(int pos) {
        // pos is the adapter position and is sent unchanged as the style index. The highlight is
        // not moved here; the next device-info reply moves it.
        BleManager.getInstance().writeValue(SingleDealData.setWatchFaceStyle(pos));
    }
    @Override
    public void dataCallback(Map<String, Object> dataMap,SendCmdState state) {
        super.dataCallback(dataMap,state);
        // Replies are ignored unless MyApplication reports this activity as the current one and
        // the command was GET_DEVICE_INFO.
        if(MyApplication.getGlobleActivity() instanceof WatchFaceStyle1963Activity&&state== SendCmdState.GET_DEVICE_INFO){
            // The entry must be a numeric String. A missing or non-numeric value makes parseInt
            // throw NumberFormatException.
            int KWatchFaceStyle=Integer.parseInt((String) dataMap.get("KWatchFaceStyle"));
            watchFaceStyleAdapter.setSelectedPosition(KWatchFaceStyle);


        }

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }
}
