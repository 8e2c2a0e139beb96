/*
 * Lets the user pick a place on a Google map and return it to the calling screen. The map shows
 * one marker, placed at the starting point, at a tapped point or at a geocoded search result, and
 * the RecyclerView lists places near or matching that point. Two network calls feed the list:
 * GetmapInfo asks for places ranked by distance around a coordinate, and Seachinfo geocodes typed
 * text; both turn each usable result into a Search and hand the list to SearchAdapter. Tapping a
 * list item stores it in search, and the confirm button returns it. Marker work waits for
 * onMapReady, and every subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.Search;
import com.zalleren.jchealth_aijiu.model.publicmode.googleinfo.ResultRoot;
import com.zalleren.jchealth_aijiu.model.publicmode.googleinfo.SeachResultRoot;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.public_adapter.SearchAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *Describe:添加住址获取地图信息
 */
public class GoogleSeachAtivity extends Activity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks {


    @BindView(R.id.googlemap_local)
    MapView mapView;
    @BindView(R.id.map_list)
    RecyclerView mapList;
    @BindView(R.id.EditText_seach)
    EditTextWithDelete EditText_seach;
    @BindView(R.id.back_img)
    AppCompatImageView back_img;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.title_Rt)
    RelativeLayout title_Rt;
    @BindView(R.id.create_nextstep)
    AppCompatImageView create_nextstep;
    /**
     * The list item most recently tapped; it stays null until a tap, and the confirm button does
     * nothing while it is null.
     */
    Search search = null;
    /**
     * Read from the launching intent; 0 means the caller passes a starting coordinate, and any
     * other value switches to the white theme and dark title icons with no starting coordinate.
     */
    int type = 0;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set only in onMapReady; every marker call needs it, so callers check it for null first.
     */
    GoogleMap mygoogleMap;
    private SearchAdapter adapter;
    /**
     * latlng is the starting coordinate from the intent and is set only when type is 0; latlnger
     * is the first geocoded search result.
     */
    private LatLng latlng, latlnger;
    protected Unbinder unbinder;
    /**
     * Holds every network subscription so onDestroy can cancel responses before they reach an
     * adapter that has been released.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        // The theme must be chosen before setContentView inflates the layout, which is why type is
        // read first.
        if (type != 0) {
            setTheme(R.style.whiteAppTheme);
        }
        setContentView(R.layout.activity_googlelocal);
        unbinder = ButterKnife.bind(this);

        if (type == 0) {
            // Both extras arrive as strings and are parsed here; with type 0 they must be present
            // and numeric, e.g. "22.5" becomes 22.5.
            double Latitudes = Double.parseDouble(getIntent().getStringExtra("Latitude"));
            double Longitude = Double.parseDouble(getIntent().getStringExtra("Longitude"));
            latlng = new LatLng(Latitudes, Longitude);
        } else {
            back_img.setImageDrawable(ContextCompat.getDrawable(GoogleSeachAtivity.this, R.mipmap.back_title));
            create_nextstep.setImageDrawable(ContextCompat.getDrawable(GoogleSeachAtivity.this, R.mipmap.ok_black));
            title.setTextColor(Color.BLACK);
            title_Rt.setBackgroundColor(Color.WHITE);
        }

        StatusBarUtil.setStatusBarDarkTheme(GoogleSeachAtivity.this, true);
        // MapView must get onCreate with the saved state before init forwards other lifecycle
        // calls and requests the map.
        mapView.onCreate(savedInstanceState);
        init();
        adapter = new SearchAdapter(GoogleSeachAtivity.this);
        LinearLayoutManager mRecyclerLayoutManage = new LinearLayoutManager(GoogleSeachAtivity.this);
        mRecyclerLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mapList.setLayoutManager(mRecyclerLayoutManage);
        mapList.setAdapter(adapter);
        // Selecting an item only records it; nothing is sent back until the confirm button is
        // pressed.
        adapter.setOnItemClickListener((s, postion) -> search = s);

        EditText_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the search box re-centres on the starting point and reloads nearby
                // places; nothing happens before the map is ready or when no starting coordinate
                // was given.
                if (mygoogleMap == null || latlng == null) {
                    return;
                }
                //获取位置附近的点
                Settingmarlet(latlng);
                GetmapInfo(latlng);
            }
        });
    }

    @OnClick({R.id.ok, R.id.mylocation_img, R.id.iv_back, R.id.create_nextstep})
    public void onViewClicked(View view) {
        // Repeated taps are filtered per view id before any action runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.create_nextstep:
                //保存地址
                if (search == null) {
                    return;
                }

                // The chosen Search goes back under the "date" extra with result code 6543, so the
                // caller must read the same key and code.
                Intent intent = new Intent();
                // put() 方法存值：设置结果，并进行传送
                intent.putExtra("date", search);
                setResult(6543, intent);
                finish();
                break;
            case R.id.ok:
                // An empty search box sends no request.
                if (TextUtils.isEmpty(EditText_seach.getText())) {
                    return;
                }
                Utils.showKeyboard(GoogleSeachAtivity.this, EditText_seach);
                Seachinfo(EditText_seach.getText().toString());
                break;
            case R.id.mylocation_img:
                //复位到地址了的位置
                if (mygoogleMap == null || latlng == null) {
                    break;
                }
                Settingmarlet(latlng);
                GetmapInfo(latlng);
                break;
        }
    }

    private void init() {
        // This first onResume call comes before the activity's own onResume, which also forwards
        // to mapView.
        mapView.onResume();
        // The maps library is initialised before the map is requested so marker icons and camera
        // updates can be built; a failure here is only printed.
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The map is requested only when Google Play services are available; otherwise the
        // platform error dialog is shown, onMapReady never runs and mygoogleMap stays null.
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (isAvailable == ConnectionResult.SUCCESS) {
            mapView.getMapAsync(this);
        } else {
            GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 0).show();
        }
    }

    /**
     * Each lifecycle call is forwarded to the MapView; start and resume forward after super, pause
     * and stop before it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposables are cleared before the adapter and other fields are nulled, so a late
        // response cannot reach them; the MapView is destroyed and the ButterKnife views are
        // unbound last.
        super.onDestroy();
        disposables.clear();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        if (mygoogleMap != null) {
            mygoogleMap = null;
        }
        if (search != null) {
            search = null;
        }

        if (adapter != null) {
            adapter = null;
        }

        if (mGoogleApiClient != null) {
            mGoogleApiClient = null;
        }

        if (latlnger != null) {
            latlnger = null;
        }

        if (latlng != null) {
            latlng = null;
        }
        Utils.Unband(unbinder);
    }

    @Override
    public void onMapReady(GoogleMap localmap) {
        // Stores the map, then shows the starting marker and nearby list if latlng exists; from
        // then on a map tap moves the marker and reloads places around the tapped point.
        mygoogleMap = localmap;
        mygoogleMap.getUiSettings().setAllGesturesEnabled(true);
        //获取位置附近的点
        if (latlng != null) {
            Settingmarlet(latlng);
            GetmapInfo(latlng);
        }
        mygoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng clickedLatLng) {
                Settingmarlet(clickedLatLng);
                //获取位置附近的点
                GetmapInfo(clickedLatLng);
            }
        });

    }

    /*以当前位置查询最近的地方*/
    private void GetmapInfo(LatLng jinwei) {
        // Nearby-places request: location is sent as "lat,lng", e.g. 22.5 and 114.1 give
        // "22.5,114.1", ranked by distance and limited to the food type.
        Map params = new HashMap<>();
        params.put("location", jinwei.latitude + "," + jinwei.longitude);
        params.put("rankby", "distance");
        params.put("type", "food");
        params.put("key", "YOUR_GOOGLE_MAPS_API_KEY");
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because onNext updates the adapter.
        NetWorkUtil.getInstance().getZallelinApi().googleSeach(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultRoot>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ResultRoot resultRoot1) {
                if (resultRoot1 != null) {
                    List<Search> listData = new ArrayList<>();
                    listData.clear();
                    for (int i = 0; i < resultRoot1.getResults().size(); i++) {
                        // A result is skipped when it has no geometry or location, or an empty
                        // name or vicinity; e.g. three results where one lacks a vicinity give a
                        // two-item list.
                        if (resultRoot1.getResults().get(i).getGeometry() == null ||
                                resultRoot1.getResults().get(i).getGeometry().getLocation() == null ||
                                TextUtils.isEmpty(resultRoot1.getResults().get(i).getName()) ||
                                TextUtils.isEmpty(resultRoot1.getResults().get(i).getVicinity())) {
                        } else {
                            Search search = new Search();
                            search.setCheck(false);
                            search.setLatitude(resultRoot1.getResults().get(i).getGeometry().getLocation().getLat());
                            search.setLongitude(resultRoot1.getResults().get(i).getGeometry().getLocation().getLng());
                            search.setName(resultRoot1.getResults().get(i).getName());
                            search.setInfo(resultRoot1.getResults().get(i).getVicinity());
                            listData.add(search);
                        }
                    }
                    // The list goes to the adapter even when it is empty.
                    adapter.SetData(listData);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /*搜索周边地址*/
    private void Seachinfo(String neirong) {

        // Geocoding request: the typed text is sent as the address.
        Map<String, Object> params = new HashMap<>();
        params.put("address", neirong);
        params.put("key", "YOUR_GOOGLE_MAPS_API_KEY");

        NetWorkUtil.getInstance().getZallelinApi().googleInputSeach(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SeachResultRoot>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(SeachResultRoot resultRoot) {
                if (resultRoot != null) {
                    List<Search> listData = new ArrayList<>();
                    listData.clear();
                    // Only the first result moves the marker, and only when it has a location; the
                    // loop below still lists every usable result.
                    if (!resultRoot.getResults().isEmpty() && resultRoot.getResults().get(0).getGeometry() != null && resultRoot.getResults().get(0).getGeometry().getLocation() != null) {
                        latlnger = new LatLng(resultRoot.getResults().get(0).getGeometry().getLocation().getLat(),
                                resultRoot.getResults().get(0).getGeometry().getLocation().getLng());
                        Settingmarlet(latlnger);
                    }

                    for (int i = 0; i < resultRoot.getResults().size(); i++) {
                        // A result is listed when it has a location, a non-empty long name on its
                        // first address component and a non-empty formatted address; that long
                        // name becomes the item name.
                        if (resultRoot.getResults().get(i).getGeometry() == null ||
                                resultRoot.getResults().get(i).getGeometry().getLocation() == null ||
                                TextUtils.isEmpty(resultRoot.getResults().get(i).getAddress_components().get(0).getLong_name()) ||
                                TextUtils.isEmpty(resultRoot.getResults().get(i).getFormatted_address())) {
                        } else {
                            Search search = new Search();
                            search.setCheck(false);
                            search.setLatitude(resultRoot.getResults().get(i).getGeometry().getLocation().getLat());
                            search.setLongitude(resultRoot.getResults().get(i).getGeometry().getLocation().getLng());
                            search.setName(resultRoot.getResults().get(i).getAddress_components().get(0).getLong_name());
                            search.setInfo(resultRoot.getResults().get(i).getFormatted_address());
                            listData.add(search);
                        }
                    }
                    adapter.SetData(listData);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /*设置标记*/
    private void Settingmarlet(LatLng jingweidu) {

        //加载地址的位置
        mygoogleMap.clear();
        // The clear() above leaves this as the only marker; the icon resource is decoded and
        // copied to a mutable ARGB_8888 bitmap before it is wrapped as the marker icon.
        Bitmap addbit = BitmapFactory.decodeResource(GoogleSeachAtivity.this.getResources(), R.mipmap.address_item)
                .copy(Bitmap.Config.ARGB_8888, true);
        mygoogleMap.addMarker(new MarkerOptions().position(jingweidu).icon(BitmapDescriptorFactory.fromBitmap(addbit)));
        // Animates the camera to the marked point at zoom level 16.
        mygoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(jingweidu, 16));
        getLocationList();
    }

    /**
     * Builds a GoogleApiClient for the location API at most once, and only when fine location
     * permission is granted; otherwise it returns at once.
     */
    private void getLocationList() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        }
    }


    /**
     * Connection callbacks required by the implemented interface; both have empty bodies.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
