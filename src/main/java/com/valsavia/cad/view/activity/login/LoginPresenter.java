/*
 * Presenter for the login screen, inheriting all behaviour from BasePresenterImpl for the login
 * view.
 */
package com.valsavia.cad.view.activity.login;

import com.valsavia.cad.mvp.BasePresenterImpl;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {



}
