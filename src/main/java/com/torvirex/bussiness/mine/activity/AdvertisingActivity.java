/*
 * Shows the advertising purchase page: four fixed plans in a horizontal list, a day-count field
 * for the per-day plan, two payment buttons and a sure button. Tapping a plan or typing days sets
 * the shared fields payMoney, selectposition and advertServiceId. The sure button reads those
 * fields into a BuyChargeAdvertBean and hands it to PayPresenter. addSuccess turns WeChat prepay
 * data into a PayReq for the WeChat app, and onWXPayResult closes the page when a successful
 * ReturnPayResult arrives over EventBus. Meanwhile queryUserInfo fills the header with the store
 * logo and name.
 */
package com.torvirex.bussiness.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.adapter.AdbuyAdapter;
import com.torvirex.bussiness.mine.bean.AdBuyBean;
import com.torvirex.bussiness.mine.bean.BuyChargeAdvertBean;
import com.torvirex.bussiness.mine.bean.ReturnPayResult;
import com.torvirex.bussiness.mine.bean.StorePersonalResponseBean;
import com.torvirex.bussiness.mine.presenter.PayPresenter;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.retrofit.WXPayResBean;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.SPUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.selmeria.library.widget.KeyRadioGroupV1;
import com.selmeria.library.widget.MyRadioButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvertisingActivity extends BaseTooBarActivity {

    @BindView(R.id.finish)
    ImageView mFinish;
    @BindView(R.id.ivPic)
    CircleImageView mIvPic;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.qianming)
    TextView mQianming;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_tian)
    LinearLayout ll_tian;
    @BindView(R.id.days)
    EditText days;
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
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private AdbuyAdapter mAdbuyAdapter;
    private PayPresenter payPresenter;
    private List<AdBuyBean> mAdBuyBeans;
    /**
     * WeChat API handle created in initView from the same app id literal that addSuccess writes
     * into each PayReq; it is what passes the payment request to the WeChat app.
     */
    private IWXAPI api;

    @Override
    public int setContentViewID() {
        return R.layout.activity_advertising;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        // The base toolbar is hidden and the status bar reset to ImmersionBar defaults, because
        // this layout has its own header with a finish button, store logo and name.
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public void initView() {
        payPresenter = new PayPresenter(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initTools();
        days.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text is priced, which keeps parseInt from being handed an empty
                // string after the field is cleared.
                if (s.toString().length() > 0) {
                    // Day price is days × 5 × 0.1, or 0.5 per day: typing 3 gives 15 × 0.1 = 1.5,
                    // shown as "¥ 1.5" and kept as the string "1.5" in payMoney.
                    double v = Integer.parseInt(s.toString()) * 5 * 0.1;
                    mMoney.setText("¥ " + (v));
                    payMoney = v + "";
                }
            }
        });
        queryUserInfo();
    }

    /**
     * Builds the four plans. The click handler picks a plan by its title text, so every title here
     * must match a case label below character for character.
     */
    private void initTools() {
        mAdBuyBeans = new ArrayList<>();
        mAdBuyBeans.add(new AdBuyBean("12个月", "180", true));
        mAdBuyBeans.add(new AdBuyBean("3个月", "45"));
        mAdBuyBeans.add(new AdBuyBean("1个月", "15"));
        mAdBuyBeans.add(new AdBuyBean("按天数购买", "0.5"));
        mAdbuyAdapter = new AdbuyAdapter(mAdBuyBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdbuyAdapter);
        // Each tap highlights the plan and sets the three values the sure button sends. For
        // example, tapping "3个月" gives amount "45", selectposition 2 and service id "2". Service
        // ids run from "1" for the 12-month plan to "4" for the day plan.
        mAdbuyAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdbuyAdapter.setSelect(position);
            switch (mAdBuyBeans.get(position).getTitle()) {
                case "12个月":
                    ll_tian.setVisibility(View.GONE);
                    payMoney = "180";
                    selectposition = 3;
                    advertServiceId = "1";
                    break;
                case "3个月":
                    ll_tian.setVisibility(View.GONE);
                    payMoney = "45";
                    selectposition = 2;
                    advertServiceId = "2";

                    break;
                case "1个月":
                    ll_tian.setVisibility(View.GONE);
                    payMoney = "15";
                    selectposition = 1;
                    advertServiceId = "3";
                    break;
                // The day plan shows an empty day field and drops the amount of a plan picked
                // before; its amount comes from the text watcher once days are typed.
                case "按天数购买":
                    ll_tian.setVisibility(View.VISIBLE);
                    payMoney = "";
                    days.setText("");
                    selectposition = 4;
                    advertServiceId = "4";

                    break;
                default:
                    ll_tian.setVisibility(View.GONE);
                    payMoney = "";

                    break;
            }
        });
        mAdbuyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }


    @OnClick({R.id.finish, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.tv_sure:
                BuyChargeAdvertBean payBean = new BuyChargeAdvertBean();
                boolean weixin = mCustomFreight.isChecked();
                boolean zhifubao = mBusinessFreight.isChecked();
                mBusinessFreight.isSelected();

                // A plan amount is checked before a payment method. Either missing value shows a
                // toast and returns before anything is sent.
                if (EmptyUtil.isEmpty(payMoney)) {
                    toast("请选择要购买的服务");
                    return;
                }
                if (!weixin && !zhifubao) {
                    toast("请选择支付方式");
                    return;
                }
                payBean.setPayAmount(payMoney);
                payBean.setPayType(selectposition);
                payBean.setAdvertServiceId(advertServiceId);
                // Store id comes from shared preferences under "storeid", the same key
                // queryUserInfo uses for the header lookup.
                payBean.setStoreId(SPUtil.getShareInt("storeid"));
                // The checked button sets the pay type: custom_freight (weixin) gives 2 and
                // business_freight (zhifubao) gives 1. If both report checked, weixin wins because
                // it is tested first.
                if (weixin) {
                    payBean.setPayType(2);
                } else if (zhifubao) {
                    payBean.setPayType(1);
                }
                payPresenter.payMoney(payBean);
                break;
        }
    }

    private String payMoney;
    private String advertServiceId;
    private Integer selectposition = 0;

    /**
     * Copies the server's prepay fields (partner id, prepay id, nonce, timestamp, sign) into a
     * WeChat PayReq and sends it through api. "Sign=WXPay" is the fixed package value the WeChat
     * SDK uses for app payments.
     */
    public void addSuccess(WXPayResBean wxPayResBean) {
        PayReq payRequest = new PayReq();
        payRequest.appId = "YOUR_WX_APP_ID";
        payRequest.partnerId = wxPayResBean.getPartnerid();
        payRequest.prepayId = (wxPayResBean.getPrepayid());
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = wxPayResBean.getNoncestr();
        payRequest.timeStamp = wxPayResBean.getTimestamp();
        payRequest.sign = (wxPayResBean.getSign());
        payRequest.extData = "app data"; // optional
        api.sendReq(payRequest);
    }

    /**
     * Receives ReturnPayResult events on the main thread once onStart has registered this
     * activity. A true status toasts and closes the page; a false one only dismisses the loading
     * and leaves the page open for another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResult(ReturnPayResult message) {
        dismissLoading();
        Log.i("TAGGG", message.getStatus() + "AAA");
        if (message.getStatus()) {
            toast("广告服务已购买成功");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the page becomes visible, and EventBus refuses a second register
        // of the same subscriber, hence the isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            Log.i("TAGGG", "AAA注册EventBus");
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取用户信息
     */
    private void queryUserInfo() {
        // The non-cancellable loading is closed on every path: error, code 200 and any other code.
        showNotClickLoading();
        CommonSubscriber<HttpResponseData<StorePersonalResponseBean>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<StorePersonalResponseBean>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<StorePersonalResponseBean> ResponseData) {
                dismissNotClickLoading();
                // Only code 200 fills the header, with the logo loaded by Glide into the round
                // image and the store name as the title.
                if (ResponseData.getCode() == 200) {
                    StorePersonalResponseBean data = ResponseData.getData();
                    Glide.with(AdvertisingActivity.this).load(data.getLogo()).into(mIvPic);
                    mTvTitle.setText(data.getStoreName());
                } else {
                    dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().getStorePersonal(subscriber, SPUtil.getShareInt("storeid"));
    }
}
