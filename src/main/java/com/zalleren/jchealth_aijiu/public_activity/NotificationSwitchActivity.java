package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.NotifyDataDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.NotifyData;
import com.zalleren.jchealth_aijiu.public_adapter.NotifyDataAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒开关: one NotifyData row per forwarded type, ids 0 来电, 1 短信, 2 微信, 3 QQ, 4 钉钉 (the
 * order of notify_array, which labels the rows), plus the overall switch kept in record 99. The
 * row switches take taps only while record 99 is on; every toggle is stored at once, and
 * NotificationListener and MainUI read the rows before forwarding to the watch.
 */
public class NotificationSwitchActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.msgsetting_switch)
    SwitchButton msgsetting_switch;
    @BindView(R.id.help_edit_Recy)
    RecyclerView help_edit_Recy;
    NotifyDataAdapter notifyDataAdapter;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_notification_switch;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.notify_setting));
        // getNotifyData(id) creates a missing record (switched off), so every row exists.
        List<NotifyData> notifyDatas = new ArrayList<>();
        int count = getResources().getStringArray(R.array.notify_array).length;
        for (int i = 0; i < count; i++) {
            notifyDatas.add(NotifyDataDaoManager.getNotifyData(i));
        }
        NotifyData allData = NotifyDataDaoManager.getNotifyData(99L);
        if (allData.getEnable()) {
            msgsetting_switch.setToggleOn(false);
        } else {
            msgsetting_switch.setToggleOff(false);
        }
        msgsetting_switch.setOnToggleChanged(on -> {
            allData.setEnable(on);
            NotifyDataDaoManager.updateNotifyData(allData);
            // Rebinding updates whether the row switches accept taps.
            notifyDataAdapter.notifyDataSetChanged();
        });
        help_edit_Recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        notifyDataAdapter = new NotifyDataAdapter(notifyDatas);
        help_edit_Recy.setAdapter(notifyDataAdapter);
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
        Utils.Unband(unbinder);
    }
}
