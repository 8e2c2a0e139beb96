/*
 * Shows a pairing guide for one device model, chosen by the integer type and position intent
 * extras, and then starts pairing. init picks the guide images and texts, and initData turns them
 * into a non-swipeable pager with dot indicators and a five-second auto-advance timer. The start
 * button either opens another screen, opens a camera scanner after permission, or checks location
 * permission, location services and Bluetooth before opening a full-screen search dialog.
 * Showdialog and Seach run a name-filtered BLE scan into a BindDevicesAdapter, and OnSeachCompled
 * ends the scan after 15 seconds. Picking a result either saves the binding and closes the screen,
 * or starts an OTA update. onDestroy dismisses the dialog and stops the scan and the timer.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.client.android.CaptureActivity2;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.ble.bleinterface.OnScanResults;
import com.zalleren.jchealth_aijiu.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth_aijiu.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.Device;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.Add_Old_Devices_Activity;
import com.zalleren.jchealth_aijiu.public_adapter.BindDevicesAdapter;
import com.zalleren.jchealth_aijiu.public_adapter.BindpagesAdapter;
import com.zalleren.jchealth_aijiu.utils.FileDownUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingDeviceActivity extends BaseActivity {
    private final static int REQUEST_CODE_LOCATION_SETTINGS = 1086;//开启位置权限请求码
    private final static int REQUEST_ENABLE_BT = 1087;//允许蓝牙权限
    private static final int[] img_1791 = {R.mipmap.bind_1791_1, R.mipmap.bind_1791_2};
    private static final int[] img_1911 = {R.mipmap.bind_device_1911};
    private static final int[] img_1657 = {R.mipmap.bind_device_1657};
    private static final int[] img_1963yh = {R.mipmap.bind_1963_1, R.mipmap.bind_1963_2, R.mipmap.bind_1963_3};
    private static final int[] img_2032 = {R.mipmap.bind_2032_1, R.mipmap.bind_2032_2};
    private static final int[] img_2051 = {R.mipmap.bind_2051_1};
    private static final int[] img_integrated_machine = {R.mipmap.devices_integrated_machine, R.mipmap.devices_integrated_machine1, R.mipmap.devices_integrated_machine2};
    /**
     * Static, so it is shared by all instances. Only the switch in init writes it, and initData
     * and the timer task read it.
     */
    private static int[] imglist = null;
    /**
     * Name filters for the BLE scan. Only Seach sets them, and only for the type and position
     * pairs it handles.
     */
    String[] Filtname;
    /**
     * Single-thread executor that drives the guide's auto-advance. onDestroy shuts it down.
     */
    ScheduledThreadPoolExecutor timer = null;
    BindDevicesAdapter bindDevicesAdapter;
    int type;
    /**
     * Together with type, this selects the device model. Both default to 0 when the extra is
     * missing.
     */
    int position;
    ZallelinDevice zallelinDevice;
    BindpagesAdapter bindpages_longinAdapter;
    protected Unbinder unbinder;
    @BindView(R.id.start_matching)
    Button start_matching;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.bind_info)
    TextView bind_info;
    @BindView(R.id.bind_titles)
    TextView bind_titles;
    @BindView(R.id.help_edit_Recy)
    NoScrollViewPager help_edit_Recy;
    @BindView(R.id.search_linear)
    LinearLayout search_linear;
    int positonstart = 0;
    /**
     * prePosition is the index of the highlighted dot. autoCurrIndex is the page the timer last
     * moved to.
     */
    private int prePosition = 0;
    private int autoCurrIndex = 0;
    /**
     * Views from the most recent search dialog. They stay null until Showdialog first runs, and
     * Seach's result callback writes to them.
     */
    RecyclerView seach_Rec = null;
    ImageView not_find_img = null;
    /**
     * Kept so that onDestroy can dismiss a dialog that is still open.
     */
    private Dialog searchDialog = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {//eventbus发送消息后方法自动回调
        int msgCode = msg.getMsgCode();
        // Codes 6, 32 and 33 all close this screen, and other codes are ignored. Code 6 is the one
        // this activity posts itself after a successful bind.
        switch (msgCode) {
            case 6:
                finish();
                break;
            case 32:
            case 33:
                finish();
                break;
        }
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        type = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        position = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", 0);
        // The pairs (0,1) and (8,0) hide the help link and relabel the start button. In
        // onViewClicked, (0,1) opens the elder-device screen and type 8 opens the camera instead
        // of a BLE search.
        if ((type == 0 && 1 == position) || (8 == type && position == 0)) {
            help.setVisibility(View.INVISIBLE);
            start_matching.setText(R.string.bangding_satrt);
        }
        // Each branch sets imglist and the three texts. For example, type 6 with position 2 reuses
        // the 1657 image but shows the 1657W name and description.
        switch (type) {
            case 0:
                switch (position) {
                    case 0:
                        imglist = img_1963yh;
                        title.setText(getResources().getString(R.string.titlename_1963));
                        bind_titles.setText(getResources().getString(R.string.titlename_1963));
                        bind_info.setText(getResources().getString(R.string.infoname_1963));

                        break;
                    case 1:
                        imglist = img_2032;
                        title.setText(getResources().getString(R.string.title_name_2032));
                        bind_titles.setText(getResources().getString(R.string.title_name_2032));
                        bind_info.setText(getResources().getString(R.string.title_show_info));

                        break;
                    case 2:
                        imglist = img_2051;
                        title.setText(getResources().getString(R.string.title_name_2051));
                        bind_titles.setText(getResources().getString(R.string.title_name_2051));
                        bind_info.setText(getResources().getString(R.string.title_show_info_2051));
                        break;
                }
                break;

            case 8:
                imglist = img_integrated_machine;
                title.setText(getResources().getString(R.string.device_item_name_integrated_machine));
                bind_titles.setText(getResources().getString(R.string.device_item_name_integrated_machine));
                bind_info.setText(getResources().getString(R.string.device_item_bangding_info));

                break;
            case 6:
                // A type 6 position above 2 matches no branch and leaves imglist as it already
                // was.
                if (position == 0) {
                    imglist = img_1911;
                    title.setText(getResources().getString(R.string.device1911_name));
                    bind_titles.setText(getResources().getString(R.string.device1911_name));
                    bind_info.setText(getResources().getString(R.string.device1911_Description));
                } else {
                    if (position == 1) {
                        imglist = img_1657;
                        title.setText(getResources().getString(R.string.device1657_name));
                        bind_titles.setText(getResources().getString(R.string.device1657_name));
                        bind_info.setText(getResources().getString(R.string.device1657_Description));
                    } else {
                        if (position == 2) {
                            imglist = img_1657;
                            title.setText(getResources().getString(R.string.device1657W_name));
                            bind_titles.setText(getResources().getString(R.string.device1657W_name));
                            bind_info.setText(getResources().getString(R.string.device1657W_Description));
                        }
                    }
                }
                break;
            case 2:
                if (position == 0) {
                    imglist = img_1791;
                    title.setText(getResources().getString(R.string.device_item_name2));
                    bind_titles.setText(getResources().getString(R.string.device_item_name2));
                    bind_info.setText(getResources().getString(R.string.device_item_info));

                }
                break;
        }

        // Must run after the switch because it reads imglist. The dot row is shown only for guides
        // with several images: the 1963 guide has three and shows it, while the 2051 guide has one
        // and hides it.
        search_linear.setVisibility(imglist.length > 1 ? View.VISIBLE : View.GONE);
        initData();
    }

    private void initData() {
        if (imglist.length <= 0) return;
        // Pages change only through the timer: the scroller makes each change take 800 ms, and
        // swiping is turned off.
        Utils.ViewpageScroller(help_edit_Recy, 800);
        help_edit_Recy.setScrollable(false);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < imglist.length; i++) {//添加引导页

            // Each pass inflates one page and adds one dot, so child i of search_linear matches
            // page i. onPageSelected relies on this.
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_bingding, null);
            View view = inflate.findViewById(R.id.bind_img);
            view.setBackgroundResource(imglist[i]);
            pages.add(inflate);

            View point = new View(this);
            point.setBackgroundResource(R.drawable.point_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_10), getResources().getDimensionPixelSize(R.dimen.dp_10));
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_4_5);
            search_linear.addView(point, layoutParams);

        }
        bindpages_longinAdapter = new BindpagesAdapter();
        help_edit_Recy.setAdapter(bindpages_longinAdapter);
        bindpages_longinAdapter.setData(pages);
        help_edit_Recy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//轮播图
                // The modulo keeps the index within the dot count. With three pages, page 2 maps
                // to dot 2.
                int realpostion = (position % pages.size());
                search_linear.getChildAt(realpostion).setBackgroundResource(R.drawable.point_select);
                search_linear.getChildAt(prePosition).setBackgroundResource(R.drawable.point_normal);
                prePosition = realpostion;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Marks the first page's dot. The guard at the top ensures there is at least one child.
        search_linear.getChildAt(0).setBackgroundResource(R.drawable.point_select);
        prePosition = 0;
        autoCurrIndex = 0;
        // The null check prevents a second timer, and single-image guides get no timer at all.
        if (null == timer && imglist.length > 1) {
            //创建定时器
            timer = new ScheduledThreadPoolExecutor(1);
            //添加调度任务
            timer.scheduleAtFixedRate(() -> {
                // The task runs on the executor thread and only posts the page change to the UI
                // thread. Exceptions while posting are logged so that the fixed-rate task keeps
                // running, since a throwing run would cancel all later runs.
                try {
                    runOnUiThread(() -> {
                        if (imglist.length >= 2 && help_edit_Recy != null) {
                            // Wraps around the list. With three images, the index goes 0, 1, 2,
                            // then -1 and back to 0. The jump back to 0 is not animated, so the
                            // pager does not slide backwards across every page.
                            if (autoCurrIndex == imglist.length - 1) {
                                autoCurrIndex = -1;
                            }
                            autoCurrIndex++;
                            help_edit_Recy.setCurrentItem(autoCurrIndex, autoCurrIndex == 0 ? false : true);
                        }
                    });

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }, 5000, 5000, TimeUnit.MILLISECONDS);
        }
    }


    @OnClick({R.id.back, R.id.help, R.id.start_matching})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within the fast-click window are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.help:
                startActivity(HelpActivity.class);
                break;

            case R.id.start_matching:
                // Elder-device pairing goes to its own screen and runs no scan here.
                if (type == 0 && 1 == position) {
                    //老人所有产品介绍
                    startActivity(Add_Old_Devices_Activity.class);
                } else if (8 == type) {
                    //先判断权限
                    PermissionsUtils.getPermission_CAMERA(this, new PermissionsUtils.PermissionsUtilsListener() {
                        @Override
                        public void onSuccess() {
                            startActivity(CaptureActivity2.class);
                        }

                        @Override
                        public void onfail() {
                            showToast(getResources().getString(R.string.jurisdiction));
                        }
                    });

                } else {
                    //先判断权限
                    PermissionsUtils.getPermission_Location(
                            this, new PermissionsUtils.PermissionsUtilsListener() {
                                @Override
                                public void onSuccess() {
                                    //进行开启位置权限请求
                                    if (!Utils.isLocationEnable(BindingDeviceActivity.this)) {
                                        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(locationIntent, REQUEST_CODE_LOCATION_SETTINGS);
                                        return;
                                    }

                                    if (!BleManager.getInstance().isBleEnable()) {//手机蓝牙
                                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                                        return;
                                    }
                                    if (Utils.isLocationEnable(BindingDeviceActivity.this) && BleManager.getInstance().isBleEnable()) {
                                        Showdialog();
                                    }
                                }

                                @Override
                                public void onfail() {
                                    showToast(getResources().getString(R.string.jurisdiction));
                                }
                            });
                }
                break;

        }
    }

    protected void Showdialog() {
        // A new adapter for each dialog, so results from an earlier dialog are never shown in a
        // new one.
        bindDevicesAdapter = new BindDevicesAdapter(this);
        Dialog dialog = new Dialog(this, R.style.fullscreen_dialog);
        searchDialog = dialog;
        dialog.show();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_binding, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Sizes the content to the full display in pixels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels);
        dialog.setContentView(inflate, layoutParams);

        TextView seach_text = inflate.findViewById(R.id.seach_text);
        ImageView seach_img = inflate.findViewById(R.id.seach_img);
        not_find_img = inflate.findViewById(R.id.not_find_img);
        seach_Rec = inflate.findViewById(R.id.seach_Rec);
        TextView not_find = inflate.findViewById(R.id.not_find);//没有找到我的设备
        TextView seach_cance = inflate.findViewById(R.id.seach_cance);//取消/重新搜索
        View seach_mian = inflate.findViewById(R.id.seach_mian);
        // Tapping the background closes the dialog only after the search has ended and the label
        // reads re_seach. During a search such taps are ignored.
        seach_mian.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            if (seach_cance.getText().toString().equals(getResources().getString(R.string.re_seach))) {
                dialog.dismiss();
            }
        });

        seach_Rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        seach_Rec.setAdapter(bindDevicesAdapter);

        not_find.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            startActivity(HelpActivity.class);


        });

        // Schedules the 15-second end of the search. The scan itself starts only at the end of
        // this method, after all listeners are set.
        OnSeachCompled(seach_text, seach_img, seach_cance);

        // The label decides the button's role. While scanning, it closes the dialog. Once
        // OnSeachCompled has set the re_seach label, it resets the views, clears the adapter,
        // restarts the animation and the scan, and schedules a new end. Only that callback sets
        // the label, so each dialog has at most one end callback pending.
        seach_cance.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }

            if (seach_cance.getText().toString().equals(getResources().getString(R.string.re_seach))) {
                not_find_img.setVisibility(View.VISIBLE);
                seach_Rec.setVisibility(View.GONE);
                seach_text.setText(getResources().getString(R.string.seach));
                bindDevicesAdapter.Clear();
                ImageUtils.stopAnimation();
                ImageUtils.startAnimation(seach_img);
                Seach();
                OnSeachCompled(seach_text, seach_img, seach_cance);
            } else {
                dialog.dismiss();
            }
        });

        ImageUtils.startAnimation(seach_img);

        // Runs on every dismissal: cancel, background tap, item pick or onDestroy. Each of these
        // stops the animation and the scan.
        dialog.setOnDismissListener(dialog1 -> {
            ImageUtils.stopAnimation();
            BleManager.getInstance().StopDeviceScan();
        });

        // A normal device is stored in the database, its MAC is saved to shared preferences,
        // EventMsg(6) is posted to all subscribers, and the screen closes. A device flagged as DFU
        // needs storage permission before FileDownUtils.OtaStart receives type, position and the
        // picked info. A refused permission does nothing.
        bindDevicesAdapter.setOnItemClickListener((info) -> {
            dialog.dismiss();
            if (!info.isIsdfu()) {
                BindDeviceInfoDaoManager.insertData(info);
                SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS", info.getMacAddress());
                EventBus.getDefault().post(new EventMsg(6));
                finish();
            } else {
                // zallelinDevice is set only by Seach, and only for the pairs it handles.
                if (null != zallelinDevice) {
                    PermissionsUtils.Reading_and_writing(this, new PermissionsUtils.PermissionsUtilsListener() {
                        @Override
                        public void onSuccess() {
                            FileDownUtils.OtaStart(type, position, info, BindingDeviceActivity.this);
                        }

                        @Override
                        public void onfail() {

                        }
                    });
                }
            }
        });
        // Starts the scan last, so the item and dismiss listeners are in place before any result
        // arrives.
        Seach();
    }

    //15秒后结束搜索并显示结果
    private void OnSeachCompled(TextView seach_text, ImageView seach_img, TextView seach_cance) {
        // Posting on the view's handler runs the block on the UI thread after 15000 ms.
        seach_cance.postDelayed(() -> {
            // A dismissed dialog no longer owns the scan or the shared result views.
            if (seach_cance.getWindowToken() == null) {
                return;
            }
            seach_text.setText(getResources().getString(R.string.chose_devices));
            // With zero results, the spinner image and the list are hidden and the not-found image
            // is shown. With results, the reverse holds. The scan then stops and the label changes
            // to re_seach, which enables a restart.
            seach_img.setVisibility(bindDevicesAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            not_find_img.setVisibility(bindDevicesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            seach_Rec.setVisibility(bindDevicesAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            ImageUtils.pouseAnimation(seach_img);
            BleManager.getInstance().StopDeviceScan();
            seach_cance.setText(getResources().getString(R.string.re_seach));
        }, 15000);
    }

    //搜索设备
    protected void Seach() {
        // Only (0,0), (0,2) and (2,0) pick a device and its name filters. Other pairs leave
        // zallelinDevice and Filtname as they already were.
        switch (type) {
            case 0:
                switch (position) {
                    case 0:
                        zallelinDevice = new Device1963YH();
                        // Filters are the model's filterName, its dfurName and a fixed DFU name.
                        // The 1791 model adds a fourth name.
                        Filtname = new String[]{zallelinDevice.filterName, zallelinDevice.dfurName, "dfu1860"};
                        break;
                    case 2:
                        zallelinDevice = new Device2051();
                        Filtname = new String[]{zallelinDevice.filterName, zallelinDevice.dfurName, "dfu2051"};
                        break;
                }
                break;
            case 2:
                if (position == 0) {
                    zallelinDevice = new Device1791();
                    Filtname = new String[]{zallelinDevice.filterName, zallelinDevice.dfurName, "1767", "dfu1767"};
                }
                break;
        }
        // Each result becomes a BindDeviceInfo tagged with the current user and zallelinDevice. The
        // list and the not-found image switch as soon as the first item arrives. Scan failures are
        // ignored.
        BleManager.getInstance().DeviceScanResults(Filtname, false, new OnScanResults() {
            @Override
            public void Success(Device device) {
                // Copies the name, MAC, signal strength and DFU flag from the scanned device.
                BindDeviceInfo bindDeviceInfo = new BindDeviceInfo();
                bindDeviceInfo.setDeviceName(device.getName());
                bindDeviceInfo.setMacAddress(device.getMac());
                bindDeviceInfo.setRssis(device.getRiss());
                bindDeviceInfo.setIsdfu(device.isIsdfu());
                bindDeviceInfo.setUserId(NetWorkUtil.getUserId());
                bindDeviceInfo.setZallelinDevice(zallelinDevice);
                bindDevicesAdapter.addDevices(bindDeviceInfo);
                // Null checks are needed because these views exist only after Showdialog has run.
                if (seach_Rec != null) {
                    seach_Rec.setVisibility(bindDevicesAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                }
                if (not_find_img != null) {
                    not_find_img.setVisibility(bindDevicesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void Fail(int errorCode) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in init.
        EventBus.getDefault().unregister(this);
        // Dismissing triggers the dialog's dismiss listener, which stops the scan. The direct call
        // then stops it once more.
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
            BleManager.getInstance().StopDeviceScan();
        }
        try {
            if (timer != null) {
                // shutdownNow cancels the pending auto-advance runs. Resetting the field lets the
                // null check in initData hold for a later screen.
                timer.shutdownNow();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Releases the view bindings made by ButterKnife.bind in init.
        Utils.Unband(unbinder);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_binding_device;
    }

}
