/*
 * Declares a screen that shows the mian_oximeter layout and performs no setup in init.
 */
package com.zalleren.jchealth_aijiu.project.oximeter;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;

public class MianOximeterActivity extends BaseActivity {
    @Override
    public int layoutId() {
        return R.layout.mian_oximeter;
    }

    @Override
    public void init() {
    }

}
