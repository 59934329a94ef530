/*
 * Serves fragments from a caller-supplied list by position.
 */
package com.torvirex.bussiness.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order. The legacy behaviour is kept because LazyFragment loads
 * on setUserVisibleHint.
 */
public class ViewPagerAdatper extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ViewPagerAdatper(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list itself; after changing it, call notifyDataSetChanged so the
        // pager picks up the new count.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the manager holds no fragment for this position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
