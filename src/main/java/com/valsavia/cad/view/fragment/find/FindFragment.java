/*
 * Supplies fragment_find as the layout for the MVP base fragment and binds its RecyclerView field.
 */
package com.valsavia.cad.view.fragment.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valsavia.cad.R;
import com.valsavia.cad.mvp.MVPBaseFragment;

public class FindFragment extends MVPBaseFragment<FindContract.View, FindPresenter> implements FindContract.View {
    /**
     * Assigned by FindFragment_ViewBinding from the view whose id is recyclerview.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    public FindFragment() {
        super(R.layout.fragment_find);
    }

    @Override
    protected void initView(View view) {

    }
}
