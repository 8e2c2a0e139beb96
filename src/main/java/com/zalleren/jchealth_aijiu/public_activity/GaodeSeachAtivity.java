/*
 * Lets the user pick a place on an AMap map and hands it back to the caller. The centre of the map
 * drives the flow: each time the camera stops, onCameraChangeFinish drops a marker there and
 * doSearchQuery searches for POIs nearby. The ok button instead runs a keyword search limited to
 * the located province. onPoiSearched turns the results into Search rows for SearchAdapter. A
 * tapped row is kept in search, and create_nextstep returns it with result code 6543. The shared
 * flag isuseannima decides whether a camera stop starts a nearby search.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.Search;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.public_adapter.SearchAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GaodeSeachAtivity extends Activity implements AMap.OnCameraChangeListener, LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.map_local)
    MapView mapView;
    @BindView(R.id.map_list)
    RecyclerView mapList;
    @BindView(R.id.EditText_seach)
    EditText EditText_seach;
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    /**
     * 0 is the default when the extra is absent, and it means the caller passed starting
     * coordinates. Any other value switches to the white theme with dark icons and skips reading
     * coordinates.
     */
    int type = 0;
    /**
     * Set from the province of the last successful location fix in onLocationChanged. It stays
     * null until then, so an earlier keyword search passes null as its city.
     */
    private String city;
    /**
     * The starting point read from the intent. It is set only when type is 0, and the text watcher
     * uses it to recentre the map.
     */
    private LatLng latlng;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;

    private PoiSearch.Query query;
    private SearchAdapter adapter;
    /**
     * Written by camera stops, location fixes, map taps and the first keyword hit. doSearchQuery
     * reads it, so it must hold a point before any nearby search runs.
     */
    private LatLng latlnger;//记录中心点的经纬度
    /**
     * While true, a camera stop starts a nearby search. The ok button clears it, and onMapStable
     * sets it again.
     */
    boolean isuseannima = true;
    @BindView(R.id.create_nextstep)
    AppCompatImageView create_nextstep;
    @BindView(R.id.back_img)
    AppCompatImageView back_img;
    @BindView(R.id.title_Rt)
    RelativeLayout title_Rt;
    @BindView(R.id.title)
    Button title;
    /**
     * The row tapped last in the list; create_nextstep does nothing while it is null.
     */
    Search search = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen here, ahead of setContentView, because a theme set after the layout
        // is inflated has no effect on it.
        type = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        if (type != 0) {
            setTheme(R.style.whiteAppTheme);
        }
        setContentView(R.layout.activity_newlocal);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        if (type != 0) {
            back_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.back_title));
            create_nextstep.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ok_black));
            title.setTextColor(Color.BLACK);
            title_Rt.setBackgroundColor(Color.WHITE);
        } else {
            // Latitude and Longitude arrive as strings. Double.parseDouble throws if either one is
            // missing or is not a number, so a caller using type 0 must send both.
            double lat = Double.parseDouble(getIntent().getStringExtra("Latitude"));
            double lon = Double.parseDouble(getIntent().getStringExtra("Longitude"));
            latlng = new LatLng(lat, lon);
        }
        // MapView has to receive onCreate before init calls getMap on it.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
        adapter = new SearchAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GaodeSeachAtivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mapList.setLayoutManager(linearLayoutManager);
        mapList.setAdapter(adapter);
        // The tap only remembers the row; nothing goes back to the caller until create_nextstep is
        // pressed.
        adapter.setOnItemClickListener((data, positon) -> {
            search = data;
        });
        EditText_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This happens only in coordinate mode. Each edit of the text flies the map back
                // to the starting point at maximum zoom over 500 ms, and the camera stop that
                // follows starts a nearby search there.
                if (type == 0) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, aMap.getMaxZoomLevel()), 500, null);
                }
            }
        });
    }

    @OnClick({R.id.mylocation_img, R.id.iv_back, R.id.ok, R.id.create_nextstep})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.mylocation_img://我的位置
                // These are only warnings: setUpMap still runs when the network or the location
                // service is off.
                if (!NetWorkUtil.checkNetWork(this)) { //Toast提示网络不可用
                    Toast.makeText(this, getString(R.string.Network_not_availa), Toast.LENGTH_SHORT).show();
                }
                if (!Utils.isLocServiceEnable(this)) {//Toast提示定位服务不可用
                    Toast.makeText(this, getString(R.string.position_acquisition), Toast.LENGTH_SHORT).show();
                }
                setUpMap();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ok:
                // If the search box is empty, the click ends without starting a search.
                if (TextUtils.isEmpty(EditText_seach.getText()))
                    return;

                if (!NetWorkUtil.checkNetWork(this)) { //Toast提示网络不可用
                    Toast.makeText(this, getString(R.string.Network_not_availa), Toast.LENGTH_SHORT).show();
                }
                if (!Utils.isLocServiceEnable(this)) {//Toast提示定位服务不可用
                    Toast.makeText(this, getString(R.string.position_acquisition), Toast.LENGTH_SHORT).show();
                }
                // Cleared so that the camera moves following the keyword result do not replace its
                // list with a nearby search.
                isuseannima = false;
                Utils.showKeyboard(GaodeSeachAtivity.this, EditText_seach);
                // A keyword query with no category, limited to city, which holds the province from
                // the last location fix.
                query = new PoiSearch.Query(EditText_seach.getText().toString(), "", city);
                query.setPageSize(30);// 设置每页最多返回多少条poiitem
                query.setPageNum(0);// 设置查第一页
                poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
                break;
            case R.id.create_nextstep:
                if (search == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("date", search);
                // The chosen Search is sent under the extra key "date", so callers must read that
                // key together with result code 6543.
                GaodeSeachAtivity.this.setResult(6543, intent);
                finish();
                break;
        }

    }

    private void init() {
        // The null check makes the map listener and setUpMap run only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            setUpMap();
        }
    }

    /**
     * Builds the location client on the first call only, set for a single high-accuracy fix per
     * start. It then starts locating and styles the my-location marker. A later call, such as from
     * the my-location button, reuses the same client and simply asks for a new fix.
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //只定位一次
            mLocationOption.setOnceLocation(true);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
        mLocationClient.startLocation();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        Bitmap markBit_ma = BitmapFactory.decodeResource(getResources(), R.mipmap.address_item);
        // The icon is scaled to dp_14 by dp_22 pixels with no filtering, which is the same size
        // used for the centre marker in onCameraChangeFinish.
        Bitmap mbitmap = Bitmap.createScaledBitmap(markBit_ma, getResources().getDimensionPixelSize(R.dimen.dp_14), getResources().getDimensionPixelSize(R.dimen.dp_22), false);
        //创建BitmapDesriptor加入到style中
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(5);
        // The vertical anchor is dp_11 divided by the bitmap height. For example, a 44 px icon
        // with dp_11 at 33 px gives 0.75, which puts the located point three quarters of the way
        // down the icon.
        myLocationStyle.anchor(0.5f, getResources().getDimension(R.dimen.dp_11) / mbitmap.getHeight());
        //设置自定义定位蓝点图标
        aMap.setMyLocationStyle(myLocationStyle);
        // With this activity as the LocationSource, turning on my-location makes the map call
        // activate, which supplies the listener that onLocationChanged feeds.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        //启动定位
        aMap.setMyLocationEnabled(true);
        // Map labels follow the language of the device's locale.
        aMap.setMapLanguage(getResources().getConfiguration().locale.getLanguage());
        aMap.setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDoubleTap(float v, float v1) {

            }

            @Override
            public void onScroll(float v, float v1) {

            }

            @Override
            public void onLongPress(float v, float v1) {

            }

            @Override
            public void onUp(float v, float v1) {

            }

            @Override
            public void onMapStable() {// 地图操作停止后调用
                // Setting the flag again here means the user's next pan or zoom starts a nearby
                // search once more.
                isuseannima = true;
            }

            @Override
            public void onDown(float v, float v1) {

            }

            @Override
            public void onSingleTap(float v, float v1) {

            }

            @Override
            public void onFling(float v, float v1) {

            }
        });

    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // A map tap recentres the camera on the tapped point at zoom 14 and searches around it.
        // This listener is set again on every call.
        aMap.setOnMapClickListener(latLng -> {
            Utils.showKeyboard(GaodeSeachAtivity.this, EditText_seach);
            latlnger = new LatLng(latLng.latitude, latLng.longitude);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlnger, 14), 500, null);
            doSearchQuery();
        });
        // The keyword is empty and deepType supplies the categories, so the results are POIs of
        // those kinds around latlnger.
        query = new PoiSearch.Query("", deepType, city);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        // latlnger must not be null here; it comes from the last camera stop, location fix, map
        // tap or keyword hit.
        LatLonPoint lp = new LatLonPoint(latlnger.latitude, latlnger.longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The bound is a 2000-metre circle around the centre, and true asks for results sorted by
        // distance. The search is skipped while isuseannima is false.
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000, true));
        // 设置搜索区域为以lp点为圆心，其周围2000米范围
        if (isuseannima)//如果不是因为点击搜索按钮数据变化，发起请求
            poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Clearing every overlay removes the previous centre marker, so only one marker shows
        // before the new centre is marked and searched.
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        latlnger = cameraPosition.target;
        markerOptions.position(cameraPosition.target);
        Bitmap markBit_ma = BitmapFactory.decodeResource(getResources(), R.mipmap.address_item);
        Bitmap mbitmap = Bitmap.createScaledBitmap(markBit_ma, getResources().getDimensionPixelSize(R.dimen.dp_14), getResources().getDimensionPixelSize(R.dimen.dp_22), false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mbitmap));
        aMap.addMarker(markerOptions);
        doSearchQuery();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored until activate has supplied mListener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                latlnger = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // The camera move to the fix at zoom 14 ends in onCameraChangeFinish, which then
                // searches around the user's position.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlnger, 14), 1000, null);
                aMap.getUiSettings().setZoomControlsEnabled(false);
                // The province, not the city name, becomes the city limit for keyword searches.
                city = amapLocation.getProvince();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // setUpMap creates the client before it enables my-location, so mLocationClient is already
        // set when the map calls this.
        mListener = listener;
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and drops the reference; the next setUpMap call builds a
        // new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is treated as success. The log texts below name 27 as a network error and 32 as a
        // key error.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results from an older query are dropped, because only a result whose query
                // equals the current query field gets shown.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<Search> searches = new ArrayList<>();
                    searches.clear();
                    // After a keyword search the flag is false, so the camera flies to the first
                    // hit at maximum zoom. The flag stays false, so the camera stop this causes
                    // does not replace these results with a nearby search.
                    if (!isuseannima && !poiResult.getPois().isEmpty()) {
                        if (poiResult.getPois().get(0).getLatLonPoint() != null) {
                            latlnger = new LatLng(poiResult.getPois().get(0).getLatLonPoint().getLatitude(), poiResult.getPois().get(0).getLatLonPoint().getLongitude());
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlnger, aMap.getMaxZoomLevel()), 500, null);
                        }
                    }
                    for (int i = 0; i < poiResult.getPois().size(); i++) {
                        // A row needs coordinates, a title and a snippet, and results missing any
                        // of them are skipped. This means the list can hold fewer than the 30
                        // requested, and it can even be empty.
                        if (poiResult.getPois().get(i).getLatLonPoint() != null && !TextUtils.isEmpty(poiResult.getPois().get(i).getTitle()) && !TextUtils.isEmpty(poiResult.getPois().get(i).getSnippet())) {
                            Search search = new Search();
                            search.setCheck(false);
                            search.setLatitude(poiResult.getPois().get(i).getLatLonPoint().getLatitude());
                            search.setLongitude(poiResult.getPois().get(i).getLatLonPoint().getLongitude());
                            search.setName(poiResult.getPois().get(i).getTitle());
                            search.setInfo(poiResult.getPois().get(i).getSnippet());
                            searches.add(search);
                        }
                    }
                    // The adapter gets a new list on every accepted result, which replaces the
                    // rows shown before.
                    adapter.SetData(searches);
                } else {
                    Log.e("GaodeSeachAtivity", "无结果");
                }
            }
        } else if (rcode == 27) {
            Log.e("GaodeSeachAtivity", "error_network");
        } else if (rcode == 32) {
            Log.e("GaodeSeachAtivity", "error_key");
        } else {
            Log.e("GaodeSeachAtivity", "error_other" + "：" + rcode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Locating restarts when the screen returns. The client is null before setUpMap and after
        // deactivate or onDestroy, in which case nothing happens.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mLocationClient != null) {
            // Locating is stopped while the screen is paused; onResume starts it again.
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    protected Unbinder unbinder;

    @Override
    protected void onDestroy() {
        // The MapView and the location client are destroyed first, then the remaining references
        // are dropped and the view binding is released.
        super.onDestroy();
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mListener != null) {
            mListener = null;
        }
        if (latlng != null) {
            latlng = null;
        }
        if (latlnger != null) {
            latlnger = null;
        }
        if (city != null) {
            city = null;
        }
        if (aMap != null) {
            aMap = null;
        }
        if (query != null) {
            query = null;
        }
        if (poiSearch != null) {
            poiSearch = null;
        }
        if (poiResult != null) {
            poiResult = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        Utils.Unband(unbinder);
    }


    /**
     * The category filter for nearby searches: a list of category names separated by "|", passed
     * as the type of each query that doSearchQuery builds.
     */
    private final String deepType = " 汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
}
