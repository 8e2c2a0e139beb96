/*
 * Runs a live outdoor workout screen that draws the route on an AMap map, measures distance and
 * pace from location fixes, and shows heart rate, steps, time and calories reported by a connected
 * device. Location fixes come in through activate's listener, which filters them, extends the
 * polyline and the PathRecord, and adds to the distance and pace fields. A one-second interval
 * pushes distance, pace and GPS signal level to the device through Utils.sendHeartPackage. Device
 * readings arrive in dataCallback, which refreshes the panel and keeps heart-rate statistics. When
 * the screen is destroyed, Save stores the recorded path, sends the exercise-mode command with
 * status 4 and posts event 15.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseMapActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.GpsDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.GpsData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.zalleren.jchealth_aijiu.utils.maphelp.GaodeEntity;
import com.zalleren.jchealth_aijiu.utils.maphelp.OnGaodeLibraryListen;
import com.zalleren.jchealth_aijiu.utils.maphelp.UtilsContextOfGaode;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.public_views.ProgressButton;
import com.zalleren.jchealth_aijiu.views.public_views.ScrollLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GodeSportActivity extends BaseMapActivity implements LocationSource {
    /**
     * These animations are static, so every instance of this screen shares them. The alpha
     * animation fades from 1 to 0 and the scale animation grows from 1 to 1.4 on both axes;
     * together they make the current-position marker pulse.
     */
    private static final AnimationSet animationSet = new AnimationSet(false);                          //设置动画
    private static final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);  //透明度动画
    private static final ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.4f, 1, 1.4f);     //大小变化动画
    /**
     * Device address, read from preferences in init.
     */
    String MAC;
    @BindView(R.id.sport_line)
    AppCompatImageView sport_line;
    @BindView(R.id.distance_rt1)
    RelativeLayout distance_rt1;
    @BindView(R.id.bottom_rt)
    RelativeLayout bottom_rt;
    @BindView(R.id.sport_unlock)
    ProgressButton sport_unlock;
    @BindView(R.id.sport_lock)
    AppCompatImageView sport_lock;
    @BindView(R.id.status_all)
    RelativeLayout status_all;
    @BindView(R.id.distance)
    MultiplTextView distance1;
    @BindView(R.id.distanceer)
    MultiplTextView distance2;
    @BindView(R.id.sport_stop)
    ProgressButton sport_stop;
    @BindView(R.id.distance_rt2)
    RelativeLayout distance_rt2;
    @BindView(R.id.ExpandView)
    View ExpandView;
    @BindView(R.id.sport_heart)
    MultiplTextView sport_heart;
    @BindView(R.id.sport_heart_tips)
    MultiplTextView sport_heart_tips;
    @BindView(R.id.sport_kalul_rt)
    RelativeLayout sport_kalul_rt;
    @BindView(R.id.sport_kaluli)
    MultiplTextView sport_kaluli;
    @BindView(R.id.sport_time)
    MultiplTextView sport_time;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.sport_steps)
    MultiplTextView sport_steps;
    @BindView(R.id.sport_pace)
    MultiplTextView sport_pace;
    @BindView(R.id.gps_img)
    AppCompatImageView gps_img;
    @BindView(R.id.sport_steps_ll)
    LinearLayout sport_steps_ll;
    @BindView(R.id.slideContentLayout)
    ScrollLayout slideContentLayout;
    /**
     * Latest GPS signal level, taken from event code 14 and sent to the device every second.
     */
    int gpsRssi;
    /**
     * Current pace in seconds per kilometre, computed as 1000 / speed in m/s; for example, 2.5 m/s
     * gives 400. It keeps its last value while the speed stays at or below 0.5 m/s.
     */
    private float pace;
    /**
     * Every pace value computed during the session; Save stores it with its toString form, for
     * example "[400.0, 380.5]".
     */
    List<Float> Pacelist;
    @BindView(R.id.kilometre)
    MultiplTextView kilometre;
    @BindView(R.id.kilometretip)
    MultiplTextView kilometretip;
    /**
     * Points of the drawn route. The first fix is always added; later fixes are added only when at
     * least 4 GPS satellites are reported.
     */
    PolylineOptions mPolyoptions;
    @BindArray(R.array.heartRange_array)
    String[] heartArray;
    GaodeEntity gaodeEntity;
    @BindView(R.id.mapview)
    MapView mapview;
    private AMap mAMap;
    private OnLocationChangedListener mListener;
    private Disposable disposable;
    GpsData gpsData;
    int positon = 1;
    /**
     * Exercise-mode type sent to the device, mapped from the position extra: 0→0, 1→1, 3→9. Any
     * other position leaves it at 0.
     */
    int sporttype = 0;
    /**
     * Stays 0 when the user has no birthday, because getMaxMHR then returns early.
     */
    private int MHR;//最大心率
    /**
     * Running heart-rate statistics. Readings of 0 are skipped, so 0 here means no nonzero reading
     * has arrived yet.
     */
    int maxHeart = 0, minHeart = 0, avgHeart = 0;
    int count = 0;
    int totalHeart = 0;
    int lastHr = 0;
    Marker myMarker = null;
    int step = 0;
    int time = 0;
    int mytype;
    int myposition;
    /**
     * Total route distance in metres; it is divided by 1000 wherever kilometres are shown or sent.
     */
    float distance = 0f;
    private PathRecord pathRecord;//记录器
    private NumberFormat numberFormat;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg eventMsg) {
        // Only message code 14 is handled; it carries the GPS level, which is stored and also used
        // as the image level of gps_img.
        switch (eventMsg.getMsgCode()) {
            case 14:
                gpsRssi = (int) eventMsg.getObject();
                gps_img.setImageLevel((int) eventMsg.getObject());
                break;
        }
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        // MapView needs the activity lifecycle forwarded to it; this call also hands it the saved
        // state so it can restore itself.
        mapview.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    public int layoutId() {
        // Sets the translucent status bar while returning the layout, so it is applied along with
        // the content view.
        Utils.TranslucentStatusBar(this);
        return R.layout.activity_godesport;
    }

    @Override
    public void init() {
        Pacelist = new ArrayList<>();
        ButterKnife.bind(this);
        // Needed for the GPS-level events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        UtilsContextOfGaode.init(this);
        // Works out the maximum heart rate first, because dataCallback uses MHR to choose the
        // heart-range tip.
        getMaxMHR();
        // The flag picks kilometre or mile labels and defaults to true, which gives kilometres.
        // Only the labels change: distance is still computed and shown as metres / 1000.
        boolean isChina = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
        kilometre.setText(isChina ? getString(R.string.kilometre) : getString(R.string.mile));
        kilometretip.setText(isChina ? getString(R.string.kilometre) : getString(R.string.mile));
        // No grouping and at most two decimals, so 1234.567 kcal is shown as "1234.57".
        numberFormat = NumberFormat.getNumberInstance();
        // 设置是否使用分组
        numberFormat.setGroupingUsed(false);
        // 最多保留2位小数
        numberFormat.setMaximumFractionDigits(2);
        // A fresh PathRecord and GpsData are created for each session and stamped with the start
        // time; Save writes this same GpsData.
        pathRecord = new PathRecord();
        pathRecord.setMDate(DateUtils.getFormatTimeString(new Date().getTime()));
        gpsData = new GpsData();
        gpsData.setDate(DateUtils.getFormatTimeString(new Date().getTime()));
        maxHeart = 0;
        minHeart = 0;
        avgHeart = 0;
        count = 0;
        totalHeart = 0;
        lastHr = 0;
        mytype = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        myposition = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", 0);
        switch (myposition) {
            case 0:
                sporttype = 0;
                break;
            case 1:
                sporttype = 1;
                break;
            case 3:

                sporttype = 9;
                break;
        }
        positon = 1;
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        MAC = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        // The one-second heartbeat to the device starts before the map is set up, so the first
        // packets carry distance 0 and pace 0.
        startCount(true);
        if (mAMap == null) {
            mAMap = mapview.getMap();
            UiSettings mUiSettings = mAMap.getUiSettings();
            mUiSettings.setCompassEnabled(false);
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setScaleControlsEnabled(false);
            mUiSettings.setRotateGesturesEnabled(true);
            mUiSettings.setTiltGesturesEnabled(false);

            mUiSettings.setMyLocationButtonEnabled(false);
            mAMap.setTrafficEnabled(true);
            // With this screen set as location source and my-location enabled, AMap calls
            // activate, and activate starts the location updates that drive the whole workout.
            mAMap.setLocationSource(this);
            // 设置定位监听
            mAMap.setMyLocationEnabled(true);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            mAMap.setMapLanguage(getResources().getConfiguration().locale.getLanguage());
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.showMyLocation(true);
            // The built-in location icon is a transparent image and its circle is transparent too.
            // Instead, the current position is shown by the pulsing marker that addMakert creates.
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.touming));
            myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
            myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
            myLocationStyle.myLocationType(5);
            mAMap.setMyLocationStyle(myLocationStyle);
            // Polyline style shared by every segment drawn later in Addline.
            mPolyoptions = new PolylineOptions().width(getResources().getDimension(R.dimen.dp_3_5)).color(Color.parseColor("#00A7AE"));
        }
        // Switches which panels are visible for each sheet position the ScrollLayout reports.
        // Values other than 0, 1 and 2 leave the views unchanged.
        slideContentLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChange(int status) {
                switch (status) {
                    case 2://最上
                        ImageUtils.SettingImageViewHW(sport_line, getResources().getDimensionPixelOffset(R.dimen.dp_40), getResources().getDimensionPixelOffset(R.dimen.dp_11));
                        sport_line.setImageResource(R.mipmap.sport_top);
                        bottom_rt.setVisibility(View.GONE);
                        sport_steps_ll.setVisibility(View.GONE);
                        distance_rt1.setVisibility(View.GONE);
                        sport_kalul_rt.setVisibility(View.GONE);
                        ll2.setVisibility(View.GONE);
                        distance_rt2.setVisibility(View.VISIBLE);
                        ExpandView.setVisibility(View.GONE);
                        break;
                    case 0://最下
                        ImageUtils.SettingImageViewHW(sport_line, getResources().getDimensionPixelOffset(R.dimen.dp_40), getResources().getDimensionPixelOffset(R.dimen.dp_5));
                        sport_line.setImageResource(R.mipmap.sport_line);
                        bottom_rt.setVisibility(View.VISIBLE);
                        sport_steps_ll.setVisibility(View.GONE);
                        distance_rt1.setVisibility(View.VISIBLE);
                        sport_kalul_rt.setVisibility(View.VISIBLE);
                        ll2.setVisibility(View.VISIBLE);
                        distance_rt2.setVisibility(View.GONE);
                        ExpandView.setVisibility(View.GONE);
                        break;
                    case 1://中间
                        ImageUtils.SettingImageViewHW(sport_line, getResources().getDimensionPixelOffset(R.dimen.dp_40), getResources().getDimensionPixelOffset(R.dimen.dp_11));
                        sport_line.setImageResource(R.mipmap.sport_bottom);
                        distance_rt2.setVisibility(View.GONE);
                        bottom_rt.setVisibility(View.VISIBLE);
                        sport_steps_ll.setVisibility(View.VISIBLE);
                        distance_rt1.setVisibility(View.VISIBLE);
                        sport_kalul_rt.setVisibility(View.VISIBLE);
                        ll2.setVisibility(View.VISIBLE);
                        ExpandView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onScrollProgress(int progress) {
                Log.e("onScrollProgress", progress + "");
            }
        });
        // When the unlock button's progress completes, the status_all overlay and the lock icon
        // are shown and the unlock button slides out; it is hidden only after the animation ends.
        sport_unlock.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override
            public void onFinish() {
                status_all.setVisibility(View.VISIBLE);
                sport_lock.setVisibility(View.VISIBLE);
                ImageUtils.Animationout_bottom_out(GodeSportActivity.this, sport_unlock, () -> {
                    sport_unlock.setVisibility(View.GONE);
                });
            }

            @Override
            public void onCancel() {

            }
        });
        sport_stop.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override
            public void onFinish() {
                // Sessions shorter than 1 km ask for confirmation before closing; for example, 850
                // m gives 0.85 and opens the dialog, while 1200 m gives 1.2 and closes at once. In
                // either case onDestroy then runs Save, which sends status 4 again.
                if (distance / 1000 < 1) {
                    DialogMian.ExitSport(GodeSportActivity.this, new DialogMian.DialogListener() {
                        @Override
                        public void ok() {
                            finish();
                            Senddata(4, sporttype);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    finish();
                }

            }

            @Override
            public void onCancel() {


            }
        });
    }

    /**
     * Removes the previous marker and empties the shared animation set before the two animations
     * are added again, so the set holds just the current pair. Without cleanAnimation, each new
     * fix would add another copy of both animations to the static set.
     */
    private void addMakert(AMap aMap, LatLng position) {
        if (myMarker != null) {
            myMarker.remove();
            myMarker = null;
            mapview.invalidate();
            animationSet.cleanAnimation();
        }
        // The marker icon is decoded and scaled to 15dp square on every call.
        Bitmap mbrandPic = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sport_2),
                getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15), true);

        myMarker = aMap.addMarker(new MarkerOptions()
                .position(position)
                .zIndex(1.0f).anchor(0.5f, 0.5f)
                .draggable(true)
                .icon(BitmapDescriptorFactory.fromBitmap(mbrandPic)));


        myMarker.setObject("wyl");
        //设置透明度动画
        alphaAnimation.setDuration(2100);
        // A repeat count of -1 keeps the fade and grow pulse running for as long as the marker
        // exists.
        alphaAnimation.setRepeatCount(-1);
        //设置大小变化动画
        scaleAnimation.setDuration(2100);

        scaleAnimation.setRepeatCount(-1);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        animationSet.setInterpolator(new LinearInterpolator());

        myMarker.setAnimation(animationSet);

        //开始动画
        myMarker.startAnimation();

    }


    /**
     * The GpsData row is written only when at least one location was recorded. The exercise-mode
     * command with status 4 and event 15 are sent even when nothing was recorded.
     */
    private void Save() {
        if (pathRecord != null) {
            List<AMapLocation> recordList = pathRecord.getmPathLinePoints();
            if (recordList.size() > 0) {
                String pathLineString = getPathLineString(recordList);
                gpsData.setPathLineString(pathLineString);
                // An empty pace list is stored as "" rather than "[]".
                gpsData.setPaceList(Pacelist.size() == 0 ? "" : Pacelist.toString());
                gpsData.setUserd(NetWorkUtil.getUserId());
                gpsData.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                GpsDataDaoManager.insertPathRecord(gpsData);
            }

        }
        Senddata(4, sporttype);
        EventBus.getDefault().post(new EventMsg(15));
    }

    /**
     * 将轨迹对象的集合转化为 string
     */
    private String getPathLineString(List<AMapLocation> recordList) {
        // Joins points as "lat,lng" pairs separated by ";". Two points give
        // "30.1,120.2;30.3,120.4". The substring step removes the trailing separator that the loop
        // leaves.
        if (recordList == null || recordList.size() == 0) {
            return "";
        }
        StringBuffer pathline = new StringBuffer();
        for (int i = 0; i < recordList.size(); i++) {
            AMapLocation location = recordList.get(i);
            String locString = amapLocationToString(location);
            pathline.append(locString).
                    append(";");
        }
        String pathLineString = pathline.toString();
        pathLineString = pathLineString.substring(0, pathLineString.length() - 1);
        return pathLineString;
    }

    /**
     * 轨迹对象转化为string
     *
     * @param location 需要转化的轨迹对象
     * @return 以字符串表示的轨迹对象
     */
    private String amapLocationToString(AMapLocation location) {
        StringBuffer locationString = new StringBuffer();
        locationString.append(location.getLatitude()).
                append(",").
                append(location.getLongitude());
        return locationString.toString();
    }

    @OnClick({R.id.sport_lock})
    public void onViewClicked(View view) {
        // Ignores repeated taps on the same view that come too close together, according to
        // Utils.isFastClick.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.sport_lock:
                // Reverses the unlock button's onFinish: it shows the unlock button and hides the
                // lock icon, then fades status_all out and hides it when the fade ends.
                sport_unlock.setVisibility(View.VISIBLE);
                sport_lock.setVisibility(View.GONE);
                ImageUtils.Animationout_bottom_in(GodeSportActivity.this, sport_unlock, null);
                ImageUtils.Animationout_alpha(GodeSportActivity.this, status_all, () -> {
                    status_all.setVisibility(View.GONE);
                });
                break;
        }
    }

    /**
     * With true, it subscribes to an interval that fires at once and then every second, delivered
     * on the main thread. With false, it disposes that subscription if it is still active. Each
     * tick sends distance in km, pace truncated to int (400.7 becomes 400) and the GPS level.
     */
    public void startCount(Boolean isStarts) {
        if (isStarts) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is kept so that startCount(false) or onDestroy can
                            // stop the heartbeat.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            Utils.sendHeartPackage(distance / 1000, (int) pace, gpsRssi);

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Save runs before the fields below are cleared and the location client is closed, so it
        // still sees the full pathRecord, gpsData and Pacelist.
        Save();
        if (mapview != null)
            mapview.onDestroy();
        if (myMarker != null)
            myMarker = null;
        if (mListener != null)
            mListener = null;
        if (mPolyoptions != null)
            mPolyoptions = null;
        if (numberFormat != null)
            numberFormat = null;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }

        EventBus.getDefault().unregister(this);
        // Stops the trace and the location client that activate started; deactivate does nothing,
        // so this is where location updates end.
        if (gaodeEntity != null) {
            gaodeEntity.stopTrace();
            gaodeEntity.closeLocation();
            gaodeEntity = null;
        }
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A new GaodeEntity is created each time AMap activates the source. It is released in
        // onDestroy.
        gaodeEntity = new GaodeEntity(GodeSportActivity.this);
        gaodeEntity.startTrace();
        gaodeEntity.setLocationListen(new OnGaodeLibraryListen.LocationListen() {
            @Override
            public void getCurrentGaodeLocation(AMapLocation aMapLocation) {
                Log.e("smada", "MyonLocationChanged");
                if (mListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    if (aMapLocation.getLocationType() == 6) {
                        // 忽略该定位
                    } else {
                        if (aMapLocation.getAccuracy() >= 300f) {
                            // 精度不足，忽略
                        } else {
                            if (aMapLocation.getLocationQualityReport() != null && aMapLocation.getLocationQualityReport().getGPSSatellites() >= 4)
                                mAMap.showIndoorMap(false);
                            else
                                mAMap.showIndoorMap(true);
                            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                            LatLng mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(mLatLng));

                            if (mPolyoptions.getPoints().size() == 0) {
                                mPolyoptions.add(mLatLng);
                            } else if (aMapLocation.getLocationQualityReport() != null && aMapLocation.getLocationQualityReport().getGPSSatellites() >= 4) {
                                mPolyoptions.add(mLatLng);
                            }
                            if (pathRecord.getmPathLinePoints().size() == 0) {
                                pathRecord.addPoint(aMapLocation);
                                mAMap.addMarker(new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sport_start),
                                        getResources().getDimensionPixelSize(R.dimen.dp_31), getResources().getDimensionPixelSize(R.dimen.dp_38), false))));
                            } else if (aMapLocation.getLocationQualityReport() != null && aMapLocation.getLocationQualityReport().getGPSSatellites() >= 4) {
                                // Distance is measured from the last recorded path point, not from
                                // the last fix received, so filtered-out fixes do not break the
                                // chain.
                                LatLng lastLatlng = new LatLng(pathRecord.getmPathLinePoints().get(pathRecord.getmPathLinePoints().size() - 1).getLatitude(), pathRecord.getmPathLinePoints().get(pathRecord.getmPathLinePoints().size() - 1).getLongitude());
                                double currentdistance = AMapUtils.calculateLineDistance(lastLatlng, mLatLng);
                                if (0 < currentdistance) {//有移动
                                    pathRecord.addPoint(aMapLocation);
                                }
                                //更新当前量程距离
                                distance += currentdistance;
                                // The total is passed as a kilometre string; for example, 1530 m
                                // becomes "1.53". Both distance views get the same text.
                                String format = ResolveUtil.getShowDistance(String.valueOf(distance / 1000));
                                distance1.setText(format);
                                distance2.setText(format);
                                //更新配速
                                float aspeed = aMapLocation.getSpeed();
                                // Speeds at or below 0.5 m/s are skipped so that near-zero speeds
                                // do not produce huge paces; for example, 0.4 m/s would give 2500
                                // s/km.
                                if (aspeed > 0.5) {
                                    pace = 1000 / aspeed;
                                    Pacelist.add(pace);
                                    sport_pace.setText(ResolveUtil.getPaceTime((int) pace));
                                }
                                // Runs only after a path point exists, so the polyline always has
                                // at least the first fix when the marker is moved to its last
                                // point.
                                Addline(mPolyoptions);
                            }
                        }
                    }
                } else if (aMapLocation != null) {
                    String errText = "vaMapLocation";
                    Log.e(errText, aMapLocation.getErrorInfo());
                }
            }
        });
    }


    /**
     * Copies the points only to find the last one for the marker. Each call adds one more polyline
     * that covers the whole route so far.
     */
    private void Addline(PolylineOptions oldpolyline) {
        List<LatLng> old = new ArrayList<>();
        for (int i = 0; i < oldpolyline.getPoints().size(); i++) {
            old.add(new LatLng(oldpolyline.getPoints().get(i).latitude, oldpolyline.getPoints().get(i).longitude));
        }
        mAMap.addPolyline(oldpolyline);
        addMakert(mAMap, old.get(old.size() > 0 ? old.size() - 1 : 0));
    }

    /**
     * Wraps the enable status and mode type into an ExerciseMode and sends it through sendData as
     * a Set_EXERCISE_MODE command.
     */
    private void Senddata(int status, int type) {
        ExerciseMode mode = new ExerciseMode();
        mode.setEnableStatus(status);
        mode.setExerciseMode(type);
        sendData(SendCmdState.Set_EXERCISE_MODE, mode);
    }

    @Override
    public void dataCallback(Map<String, Object> result, SendCmdState state) {
        super.dataCallback(result, state);
        switch (state) {

            case ACTIVITY_EXERCISE_DATA:
                String hr = (String) result.get("KExerciseHeart");
                step = Integer.parseInt((String) Objects.requireNonNull(result.get("KExerciseStep")));
                time = Integer.parseInt((String) Objects.requireNonNull(result.get("ExerciseTime")));
                String tal = (String) result.get("KExerciseCal");
                int status = Integer.parseInt(hr);
                // A heart value of 255 closes the screen instead of updating the panel.
                if (status == 255) {
                    finish();
                } else {
                    String kcal = numberFormat.format(Float.valueOf(tal));
                    int heartRangeStatue = ResolveUtil.getHeartRange(Float.parseFloat(hr), MHR);
                    // A range result of -1 is mapped to index 0, so heartArray is never indexed
                    // with -1.
                    if (heartRangeStatue == -1) {
                        heartRangeStatue = 0;
                    }
                    String tips = heartArray[heartRangeStatue];
                    sport_kaluli.setText(kcal);
                    sport_heart.setText(hr);
                    sport_heart_tips.setText(tips);
                    sport_steps.setText(String.valueOf(step));
                    sport_time.setText(DateUtils.getActivityTime(time));
                    lastHr = Integer.parseInt(hr);
                    // Zero readings are skipped. The first nonzero reading sets both max and min.
                    // The average uses integer division: readings 90, 0 and 110 give count 2,
                    // total 200, average 100, min 90 and max 110.
                    if (lastHr != 0) {
                        if (maxHeart == 0)
                            maxHeart = lastHr;
                        if (minHeart == 0)
                            minHeart = lastHr;
                        totalHeart += lastHr;
                        if (lastHr > maxHeart)
                            maxHeart = lastHr;
                        if (lastHr < minHeart)
                            minHeart = lastHr;
                        count++;
                        avgHeart = totalHeart / count;
                    }
                }
                break;
        }
    }

    /**
     * Looks up the current user and, if there is none, inserts a blank one. An empty birthday
     * leaves MHR at 0. Otherwise the age comes from the year part of the birthday only, so someone
     * born 30 calendar years before now gets 220 − 30 = 190.
     */
    private void getMaxMHR() {
        String userId = NetWorkUtil.getUserId();
        UserInfo info = UserInfoDaoManager.getUserByUid(userId);
        if (info == null) {
            info = new UserInfo();
            info.setUserId(userId);
            UserInfoDaoManager.insertUser(info);
        }
        UserInfo user = info;
        if (user.getBirthday().isEmpty()) {
            return;
        }
        int birthyear = Integer.parseInt(user.getBirthday().split("-")[0]);
        Calendar calendar = Calendar.getInstance();
        int  year = calendar.get(Calendar.YEAR);
        MHR = 220 - (year - birthyear);
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState cmd) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is skipped, so the default back handling is not
        // started. The session is ended through sport_stop instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //监控/拦截/屏蔽返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Location is not stopped here; the location client is closed in onDestroy.
     */
    @Override
    public void deactivate() {

    }
}
