/*
 * Supplies the blood glucose screen's layout through layoutId; the empty init adds no behavior
 * beyond showing that layout.
 */
package com.zalleren.jchealth_aijiu.project.blood_glucose_meter;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;

public class MianBloodGlucoseActivity extends BaseActivity {
    @Override
    public int layoutId() {
        return R.layout.mian_blood_glucose;
    }

    @Override
    public void init() {

    }
}
