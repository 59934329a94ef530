/*
 * Couples a fragment with its tab title, so a pager adapter can take both the page and its title
 * from one list entry; both are fixed at construction.
 */
package com.torvirex.bussiness.bean;

import androidx.fragment.app.Fragment;

/**
 * A pager page: its fragment and its tab title.
 */
public class PagerInfo {

    private Fragment fragment;
    private String title;

    public PagerInfo(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
