/*
 * Creates or edits one UserAddress for the current user and writes it to the local address store.
 * init reads the type extra (0 add, anything else edit), sets field lengths by language, fills the
 * form in edit mode and starts a one-shot high-accuracy location request whose fix is kept in
 * aMapLocation. Tapping the address row uses that fix to open a Google or Gaode search screen;
 * onActivityResult takes its result to set the coordinates and address text. Save and delete write
 * to the store, Getmyaddresses then settles the default flags over the whole list, and an EventMsg
 * with code 13 makes the list screen reload.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.Search;
import com.zalleren.jchealth_aijiu.model.publicmode.UserAddress;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.CoordinateUtil;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAddressAddActivity extends BaseActivity {


    @BindView(R.id.title)
    Button title;
    @BindView(R.id.name)
    EditTextWithDelete name;//收货人
    @BindView(R.id.phone)
    EditTextWithDelete phone;//手机号码
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.detailed_address)
    EditTextWithDelete detailed_address;//详细地址
    @BindView(R.id.default_address_switch)
    SwitchButton default_address_switch;//是否默认
    @BindView(R.id.delete)
    Button delete;

    /**
     * The address that save and delete act on: the one passed in when editing, or a new instance
     * when adding.
     */
    UserAddress userAddress;
    /**
     * Last successful fix; it stays null until the listener gets error code 0, and the address-row
     * tap checks it.
     */
    AMapLocation aMapLocation=null;
    AMapLocationClient aMapLocationClient=null;
    int type;//0 添加 1编辑
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_add_address;
    }


    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        unbinder = ButterKnife.bind(this);
        type=getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",0);
        title.setText(getString(type==0?R.string.add_addresser:R.string.edit_addresser));
        // Chinese locale allows 6 characters for the name and 300 for the detail; any other locale
        // allows 12 and 600.
        if(Utils.isZh(this)){
            name.setMaxLength(name,6);//收货人
            detailed_address.setMaxLength(detailed_address,300);
        }else{
            name.setMaxLength(name,12);//收货人
            detailed_address.setMaxLength(detailed_address,600);//详细地址
        }
        if(type!=0){
            delete.setVisibility(View.VISIBLE);
            // Edit mode requires the caller to have put a UserAddress under this key, as
            // MyAddressActivity does; the cast and the getters below depend on it.
            userAddress= (UserAddress) getIntent().getSerializableExtra("zallelin_jchealth_aijiu_app_newapp_1234567Data");
            name.setText(userAddress.getName());
            phone.setText(userAddress.getPhone());
            address.setText(userAddress.getAddress());
            detailed_address.setText(userAddress.getAddress_Details());
            if(userAddress.getIsDefault()){
                default_address_switch.setToggleOn();
            }else{
                default_address_switch.setToggleOff();
            }
        }else{
            userAddress=new UserAddress();
        }
        // The client is created only once; the listener stores a successful fix and stops
        // location, while a failure shows a toast and leaves aMapLocation unchanged.
        if(aMapLocationClient == null){
            aMapLocationClient = new AMapLocationClient(this);
            aMapLocationClient.setLocationListener(aMapLocation -> {
                if(aMapLocation.getErrorCode()==0){
                    MyAddressAddActivity.this.aMapLocation=aMapLocation;
                    aMapLocationClient.stopLocation();
                }else{
                    showToast(MyAddressAddActivity.this.getResources().getString(R.string.position_acquisition));
                }
            });
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            // Asks for a single fix rather than continuous updates.
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            aMapLocationClient.setLocationOption(locationOption);
            aMapLocationClient.startLocation();
        }
    }


    @OnClick({R.id.back, R.id.save, R.id.address_Rt, R.id.delete})
    public void onViewClicked(View v) {
        if(Utils.isFastClick(v.getId()))
            return;
        switch (v.getId()){
            case R.id.back:
                //返回
                finish();
                break;
            case R.id.address_Rt:
                //选择地址
                if(aMapLocation!=null){
                    // Coordinates outside China, per CoordinateUtil.outOfChina, use mode 0;
                    // inside, an adCode equal to any of the three listed codes also uses mode 0,
                    // and everything else uses mode 1.
                    if (CoordinateUtil.outOfChina(aMapLocation.getLatitude(),aMapLocation.getLongitude()) ) {
                        startGoogle_Gaode(0);//海外
                    } else {
                        if(!TextUtils.isEmpty(aMapLocation.getAdCode())&& (aMapLocation.getAdCode().trim().equals("710000")||aMapLocation.getAdCode().trim().equals("810000") || aMapLocation.getAdCode().trim().equals("820000"))){
                            startGoogle_Gaode(0);//海外
                        }else{
                            startGoogle_Gaode(1);//国内
                        }
                    }
                }else{
                    // With no fix yet, this tap only restarts location, and the user has to tap
                    // again after a fix arrives.
                    aMapLocationClient.startLocation();
                }
                break;
            case R.id.save:
                //保存编辑
                if(TextUtils.isEmpty(name.getText())){
                    showToast(getString(R.string.consignee_tips));
                    return;
                }
                if(TextUtils.isEmpty(phone.getText())){
                    showToast(getString(R.string.phone_tips));
                    return;
                }
                if(TextUtils.isEmpty(address.getText())){
                    showToast(getString(R.string.consignee_address_tips));
                    return;
                }
                if(TextUtils.isEmpty(detailed_address.getText())){
                    showToast(getString(R.string.consignee_detailed_address_tips));
                    return;
                }
                userAddress.setUserId(NetWorkUtil.getUserId());
                userAddress.setName(name.getText().toString());
                userAddress.setPhone(phone.getText().toString());
                userAddress.setAddress(address.getText().toString());
                userAddress.setAddress_Details(detailed_address.getText().toString());
                // The default flag is read straight from the switch's toggleOn field.
                userAddress.setIsDefault(default_address_switch.toggleOn);

                if(type==0){
                    UserAddressDaoManager.updateUserAdress(userAddress);
                    // Getmyaddresses runs after the write, so the default flags are settled
                    // against a list that already holds this entry.
                    Getmyaddresses();
                }else{
                    UserAddressDaoManager.insertUser(userAddress);
                    Getmyaddresses();
                }
                // Code 13 is the code MyAddressActivity.onEventMainThread reloads on; it is posted
                // before finish so the list is refreshed when the user returns.
                EventBus.getDefault().post(new EventMsg(13));
                finish();
                break;
            case R.id.delete:
                //删除地址
                UserAddressDaoManager.deleteByUid(userAddress);
                // After a delete the remaining list is normalised again; for example, if only one
                // address is left it becomes the default.
                Getmyaddresses();
                EventBus.getDefault().post(new EventMsg(13));
                finish();
                break;
        }
    }

    /**
     *
     * 查询我的地址
     */
    private void Getmyaddresses() {
        List<UserAddress> addresses= UserAddressDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if(addresses.size()==1){  //只有一个地址 则默认勾选
            addresses.get(0).setIsDefault(true);
        }else{
            boolean OneChecked=false;
            for(int i=0;i<addresses.size();i++){
                if(addresses.get(i).getIsDefault()){
                    OneChecked=true;
                }
            }
            if(!OneChecked){//全部都没有勾选，则默认勾选第一个
                if(addresses.size()>0) addresses.get(0).setIsDefault(true);
            }else{//其他点击切取 当前点击项默认勾选
                if(default_address_switch.toggleOn){
                    for(int i=0;i<addresses.size();i++){
                        // The switch is known to be on here, so the flag comes down to id equality
                        // with the address just saved.
                        addresses.get(i).setIsDefault(default_address_switch.toggleOn && (addresses.get(i).getId().equals(userAddress.getId())));
                    }
                }
            }
        }
        UserAddressDaoManager.insertListData(addresses);//更新数据库
    }

    /**
     * The coordinates are passed as strings built by concatenation; onActivityResult accepts the
     * reply only when its result code equals 6543.
     */
    private void startGoogle_Gaode(int type){
        //0 Google地图，1 高德地图
        Intent intent = new Intent(MyAddressAddActivity.this,type==0? GoogleSeachAtivity.class : GaodeSeachAtivity.class);
        // aMapLocation is non-null here because the only caller is inside the aMapLocation!=null
        // branch.
        intent.putExtra("Latitude",""+aMapLocation.getLatitude());
        intent.putExtra("Longitude", ""+aMapLocation.getLongitude());
        startActivityForResult(intent,6543);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is tested first, so data is only read when the code equals 6543; a non-null
        // date extra must then be a Search for the cast.
        if(6543 ==resultCode && data.getSerializableExtra("date") != null){
            Search search = (Search) data.getSerializableExtra("date");
            userAddress.setLatitude(search.getLatitude());
            userAddress.setLongitude(search.getLongitude());
            // The shown text joins the name and info with a comma, for example name "A" and info
            // "B" give "A,B".
            address.setText(search.getName() +"," +search.getInfo());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(userAddress!=null) {
            userAddress=null;
        }
        if(aMapLocation!=null) {
            aMapLocation=null;
        }
        Utils.Unband(unbinder);
    }

}
