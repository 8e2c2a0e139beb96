/*
 * Shows a two-column grid of device categories, filled by Devices_typeAdapter, under a title taken
 * from a string resource. init registers the activity with EventBus and binds its views, and
 * onDestroy undoes both, so it stays subscribed from init until it is destroyed. The screen closes
 * when the back button is tapped or when an EventMsg with code 6 or 33 arrives.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.public_adapter.Devices_typeAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.guide.MyGridLayoutManager;
import com.zalleren.jchealth_aijiu.views.guide.SpacesItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Devices_TypeActivity extends BaseActivity {
    @BindView(R.id.health_edit_Recy)
    RecyclerView health_edit_Recy;
    MyGridLayoutManager gridLayoutManager;
    Devices_typeAdapter devices_typeAdapter;
    @BindView(R.id.title)
    Button title;



    @Override
    public int layoutId() {
        return R.layout.activity_devices_type;
    }

    /**
     * This runs on the main thread because finish() acts on the activity. Codes 6 and 33 both
     * close the screen, and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            case 6:
            case 33:
                finish();
                break;
        }
    }

    @Override
    public void init() {
        // This registration is matched by the unregister in onDestroy; without that, EventBus
        // would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Binding must happen before title and health_edit_Recy are used below, because it is what
        // fills both fields.
        unbinder = ButterKnife.bind(this);
        title.setText(getResources().getString(R.string.device_class));
        health_edit_Recy.removeItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_13), getResources().getDimensionPixelSize(R.dimen.dp_8)));
        health_edit_Recy.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_13), getResources().getDimensionPixelSize(R.dimen.dp_8)));
        // The grid has two columns, and scrolling is switched on explicitly on the custom manager.
        gridLayoutManager = new MyGridLayoutManager(this, 2);
        gridLayoutManager.setScrollEnabled(true);
        health_edit_Recy.setLayoutManager(gridLayoutManager);
        devices_typeAdapter = new Devices_typeAdapter(this);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter's
        // contents change.
        health_edit_Recy.setHasFixedSize(true);
        health_edit_Recy.setNestedScrollingEnabled(false);
        health_edit_Recy.setAdapter(devices_typeAdapter);
    }


    /**
     * Holds the binding returned by ButterKnife.bind so that onDestroy can release it.
     */
    protected Unbinder unbinder;

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // When Utils.isFastClick returns true for this view id, the tap is dropped before any
        // action is taken.
        if (Utils.isFastClick(view.getId())) return;
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Utils.Unband(unbinder);
    }
}
