/*
 * Shows a two-page logistics screen (delivery and express) in a NoScrollViewPager whose pages
 * change only through the two icon buttons. getData supplies the fragments in page order.
 * setButtom keeps the pager page and the icon highlight in step: it selects the page, resets both
 * icons, then highlights the chosen one.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.adapter.ViewPagerAdatper;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.fragment.DistributionFragment;
import com.torvirex.bussiness.mine.fragment.ExpressFragment;
import com.torvirex.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 物流页 配送和快递
 */

public class LogisticsActivity extends BaseTooBarActivity {

    @BindView(R.id.distribution)
    ImageView mDistribution;
    @BindView(R.id.express)
    ImageView mExpress;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    private ViewPagerAdatper mAdapter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initTooBar() {
        setTitle("物流服务");
    }

    @Override
    public void initView() {

        // List order fixes the indices: 0 is DistributionFragment and 1 is ExpressFragment,
        // matching setColor and the click handler.
        mAdapter = new ViewPagerAdatper(getSupportFragmentManager(), getData());

        mViewPager.setAdapter(mAdapter);
        // Opens on page 0 with its icon highlighted.
        setButtom(0);
    }

    private ArrayList<Fragment> getData() {
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        fragmentsList.add(DistributionFragment.newInstance("配送"));
        fragmentsList.add(ExpressFragment.newInstance("快递"));
        return fragmentsList;
    }

    //把所有的图片都置为未选中
    public void cleanColor() {
        mDistribution.setImageResource(R.mipmap.distribution_unselect);
        mExpress.setImageResource(R.mipmap.express);
    }


    //给选中的控件设置选中图片
    private void setColor(int index) {
        // Any index other than 0 or 1 leaves both icons in the unselected state set by cleanColor.
        switch (index) {
            case 0:
                mDistribution.setImageResource(R.mipmap.distribution);
                break;
            case 1:
                mExpress.setImageResource(R.mipmap.express_select);
                break;
            default:
                break;
        }
    }


    //设置底部导航选中效果
    private void setButtom(int index) {
        mViewPager.setCurrentItem(index);
        // The reset is needed because setColor only sets the chosen icon and never clears the
        // other one.
        cleanColor();
        setColor(index);
    }


    @OnClick({R.id.distribution, R.id.express})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.distribution:
                setButtom(0);
                break;
            case R.id.express:
                setButtom(1);
                break;
        }
    }
}
