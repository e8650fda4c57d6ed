/*
 * Declares the login screen as an MVP activity bound to the login view and presenter.
 */
package com.valsavia.cad.view.activity.login;

import com.valsavia.cad.mvp.MVPBaseActivity;

public class LoginActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {


}
