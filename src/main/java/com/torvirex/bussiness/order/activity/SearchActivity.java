/*
 * Runs an order search screen: it gathers a goods name, buyer name, buyer id, phone, order number,
 * a status picked from a drop-down list and a date picked from a wheel picker. The drop-down list
 * writes the chosen label into tv_order_select and remembers its row in selectPosition.
 * requestData reads that label back, maps it to a numeric orderType and sends one store order list
 * request. When the reply has code 200 and a non-empty list, the results open AllOrderAcivity
 * under the extra key "search".
 */
package com.torvirex.bussiness.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.OrderDataRequestBean;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.mine.bean.OrderSelectStateBean;
import com.torvirex.bussiness.order.adapter.OrderSelectAdapter;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen whose layout fields are bound by ButterKnife, so they can be used only after the base
 * activity has set the content view.
 */
public class SearchActivity extends BaseTooBarActivity {
    @BindView(R.id.select_time)
    TextView select_time;
    @BindView(R.id.et_good_name)
    EditText et_good_name;

    @BindView(R.id.tv_order_select)
    TextView tv_order_select;

    @BindView(R.id.search_layout)
    TextView search_layout;

    @BindView(R.id.buyer_name)
    EditText buyer_name;
    @BindView(R.id.order_number)
    EditText order_number;
    @BindView(R.id.buyer_id)
    EditText buyer_id;
    @BindView(R.id.buyer_phone)
    EditText buyer_phone;

    /**
     * Built once in initTimePicker and then reused each time the date row is tapped.
     */
    private TimePickerView pvTime;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.down_img)
    ImageView down_img;

    /**
     * Index of the row that is currently checked in the status list; the click handler clears this
     * row before it stores the new one.
     */
    private int selectPosition = 0;
    /**
     * Recomputed from the label on every search, so whatever value it held before is never sent.
     */
    private int orderType;
    @BindView(R.id.search_layout2)
    TextView search_layout2;

    @Override
    public void initTooBar() {
        setTitle("订单查询");
    }


    @Override
    public void initView() {
        // The picker is built here, before any click, because the date row's click handler calls
        // pvTime.show() without a null check.
        initTimePicker();
        initOrder();

    }

    /**
     * The order of these labels must match the orderType mapping in requestData, which runs from 0
     * to 4. The first entry starts checked because selectPosition starts at 0.
     */
    private void initOrder() {


        List<OrderSelectStateBean> data = new ArrayList<>();
        data.add(new OrderSelectStateBean("全部订单", true));
        data.add(new OrderSelectStateBean("待付款", false));
        data.add(new OrderSelectStateBean("待发货", false));
        data.add(new OrderSelectStateBean("已发货", false));
        data.add(new OrderSelectStateBean("已完成", false));


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderSelectAdapter orderSelectAdapter = new OrderSelectAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(orderSelectAdapter);
        orderSelectAdapter.setNewData(data);

        // Checks the tapped row, unchecks the row at selectPosition and redraws the list. For
        // example, with selectPosition 0, a tap on row 2 checks row 2, unchecks row 0, puts the
        // third label into tv_order_select and sets selectPosition to 2.
        orderSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderSelectStateBean mBean = data.get(position);
            mBean.setCkeck(true);
            OrderSelectStateBean lastBean = data.get(selectPosition);
            lastBean.setCkeck(false);
            data.set(position, mBean);
            data.set(selectPosition, lastBean);
            adapter.replaceData(data);
            // requestData reads this label back to choose orderType, so it must stay identical to
            // the strings listed there.
            tv_order_select.setText(data.get(position).getState());


            // Only the list is hidden here. The search buttons keep the state that the last
            // ll_order_select toggle gave them.
            mRecyclerView.setVisibility(View.GONE);
            selectPosition = position;
        });
    }


    @Override
    public int setContentViewID() {
        return R.layout.activity_search;
    }

    /**
     * Configures a date-only picker; on confirm, the chosen day is written into select_time.
     */
    private void initTimePicker() {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so each month argument is one less than the usual month
        // number. These two calendars bound the dates the picker offers.
        startDate.set(2020, 7, 5);
        endDate.set(2022, 12, 31);
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // The formatted text in select_time is the exact string that requestData later sends
            // as the time filter, with only trimming applied.
            select_time.setText(TimeUtils.date2String(date, "yyyy年MM月dd日"));
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(15)
                .setTitleSize(15)
                .setSubCalSize(13)
                .setTitleText("请选择发布时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(this, R.color.text_gray2))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_ED1C24))
                .setCancelColor(ContextCompat.getColor(this, R.color.gray_collect))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(true)
                .setDividerColor(ContextCompat.getColor(this, R.color.text_gray2))
                .isDialog(false)
                .build();
    }

    /**
     * The two search buttons fall through to the same request. The status row toggles the list,
     * and the date row opens the picker.
     */
    @OnClick({R.id.ll_order_select, R.id.select_time_layout, R.id.search_layout, R.id.search_layout2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_order_select:
                // While the list is open, search_layout is shown and search_layout2 is hidden.
                // Closing the list reverses this, so only one search button is ever visible.
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                    search_layout.setVisibility(View.GONE);
                    search_layout2.setVisibility(View.VISIBLE);

                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    search_layout2.setVisibility(View.GONE);
                    search_layout.setVisibility(View.VISIBLE);


                }
                break;

            // This case has no body, so it falls through to search_layout2 and runs the same
            // search.
            case R.id.search_layout:

            case R.id.search_layout2:
                requestData();
                break;

            case R.id.select_time_layout:
                pvTime.show();
                break;
            default:
                break;
        }
    }

    private void requestData() {
        // The goods name is sent as typed. Every other field is trimmed first.
        String goodName = et_good_name.getText().toString();
        String buyerId = buyer_id.getText().toString().trim();
        String buyerName = buyer_name.getText().toString().trim();
        String orderNumber = order_number.getText().toString().trim();
        String buyerPhone = buyer_phone.getText().toString().trim();
        String orderSelect = tv_order_select.getText().toString().trim();
        String selectTime = select_time.getText().toString().trim();

        // The label is matched against fixed strings, and any text that matches none of them, such
        // as an empty label, falls back to 0. The first label also gives 0. For example, the
        // fourth label in initOrder gives orderType 3.
        if ("全部订单".equals(orderSelect)) {
            orderType = 0;
        } else if ("待付款".equals(orderSelect)) {
            orderType = 1;
        } else if ("待发货".equals(orderSelect)) {
            orderType = 2;
        } else if ("已发货".equals(orderSelect)) {
            orderType = 3;
        } else if ("已完成".equals(orderSelect)) {
            orderType = 4;
        } else {
            orderType = 0;

        }


        // Only the first page is requested, with a limit of 200, and no later page is fetched from
        // this screen. Empty text fields are sent as empty strings, not left out.
        OrderDataRequestBean orderDataRequestBean = new OrderDataRequestBean();
        // The store id is read through SPUtil under the key "storeid".
        orderDataRequestBean.setStoreId(SPUtil.getShareInt("storeid"));
        orderDataRequestBean.setType(2);
        orderDataRequestBean.setOrderType(orderType);
        orderDataRequestBean.setOrderSmallType(0);
        orderDataRequestBean.setTime(selectTime);
        orderDataRequestBean.setLimit(200);
        orderDataRequestBean.setPage(1);
        orderDataRequestBean.setBuyUserId(buyerId);
        orderDataRequestBean.setOrderNum(orderNumber);
        orderDataRequestBean.setUserNickName(buyerName);
        orderDataRequestBean.setGoodName(goodName);
        orderDataRequestBean.setUserPhone(buyerPhone);

        // onError and onNext both dismiss the loading indicator before they report or act on the
        // result.
        CommonSubscriber<HttpResponseData<ArrayList<OrderDataResponseBean>>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<OrderDataResponseBean>>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<ArrayList<OrderDataResponseBean>> response) {
                dismissNotClickLoading();
                // With code 200, a null or empty list does nothing: no screen opens and no message
                // is shown. Any other code shows the server's message.
                if (response.getCode() == 200) {
                    ArrayList<OrderDataResponseBean> mDatas = response.getData();
                    if (mDatas != null && mDatas.size() > 0) {
                        Intent intent = new Intent(mContext, AllOrderAcivity.class);
                        // The ArrayList goes through the Serializable overload of putExtra, so
                        // every OrderDataResponseBean in it must be serializable for the extra to
                        // be written.
                        intent.putExtra("search", mDatas);
                        startActivity(intent);

                    }


                } else {
                    toast(response.getMessage());
                }
            }
        });

        // The request goes out on the RetrofitMethod singleton, and the subscriber above handles
        // the reply.
        RetrofitMethod.getInstance().listStoreOrder(subscriber, orderDataRequestBean);
    }
}
