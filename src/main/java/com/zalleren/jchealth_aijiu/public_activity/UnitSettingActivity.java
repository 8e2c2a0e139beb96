/*
 * Shows and changes two unit choices, the distance system and the temperature scale, both kept in
 * SharedPreferences. Each row tap writes one flag, redraws the ticks from the stored values
 * through GetUi, and posts an EventMsg so other screens can react. Distance taps post one extra
 * event first.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.model.publicmode.EventBusCode;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 单位设置: metric (公制) or imperial (英制) distance, °C or °F temperature. The choices are stored
 * under Is_China_enlish and Temp_sheshidu_huashidu (true = metric / °C, the default), the keys
 * every other screen reads.
 */
public class UnitSettingActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.Unit_setting)
    TextView Unit_setting;
    @BindView(R.id.yingzhi)
    TextView yingzhi;
    /**
     * Tick images: after GetUi, exactly one image of each pair is visible.
     */
    @BindView(R.id.gongzhi_img)
    ImageView gongzhi_img;
    @BindView(R.id.yingzhi_img)
    ImageView yingzhi_img;
    @BindView(R.id.seshidu)
    TextView seshidu;
    @BindView(R.id.huashidu)
    TextView huashidu;
    @BindView(R.id.seshidu_img)
    ImageView seshidu_img;
    @BindView(R.id.huashidu_img)
    ImageView huashidu_img;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_unit_setting;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Binding has to come before the title is set and before GetUi, which both use the bound
        // views.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.unit_setting));
        GetUi();
    }

    /**
     * The tick shows next to the stored choice of each group.
     */
    private void GetUi() {
        // Both flags default to true when they were never stored, so a fresh install shows metric
        // and Celsius ticked.
        boolean isMetric = SharedPreferenceUtils.getBoolean(SharedPreferenceUtils.Is_China_enlish, true);
        boolean isCelsius = SharedPreferenceUtils.getBoolean(SharedPreferenceUtils.Temp_sheshidu_huashidu, true);
        // INVISIBLE rather than GONE keeps each tick's space, so the rows do not shift when the
        // choice changes.
        gongzhi_img.setVisibility(isMetric ? View.VISIBLE : View.INVISIBLE);
        yingzhi_img.setVisibility(isMetric ? View.INVISIBLE : View.VISIBLE);
        seshidu_img.setVisibility(isCelsius ? View.VISIBLE : View.INVISIBLE);
        huashidu_img.setVisibility(isCelsius ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.setting, R.id.setting_yingzhirt, R.id.sheshi_rt, R.id.huashidu_rt})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same id are dropped before any preference is written.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Back returns before GetUi and before the Unitswitching post, so leaving the screen
            // sends no event.
            case R.id.back:
                finish();
                return;
            case R.id.setting:
            case R.id.setting_yingzhirt:
                // The flag is stored as true only for the setting row, so setting means metric and
                // setting_yingzhirt imperial; tapping the row already chosen rewrites the same
                // value and still posts both events.
                SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.Is_China_enlish, view.getId() == R.id.setting);
                // The outdoor sport tab reloads its distance unit on this code.
                EventBus.getDefault().post(new EventMsg(EventBusCode.Is_China_enlish));
                break;
            case R.id.sheshi_rt:
            case R.id.huashidu_rt:
                // Same pattern: sheshi_rt stores true (Celsius) and huashidu_rt false
                // (Fahrenheit); temperature taps post no Is_China_enlish event.
                SharedPreferenceUtils.setSpBoolean(SharedPreferenceUtils.Temp_sheshidu_huashidu, view.getId() == R.id.sheshi_rt);
                break;
        }
        GetUi();
        // The settings screen rebuilds its unit summary on this code.
        EventBus.getDefault().post(new EventMsg(EventBusCode.Unitswitching));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }
}
