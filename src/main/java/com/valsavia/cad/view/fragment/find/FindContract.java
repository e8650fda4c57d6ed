/*
 * Declares empty View and Presenter contracts that pair FindFragment with FindPresenter on top of
 * the base MVP types.
 */
package com.valsavia.cad.view.fragment.find;

import com.valsavia.cad.mvp.BasePresenter;
import com.valsavia.cad.mvp.BaseView;

public class FindContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<FindContract.View> {
    }
}
