/*
 * Shows the member-health screen: BaseActivity gets the layout from layoutId, init binds the views
 * and sets the title, and the back control closes the screen.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class MemberHealthActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_member_health;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        // Binding must come before title.setText, which would otherwise hit a null field.
        unbinder= ButterKnife.bind(this);
        title.setText(getString(R.string.member_health));
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // When Utils.isFastClick reports this ID as tapped too recently, the tap is dropped.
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
