/*
 * Groups the main screen's MVP view and presenter interfaces, which declare no methods yet.
 */
package com.valsavia.cad.view.activity.main;

import com.valsavia.cad.mvp.BasePresenter;
import com.valsavia.cad.mvp.BaseView;

public class MainContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {


    }
}
