/*
 * Fills a share card from a serialized ShareInfo extra and the stored profile of the current user,
 * and exports the card through ScreenUtils when the share icon is tapped. init binds the views
 * before reading any extra, since every setText below goes through the bound fields. onDestroy
 * releases that binding.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.ShareInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

/**
 * 分享界面: shows one summary card (a single report, a week or a month) built from the ShareInfo
 * extra, and shares a long screenshot of it. TYPE 0 is one measurement, 1 a week, 2 a month.
 */
public class ShareActivity extends BaseActivity {
    @BindView(R.id.nestedScrollView_share)
    NestedScrollView nestedScrollView;
    @BindView(R.id.this_hearttips)
    TextView this_hearttips;
    @BindView(R.id.acg_heart_value)
    TextView acg_heart_value;
    @BindView(R.id.physical_fatigue_value)
    TextView physical_fatigue_value;
    @BindView(R.id.excited_index_value)
    TextView excited_index_value;
    @BindView(R.id.heartrate_variability_value)
    TextView heartrate_variability_value;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.heart_value)
    TextView heart_value;
    @BindView(R.id.breathing_value)
    TextView breathing_value;
    @BindView(R.id.heart_max_value)
    TextView heart_max_value;
    @BindView(R.id.heart_min_value)
    TextView heart_min_value;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.user_img)
    AppCompatImageView user_img;
    /**
     * Kept so onDestroy can release the views bound in init.
     */
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void init() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        // A missing or differently keyed extra leaves info null, and init then stops after the
        // header and user section.
        ShareInfo info = (ShareInfo) getIntent().getSerializableExtra("zallelin_jchealth_aijiu_app_newapp_1234567ShareData");
        int type = getIntent().getIntExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
        // type indexes the share_hearttips string array directly and defaults to 0 when the extra
        // is absent. A value beyond the array's last index throws ArrayIndexOutOfBoundsException.
        this_hearttips.setText(getResources().getStringArray(R.array.share_hearttips)[type]);
        // If no user is stored for the current id, the name and avatar keep their layout defaults.
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (user != null) {
            // An empty or null stored name falls back to the generic name string.
            name.setText(TextUtils.isEmpty(user.getName()) ? getString(R.string.name) : user.getName());
            ImageUtils.SettingRoundImg(this, user_img, 1);
        }
        if (info == null) {
            return;
        }
        date.setText(info.getDate());
        // The average heart rate fills two cells, the headline value and the detail row.
        acg_heart_value.setText(String.valueOf(info.getAvgheart()));
        heart_value.setText(String.valueOf(info.getAvgheart()));
        heart_max_value.setText(String.valueOf(info.getMaxheart()));
        heart_min_value.setText(String.valueOf(info.getMinheart()));
        breathing_value.setText(String.valueOf(info.getBreathing()));
        // The mental pressure value (yali) fills the third index cell.
        heartrate_variability_value.setText(String.valueOf(info.getYali()));
        // Each index value is printed in its plain String.valueOf form, so the layout shows the
        // raw number without units or rounding.
        physical_fatigue_value.setText(String.valueOf(info.getPinao()));
        excited_index_value.setText(String.valueOf(info.getXingfen()));
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Taps that isFastClick reports as too quick for this view id are dropped before either
        // action runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // The whole card, scrolled part included, is drawn with the share footer below it.
                ScreenUtils.shareFile(Color.parseColor("#F6F6F6"), this, nestedScrollView);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first, then the binding from init is handed to Utils.Unband for release.
        super.onDestroy();
        Utils.Unband(unbinder);
    }
}
