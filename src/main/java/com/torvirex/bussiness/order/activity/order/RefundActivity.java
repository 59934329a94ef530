/*
 * Collects a refund message for one order and hands it to RefundMoneyPresenter when the refund row
 * is tapped; addSuccess closes the screen.
 */
package com.torvirex.bussiness.order.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.mine.presenter.RefundMoneyPresenter;

public class RefundActivity extends BaseTooBarActivity {

  @BindView(R.id.et_content)
  EditText et_content;
  @BindView(R.id.ll_refund)
  LinearLayout ll_refund;
  private int orderId;

  @Override
  public void initTooBar() {

  }

  @Override
  public void initView() {
    setTitle("退款售后");
    et_content.setText("");
    Intent intent = getIntent();
    // Falls back to -1 when "order_id" is missing, and that value is still sent unchanged.
    orderId = intent.getIntExtra("order_id", -1);
  }

  @Override
  public int setContentViewID() {
    return R.layout.refund_layout;
  }

  public void addSuccess() {
    finish();
  }

  @OnClick({R.id.ll_refund})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_refund://确认退款
        String content = et_content.getText().toString().trim();
        RefundMoneyPresenter refundMoneyPresenter = new RefundMoneyPresenter(this);
        CommonRequestParamBean requestParamBean = new CommonRequestParamBean();
        requestParamBean.setMessage(content);
        requestParamBean.setOrderId(orderId);
        // Type 2 is sent together with the message and the order id. A new presenter is created on
        // every tap.
        requestParamBean.setType(2);
        refundMoneyPresenter.agreeReturnOrder2(requestParamBean);
        break;
    }
  }
}
