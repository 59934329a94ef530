/*
 * Only stores the MainActivity passed in; it defines no requests.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.MainActivity;

public class OrderCommonPresenter {
    private MainActivity mActivity;

    public OrderCommonPresenter(MainActivity activity){
        mActivity=activity;
    }
}
