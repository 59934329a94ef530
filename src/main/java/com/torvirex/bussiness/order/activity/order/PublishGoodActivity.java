/*
 * Runs the delivery-confirmation screen for one order. initView reads the order from the intent
 * extra "data", and getGood loads the default carrier name, buyer name and order number. The user
 * can keep that carrier or pick another from a list fetched from the server, then submit the
 * waybill number, the chosen carrier id and a remark. The server callbacks and the click handler
 * share company, exprssId and the carrier name label, and the label's text also decides whether
 * submit is allowed. A successful submit closes the activity.
 */
package com.torvirex.bussiness.order.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.mine.bean.PublishGoodBean;
import com.torvirex.bussiness.mine.bean.SendGoodBean;
import com.torvirex.bussiness.mine.bean.WlDataBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认送货
 */
public class PublishGoodActivity extends BaseTooBarActivity {

    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.ll_default_line)
    View ll_default_line;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.ll_other_line)
    View ll_other_line;
    @BindView(R.id.iv_wl)
    ImageView iv_wl;
    @BindView(R.id.store_type_recycler)
    RecyclerView store_type_recycler;
    @BindView(R.id.ll_kd)
    LinearLayout ll_kd;
    @BindView(R.id.tv_wl_name)
    TextView tv_wl_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_order_number)
    EditText tv_order_number;

    /**
     * Order passed in under the intent key "data". Its order id is needed both for the first load
     * and for submit, and each of them refuses to send when this is empty.
     */
    private OrderDataResponseBean mIntentData;
    /**
     * Flipped on every tap of the carrier icon. The list response only shows the list while this
     * is true, so after an even number of taps the list ends hidden, even though every tap fetches
     * again.
     */
    private boolean carrierListOpen = false;
    /**
     * Default carrier name from the server, kept so that choosing the default option can restore
     * the label; when it is null the label is set empty.
     */
    private Object company;
    private String remark = "";
    /**
     * Starts as the default carrier's id from the server, which defaultExprssId keeps for switching
     * back. A tapped list entry overwrites it, and the last value set is what gets submitted.
     */
    private String exprssId;
    private String defaultExprssId;

    @Override
    public void initTooBar() {
        setTitle("发货");
    }

    @Override
    public void initView() {
        // The cast expects the extra to have been put as an OrderDataResponseBean; if it is
        // absent, mIntentData is null and getGood only shows a toast.
        mIntentData = (OrderDataResponseBean) getIntent().getSerializableExtra("data");
        getGood();

    }

    private void getGood() {
        CommonSubscriber<HttpResponseData<SendGoodBean>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<SendGoodBean>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<SendGoodBean> response) {
                dismissNotClickLoading();
                // Only code 200 fills the screen; any other code shows the server message. If the
                // data is null, the labels and ids keep their earlier values, so exprssId stays
                // null.
                if (response.getCode() == 200) {
                    SendGoodBean data = response.getData();
                    if (data != null) {
                        company = data.getCompany();
                        if (company != null) {
                            // company is typed as Object, so string concatenation turns it into
                            // the label text.
                            tv_wl_name.setText(company + "");
                        } else {
                            tv_wl_name.setText("");
                        }
                        tv_name.setText(data.getUsername());
                        tv_number.setText(data.getOrderNum() + "");
                        exprssId = data.getExpresId();
                        defaultExprssId = exprssId;
                    }
                } else {
                    toast(response.getMessage());
                }
            }
        });
        // The request is only sent when an order is present; otherwise the subscriber is built but
        // never used.
        if (!EmptyUtil.isEmpty(mIntentData)) {
            RetrofitMethod.getInstance().storeDeliverOrder(subscriber, mIntentData.getOrderId());
        } else {
            showToast("订单id为空", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public int setContentViewID() {
        return R.layout.fragment_delivery_time;
    }

    @OnClick({R.id.ll_default, R.id.ll_other, R.id.iv_wl, R.id.tv_send_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_default://默认物流
                ll_default_line.setVisibility(View.VISIBLE);
                ll_other_line.setVisibility(View.GONE);
                iv_wl.setVisibility(View.GONE);
                ll_kd.setVisibility(View.GONE);
                if (company != null) {
                    tv_wl_name.setText(company + "");
                } else {
                    tv_wl_name.setText("");
                }
                // Restores the server's carrier id, so an entry picked earlier from the list is
                // not submitted under the default option.
                exprssId = defaultExprssId;
                break;
            case R.id.ll_other://其他物流
                ll_default_line.setVisibility(View.GONE);
                ll_other_line.setVisibility(View.VISIBLE);
                iv_wl.setVisibility(View.VISIBLE);
                ll_kd.setVisibility(View.GONE);
                // The placeholder label means nothing has been picked yet, and submit rejects it.
                // exprssId is left unchanged here until a list entry is tapped.
                tv_wl_name.setText("请选择物流");
                break;
            case R.id.iv_wl:
                carrierListOpen = !carrierListOpen;
                // The list is fetched again on every tap, and showCarrierList reads the already
                // flipped flag to decide whether to show it.
                getWLData();
                break;
            case R.id.tv_send_good:
                // The checks run in order: waybill number, then carrier label, then order. The
                // first one that fails shows a toast and stops the submit.
                String order_number = tv_order_number.getText().toString();
                if (EmptyUtil.isEmpty(order_number)) {
                    showToast("请填写运单编号", Toast.LENGTH_SHORT);
                    return;
                }
                String wl_name = tv_wl_name.getText().toString().trim();
                // The carrier check compares the trimmed label text with the placeholder; it does
                // not look at exprssId.
                if ("请选择物流".equals(wl_name)) {
                    showToast("请选择物流", Toast.LENGTH_SHORT);
                    return;
                }
                if (EmptyUtil.isEmpty(mIntentData)) {
                    showToast("订单id为空", Toast.LENGTH_SHORT);
                    return;
                }
                remark = et_remark.getText().toString().trim();
                PublishGoodBean publishGoodBean = new PublishGoodBean();
                publishGoodBean.setExpressNum(order_number);
                publishGoodBean.setExprssId(exprssId);
                publishGoodBean.setOrderId(mIntentData.getOrderId());
                publishGoodBean.setMessage(remark);
                sendGood(publishGoodBean);
                break;
        }
    }

    /**
     * Sends the delivery request. Only code 200 finishes the activity; otherwise the server
     * message is shown and the screen stays open so the user can try again.
     */
    private void sendGood(PublishGoodBean publishGoodBean) {
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<String> response) {
                dismissNotClickLoading();
                if (response.getCode() == 200) {
                    finish();
                } else {
                    toast(response.getMessage());
                }
            }
        });
        RetrofitMethod.getInstance().confirmDeliverOrder(subscriber, publishGoodBean);
    }

    /**
     * Fetches the carrier list. An error or any code other than 200 only shows a toast and leaves
     * the list as it was.
     */
    private void getWLData() {
        CommonSubscriber<HttpResponseData<ArrayList<WlDataBean>>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<WlDataBean>>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<ArrayList<WlDataBean>> response) {
                dismissNotClickLoading();
                if (response.getCode() == 200) {
                    showCarrierList(response.getData());
                } else {
                    toast(response.getMessage());
                }
            }
        });
        RetrofitMethod.getInstance().expressList(subscriber);
    }

    /**
     * Builds a fresh adapter and click listener on each call, so selection flags from an earlier
     * opening are not reused. For an empty list, ll_kd is made visible but the recycler keeps
     * whatever adapter it already had.
     */
    public void showCarrierList(ArrayList<WlDataBean> carriers) {
        if (carrierListOpen) {
            ll_kd.setVisibility(View.VISIBLE);
            if (carriers.size() > 0) {
                KDAdapter kdAdapter = new KDAdapter(carriers);
                store_type_recycler.setLayoutManager(new LinearLayoutManager(this));
                store_type_recycler.setAdapter(kdAdapter);
                kdAdapter.setOnItemChildClickListener((adapter, v, position) -> {
                    switch (v.getId()) {
                        case R.id.item_select_type_layout:
                            List<WlDataBean> sData = kdAdapter.getData();
                            WlDataBean mBean = sData.get(position);
                            sData.set(position, mBean);
                            //修改单个条目的选中状态
                            if (mBean.isChecked()) {
                                // Tapping an entry that is already checked resets the label to the
                                // placeholder, which blocks submit until another entry is picked.
                                mBean.setChecked(false);
                                tv_wl_name.setText("请选择物流");
                            } else {
                                // Picking an unchecked entry puts its name on the label, makes its
                                // id the carrier to submit, and hides the list.
                                mBean.setChecked(true);
                                tv_wl_name.setText(mBean.getEname());
                                exprssId = String.valueOf(mBean.getId());
                                ll_kd.setVisibility(View.GONE);
                            }
                            // Keeps a single selection: every other position is cleared and the
                            // tapped position is marked checked.
                            for (int i = 0; i < sData.size(); i++) {
                                if (i != position) {
                                    sData.get(i).setChecked(false);
                                } else {
                                    sData.get(i).setChecked(true);
                                }
                            }
                            // Passes carriers back to the adapter so the rows redraw with the
                            // updated flags.
                            kdAdapter.replaceData(carriers);
                            break;
                    }

                });
            }
        } else {
            ll_kd.setVisibility(View.GONE);
        }
    }

}
