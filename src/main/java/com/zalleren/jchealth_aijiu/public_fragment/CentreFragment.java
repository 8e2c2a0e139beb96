/*
 * A fragment that hosts two child fragments in a pager that cannot be swiped:
 * Center_sport_Fragment at page 0 and Center_yuga_Fragment at page 1. A radio group switches
 * between the pages. After ButterKnife fills the @BindView fields, initView builds the page list
 * and hands it to MyFragmentPagerAdapter on the child fragment manager. It then maps the two radio
 * button ids to page indices. It also listens to the app bar's scroll offset and passes a collapse
 * fraction, used to recolor two header backgrounds, to Utils.changeAlpha.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.public_adapter.MyFragmentPagerAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.public_views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CentreFragment extends BaseFragment {


    /**
     * These fields are package-private because CentreFragment_ViewBinding assigns them directly.
     */
    @BindView(R.id.tabRadioGroup)
    RadioGroup tabRadioGroup;
    @BindView(R.id.center_ViewPager)
    NoScrollViewPager center_ViewPager;
    @BindView(R.id.nul_rt)
    RelativeLayout nul_rt;
    @BindView(R.id.RadioGroup_rt)
    RelativeLayout RadioGroup_rt;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout id_appbarlayout;
    private FragmentManager fragmentManager;
    List<Fragment> fragmentsList;
    Center_sport_Fragment center_sport_fragment;
    Center_yuga_Fragment center_yuga_fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_centre, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The order of the adds fixes the page indices: sport is 0 and yuga is 1. The radio
        // listener below relies on those indices.
        fragmentsList = new ArrayList<>();
        center_sport_fragment = new Center_sport_Fragment();
        center_yuga_fragment = new Center_yuga_Fragment();
        fragmentsList.add(center_sport_fragment);
        fragmentsList.add(center_yuga_fragment);
        // The child manager ties the pages to this fragment rather than to the hosting activity.
        fragmentManager=getChildFragmentManager();
        // The cast succeeds because fragmentsList was created as an ArrayList just above.
        center_ViewPager.setAdapter(new MyFragmentPagerAdapter(fragmentManager, (ArrayList<Fragment>) fragmentsList));
        center_ViewPager.setCurrentItem(0);//设计默认在第一个
        center_ViewPager.setScrollable(false);//设置viewpager滑动效果

        // A checked id outside these two cases leaves the current page unchanged.
        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.my_RadioButton:
                    center_ViewPager.setCurrentItem(0, true);
                    break;
                case R.id.chenyuan_RadioButton:
                    center_ViewPager.setCurrentItem(1, true);
                    break;
            }
        });
        // The cast picks the OnOffsetChangedListener overload of addOnOffsetChangedListener for
        // the lambda. Multiplying by 1.0f forces float division; without it, abs of an int divided
        // by an int would truncate to 0 or 1. Example: with a total scroll range of 200 and an
        // offset of -50, the fraction is 0.25. Fully expanded (offset 0) gives 0, and fully
        // collapsed (offset -200) gives 1.
        id_appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            nul_rt.setBackgroundColor(Utils.changeAlpha(
                    Color.parseColor("#f6f6f6"), Math.abs(
                            verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            RadioGroup_rt.setBackgroundColor(Utils.changeAlpha(
                    Color.parseColor("#5DC2D0"), Math.abs(
                            verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
