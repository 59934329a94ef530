/*
 * Shows the order screen as six pages, one MyOrderFragment per status title, inside a ViewPager. A
 * MagicIndicator strip drawn by a CommonNavigator and a TabLayout are both attached to that pager,
 * so they follow the same page position. initView reads an optional "index" extra, then
 * initMagicIndicator builds the pages and the indicator, and only after that is the starting page
 * selected. Tapping a title moves the pager, and ViewPagerHelper passes the pager's scrolling back
 * to the indicator.
 */
package com.torvirex.bussiness.order.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.bean.PagerInfo;
import com.torvirex.bussiness.order.adapter.TabViewPagerAdapter;
import com.torvirex.bussiness.order.fragment.MyOrderFragment;
import com.torvirex.bussiness.utils.SPUserUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderActivity extends BaseTooBarActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private String[] mTitles;
    private TabViewPagerAdapter mAdapter;
    private List<PagerInfo> pagerList;
    /**
     * Page to open first; it stays 0 when the intent has no extras or no "index" key.
     */
    private int index = 0;
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    @Override
    public void initView() {
        config = SPUserUtils.sharedInstance();
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            index = mBundle.getInt("index", 0);
        }
        // Array order fixes the page positions 0 to 5 that the "index" extra refers to, and each
        // title is also passed to its fragment.
        mTitles = new String[]{"全部", "待付款", "待发货", "已发货", "已完成", "退款售后"};
        initMagicIndicator();
        // This must run after initMagicIndicator has set the adapter, because ViewPager ignores
        // setCurrentItem while it has no pages. Out-of-range values are clamped, so 9 lands on the
        // last tab (5).
        viewPager.setCurrentItem(index);

    }

    @Override
    public void initTooBar() {
        setTitle("我的订单");
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_my_order;
    }


    /**
     * Builds one fragment and one tab per title in title order, so tab i and page i always share
     * mTitles[i].
     */
    private void initTablayout() {
        pagerList = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            pagerList.add(new PagerInfo(MyOrderFragment.newInstance(mTitles[i]), mTitles[i]));
        }
        mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), pagerList);

        for (int i = 0; i < mTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mAdapter.getPageTitle(i)));
        }
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(mAdapter);

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);

        // Rebuilds the page list, so each call makes new fragment instances for all six titles.
        pagerList = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            pagerList.add(new PagerInfo(MyOrderFragment.newInstance(mTitles[i]), mTitles[i]));
        }
        mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), pagerList);

        // The TabLayout and the MagicIndicator are driven by the same ViewPager and move together
        // as pages change.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own widths and the strip can scroll instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero titles instead of throwing.
                return pagerList == null ? 0 : pagerList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(pagerList.get(index).getTitle());
                simplePagerTitleView.setNormalColor(getResources().getColor(android.R.color.holo_orange_light));
                simplePagerTitleView.setSelectedColor(getResources().getColor(android.R.color.holo_red_light));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page here is enough, because the indicator follows through
                        // the pager binding made at the end of initMagicIndicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels, so the line is 6 dp high and 50
                // dp wide; a radius of 3 dp is half the height, which rounds the ends fully.
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The two ends of the line use different curves, so during a swipe one end leads
                // and the other follows.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The navigator is installed first, so the bound pager events have a title strip to
        // update.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

}
