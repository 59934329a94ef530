/*
 * Shows the store's full-reduction rules in a list, where the user can delete a rule or open
 * AddDiscountActivity to add one. StoreDiscountPresenter does the requests and calls back
 * selectSuccess with a fresh list or DelSuccess with the deleted rule's id. The list reloads in
 * every onResume, so new rules appear on return.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.adapter.StoreDiscountAdapter;
import com.torvirex.bussiness.mine.bean.FullReductionBean;
import com.torvirex.bussiness.mine.presenter.StoreDiscountPresenter;

import java.util.ArrayList;
import java.util.List;

public class StoreDiscountActivity extends BaseTooBarActivity {


    @BindView(R.id.add_discount)
    ImageView mAddDiscount;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private StoreDiscountAdapter mAdapter;
    /**
     * Kept in step with the adapter rows so that the click handler can read a rule by position and
     * delMessage can find one by id.
     */
    List<FullReductionBean> mData = new ArrayList<>();
    private StoreDiscountPresenter mPresenter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_store_discount;
    }

    @Override
    public void initTooBar() {
        setTitle("满减优惠设置");
    }

    @Override
    public void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new StoreDiscountAdapter(mData);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);


        // Tapping tv_del only sends the delete request, and the row stays until DelSuccess
        // arrives. The content case does nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                case R.id.content:

                    break;
                case R.id.tv_del:
                    mPresenter.delFullReduction(mData.get(position).getId());
                    break;
            }
        });

        // The listener reads mPresenter only when tapped, so creating it after the listener is set
        // is enough.
        mPresenter = new StoreDiscountPresenter(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.fullReductionList();
    }

    @OnClick({R.id.add_discount})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.add_discount:

                startBaseActivity(AddDiscountActivity.class);

                break;
        }

    }

    /**
     * Copies into mData as well, so positions seen by the click handler match the adapter's rows.
     */
    public void selectSuccess(List<FullReductionBean> data) {
        mData.clear();
        mData.addAll(data);
        mAdapter.setList(data);
    }

    /**
     * Called once the presenter confirms the deletion of the rule with this id. The row is looked
     * up now, as the list may have changed since the delete was clicked.
     */
    public void DelSuccess(Integer id) {
        delMessage(id);
    }

    /**
     * Removes only the first matching entry. If nothing matches, mData is unchanged but the list
     * still redraws. The id must be non-null because equals is called on it.
     */
    private void delMessage(Integer id) {
        for (int i = 0; i < mData.size(); i++) {
            if (id.equals(mData.get(i).getId())) {
                mData.remove(i);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
