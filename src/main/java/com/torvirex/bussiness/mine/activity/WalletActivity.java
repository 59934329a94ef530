/*
 * Shows the store's account balance, total spent and total received, and asks the presenter for
 * them again on every resume. addSuccess keeps the latest account data and writes its three
 * amounts into the text views. Withdraw opens a bottom sheet with two channels, but only when
 * store_type is "2". Choosing a channel opens its withdrawal screen with the balance passed as a
 * string. The profit entry opens the transaction details screen.
 */
package com.torvirex.bussiness.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.adapter.PpwAdapter;
import com.torvirex.bussiness.mine.bean.GoodsShareBean;
import com.torvirex.bussiness.mine.bean.StoreWalletResponseBean;
import com.torvirex.bussiness.mine.presenter.WalletPresenter;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupType;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包
 */
public class WalletActivity extends BaseTooBarActivity {

    @BindView(R.id.my_money)//账户金额
    TextView mMyMoney;
    @BindView(R.id.ll_center3)
    RelativeLayout mLlCenter3;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_income)
    TextView mTvIncome;

    /**
     * Created in initView and used on every resume to request the account figures.
     */
    private WalletPresenter walletPresenter;
    /**
     * Kept in a field so that the item listener and the close button inside the popup can dismiss
     * it.
     */
    private BasePopupView xppw;

    @Override
    public int setContentViewID() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initTooBar() {
        setTitle("钱包");

    }

    @Override
    public void initView() {
        walletPresenter = new WalletPresenter(this);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on each resume refreshes the figures after the user comes back, for example
        // from a withdrawal screen.
        walletPresenter.getStoreAccount();
    }


    /**
     * zfb, ll_center3 and bill are listed but match no case below, so tapping them does nothing.
     */
    @OnClick({R.id.profit, R.id.withdraw,R.id.zfb,R.id.ll_center3,R.id.bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw:
                //提现
                String type = SPUtil.getShareString("store_type");
                // Only the exact string "2" in the "store_type" preference opens the sheet; a
                // missing or different value shows the toast.
                if ("2".equals(type)) {
                    showPopup();

                }else{
                    showToast("请先入驻");
                }
                break;
            case R.id.profit:
//                    交易明细
                startBaseActivity(WalletDetailsActivity.class);
        }

    }

    private void showPopup() {
        // Bottom sheet with a shadow that closes on an outside touch or on back.
        xppw = new XPopup.Builder(this)
                .hasShadowBg(true)
                .popupType(PopupType.Bottom)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        // List order sets the row order, WeChat first and Alipay second. The click
                        // handler matches on these label strings, so the labels must stay the same
                        // as the case labels below.
                        List<GoodsShareBean> mList = new ArrayList<>();
                        mList.add(new GoodsShareBean(R.mipmap.withdraw_wechat, "微信"));
                        mList.add(new GoodsShareBean(R.mipmap.withdraw_apay, "支付宝"));

                        ImageView close = findViewById(R.id.iv_goods_details_dialog_close);
                        LinearLayout layout = findViewById(R.id.ll_bg);

                        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
                        PpwAdapter mBottomAdapter = new PpwAdapter(mList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mRecyclerView.setAdapter(mBottomAdapter);
                        mBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                Bundle bundle=new Bundle();
                                // Dispatches by the row's label text rather than by its position.
                                switch (mList.get(position).getName()){
                                    case "微信":
                                        // moneyData is set only by addSuccess. Before the account
                                        // request has answered, or after it failed, and for an
                                        // empty account, "0" is sent.
                                        if(moneyData == null || EmptyUtil.isEmpty(moneyData.getAccount())){
                                            bundle.putString("balance","0");
                                        }else{
                                            bundle.putString("balance",moneyData.getAccount()+"");
                                        }
                                       startBaseActivity(WithdrawWxActivity.class,bundle);
                                        break;
                                    case "支付宝":
                                        if(moneyData == null || EmptyUtil.isEmpty(moneyData.getAccount())){
                                            bundle.putString("balance","0");
                                        }else{
                                            bundle.putString("balance",moneyData.getAccount()+"");
                                        }
                                        startBaseActivity(WithdrawALiPayActivity.class,bundle);
                                        break;
                                }
                                // The sheet is dismissed after any row tap, including one whose
                                // label matched no case.
                                xppw.dismiss();
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                xppw.dismiss();

                            }
                        });
                    }
                }).show();
    }

   /**
    * Stays null until the first account answer reaches addSuccess.
    */
   private StoreWalletResponseBean moneyData;
    public void addSuccess(StoreWalletResponseBean data) {
        moneyData=data;
        // Amounts are joined as they are. For example, an account of 100.5, a sub amount of 20 and
        // an add amount of 35 show as "¥ 100.5", "-￥20" and "+￥35".
        mMyMoney.setText("¥ "+data.getAccount());
        mTvPay.setText("-￥"+data.getSubAmount());
        mTvIncome.setText("+￥"+data.getAddAmount());
    }

}
