/*
 * Screen for the sphygmomanometer feature that only supplies its layout; init does no setup, so
 * only the static layout shows.
 */
package com.zalleren.jchealth_aijiu.project.sphygmomanometer;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;

public class MianSphygmomanometerActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.mian_sphygmomanometer;
    }

    @Override
    public void init() {
    }

}
