/*
 * Form for creating a coupon: a threshold amount, a deduction, start and end dates, rule text with
 * a live character counter, and a choice between two radio options. One date-picker builder serves
 * both date fields. The position field is set just before the picker opens and decides which field
 * receives the chosen date. Pressing tv_sure collects the fields into a request, rejects empty
 * values or a deduction above the threshold, and passes the request to AddNewCouponsPresenter.
 * addSuccess shows a toast and closes the screen.
 */
package com.torvirex.bussiness.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.AddNewCouponRequestBean;
import com.torvirex.bussiness.mine.presenter.AddNewCouponsPresenter;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.SPUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selmeria.library.utils.DateUtil;
import com.selmeria.library.widget.MyRadioButton;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

public class AddDiscountAllActivity extends BaseTooBarActivity {
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.money)
    EditText mMoney;
    @BindView(R.id.money1)
    EditText mMoney1;
    @BindView(R.id.edit_guize)
    EditText edit_guize;
    @BindView(R.id.business_freight)
    MyRadioButton mBusinessFreight;
    @BindView(R.id.business)
    LinearLayout mBusiness;
    @BindView(R.id.custom_freight)
    MyRadioButton mCustomFreight;
    @BindView(R.id.custom)
    LinearLayout mCustom;
    @BindView(R.id.tv_community_release_graphic_experience_size)
    TextView mTvCommunityReleaseGraphicExperienceSize;

    //创建TimePickerBuilder实例
    private TimePickerBuilder mTimePickerBuilder;
    private TimePickerView pvTime;
    // 当前时间
    private int year = Integer.valueOf(DateUtil.getcurrentTime("yyyy"));
    private int month = Integer.valueOf(DateUtil.getcurrentTime("MM"));
    private int day = Integer.valueOf(DateUtil.getcurrentTime("dd"));

    /**
     * 0 routes the picked date to start_time and any other value to end_time. onViewClicked sets
     * it immediately before showing the picker.
     */
    private int position;
    private AddNewCouponsPresenter addNewCouponsPresenter;
    @Override
    public int setContentViewID() {
        return R.layout.activity_add_discount;
    }

    @Override
    public void initTooBar() {
        setTitle("新增优惠券");
    }

    @Override
    public void initView() {
        addNewCouponsPresenter = new AddNewCouponsPresenter(this);
        initTimePicker();
        edit_guize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 50, so 12 typed characters display
                // "12/50". This listener only updates the counter and does not stop longer input.
                mTvCommunityReleaseGraphicExperienceSize.setText(editable.toString().length()+"/50");
            }
        });

    }



    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December. The selectable range
        // runs from 1 January of the current year Y to 31 December of Y+3.
        startDate.set(year, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 3, 11, 31);

        // On confirm, the chosen date is formatted as yyyy-MM-dd. It is written to the start or
        // end field according to the value position holds at that moment.
        mTimePickerBuilder = new TimePickerBuilder(this, (date, v) -> {
            String day = DateUtil.formatDate(date, "yyyy-MM-dd");
            Logger.d("onTimeSelect:" + day);
            if (position == 0) {
                start_time.setText(day);
            } else {
                end_time.setText(day);
            }


        });
        mTimePickerBuilder
                .setTimeSelectChangeListener(date -> {
                    String day = DateUtil.formatDate(date, "yyyy-MM-dd");
                    Logger.d("onTimeSelectChanged:" + day);
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(15)
                .setTitleSize(15)
                .setSubCalSize(13)
                .setTitleText("请选择时间")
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

    @OnClick({R.id.start_time, R.id.end_time, R.id.tv_sure,
            R.id.custom, R.id.business})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.business:
                mBusinessFreight.setChecked(true);
                break;
            case R.id.custom:
                mCustomFreight.setChecked(true);
                break;
            case R.id.tv_sure:
                // Every input is trimmed, so text made only of spaces counts as empty in the check
                // below.
                String fullAmount = mMoney.getText().toString().trim();
                String subtractAmount = mMoney1.getText().toString().trim();
                String startTime = start_time.getText().toString().trim();
                String endTime = end_time.getText().toString().trim();
                String editGuize = edit_guize.getText().toString().trim();
                AddNewCouponRequestBean addNewCouponRequestBean = new AddNewCouponRequestBean();
                addNewCouponRequestBean.setCityCode("");
                addNewCouponRequestBean.setFullAmount(fullAmount);
                addNewCouponRequestBean.setSubtractAmount(subtractAmount);
                addNewCouponRequestBean.setStartTime(startTime);
                addNewCouponRequestBean.setEndTime(endTime);
                addNewCouponRequestBean.setRuleMessage(edit_guize.getText().toString().trim());
                // The request is filled before this check. An early return simply drops it, and
                // nothing is sent.
                if (EmptyUtil.isEmptyMore(fullAmount, subtractAmount, startTime, endTime, editGuize)) {
                    showToast("必填数据不能为空",Toast.LENGTH_LONG);
                    return;
                }
                // The amounts are compared as numbers, and equal values pass. A threshold of 100
                // with 20 off is accepted, while 20 with 100 off is rejected.
                if (Double.parseDouble(fullAmount)<Double.parseDouble(subtractAmount)){
                    showToast("优惠金额大于满减金额，请重新设置",Toast.LENGTH_LONG);
                    return;
                }
                // Type 1 is sent only when the custom option is checked. Otherwise type 2 is sent,
                // including when neither option was tapped.
                if (mCustomFreight.isChecked()) {
                    addNewCouponRequestBean.setType(1);
                } else {
                    addNewCouponRequestBean.setType(2);
                }

                addNewCouponRequestBean.setId("");
                addNewCouponRequestBean.setStoreId(SPUtil.getShareInt("storeid"));
                addNewCouponsPresenter.addNewCouponsReduction(addNewCouponRequestBean);


                break;
            case R.id.start_time:
                position = 0;
                // Each tap builds a new picker view from the shared, already configured builder.
                pvTime = mTimePickerBuilder.build();
                // The back key cannot dismiss the picker, and tapping outside is disabled in the
                // builder, so only the cancel or confirm buttons close it.
                pvTime.setKeyBackCancelable(false);
                pvTime.show();
                break;
            case R.id.end_time:
                position = 1;
                pvTime = mTimePickerBuilder.build();
                pvTime.setKeyBackCancelable(false);
                pvTime.show();
                break;

            default:
        }
    }

    public void addSuccess() {
        toast("发布成功");
        finish();
    }
}
