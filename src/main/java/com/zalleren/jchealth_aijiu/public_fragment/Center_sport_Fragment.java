/*
 * Drives a sport-selection screen made of three parts: a carousel of eight sport cards, a total
 * for the selected sport, and a list of recorded sessions, each with an average heart rate
 * attached. onCreateView binds the views, registers with EventBus and calls initView. initView
 * wires the adapters, asks for location permission to start AMap location, subscribes to Bluetooth
 * state on RxBus and finally calls ShowData. ShowData fills the carousel and, when it completes,
 * installs the selection and click listeners, selects position 1 and runs Lodingdata(0), which
 * reloads sessions and then LodingdataBytype for the totals. Each loader does its database work
 * inside an Observable and touches views only in onComplete, and onDestroyView releases the RxBus
 * subscription, the location client and the EventBus registration.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth_aijiu.MyApplication;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BleData;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.SportType;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.public_activity.CountDownMianActivity;
import com.zalleren.jchealth_aijiu.public_activity.sport.SportHistoryActivity;
import com.zalleren.jchealth_aijiu.public_activity.sport.VoiceAnnouncementsSettingActivity;
import com.zalleren.jchealth_aijiu.public_adapter.Center_Sport_Adapter;
import com.zalleren.jchealth_aijiu.public_adapter.Sport_Adapter;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.RxBus;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.utils.recyclerview.DiscreteScrollLayoutManager;
import com.zalleren.jchealth_aijiu.utils.recyclerview.DiscreteScrollView;
import com.zalleren.jchealth_aijiu.utils.recyclerview.transform.ScaleTransformer;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Card order is shared by img1, img2, the Shiwai titles and the position switches below, so a
 * position number means the same sport everywhere in this class.
 */
public class Center_sport_Fragment extends BaseFragment {
    @BindView(R.id.sport_ClipViewPager)
    DiscreteScrollView clipViewPager;
    /**
     * Carousel adapter, set to null in onDestroyView; the carousel listeners check it for null
     * before use.
     */
    Sport_Adapter sport_adapter;
    /**
     * The eight SportType entries built by ShowData; the selection listener passes them back to
     * the adapter so it can redraw which card is highlighted.
     */
    List<SportType> AList;
    @BindArray(R.array.Shinei)
    String[] Shinei;
    /**
     * Card titles, indexed in step with img1, so the array must hold at least eight entries.
     */
    @BindArray(R.array.Shiwai)
    String[] Shiwai;
    @BindView(R.id.all_value)
    MultiplTextView all_value;
    @BindView(R.id.sport_avg_refash)
    ImageView sport_avg_refash;
    @BindView(R.id.gps_img)
    AppCompatImageView gps_img;
    @BindView(R.id.sport_rt)
    RelativeLayout sport_rt;
    /**
     * Signal level from 0 to 2, derived from the satellite count in each location fix, used as
     * gps_img's image level and sent with event 14.
     */
    int gps = 0;
    /**
     * Parallel to img2: index i is the same sport in both, set as the min image and img2's entry
     * as the max image.
     */
    private final int[] img1 = {R.mipmap.run_bule, R.mipmap.riding_bule, R.mipmap.weightlifting_bule, R.mipmap.onfoot_bule, R.mipmap.basketball_bule,
            R.mipmap.football_bule, R.mipmap.badminton_bule, R.mipmap.tennis_bule};

    private final int[] img2 = {R.mipmap.run_white, R.mipmap.riding_white, R.mipmap.weightlifting_white, R.mipmap.onfoot_white, R.mipmap.basketball_white,
            R.mipmap.football_white, R.mipmap.badminton_white, R.mipmap.tennis_white};

    @OnClick({R.id.See_more, R.id.all_value_rt, R.id.sport_center_round_setting, R.id.sport_avg_refash})
    public void onViewClicked(View view) {

        // Repeated taps on the same view within the isFastClick window are dropped before any
        // action runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.See_more:
                startActivity(SportHistoryActivity.class);
                break;
            case R.id.all_value_rt:
                Intent intent = new Intent(requireActivity(), SportHistoryActivity.class);
                // The TYPE extra is 0 from this card, while the See_more button opens history with
                // no extra.
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                startActivity(intent);
                break;
            case R.id.sport_avg_refash:
                // Sync is offered only while the device at the stored address reports connected.
                if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                    // The spinner's animation flag is used as the in-progress marker, so a second
                    // tap during a sync only shows a toast.
                    if (ImageUtils.isInAnimation) {
                        showToast(getString(R.string.Data_Synchronizing));
                        return;
                    }
                    Log.e("BleService", "sport_avg_refash");
                    ImageUtils.startAnimation(sport_avg_refash);
                    // The spinner keeps turning until an EventMsg with code 15 arrives;
                    // onEventMainThread then calls stopAnimation(2000) and reloads the list.
                    BleManager.getInstance().writeValue(SingleDealData.getDeviceTime(1));
                } else {
                    showToast(getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.sport_center_round_setting:
                startActivity(VoiceAnnouncementsSettingActivity.class);
                break;
        }
    }


    /**
     * type == 1 gates the gps_text updates on Bluetooth state, and startActivity(int) passes this
     * value as the TYPE extra.
     */
    int type = 0;
    /**
     * Last Bluetooth state seen on RxBus: true after "BleConted", false after "BleUnConted".
     */
    boolean iscontend = false;
    boolean isloding = false;
    /**
     * Code 15 stops the sync spinner and reloads the list with typy 1, leaving the totals alone;
     * codes 30 and 31 do a full reload; every other code, including 14 posted by this class, is
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg eventMsg) {
        int MsgCode = eventMsg.getMsgCode();
        switch (MsgCode) {
            case 15:
                ImageUtils.stopAnimation(2000);
                Lodingdata(1);
                break;
            case 30:
            case 31:
                Lodingdata(0);
                break;

        }
    }

    //GPS定位的回调数据
    AMapLocation aMapLocation = null;
    //声明AMapLocationClient类对象
    AMapLocationClient aMapLocationClient = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the pairing matters when the view is recreated.
        EventBus.getDefault().register(this);
        if (Utils.isOPenGps(requireActivity())) {
            initLocation();
        }
        // initView uses the bound views and must run after ButterKnife.bind.
        initView();
        return view;
    }

    private void initView() {
        isloding = false;
        center_sport_adapter = new Center_Sport_Adapter();
        Exercise_record_RecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        Exercise_record_RecyclerView.setHasFixedSize(true);
        Exercise_record_RecyclerView.setNestedScrollingEnabled(false);
        Exercise_record_RecyclerView.setAdapter(center_sport_adapter);
        sport_adapter = new Sport_Adapter();
        ((SimpleItemAnimator) Objects.requireNonNull(clipViewPager.getItemAnimator())).setSupportsChangeAnimations(false);
        clipViewPager.setItemAnimator(null);
        clipViewPager.setHasFixedSize(true);
        clipViewPager.setAdapter(sport_adapter);
        clipViewPager.setItemTransitionTimeMillis(200);
        // The location client is created only after permission is granted; a refusal only shows a
        // toast and leaves aMapLocationClient null.
        PermissionsUtils.getPermission_Location(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                // Location services being off opens the system settings screen, but the client
                // below is still created and started.
                if (!Utils.isLocationEnabled(requireActivity())) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    requireActivity().startActivity(intent);
                }
                // The null check keeps a repeat callback from starting a second client;
                // onDestroyView resets the field so the next view creates a new one.
                if (aMapLocationClient == null) {
                    aMapLocationClient = new AMapLocationClient(MyApplication.instance());
                    aMapLocationClient.setLocationListener(location -> {
                        if (location.getErrorCode() == 0) {
                            aMapLocation = location;
                            // Satellite counts map to levels this way: 7 or fewer gives 0, 8 to 12
                            // gives 1, more than 12 gives 2. For example, a fix with 10 satellites
                            // sets gps to 1.
                            if (aMapLocation.getSatellites() <= 7) {
                                gps = 0;
                            } else {
                                if (aMapLocation.getSatellites() > 7 && aMapLocation.getSatellites() <= 12) {
                                    gps = 1;
                                } else {
                                    gps = 2;
                                }
                            }
                            gps_img.setImageLevel(gps);
                            // Event 14 carries the level to other EventBus subscribers, since this
                            // class's handler does not act on it.
                            EventMsg eventMsg=new EventMsg(14);
                            eventMsg.setObject(gps);
                            EventBus.getDefault().post(eventMsg);
                        } else {
                            Log.e("aMapLocation", location.getErrorInfo());
                        }
                    });

                    //设置定位参数
                    AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
                    // 使用高精度模式（包含GPS、网络定位）
                    aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    //设置定位参数
                    aMapLocationClient.setLocationOption(aMapLocationClientOption);
                    // 启动定位
                    aMapLocationClient.startLocation();
                    //开启后台定位
                    aMapLocationClient.enableBackgroundLocation(2001, null);
                }
            }

            @Override
            public void onfail() {
                showToast(getResources().getString(R.string.jurisdiction));
            }
        });


        // The Disposable from onSubscribe is kept in subscription so onDestroyView can end this
        // stream.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }

            @Override
            public void onNext(BleData bleData) {
                String  data= bleData.getAction();
                //收到蓝牙状态改变的通知
                if ("BleConted".equals(data)) {
                    iscontend = true;
                    if (type == 1) {
                        gps_text.setText(getString(R.string.device_connected));
                    }
                } else if ("BleUnConted".equals(data)) {
                    iscontend = false;
                    // This class is itself registered for event 15, so a disconnect also stops the
                    // sync spinner and reloads the list.
                    EventBus.getDefault().post(new EventMsg(15));
                    if (type == 1) {
                        gps_text.setText(getString(R.string.device_disconnected));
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
        ShowData();
    }

    private Disposable subscription;

    /**
     * The card list is built inside the Observable, and every listener is installed only in
     * onComplete, so carousel selection and taps do nothing until it completes.
     */
    public void ShowData() {
        Observable.create(emitter -> {
            AList = new ArrayList<>();
            for (int i = 0; i < img1.length; i++) {
                SportType sportType = new SportType();
                sportType.setImg_max(img2[i]);
                sportType.setImg_min(img1[i]);
                // Only position 1 starts highlighted, matching the scrollToPosition(1) done on
                // completion.
                sportType.setIsselect(i == 1);
                sportType.setTitle(Shiwai[i]);
                AList.add(sportType);
            }
            sport_adapter.addAll(AList);
            emitter.onComplete();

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
                // The view may be destroyed before this runs, and onDestroyView nulls
                // sport_adapter, so the check stops listener setup on a dead view.
                if (sport_adapter == null) {
                    return;
                }
                clipViewPager.setItemTransformer(new ScaleTransformer.Builder().build());

                // On each new centered card: redraw the highlight, switch the total's labels
                // straight away, then recompute the total, which sets the labels again when it
                // finishes.
                clipViewPager.setCurrentItemChangeListener((viewHolder, i) -> {
                    //在这里，我们改变了被选中的item的背景图片
                    if (sport_adapter != null && AList != null) {
                        // Posted to the carousel so the adapter update runs after the current
                        // layout pass, not inside it.
                        clipViewPager.post(() -> sport_adapter.addAll(AList, i));
                    }

                    switch (i) {
                        case 0:
                        case 1:
                        case 3:
                            GetView(0);
                            break;
                        default:
                            GetView(1);
                            break;
                    }
                    LodingdataBytype(i);
                });
                //处理item的点击事件
                sport_adapter.setOnItemClickListener((item, pos) -> {
                    // A tap on the centered card starts a session, and a tap on any other card
                    // only scrolls that card to the center.
                    if (pos == DiscreteScrollLayoutManager.currentPosition) {
                        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
                        // An empty stored address means no device is known, which is reported the
                        // same way as a disconnect.
                        if (TextUtils.isEmpty(address)) {
                            showToast(getString(R.string.Bluetooth_Disconnected));
                            return;
                        }
                        boolean Bleisconted = Bleutils.Bleisconted(address);
                        if (Bleisconted) {
                            PermissionsUtils.getPermission_WAKE_LOCK(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
                                @Override
                                public void onSuccess() {
                                    // Positions 0, 1 and 3 go through startActivity(int), which
                                    // chooses the map type from the current location; the other
                                    // positions start at once with type 0 and map type 1.
                                    switch (pos) {
                                        case 0:
                                        case 1:
                                        case 3:
                                            startActivity(pos);
                                            break;
                                        default:
                                            startGoogle_Gaode(0, 1, pos);
                                            break;
                                    }
                                }

                                @Override
                                public void onfail() {
                                    showToast(getResources().getString(R.string.jurisdiction));
                                }
                            });

                        } else {
                            showToast(getString(R.string.Bluetooth_Disconnected));
                        }
                    } else {
                        clipViewPager.smoothScrollToPosition(pos);
                    }
                });
                // Scrolling to 1 matches the initial highlight; Lodingdata(0) then fills the list
                // and the totals.
                Objects.requireNonNull(clipViewPager.getLayoutManager()).scrollToPosition(1);
                islodinger = false;
                Lodingdata(0);
            }
        });
    }

    /**
     * The map type is chosen from the last fix's area code: the three codes in the trailing
     * comment give 0, any other or empty code gives 1. With no fix yet, no activity starts and
     * location is restarted, so a later tap can succeed.
     */
    private void startActivity(int pos) {
        if (aMapLocation != null) {
            if (!TextUtils.isEmpty(aMapLocation.getAdCode()) && (aMapLocation.getAdCode().trim().equals("710000") || aMapLocation.getAdCode().trim().equals("810000") || aMapLocation.getAdCode().trim().equals("820000"))) {//台湾 香港 澳门
                startGoogle_Gaode(type,0, pos);
            } else {
                startGoogle_Gaode(type,1, pos);
            }
        } else {
            if (aMapLocationClient != null) {
                aMapLocationClient.startLocation();
            }
        }
    }

    /**
     * The type parameter hides the field of the same name, and all three values travel to
     * CountDownMianActivity as int extras.
     */
    final void startGoogle_Gaode(int type,int Gaode, int Posion) {

        Intent intent = new Intent(requireActivity(), CountDownMianActivity.class);
        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", type);
        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567mapTYPE", Gaode);
        intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", Posion);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    boolean islodinger = false;
    Center_Sport_Adapter center_sport_adapter = null;

    protected List<PathRecord> dataList;
    List<PathRecord> dataListtype;
    Disposable Lodingdata = null;

    /**
     * typy 0 also refreshes the totals after loading, while typy 1 only refreshes the session
     * list.
     */
    public void Lodingdata(int typy) {
        Log.e("dataList", "start" + typy);
        Observable.create(emitter -> {

            // Records pass through Utils.dataList and Utils.GetdataList before heart rates are
            // attached, and the resulting list feeds the visibility checks in onComplete.
            dataList = Utils.GetdataList(Utils.dataList(PathRecordDaoManager.getAllPathRecord(NetWorkUtil.getUserId())));
            if (dataList.size() > 0) {
                for (PathRecord pathRecord : dataList) {
                    // Records with no date are kept but get no heart rate.
                    if (!TextUtils.isEmpty(pathRecord.getMDate())) {
                        //使用gps里面的Date和时长来获取心率数据
                        String startTime = pathRecord.getMDate();
                        String duration = pathRecord.getMDuration();
                        // Duration is read as whole seconds and added in milliseconds: start plus
                        // a duration of "1800" gives an end 1,800,000 ms later. A non-numeric
                        // duration throws, which ends in onError, so the views are not updated.
                        long sportEndT = DateUtils.getGpsDateLong(startTime) + Integer.parseInt(duration) * 1000;

                        String endTime = DateUtils.getFormatTimeString(sportEndT);

                        String data = startTime.split(" ")[0];
                        // Both indexes are measured from midnight of the start day, end included,
                        // so a session that crosses midnight still compares on one scale.
                        startCount = DateUtils.get1MIndex(startTime, data + " 00:00:00");
                        String data1 = startTime.split(" ")[0];
                        endCount = DateUtils.get1MIndex(endTime, data1 + " 00:00:00");

                        // heartList is rebuilt for each record, so it holds only the samples of
                        // the session being processed.
                        List<HeartData> heartData = HeartDataDaoManager.queryGpsData(NetWorkUtil.getUserId(), startTime, endTime);
                        heartList = new ArrayList<>();
                        for (HeartData model : heartData) {
                            String data2 = model.getTime();
                            int heart = model.getHeart();
                            String data3 = startTime.split(" ")[0];
                            int index = DateUtils.get1MIndex(data2, data3 + " 00:00:00");
                            // Samples are kept when startCount <= index < endCount; the first
                            // sample at or past endCount ends the loop, which assumes the query
                            // returns samples in time order.
                            if (index >= startCount) {
                                if (index < endCount) {
                                    heartList.add(heart);
                                } else {
                                    break;
                                }
                            }
                        }
                        // Zeros are left out of the count, while the sum is unchanged by them.
                        // Samples 70, 0 and 75 give 145 / 2 = 72.5, which Math.rint rounds to
                        // even, 72. All-zero samples leave the heart rate unset.
                        if (heartList.size() != 0) {
                            float sum = 0;
                            int num = 0;
                            for (int i = 0; i < heartList.size(); i++) {
                                float Hin = heartList.get(i);
                                if (Hin != 0) num++;
                                sum = sum + Hin;
                            }
                            if (num != 0) {
                                int rst = (int) Math.rint(sum / num);
                                pathRecord.setHeart(rst + "");
                            }
                        }
                    }
                }
            }
            // No items are emitted, only completion, so onNext is never reached and all results
            // are read from fields.
            emitter.onComplete();

        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Lodingdata = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("dataList", e.toString());
            }

            @Override
            public void onComplete() {
                // A full reload with typy 0 also recomputes the totals for the selected carousel
                // position, or position 1, where the carousel starts, before its first layout.
                // Reloads with typy 1 (event 15) leave the totals as they were.
                if (typy == 0) {
                    LodingdataBytype(DiscreteScrollLayoutManager.currentPosition == RecyclerView.NO_POSITION ? 1 : DiscreteScrollLayoutManager.currentPosition);
                }
                // An empty list shows the "no history" view and hides both the list and the
                // See_more button.
                not_history_rt.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
                Exercise_record_RecyclerView.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
                See_more.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
                if (dataList.size() > 0) {
                    center_sport_adapter.addAll(dataList, 0);
                }

                islodinger = false;
            }
        });
    }

    int newtype = 0;
    Disposable LodingdataBytype = null;

    /**
     * Maps the carousel position to a record mode: 0→0, 1→1, 2→10, 3→9, 4→8, 5→3, 6→2, 7→4. Any
     * other position keeps the previous newtype.
     */
    final void LodingdataBytype(int type) {
        if (type == 0) {
            newtype = 0;
        } else if (1 == type) {
            newtype = 1;
        } else if (2 == type) {
            newtype = 10;
        } else if (3 == type) {
            newtype = 9;
        } else if (4 == type) {
            newtype = 8;
        } else if (5 == type) {
            newtype = 3;
        } else if (6 == type) {
            newtype = 2;
        } else if (7 == type) {
            newtype = 4;
        }

        Observable.create(emitter -> {
            // Modes 0, 1 and 9 pass through the same Utils filtering as Lodingdata, while other
            // modes use the raw query result.
            if (newtype == 0 || 1 == newtype || 9 == newtype) {
                dataListtype = Utils.GetdataList(Utils.dataList(PathRecordDaoManager.getAllPathRecordByMode(NetWorkUtil.getUserId(), newtype)));
            } else {
                dataListtype = PathRecordDaoManager.getAllPathRecordByMode(NetWorkUtil.getUserId(), newtype);
            }
            emitter.onComplete();

        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

                LodingdataBytype = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("dataList", e.toString());
            }

            @Override
            public void onComplete() {
                Log.e("dataList", "onComplete1");
                // The Disposable saved in onSubscribe is disposed and cleared once the query
                // finishes.
                if (LodingdataBytype != null && !LodingdataBytype.isDisposed()) {
                    LodingdataBytype.dispose();
                    LodingdataBytype = null;
                }
                // Here type is the carousel position, not newtype. Positions 0, 1 and 3 show a
                // distance total, and every other position shows a calorie total.
                if (type == 0 || 1 == type || 3 == type) {
                    all_value.setText(Utils.GetSportAvg_distans_or_kaluli(dataListtype, 0));
                    GetView(0);
                } else {
                    all_value.setText(Utils.GetSportAvg_distans_or_kaluli(dataListtype, 1));
                    GetView(1);
                }
            }
        });
    }

    /**
     * Static, so these are shared by every instance and written from inside the Lodingdata
     * emitter.
     */
    private static int startCount = 0;
    private static int endCount = 0;
    private static ArrayList<Integer> heartList;

    @BindView(R.id.See_more)
    RelativeLayout See_more;
    @BindView(R.id.all_value_text)
    MultiplTextView all_value_text;
    @BindView(R.id.Exercise_record_RecyclerView)
    RecyclerView Exercise_record_RecyclerView;
    @BindView(R.id.not_history_rt)
    RelativeLayout not_history_rt;
    @BindView(R.id.all_value_tips)
    MultiplTextView all_value_tips;
    @BindView(R.id.gps)
    AppCompatTextView gps_text;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isloding = false;
            // AList may still be null here. ShowData assigns it when its emitter runs.
            if (AList != null) {
                AList.clear();
            }
            AList = null;
            sport_adapter = null;
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
                subscription = null;
            }

        if (aMapLocation != null) {
            aMapLocation = null;
        }
        // The client is stopped, its background mode turned off, then destroyed and set to null,
        // so the permission callback builds a fresh one for the next view.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.disableBackgroundLocation(true);
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        // Balances the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 0 labels the total as a distance, in kilometres or miles according to the stored preference,
     * which defaults to true, giving kilometres; any other value labels it as kilocalories
     * consumed.
     */
    final void GetView(int type) {
        if (type == 0) {
            boolean Is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
            // Both labels are set only when all_value_tips is bound; all_value_text is used
            // without its own check.
            if (all_value_tips != null) {
                all_value_tips.setText((Is_China_enlish ? getString(R.string.kilometre) : getString(R.string.mile)));
                all_value_text.setText(getString(R.string.Cumulative_distance));
            }
        } else {
            if (all_value_tips != null) {
                all_value_tips.setText((getString(R.string.Kcal)));
                all_value_text.setText(getString(R.string.consume));
            }
        }
    }

    /**
     * 检查定位权限
     */
    private void initLocation() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }
    }

}
