/*
 * A fragment that inflates fragment_yuga, binds it with ButterKnife, and routes clicks on two
 * views to onViewClicked. The click handler filters repeat taps, then matches both ids to a single
 * case that takes no action.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.utils.Utils;

public class Center_yuga_Fragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yuga, container, false);
        // Binding must follow inflation so that the @OnClick ids can be found in view. Binding is
        // done through Center_yuga_Fragment_ViewBinding.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView() {

    }

    @OnClick({R.id.yga_center_round_setting,R.id.yugastart_rt})
    public void onViewClicked(View view) {
        /*
         * 判断重复点击
         */
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        // The two cases fall through to one break, so both ids are handled identically.
        switch (view.getId()) {
            case R.id.yugastart_rt:
            case R.id.yga_center_round_setting:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
