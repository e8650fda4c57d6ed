/*
 * Groups the login screen's MVP view and presenter interfaces, which declare no methods yet.
 */
package com.valsavia.cad.view.activity.login;

import com.valsavia.cad.mvp.BasePresenter;
import com.valsavia.cad.mvp.BaseView;

public class LoginContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {


    }


}
