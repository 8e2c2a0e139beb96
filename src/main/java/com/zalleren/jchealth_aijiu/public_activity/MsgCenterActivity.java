/*
 * Message-center screen: init binds the views, makes the share control visible and sets the title.
 * Back closes the screen, and the share control opens MsgSettingActivity.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class MsgCenterActivity extends BaseActivity {

    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    @BindView(R.id.title)
    Button title;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        unbinder= ButterKnife.bind(this);
        iv_share.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.msg_center));
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // A tap that Utils.isFastClick flags as too soon after the last one for this ID is
        // ignored, so a double tap cannot open MsgSettingActivity twice.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // Unlike back, this leaves the message center on the stack, so returning from
                // settings lands here.
                startActivity(MsgSettingActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }
}
