/*
 * Runs a live workout screen that tracks the user's route on a Google map and shows readings from
 * a connected band. Fused location fixes are converted and drawn as a route line, and they update
 * distance, per-kilometre splits and pace. The band reports exercise data through dataCallback,
 * which refreshes heart rate, steps, calories and time and keeps min/max/average heart rate. A
 * one-second RxJava timer samples steps every five seconds and sends a heart package with the
 * current distance, pace and GPS signal level. On destroy, the band's exercise mode is sent, the
 * route is saved as a GpsData record if any points exist, and listeners and location objects are
 * released.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseMapActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.GpsDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.GpsData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.sport.Myloction;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.public_adapter.DevicesMianAdapter;
import com.zalleren.jchealth_aijiu.utils.CoordinateUtil;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.zalleren.jchealth_aijiu.utils.maphelp.GaodeEntity;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LocationSource so that the map's own my-location layer is fed with the converted
 * fixes from handleLocation instead of raw provider coordinates.
 */
public class GoogleSportActivity extends BaseMapActivity implements LocationSource, OnMapReadyCallback {

    @BindView(R.id.sport_lock)
    AppCompatImageView sport_lock;
    @BindView(R.id.sport_unlock)
    ProgressButton sport_unlock;

    @BindView(R.id.slideContentLayout)
    ScrollLayout slideContentLayout;

    @BindView(R.id.sport_stop)
    ProgressButton sport_stop;
    @BindView(R.id.kilometre)
    MultiplTextView kilometre;

    @BindView(R.id.sport_line)
    AppCompatImageView sport_line;

    @BindView(R.id.sport_time)
    MultiplTextView sport_time;
    @BindView(R.id.distance)
    MultiplTextView distance1;
    @BindView(R.id.distance_rt2)
    RelativeLayout distance_rt2;
    @BindView(R.id.bottom_rt)
    RelativeLayout bottom_rt;
    @BindView(R.id.distance_rt1)
    RelativeLayout distance_rt1;
    @BindView(R.id.sport_steps_ll)
    LinearLayout sport_steps_ll;
    @BindView(R.id.sport_kalul_rt)
    RelativeLayout sport_kalul_rt;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ExpandView)
    View ExpandView;
    @BindView(R.id.distanceer)
    MultiplTextView distance2;
    @BindView(R.id.sport_heart)
    MultiplTextView sport_heart;
    @BindView(R.id.sport_steps)
    MultiplTextView sport_steps;
    @BindView(R.id.sport_kaluli)
    MultiplTextView sport_kaluli;
    @BindView(R.id.sport_heart_tips)
    MultiplTextView sport_heart_tips;
    @BindView(R.id.sport_pace)
    MultiplTextView sport_pace;

    @BindView(R.id.kilometretip)
    MultiplTextView kilometretip;
    @BindView(R.id.status_all)
    RelativeLayout status_all;


    /**
     * Raw position extra from the launching intent; init maps it to sporttype, and values other
     * than 0, 1 and 3 leave sporttype at its initial 0.
     */
    int myposition;
    int positon = 1;
    /**
     * Exercise mode code sent to the band by Senddata; init sets it to 0, 1 or 9 from myposition.
     */
    int sporttype = 0;
    /**
     * Heart statistics are built only from non-zero readings: maxHeart and minHeart start at 0,
     * meaning "unset", and avgHeart is the integer average totalHeart / count.
     */
    int maxHeart = 0;
    int minHeart = 0;
    int avgHeart = 0;
    int count = 0;
    int totalHeart = 0;
    int lastHr = 0;

    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    GaodeEntity gaodeEntity;

    /**
     * Running sum of the five-second step deltas already stored, so the current cumulative step
     * count minus this value gives the next delta.
     */
    private int lastTotalSteps;
    /**
     * Pace samples in seconds per kilometre, one for each fix faster than 0.5 m/s; saved as a
     * string with the route on destroy.
     */
    List<Float> Pacelist;
    private final List<Float> paceStringList = new ArrayList<>();
    int step = 0;
    int time = 0;
    /**
     * Total route length in metres, summed from consecutive fixes; displays divide it by 1000.
     */
    float distance = 0;
    /**
     * indexDistance is the next whole-kilometre marker in metres; indexPaceTime is the countTime
     * value when the previous marker was passed, so their difference is the split time in seconds.
     */
    float indexDistance = 1000, indexPaceTime = 0;
    /**
     * Converted route points in order of arrival; the map polyline and the saved path string are
     * both built from this list.
     */
    List<LatLng> mOriginLatLngList = new ArrayList<>();

    int mytype;
    @BindView(R.id.gps_img)
    AppCompatImageView gps_img;
    GoogleMap googleMap;
    GpsData gpsData;
    /**
     * Latest GPS signal level received over EventBus; it is passed to every heart package the
     * timer sends.
     */
    int gpsRssi;
    /**
     * Most recent pace in seconds per kilometre; it keeps its last value while the speed stays at
     * or below 0.5 m/s.
     */
    private float pace;
    private PathRecord pathRecord;
    private NumberFormat numberFormat;
    /**
     * Previous route point; null until the first fix, which makes updateDistance skip the first
     * point.
     */
    LatLng lastLng;

    String MAC;
    /**
     * Maximum heart rate used to pick a heart-range note; it stays 0 when the user has no birthday
     * stored.
     */
    private int MHR;

    @Override
    public int layoutId() {
        // The translucent status bar is applied here, before the layout is returned and inflated.
        Utils.TranslucentStatusBar(this);
        return R.layout.activity_googlesport;
    }

    /**
     * Delivered on the main thread, so the view can be updated directly; code 14 carries the GPS
     * signal level as an Integer, which is both stored and used as the icon's image level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg event) {
        switch (event.getMsgCode()) {

            case 14:
                gpsRssi = (int) event.getObject();
                gps_img.setImageLevel((Integer) event.getObject());
                break;
        }
    }

    /**
     * stepList holds the step count of the first five-second window and, after that, the steps
     * taken in each later window.
     */
    List<Integer> stepList = new ArrayList<>();
    List<Integer> heartList = new ArrayList<>();

    /**
     * Setup order matters: views must be bound before the labels and listeners below are touched,
     * and the timer starts at the end of setup.
     */
    @Override
    public void init() {
        Pacelist = new ArrayList<>();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        UtilsContextOfGaode.init(this);
        gaodeEntity = new GaodeEntity(this);
        gaodeEntity.startTrace();
        // Reads MHR from the stored birthday before any band data can arrive, so heart-range notes
        // use it from the first reading.
        getMaxMHR();
        // Only the unit labels depend on this flag here; the distance values shown elsewhere are
        // computed as distance / 1000.
        boolean isSign = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Is_China_enlish", true);
        kilometre.setText(isSign ? getString(R.string.kilometre) : getString(R.string.mile));
        kilometretip.setText(isSign ? getString(R.string.kilometre) : getString(R.string.mile));
        maxHeart = 0;
        minHeart = 0;
        avgHeart = 0;
        count = 0;
        totalHeart = 0;
        lastHr = 0;

        pathRecord = new PathRecord();
        pathRecord.setMDate(DateUtils.getFormatTimeString(new Date().getTime()));

        gpsData = new GpsData();
        gpsData.setDate(DateUtils.getFormatTimeString(new Date().getTime()));

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_mapview);
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is requested only when Play services report SUCCESS; otherwise the error dialog
        // is shown, onMapReady is never called and no location updates start.
        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0).show();
        } else {
            supportMapFragment.getMapAsync(this);
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Requests high-accuracy fixes about once per second, and no more often than every 500 ms;
        // the request is used later when startLocation subscribes.
        locationRequest = new LocationRequest()
                .setInterval(1000)
                .setFastestInterval(500)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Formats calories with at most two decimals and no grouping, for example 1234.567 becomes
        // "1234.57".
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);

        mytype = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        myposition = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", 0);


        // Maps the list position to a band exercise mode: 0 to 0, 1 to 1, 3 to 9.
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
        // Takes the MAC from the first entry of the adapter's device list, so that list must not
        // be empty when this screen opens.
        MAC = DevicesMianAdapter.Getdata().get(0).getMacAddress();
        startCount(true);
        // Drag states of the bottom sheet: 0 shows the summary rows without the steps row, 1 also
        // shows the steps row and ExpandView with a taller handle, and 2 hides all of them and
        // shows only the second distance block.
        slideContentLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChange(int state) {
                switch (state) {
                    case 0:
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
                    case 1:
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
                    case 2:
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
                }

            }

            @Override
            public void onScrollProgress(int progress) {

            }
        });
        // Completing the hold on the unlock button brings back the stats panel and the lock icon,
        // then slides the unlock button out and hides it when the animation ends.
        sport_unlock.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override
            public void onFinish() {
                status_all.setVisibility(View.VISIBLE);
                sport_lock.setVisibility(View.VISIBLE);
                ImageUtils.Animationout_bottom_out(GoogleSportActivity.this, sport_unlock, () -> {
                    sport_unlock.setVisibility(View.GONE);
                });

            }

            @Override
            public void onCancel() {

            }
        });
        // Completing the hold on the stop button ends the workout; under 1000 m a confirmation
        // dialog appears first, and only its ok path also sends mode 4 to the band before
        // onDestroy runs.
        sport_stop.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override
            public void onFinish() {
                if (distance / 1000 < 1) {
                    DialogMian.ExitSport(GoogleSportActivity.this, new DialogMian.DialogListener() {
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
     * Builds "lat,lng" pairs joined by ";" by appending a separator after each point and cutting
     * off the last one; for two points this gives "a,b;c,d". An empty or null list gives "", which
     * keeps substring from running on an empty string.
     */
    private String getPathLineString(List<LatLng> mOriginLatLngList) {
        if (null == mOriginLatLngList || mOriginLatLngList.size() == 0) {
            return "";
        }
        StringBuffer pathline = new StringBuffer();
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            pathline.append(amapLocationToString(mOriginLatLngList.get(i)));
            pathline.append(";");
        }
        String pathLineString = pathline.toString();
        pathLineString = pathLineString.substring(0,
                pathLineString.length() - 1);
        return pathLineString;
    }

    private String amapLocationToString(LatLng location) {
        StringBuffer locationString = new StringBuffer();
        locationString.append(location.latitude).append(",");
        locationString.append(location.longitude);
        return locationString.toString();
    }

    /**
     * Tapping the lock icon hides it, slides in the unlock button and fades out the stats panel;
     * isFastClick drops repeated taps on the same view id.
     */
    @OnClick({R.id.sport_lock})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.sport_lock) {
            sport_unlock.setVisibility(View.VISIBLE);
            sport_lock.setVisibility(View.GONE);
            ImageUtils.Animationout_bottom_in(this, sport_unlock, null);
            ImageUtils.Animationout_alpha(this, status_all, () -> {
                status_all.setVisibility(View.GONE);
            });
        }
    }

    private int countTime;


    //连接开始计时
    public void startCount(Boolean istime) {
        if (istime) {
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // The subscription is kept so that onDestroy, or a call with false,
                            // can stop the timer.
                            GoogleSportActivity.this.disposable = disposable;
                        }

                        @Override
                        public void onNext(Long aLong) {

                            // countTime counts elapsed seconds and also serves as the time base
                            // for kilometre splits.
                            countTime++;
                            // Every fifth tick stores a step delta. Trace: at 5 s with step 50 the
                            // list is [50]; at 10 s with step 120, lastTotalSteps becomes 50 and
                            // 70 is added; at 15 s with step 180, lastTotalSteps becomes 120 and
                            // 60 is added.
                            if (countTime != 0 && countTime % 5 == 0) {
                                if (stepList.size() == 0) {
                                    stepList.add(step);
                                } else {
                                    float Totalsteps = stepList.get(stepList.size() - 1);
                                    lastTotalSteps += Totalsteps;
                                    float s = step - lastTotalSteps;
                                    //保存每五秒的步数
                                    stepList.add((int) s);

                                }
                            }

                            // Sent on every tick, including the first one at time zero, with
                            // distance in kilometres, pace truncated to whole seconds and the last
                            // GPS level.
                            Utils.sendHeartPackage(distance/1000,(int)pace,gpsRssi);

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    private Disposable disposable;


    @Override
    protected void onDestroy() {
        // Mode 4 is sent to the band with the current sporttype as the workout ends.
        super.onDestroy();
        Senddata(4, sporttype);
        // A record is saved only when at least one route point exists, so a run with no fixes
        // leaves nothing in the database.
        if (mOriginLatLngList != null && mOriginLatLngList.size() > 0) {
            String pathLine = getPathLineString(mOriginLatLngList);
            gpsData.setPathLineString(pathLine);
            gpsData.setPaceList(Pacelist.size() == 0 ? "" : Pacelist.toString());
            gpsData.setUserd(NetWorkUtil.getUserId());
            gpsData.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
            GpsDataDaoManager.insertPathRecord(gpsData);

        }
        // Code 15 is posted so that other subscribers learn the workout screen has closed.
        EventBus.getDefault().post(new EventMsg(15));
        if (numberFormat != null) {
            numberFormat = null;
        }
        if (fusedLocationClient != null) {
            fusedLocationClient = null;
        }
        if (locationRequest != null) {
            locationRequest = null;
        }
        if (locationCallback != null) {
            locationCallback = null;
        }
        if (onLocationChangedListener != null) {
            onLocationChangedListener = null;
        }
        if (googleMap != null) {
            googleMap = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        // Unregistered only after the code 15 post above; the timer is disposed first so it does
        // not tick into a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (gaodeEntity != null) {
            gaodeEntity.stopTrace();
            gaodeEntity.closeLocation();
            gaodeEntity = null;
        }


    }


    /**
     * Called from onMapReady, so googleMap is set; Looper.myLooper() is then the main looper,
     * which means location callbacks run on the main thread and can touch views.
     */
    private void startLocation() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                handleLocation(locationResult.getLastLocation());
            }
        };
        // Registering this class as the location source makes the map call activate with its
        // listener once the my-location layer is enabled.
        googleMap.setLocationSource(this);
        googleMap.setMyLocationEnabled(true);
        UiSettings ui = googleMap.getUiSettings();
        ui.setZoomControlsEnabled(false);
        ui.setCompassEnabled(false);
        ui.setMyLocationButtonEnabled(false);
        // Each result is handled through its last location only; older locations in the same batch
        // are ignored.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }


    /**
     * Converts each fix from WGS-84 to GCJ-02 and writes the result back into the Location, so the
     * map's blue dot and the drawn route use the same coordinates.
     */
    private void handleLocation(Location location) {
        if (googleMap == null) {
            return;
        }
        LatLng latLng = CoordinateUtil.transformFromWGSToGCJGoogle(location.getLatitude(), location.getLongitude(), false);
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        if (onLocationChangedListener != null) {
            onLocationChangedListener.onLocationChanged(location);
        }
        // The camera re-centres at zoom 16 on every fix, following the user.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // The first fix gets the start marker, scaled to the dp_31 by dp_38 size, and is added to
        // the list here as well as in reDrawLine.
        if (mOriginLatLngList.size() == 0) {
            mOriginLatLngList.add(latLng);
            googleMap.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sport_start), getResources().getDimensionPixelSize(R.dimen.dp_31), getResources().getDimensionPixelSize(R.dimen.dp_38), false))));
        }
        reDrawLine(latLng);

        // Speed comes from the provider in metres per second and is unaffected by the coordinate
        // change above.
        updatePace(location.getSpeed());
    }

    /**
     * Speeds of 0.5 m/s or less are skipped because the pace would grow large; for example 2.5 m/s
     * gives 1000 / 2.5 = 400 s per km.
     */
    private void updatePace(float speed) {
        if (speed > 0.5) {
            pace = (1000 / speed);
            Pacelist.add(pace);
            sport_pace.setText(ResolveUtil.getPaceTime((int) pace));
        }


    }

    /**
     * Each fix adds a new polyline covering the whole point list; existing polylines stay on the
     * map underneath.
     */
    private void reDrawLine(LatLng latLng) {

        Myloction Myloction = new Myloction();
        mOriginLatLngList.add(latLng);
        Myloction.setLatitude(latLng.latitude);
        Myloction.setLongitude(latLng.longitude);
        googleMap.addPolyline(new PolylineOptions()
                .color(Color.parseColor("#00A7AE"))
                .clickable(true)
                .width(getResources().getDimension(R.dimen.dp_3_5))
                .addAll(mOriginLatLngList));
        updateDistance(latLng);
        // lastLng is updated after updateDistance, so the distance is measured from the previous
        // point to this one.
        lastLng = latLng;

    }

    /**
     * Adds the geodesic distance from the previous point and refreshes both distance labels in
     * kilometres.
     */
    private void updateDistance(LatLng latLng) {
        if (lastLng == null) {
            return;
        }
        float[] results = new float[3];
        Location.distanceBetween(lastLng.latitude, lastLng.longitude, latLng.latitude, latLng.longitude, results);
        distance += results[0];
        distance1.setText(ResolveUtil.getShowDistance(String.valueOf(distance / 1000)));
        distance2.setText(ResolveUtil.getShowDistance(String.valueOf(distance / 1000)));
        // A split is recorded when this step crosses the current kilometre marker: for example 950
        // m plus 100 m gives 1050 m, 950 < 1000 ≤ 1050, so countTime minus indexPaceTime is stored
        // and the marker moves to 2000. A jump across two markers records only one split.
        if (distance - results[0] < indexDistance && distance >= indexDistance) {
            indexDistance += 1000;
            paceStringList.add(countTime - indexPaceTime);
            indexPaceTime = countTime;
        }

    }


    /**
     * type is the enable status and mode the exercise mode; both are packed into an ExerciseMode
     * and sent as a Set_EXERCISE_MODE command through the base class.
     */
    private void Senddata(int type, int mode) {

        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(type);
        exerciseMode.setExerciseMode(mode);
        sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState state) {

    }

    @Override
    public void onCreated(Bundle savedInstanceState) {

    }

    /**
     * Band readings arrive as strings in the map; steps and time are parsed and kept before the
     * heart-rate check, so they update even when the reading is then dropped.
     */
    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            case ACTIVITY_EXERCISE_DATA:
                String Rete = (String) map.get("KExerciseHeart");
                step = Integer.parseInt((String) map.get("KExerciseStep"));
                time = Integer.parseInt((String) map.get("ExerciseTime"));
                String arg2 = (String) map.get("KExerciseCal");
                // A heart value of 255 stops processing before any view or statistic changes.
                if (Integer.parseInt(Rete) == 255) {
                    return;
                }
                String v1 = numberFormat.format(Float.valueOf(arg2));
                // getHeartRange returns -1 for a rate it cannot place, and that case falls back to
                // note index 0 of heartArray.
                int Heartfall = ResolveUtil.getHeartRange(Float.parseFloat(Rete), MHR);
                int nor = 0;
                if (Heartfall == -1) {
                    nor = 0;
                } else {
                    nor = Heartfall;
                }
                String Heartnote = heartArray[nor];
                sport_kaluli.setText(v1);
                sport_heart.setText(Rete);
                sport_heart_tips.setText(Heartnote);
                sport_steps.setText(String.valueOf(step));
                sport_time.setText(DateUtils.getActivityTime(time));
                lastHr = Integer.parseInt(Rete);
                heartList.add(Integer.valueOf(Rete));
                // A heart value of 0 is shown and added to heartList but left out of max, min,
                // total and count. For example readings 80, 0, 100 give max 100, min 80 and
                // average 90.
                if (lastHr != 0) {
                    if (maxHeart == 0) {
                        maxHeart = lastHr;
                    }
                    if (minHeart == 0) {
                        minHeart = lastHr;
                    }
                    totalHeart += lastHr;
                    if (lastHr > maxHeart) {
                        maxHeart = lastHr;
                    }

                    if (lastHr < minHeart) {
                        minHeart = lastHr;
                    }
                    count++;
                    avgHeart = totalHeart / count;
                }
                break;
        }
    }

    @BindArray(R.array.heartRange_array)
    String[] heartArray;

    /**
     * Ensures a user row exists for the current user id; when the birthday is missing or empty,
     * MHR keeps its value and the method returns.
     */
    private void getMaxMHR() {
        String userId = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }
        String birthDay = userInfo.getBirthday();
        if (birthDay == null || birthDay.isEmpty()) {
            return;
        }
        // The first "-" field of the birthday is parsed as the birth year; with an age of 30 this
        // gives MHR = 220 − 30 = 190.
        int age = Integer.parseInt(birthDay.split("-")[0]);
        Calendar calendar = Calendar.getInstance(); // 获取日历对象
        int currentYear = calendar.get(Calendar.YEAR);
        MHR = 220 - (currentYear - age);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the superclass handler is skipped, so ending the workout is left to the
        // stop button, which calls finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    LocationSource.OnLocationChangedListener onLocationChangedListener;


    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
    }

    /**
     * The map calls this when its location layer no longer needs updates; the fused updates tied
     * to locationCallback are then removed.
     */
    @Override
    public void deactivate() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * The map must be stored before startLocation runs, because startLocation configures it and
     * handleLocation returns early while it is null.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        startLocation();
    }
}
