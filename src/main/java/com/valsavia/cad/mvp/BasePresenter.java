/*
 * Presenter contract: attachView links a view and detachView releases it.
 */
package com.valsavia.cad.mvp;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
