/*
 * Base for fragments that build their view from a layout resource and get an MVP presenter and
 * model from the subclass's type arguments. onCreateView inflates the layout, binds ButterKnife,
 * runs initView, and then creates the presenter and model. It gives the presenter the context and
 * both the model and this fragment, and registers the presenter as a lifecycle observer. The
 * ButterKnife binding is released in onDestroy.
 */
package com.torvirex.bussiness.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selmeria.library.basemvp.BaseModel;
import com.selmeria.library.basemvp.BasePresenter;
import com.selmeria.library.utils.TClassUtil;
import com.selmeria.library.utils.ToastUtil;

/**
 * The fragment counterpart of BaseActivity: inflates setContentView(), binds ButterKnife to it,
 * calls initView and wires the presenter and model named by the type arguments.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {

    public String TAG = getClass().getSimpleName();
    public Context mContext;
    protected View view;
    /**
     * Paging state of the list fragments: the page shown and the number of pages.
     */
    protected int nowPage = 1;
    protected int totalPage;

    public P mPresenter;
    public M mModel;

    private Unbinder unbinder;

    protected abstract @LayoutRes int setContentView();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This context is used by toast, both startBaseActivity overloads and the presenter, and
        // it is only set here, so those helpers need onCreateView to have run first.
        mContext = getActivity();
        view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView runs before the presenter and model exist, so it must not use mPresenter or
        // mModel.
        initView(view);
        // Indexes 0 and 1 follow the order of the type arguments P and M.
        mPresenter = TClassUtil.getT(this, 0);
        mModel = TClassUtil.getT(this, 1);
        // When no presenter is produced, the model is still assigned but nothing is wired to it.
        if (mPresenter != null) {
            mPresenter.setContext(mContext);
            mPresenter.setMV(mModel, this);
            getLifecycle().addObserver(mPresenter);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment whose view was never created, and clearing the field
        // stops the binder from being unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void toast(String text) {
        ToastUtil.showShortToast(mContext, text);
    }

    public void startBaseActivity(Class<?> tarActivity) {
        startActivity(new Intent(mContext, tarActivity));
    }

    public void startBaseActivity(Class<?> tarActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, tarActivity);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
