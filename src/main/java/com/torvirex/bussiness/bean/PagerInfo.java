package com.torvirex.bussiness.bean;

import androidx.fragment.app.Fragment;

/**
 * A pager page: its fragment and its tab title.
 */
public class PagerInfo {

    private Fragment fragment;
    private String titleRes;

    public PagerInfo(Fragment fragment, String titleRes) {
        this.fragment = fragment;
        this.titleRes = titleRes;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitleRes() {
        return titleRes;
    }
}
