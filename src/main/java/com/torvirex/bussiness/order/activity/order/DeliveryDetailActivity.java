/*
 * Shows the rider's phone number, name and round avatar for one order. initView reads the order id
 * from the launching Intent and passes it to ridderInfo. ridderInfo sends the request through
 * RetrofitMethod, and its onNext fills the three bound views. A response code other than 200, or
 * an error callback, only shows a toast, so the views keep whatever the layout gives them.
 */
package com.torvirex.bussiness.order.activity.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.order.RiderInfo;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class DeliveryDetailActivity extends BaseTooBarActivity {

    /**
     * Bound by ButterKnife once the base activity sets the layout, so these fields are null before
     * that.
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;


    @BindView(R.id.def_tv)
    TextView def_tv;


    @BindView(R.id.def_img)
    ImageView def_img;

    @Override
    public int setContentViewID() {
        return R.layout.activity_delivery_detail;
    }

    @Override
    public void initTooBar() {
        setTitle("骑手信息");
        // Sets a white status bar with dark icons so they stay readable, and fitsSystemWindows
        // keeps the content below the bar.
        mImmersionBar.with(this).reset()
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true ,0.2f)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the "ORDER_ID" extra is absent, and that value is then
        // passed on to the request unchanged.
        String order_id = getIntent().getStringExtra("ORDER_ID");
        ridderInfo(order_id);
    }
    /**
     * 获取骑手信息
     * */
    private void ridderInfo(String order_id) {
        // onError reports transport or parse failures, while onNext can still carry a failure code
        // in the body, so both paths end in a toast on failure.
        CommonSubscriber<HttpResponseData<RiderInfo>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<RiderInfo>>() {
            @Override
            public void onError(String msg, int code) {
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<RiderInfo> response) {
                if (response.getCode() == 200){
                    tv_phone.setText(response.getData().getPhone());
                    def_tv.setText(response.getData().getName());
                    // Crops the head image to a circle; if the load fails, Glide shows the default
                    // avatar drawable.
                    Glide.with(DeliveryDetailActivity.this).load(response.getData().getHeadUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.touxiang_moren).into(def_img);

                }else {
                    toast(response.getMessage());
                }
            }
        });
        // The subscriber is handed to the shared Retrofit wrapper, which delivers the result to
        // the callbacks above.
        RetrofitMethod.getInstance().ridderInfo(subscriber,order_id);
    }
}
