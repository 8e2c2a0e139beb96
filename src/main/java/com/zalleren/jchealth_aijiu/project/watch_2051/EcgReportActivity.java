package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.utils.ChartDataUtil;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * ecg报告页面: draws one stored .ecg record (comma-separated samples, as EcgTestActivity and
 * Utils.saveEcgFile write them) and shows the heart rate, HRV and breath values of its HealthData
 * row, found by device address and time.
 */
public class EcgReportActivity extends BaseActivity {
    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.time_value)
    TextView time_value;
    @BindView(R.id.lineChartView_ecg)
    LineChartView lineChartViewEcg;
    @BindView(R.id.heart_value)
    TextView heart_value;
    @BindView(R.id.bianyi_value)
    TextView bianyi_value;
    @BindView(R.id.breathing_value)
    TextView breathing_value;
    protected Unbinder unbinder;
    /**
     * Samples shown at once, the same window as the live test chart (3 s at 512 Hz).
     */
    int maxSize = 1536;
    List<Double> ecgList = new ArrayList<>();
    HealthData healthData;
    Disposable disposable;

    @Override
    public int layoutId() {
        return R.layout.activity_ecg_report;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.ecg_report));
        String address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        String path = getIntent().getStringExtra("ECGPATH");
        String date = getIntent().getStringExtra("ECGDATE");
        time_value.setText(date);
        // The file and the row are read off the main thread; onComplete fills the views.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            readEcgFile(path);
            healthData = HealthDataDaoManager.queryDataByDate(NetWorkUtil.getUserId(), address, date);
            e.onComplete();
        }).compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (healthData != null) {
                            heart_value.setText(String.valueOf(healthData.getHeartRate()));
                            bianyi_value.setText(String.valueOf(healthData.getHrv()));
                            breathing_value.setText(String.valueOf(healthData.getBreathValue()));
                        }
                        // The whole record is the scroll range; the first maxSize samples are in
                        // view.
                        ChartDataUtil.initDataSleepChartView(lineChartViewEcg, 0, 8000, ecgList.size(), -8000, maxSize, 0);
                        lineChartViewEcg.setLineChartData(ChartDataUtil.getEcgReportLineChartData(EcgReportActivity.this, ecgList, Color.RED));
                    }
                });
    }

    /**
     * Samples are separated by "," (optionally followed by a space); the empty piece after the
     * trailing comma is skipped. A missing file leaves the list empty.
     */
    private void readEcgFile(String path) throws IOException {
        ecgList.clear();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) return;
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        }
        for (String item : text.toString().split(",")) {
            if (!TextUtils.isEmpty(item.trim())) {
                ecgList.add(Double.parseDouble(item.trim()));
            }
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Utils.Unband(unbinder);
    }
}
