/*
 * Shows a screen with two wheel pickers that hold high and low pressure choices in mmHg. Both
 * wheels are styled alike with a bundled font, an mmHg label and a click sound. init binds the
 * views first, then reads the device address from the launch intent and fills both wheels. The
 * back and calibrate buttons both close the screen, and onDestroy clears the picker lists and
 * releases the view binding made in init.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class JiaozhunActivity extends BaseActivity {
    /**
     * Holds the binding returned by ButterKnife.bind in init and is null until init has run;
     * onDestroy passes it to Utils.Unband.
     */
    Unbinder unbinder;
    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.height_WheelView)
    WheelView height_WheelView;
    @BindView(R.id.low_WheelView)
    WheelView low_WheelView;
    /**
     * Device address read from the launch intent, null when the extra is absent; apart from being
     * cleared on destroy, nothing else in this class reads it.
     */
    protected String Address;
    Typeface typeface;
    /**
     * These start as empty lists and are replaced in init by the lists from
     * DialogUtils.getListData; onDestroy clears whichever lists init assigned.
     */
    List<String> heightdata = new ArrayList<>();
    List<String> lowdata = new ArrayList<>();
    @Override
    public int layoutId() {
        return R.layout.activity_jiaozhun;
    }

    @Override
    public void init() {
        // Binding has to run before every other line here, because title and both wheels are
        // injected by it and would still be null at the first setText.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title.setText(getString(R.string.jiaozhuan_xieya));
        // The key must match, character for character, the one the launching screen used, or
        // Address stays null.
        Address = getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress");
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Bold.otf");
        // The high wheel gets bounds 110 and 131 and the low wheel gets 60 and 81, passed as
        // given; how the end bound is treated is decided inside DialogUtils.getListData.
        heightdata = DialogUtils.getListData(110,131);
        lowdata = DialogUtils.getListData(60,81);
        // Both wheels get the same font and the same settings in the same order, so a styling
        // change in this block must be repeated in the low-pressure block below.
        height_WheelView.setTypeface(typeface,true);
//        高压的设置=========================================================
        height_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));//选中颜色
        height_WheelView.setData(heightdata);//数据
        height_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));//设置左边的距离
        height_WheelView.setDrawSelectedRect(false);//设置是否绘制被选定的矩形
        height_WheelView.setVisibleItems(5);//设置可见条目数
        height_WheelView.setSoundEffect(true);//开启音效
        height_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_45));//设置两个文本项目之间的间距
        height_WheelView.setHavalebel(true);//显示单位
        height_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));//单位字体大小
        height_WheelView.Setlebel(getResources().getString(R.string.mmhg));//设置单位
        height_WheelView.setSoundEffectResource(R.raw.snap_finger);//放置音效资源
        height_WheelView.setCurved(true);//设置曲线展开或直线展开

        //低压的设置
        low_WheelView.setTypeface(typeface,true);
        low_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));//选中颜色
        low_WheelView.setData(lowdata);//数据
        low_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));//设置左边的距离
        low_WheelView.setDrawSelectedRect(false);//设置是否绘制被选定的矩形
        low_WheelView.setVisibleItems(5);//设置可见条目数
        low_WheelView.setSoundEffect(true);//开启音效
        low_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_45));//设置两个文本项目之间的间距
        low_WheelView.setHavalebel(true);//显示单位
        low_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));//单位字体大小
        low_WheelView.Setlebel(getResources().getString(R.string.mmhg));//设置单位
        low_WheelView.setSoundEffectResource(R.raw.snap_finger);//放置音效资源
        low_WheelView.setCurved(true);//设置曲线展开或直线展开
    }

    @OnClick({R.id.back, R.id.jiaozhun_button})
    public void onViewClicked(View view) {
        // A tap is dropped when Utils.isFastClick reports it for this id, on top of the debouncing
        // that the binding's listener already does.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        // Back and calibrate both end the screen with finish(); any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jiaozhun_button:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Address!=null){
            Address = null;
        }
        if (typeface != null) {
            typeface = null;
        }
        // Empties the option lists assigned in init, after super.onDestroy has run.
        heightdata.clear();
        lowdata.clear();
        // View bindings are released last, after the lists have been cleared.
        Utils.Unband(unbinder);
    }
}
