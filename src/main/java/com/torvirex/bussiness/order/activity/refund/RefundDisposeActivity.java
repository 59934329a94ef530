/*
 * Shows the details and progress of one refund from a RefundFindKeyResBean passed in the "refund"
 * intent extra. initView registers the click listeners and calls initData. initData sets the
 * title, the state text and the timeline steps according to the refund type code, lists the goods
 * through CommonAdapter, and copies the amount, message, store and reason texts. Tapping
 * more_layout opens a DialogViews dialog with this activity as the callback. The choice comes back
 * through dialogContent, which either starts RefundOrderActivity with this screen's order id or
 * closes the screen.
 */
package com.torvirex.bussiness.order.activity.refund;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.order.activity.order.Good;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class RefundDisposeActivity extends BaseTooBarActivity implements View.OnClickListener, DialogViews.DialogCallBack {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refund_state_content)
    TextView refund_state_content;
    @BindView(R.id.refund_state_content2)
    TextView refund_state_content2;
    @BindView(R.id.refund_state_content3)
    TextView refund_state_content3;
    @BindView(R.id.refund_state_content4)
    TextView refund_state_content4;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.order_state_describe)
    TextView order_state_describe;
    @BindView(R.id.refund_price)
    TextView refund_price;
    @BindView(R.id.refund_content)
    TextView refund_content;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.store_publicity)
    TextView store_publicity;
    @BindView(R.id.more_layout)
    LinearLayout more_layout;
    @BindView(R.id.commodity_recycler)
    RecyclerView commodity_recycler;
    @BindView(R.id.refuse_layout)
    ConstraintLayout refuse_layout;
    @BindView(R.id.time_line_layout)
    LinearLayout time_line_layout;
    @BindView(R.id.time_line_content_layout)
    LinearLayout time_line_content_layout;
    @BindView(R.id.service_linear)
    LinearLayout service_linear;
    @BindView(R.id.complain_linear)
    LinearLayout complain_linear;
    @BindView(R.id.return_tv)
    TextView return_tv;
    @BindView(R.id.refuse_content)
    TextView refuse_content;

    private RefundFindKeyResBean intentData;
    /**
     * Holds this activity as the DialogViews callback; it is set in initView before any click can
     * open the dialog.
     */
    private DialogViews.DialogCallBack dialogCallBack;

    @Override
    public void initTooBar() {
        hitToolBar();
        // Resets ImmersionBar's settings for this activity and applies them to its window bars.
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_refund_dispose;
    }

    @Override
    public void initView() {
        dialogCallBack = this;
        // The bound views must already be assigned when initView runs, or these calls throw
        // NullPointerException.
        ll_back.setOnClickListener(this);
        more_layout.setOnClickListener(this);
        initData();
    }

    /** 数据赋值 */
    private void initData(){
        intentData = (RefundFindKeyResBean) getIntent().getSerializableExtra("refund");
        // With no bean the screen keeps the layout's default texts and no goods adapter is
        // attached.
        if (intentData==null){
            return;
        }
        String refundType = intentData.getRefundType();
        List<Good> goods = intentData.getGoods();    // 订单商品
        // A Java switch on a String throws NullPointerException for a null refund type. Codes
        // other than "18", "10" and "11" match no case and leave the title, state and timeline as
        // the layout has them.
        switch (refundType) {
            case "18":  /**退款成功*/
                // Only the success case reveals both timeline layouts and fills all four steps.
                time_line_layout.setVisibility(View.VISIBLE);
                time_line_content_layout.setVisibility(View.VISIBLE);
                tv_title.setText("退款完成");
                order_state_describe.setText(intentData.getSuccessTime());
                order_state.setText("退款成功");
                // Each step is a label and a time on two lines, e.g. the "refund application"
                // label with the apply time beneath it.
                refund_state_content.setText("退款申请\n"+intentData.getApplyTime());
                refund_state_content2.setText("商家退款\n"+intentData.getHandleTime());
                refund_state_content3.setText("平台审核\n"+intentData.getPlatformTime());
                refund_state_content4.setText("退款成功\n"+intentData.getSuccessTime());
                break;
            case "10":  /**商家已同意付款*/
                tv_title.setText("商家已同意付款");
                refund_state_content.setText("退款申请\n"+intentData.getApplyTime());
                // The agreed case fills only the first and fourth steps; the second and third keep
                // their layout text.
                refund_state_content4.setText("商家退款\n"+intentData.getHandleTime());
                order_state_describe.setText("退款金额将在3-5个工作日原路返回");
                order_state.setText("退款中");
                break;
            case "11":  /**商家已拒绝退款*/
                // Only the refused case makes refuse_layout visible, while refuse_content is still
                // set below for every type.
                refuse_layout.setVisibility(View.VISIBLE);
                tv_title.setText("商家已拒绝退款");
                refund_state_content.setText("退款申请\n"+intentData.getApplyTime());
                refund_state_content4.setText("商家拒绝退款\n"+intentData.getHandleTime());
                order_state_describe.setText("你已拒绝买家退款申请");
                order_state.setText("退款失败");
                break;
        }
        /////////////订单商品适配器///////////
        CommonAdapter mAdapter = new CommonAdapter(R.layout.item_order_commodity,goods);
        // Rows use item_order_commodity, the same row layout that OrderDetailAdapter inflates.
        commodity_recycler.setLayoutManager(new LinearLayoutManager(this));
        commodity_recycler.setAdapter(mAdapter);
        ///////////////////////////////////////
        refund_price.setText(intentData.getRefundAmount());
        // These texts are set for every refund type, after the switch has chosen the state texts.
        refund_content.setText(intentData.getMessage());
        store_publicity.setText(intentData.getStoreDesc());
        store_name.setText(intentData.getStoreName());
        return_tv.setText(intentData.getRefundReason());
        refuse_content.setText(intentData.getRefuseReason());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.more_layout:
                // The dialog's choice arrives later in dialogContent, through dialogCallBack.
                DialogViews.refuseCauseDialog(this,more_layout,dialogCallBack);
                break;
        }
    }

    @Override
    public void dialogContent(int type, String content) {
        switch (type){
            case 0:
                Intent intent = new Intent(this,RefundOrderActivity.class);
                intent.putExtra("title","退款申请");
                intent.putExtra("refund_type",-1);  // 申请退款
                // The order id is forwarded from this screen's own intent, or 0 when it is absent;
                // RefundOrderActivity puts it there before opening this screen.
                intent.putExtra("order_id", getIntent().getIntExtra("order_id", 0));
                startActivity(intent);
                // finish removes this detail screen, so going back from the new screen does not
                // return here.
                finish();
                break;
            case 1:
                finish();
                break;
        }
    }
}
