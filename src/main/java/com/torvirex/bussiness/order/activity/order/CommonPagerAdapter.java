/*
 * Pages fragments by position from a fixed list, with getPageTitle reading the same position in
 * titles for the tab strip.
 */
package com.torvirex.bussiness.order.activity.order;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages with their tab titles. The legacy behaviour is kept because LazyFragment loads on
 * setUserVisibleHint.
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    /**
     * super(fm) picks the legacy behaviour; titles must be at least as long as fragments, since
     * getCount counts fragments and getPageTitle indexes titles by that position.
     */
    public CommonPagerAdapter(Context context, List<Fragment> fragments, String[] titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
