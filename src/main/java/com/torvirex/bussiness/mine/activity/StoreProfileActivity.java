/*
 * Edits the store profile text, with a length counter out of 30. Save sends the trimmed text to
 * StoreProfilePresenter, and addSuccess shows a toast and closes the screen.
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

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.mine.presenter.StoreProfilePresenter;
import com.torvirex.bussiness.utils.EmptyUtil;

public class StoreProfileActivity extends BaseTooBarActivity {


    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.tv_1)
    TextView tv_1;


    @BindView(R.id.title)
    LinearLayout mTitle;
    private CommonRequestParamBean commonRequestParamBean;
    private StoreProfilePresenter storeProfilePresenter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_store_profile;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
    }

    @Override
    public void initView() {

        storeProfilePresenter = new StoreProfilePresenter(this);

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included. The early return for more
                // than 30 characters ends the callback with nothing else done, so longer text
                // stays in the field.
                tv_1.setText(s.toString().length() + "/30");
                if (s.toString().length() > 30) {
                    return;
                }
            }
        });

    }

    @OnClick({R.id.cancel, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.cancel:
                finish();
                break;
            case R.id.save:
                String mString = mContent.getText().toString().trim();
                // Whitespace-only input counts as empty, so a toast is shown and nothing is sent.
                if (EmptyUtil.isEmpty(mString)) {
                    toast("请输入店铺简介");
                    return;
                }
                // The screen stays open until addSuccess is called.
                storeProfilePresenter.AddStoreProFile(mString);
                break;
        }
    }

    public void addSuccess() {
        toast("店铺简介添加成功");
        finish();
    }
}
