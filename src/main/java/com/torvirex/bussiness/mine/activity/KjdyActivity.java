/*
 * Lists the current store's quick phrases and links to a screen for adding one. The list is
 * fetched when the screen is built and again each time it restarts. Each successful fetch replaces
 * the adapter with a new one over the returned data.
 */
package com.torvirex.bussiness.mine.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.adapter.KjdyAdapter;
import com.torvirex.bussiness.mine.bean.StoreMessageBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.ArrayList;

public class KjdyActivity extends BaseTooBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private KjdyAdapter kjdyAdapter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_kjdy;
    }

    @Override
    public void initTooBar() {
        setTitleAndRight("快捷短语", "添加");
    }

    /**
     * The toolbar's right button opens AddKjdyActivity, and returning from it triggers onRestart.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        startBaseActivity(AddKjdyActivity.class);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findStoreMessageList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from AddKjdyActivity: the list shows the phrase just added
        findStoreMessageList();
    }

    /**
     * Shows a blocking loader until the request answers. An error dismisses it and shows the
     * message. A response with a code other than 200 only dismisses it, so the list shown before
     * stays in place.
     */
    public void findStoreMessageList() {
        showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<StoreMessageBean>>> mCommonSubscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<StoreMessageBean>>>() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<ArrayList<StoreMessageBean>> listHttpResponseData) {
                dismissNotClickLoading();
                if (listHttpResponseData.getCode() == 200) {
                    // Logs the returned list at error level on every successful fetch.
                    Log.e("data", "meg" + listHttpResponseData.getData());
                    kjdyAdapter = new KjdyAdapter(listHttpResponseData.getData());
                    recyclerView.setAdapter(kjdyAdapter);
                }
            }
        });
        // The store id saved under storeid in SPUtil selects whose phrases are listed.
        RetrofitMethod.getInstance().findStoreMessageList(mCommonSubscriber, SPUtil.getShareInt("storeid"));
    }
}
