/*
 * Shows a user's recorded sport sessions grouped by month, for a sport type chosen on entry or
 * from a popup menu. init reads the type from the intent, attaches the list adapter, sets the
 * title and calls LodingAlldataByType. Each popup row sets type and the title, then calls the same
 * loader again. The loader reads the user's path records from the local database and averages the
 * heart readings inside each session's time window. It then buckets the records by year and month
 * and builds one SpohistoryData summary per bucket, latest first. The results reach onComplete
 * through the fields mapPathRecordalldataList and mapPathRecordalldataLister, and onComplete
 * either fills the adapter or shows the no-data view.
 */
package com.zalleren.jchealth_aijiu.public_activity.sport;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth_aijiu.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.SpohistoryData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.public_adapter.Sporthistory_allAdapter;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportHistoryActivity extends BaseActivity {

    /**
     * Records returned by the latest query after Utils.dataList and Utils.GetdataList; assigned
     * and read inside the loader's Observable body.
     */
    protected List<PathRecord> datname_list;
    /**
     * Anchor for the sport-type popup: the menu drops relative to this view, not to the switch
     * button that was tapped.
     */
    @BindView(R.id.his_null_view)
    View his_null_view;
    @BindView(R.id.sport_title)
    AppCompatTextView title;
    /**
     * Shown instead of data_recyclerView when a load yields no month buckets or fails.
     */
    @BindView(R.id.sport_his_notdata_rt)
    LinearLayout sport_his_notdata_rt;
    @BindView(R.id.data_recyclerView)
    RecyclerView data_recyclerView;
    /**
     * Replaced with a new instance on every tap of the switch button.
     */
    PopupWindow mPopupWindow;
    Sporthistory_allAdapter allAdapter;
    /**
     * Selected list type, 0 to 11. 0 lists all records, 1 to 8 have string-resource titles, and 9
     * to 11 are set only from the popup. Stays 0 when the intent carries no extra.
     */
    int type = 0;

    @Override
    public int layoutId() {
        return R.layout.activity_sport_his;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Binding must come before the adapter setup and TitleView, which use the bound
        // RecyclerView and title.
        ButterKnife.bind(SportHistoryActivity.this);
        // The key must match the one written by the code that starts this activity; a missing
        // extra leaves type at 0, the all-records list.
        type = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        allAdapter = new Sporthistory_allAdapter();
        data_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is attached before the first load, so onComplete always has an adapter to
        // fill.
        data_recyclerView.setAdapter(allAdapter);
        TitleView();
        Log.e("sggsgsg",type+"");
        LodingAlldataByType(type);
    }

    /**
     * Sets the title from type for 0 to 8 only; for 9 to 11 or any other value no case matches and
     * the title is left unchanged.
     */
    protected void TitleView() {
        switch (type) {
            case 0:
                title.setText(getString(R.string.sport_index_0));
                break;
            case 1:
                title.setText(getString(R.string.sport_index_1));
                break;
            case 2:
                title.setText(getString(R.string.sport_index_2));
                break;
            case 3:
                title.setText(getString(R.string.sport_index_3));
                break;
            case 4:
                title.setText(getString(R.string.sport_index_4));
                break;
            case 5:
                title.setText(getString(R.string.sport_index_5));
                break;
            case 6:
                title.setText(getString(R.string.sport_index_6));
                break;
            case 7:
                title.setText(getString(R.string.sport_index_7));
                break;
            case 8:
                title.setText(getString(R.string.sport_index_8));
                break;
        }
    }

    View contentView;

    /**
     * The binding's click listeners route both ids here.
     */
    @OnClick({R.id.back, R.id.sport_switch_img})
    public void onViewClicked(View view) {
        // Utils.isFastClick is keyed by view id; a tap it reports as too quick is dropped, on top
        // of the binding's own debouncing.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sport_switch_img:
                showPlayAgainPopup(his_null_view);
                break;
        }
    }


    /**
     * Inflates a fresh layout on every call, wires one listener per sport row and highlights the
     * row for the current type. Because the layout is new each time, only the current row is
     * highlighted and no earlier highlight needs resetting.
     */
    private void showPlayAgainPopup(View view) {
        contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_sport_history_all, null);
        // The final true makes the popup focusable, so it takes input while open; the width comes
        // from a dimension resource and the height wraps the content.
        mPopupWindow = new PopupWindow(contentView, getResources().getDimensionPixelSize(R.dimen.dp_197), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        int xoff = getResources().getDimensionPixelSize(R.dimen.dp_m_197);
        // The y offset resource is negated, moving the popup up from the anchor's bottom edge by
        // that amount.
        int yoff = -getResources().getDimensionPixelSize(R.dimen.dp_35);
        mPopupWindow.showAsDropDown(view, xoff, yoff);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // SettingPopupWindow runs with 0.8 on show; the dismiss listener runs GettingPopupWindow,
        // so every way of closing reaches it, including row taps and outside touches.
        Utils.SettingPopupWindow(this, 0.8f);
        mPopupWindow.setOnDismissListener(() -> Utils.GettingPopupWindow(SportHistoryActivity.this));
        //外部关闭
        mPopupWindow.setTouchInterceptor((v, keyEvent) -> {
            // Outside touches are consumed and close the popup; any other event returns false and
            // is handled normally.
            if (keyEvent.getAction() ==
                    MotionEvent.ACTION_OUTSIDE) {
                mPopupWindow.dismiss();
                return true;
            }
            return false;
        });
        // Each row handler dismisses first, then sets type and the title and reloads with the new
        // type, which the adapter later receives.
        contentView.findViewById(R.id.sport_index_0_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 0;
            title.setText(getString(R.string.sport_index_0));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_1_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 1;
            title.setText(getString(R.string.sport_index_1));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_2_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 2;
            title.setText(getString(R.string.sport_index_2));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_3_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 3;
            title.setText(getString(R.string.sport_index_3));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_4_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 4;
            title.setText(getString(R.string.sport_index_4));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_5_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 5;
            title.setText(getString(R.string.sport_index_5));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_6_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 6;
            title.setText(getString(R.string.sport_index_6));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_7_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 7;
            title.setText(getString(R.string.sport_index_7));
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_8_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 8;
            title.setText(getString(R.string.sport_index_8));
            LodingAlldataByType(type);
        });
        // Rows for types 9 to 11 set literal titles rather than string resources, and TitleView
        // has no case for these types.
        contentView.findViewById(R.id.sport_index_yujia_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 9;
            title.setText("\u745c\u4f3d");
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_huxi_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 10;
            title.setText("\u547c\u5438\u8bad\u7ec3");
            LodingAlldataByType(type);
        });
        contentView.findViewById(R.id.sport_index_dance_rt).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            type = 11;
            title.setText("\u8df3\u821e");
            LodingAlldataByType(type);
        });

        /**
         * 定义点击之后文本和图片背景改变
         */
        if (type == 0) {
            // Row 0 gets the top-edge background and row 3 the bottom-edge one; every other row
            // uses the middle background, and the matching _img view is made visible.
            contentView.findViewById(R.id.sport_index_0_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_top));
            contentView.findViewById(R.id.sport_index_0_img).setVisibility(View.VISIBLE);
        } else if (3 == type) {
            contentView.findViewById(R.id.sport_index_3_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_bottom));
            contentView.findViewById(R.id.sport_index_3_img).setVisibility(View.VISIBLE);
        } else {
            switch (type) {
                case 1:

                    contentView.findViewById(R.id.sport_index_1_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_1_img).setVisibility(View.VISIBLE);
                    break;
                case 2:

                    contentView.findViewById(R.id.sport_index_2_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_2_img).setVisibility(View.VISIBLE);
                    break;
                case 4:

                    contentView.findViewById(R.id.sport_index_4_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_4_img).setVisibility(View.VISIBLE);
                    break;
                case 5:

                    contentView.findViewById(R.id.sport_index_5_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_5_img).setVisibility(View.VISIBLE);
                    break;
                case 6:

                    contentView.findViewById(R.id.sport_index_6_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_6_img).setVisibility(View.VISIBLE);
                    break;
                case 7:

                    contentView.findViewById(R.id.sport_index_7_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_7_img).setVisibility(View.VISIBLE);
                    break;
                case 8:

                    contentView.findViewById(R.id.sport_index_8_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_8_img).setVisibility(View.VISIBLE);
                    break;
                case 9:

                    contentView.findViewById(R.id.sport_index_yujia_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_yujia_img).setVisibility(View.VISIBLE);
                    break;
                case 10:

                    contentView.findViewById(R.id.sport_index_huxi_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_yhuxi_img).setVisibility(View.VISIBLE);
                    break;
                case 11:

                    contentView.findViewById(R.id.sport_index_dance_rt).setBackground(contentView.getContext().getDrawable(R.drawable.bg_sport_certen));
                    contentView.findViewById(R.id.sport_index_dance_img).setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    // 存储的运动模式（由列表类型换算）
    int newtype = 1;

    /**
     * The query and grouping run on the schedulers chosen by SchedulersTransformer, and the chain
     * delivers only onComplete; no value is ever emitted. Any exception, such as a non-numeric
     * duration, skips onComplete; it is logged and the no-data view is shown instead of the list.
     */
    public void LodingAlldataByType(int type) {
        // The body works only through side effects on fields, which onComplete reads once the
        // chain completes.
        Observable.create((ObservableEmitter<String> emitter) -> {
            // Type 0 fetches every record of the user, whatever its stored mode.
            if (type == 0) {
                datname_list = Utils.GetdataList(Utils.dataList(
                        PathRecordDaoManager.getAllPathRecord(NetWorkUtil.getUserId())));
            } else {
                // Maps the list type to the mode stored with each record. For example, list type 3
                // queries mode 10 and type 1 queries mode 0. Any type outside 1 to 11 keeps the
                // default mode 1, the same as type 2.
                newtype = 1;
                if (1 == type) {
                    newtype = 0;
                } else if (2 == type) {
                    newtype = 1;
                } else if (3 == type) {
                    newtype = 10;
                } else if (4 == type) {
                    newtype = 9;
                } else if (5 == type) {
                    newtype = 8;
                } else if (6 == type) {
                    newtype = 3;
                } else if (7 == type) {
                    newtype = 2;
                } else if (8 == type) {
                    newtype = 4;
                } else if (9 == type) {
                    newtype = 5;
                } else if (10 == type) {
                    newtype = 6;
                } else if (11 == type) {
                    newtype = 7;
                }
                // Only records of the mapped mode, passed through the same Utils.dataList and
                // Utils.GetdataList steps as the type 0 branch.
                datname_list = Utils.GetdataList(Utils.dataList(
                        PathRecordDaoManager.getAllPathRecordByMode(NetWorkUtil.getUserId(), newtype)));
            }
            // Keyed by year and month; since this is a HashMap, bucket order is arbitrary until
            // the sort further down.
            Map<String, List<PathRecord>> mapPathRecord = new HashMap<>();
            for (PathRecord data : datname_list) {
                // Records with an empty start date get no heart average and land in no month
                // bucket.
                if (TextUtils.isEmpty(data.getMDate())) {
                    continue;
                }
                // 时间段内
                String d1 = data.getMDate(); // 2018-05-20 17:15:40
                String dur = data.getMDuration();
                // The end time is the start value plus mDuration times 1000, so the duration is
                // read as whole seconds.
                String d2 = DateUtils.getFormatTimeString(DateUtils.getGpsDateLong(d1) + Integer.parseInt(dur) * 1000);
                // Both bounds are measured with DateUtils.get1MIndex against midnight of the start
                // date, so start, end and every heart reading share one reference.
                int startCount = DateUtils.get1MIndex(d1, d1.split(" ")[0] + " " + "00:00:00");// 小时与分钟
                int endCount = DateUtils.get1MIndex(d2, d1.split(" ")[0] + " " + "00:00:00");// 小时与分钟
                // 获取开始与结束之间的心率
                List<HeartData> heartData_list = HeartDataDaoManager.queryGpsData(NetWorkUtil.getUserId(), d1, d2);
                // Readings between d1 and d2 are filtered again by index. Those before startCount
                // are skipped, and the loop stops at the first reading at or past endCount, so it
                // expects readings in time order.
                ArrayList<Integer> heartList = new ArrayList<>();
                HeartData heartData;
                for (int i = 0; i < heartData_list.size(); i++) {
                    heartData = heartData_list.get(i);
                    String date = heartData.getTime();
                    int heart = heartData.getHeart();
                    int index = DateUtils.get1MIndex(date, d1.split(" ")[0] + " " + "00:00:00");//小时与分钟
                    // 1、2、不在这个时间段内，跳过
                    if (index < startCount) {
                        continue;
                    }
                    // 3、大于结束时间离开这个循环
                    if (index >= endCount) {
                        break;
                    }
                    heartList.add(heart);
                }
                // Zero readings add nothing to the sum and are left out of the count: for example
                // 72, 0 and 80 give 152 over 2, that is 76. If no reading falls in the window, or
                // all are zero, the record's heart value stays as loaded.
                if (heartList.size() != 0) {
                    int effective_size = 0;                    //有效心率个数
                    float sum = 0;                            //总和
                    int ecg;
                    for (int i = 0; i < heartList.size(); i++) {
                        ecg = heartList.get(i);
                        if (ecg != 0) {
                            effective_size++;
                        }
                        sum += ecg;
                    }
                    if (effective_size != 0) {
                        // Math.rint rounds halves to the even neighbour: 75.5 becomes 76, and 76.5
                        // also becomes 76.
                        int avg = (int) Math.rint(sum / effective_size);
                        data.setHeart(avg + "");
                    }
                }

                // 添加排序map，放进对应日期中
                String mDate = data.getMDate().split(" ")[0];
                // The key joins year and month with no separator: 2018-05-20 17:15:40 gives
                // 201805, so all days of a month share one bucket.
                String[] strs = mDate.split("-");
                String month = strs[0] + strs[1];
                Log.e("dgdggd", month);
                List<PathRecord> list = mapPathRecord.get(month);
                if (list == null) {
                    list = new ArrayList<PathRecord>();
                    mapPathRecord.put(month, list);
                }
                // 根据日期，添加
                if (list != null) {
                    list.add(data);
                }
            }
            // 第二步：遍历数据集合，并转成对象

            mapPathRecordalldataList = new ArrayList<>();
            // Builds one summary per bucket. Its date is the full start date of the first record
            // added to the bucket. Count, distance, steps, GetSportCaluli and average heart come
            // from the Utils aggregators over that bucket's records.
            for (Map.Entry<String, List<PathRecord>> entry : mapPathRecord.entrySet()) {

                SpohistoryData sData = new SpohistoryData();
                sData.setDate(entry.getValue().get(0).getMDate());
                sData.setList(entry.getValue());
                sData.setType(0);
                sData.setSportCout(entry.getValue().size());
                sData.setDistance(Utils.GetSportDistans(entry.getValue()));
                sData.setSportSteps(Utils.GetSportSteps(entry.getValue()));
                sData.setCaluli(Utils.GetSportCaluli(entry.getValue()));
                sData.setAvgheart(Utils.GetSportAvgHeart(entry.getValue()));
                mapPathRecordalldataList.add(sData);
            }
            // With two or more buckets the list is sorted in place and that same object is
            // returned; with fewer it is assigned directly. Either way both fields refer to one
            // list.
            if (2 <= mapPathRecordalldataList.size()) {
                mapPathRecordalldataLister = GetmapPathRecordalldataList(mapPathRecordalldataList);
            } else {
                mapPathRecordalldataLister = mapPathRecordalldataList;
            }
            if (!mapPathRecordalldataList.isEmpty()) {
                // Marks the first summary as checked; after the sort, that is the one with the
                // latest date.
                mapPathRecordalldataList.get(0).setCheck(true);
            }
            // Signals completion only after both result fields are set, since onComplete reads
            // them.
            emitter.onComplete();
        }).compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("sggsgsg", e.toString());
                        // The null check skips the view updates once the bindings have been
                        // cleared, as unbind does.
                        if (sport_his_notdata_rt != null) {
                            sport_his_notdata_rt.setVisibility(View.VISIBLE);
                            data_recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (sport_his_notdata_rt != null) {
                            sport_his_notdata_rt.setVisibility(mapPathRecordalldataLister.size() > 0 ? View.GONE : View.VISIBLE);
                            data_recyclerView.setVisibility(mapPathRecordalldataLister.size() > 0 ? View.VISIBLE : View.GONE);
                            // Here type is the method parameter, which shadows the field, so the
                            // adapter receives the type this load started with.
                            allAdapter.addAll((mapPathRecordalldataLister.size() == 0 ? new ArrayList<SpohistoryData>() : mapPathRecordalldataLister), type);
                        }
                    }
                });
    }

    /**
     * Sorts in place with a bubble sort on each summary's date, parsed as yyyy-MM-dd HH:mm:ss,
     * swapping neighbours when the earlier one is older. For example, May, July, June ends as
     * July, June, May. Lists shorter than two return a new empty list, so the caller passes only
     * lists of two or more.
     */
    protected List<SpohistoryData> GetmapPathRecordalldataList(List<SpohistoryData> mapPathRecordalldataList) {
        if (2 > mapPathRecordalldataList.size()) {
            return new ArrayList<SpohistoryData>();
        }
        for (int i = 0; i < mapPathRecordalldataList.size() - 1; i++) {
            for (int j = 0; j < mapPathRecordalldataList.size() - 1 - i; j++) {
                long t1 = DateUtils.getDatefomat(mapPathRecordalldataList.get(j).getDate(), "yyyy-MM-dd HH:mm:ss");
                long t2 = DateUtils.getDatefomat(mapPathRecordalldataList.get(j + 1).getDate(), "yyyy-MM-dd HH:mm:ss");
                // Equal dates are not swapped, so ties keep their order.
                if (t1 < t2) { // 比较大小,从大到小
                    SpohistoryData data = mapPathRecordalldataList.get(j);
                    mapPathRecordalldataList.set(j, mapPathRecordalldataList.get(j + 1));
                    mapPathRecordalldataList.set(j + 1, data);
                }
            }
        }
        return mapPathRecordalldataList;
    }

    /**
     * Month summaries built in the loader body; mapPathRecordalldataLister is what onComplete
     * shows.
     */
    List<SpohistoryData> mapPathRecordalldataList;
    List<SpohistoryData> mapPathRecordalldataLister;
    /**
     * These are static, so every instance of this activity shares them. The load loop uses its own
     * local values of the same names instead.
     */
    private static int startCount;                // 开始位置，分钟
    private static int endCount;                // 结束位置，分钟
    private static ArrayList<Integer> heartList;            // 心率集合

    Map<String, List<PathRecord>> mapPathRecord;

    /**
     * Empties the summary list; when it had two or more entries it is the same object as
     * mapPathRecordalldataLister, so that field is emptied too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapPathRecordalldataList) {
            mapPathRecordalldataList.clear();
            mapPathRecordalldataList = null;
        }
    }
}
