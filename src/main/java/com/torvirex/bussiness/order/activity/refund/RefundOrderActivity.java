/*
 * Lets the user agree to or refuse the refund of one order. initView creates a
 * RefundMoneyPresenter for this activity, reads order_id from the intent and asks the presenter
 * for the refund with refundFindKey. addRefundSuccess fills the store, reason, message, amount,
 * first good and state views from a RefundFindKeyResBean, and addSuccess closes the screen. The
 * agree button sends an agreeReturnOrder request for the order, and the refuse button passes the
 * order id to RefundActivity and closes. The state text opens RefundDisposeActivity with the same
 * bean.
 */
package com.torvirex.bussiness.order.activity.refund;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.mine.presenter.RefundMoneyPresenter;
import com.torvirex.bussiness.order.activity.order.Good;
import com.torvirex.bussiness.order.activity.order.ItemClick;
import com.torvirex.bussiness.order.activity.order.RefundActivity;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderActivity extends BaseTooBarActivity implements View.OnClickListener, ItemClick {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.order_state_describe)
    TextView order_state_describe;
    @BindView(R.id.refund_cause_layout)
    ConstraintLayout refund_cause_layout;
    @BindView(R.id.refund_content_layout)
    ConstraintLayout refund_content_layout;
    @BindView(R.id.refund_describe_layout)
    ConstraintLayout refund_describe_layout;
    @BindView(R.id.return_tv)
    TextView return_tv;
    @BindView(R.id.refund_message)
    TextView refund_message;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.store_publicity)
    TextView store_publicity;
    @BindView(R.id.item_oc_img)
    ImageView item_oc_img;
    @BindView(R.id.item_oc_name)
    TextView item_oc_name;
    @BindView(R.id.item_oc_describe)
    TextView item_oc_describe;
    @BindView(R.id.item_oc_num)
    TextView item_oc_num;
    @BindView(R.id.item_oc_price)
    TextView item_oc_price;
    @BindView(R.id.commodity_recycler)
    RecyclerView commodity_recycler;
    @BindView(R.id.confirm_agree)
    TextView confirm_agree;
    @BindView(R.id.confirm_refuse)
    TextView confirm_refuse;
    @BindView(R.id.refund_price)
    TextView refund_price;

    private int checked = 0;
    private OrderDetailAdapter mAdapter;
    private List<Good> goods = new ArrayList<>();
    private int order_id;
    private RefundMoneyPresenter refundMoneyPresenter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_refund_order;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        ImmersionBar.with(this).reset().init();
        setTitle("退款售后");
    }

    @Override
    public void initView() {
        refundMoneyPresenter = new RefundMoneyPresenter(this);
        // Without an "order_id" extra the id is 0, and that value is then used for the lookup and
        // for every request from this screen.
        order_id = getIntent().getIntExtra("order_id", 0);
        ll_back.setOnClickListener(this);
        // initData runs last so that the presenter and order_id are set before refundFindKey uses
        // them.
        initData();
    }

    private boolean foldRefundCause = false;

    protected void initData() {
        refundMoneyPresenter.refundFindKey(order_id);

    }

    @Override
    public void onClick(View view) {
        // In initView only ll_back is registered with this listener; the two confirm buttons reach
        // onViewClicked through ButterKnife's @OnClick binding.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.confirm_agree:
                break;
            case R.id.confirm_refuse:
                finish();
                break;
        }
    }

    /**
     * ButterKnife wires these two ids to this method when the activity's views are bound.
     */
    @OnClick({R.id.confirm_agree, R.id.confirm_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_agree:
                /**同意退款  */
                CommonRequestParamBean requestParamBean = new CommonRequestParamBean();
                requestParamBean.setMessage("");
                requestParamBean.setOrderId(order_id);
                requestParamBean.setType(1);
                // This branch does not finish the activity; addSuccess is what closes it.
                refundMoneyPresenter.agreeReturnOrder(requestParamBean);
                break;
            case R.id.confirm_refuse:
                /**去拒绝退款  */
                Intent intent = new Intent(this, RefundActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                // finish closes this screen, so going back from RefundActivity skips it.
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    public void addSuccess() {
        finish();
    }

    public void addRefundSuccess(RefundFindKeyResBean refundFindKeyResBean) {

        // Concatenating with "" turns each value into a String, so a null value appears as the
        // text "null".
        store_name.setText("" + refundFindKeyResBean.getStoreName());
        store_publicity.setText("" + refundFindKeyResBean.getStoreDesc());
        return_tv.setText("" + refundFindKeyResBean.getRefundReason());
        refund_message.setText("" + refundFindKeyResBean.getMessage());
        // The amount gets a yuan sign and a space, e.g. "25.00" becomes "￥ 25.00".
        refund_price.setText("￥ " + refundFindKeyResBean.getRefundAmount());


        // Only the first good is shown, and without the rounded-corner transform the adapters use.
        // getGoods must return at least one item, or get(0) throws.
        Glide.with(this)
                .load(refundFindKeyResBean.getGoods().get(0).getGoodImage())
                .into(item_oc_img);
        item_oc_name.setText("" + refundFindKeyResBean.getGoods().get(0).getGoodName());
        item_oc_describe.setText("" + refundFindKeyResBean.getGoods().get(0).getCid());
        item_oc_num.setText("" + refundFindKeyResBean.getGoods().get(0).getNumber());
        item_oc_price.setText("" + refundFindKeyResBean.getGoods().get(0).getPrice());


        // The state opens the refund's progress (RefundDisposeActivity).
        order_state.setOnClickListener(v -> {
            // Each call to addRefundSuccess replaces the previous listener, so a tap opens the
            // detail screen for the latest bean.
            Intent intent = new Intent(this, RefundDisposeActivity.class);
            // The bean travels as a Serializable extra under "refund", which RefundDisposeActivity
            // reads back with getSerializableExtra. order_id goes along so that screen can start a
            // new application for the same order.
            intent.putExtra("refund", refundFindKeyResBean);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        });

        // Uses the same refund codes as RefundDisposeActivity. A null code throws
        // NullPointerException, and any other unmatched code leaves the state texts unchanged.
        switch (refundFindKeyResBean.getRefundType()) {
            case "18":  /**退款成功*/
                order_state_describe.setText(refundFindKeyResBean.getSuccessTime());
                order_state.setText("退款成功");
                break;
            case "10":  /**商家已同意付款*/
                order_state_describe.setText("退款金额将在3-5个工作日原路返回");
                order_state.setText("退款中");
                break;
            case "11":  /**商家已拒绝退款*/
                // For a refused refund this screen shows a "please handle promptly" prompt instead
                // of the refusal text that the detail screen shows.
                order_state_describe.setText("请及时处理");
                order_state.setText("退款失败");
                break;
        }
    }
}
