/*
 * Lets the user pick an automatic measurement interval on a wheel and sends it to the connected
 * device over BLE. The wheel offers an "off" first entry followed by 10 to 120 in steps of 10.
 * init binds the views, configures the wheel and then sends a status query. The device's
 * GET_AUTOMIC_HEART reply arrives in dataCallback(Map, ...), where postion maps the reported value
 * back to a wheel index that is applied 100 ms later. Save writes the chosen value and closes the
 * screen, and the unit label on the wheel is shown only for non-zero entries.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.ble.BleManager;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zyyoona7.wheel.WheelView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AutoSettingActivity extends BaseActivity {

    Unbinder unbinder;
    @BindView(R.id.title)
    AppCompatButton title;
    protected String Address;
    @BindView(R.id.heart_PickerScrollView)
    WheelView wheelView;

    /**
     * Index 0 is the only non-numeric entry and stands for 0; each other index i parses to i*10.
     * Both the save branch and postion depend on this, because Integer.parseInt would throw on the
     * first entry.
     */
    protected static final String[] heartdata = {
            "关闭","10", "20", "30", "40", "50", "60","70","80","90","100","110","120"
    };

    @Override
    public int layoutId() {
        return R.layout.activity_autos_setting;
    }

    @Override
    public void init() {
        // Binding has to come first, because title and wheelView stay null until Butter Knife
        // assigns them.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        // Line breaks in the shared string resource are removed so the title renders on a single
        // line.
        title.setText(getResources().getString(R.string.Measurement_setup).replace("\n",""));
        wheelView.setData(Arrays.asList(heartdata));
        wheelView.setDrawSelectedRect(false);
        wheelView.setVisibleItems(5);
        wheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        // The label starts hidden to match the first ("off") entry; the listener below switches it
        // on once a numeric entry is selected.
        wheelView.setHavalebel(false);
        wheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelView.Setlebel(getResources().getString(R.string.time_minutetips));
        wheelView.setTmleblePaintcolor(Color.parseColor("#5DC2D0"));
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        wheelView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScrollStateChanged( int state) {

            }

            @Override
            public void onWheelSelected( int index) {
                if (index==0){
                    wheelView.setHavalebel(false);
                }else{
                    wheelView.setHavalebel(true);
                }
            }

            @Override
            public void onWheelScroll(int scrollOffsetY) {

            }

            // At position 0 the label is cleared and hidden; any other position shows it with the
            // fixed unit text.
            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {
                if (newPosition==0){
                    wheelView.Setlebel("");
                    wheelView.setHavalebel(false);
                }else{
                    wheelView.setHavalebel(true);
                    wheelView.Setlebel("分钟");
                }
            }
        });

        // The query is sent after the listener is registered, so selecting the reported value also
        // updates the label.
        Findstatus();
    }


    //同步状态
    private void Findstatus() {
        BleManager.getInstance().writeValue(SingleDealData.GetAutoHeartZone());
    }

    @Override
    public void dataCallback(DeviceBean bean, SendCmdState state) {

    }

    @OnClick({R.id.rl_title, R.id.save})
    public void onViewClicked(View view) {
        // Repeated clicks on the same view are dropped here, on top of the debouncing listener
        // that the binding class installs.
        if (Utils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.rl_title:
               this.finish();
                break;
            case R.id.save:
                // For example, position 3 sends SetAutoHeartZone2051(30), while position 0 sends
                // SetAutoHeartZone(0) instead because its entry cannot be parsed.
                if (wheelView.getSelectedItemPosition()==0){
                    BleManager.getInstance().writeValue(SingleDealData.SetAutoHeartZone(0));
                }else{
                    BleManager.getInstance().writeValue(SingleDealData.SetAutoHeartZone2051(Integer.parseInt(heartdata[wheelView.getSelectedItemPosition()])));
                }
                // The screen closes right after the write, without waiting for the device to
                // confirm.
                finish();
                break;
        }
    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            case GET_AUTOMIC_HEART:
                // This runs outside the try below. A missing "workTime" key throws
                // NullPointerException, and a non-numeric value throws NumberFormatException.
                final int workTime = Integer.parseInt((String) Objects.requireNonNull(map.get("workTime")));
                if (wheelView != null) {
                    // The selection is applied after a 100 ms delay. wheelView is checked again
                    // inside run because unbind can set the field to null before the task runs.
                    wheelView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (wheelView != null)
                                    wheelView.setSelectedItemPosition(postion(Arrays.asList(heartdata), workTime));
                            } catch (Exception e) {
                                // Any failure while selecting falls back to the "off" entry.
                                e.printStackTrace();
                                if (wheelView != null)
                                    wheelView.setSelectedItemPosition(0);
                            }

                        }
                    }, 100);

                }
                break;
        }
    }

    /**
     * Returns the index whose numeric entry equals work, and 0 when work is 0 or nothing matches.
     * For example, 40 gives 4, while 45 gives 0, which shows the value as off. The non-numeric
     * entry is skipped so that parseInt never sees it.
     */
    public static int postion(List<String> list, int work) {
        if (work == 0) {
           return 0;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if ("关闭".equals(list.get(i))) {
                    continue;
                }
                if (work == Integer.parseInt(list.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }
}
