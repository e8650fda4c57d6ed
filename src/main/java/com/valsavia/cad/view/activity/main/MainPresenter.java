/*
 * Presenter for the main screen, inheriting all behaviour from BasePresenterImpl for the main
 * view.
 */
package com.valsavia.cad.view.activity.main;

import com.valsavia.cad.mvp.BasePresenterImpl;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {

}
