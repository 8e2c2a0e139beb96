/*
 * Serves a list of views as ViewPager pages that loop when there are two or more. It does this by
 * reporting a huge page count and mapping each position onto the list with a modulus.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Bindpages_longinAdapter extends PagerAdapter {
    List<View> al = new ArrayList<>();


    @Override
    public int getCount() {
        if(al.size() >= 2){
            // Example with 3 views: position 7 maps to 7 % 3 = 1, the second view; an empty list
            // gives 0 pages, and a single view gives one page with no looping.
            return Integer.MAX_VALUE;
        }else {
            return al.size();
        }
    }
    public void setData(List<View> vs){
        this.al=vs;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // With few views, neighbouring positions can map to a view that is still attached, and
            // adding a view that already has a parent throws; the catch lets the attached view be
            // returned as the page.
            container.addView(al.get(position % al.size()));
        } catch (Exception e) {
        }
        return al.get(position % al.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With two views, the pages on either side of the current one are the same view, so
        // removing it for one of them would detach a view still on show.
        if(al.size() >= 3){//至少view.size>=3的时候才执行销毁方法
            container.removeView(al.get(position % al.size()));
        }
    }
}
