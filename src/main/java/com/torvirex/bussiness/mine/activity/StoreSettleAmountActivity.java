/*
 * Shows the settlement amount passed in the "data" extra and, on confirmation, pays it through
 * WeChat app payment. Tapping confirm asks the server, via RetrofitMethod, for prepay parameters
 * for the store id kept in shared preferences. A response with code 200 becomes a PayReq handed to
 * the WeChat API object created in initView, while any other code or an error shows a toast.
 * showPopup builds a bottom sheet offering WeChat and Alipay, and each choice opens the matching
 * withdrawal screen.
 */
package com.torvirex.bussiness.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.adapter.PpwAdapter;
import com.torvirex.bussiness.mine.bean.GoodsShareBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.retrofit.WXPayResBean;
import com.torvirex.bussiness.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupType;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class StoreSettleAmountActivity extends BaseTooBarActivity {
    /**
     * Created in initView, so a confirm tap relies on initView having run first.
     */
    private IWXAPI api;
    @BindView(R.id.tvCount)
    TextView tvCount;

    private String amount = "0";
    private BasePopupView xppw;

    @Override
    public int setContentViewID() {
        return R.layout.activity_settle_amount;
    }

    @Override
    public void initTooBar() {
        setTitle("入驻金额");
    }

    @Override
    public void initView() {
        // The amount is only displayed; the payment request sends the store id alone, not this
        // value.
        amount = getIntent().getStringExtra("data");
        tvCount.setText(amount);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }


    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            // The loading indicator stays up until onNext or onError dismisses it.
            showLoading();
            CommonSubscriber<HttpResponseData<WXPayResBean>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<WXPayResBean>>() {
                @Override
                public void onNext(HttpResponseData<WXPayResBean> o) {
                    dismissNotClickLoading();
                    dismissLoading();
                    // Only code 200 counts as success; for any other code the server's message is
                    // shown instead.
                    if (o.getCode() == 200) {
                        PayReq request = new PayReq();
                        WXPayResBean wxPayBean = o.getData();
                        // appId is the same literal the API object was created with in initView,
                        // and the two have to match.
                        request.appId = "YOUR_WECHAT_APP_ID";
                        // Partner id, prepay id, nonce, timestamp and signature are copied
                        // unchanged from the server response. packageValue is the fixed
                        // "Sign=WXPay" value that WeChat app-pay requests use.
                        request.partnerId = wxPayBean.getPartnerid();
                        request.prepayId = wxPayBean.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPayBean.getNoncestr();
                        request.timeStamp = wxPayBean.getTimestamp();
                        request.sign = wxPayBean.getSign();
                        request.extData = "app data";
                        // sendReq hands the request to the WeChat app; this callback does nothing
                        // further with the payment outcome.
                        api.sendReq(request);
                    } else {
                        toast(o.getMessage());
                    }
                }

                @Override
                public void onError(String e, int code) {
                    dismissNotClickLoading();
                    toast(e);
                }
            });
            // The request is issued only after the subscriber is built, and the store id comes
            // from the shared-preferences key "storeid".
            RetrofitMethod.getInstance().WXAppPayAccountSettle(subscriber, SPUtil.getShareInt("storeid"));
        }
    }

    private void showPopup() {
        // xppw keeps the shown popup so the item and close listeners inside it can dismiss it.
        xppw = new XPopup.Builder(this)
                .hasShadowBg(true)//是否开启阴影背景
                .popupType(PopupType.Bottom)
                .dismissOnTouchOutside(true)  //点击外部是否取消弹窗
                .dismissOnBackPressed(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        // The list is rebuilt each time the popup is created, with two entries
                        // whose display names drive the click routing below.
                        final List<GoodsShareBean> mList = new ArrayList<>();
                        mList.add(new GoodsShareBean(R.mipmap.withdraw_wechat, "微信"));
                        mList.add(new GoodsShareBean(R.mipmap.withdraw_apay, "支付宝"));
                        ImageView iv = findViewById(R.id.iv_goods_details_dialog_close);
                        LinearLayout llbg = findViewById(R.id.ll_bg);
                        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
                        PpwAdapter mBottomAdapter = new PpwAdapter(mList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mRecyclerView.setAdapter(mBottomAdapter);
                        mBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Routing compares the entry's name text. A name changed in the
                                // list without changing its case label here opens nothing, though
                                // the popup still closes.
                                switch (mList.get(position).getName()) {
                                    case "微信":
                                        startBaseActivity(WithdrawWxActivity.class);
                                        break;
                                    case "支付宝":
                                        Bundle bundle = new Bundle();
                                        bundle.putString("balance", "1500");
                                        startBaseActivity(WithdrawALiPayActivity.class, bundle);
                                        break;

                                }
                                xppw.dismiss();
                            }
                        });
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                StoreSettleAmountActivity.this.xppw.dismiss();

                            }
                        });
                    }

                })
                .show();
    }
}
