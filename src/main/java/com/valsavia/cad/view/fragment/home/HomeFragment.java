/*
 * Shows the home list in a single-column grid inside a MultiStateView whose error layout has a
 * reload button. initView asks the presenter for data at startup and again on reload. The
 * presenter answers through showView, which creates HomeFragmentAdapter once and attaches it to
 * the RecyclerView. The adapter's callback scrolls back to the top and switches the adapter to
 * show the record button.
 */
package com.valsavia.cad.view.fragment.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.kennyc.view.MultiStateView;
import com.valsavia.cad.R;
import com.valsavia.cad.mvp.MVPBaseFragment;
import com.valsavia.cad.view.adapter.HomeFragmentAdapter;

import java.util.ArrayList;

public class HomeFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;


    private boolean mIsShowRecordBtn;
    private HomeFragmentAdapter mAdapter;

    public HomeFragment() {
        super(R.layout.fragment_home);
    }


    @Override
    protected void initView(android.view.View rootView) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        // The error layout must contain btn_error_reload. Otherwise findViewById returns null and
        // the setOnClickListener call throws NullPointerException.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.btn_error_reload).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mPresenter.getData();
            }
        });
        mPresenter.getData();

    }


    @Override
    public void showView(ArrayList mData) {
        // The adapter is built only on the first call, and later calls reuse it. This relies on
        // mData being the same list object that the presenter refills each time.
        if (mAdapter == null) {
            mAdapter = new HomeFragmentAdapter(getActivity(), mData, () -> {
                mRecyclerView.scrollToPosition(0);
                hideOrShowRecord(true);
            });
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

    }

    private void hideOrShowRecord(boolean isShowrecordBtn) {
        mAdapter.switchView(isShowrecordBtn);
        mIsShowRecordBtn = isShowrecordBtn;
        // Forces a re-measure so the rows reflect the view switched by switchView.
        mRecyclerView.requestLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is still null if showView never ran.
        if (mAdapter != null)
            mAdapter.onDestroy();
    }


}
