/*
 * Lets a store edit two lists of daily time ranges, business hours (type 1) and delivery hours
 * (type 2), and flip two switches: manual offline and paused delivery. initView asks
 * AddTimePresenter for the saved data and wires both row adapters and both check boxes. The public
 * methods selectSuccess, delSuccess, offLineSuccess and stopDistSuccess take results back,
 * refilling the lists or setting the boxes. Tapping a row's time cell opens an hours-and-minutes
 * picker that writes into that row. The confirm button sends each list to the presenter as its own
 * AddTimeBean, keyed by the store id from SPUtil.
 */
package com.torvirex.bussiness.mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.mine.adapter.BusinessAdapter;
import com.torvirex.bussiness.mine.adapter.DeliveryAdapter;
import com.torvirex.bussiness.mine.bean.AddTimeBean;
import com.torvirex.bussiness.mine.bean.SelectTimeBean;
import com.torvirex.bussiness.mine.bean.StoreTimetable;
import com.torvirex.bussiness.mine.bean.TimeTableBean;
import com.torvirex.bussiness.mine.presenter.AddTimePresenter;
import com.torvirex.bussiness.utils.SPUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selmeria.library.utils.DateUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements DialogCallBack so the confirmation dialogs of the two switches report back through
 * dialogContent.
 */
public class DeliveryTimeActivity extends BaseTooBarActivity implements DialogViews.DialogCallBack {
    @BindView(R.id.distribution)
    TextView mDistribution;
    @BindView(R.id.offline)
    CheckBox mOffline;
    @BindView(R.id.kai)
    LinearLayout mKai;
    @BindView(R.id.delivery)
    CheckBox mDelivery;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private DialogViews.DialogCallBack dialogCallBack;
    private boolean isBusinessCheckBox = true;
    private boolean isDeliveryCheckBox = true;
    private TimePickerBuilder mTimePickerBuilder;
    private TimePickerView pvTime;
    private BusinessAdapter mAdapter;
    private DeliveryAdapter mAdapter2;
    /**
     * Type 1 rows shown by mAdapter. The add button stops at five rows and the delete button at
     * one.
     */
    private List<StoreTimetable> businessData;
    /**
     * Type 2 rows shown by mAdapter2, with the same five-row and one-row limits on add and delete.
     */
    private List<StoreTimetable> deliveryData;
    @BindView(R.id.business_recycler)
    RecyclerView business_recycler;
    @BindView(R.id.delivery_recycler)
    RecyclerView delivery_recycler;
    private AddTimePresenter mPresenter;
    private boolean isSlect = false;//判断是不是查询的数据


    @Override
    public int setContentViewID() {
        return R.layout.activity_delivery_time;
    }

    @Override
    public void initTooBar() {
        setTitle("营业配送时间");
        righTv.setTextColor(getResources().getColor(R.color.color_F58F22));
    }

    @Override
    public void initView() {
        dialogCallBack = this;
        mPresenter = new AddTimePresenter(this);
        // selectSuccess is the handler that clears and refills both lists and sets both boxes from
        // this query's result.
        mPresenter.selectTime();//查询已有的数据

        businessData = new ArrayList<>();
        business_recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BusinessAdapter(businessData);
        business_recycler.setAdapter(mAdapter);

        deliveryData = new ArrayList<>();
        delivery_recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter2 = new DeliveryAdapter(deliveryData);
        delivery_recycler.setAdapter(mAdapter2);


        // The start and end cells open the picker with type 1 and isStart 1 or 2. The add and
        // delete cells grow or shrink businessData.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_bus_start://起始时间
                    TextView item_bus_start = view.findViewById(R.id.item_bus_start);
                    initTimePicker(item_bus_start, 1, 1, position);
                    break;
                case R.id.item_bus_end://结束时间
                    TextView item_bus_end = view.findViewById(R.id.item_bus_end);
                    initTimePicker(item_bus_end, 1, 2, position);
                    break;
                case R.id.item_bus_add:
                    // With five rows already present the tap is ignored.
                    if (businessData.size() > 4) {
                        return;
                    }
                    businessData.add(new StoreTimetable("", 0, "", SPUtil.getShareInt("storeid"), 1));
                    adapter.replaceData(businessData);
                    break;
                case R.id.item_bus_del:
                    // With one row left the tap returns, so the list is never emptied here.
                    if (businessData.size() < 2) {
                        return;
                    }
                    // Rows with id 0 are dropped locally at once. Other rows go through the
                    // presenter's delete, and delSuccess removes them by the same position and
                    // type.
                    if (businessData.get(position).getId() == 0) {
                        businessData.remove(position);
                        adapter.replaceData(businessData);
                    } else {
                        mPresenter.deleteTime(businessData.get(position).getId(), position, 1);//已经保存的数据删除走接口
                    }
                    break;

            }
        });

        // Same handling for delivery rows, passing type 2 so picker results and deletions go to
        // deliveryData.
        mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_del_start:
                    TextView item_del_start = view.findViewById(R.id.item_del_start);
                    initTimePicker(item_del_start, 2, 1, position);
                    break;
                case R.id.item_del_end:
                    TextView item_del_end = view.findViewById(R.id.item_del_end);
                    initTimePicker(item_del_end, 2, 2, position);
                    break;
                case R.id.item_del_add:
                    if (deliveryData.size() > 4) {
                        return;
                    }
                    deliveryData.add(new StoreTimetable("", 0, "", SPUtil.getShareInt("storeid"), 2));
                    adapter.replaceData(deliveryData);
                    break;
                case R.id.item_del_del:
                    if (deliveryData.size() < 2) {
                        return;
                    }
                    if (deliveryData.get(position).getId() == 0) {
                        deliveryData.remove(position);
                        adapter.replaceData(deliveryData);
                    } else {
                        mPresenter.deleteTime(deliveryData.get(position).getId(), position, 2);//已经保存的数据删除走接口
                    }
                    break;
            }
        });


        //手动下线
        mOffline.setOnClickListener(view -> {
            // The click has already flipped the box, so it is flipped back either way. Checking
            // opens a confirmation dialog with sign 0, which dialogContent turns into offLine(1).
            // Unchecking sends offLine(2) at once. In both cases offLineSuccess sets the final
            // state.
            if (mOffline.isChecked()) {
                mOffline.setChecked(false);
                DialogViews.showDelSuccessfulDialog(DeliveryTimeActivity.this, 0, "确定是否手动下线",
                        dialogCallBack);
            } else {
                mOffline.setChecked(true);
                mPresenter.offLine(2);
            }
        });
        //暂停配送(总开关)
        mDelivery.setOnClickListener(view -> {
            // Mirrors the offline box: checking asks for confirmation with sign 2, leading to
            // stopDist(1), and unchecking sends stopDist(2) directly. stopDistSuccess sets the
            // final state.
            if (mDelivery.isChecked()) {
                mDelivery.setChecked(false);
                DialogViews.showDelSuccessfulDialog(DeliveryTimeActivity.this, 2,
                        "确定是否暂停配送服务", dialogCallBack);
            } else {
                mDelivery.setChecked(true);
                mPresenter.stopDist(2);
            }
        });

    }

    /**
     * Saves only when each list has at least one row, otherwise shows a toast. Each row is copied
     * into a TimeTableBean (end time, id, start time, type).
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure://添加时间
                /*
                 运营集合(type:1)的处理(包含新增和修改)
                 */
                if (businessData.size() > 0 && deliveryData.size() > 0) {
                    //运营集合
                    List<TimeTableBean> timeTableBeans = new ArrayList<>();
                    for (int i = 0; i < businessData.size(); i++) {
                        Log.e("startTime", businessData.get(i).getStartTime());
                        TimeTableBean timeTableBean = new TimeTableBean(businessData.get(i).getEndTime(),
                                businessData.get(i).getId(), businessData.get(i).getStartTime(),
                                businessData.get(i).getType());
                        timeTableBeans.add(timeTableBean);
                    }
                    AddTimeBean addTimeBean = new AddTimeBean(SPUtil.getShareInt("storeid"), timeTableBeans);
                    // Business rows go out as one request here, and delivery rows follow in a
                    // second addTime call below.
                    mPresenter.addTime(addTimeBean);

                    //配送时间集合
                    List<TimeTableBean> timeTableBeans1 = new ArrayList<>();
                    for (int i = 0; i < deliveryData.size(); i++) {
                        TimeTableBean timeTableBean = new TimeTableBean(deliveryData.get(i).getEndTime(),
                                deliveryData.get(i).getId(), deliveryData.get(i).getStartTime(),
                                deliveryData.get(i).getType());
                        timeTableBeans1.add(timeTableBean);
                    }
                    AddTimeBean addTimeBean1 = new AddTimeBean(SPUtil.getShareInt("storeid"), timeTableBeans1);
                    mPresenter.addTime(addTimeBean1);
                } else {
                    toast("请选择时间");
                }
                break;
        }
    }


    //初始时间
    private void initTimePicker(TextView mTextView, int type, int isStart, int pos) {
        // type picks the list (1 business, anything else delivery), isStart picks the field (1
        // start, anything else end), and pos is the row index. A new builder and picker are made
        // on every tap.
        int year = Integer.valueOf(DateUtil.getcurrentTime("yyyy"));
        int month = Integer.valueOf(DateUtil.getcurrentTime("MM"));
        int day = Integer.valueOf(DateUtil.getcurrentTime("dd"));

        Calendar startDate = Calendar.getInstance();
        startDate.set(year - 10, 0, 1);

        //系统时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);

        mTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Keeps only the 24-hour time, so a pick of 9:05 pm is stored as "21:05" and the
                // date part is dropped.
                String time = DateUtil.formatDate(date, "HH:mm");
                Log.e("startTime", isStart + "-=--=" + type);
                if (type == 1) {
                    if (isStart == 1) {//起始时间
                        businessData.get(pos).setStartTime(time);
                    } else {//结束时间
                        businessData.get(pos).setEndTime(time);
                    }
                } else {
                    if (isStart == 1) {//起始时间
                        deliveryData.get(pos).setStartTime(time);
                    } else {//结束时间
                        deliveryData.get(pos).setEndTime(time);
                    }
                }

                // The tapped cell is updated directly, since the adapter is not refreshed after
                // the row changes.
                mTextView.setText(time);
            }
        });
        // This listener only logs the time under the wheel, and nothing is saved until
        // onTimeSelect. The wheel opens on the current time, not on the row's saved value.
        mTimePickerBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                String time = DateUtil.formatDate(date, "HH:mm");
                Logger.d("onTimeSelectChanged:" + time);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setDividerColor(0xffff0000)
                .setContentTextSize(18)
                .setDate(Calendar.getInstance())
                .setOutSideColor(0)
                .setOutSideCancelable(true)
                .setSubmitColor(0xffff0000)
                .setCancelColor(0xffff0000)
                .setTitleSize(18)
                .isCyclic(false)
                .isDialog(true)
                .isAlphaGradient(true)
                .setItemVisibleCount(7).build().show();
    }

    @Override
    public void dialogContent(int sign, String content) {
        // sign is the value passed to showDelSuccessfulDialog: 0 from the offline box and 2 from
        // the delivery box, both sending 1. content is not read, and other signs do nothing.
        switch (sign) {
            case 0://手动下线

                mPresenter.offLine(1);
                break;
            case 2://暂停配送

                mPresenter.stopDist(1);
                break;
        }
    }

    public void stopDistSuccess(int flag) {
        // Flag 1 leaves the pause box checked and any other flag unchecked, matching the 1 and 2
        // the box sends.
        if (flag == 1) {
            isDeliveryCheckBox = false;
            mDelivery.setChecked(true);
        } else {
            mDelivery.setChecked(false);
            isDeliveryCheckBox = true;
        }
    }

    public void offLineSuccess(int flag) {

        // Same mapping for the offline box: flag 1 checked, otherwise unchecked.
        if (flag == 1) {
            isBusinessCheckBox = false;
            mOffline.setChecked(true);
        } else {
            mOffline.setChecked(false);
            isBusinessCheckBox = true;
        }
    }


    /**
     * 查询所有时间记录成功
     */
    public void selectSuccess(SelectTimeBean o) {
        // Clearing first makes a repeated query replace rows instead of adding them twice.
        businessData.clear();
        deliveryData.clear();
        // A server value of 1 shows the box unchecked and any other value checked. stopDist below
        // is mapped the same way.
        if (o.getOffLine() == 1) {
            mOffline.setChecked(false);
        } else {
            mOffline.setChecked(true);
        }

        if (o.getStopDist() == 1) {
            mDelivery.setChecked(false);
        } else {
            mDelivery.setChecked(true);
        }

        if (o.getStoreTimetables() != null && o.getStoreTimetables().size() > 0) {
            for (int i = 0; i < o.getStoreTimetables().size(); i++) {
                // Rows of type 1 go to business and every other type goes to delivery.
                if (o.getStoreTimetables().get(i).getType() == 1) {
                    businessData.add(o.getStoreTimetables().get(i));
                } else {
                    deliveryData.add(o.getStoreTimetables().get(i));
                }
            }
            mAdapter.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();

        }
        // A list with nothing saved gets one blank unsaved row. This keeps both lists non-empty
        // for submit and for the delete minimum, and gives each an add button.
        if (businessData.isEmpty()) {
            businessData.add(new StoreTimetable("", 0, "", SPUtil.getShareInt("storeid"), 1));
        }
        if (deliveryData.isEmpty()) {
            deliveryData.add(new StoreTimetable("", 0, "", SPUtil.getShareInt("storeid"), 2));
        }
        isSlect = true;
        // Refreshes again, because the earlier refresh only runs when rows were loaded and does
        // not cover the blank rows added above.
        mAdapter.notifyDataSetChanged();
        mAdapter2.notifyDataSetChanged();

    }

    public void delSuccess(int pos, int type) {
        // pos is the index given to deleteTime when the delete was requested, and type picks the
        // list (1 business, otherwise delivery).
        if (type == 1) {
            businessData.remove(pos);
            mAdapter.replaceData(businessData);
        } else {
            deliveryData.remove(pos);
            mAdapter2.replaceData(deliveryData);
        }

    }
}
