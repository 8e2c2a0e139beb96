/*
 * Shows the activity_showdata layout under a translucent status bar with dark status-bar styling,
 * and holds no state or logic of its own.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import butterknife.ButterKnife;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class ShowDataActivity extends BaseActivity {

    @Override
    public int layoutId() {
        Utils.TranslucentStatusBar(this);
        return R.layout.activity_showdata;
    }

    @Override
    public void init() {

        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarDarkTheme(ShowDataActivity.this,true);

    }
}
