/*
 * A coupon picker that shows eight locally built StoreDiscountBean(false) entries, with no network
 * request. Tapping an entry's item_sad_layout child returns result code 100 with a fixed price
 * extra and closes the page.
 */
package com.torvirex.bussiness.message.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.message.adapter.StoreDiscountListAdapter;
import com.torvirex.bussiness.mine.bean.StoreDiscountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 优惠券信息
 */
public class StoreDiscountListActivity extends BaseTooBarActivity {

  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  private List<StoreDiscountBean> discountData;
  private StoreDiscountListAdapter mAdapter;

  @Override
  public int setContentViewID() {
    return R.layout.activity_store_discount_list;
  }

  @Override
  public void initTooBar() {
    setTitle("优惠券列表");
  }

  @Override
  public void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    discountData = new ArrayList<>();
    // These eight entries are the list's only data. Every row is built with false.
    discountData.add(new StoreDiscountBean(false));
    discountData.add(new StoreDiscountBean(false));
    discountData.add(new StoreDiscountBean(false));
    discountData.add(new StoreDiscountBean(false));
    discountData.add(new StoreDiscountBean(false));
    discountData.add(new StoreDiscountBean(false));
    discountData.add(new StoreDiscountBean(false));
    discountData.add(new StoreDiscountBean(false));
    mAdapter=new StoreDiscountListAdapter(discountData);
    // Nested scrolling is turned off so the list scrolls with its parent rather than separately.
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      if (view.getId()==R.id.item_sad_layout){
        // The intent that started this page is reused, so the caller receives its original extras
        // plus "price".
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("price","100元");
        intent.putExtras(bundle);
        // The result code is 100 rather than RESULT_OK, so the caller has to check for 100 to read
        // the price.
        setResult(100,intent);
        finish();
      }
    });


  }
}
