/*
 * Screen for the uricemeter feature that only supplies its layout; init does no setup, so only the
 * static layout shows.
 */
package com.zalleren.jchealth_aijiu.project.uricemeter;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;

public class MianUricemeterActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.mian_uricemeter;
    }

    @Override
    public void init() {
    }

}
