/*
 * Supplies the mian_bloodoxygen_frontal_thermometer layout through layoutId; init is empty, so the
 * screen shows only that layout and adds no behavior.
 */
package com.zalleren.jchealth_aijiu.project.blood_oxygen_frontal_thermometer;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;

public class MianBloodOygenFrontalThermometerActivity extends BaseActivity {
    @Override
    public int layoutId() {
        return R.layout.mian_bloodoxygen_frontal_thermometer;
    }

    @Override
    public void init() {

    }
}
