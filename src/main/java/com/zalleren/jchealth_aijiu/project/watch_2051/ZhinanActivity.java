/*
 * Shows a guide screen with a back button and three topic rows. Each row opens AboutAsActivity
 * with the same extra key and a different integer, so one screen serves all three topics.
 * ButterKnife.bind in init must run before the title text is set, because the title field is empty
 * until then.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.public_activity.AboutAsActivity;
import com.zalleren.jchealth_aijiu.utils.Utils;

public class ZhinanActivity extends BaseActivity {

    @BindView(R.id.title)
    AppCompatButton title;

    @Override
    public void init() {
        ButterKnife.bind(this);
        title.setText("新手指南");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_zhinan;
    }

    @OnClick({R.id.back, R.id.health_rt, R.id.shangshou_rt, R.id.yundong_rt})
    public void onViewClicked(View view) {
        // When Utils.isFastClick flags a repeat tap on the same view id, the method returns before
        // any navigation.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                //返回
                this.finish();
                break;
            // The integers do not follow row order: health_rt sends 1, yundong_rt 2 and
            // shangshou_rt 3.
            case R.id.health_rt:
                //健康看法
                startActivity(AboutAsActivity.class, "zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 1);
                break;
            case R.id.shangshou_rt:
                //上手使用
                startActivity(AboutAsActivity.class, "zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 3);
                break;
            case R.id.yundong_rt:
                //运动百科
                startActivity(AboutAsActivity.class, "zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 2);
                break;
            default:
                break;
        }
    }
}
