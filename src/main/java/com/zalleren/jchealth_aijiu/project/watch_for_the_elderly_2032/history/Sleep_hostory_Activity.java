/*
 * Shows one night's sleep: today's date as the title, bed and wake times as animated ticker text,
 * and the sleep span on a circular picker. init binds the views, sets up both tickers, then passes
 * two fixed timestamp strings to SetcirclePicker. The back button finishes the screen, and
 * onDestroy releases the bindings.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.history;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.public_views.TickerUtils;
import com.zalleren.jchealth_aijiu.views.public_views.TickerView;
import com.zalleren.jchealth_aijiu.views.watch_for_the_elderly_2032.CirclePicker;

public class Sleep_hostory_Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    Unbinder unbinder;
    @BindView(R.id.start_sleep_value)
    TickerView start_sleep_value;
    @BindView(R.id.out_sleep_value)
    TickerView out_sleep_value;
    @BindView(R.id.circlePicker)
    CirclePicker circlePicker;


    @Override
    public void init() {
        // Binding must come first, because every later line here uses the bound views.
        unbinder = ButterKnife.bind(this);
        title.setText(DateUtils.getFormatTimeString(System.currentTimeMillis(), getString(R.string.dates_day)));
        start_sleep_value.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        start_sleep_value.setAnimationInterpolator(new DecelerateInterpolator());
        out_sleep_value.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        out_sleep_value.setAnimationInterpolator(new DecelerateInterpolator());
        // Times are given as strings in the same layout as these literals and are parsed by
        // DateUtils.
        SetcirclePicker("2021-04-06 23:20:20", "2021-04-07 09:30:00");
    }
    protected void SetcirclePicker(String from,String to) {
        //24:00 形式 ---
        start_sleep_value.setText(DateUtils.getHourandMinutes(from), true);
        out_sleep_value.setText(DateUtils.getHourandMinutes(to), true);

        // 12:00 形式 -
        int start = DateUtils.getHour(from) * 60 + DateUtils.getMinter(from);
        int end = DateUtils.getHour(to) * 60 + DateUtils.getMinter(to);

        // The total minutes between the two times are split below into whole hours and leftover
        // minutes, for example 610 becomes "10" and "10".
        long Allmins = DateUtils.getAllMinutes(from, to);


        // Minutes since midnight are scaled from 1440 to 720. For example, 23:20 gives 1400, which
        // becomes 700, and 09:30 gives 570, which becomes 285.
        circlePicker.setInitialTime(start * 720f / 1440, end * 720f / 1440, Allmins / 60 + "", Allmins % 60 + "");


    }

    @Override
    public int layoutId() {
        return R.layout.hostory_sleep_2032;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Clicks that Utils.isFastClick reports for this id are dropped before the switch.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);

    }
}
