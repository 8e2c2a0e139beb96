/*
 * Serves a list of ready-made views as ViewPager pages. Each page's key object is the view itself:
 * it is added to the container when the page is created and removed when the page is destroyed.
 * setData swaps in a new list and refreshes the pager.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BindpagesAdapter extends PagerAdapter {

    List<View> al = new ArrayList<>();

    @Override
    public int getCount() {
        return al.size();
    }
    public void setData(List<View> vs){
        this.al=vs;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning the view as the key lets isViewFromObject match pages by identity.
        container.addView(al.get(position));
        return al.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(al.get(position));
    }
}
