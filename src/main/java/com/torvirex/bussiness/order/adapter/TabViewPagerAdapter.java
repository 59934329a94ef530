/*
 * Serves a ViewPager its pages and tab titles from one list of PagerInfo, read by position:
 * getItem returns that entry's fragment, getPageTitle returns its title, and getCount returns the
 * list size, or 0 when the list is null.
 */
package com.torvirex.bussiness.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvirex.bussiness.bean.PagerInfo;

import java.util.List;

/**
 * Pages and tab titles from a list of PagerInfo. The legacy behaviour is kept because LazyFragment
 * loads on setUserVisibleHint.
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as the caller passed it, not copied, so later changes to that list show through here.
     */
    private List<PagerInfo> pagerList;

    public TabViewPagerAdapter(FragmentManager fm, List<PagerInfo> pagerList) {
        super(fm);
        this.pagerList = pagerList;
    }

    @Override
    public Fragment getItem(int position) {
        // No null or range check here; with a null list getCount reports 0, so no position should
        // be requested.
        return pagerList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pagerList == null ? 0 : pagerList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagerList.get(position).getTitle();
    }
}
