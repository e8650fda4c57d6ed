/*
 * Pairs the home screen's View and Presenter. The presenter's getData builds the list and delivers
 * it through showView.
 */
package com.valsavia.cad.view.fragment.home;

import com.valsavia.cad.mvp.BasePresenter;
import com.valsavia.cad.mvp.BaseView;

import java.util.ArrayList;

public class HomeContract {

    interface View extends BaseView {
        /**
         * Receives the raw list of HomeItem entries that HomePresenter builds.
         */
        void showView(ArrayList mData);

    }

    interface Presenter extends BasePresenter<View> {
        void getData();
    }

}
