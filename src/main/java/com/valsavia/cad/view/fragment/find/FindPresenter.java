/*
 * Presenter for the find screen that adds no behaviour beyond BasePresenterImpl and the
 * FindContract.Presenter type.
 */
package com.valsavia.cad.view.fragment.find;

import com.valsavia.cad.mvp.BasePresenterImpl;

public class FindPresenter extends BasePresenterImpl<FindContract.View> implements FindContract.Presenter {

}
