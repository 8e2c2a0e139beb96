/*
 * Supplies the blood lipid meter screen's layout through layoutId; the empty init leaves the
 * screen showing only that layout.
 */
package com.zalleren.jchealth_aijiu.project.blood_lipid_meter;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;

public class MianBloodLipidMeterActivity extends BaseActivity {
    @Override
    public int layoutId() {
        return R.layout.mian_blood_lipid_meter;
    }

    @Override
    public void init() {

    }
}
