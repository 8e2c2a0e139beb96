/*
 * Shows the list of entries for one device category and opens the binding screen for a tapped row.
 * `init` binds the views and string arrays, registers with EventBus and sets up the RecyclerView.
 * It then reads an integer category index from the launching Intent, uses it to pick the title
 * from `device_class_type` and to choose which of nine name arrays the adapter shows. A tap
 * forwards the adapter's type and row position onward. EventBus codes 6, 32 and 33 close the
 * screen, and `onDestroy` undoes the registration and the binding.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.public_adapter.Devices_type_itemAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.guide.ItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Devices_Type_itemActivity extends BaseActivity {
    @BindView(R.id.health_edit_Recy)
    RecyclerView health_edit_Recy;
    Devices_type_itemAdapter devices_typeAdapter;
    /**
     * The nine `fliter_name` arrays hold the row names, one array per category index 0 to 8;
     * `init` hands exactly one of them to the adapter.
     */
    @BindArray(R.array.fliter_name0)
    String[] fliter_name0;
    @BindArray(R.array.fliter_name1)
    String[] fliter_name1;
    @BindArray(R.array.fliter_name2)
    String[] fliter_name2;
    @BindArray(R.array.fliter_name3)
    String[] fliter_name3;
    @BindArray(R.array.fliter_name4)
    String[] fliter_name4;
    @BindArray(R.array.fliter_name5)
    String[] fliter_name5;
    @BindArray(R.array.fliter_name6)
    String[] fliter_name6;
    @BindArray(R.array.fliter_name7)
    String[] fliter_name7;
    @BindArray(R.array.fliter_name8)
    String[] fliter_name8;
    /**
     * Indexed directly by the category index from the Intent, so it must have an entry at that
     * index or `setText` throws.
     */
    @BindArray(R.array.device_class_type)
    String[] device_class_type;
    @BindView(R.id.title)
    Button title;
    /**
     * Set by `ButterKnife.bind` in `init` and released in `onDestroy`; it is null only if `init`
     * never ran.
     */
    protected Unbinder unbinder;

    /**
     * Delivered on the main thread because of `ThreadMode.MAIN`, so calling `finish` here is
     * allowed; codes other than 6, 32 and 33 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            case 6:
            case 32:
            case 33:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public int layoutId() {
        return R.layout.activity_devices_type_item;
    }

    @Override
    public void init() {
        // Binding has to come first: the lines below use `health_edit_Recy` and `title`, and the
        // arrays used by the switch are only filled by the binding.
        unbinder = ButterKnife.bind(this);
        // Paired with the unregister in `onDestroy`; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        health_edit_Recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        health_edit_Recy.removeItemDecoration(new ItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_0)));
        health_edit_Recy.addItemDecoration(new ItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_0)));
        devices_typeAdapter = new Devices_type_itemAdapter(Devices_Type_itemActivity.this);
        health_edit_Recy.setHasFixedSize(true);
        health_edit_Recy.setNestedScrollingEnabled(false);
        health_edit_Recy.setAdapter(devices_typeAdapter);
        // A missing extra gives 0, so the first category is shown. For example, a value of 3 sets
        // the title to `device_class_type[3]` and loads `fliter_name3` with type 3.
        int TYPE = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234TYPE", 0);
        title.setText(device_class_type[TYPE]);
        switch (TYPE) {
            case 0:
                devices_typeAdapter.Updata(fliter_name0, TYPE);
                break;
            case 1:
                devices_typeAdapter.Updata(fliter_name1, TYPE);
                break;
            case 2:
                devices_typeAdapter.Updata(fliter_name2, TYPE);
                break;
            case 3:
                devices_typeAdapter.Updata(fliter_name3, TYPE);
                break;
            case 4:
                devices_typeAdapter.Updata(fliter_name4, TYPE);
                break;
            case 5:
                devices_typeAdapter.Updata(fliter_name5, TYPE);
                break;
            case 6:
                devices_typeAdapter.Updata(fliter_name6, TYPE);
                break;
            case 7:
                devices_typeAdapter.Updata(fliter_name7, TYPE);
                break;
            case 8:
                devices_typeAdapter.Updata(fliter_name8, TYPE);
                break;
            // Any index outside 0 to 8 leaves the adapter with no rows, although the title lookup
            // above has already run.
            default:
                break;
        }

        // Forwards the adapter's type and the row position to BindingDeviceActivity, under the keys
        // it reads them from.
        devices_typeAdapter.setOnItemClickListener((TYPE1, position) -> {
            Intent intent = new Intent(Devices_Type_itemActivity.this, BindingDeviceActivity.class);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", TYPE1);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Posion", position);
            startActivity(intent);
        });

    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // `isFastClick` is keyed on the view id; a repeated tap inside its window is only logged
        // and dropped.
        if (Utils.isFastClick(view.getId())) {
            Log.e("isFastClick", "isFastClick");
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 解绑控件
     */
    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in `init`, so no further `EventMsg` reaches
        // a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

}
