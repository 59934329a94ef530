/*
 * Form for adding a spend-and-save discount. The user types a price and a discount amount, and
 * pressing release_tv checks them and hands a request to AddDiscountPresenter. addSuccess is the
 * success path: it shows a toast and closes the form.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.AddFullRequestBean;
import com.torvirex.bussiness.mine.presenter.AddDiscountPresenter;
import com.torvirex.bussiness.utils.SPUtil;

public class AddDiscountActivity extends BaseTooBarActivity {


    @BindView(R.id.price_et)
    EditText price_et;

    @BindView(R.id.discount_price)
    EditText discount_price;
    private AddDiscountPresenter mPresenter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_add_discount2;
    }

    @Override
    public void initTooBar() {
        setTitle("新增满减优惠");
    }

    @Override
    public void initView() {
        // The presenter is created during setup so that it exists before any click reaches
        // onViewClicked.
        mPresenter = new AddDiscountPresenter(this);
    }


    @OnClick(R.id.release_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.release_tv:
                // An empty field ends the click silently, with no message and no request.
                if (price_et.getText().toString().equals("")) {
                    return;
                }
                if (discount_price.getText().toString().equals("")) {
                    return;
                }

                // Both amounts are compared as numbers; equal is allowed, e.g. 50 off 50
                // passes, 60 off 50 is rejected.
                if (Double.parseDouble(discount_price.getText().toString()) > Double.parseDouble(price_et.getText().toString())) {
                    showToast("优惠金额大于商品金额，请重新设置",Toast.LENGTH_LONG);
                    return;
                }

                // Both amounts are passed as the text the user typed, along with an empty string,
                // a 0 and the store id read from shared preferences.
                AddFullRequestBean addFullRequestBean = new AddFullRequestBean("",price_et.getText().toString(),0,SPUtil.getShareInt("storeid"),discount_price.getText().toString());

                mPresenter.addFullReduction(addFullRequestBean);


                break;

            default:
        }
    }

    /**
     * Shows the success toast, then finish closes the form and returns to the previous screen.
     */
    public void addSuccess() {
        toast("添加成功");
        finish();
    }
}
