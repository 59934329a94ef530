/*
 * Shows the store-opening application screen: a fixed list of application steps, a link to the
 * store policy page, an agreement checkbox and a confirm button. Each time the screen resumes, it
 * asks the server for the store's settlement status. It keeps the returned type and amount, saves
 * the type in shared preferences and recolours the button to match. The confirm button then acts
 * on the last type received, so until the first successful reply arrives a tap only runs the
 * checkbox check.
 */
package com.torvirex.bussiness.openshop;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.dialog.XieYiTipDialog;
import com.torvirex.bussiness.mine.activity.SettlementActivity;
import com.torvirex.bussiness.mine.activity.StoreSettleAmountActivity;
import com.torvirex.bussiness.mine.activity.WebViewActivity;
import com.torvirex.bussiness.mine.bean.FindInStoreBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.MyAppConstant;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class OPenShopActivity extends BaseTooBarActivity {

    @BindView (R.id.rec_kuaidi)
    RecyclerView mRecKuaidi;
    @BindView (R.id.policy)
    TextView mPolicy;
    @BindView (R.id.check_box)
    CheckBox mCheckBox;
    @BindView (R.id.tv_sure)
    TextView mTvSure;
    private KuaiDiAdapter mKuaiDiAdapter;
    /**
     * This is how many of the step entries are copied into the list. It must not exceed the five
     * entries added in initView, or mLists.get throws IndexOutOfBoundsException.
     */
    private int step = 5;
    /**
     * The value -1 means no status has been received yet. It matches no case in onViewClicked, so
     * a checked tap does nothing.
     */
    private int type = -1;
    /**
     * This is the settlement amount from the last status reply. Type 4 opens the amount screen
     * only when this is not exactly the string "0".
     */
    private String amount="0";

    @Override
    public void initTooBar() {
        setTitleAndRightNoBack("开店申请");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The status is fetched on every resume rather than once, so the button and type are
        // refreshed after returning from the settlement or amount screens.
        findSettledInStore();

    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecKuaidi.setLayoutManager(linearLayoutManager);
        List< KuaiDiModel > mLists = new ArrayList< KuaiDiModel >();
        List< KuaiDiModel > lists = new ArrayList< KuaiDiModel >();
        mLists.add(new KuaiDiModel("填写申请材料", "门脸照片、店内照片、门店LOGO、身份证照片、营业执照、餐饮行业（餐饮服务许可证）..."));
        mLists.add(new KuaiDiModel("平台后台审核", "材料填写完毕，平台会在三个工作日内审核， 审核成功会反馈信息，如若超时，请与平台联系。"));
        mLists.add(new KuaiDiModel("入驻金额", "入驻保证金"));
        mLists.add(new KuaiDiModel("上传出售物品", "审核成功后，就可以上传您的出售物。"));
        mLists.add(new KuaiDiModel("门店上线成功", ""));

        // This copies the first step entries into a separate list, and only that list is handed to
        // the adapter.
        for (int i = 0; i < step; i++) {
            lists.add(mLists.get(i));
        }

        mKuaiDiAdapter = new KuaiDiAdapter(lists);

        mRecKuaidi.setNestedScrollingEnabled(false);
        mRecKuaidi.setAdapter(mKuaiDiAdapter);

    }


    @Override
    public int setContentViewID() {
        return R.layout.activity_o_pen_shop;
    }

    @OnClick({R.id.policy, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.policy:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The policy page URL is the base URL plus a fixed page name, passed under the
                // extra key "XIE_YI_URL".
                intent.putExtra("XIE_YI_URL", MyAppConstant.BASE_URL + "storePrivacy.html");
                startActivity(intent);
                break;
            case R.id.tv_sure:
                // If the agreement box is unchecked, a tip dialog is shown and the method returns,
                // so no status action runs. The dialog's click listener does nothing.
                if (!mCheckBox.isChecked()) {
                    XieYiTipDialog xieYiTipDialog = new XieYiTipDialog();
                    xieYiTipDialog.setOnItemClickListener(new XieYiTipDialog.onItemClickListener() {
                        @Override
                        public void onItemClick() {

                        }
                    });
                    xieYiTipDialog.show(getSupportFragmentManager());
                    return;
                }
                // This acts on the type from the latest status reply. Types 0 and 3 open
                // SettlementActivity, 1 and 2 only show a toast, and 4 opens the amount screen.
                // Any other value, including the initial -1, does nothing.
                switch (type) {
                    case 0:
                        //初始化状态，填写申请材料
                        startBaseActivity(SettlementActivity.class);
                        break;
                    case 1:
                        //审核中，请稍后重试
                        toast("审核中，请稍后重试");
                        break;
                    case 2:
                        //入驻成功
                        toast("入驻成功");
                        break;
                    case 3:
                          startBaseActivity(SettlementActivity.class);
                        break;
                    case 4:
                        // The check is a plain string comparison. For example, an amount of "0"
                        // skips the screen, while "150" opens StoreSettleAmountActivity with the
                        // amount passed under the key "data".
                        if (!"0".equals(amount)) {
                            Intent amountIntent = new Intent(this, StoreSettleAmountActivity.class);
                            amountIntent.putExtra("data",amount);
                            startActivity(amountIntent);
                        }
                        break;

                }

                break;
        }
    }

    public void findSettledInStore() {
        // A blocking loading view is shown here, and both onError and onNext dismiss it.
        showNotClickLoading();
        CommonSubscriber< HttpResponseData< FindInStoreBean > > commonSubscriber = new CommonSubscriber< HttpResponseData< FindInStoreBean > >(new SubscriberListener< HttpResponseData< FindInStoreBean > >() {
            @Override
            public void onError(String msg, int errorCode) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData< FindInStoreBean > findInStoreBeanHttpResponseData) {
                dismissNotClickLoading();
                // When the code is not 200, type, amount and the button are left unchanged and no
                // message is shown.
                if (findInStoreBeanHttpResponseData.getCode() == 200) {
                    type = findInStoreBeanHttpResponseData.getData().getType();
                    // The type is saved as a string under "store_type" in shared preferences.
                    SPUtil.setShareString("store_type", type + "");
                    amount = findInStoreBeanHttpResponseData.getData().getAmount();
                    // Types 0 and 4 give the button the red gradient background, and types 1, 2
                    // and 3 give it the gray one. Types 1 and 2 also show their status toast on
                    // every resume.
                    switch (type) {
                        case 0:
                            //初始化状态，填写申请材料
                            mTvSure.setBackgroundResource(R.drawable.jianbian_red_12);
                            break;
                        case 1:
                            //审核中，请稍后重试
                            mTvSure.setBackgroundResource(R.drawable.gray_circle_none);
                            toast("审核中，请稍后重试");
                            break;
                        case 2:
                            //入驻成功
                            mTvSure.setBackgroundResource(R.drawable.gray_circle_none);
                            toast("入驻成功");
                            break;
                        case 3:
                            mTvSure.setBackgroundResource(R.drawable.gray_circle_none);
                            break;
                        case 4:
                            mTvSure.setBackgroundResource(R.drawable.jianbian_red_12);
                            break;

                    }

                }
            }
        });

        // The query is keyed by the store id saved as an int under "storeid".
        RetrofitMethod.getInstance().findSettledInStore(commonSubscriber, SPUtil.getShareInt("storeid"));
    }

}
