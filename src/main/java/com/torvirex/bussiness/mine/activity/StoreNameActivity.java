/*
 * Edits the store name, with a counter that shows the current length out of 30 while typing. Save
 * sends the trimmed name to StoreNamePresenter and also sets it as the current JMessage user's
 * nickname. The screen closes in addSuccess, not at save time.
 */
package com.torvirex.bussiness.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.mine.presenter.StoreNamePresenter;
import com.torvirex.bussiness.utils.EmptyUtil;

public class StoreNameActivity extends BaseTooBarActivity {


    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.title)
    LinearLayout mTitle;
    private CommonRequestParamBean commonRequestParamBean;
    private StoreNamePresenter storeNamePresenter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_store_name;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
    }

    @Override
    public void initView() {
        this.storeNamePresenter = new StoreNamePresenter(this);
        this.mContent.addTextChangedListener(new TextWatcher() {
            // Counts the raw text, spaces included, while the saved value is trimmed. The 30 is
            // only shown, not enforced here.
            public void afterTextChanged(Editable s) {
                StoreNameActivity.this.tv_num.setText(s.toString().length() + "/30");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @OnClick({R.id.cancel, R.id.save})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.cancel) {
            finish();
        } else if (i == R.id.save) {
            String mString = this.mContent.getText().toString().trim();
            // Text that is empty after trimming shows a toast and sends nothing.
            if (EmptyUtil.isEmpty(mString)) {
                toast("请输入店铺名称");
                return;
            }
            this.storeNamePresenter.upDateStoreName(mString);
            // The nickname update starts right after the store request is sent, not after it
            // succeeds, and its callback does nothing with the result.
            final UserInfo myInfo = JMessageClient.getMyInfo();
            myInfo.setNickname(mString);
            JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                public void gotResult(int status, String desc) {
                }
            });
        }
    }

    /**
     * Shows the success toast and closes the screen.
     */
    public void addSuccess() {
        toast("店铺名称更新成功");
        finish();
    }
}
