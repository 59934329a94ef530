/*
 * Editor for one quick phrase, saved from the toolbar's right button. onRightClick first runs the
 * base handling, then calls addStoreMessage. That method sends the trimmed text with the type
 * value 2 and the store id from shared preferences. A blocking loader is shown until either the
 * response or an error arrives.
 */
package com.torvirex.bussiness.mine.activity;

import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.AddKjdyReqBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

public class AddKjdyActivity extends BaseTooBarActivity{

    @BindView(R.id.et_input)
    EditText et_input;

    @Override
    public void initTooBar() {
        setTitleAndRight("编辑快捷短语","保存");
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRightClick() {
        // The base right-click behaviour runs first, then the save request is sent.
        super.onRightClick();
        addStoreMessage();
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_add_kjdy;
    }

    public void addStoreMessage(){
        String content = et_input.getText().toString().trim();
        AddKjdyReqBean kjdyReqBean = new AddKjdyReqBean(2,content, SPUtil.getShareInt("storeid"));
        // The loader blocks further taps, so the save cannot be triggered again while a request is
        // in flight.
        showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                dismissNotClickLoading();
                toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> o) {
                dismissNotClickLoading();
                // Only code 200 logs the returned data and shows the saved toast. Any other code
                // just removes the loader, and the screen stays open in every case.
                if (o.getCode()==200){
                    Log.e("data","meg"+o.getData());
                    toast("保存成功");
                }
            }
        });
        RetrofitMethod.getInstance().addStoreMessage(subscriber, kjdyReqBean);
    }
}
