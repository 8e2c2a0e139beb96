/*
 * Gives a ViewPager one page per fragment of the list it was handed.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of fragments, one page each, in list order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragmentsList;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
        super(fm);
        // The list is kept by reference, so later changes to it change getCount and getItem.
        this.fragmentsList = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the list size throws IndexOutOfBoundsException.
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }
}
