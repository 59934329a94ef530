/*
 * Shows a three-page sell-upload screen. The pages, in order, are commodity store, store and
 * catalogue, and each is chosen by tapping its tab. Every tab tap goes through setButtom, which
 * moves the pager and then restyles the tabs, so the visible page and the highlighted tab stay in
 * step. The right toolbar view is shown only on the catalogue page. As a DialogViews callback, the
 * screen closes once a dialog reports back with sign 0 or 1.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.adapter.ViewPagerAdatper;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.mine.fragment.CatelogFragment;
import com.torvirex.bussiness.mine.fragment.CommodityStoreFragment;
import com.torvirex.bussiness.mine.fragment.StoreFragment;
import com.torvirex.widget.NoScrollViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class SellUploadActivity extends BaseTooBarActivity implements DialogViews.DialogCallBack {

    @BindView(R.id.commodity_store)
    TextView commodity_store;
    @BindView(R.id.store)
    TextView store;
    @BindView(R.id.catelog)
    TextView catelog;
    @BindView(R.id.content_vp)
    NoScrollViewPager mContentVp;
    private DialogViews.DialogCallBack dialogCallBack;
    private ViewPagerAdatper mAdapter;
    private boolean isEdit = false;

    @Override
    public int setContentViewID() {
        return R.layout.activity_sell_upload;
    }

    @Override
    public void initTooBar() {
        setTitle("出售上传");
        righTv.setTextColor(ContextCompat.getColor(this, R.color.color_F58F22));
        // The right view starts hidden because page 0 is shown first, and that page never shows
        // it.
        rightView.setVisibility(View.GONE);
        mToobarView.setBackground(ContextCompat.getDrawable(this, R.color.app_bg));
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarColor(R.color.app_bg).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarDarkFont(true).init();

    }

    @Override
    public void initView() {
        dialogCallBack = this;
        // getData fixes the page order as 0 commodity store, 1 store, 2 catalogue, which are the
        // same indices setButtom and setColor use.
        mAdapter = new ViewPagerAdatper(getSupportFragmentManager(), getData());
        mContentVp.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild the fragments.
        mContentVp.setOffscreenPageLimit(2);
        // Opening on page 0 also gives its tab the selected style.
        setButtom(0);
    }

    private ArrayList<Fragment> getData() {
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        fragmentsList.add(new CommodityStoreFragment());
        fragmentsList.add(new StoreFragment());
        fragmentsList.add(new CatelogFragment());
        return fragmentsList;
    }

    @OnClick({R.id.store, R.id.commodity_store, R.id.catelog})
    public void onViewClicked(View view) {

        // Each tab sets the right view's visibility before switching, so that view is visible only
        // while page 2 is shown.
        switch (view.getId()) {
            case R.id.commodity_store:
                rightView.setVisibility(View.GONE);
                setButtom(0);
                break;
            case R.id.store:
                rightView.setVisibility(View.GONE);
                setButtom(1);
                break;
            case R.id.catelog:
                rightView.setVisibility(View.VISIBLE);
                setButtom(2);
                break;

        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    /**
     * Gives the tab at this index the selected style, a gray_line_circle background with
     * text_gray2 text; any index outside 0..2 leaves every tab cleared.
     */
    private void setColor(int position) {

        switch (position) {
            case 0:
                commodity_store.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_line_circle));
                commodity_store.setTextColor(ContextCompat.getColor(this, R.color.text_gray2));
                break;
            case 1:
                store.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_line_circle));
                store.setTextColor(ContextCompat.getColor(this, R.color.text_gray2));
                break;
            case 2:
                catelog.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_line_circle));
                catelog.setTextColor(ContextCompat.getColor(this, R.color.text_gray2));
                break;
        }

    }

    /**
     * Puts all three tabs back to the unselected style, with no background and text_gray text.
     */
    public void cleanColor() {
        commodity_store.setBackground(null);
        commodity_store.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        store.setBackground(null);
        store.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        catelog.setBackground(null);
        catelog.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
    }

    private void setButtom(int index) {
        mContentVp.setCurrentItem(index);
        // Clearing has to come before setColor, or the previously selected tab would keep its
        // selected style next to the new one.
        cleanColor();
        setColor(index);
    }

    @Override
    public void dialogContent(int sign, String content) {
        switch (sign) {
            case 0:
                showToast("发布成功", Toast.LENGTH_SHORT);
                finish();
                break;
            case 1:
                finish();
                break;

        }

    }
}
