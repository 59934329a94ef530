/*
 * Edits a store's delivery settings: two time ranges, each with an amount, plus an extra-distance
 * fee and a further time value, all sent to the server as one request. initView loads the saved
 * record through findStoreDis, which fills the form and sets the shared type, id and
 * isStoreDelCheckBox fields. The business checkbox switches type between 0 and 1, but a switch to
 * 1 takes effect only once the confirmation dialog reports back through dialogContent. Tapping a
 * time field sets position and then opens a picker built from one shared builder. The release
 * button checks every field and passes a DeliveryReqBean to addDB.
 */
package com.torvirex.bussiness.mine.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.LazyFragment;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.mine.activity.LogisticsActivity;
import com.torvirex.bussiness.mine.bean.DeliveryReqBean;
import com.torvirex.bussiness.mine.bean.FindStoreDisBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.selmeria.library.utils.DateUtil;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.Date;

public class DistributionFragment extends LazyFragment implements DialogViews.DialogCallBack {

    @BindView(R.id.money1)
    EditText money1;

    @BindView(R.id.money)
    EditText money;

    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.kai)
    LinearLayout mKai;
    @BindView(R.id.business)
    CheckBox mBusiness;
    @BindView(R.id.et4)
    EditText et4;
    @BindView(R.id.et5)
    EditText et5;
    @BindView(R.id.second2)
    EditText second2;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.tv_time3)
    TextView tv_time3;
    @BindView(R.id.tv_time4)
    TextView tv_time4;
    private TimePickerBuilder mTimePickerBuilder;
    private TimePickerView pvTime;
    /**
     * Which of the four time TextViews (1 to 4) gets the next picker result. onViewClicked sets it
     * just before the picker is shown, and onTimeSelect reads it; while it is still 0, a selection
     * writes nowhere.
     */
    private int position;
    private DialogViews.DialogCallBack dialogCallBack;
    /**
     * True means type 0 and false means type 1. The checkbox listener, dialogContent and
     * findStoreDis keep it in step with type, and release derives type from it again.
     */
    private boolean isStoreDelCheckBox = true;
    private LogisticsActivity mActivity;
    /**
     * Id of the stored record as returned by findStoreDis; it stays 0 if that load has not
     * succeeded, and it is sent back unchanged in the DeliveryReqBean.
     */
    private int id = 0;
    private int type = 0;


    /**
     * Puts the given string into the arguments under the key "type". This argument is separate
     * from the int type field, which only the checkbox flow and the server response set.
     */
    public static Fragment newInstance(String type) {
        DistributionFragment fragmentCommon = new DistributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_distribution;
    }


    /**
     * Runs each time the fragment becomes visible again, so the status bar is set back to white
     * with dark icons after other screens change it.
     */
    @Override
    protected void onUserVisible() {
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * mActivity must be assigned first, because findStoreDis immediately uses it to show the
     * blocking loader. dialogCallBack is set before the listener, so the confirmation dialog can
     * report back to dialogContent.
     */
    @Override
    protected void initView(View view) {
        mActivity = (LogisticsActivity) getActivity();
        findStoreDis();
        dialogCallBack = this;
        initTimePicker();
        mBusiness.setOnClickListener(v -> {
            // isChecked already holds the new state here. A tap that checks the box undoes the
            // check and asks for confirmation; the box becomes checked only in dialogContent, once
            // sign 0 comes back.
            if (mBusiness.isChecked()) {
                // Keep it unchecked until the user confirms in the dialog
                mBusiness.setChecked(false);
                DialogViews.showDelSuccessfulDialog(getActivity(), 0, "\u662f\u5426\u786e\u5b9a\u5f00\u542f\u5546\u5bb6\u81ea\u914d\u9001", dialogCallBack);
            } else {
                // Unchecking needs no confirmation and switches straight back to type 0.
                type = 0;
                isStoreDelCheckBox = true;
            }
        });
    }

    /**
     * Sets up the shared builder once. Each time-field tap then builds a fresh picker from it, so
     * settings changed here apply to every later picker.
     */
    @SuppressLint("ResourceAsColor")
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = Integer.valueOf(DateUtil.getcurrentTime("yyyy"));
        int month = Integer.valueOf(DateUtil.getcurrentTime("MM"));
        int date = (Integer.valueOf(DateUtil.getcurrentTime("dd")));
        Calendar startDate = Calendar.getInstance();
        startDate.set(year - 10, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, date);
        mTimePickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Logger.d("onTimeSelect:" + DateUtil.formatDate(date, "HH:mm"));
                String time = DateUtil.formatDate(date, "HH:mm");
                // The selected time is formatted as HH:mm and routed by position. For example,
                // after a tap on tv_time3 (position 3), a pick of 8:30 writes "08:30" into
                // tv_time3 only.
                switch (position) {
                    case 1:
                        tv_time1.setText(time);
                        break;
                    case 2:
                        tv_time2.setText(time);
                        break;
                    case 3:
                        tv_time3.setText(time);
                        break;
                    case 4:
                        tv_time4.setText(time);
                        break;
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false});
        // The setType array follows this library's wheel order of year, month, day, hour, minute,
        // second, so only the hour and minute wheels appear. setLabel supplies labels in that same
        // order.
        mTimePickerBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Logger.d("onTimeSelectChanged:" + DateUtil.formatDate(date, "HH:mm"));
            }
        }).setType(new boolean[]{false, false, false, true, true, false})//Allow which item display
                .setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2")//Displayed next to the time
                .setDividerColor(Color.RED)
                .setContentTextSize(18)
                .setDate(Calendar.getInstance())
                .setOutSideColor(Color.TRANSPARENT)
                .setOutSideCancelable(true) //Set clickable outside dialog box
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.RED)
                .setTitleSize(18)
                .isCyclic(false)
                .isDialog(true)
                .isAlphaGradient(true)
                .setItemVisibleCount(7);
    }

    /**
     * Handles taps on release and the four time fields; a tap on cancel or business does nothing
     * here.
     */
    @OnClick({R.id.cancel, R.id.business, R.id.release, R.id.tv_time1, R.id.tv_time2, R.id.tv_time3, R.id.tv_time4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel: case R.id.business: break;
            case R.id.release:
                // type is recomputed from the flag instead of trusted as it stands, so release
                // always matches the last confirmed checkbox state.
                if (isStoreDelCheckBox) type = 0;
                else type = 1;
                // All nine fields must be non-empty. The text is not trimmed, so a field holding
                // only spaces passes this check.
                if (!TextUtils.isEmpty(tv_time1.getText().toString()) &&
                        !TextUtils.isEmpty(tv_time2.getText().toString()) &&
                        !TextUtils.isEmpty(tv_time3.getText().toString()) &&
                        !TextUtils.isEmpty(tv_time4.getText().toString()) &&
                        !TextUtils.isEmpty(money1.getText().toString()) &&
                        !TextUtils.isEmpty(money.getText().toString()) &&
                        !TextUtils.isEmpty(et4.getText().toString()) &&
                        !TextUtils.isEmpty(et5.getText().toString()) &&
                        !TextUtils.isEmpty(second2.getText().toString())) {
                    // Within each range, the second time field (tv_time2, tv_time4) is passed
                    // before the first (tv_time1, tv_time3), matching how findStoreDis maps them
                    // to end and start times. Keep this order in step with the DeliveryReqBean
                    // constructor. The fourth argument is a fixed string literal.
                    DeliveryReqBean deliveryReqBean = new DeliveryReqBean(second2.getText().toString(), et4.getText().toString(), et5.getText().toString(), "\u4e0a\u6d77\u5e02", money1.getText().toString(), tv_time2.getText().toString(), tv_time1.getText().toString(), id, money.getText().toString(), tv_time4.getText().toString(), tv_time3.getText().toString(), SPUtil.getShareInt("storeid"), type);
                    addDB(deliveryReqBean);
                } else toast("\u8bf7\u8865\u5145\u5b8c\u4fe1\u606f\u540e\u63d0\u4ea4");
                break;
            case R.id.tv_time1:
                position = 1;
                // A new picker is built on every tap. The back key cannot dismiss it, but a tap
                // outside can, because the builder sets outside-cancelable.
                pvTime = mTimePickerBuilder.build();
                pvTime.setKeyBackCancelable(false);
                pvTime.show();
                break;
            case R.id.tv_time2:
                position = 2;
                pvTime = mTimePickerBuilder.build();
                pvTime.setKeyBackCancelable(false);
                pvTime.show();
                break;
            case R.id.tv_time3:
                position = 3;
                pvTime = mTimePickerBuilder.build();
                pvTime.setKeyBackCancelable(false);
                pvTime.show();
                break;
            case R.id.tv_time4:
                position = 4;
                pvTime = mTimePickerBuilder.build();
                pvTime.setKeyBackCancelable(false);
                pvTime.show();
                break;
        }
    }

    /**
     * Callback from the confirmation dialog opened by the checkbox listener. Only sign 0, which is
     * the sign that listener passes, turns on type 1 and checks the box; any other sign leaves
     * everything unchanged.
     */
    @Override
    public void dialogContent(int sign, String content) {
        if (sign == 0) {
            type = 1;
            isStoreDelCheckBox = false;
            mBusiness.setChecked(true);
        }
    }

    /**
     * Shows the non-cancelable loader and posts the settings. Both outcomes dismiss the loader: an
     * error shows its message through the activity, and a code other than 200 shows nothing.
     */
    public void addDB(DeliveryReqBean deliveryReqBean) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> entityHttpResponseData) {
                mActivity.dismissNotClickLoading();
                if (entityHttpResponseData.getCode() == 200) {
                    toast("\u53d1\u5e03\u6210\u529f\uff01");
                }
            }
        });

        RetrofitMethod.getInstance().addDB(subscriber, deliveryReqBean);
    }

    /**
     * Loads the store's saved settings, using the store id held in SPUtil. Only a 200 response
     * fills the form; any other code leaves the fields empty and id at 0.
     */
    public void findStoreDis() {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<FindStoreDisBean>> subscriber = new CommonSubscriber<HttpResponseData<FindStoreDisBean>>(new SubscriberListener<HttpResponseData<FindStoreDisBean>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<FindStoreDisBean> entityHttpResponseData) {
                mActivity.dismissNotClickLoading();
                if (entityHttpResponseData.getCode() == 200) {
                    FindStoreDisBean findStoreDisBean = entityHttpResponseData.getData();
                    tv_time1.setText(findStoreDisBean.getDayStartTime());
                    tv_time2.setText(findStoreDisBean.getDayEndTime());
                    money1.setText(findStoreDisBean.getDayDistanceAmount());
                    tv_time3.setText(findStoreDisBean.getNightStartTime());
                    tv_time4.setText(findStoreDisBean.getNightEndTime());
                    money.setText(findStoreDisBean.getNightAmount());
                    et4.setText(findStoreDisBean.getAdddistance());
                    et5.setText(findStoreDisBean.getAdddistancermb());
                    second2.setText(findStoreDisBean.getAddTime());
                    type = findStoreDisBean.getType();
                    id = findStoreDisBean.getId();
                    // Any type other than 0 counts as the checked state. For example, type 1 gives
                    // isStoreDelCheckBox false and a checked box, so the next release sends type 1
                    // again.
                    isStoreDelCheckBox = type == 0;
                    if (type == 0) mBusiness.setChecked(false);
                    else mBusiness.setChecked(true);
                }
            }
        });

        RetrofitMethod.getInstance().findStoreDis(subscriber, SPUtil.getShareInt("storeid"));
    }
}
