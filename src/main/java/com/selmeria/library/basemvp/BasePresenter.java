/*
 * Base presenter storing a context and the screen's model and view for subclasses, with empty
 * lifecycle callbacks to override.
 */
package com.selmeria.library.basemvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * Holds the model and view of one screen; BaseActivity hands them on through setMV and adds the
 * presenter as a lifecycle observer.
 */
public abstract class BasePresenter<M, V> implements IPresenter {
    protected Context mContext;
    protected M mModel;
    protected V mView;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setMV(M model, V view) {
        mModel = model;
        mView = view;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void stop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Only the view is dropped on destroy, so late callbacks must check mView for null; model
        // and context stay set.
        mView = null;
    }
}
