/*
 * Lists the store's coupons and lets the user expand a row's rules section, delete a coupon, or
 * share a link to claim it. NewCouponListPresenter loads the list on every onResume and hands it
 * to getNewCouponsList. The row handlers then edit that same list in place and push it back to the
 * adapter. A deletion is sent to the presenter and the row is removed from the screen right away,
 * without waiting for a reply.
 */
package com.torvirex.bussiness.mine.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.adapter.StoreDiscountAllAdapter;
import com.torvirex.bussiness.mine.bean.CouPonDataListBean;
import com.torvirex.bussiness.mine.bean.GoodsShareBean;
import com.torvirex.bussiness.mine.dialog.SharetDialog;
import com.torvirex.bussiness.mine.presenter.NewCouponListPresenter;
import com.torvirex.bussiness.utils.ShareUtil;
import com.torvirex.bussiness.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreDiscountAllActivity extends BaseTooBarActivity {
    @BindView(R.id.add_discount)
    ImageView mAddDiscount;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private NewCouponListPresenter newCouponListPresenter;
    private SharetDialog dialog;
    /**
     * Set by getNewCouponsList. The row handlers index into it by adapter position, so it must
     * hold the same rows the adapter shows.
     */
    ArrayList<CouPonDataListBean> discountData;
    StoreDiscountAllAdapter mAdapter;
    ShareUtil weChatShareUtil;
    /**
     * Holds the latest arrow animation, and each tap on a rules row replaces it.
     */
    private ObjectAnimator oAnimator;

    @Override
    public int setContentViewID() {
        return R.layout.activity_store_discount;
    }

    @Override
    public void initTooBar() {
        setTitle("优惠券设置");
    }

    @Override
    public void initView() {
        Log.d("登陆的", "token");

        weChatShareUtil = ShareUtil.getInstance(this);
        newCouponListPresenter = new NewCouponListPresenter(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new StoreDiscountAllAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);


        // The tapped coupon is read by position before the switch, and every case shares it.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouPonDataListBean mBean = discountData.get(position);
            switch (view.getId()) {
                case R.id.rule_layout:
                    ImageView rule_img = view.findViewById(R.id.rule_img);
                    // isRule marks the rules section as open. When open, the arrow turns from 180
                    // to 360 degrees, and when closed from 0 to 180, each over 300 ms.
                    if (mBean.isRule()) {
                        oAnimator = ObjectAnimator.ofFloat(rule_img, "rotation", 180f, 360f).setDuration(300);

                    } else {
                        oAnimator = ObjectAnimator.ofFloat(rule_img, "rotation", 0f, 180f).setDuration(300);
                    }
                    oAnimator.addListener(new AnimatorListenerAdapter() {
                                              @Override
                                              public void onAnimationStart(Animator animation, boolean isReverse) {

                                              }

                                              // The flag flips only when the animation ends, so
                                              // the row redraws in its new state after the arrow
                                              // has turned. A second tap during the turn still
                                              // sees the old flag.
                                              @Override
                                              public void onAnimationEnd(Animator animation, boolean isReverse) {

                                                  if (mBean.isRule()) {
                                                      mBean.setRule(false);
                                                  } else {
                                                      mBean.setRule(true);
                                                  }
                                                  discountData.set(position, mBean);
                                                  mAdapter.replaceData(discountData);

                                              }
                                          }
                    );
                    oAnimator.start();
                    break;


                case R.id.del_layout:
                    // Leaves early when no coupons are loaded. Otherwise the adapter's position is
                    // used directly.
                    if (discountData.size() <= 0) {
                        return;
                    }
                    DeleteCouPon(position, adapter);

                    break;
                case R.id.icon_share:
                    List<GoodsShareBean> list = new ArrayList<>();
                    list.add(new GoodsShareBean(R.mipmap.wechat, "微信"));
                    list.add(new GoodsShareBean(R.mipmap.wechat_pengyou, "朋友圈"));
                    dialog = new SharetDialog(list);
                    // Both options share the same title, description, link and launcher-icon
                    // thumbnail. Only the last shareUrl argument differs: 0 for the first option
                    // and 1 for the second. A false result shows a toast.
                    dialog.setOnItemClickListener(text -> {
                        boolean result = true;
                        String sessionTitle = "【店铺红包】立即领取优惠红包";//标题
                        String sessionDescription = "找身边店铺上店铺app";//副标题
                        // The link carries this coupon's id and the store id read from shared
                        // preferences under "storeid".
                        String sessionUrl = "http://m.shop.example//#/getCoupon?couponId=" + discountData.get(position).getId() + "&storeId=" + SPUtil.getShareInt("storeid");
                        Bitmap sessionThumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_s);//要分享的图片

                        switch (text) {
                            case "微信":
                                result = weChatShareUtil.shareUrl(sessionUrl, sessionTitle, sessionThumb, sessionDescription, 0);
                                break;
                            case "朋友圈":
                                result = weChatShareUtil.shareUrl(sessionUrl, sessionTitle, sessionThumb, sessionDescription, 1);
                                break;
                        }
                        if (!result) {
                            Toast.makeText(this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    break;
            }

        });
    }


    /**
     * Sends the delete by id, then removes the row from discountData and refreshes the adapter at
     * once. The local removal does not depend on the request's outcome.
     */
    private void DeleteCouPon(int position, BaseQuickAdapter adapter) {
        newCouponListPresenter.DeleteCoupon(discountData.get(position).getId());
        discountData.remove(position);
        adapter.replaceData(discountData);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here brings in coupons added in AddDiscountAllActivity once the user returns.
        newCouponListPresenter.NewCouponsList();

    }

    @OnClick({R.id.add_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_discount:
                startBaseActivity(AddDiscountAllActivity.class);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != oAnimator) {
            oAnimator = null;
        }
    }

    ////////////////////////////////////////////////////////////////////请求数据////////////////////////////////////////////////////////
    public void getNewCouponsList(ArrayList<CouPonDataListBean> data) {
        // Stores the presenter's list itself rather than a copy, so later in-place edits in the
        // row handlers act on this object.
        discountData = data;
        mAdapter.replaceData(discountData);
    }

    /**
     * Only shows a toast, since DeleteCouPon has already removed the row.
     */
    public void addSuccess() {
        toast("删除成功");
    }

}
