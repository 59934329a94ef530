/*
 * Hosts seven order lists, each an OrderFragment whose type equals its page position, in a
 * ViewPager shown through a SmartTabLayout with a gradient indicator. initTooBar hides the toolbar
 * and sets the status bar style with ImmersionBar. initView wires the click listeners, reads an
 * optional "index" extra and calls initData, which builds the pages, attaches the tab strip and
 * selects the starting page. A tap on the back area finishes the activity.
 */
package com.torvirex.bussiness.order.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.order.activity.order.CommonPagerAdapter;
import com.torvirex.bussiness.order.smarttablayout.SmartTabIndicationInterpolator;
import com.torvirex.bussiness.order.smarttablayout.SmartTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseTooBarActivity implements View.OnClickListener {
    @BindView(R.id.slitablayout)
    SmartTabLayout sliTabLayout;//订单Item

    @BindView(R.id.pager)
    ViewPager pager;//订单Fragment

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tab_line)
    View tab_line;
    @BindView(R.id.right_linear)
    LinearLayout right_linear;
    private List<Fragment> menuFragments;
    /**
     * Starting page; it stays 0 when the intent carries no "index" extra.
     */
    private int index;

    /**
     * Title i labels the page whose fragment was created with type i, so this order must match the
     * newInstance calls in initData.
     */
    private final String[] TITLES = {"  全部  ", " 待付款 ", " 待发货 ", " 待收货 ", " 待评价 ", " 退款售后 ", "  即取  "};

    @Override
    public int setContentViewID() {
        return R.layout.activity_order;
    }

    @Override
    public void initTooBar() {

        hitToolBar();
        // reset() clears any earlier ImmersionBar settings on this activity before the transparent
        // bar, its color and dark icons are applied.
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarColor(R.color.color_F4F5F5)
                .statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        ll_back.setOnClickListener(this);
        right_linear.setOnClickListener(this);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            index = mBundle.getInt("index", 0);
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TAGGG", "Activity-RESUME-RESUME");
    }

    private void initData() {
        menuFragments = new ArrayList<>();
        // Each argument equals the list position, and OrderFragment sends that value to the server
        // as its order type.
        menuFragments.add(OrderFragment.newInstance(0));
        menuFragments.add(OrderFragment.newInstance(1));//待付款
        menuFragments.add(OrderFragment.newInstance(2));//待发货
        menuFragments.add(OrderFragment.newInstance(3));//待收货
        menuFragments.add(OrderFragment.newInstance(4));//待评价
        menuFragments.add(OrderFragment.newInstance(5));//退款售后
        menuFragments.add(OrderFragment.newInstance(6));//即取
        sliTabLayout.setGradientIndicator(ContextCompat.getColor(this, R.color.color_ED1C24), ContextCompat.getColor(this, R.color.orange));//渐变
        sliTabLayout.setClickable(true);//可以点击
        sliTabLayout.setIndicationInterpolator(SmartTabIndicationInterpolator.of(SmartTabIndicationInterpolator.ID_SMART));//插补器
        // With even distribution off, each tab takes the width its own title needs.
        sliTabLayout.setDistributeEvenly(false);//等分
        pager.setAdapter(new CommonPagerAdapter(this, menuFragments, TITLES, getSupportFragmentManager()));//加载Fragment
        // The tab strip is attached only after the pager has its adapter.
        sliTabLayout.setViewPager(pager);
        // Runs after the adapter is set; ViewPager clamps the value to the page range, so an index
        // of 9 opens the last page (6).
        pager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        // Only the back area has a case; clicks from other views fall through with no action.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

        }
    }
}
