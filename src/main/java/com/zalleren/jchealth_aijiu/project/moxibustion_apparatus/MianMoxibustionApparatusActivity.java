/*
 * Declares a screen whose layout is mian_moxibustion_apparatus; init does nothing, so the screen
 * only shows that layout.
 */
package com.zalleren.jchealth_aijiu.project.moxibustion_apparatus;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;

public class MianMoxibustionApparatusActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.mian_moxibustion_apparatus;
    }

    @Override
    public void init() {

    }

}
