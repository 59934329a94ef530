/*
 * Reports visibility changes to subclasses once the fragment's view exists. onCreateView and
 * setUserVisibleHint both run initPrepare, which does nothing before the view is created.
 * Otherwise it calls onUserVisible each time the hint is true, and calls onUserInvisible only when
 * the hint is false after at least one visible call. onDestroyView resets this state, so a
 * recreated view starts fresh.
 */
package com.torvirex.bussiness.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selmeria.library.basemvp.BaseModel;
import com.selmeria.library.basemvp.BasePresenter;
import com.orhanobut.logger.Logger;

public abstract class LazyFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment<P, M> {

    private boolean isInit;
    /**
     * fragment是否已经加载过数据
     */
    protected boolean isAlreadyLoad = false;
    /**
     * 当前fragment对用户是否可见，可见的时候执行加载数据操作
     */
    protected boolean isUserVisible = false;

    /**
     * 对用户可见时的操作
     */

    protected abstract void onUserVisible();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set before initPrepare so that a fragment already visible when its view is built gets
        // onUserVisible now; hints that arrived earlier were ignored.
        isInit = true;
        //初始化的时候去加载数据
        initPrepare();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 设置用户可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //对于用户可见的时候去加载数据（在onActivityCreated之前执行setUserVisibleHint方法）。
        initPrepare();
    }

    @Override
    public void onDestroyView() {
        isInit = false;
        // Reset so that a rebuilt view does not trigger onUserInvisible before it has been shown
        // again.
        isAlreadyLoad = false;
        super.onDestroyView();
    }

    private synchronized void initPrepare() {
        if (!isInit) return;

        if (getUserVisibleHint()) {
            Logger.d(TAG + " 对用户可见");
            onUserVisible();
            isUserVisible = true;
            isAlreadyLoad = true;
        } else if (isAlreadyLoad) {
            isUserVisible = false;
            onUserInvisible();
        }
    }

    protected void onUserInvisible() {
    }


    public void showToast(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }


    public void showToast(String content, int show_time) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String tips, int show_time, int view_type) {
        Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
    }
}
