package com.valsavia.cad.mvp;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;
    protected CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Takes any BaseView, since the MVP bases attach themselves; each screen is its own V.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attachView(BaseView view) {
        mView = (V) view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Disposes what the presenter subscribed.
     */
    public void unsubcrible() {
        mDisposables.clear();
    }
}
