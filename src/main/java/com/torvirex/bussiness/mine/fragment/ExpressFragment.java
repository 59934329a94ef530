/*
 * Sets a store's freight for an express company. initView loads the company list into mDatas.
 * Tapping ll_express lists the company names, and picking one sets expressId and fetches that
 * company's stored amount into account. Two radio options set isFree to 1 or 2 and show or hide
 * delivery_layout. Release sends a StoreExpressReqBean through addStoreExpress, checking the
 * company and amount only when isFree is 1.
 */
package com.torvirex.bussiness.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.LazyFragment;
import com.torvirex.bussiness.mine.activity.LogisticsActivity;
import com.torvirex.bussiness.mine.bean.StoreExpressBean;
import com.torvirex.bussiness.mine.bean.StoreExpressReqBean;
import com.torvirex.bussiness.mine.bean.WlDataBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selmeria.library.widget.KeyRadioGroupV1;
import com.selmeria.library.widget.MyRadioButton;

import java.util.ArrayList;

public class ExpressFragment extends LazyFragment {
    @BindView(R.id.express)
    TextView mExpress;
    @BindView(R.id.ll_express)
    LinearLayout mLlExpress;
    @BindView(R.id.custom_freight)
    MyRadioButton mCustomFreight;
    @BindView(R.id.custom)
    LinearLayout mCustom;
    @BindView(R.id.business_freight)
    MyRadioButton mBusinessFreight;
    @BindView(R.id.business)
    LinearLayout mBusiness;
    @BindView(R.id.rg_bottom)
    KeyRadioGroupV1 mRgBottom;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.delivery_layout)
    LinearLayout delivery_layout;
    private LogisticsActivity mActivity;

    /**
     * Holds the companies in server order. The picker dialog's item index is used directly as an
     * index into this list, so the list must not change while the dialog is open.
     */
    ArrayList<WlDataBean> mDatas = new ArrayList<>();
    /**
     * 0 means no company has been picked; release refuses to continue with 0 only when isFree is
     * 1.
     */
    private int expressId = 0;
    /**
     * 1 for the custom option, which shows delivery_layout and requires a company and an amount; 2
     * for the business option, which hides delivery_layout. The value is sent as the third request
     * argument.
     */
    private int isFree = 1;

    public static Fragment newInstance(String type) {
        ExpressFragment fragmentCommon = new ExpressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_express;
    }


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

    @Override
    protected void initView(View view) {
        mActivity = (LogisticsActivity) getActivity();
        getWLData();
    }

    // Lets the user pick an express company and loads its stored amount
    private void showDialog(String[] item) {
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                .setTitle("\u5feb\u9012\u516c\u53f8")
                .setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is a valid index into mDatas because the item array was built from
                        // mDatas in the same order.
                        expressId = mDatas.get(which).getId();
                        mExpress.setText(mDatas.get(which).getEname());
                        findStoreExpress(expressId);
                    }
                })
                .create();
        alertDialog.show();
    }


    @OnClick({R.id.custom, R.id.business, R.id.release, R.id.ll_express, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two radio buttons are switched by hand in both branches, so exactly one stays
            // checked.
            case R.id.custom: {
                mCustomFreight.setChecked(true);
                mBusinessFreight.setChecked(false);
                delivery_layout.setVisibility(View.VISIBLE);
                isFree = 1;
            }
            break;
            case R.id.business: {
                mCustomFreight.setChecked(false);
                mBusinessFreight.setChecked(true);
                delivery_layout.setVisibility(View.GONE);
                isFree = 2;
            }
            break;
            case R.id.ll_express: {
                // With an empty list, for example before getWLData returns or after it fails, the
                // tap does nothing.
                if (mDatas.size() > 0) {
                    String[] strings = new String[mDatas.size()];
                    for (int i = 0; i < mDatas.size(); i++) {
                        strings[i] = mDatas.get(i).getEname();
                    }
                    showDialog(strings);
                }
            }
            break;
            case R.id.release: {

                // With isFree 1, the company is checked first, so a missing company is reported
                // before an empty amount.
                if (isFree == 1) {
                    if (expressId == 0) {
                        Toast.makeText(mActivity, "\u8bf7\u5148\u9009\u62e9\u5feb\u9012\u516c\u53f8", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(account.getText().toString().trim())) {
                        Toast.makeText(mActivity, "\u8bf7\u586b\u5199\u91d1\u989d", Toast.LENGTH_SHORT).show();
                    } else {
                        StoreExpressReqBean storeExpressReqBean = new StoreExpressReqBean(account.getText().toString().trim(), expressId, 1, SPUtil.getShareInt("storeid"));
                        addStoreExpress(storeExpressReqBean);
                    }
                } else {
                    // With isFree 2 nothing is validated, so expressId may still be 0 and account
                    // may be empty when the request goes out.
                    StoreExpressReqBean storeExpressReqBean = new StoreExpressReqBean(account.getText().toString().trim(), expressId, 2, SPUtil.getShareInt("storeid"));
                    addStoreExpress(storeExpressReqBean);
                }

            }
            break;
        }
    }

    /**
     * Fetches the amount stored for the store and the given company and writes it into account. A
     * code other than 200 leaves the current text as it is.
     */
    public void findStoreExpress(int expressId) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<StoreExpressBean>> subscriber = new CommonSubscriber<HttpResponseData<StoreExpressBean>>(new SubscriberListener<HttpResponseData<StoreExpressBean>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<StoreExpressBean> storeExpressBeanHttpResponseData) {

                mActivity.dismissNotClickLoading();
                if (storeExpressBeanHttpResponseData.getCode() == 200) {
                    StoreExpressBean storeExpressBean = storeExpressBeanHttpResponseData.getData();
                    account.setText(storeExpressBean.getAccount());
                } else {
                    mActivity.dismissNotClickLoading();

                }
            }
        });

        RetrofitMethod.getInstance().findStoreExpress(subscriber, SPUtil.getShareInt("storeid"), expressId);
    }

    /**
     * Posts the freight setting under the loader. Only code 200 gives a confirmation toast, and an
     * error shows its message through the activity.
     */
    public void addStoreExpress(StoreExpressReqBean storeExpressReqBean) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> addStoreExpressHttpResponseData) {

                mActivity.dismissNotClickLoading();
                if (addStoreExpressHttpResponseData.getCode() == 200) {
                    Toast.makeText(mActivity, "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                } else {
                    mActivity.dismissNotClickLoading();

                }
            }
        });

        RetrofitMethod.getInstance().addStoreExpress(subscriber, storeExpressReqBean);
    }

    /**
     * Loads the list of express companies.
     */
    private void getWLData() {
        // Unlike the other requests, this one does not show the loader first, yet both outcomes
        // still call dismiss. A code other than 200 shows the server message and leaves mDatas as
        // it was.
        CommonSubscriber<HttpResponseData<ArrayList<WlDataBean>>> subscriber = new CommonSubscriber<HttpResponseData<ArrayList<WlDataBean>>>(
                new SubscriberListener<HttpResponseData<ArrayList<WlDataBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<ArrayList<WlDataBean>> baseBeanHttpResponseData) {
                        mActivity.dismissNotClickLoading();
                        if (baseBeanHttpResponseData.getCode() == 200) {

                            // Clearing before addAll means a reload replaces the list rather than
                            // appending duplicates to it.
                            mDatas.clear();
                            mDatas.addAll(baseBeanHttpResponseData.getData());
                        } else {
                            toast(baseBeanHttpResponseData.getMessage());
                        }
                    }
                });
        RetrofitMethod.getInstance().expressList(subscriber);
    }
}
