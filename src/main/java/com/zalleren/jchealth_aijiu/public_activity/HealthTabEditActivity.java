/*
 * Shows the current user's health tabs in a vertical list that can be rearranged by touch. init
 * and layoutId override BaseActivity hooks: init binds the views, loads the tabs from the local
 * database by user id and hands them to Healthtab_editAdapter, then attaches an ItemTouchHelper
 * whose callback works on that same adapter. The back button closes the screen and onDestroy
 * releases the ButterKnife bindings.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthTab;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.public_adapter.Healthtab_editAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.recyclerview.MyItemTouchHelper;

import java.util.List;

public class HealthTabEditActivity extends BaseActivity {
    @BindView(R.id.health_edit_Recy)
    RecyclerView health_edit_Recy;
    @BindView(R.id.title)
    Button title;
    /**
     * Shared by the RecyclerView and the touch callback, so gestures act on the same list the view
     * shows.
     */
    Healthtab_editAdapter healthtab_editAdapter;
    protected Unbinder unbinder;

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(HealthTabEditActivity.this, true);
        // Binding must come before title or health_edit_Recy is used, or those fields are still
        // null.
        unbinder = ButterKnife.bind(this);
        title.setText(getResources().getString(R.string.health_edit));
        // Tabs are loaded for the user id from NetWorkUtil, so a different signed-in user gets a
        // different list.
        List<HealthTab> list = HealthTabDaoManager.queryAllDataer(NetWorkUtil.getUserId());
        health_edit_Recy.setLayoutManager(new LinearLayoutManager(HealthTabEditActivity.this, LinearLayoutManager.VERTICAL, false));
        healthtab_editAdapter = new Healthtab_editAdapter(HealthTabEditActivity.this);
        health_edit_Recy.setAdapter(healthtab_editAdapter);
        healthtab_editAdapter.Updata(list);
        // MyItemTouchHelper receives the adapter so drag and swipe gestures can change its data.
        ItemTouchHelper.Callback callback = new MyItemTouchHelper(healthtab_editAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        //将ItemTouchHelper和RecyclerView绑定起来
        itemTouchHelper.attachToRecyclerView(health_edit_Recy);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_health_edit;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are ignored.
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
        // Releases the views bound in init once the activity is destroyed.
        Utils.Unband(unbinder);
    }
}
