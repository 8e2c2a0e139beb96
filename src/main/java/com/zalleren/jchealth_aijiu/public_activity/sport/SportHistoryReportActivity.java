/*
 * Shows the report for one stored exercise session. onCreated looks up the record from an intent
 * key and derives its start, end and minute indexes, and every later step depends on those values
 * being set first. SetUi then picks the layout from the exercise mode and, for the map modes,
 * starts the AMap and draws the track once it loads. DataLoding starts three background loaders:
 * one for the per-minute step chart, one for the heart chart with its five zones and tip text, and
 * one for the pace splits cut from GPS points. Each loader stores its Disposable in a field that
 * onDestroy releases, and the share button captures the map or the scroll view.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.GoogleMap;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseMapActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.GpsDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.GpsData;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.sport.PaceData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.public_adapter.PaceAdapter;
import com.zalleren.jchealth_aijiu.public_adapter.Sporthistory_report_Adapter;
import com.zalleren.jchealth_aijiu.utils.ChartDataUtil;
import com.zalleren.jchealth_aijiu.utils.CoordinateUtil;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.GlideCircleTransformWithBorder;
import com.zalleren.jchealth_aijiu.utils.HealthDataUtils;
import com.zalleren.jchealth_aijiu.utils.ResolveData;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.oximeter_1963.PieChartViewer;
import com.zalleren.jchealth_aijiu.views.public_views.FontView;
import com.zalleren.jchealth_aijiu.views.public_views.MapContainer;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SportHistoryReportActivity extends BaseMapActivity {
    @BindView(R.id.user_img_2)
    ImageView user_img_2;
    @BindView(R.id.name_2)
    TextView name_2;
    @BindView(R.id.tongji_date_other)
    TextView tongji_date_other;
    @BindView(R.id.sport_mian_type2)
    ImageView sport_mian_type2;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * The exercise record shown on this screen, set in onCreated. SetUi, the three loaders and the
     * share handler all read it, so none of them may run before the lookup has succeeded.
     */
    protected PathRecord sleepDetail = null;
    /**
     * Handles of the background subscriptions for the map path, the outer loader, steps, heart and
     * pace. Each is stored in its own onSubscribe and disposed in onDestroy.
     */
    protected Disposable disposable = null;
    protected Disposable DataLoding = null;
    protected Disposable steps = null;
    protected Disposable HeartData = null;
    protected Disposable Pacedata = null;
    /**
     * GPS records read by Setmapdata. Pacedata runs the same query into a local list of its own.
     */
    List<GpsData> getPathRecordData = null;
    @BindView(R.id.tongji)
    TextView tongji;
    @BindView(R.id.kaluli_text)
    FontView kaluli_text;
    @BindView(R.id.time)
    FontView time_text;
    @BindView(R.id.tongji_date)
    TextView tongji_date;
    @BindView(R.id.min_heart)
    FontView min_heart;
    @BindView(R.id.ColumnChartView_stephz)
    ColumnChartView ColumnChartView_stephz;
    @BindView(R.id.LineChartView_heart)
    LineChartView LineChartView_heart;
    @BindView(R.id.gaode_mapview)
    MapView gaode_mapview;
    @BindView(R.id.map_container)
    MapContainer mapContainer;
    @BindView(R.id.google_mapview)
    com.google.android.gms.maps.MapView google_mapview;
    @BindView(R.id.RecyclerView_pace)
    RecyclerView RecyclerView_pace;
    @BindView(R.id.recyclerView_track_detail)
    RecyclerView recyclerView_track_detail;
    @BindView(R.id.pace_height_value)
    TextView pace_height_value;
    @BindView(R.id.pace_low_value)
    TextView pace_low_value;
    @BindView(R.id.tongji_sport_type)
    TextView tongji_sport_type;
    @BindView(R.id.pace_Ll_all)
    LinearLayout pace_Ll_all;
    @BindView(R.id.other_ll)
    LinearLayout other_ll;
    @BindView(R.id.steps_Ll_all)
    LinearLayout steps_Ll_all;
    @BindView(R.id.heart_report_mianLl)
    LinearLayout heart_report_mianLl;
    @BindView(R.id.tongji_mian_rt)
    RelativeLayout tongji_mian_rt;
    @BindView(R.id.mian_title_Rt)
    RelativeLayout mian_title_Rt;
    @BindView(R.id.report_avg_heart)
    TextView report_avg_heart;
    @BindView(R.id.report_avg_pace)
    TextView report_avg_pace;
    @BindView(R.id.report_avg_buping)
    TextView report_avg_buping;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.sport_mian_type)
    ImageView sport_mian_type;
    @BindView(R.id.sportreport_0)
    ImageView sportreport_0;
    @BindView(R.id.sportreport_0_text)
    TextView sportreport_0_text;
    @BindView(R.id.sportreport_1)
    ImageView sportreport_1;
    @BindView(R.id.sportreport_1_text)
    TextView sportreport_1_text;
    @BindView(R.id.sportreport_2)
    ImageView sportreport_2;
    @BindView(R.id.sportreport_2_text)
    TextView sportreport_2_text;
    @BindView(R.id.sportreport_3)
    ImageView sportreport_3;
    @BindView(R.id.sportreport_3_text)
    TextView sportreport_3_text;
    @BindView(R.id.cicle_1_value)
    TextView cicle_1_value;
    @BindView(R.id.cicle_2_value)
    TextView cicle_2_value;
    @BindView(R.id.cicle_3_value)
    TextView cicle_3_value;
    @BindView(R.id.cicle_4_value)
    TextView cicle_4_value;
    @BindView(R.id.cicle_5_value)
    TextView cicle_5_value;
    @BindView(R.id.name_1)
    TextView name_1;
    /**
     * Track points for the Google map, read only by getgoogleBounds.
     */
    List<com.google.android.gms.maps.model.LatLng> mOriginLatLngListpacegoogle = new ArrayList<>();
    /**
     * Drift-filtered points converted to GCJ-02 and built by initGpsData. If it ends up empty, the
     * pace section is hidden.
     */
    private final List<LatLng> mOriginLatLngListpace = new ArrayList<>();
    private AMap mAMap;
    /**
     * Track drawn on the AMap, parsed from the path line string of the last GPS record that has
     * one.
     */
    private List<LatLng> mOriginLatLngList;
    /**
     * Splits built by initGpsData. Entries with distanceFinish true are full splits; an entry with
     * false is the remainder split that closes the session.
     */
    List<PaceData> paceList = new ArrayList<>();
    GoogleMap googleMap;
    /**
     * Set to 0 for the map modes 0, 1 and 9 and to 1 for every other mode. It is set in SetUi and
     * passed to the track-detail adapter in both addAll and Upheart.
     */
    protected int gettype = 0;
    /**
     * Number of heart samples initHeartData takes, computed by DateUtils.getMIndexcout over the
     * session's start and end.
     */
    int fenzhongcha = 0;
    /**
     * Exercise mode from the record. Modes 0 and 9 show steps and pace, and modes 0, 1 and 9 show
     * the map.
     */
    int type = 0;
    /**
     * Number of minutes counted in each of the five heart zones, with indexes 0 to 4 as labelled
     * in getHeartReport.
     */
    int[] heartRanges = new int[5];
    /**
     * Track colours chosen by segment length in addOriginTrace: under 4 m, up to 8 m, up to 12 m,
     * and longer.
     */
    private final int[] colorList = new int[]{Color.parseColor("#0CFF6D"), Color.parseColor("#FFE612"), Color.parseColor("#FF8E09"), Color.parseColor("#ADFF2F")};
    int blendCorlor = 0;
    /**
     * One colour per track segment, so its size is the point count minus one.
     */
    List<Integer> listColor;
    @BindView(R.id.percentPieView)
    PieChartViewer percentPieView;
    @BindView(R.id.user_img)
    ImageView user_img;
    private String time;
    private String endTime;
    /**
     * Minute indexes of the session's start and end, both taken relative to 00:00:00 of the start
     * day. Steps are charted for the indexes in [startCount, endCount).
     */
    private int startCount;
    private int endCount;
    /**
     * Step counts for each minute of the session, filled by initStepData. initHeartChartView also
     * reads its size.
     */
    private ArrayList<Integer> stepList;
    /**
     * Heart value for each minute of the session, with 0 where no record exists.
     */
    private ArrayList<Integer> heartList = new ArrayList<>();
    /**
     * Rounded mean of the nonzero heart samples, set in initHeartChartView.
     */
    private int avgHeart;
    @BindView(R.id.report_tips)
    TextView report_tips;

    @BindString(R.string.heart_tips_0)
    String heartTips0;
    @BindString(R.string.heart_tips_1)
    String heartTips1;
    @BindString(R.string.heart_tips_2)
    String heartTips2;
    @BindString(R.string.heart_tips_3)
    String heartTips3;
    Sporthistory_report_Adapter sporthistory_report_adapter;
    /**
     * Becomes true on the first GPS record without a path line string and keeps that value for the
     * life of the activity.
     */
    boolean isDevice;

    @Override
    public void init() {

    }

    @Override
    public int layoutId() {
        return R.layout.activity_sport_report;
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        // Binding must come first, because every later line in this method touches bound views.
        ButterKnife.bind(this);
        // The AMap MapView needs its onCreate with the saved state before the map is used. The
        // onDestroy call below is its counterpart.
        gaode_mapview.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title.setText(getString(R.string.sport_report));
        ShowUser();
        // Without the record key nothing else runs: sleepDetail stays null, no loader starts, and
        // the screen keeps only the title and the user info.
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Data") == null) {
            return;
        }
        fenzhongcha = 0;
        String getdatea = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Data");
        // The record is found by the current user id and the key string, and the lines that follow
        // assume a record comes back.
        sleepDetail = PathRecordDaoManager.getPathRecord(NetWorkUtil.getUserId(), getdatea);
        type = sleepDetail.getExerciseMode();
        // The calorie string is parsed as a double and then reformatted for display.
        kaluli_text.setText(Utils.formatdouble(Double.parseDouble(sleepDetail.getCalString())));
        time = sleepDetail.getMDate();
        String mDuration = sleepDetail.getMDuration();
        // MDuration counts seconds: it is multiplied by 1000 and added to the start time in
        // milliseconds, so 1800 gives an end time 30 minutes after the start.
        endTime = DateUtils.getFormatTimeString(DateUtils.getGpsDateLong(time) + Integer.parseInt(mDuration) * 1000);
        // Both indexes use 00:00:00 of the start day as their reference, so a session that passes
        // midnight gets an endCount beyond one day's range. initStepData sizes its array to allow
        // for that.
        startCount = DateUtils.get1MIndex(time, time.split(" ")[0] + " 00:00:00");
        endCount = DateUtils.get1MIndex(endTime, time.split(" ")[0] + " 00:00:00");
        fenzhongcha = DateUtils.getMIndexcout(time, endTime);
        mapContainer.setScrollView(nestedScrollView);
        sporthistory_report_adapter = new Sporthistory_report_Adapter();
        // The track summary cells are laid out three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView_track_detail.setLayoutManager(gridLayoutManager);
        recyclerView_track_detail.setAdapter(sporthistory_report_adapter);
        // The heart value passed in by the caller is shown at once. initHeartData overwrites both
        // views when per-minute heart data exist, and DataLoding falls back to the record's own
        // heart value when none do.
        min_heart.setText(getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567KEY_Heart_MyHealth_healeth"));
        report_avg_heart.setText(getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567KEY_Heart_MyHealth_healeth") + " " + getString(R.string.bpm_min));
        DataLoding();
    }

    private void ShowUser() {
        UserInfo userByUid = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());//获取用户信息
        String iconPath = "";
        // iconPath is replaced only when a user with a stored icon path is found.
        if (userByUid != null && userByUid.getIconPath() != null) iconPath = userByUid.getIconPath();
        // Both avatars get the same circular crop with a white border of dp_0_5. The
        // user_sport_heard drawable is shown whenever Glide fails to load the path.
        Glide.with(this).load(iconPath).apply(new RequestOptions().error(ContextCompat.getDrawable(this, R.drawable.user_sport_heard))
                .transform(new GlideCircleTransformWithBorder(this, getResources().getDimensionPixelSize(R.dimen.dp_0_5), Color.WHITE))).into(user_img);
        Glide.with(this).load(iconPath).apply(new RequestOptions().error(ContextCompat.getDrawable(this, R.drawable.user_sport_heard))
                .transform(new GlideCircleTransformWithBorder(this, getResources().getDimensionPixelSize(R.dimen.dp_0_5), Color.WHITE))).into(user_img_2);
        // The name views are filled only when a user record exists.
        if (userByUid != null) {
            name_1.setText(userByUid.getName());
            name_2.setText(userByUid.getName());
        }
    }

    @SuppressLint("CheckResult")
    protected void DataLoding() {
        // SetUi runs first on the calling thread, so gettype, the layout and the map load are all
        // set before onComplete hands gettype to the adapter.
        SetUi();
        Observable.create(
                (ObservableOnSubscribe<String>) emitter -> {
                    // Each helper subscribes its own Observable and stores its own Disposable;
                    // this emitter only starts them.
                    initStepData();
                    initHeartData();
                    Pacedata();
                    emitter.onComplete();
                }
        ).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                DataLoding = d;
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // If heartList holds no samples at this point, the record's own heart value is
                // shown.
                if (heartList.size() == 0) {
                    min_heart.setText(sleepDetail.getHeart());
                }
                // The track-detail grid is filled from the record, with gettype passed along.
                sporthistory_report_adapter.addAll(sleepDetail, gettype);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Picks the layout from the exercise mode. Steps are hidden unless the mode is 0 or 9. Modes
     * other than 0, 1 and 9 hide both maps and show a sport banner; the rest show the AMap view
     * and start loading it.
     */
    protected void SetUi() {
        // The duration in seconds is formatted into the time text.
        int Duration = Integer.parseInt(sleepDetail.getMDuration());
        time_text.setText(DateUtils.getTime(Duration));
        tongji_date_other.setText(DateUtils.getFormatTimeString(DateUtils.getDateLong(sleepDetail.getMDate()), getString(R.string.sport_dateser)));
        if (!(type == 0 || 9 == type))
            steps_Ll_all.setVisibility(View.GONE);

        // This branch covers the non-map modes. gettype becomes 1, and the map and its header are
        // replaced by the title banner.
        if (!(type == 0 || 1 == type || 9 == type)) {
            gettype = 1;
            tongji_mian_rt.setVisibility(View.GONE);
            tongji_date.setVisibility(View.GONE);
            mian_title_Rt.setVisibility(View.VISIBLE);
            google_mapview.setVisibility(View.GONE);
            gaode_mapview.setVisibility(View.GONE);
            // A mode not listed in this switch keeps the layout's default title text, background
            // and icons.
            switch (type) {
                case 2://羽毛球
                    tongji.setText(getString(R.string.sport_index_7));
                    tongji_sport_type.setText(getString(R.string.sport_index_7));
                    mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_yumaoqiu_back));
                    sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.badminton_white));
                    sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.badminton_bule));
                    break;
                case 3://足球
                    tongji.setText(getString(R.string.sport_index_6));
                    tongji_sport_type.setText(getString(R.string.sport_index_6));
                    mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_zuqiu_back));
                    sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.football_white));
                    sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.football_bule));
                    break;
                case 4://网球
                    tongji.setText(getString(R.string.sport_index_8));
                    tongji_sport_type.setText(getString(R.string.sport_index_8));
                    mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_wangqiu_back));
                    sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tennis_white));
                    sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.tennis_bule));

                    break;
                case 5://瑜伽
                    tongji.setText("瑜伽");
                    tongji_sport_type.setText("瑜伽");
                    mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_yujia_back));
                    sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.yujia_white));
                    sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.yujia_bule));

                    break;
                case 6://呼吸训练
                    tongji.setText("呼吸训练");
                    tongji_sport_type.setText("呼吸训练");
                    mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_huxi_back));
                    sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.huxi_white));
                    sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.huxi_bule));
                    break;
                case 7://舞蹈
                    tongji.setText("跳舞");
                    tongji_sport_type.setText("跳舞");
                    mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_dance_back));
                    sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.dance_white));
                    sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.dance_bule));

                    break;
                case 8://篮球
                    tongji.setText(getString(R.string.sport_index_5));
                    tongji_sport_type.setText(getString(R.string.sport_index_5));
                    mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_lanqiu_back));
                    sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.basketball_white));
                    sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.basketball_bule));
                    break;
                case 10://举重
                    tongji.setText(getString(R.string.sport_index_3));
                    tongji_sport_type.setText(getString(R.string.sport_index_3));
                    mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_juzhong_back));
                    sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.weightlifting_white));
                    sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.weightlifting_bule));
                    break;
            }
        } else {
            // Only modes 0, 1 and 9 reach this branch, and each gets the map plus a dated header.
            gettype = 0;
            tongji_date.setVisibility(View.VISIBLE);

            tongji_date.setText(DateUtils.getFormatTimeString(DateUtils.getDateLong(sleepDetail.getMDate()), getString(R.string.sport_dateser)));
            if (type == 0) {
                tongji.setText(getString(R.string.sport_index_1));
                tongji_sport_type.setText(getString(R.string.sport_index_1));
                mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_back));
                sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.run_white));
                sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.run_bule));

            } else if (1 == type) {
                tongji.setText(getString(R.string.sport_index_2));
                tongji_sport_type.setText(getString(R.string.sport_index_2));
                mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_qixing_back));
                sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.riding_white));
                sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.riding_bule));
            } else {
                tongji.setText(getString(R.string.sport_index_4));
                tongji_sport_type.setText(getString(R.string.sport_index_4));
                mian_title_Rt.setBackground(ContextCompat.getDrawable(this, R.mipmap.sporthistory_tubu_back));
                sport_mian_type.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.onfoot_white));
                sport_mian_type2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.onfoot_bule));
            }
            // The Google map view stays hidden, and the track is drawn on the AMap view only.
            google_mapview.setVisibility(View.GONE);
            gaode_mapview.setVisibility(View.VISIBLE);
            // Map loading starts here; the track itself is read only once the map reports that it
            // has loaded.
            LodingGaoDeMapData();
        }
    }


    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // isFastClick debounces repeated taps on the same view id, and a rejected tap does
        // nothing.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // For the map modes, a visible loaded map is captured as a screenshot and shared
                // with other_ll and the session date. Without a visible map, the whole scroll view
                // is shared instead.
                if (type == 0 || 1 == type || 9 == type) {
                    if (mAMap != null && gaode_mapview.getVisibility() == View.VISIBLE) {

                        // The screenshot arrives asynchronously in this callback, and only the
                        // one-argument overload acts on it.
                        mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {
                                ScreenUtils.shareMapFile(Color.parseColor("#F6F6F6"), SportHistoryReportActivity.this, bitmap, other_ll, sleepDetail.getMDate());
                            }

                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int i) {
                            }

                        });
                    } else {
                        ScreenUtils.shareFileSport(Color.parseColor("#F6F6F6"), this, nestedScrollView);
                    }
                } else {
                    // Non-map modes share the scroll view through ScreenUtils.shareFile.
                    ScreenUtils.shareFile(Color.parseColor("#F6F6F6"), this, nestedScrollView);
                }
                break;
        }
    }

    /*************************************************
     * 步频、心率曲线
     *******************************************/

    private void initStepData() {
        // Builds stepList on a background subscription, holding one step count per session minute
        // and zero for any minute no record covers.
        Observable.create(
                (ObservableOnSubscribe<String>) emitter -> {
                    stepList = new ArrayList<>();
                    // The array has at least 1440 slots, one day of minutes, and more when
                    // endCount is beyond that, so a session crossing midnight still fits.
                    int[] chartStep = new int[Math.max(endCount, 1440)];
                    //从数据库获取指定时间段的数据
                    List<StepDetailData> tempList = StepDetailDataDaoManager.queryDatanotmac(NetWorkUtil.getUserId(), time.split(" ")[0] + " 00:00:00", endTime.split(" ")[0] + " 23:59:00");
                    // Records are read from 00:00:00 of the start day to 23:59:00 of the end day.
                    // Each one holds a space-separated list of per-minute counts that begins at
                    // the record's own minute index.
                    for (StepDetailData stepDetailData : tempList) {
                        String date = stepDetailData.getDate();
                        String[] minterStep = stepDetailData.getMinterStep().split(" ");
                        int index = DateUtils.get1MIndex(date, time.split(" ")[0] + " 00:00:00");
                        for (int i = 0; i < minterStep.length; i++) {
                            int currentIndex = index + i;
                            // For example, with startCount 480, endCount 510 and a record at index
                            // 470 holding 60 values: i 0 to 9 are skipped, i 10 to 39 fill slots
                            // 480 to 509, and i 40 reaches endCount and breaks the loop.
                            if (currentIndex < startCount) continue;
                            if (currentIndex < endCount) {
                                chartStep[currentIndex] = Integer.parseInt(minterStep[i]);
                            } else {
                                break;
                            }
                        }
                    }

                    //生成步频数据集合
                    for (int i = startCount; i < endCount; i++) {
                        // stepList ends up with endCount minus startCount entries, the first one
                        // being the start minute.
                        stepList.add(chartStep[i]);
                    }
                    emitter.onComplete();
                }
        ).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                steps = d;
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // The chart is drawn only for modes 0 and 9, and only when there are minutes and
                // the record's total step count is present and nonzero. Otherwise the step section
                // is hidden.
                if (type == 0 || 9 == type) {
                    if (stepList.size() == 0 || TextUtils.isEmpty(sleepDetail.getMStep()) || Integer.parseInt(sleepDetail.getMStep()) == 0) {
                        steps_Ll_all.setVisibility(View.GONE);
                    } else {
                        initStepChartView(stepList);
                    }
                } else {
                    steps_Ll_all.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets the average cadence text and draws the per-minute step columns. A zero average leaves
     * the chart unset.
     */
    private void initStepChartView(List<Integer> list) {
        int duration = Integer.parseInt(sleepDetail.getMDuration());
        float mStep = TextUtils.isEmpty(sleepDetail.getMStep()) ? 0 : Float.parseFloat(sleepDetail.getMStep());
        // The average is steps per minute: the total steps times 60, divided by the duration in
        // seconds and rounded. For example, 3000 steps in 1800 s gives 100.
        int avgStepFre = (int) Math.rint((mStep * 60.0) / duration);
        report_avg_buping.setText(avgStepFre + " " + getString(R.string.report_buping_tips));
        if (avgStepFre == 0) {
            return;
        }
        float maxValue = 0;
        for (int kgdianwei : list) {
            maxValue = Math.max(kgdianwei, maxValue);
        }
        // With more than 12 minutes, the fourth argument follows the duration in whole minutes
        // plus 0.5, using integer division, so 1830 s gives 30.5. With 12 or fewer it stays at 12.
        // The third argument is 1.2 times the busiest minute, or 2 when every minute is zero.
        if (list.size() > 12) {
            if (maxValue != 0) {
                ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, maxValue * 1.2f, duration / 60 + 0.5f, 0);
            } else {
                ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, 2, duration / 60 + 0.5f, 0);

            }
        } else {
            if (maxValue != 0) {
                ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, maxValue * 1.2f, 12, 0);
            } else {
                ChartDataUtil.initDataChartView(ColumnChartView_stephz, -0.5f, 2, 12, 0);
            }
        }

        ColumnChartView_stephz.setColumnChartData(ChartDataUtil.getTrackStepColumnChart(this, duration, list));
        ChartDataUtil.settingXAnimator(ColumnChartView_stephz, 0);
    }

    private void initHeartData() {
        // Reads the heart records for the session and keeps the first fenzhongcha of them in
        // order. A position past the end of the result makes get throw, and 0 is stored instead,
        // so fenzhongcha 30 with 25 records ends in 5 zeros.
        Observable.create(
                (ObservableOnSubscribe<String>) emitter -> {
                    List<HeartData> tempList = HeartDataDaoManager.queryGpsData(NetWorkUtil.getUserId(), time, endTime);
                    heartList = new ArrayList<>();
                    for (int i = 0; i < fenzhongcha; i++) {
                        int heart;
                        try {
                            heart = tempList.get(i).getHeart();
                        } catch (Exception e) {
                            e.printStackTrace();
                            heart = 0;
                        }
                        heartList.add(heart);
                    }
                    emitter.onComplete();
                }
        ).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                HeartData = d;
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // When there are no samples or only zeros, the heart section is hidden and the
                // lowest tip tier with its icon is shown.
                if (heartList.size() == 0 || !AllValue(heartList)) {
                    heart_report_mianLl.setVisibility(View.GONE);
                    report_tips.setText(heartTips0);
                    sportreport_0.setVisibility(View.VISIBLE);
                    sportreport_0_text.setVisibility(View.VISIBLE);
                } else {
                    // initHeartChartView sets avgHeart, so the text updates below must come after
                    // it.
                    initHeartChartView(heartList);
                    report_avg_heart.setText(avgHeart + " " + getString(R.string.bpm_min));
                    min_heart.setText(avgHeart + "");
                    // The adapter's heart value is updated only for a nonzero average.
                    if (avgHeart != 0) {

                        sporthistory_report_adapter.Upheart(String.valueOf(avgHeart), gettype);
                    }
                }
            }
        });
    }

    /**
     * Returns true as soon as one nonzero sample is found, and false for an empty or all-zero
     * list.
     */
    private boolean AllValue(ArrayList<Integer> arrayList) {
        boolean allzero = false;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) != 0) {
                allzero = true;
                break;
            }
        }
        return allzero;
    }

    /**
     * Counts minutes per heart zone, draws the pie and line charts, picks the tip text and sets
     * avgHeart.
     */
    private void initHeartChartView(List<Integer> list) {
        List<PointValue> values = new ArrayList<>();
        String userID = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userID);
        // A user row is created and stored when none exists, so there is always a record to read
        // the birthday from.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userID);
            UserInfoDaoManager.insertUser(userInfo);
        }
        int top;
        String birthday = userInfo.getBirthday();
        // The birthday string is split on "-" and its first field is parsed as the birth year.
        // Without a birthday the maximum stays 0, as on the sport screens.
        String[] date = birthday.split("-");
        int age = TextUtils.isEmpty(birthday) ? 0 : Integer.parseInt(date[0]);
        Calendar calendar = Calendar.getInstance();
        // The age is the current year minus the birth year, and the zone limit passed to
        // getHeartRange is 220 minus that age, so someone born 30 years earlier gets 190.
        int cour = calendar.get(Calendar.YEAR);
        //最大心率计算公式
        top = TextUtils.isEmpty(birthday) ? 0 : (220 - (cour - age));

        float vmax = 0;
        float vmin = 300;
        // The zone counts are reset on each call, so counts never carry over between calls.
        heartRanges = new int[5];
        int count = 0;
        float aver_v = 0;
        float min_v = 0;
        float total = 0;
        float v = 0;
        for (int i = 0; i < list.size(); i++) {
            v = list.get(i);
            vmax = Math.max(vmax, v);
            vmin = Math.min(vmin, v);
            //计算心率区间
            int index = HealthDataUtils.getHeartRange(v, top);
            if (index != -1) {//不在5个区间内的数据废弃
                heartRanges[index]++;
            }
            // Zero minutes add nothing to total and are left out of count, so gaps do not lower
            // the average: [0, 120, 130] gives count 2, total 250 and avgHeart 125.
            if (v != 0) {
                count += 1;
            }
            total += v;
            values.add(new PointValue(i, v));
            aver_v = Math.max(aver_v, v);
            min_v = Math.min(min_v, v);
        }
        // The pie takes the five zone counts with a dp_2 size argument and then animates for 1000
        // ms.
        percentPieView.setData(heartRanges, getResources().getDimensionPixelOffset(R.dimen.dp_2));
        percentPieView.startAnimation(1000);
        // The text for zone 0 uses DateUtils.double0 with the DateUtils.getMDuration value when
        // that value is nonzero. The other four zones always show plain counts.
        double mDuration = DateUtils.getMDuration(Integer.parseInt(sleepDetail.getMDuration()));
        if (0 != mDuration) {
            cicle_1_value.setText(DateUtils.double0(heartRanges[0] + mDuration));
        } else {
            cicle_1_value.setText(heartRanges[0] + "");
        }
        cicle_2_value.setText(heartRanges[1] + "");
        cicle_3_value.setText(heartRanges[2] + "");
        cicle_4_value.setText(heartRanges[3] + "");
        cicle_5_value.setText(heartRanges[4] + "");
        getHeartReport(heartRanges, count);
        avgHeart = count == 0 ? 0 : (int) Math.rint(total / count);
        // vmax is raised to the next multiple of ten unless it already is one, so 137 becomes 140
        // and 140 stays as it is. The chart then receives vmax + 10.
        if (vmax % 10 != 0) {
            vmax = (((int) vmax / 10) + 1) * 10;
        }

        if (list.size() == 0 && avgHeart != 0) {

            min_heart.setText(avgHeart + "");
        }
        // The branch depends on the size of the step list: more than 5 step minutes pass the heart
        // sample count minus 0.3, and otherwise 20 minus that count is passed.
        if (stepList.size() > 5) {
            ChartDataUtil.initDataChartView(LineChartView_heart, -0.5f, vmax + 10, list.size() - 0.3f, 40);
        } else {
            ChartDataUtil.initDataChartView(LineChartView_heart, -0.5f, vmax + 10, 20 - list.size(), 40);
        }
        LineChartView_heart.setLineChartData(ChartDataUtil.getTrackHistoryHeartChart(this, values));
        ChartDataUtil.settingXAnimator(LineChartView_heart, 1);
    }

    /**
     * The rules are tried in order, and the first one that matches picks a tip and reveals its
     * icon and label. For zones [0, 25, 10, 0, 0], the first seven tests fail and the eighth
     * passes (sum 35 > 30, zone 1 at 25 > 20), giving heartTips1. This method only turns views on
     * and never hides them.
     */
    private void getHeartReport(int[] heartRanges, int index) {
        String tips = "";
        float heartRang_0 = heartRanges[0];//超出极限

        float heartRang_1 = heartRanges[1];//最大心率区

        float heartRang_2 = heartRanges[2];//无氧心率区

        float heartRang_3 = heartRanges[3];//有氧心率区

        float heartRang_4 = heartRanges[4];//脂肪燃烧区
        // More than 5 minutes in zone 4 alone is enough for the top tier, whatever the other zones
        // hold.
        if ((heartRang_4 > 5)) {
            tips = heartTips3;
            sportreport_3.setVisibility(View.VISIBLE);
            sportreport_3_text.setVisibility(View.VISIBLE);
        } else if (((heartRang_3 + heartRang_4) > 20)) {
            tips = heartTips3;
            sportreport_3.setVisibility(View.VISIBLE);
            sportreport_3_text.setVisibility(View.VISIBLE);
        } else if ((heartRang_3 > 20)) {
            tips = heartTips3;
            sportreport_3.setVisibility(View.VISIBLE);
            sportreport_3_text.setVisibility(View.VISIBLE);
        } else if (heartRang_2 >= 20 && heartRang_2 <= 30) {
            tips = heartTips2;
            sportreport_2.setVisibility(View.VISIBLE);
            sportreport_2_text.setVisibility(View.VISIBLE);
        } else if (heartRang_3 >= 10 && heartRang_3 <= 20) {
            tips = heartTips2;
            sportreport_2.setVisibility(View.VISIBLE);
            sportreport_2_text.setVisibility(View.VISIBLE);
        } else if (heartRang_4 > 0 && heartRang_4 <= 5 && (heartRang_4 + heartRang_3) > 2) {
            tips = heartTips2;
            sportreport_2.setVisibility(View.VISIBLE);
            sportreport_2_text.setVisibility(View.VISIBLE);
        } else if ((heartRang_2 + heartRang_3) >= 20) {
            tips = heartTips2;
            sportreport_2.setVisibility(View.VISIBLE);
            sportreport_2_text.setVisibility(View.VISIBLE);
        } else if ((heartRang_0 + heartRang_1 + heartRang_2 + heartRang_3) > 30 && (heartRang_1 > 20)) {
            tips = heartTips1;
            sportreport_1.setVisibility(View.VISIBLE);
            sportreport_1_text.setVisibility(View.VISIBLE);
        } else if (heartRang_3 > 0 && heartRang_3 < 10 && (heartRang_3 + heartRang_2) > 2) {
            tips = heartTips1;
            sportreport_1.setVisibility(View.VISIBLE);
            sportreport_1_text.setVisibility(View.VISIBLE);
        } else if (heartRang_2 > 5 && heartRang_2 < 20) {
            tips = heartTips1;
            sportreport_1.setVisibility(View.VISIBLE);
            sportreport_1_text.setVisibility(View.VISIBLE);
        } else if ((heartRang_1 + heartRang_2 + heartRang_3) > 30) {
            tips = heartTips1;
            sportreport_1.setVisibility(View.VISIBLE);
            sportreport_1_text.setVisibility(View.VISIBLE);
        } else {
            tips = heartTips0;
            sportreport_0.setVisibility(View.VISIBLE);
            sportreport_0_text.setVisibility(View.VISIBLE);
        }
        report_tips.setText(tips);
    }

    /*************************************************
     * 配速
     *******************************************/

    @SuppressLint("CheckResult")
    protected void Pacedata() {
        // Reads the session's GPS records on a background subscription and lets initGpsData fill
        // mOriginLatLngListpace and paceList.
        Observable.create(
                (ObservableOnSubscribe<String>) emitter -> {
                    List<GpsData> getPathRecordData = GpsDataDaoManager.getPathRecordData(NetWorkUtil.getUserId(), time, endTime);
                    initGpsData(time, getPathRecordData);
                    emitter.onComplete();
                }
        ).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                Pacedata = d;
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", "onError: " + e.getMessage());
                // Any failure while reading or parsing hides the whole pace section.
                pace_Ll_all.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Pace is shown only for modes 0 and 9, and only when both points and splits were
                // produced.
                if (type == 0 || 9 == type) {
                    if (mOriginLatLngListpace.size() == 0 || paceList.size() == 0) {
                        pace_Ll_all.setVisibility(View.GONE);
                    } else {
                        setPaceData();
                    }
                } else {
                    pace_Ll_all.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the record's average pace, the highest and lowest full-split values, and the list of
     * all splits.
     */
    private void setPaceData() {
        float paceTimemax = 0;
        // 10000 is the starting minimum. If no split is full it stays at 10000, and the low value
        // is then shown as 0.
        float paceTimemin = 10000;
        for (PaceData padata : paceList) {
            // Only full splits take part. The remainder split is listed but does not affect the
            // extremes.
            if (padata.isDistanceFinish()) {
                paceTimemin = Math.min(padata.getPace(), paceTimemin);
                paceTimemax = Math.max(padata.getPace(), paceTimemax);
            }
        }
        report_avg_pace.setText(sleepDetail.getMAveragespeed());
        pace_height_value.setText(ResolveData.getShowPace(DateUtils.getPaceTime((int) paceTimemax)));
        pace_low_value.setText(ResolveData.getShowPace(DateUtils.getPaceTime(paceTimemin == 10000 ? 0 : (int) paceTimemin)));
        PaceAdapter pAdapter = new PaceAdapter(paceList, paceTimemax, paceTimemin);
        RecyclerView_pace.setAdapter(pAdapter);
        // Vertical scrolling is switched off so the list does not scroll by itself within the
        // NestedScrollView page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView_pace.setLayoutManager(linearLayoutManager);
    }

    /**
     * Walks the GPS records in order, converting each point from WGS-84 to GCJ-02 and dropping
     * drift points. It cuts the accepted path into splits of getPaceDistance metres, and ends with
     * one remainder split for the rest of the recorded duration.
     */
    private void initGpsData(String firstStart, List<GpsData> gpsDataList) {
        float distance = Float.parseFloat(sleepDetail.getMDistance());
        int kgdistance = (int) (distance / 1.000f);
        // The distance splits into whole units and a fraction. For example, 3.4 gives kgdistance 3
        // and smaldistance about 0.4, so the remainder split closes once three full splits exist
        // and about 400 m more has been covered.
        float smaldistance = distance % 1.000f;
        // Duration is in seconds, the same unit used for endTime in onCreated.
        long Duration = Integer.parseInt(sleepDetail.getMDuration());
        long firstTime = DateUtils.getGpsDateLong(firstStart);
        LatLng lastPoint = null;
        float paceDistance = 0;
        int Mpacecount = 0;
        boolean finish = false;
        long mpacetime = 0;
        for (GpsData gpsData : gpsDataList) {
            String date = gpsData.getDate();
            long target = DateUtils.getGpsDateLong(date);
            // Only records without a path line string supply points here; a record that has one
            // adds nothing.
            if (!TextUtils.isEmpty(gpsData.getPathLineString())) {
                if (isDevice) continue;
            } else {
                isDevice = true;
                // mpacetime marks when the split in progress began, taken from the record's date.
                if (paceDistance == 0) {
                    mpacetime = DateUtils.getGpsDateLong(date);
                }
                // Latitudes and longitudes come as parallel comma-separated lists, and point i is
                // treated as lying i seconds after the record's date.
                String[] latitude = gpsData.getLatitudeString().split(",");
                String[] longitude = gpsData.getLongitudeString().split(",");
                for (int i = 0; i < latitude.length; i++) {
                    LatLng latLng = new LatLng(Double.valueOf(latitude[i]), Double.valueOf(longitude[i]));
                    // Distances are measured only after each point is converted to GCJ-02. The
                    // drift test below allows 100 m per whole second since the last accepted
                    // point: 3.5 s later allows 300 m, and under one second allows 0 m, because
                    // the milliseconds are divided as longs.
                    LatLng tranceLatlng = CoordinateUtil.transformFromWGSToGCJ(latLng);
                    // 跳过与上一点距离超出按时间估算范围的漂移点
                    if (mOriginLatLngListpace.size() != 0 && (AMapUtils.calculateLineDistance(lastPoint, tranceLatlng) > ((target + i * 1000 - firstTime) / 1000 * 100))) {
                        continue;
                    }
                    // Accepted points are kept, and from the second point on each one adds its
                    // segment length to paceDistance.
                    mOriginLatLngListpace.add(tranceLatlng);
                    if (lastPoint != null) {
                        // A new split starts at this record's time when nothing has accumulated
                        // yet, or when a split has been added since Mpacecount was last taken.
                        if (paceDistance == 0 || paceList.size() > Mpacecount) {
                            mpacetime = DateUtils.getGpsDateLong(date);
                            Mpacecount = paceList.size();
                        }
                        paceDistance += AMapUtils.calculateLineDistance(lastPoint, tranceLatlng);
                        // Closes the remainder split once every whole split exists and the
                        // leftover distance is covered. Its time is Duration minus the summed pace
                        // values of the earlier splits, and setting finish stops any further
                        // splits.
                        if (paceList.size() == kgdistance && paceDistance >= (1000.000f * smaldistance)) {
                            long nowdaytime = 0;
                            for (PaceData paceData : paceList) {
                                nowdaytime += paceData.getPace();
                            }
                            PaceData EndPaceData = new PaceData();
                            EndPaceData.setPace((Duration - nowdaytime) / paceDistance);
                            EndPaceData.setTime(Duration - nowdaytime);
                            EndPaceData.setDistanceFinish(false);
                            paceList.add(EndPaceData);
                            finish = true;
                        }
                        // A full split divides the time since mpacetime by the distance.
                        // Milliseconds per metre equal seconds per kilometre, so 300000 ms over
                        // 1000 m stores 300. The excess carries into the next split, so 1012 m
                        // leaves 12 m.
                        if (paceDistance >= getPaceDistance() && !finish) {
                            long val = DateUtils.getGpsDateLong(date) - mpacetime;
                            PaceData paceData = new PaceData();
                            paceData.setPace(val / paceDistance);
                            paceData.setDistanceFinish(true);
                            paceList.add(paceData);
                            paceDistance = paceDistance - getPaceDistance();
                        }

                    }
                    // The accepted point becomes the reference for both the next segment and the
                    // next drift limit.
                    lastPoint = tranceLatlng;
                    firstTime = target + i * 1000;
                }
                // If the last record ends with no remainder split and no split was added since
                // Mpacecount, one remainder split is added from the remaining duration and the
                // accumulated distance.
                if (!finish && (gpsDataList.indexOf(gpsData) == gpsDataList.size() - 1) && paceList.size() == Mpacecount) {
                    long nowdaytime = 0;
                    for (PaceData paceData : paceList) {
                        nowdaytime += paceData.getPace();
                    }
                    PaceData EndPaceData = new PaceData();
                    EndPaceData.setPace((Duration - nowdaytime) / paceDistance);
                    EndPaceData.setTime(Duration - nowdaytime);
                    EndPaceData.setDistanceFinish(false);
                    paceList.add(EndPaceData);
                }
            }
        }

    }

    /**
     * The split length used by initGpsData is fixed at 1000 metres.
     */
    private float getPaceDistance() {
        boolean isKM = SharedPreferenceUtils.getBoolean("zallelin_jchealth_aijiu_app_newapp_1234567KEY_DistanceUnit", false);
        return 1000;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sleepDetail != null) {
            sleepDetail = null;
        }
        if (mAMap != null) {
            mAMap = null;
        }
        if (getPathRecordData != null) {
            getPathRecordData = null;
        }
        gaode_mapview.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (steps != null && !steps.isDisposed()) {
            steps.dispose();
            steps = null;
        }

        if (HeartData != null && !HeartData.isDisposed()) {
            HeartData.dispose();
            HeartData = null;
        }

        if (Pacedata != null && !Pacedata.isDisposed()) {
            Pacedata.dispose();
            Pacedata = null;
        }
        if (DataLoding != null && !DataLoding.isDisposed()) {
            DataLoding.dispose();
            DataLoding = null;
        }
    }

    /**
     * 开始地图加载
     */
    @SuppressLint("CheckResult")
    private void LodingGaoDeMapData() {
        // Map labels follow the device language, and the zoom buttons and traffic layer are
        // switched off.
        mAMap = gaode_mapview.getMap();
        Locale locale = getResources().getConfiguration().locale;
        mAMap.setMapLanguage(locale.getLanguage());
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setTrafficEnabled(false);// 不显示实时交通状况
        // The track is read only after the map reports that it has loaded, so addOriginTrace
        // measures the view's height and fits the camera on a map that is ready.
        mAMap.setOnMapLoadedListener(() -> Setmapdata());
    }

    /**
     * Colours each track segment by its length, fits the camera to the track, and draws the
     * polyline with start and end markers.
     */
    private void addOriginTrace(LatLng mStartPoint, LatLng mEndPoint, List<LatLng> mOriginList) {
        listColor = new ArrayList<>();
        int mapHeight = gaode_mapview.getHeight();
        // Segment colours work like this: 3 m apart gives colorList[0], 10 m gives colorList[2]
        // and 15 m gives colorList[3]. Point 0 adds no colour.
        for (int i = 0; i < mOriginList.size(); i++) {
            blendCorlor = colorList[0];
            if (i != 0) {
                double distance = AMapUtils.calculateLineDistance(mOriginList.get(i - 1), mOriginList.get(i));
                if (distance < 4) {
                    blendCorlor = colorList[0];
                } else if (distance <= 8) {
                    blendCorlor = colorList[1];
                } else if (distance <= 12) {
                    blendCorlor = colorList[2];
                } else {
                    blendCorlor = colorList[3];
                }
                listColor.add(blendCorlor);
            }
        }
        try {
            // The camera fits every track point with padding of a third of the map height, and a
            // 2000000 m square image is then laid under the track at the end point. If either call
            // throws, the error is printed and drawing continues.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), mapHeight / 3));
            mAMap.addGroundOverlay(new GroundOverlayOptions().position(mEndPoint, 2000000, 2000000)
                    .image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_marker_bg))).zIndex(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //绘制路书
        if (2 == mOriginList.size()) {
            // Exactly two points make a single segment, drawn in colorList[3]. Longer tracks use
            // the per-segment gradient from listColor.
            mAMap.addPolyline(new PolylineOptions()
                    .zIndex(2)
                    .aboveMaskLayer(true)
                    .width(getResources().getDimension(R.dimen.dp_6))
                    .color(colorList[3])
                    .addAll(mOriginList)).setZIndex(1);
        } else {
            mAMap.addPolyline(new PolylineOptions()
                    .zIndex(2)
                    .aboveMaskLayer(true)
                    .width(getResources().getDimension(R.dimen.dp_6))
                    .color(colorList[0])
                    .addAll(mOriginList)
                    .useGradient(true)
                    .colorValues(listColor)).setZIndex(1);
        }
        //起点终点
        mAMap.addMarker(new MarkerOptions()
                .position(mStartPoint)
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap
                        (BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.sport_start)
                                , getResources().getDimensionPixelSize(R.dimen.dp_31),
                                getResources().getDimensionPixelSize(R.dimen.dp_38), false)))).setZIndex(1);
        mAMap.addMarker(new MarkerOptions()
                .position(mEndPoint)
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap
                        (BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.sport_end)
                                , getResources().getDimensionPixelSize(R.dimen.dp_31),
                                getResources().getDimensionPixelSize(R.dimen.dp_38), false)))).setZIndex(1);
    }

    /**
     * 设置地图路线
     */
    @SuppressLint("CheckResult")
    private void Setmapdata() {
        // Reads the session's GPS records off the main thread. Each record with a path line string
        // replaces mOriginLatLngList, so the last such record wins.
        Observable.create(
                (ObservableOnSubscribe<String>) emitter -> {
                    getPathRecordData = GpsDataDaoManager.getPathRecordData(NetWorkUtil.getUserId(), time, endTime);
                    for (GpsData gpsData : getPathRecordData) {
                        String pathLineString = gpsData.getPathLineString();
                        if (!TextUtils.isEmpty(pathLineString)) {
                            List<String> pathLine = Utils.parseLocations(pathLineString);
                            mOriginLatLngList = Utils.parseLatLngList(pathLine);
                        }
                    }
                    emitter.onComplete();
                }
        ).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onMapLoaded", e.toString());
            }

            @Override
            public void onComplete() {
                // When there is a track, the AMap view is shown with its header. When there is
                // none, both maps are hidden and the sport banner is shown instead.
                if (mOriginLatLngList != null && mOriginLatLngList.size() > 0) {
                    mian_title_Rt.setVisibility(View.GONE);
                    google_mapview.setVisibility(View.GONE);
                    gaode_mapview.setVisibility(View.VISIBLE);
                    tongji_mian_rt.setVisibility(View.VISIBLE);
                    if (mOriginLatLngList.size() > 0) {
                        addOriginTrace(mOriginLatLngList.get(0), mOriginLatLngList.get(mOriginLatLngList.size() - 1), mOriginLatLngList);

                    }
                } else {
                    tongji_mian_rt.setVisibility(View.GONE);
                    mian_title_Rt.setVisibility(View.VISIBLE);
                    google_mapview.setVisibility(View.GONE);
                    gaode_mapview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置地图的显示范围
     *
     * @return LatLngBounds
     */
    private LatLngBounds getBounds() {
        // Includes every point of mOriginLatLngList, and addOriginTrace uses the result to fit the
        // camera.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (mOriginLatLngList == null) {
            return builder.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            builder.include(mOriginLatLngList.get(i));
        }
        return builder.build();
    }

    /**
     * Includes every point of mOriginLatLngListpacegoogle, the same way getBounds does for the
     * AMap list.
     */
    private com.google.android.gms.maps.model.LatLngBounds getgoogleBounds() {
        com.google.android.gms.maps.model.LatLngBounds.Builder builder = com.google.android.gms.maps.model.LatLngBounds.builder();
        if (mOriginLatLngListpacegoogle == null) {
            return builder.build();
        }
        for (int i = 0; i < mOriginLatLngListpacegoogle.size(); ++i) {
            builder.include(mOriginLatLngListpacegoogle.get(i));
        }
        return builder.build();
    }

    /**
     * Rounds half away from zero: 2.5 gives 3 and 2.4 gives 2, while -2.5 gives -3 and -2.4 gives
     * -2, since the cast truncates toward zero. Zero stays 0.
     */
    int floatToInt(Float value) {
        int result = 0;
        if (value > 0) {
            result = (int) ((value * 10 + 5) / 10);
        } else if (value < 0) {
            result = (int) ((value * 10 - 5) / 10);
        }
        return result;
    }
}
