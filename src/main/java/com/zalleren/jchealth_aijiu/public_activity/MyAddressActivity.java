/*
 * Shows the signed-in user's saved addresses in a vertical list and opens MyAddressAddActivity to
 * add or edit one. The list is loaded from UserAddressDaoManager.getUserByUid with
 * NetWorkUtil.getUserId(). init binds the views, registers with EventBus and fills the adapter.
 * onEventMainThread repeats the same query when an EventMsg with code 13 arrives, which
 * MyAddressAddActivity posts after a save or delete. Tapping an item opens the editor with type 1
 * and that address; the add button opens it with type 0, but only after the location permission
 * succeeds and the network check passes.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.public_adapter.Address_Adapter;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity {



    @BindView(R.id.title)
    Button title;
    @BindView(R.id.myaddress_Recy)
    RecyclerView myaddress_Recy;
    @BindView(R.id.not_dataRt)
    RelativeLayout not_dataRt;//无数据界面

    Address_Adapter address_adapter;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_my_address;
    }

    /**
     * Runs on the main thread because it changes views; code 13 is the only code handled, and any
     * other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg Msg) {
        switch (Msg.getMsgCode()) {

            case 13:
                //地址改变
                address_adapter.Updata( UserAddressDaoManager.getUserByUid(NetWorkUtil.getUserId()));
                // The empty panel and the list are shown one at a time: with 0 rows not_dataRt is
                // visible and the list is hidden, and with 1 or more rows it is the other way
                // round.
                not_dataRt.setVisibility(address_adapter.getItemCount()>0?View.GONE:View.VISIBLE);
                myaddress_Recy.setVisibility(address_adapter.getItemCount()>0?View.VISIBLE:View.GONE);
                break;
        }
    }


    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        // Must run before title, myaddress_Recy or not_dataRt are used below, because those fields
        // stay null until ButterKnife.bind assigns them.
        unbinder = ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so a finished activity stops receiving code 13
        // messages.
        EventBus.getDefault().register(this);
        title.setText(getString(R.string.My_addresser));
        myaddress_Recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        address_adapter = new Address_Adapter(this);
        myaddress_Recy.setHasFixedSize(true);
        myaddress_Recy.setNestedScrollingEnabled(false);
        myaddress_Recy.setAdapter(address_adapter);

        // Same load-and-toggle steps as the code 13 handler, run once here to set the first state
        // of the screen.
        address_adapter.Updata( UserAddressDaoManager.getUserByUid(NetWorkUtil.getUserId()));
        not_dataRt.setVisibility(address_adapter.getItemCount()>0?View.GONE:View.VISIBLE);
        myaddress_Recy.setVisibility(address_adapter.getItemCount()>0?View.VISIBLE:View.GONE);
        //item监听
        address_adapter.setOnItemClickListener((myAddres, position) -> {
            // Without a network the editor is not opened; a toast is shown and the screen stays as
            // it is.
            if(!NetWorkUtil.checkNetWork(MyAddressActivity.this)){
                showToast(getString(R.string.Network_not_availa));
                return;
            }
            Intent intent=new Intent(MyAddressActivity.this, MyAddressAddActivity.class);
            // Type 1 puts MyAddressAddActivity in edit mode, where it reads this address back from
            // the Data key; both keys must match the ones read there.
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",1);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Data",myAddres);
            startActivity(intent);
        });
    }


    @OnClick({R.id.back, R.id.add_addresser})
    public void onViewClicked(View  view) {
        // Utils.isFastClick, keyed by view id, drops repeated taps on top of the
        // DebouncingOnClickListener that the binding installs.
        if(Utils.isFastClick(view.getId()))
                return;
                switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_addresser:
                // The location permission is asked for before the add screen opens, because that
                // screen starts a location request in its init; if it is refused, a toast is shown
                // instead.
                PermissionsUtils.getPermission_Location(this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        if(!NetWorkUtil.checkNetWork(MyAddressActivity.this)){
                            showToast(getString(R.string.Network_not_availa));
                            return;
                        }
                        //添加地址
                        startActivity(MyAddressAddActivity.class, "zallelin_jchealth_aijiu_app_newapp_1234567TYPE",0);
                    }

                    @Override
                    public void onfail() {
                        showToast(MyAddressActivity.this.getResources().getString(R.string.jurisdiction));
                    }
                });

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Utils.Unband(unbinder);
    }

}
