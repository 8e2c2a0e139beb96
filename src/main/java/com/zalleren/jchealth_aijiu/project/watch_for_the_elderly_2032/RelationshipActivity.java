/*
 * Builds a picker in init: a vertical RecyclerView is filled from the intent's string array. A tap
 * on a row ends the activity with a result, while the back view ends it without setting one.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032.Relationship;
import com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032.adpter.RelationshipAdapter;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import java.util.Arrays;

/**
 * 选择关系: lists the kinships Banding_Devices_Activity passes (extra relationship); the tapped one
 * goes back as result 6544 with a Relationship (its text and position) under "date".
 */
public class RelationshipActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_relationship;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Finishing without setResult leaves the caller with RESULT_CANCELED, so only a tapped row
        // yields result 6544.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView relationship_Recy = findViewById(R.id.relationship_Recy);
        relationship_Recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RelationshipAdapter relationshipAdapter = new RelationshipAdapter(this);
        relationship_Recy.setAdapter(relationshipAdapter);
        // The extra is required: without it getStringArrayExtra returns null and Arrays.asList
        // throws. The list wraps the array rather than copying it.
        relationshipAdapter.upData(Arrays.asList(getIntent().getStringArrayExtra("zallelin_jchealth_aijiu_app_newapp_1234567relationship")));
        // The Relationship carries both the row's text and the position the adapter reports for
        // it.
        relationshipAdapter.setOnItemClickListener((rowBeans, poistion) -> {
            // putExtra accepts the Relationship object, so it reaches the caller's
            // onActivityResult under the key "date".
            setResult(6544, new Intent().putExtra("date", new Relationship(rowBeans, poistion)));
            finish();
        });
    }
}
