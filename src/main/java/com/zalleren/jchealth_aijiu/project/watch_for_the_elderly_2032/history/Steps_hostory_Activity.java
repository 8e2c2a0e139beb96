/*
 * Shows a steps history screen. It binds its views, titles the screen with today's date in the
 * dates_day format, and passes fixed values to the steps view's change method. The back button
 * finishes the screen, and onDestroy releases the bindings.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.history;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.watch_for_the_elderly_2032.StepsView_2032;

public class Steps_hostory_Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.stepsView_2032)
    StepsView_2032 stepsView_2032;
    Unbinder unbinder;

    @Override
    public void init() {
        // Binding must happen before the title and steps view are used below.
        unbinder = ButterKnife.bind(this);
        title.setText(DateUtils.getFormatTimeString(System.currentTimeMillis(), getString(R.string.dates_day)));
        stepsView_2032.change(200f,12221);

    }

    @Override
    public int layoutId() {
        return R.layout.hostory_steps_2032;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Clicks that Utils.isFastClick reports for this id never reach the switch.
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
        // Releases the unbinder saved from init once the activity is destroyed.
        Utils.Unband(unbinder);

    }

}
