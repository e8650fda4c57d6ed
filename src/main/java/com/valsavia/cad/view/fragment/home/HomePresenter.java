/*
 * Builds the home list from two items: a type-1 HomeItem holding a two-entry banner list, then a
 * type-2 HomeItem that pairs cat_voice entries with dog_voice entries by index. The finished list
 * is passed to the view through showView. mView must be attached before getData runs, because its
 * context supplies both arrays.
 */
package com.valsavia.cad.view.fragment.home;

import com.valsavia.cad.R;
import com.valsavia.cad.entity.HomeItem;
import com.valsavia.cad.entity.HomePetItem;
import com.valsavia.cad.mvp.BasePresenterImpl;

import java.util.ArrayList;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    private ArrayList mData;

    @Override
    public void getData() {
        // The list is created on the first call and kept across calls; each call fills it anew.
        if (mData==null){
            mData = new ArrayList();
        }
        mData.clear();
        ArrayList<String> banList = new ArrayList<>();
        banList.add("");
        banList.add("");
        mData.add(new HomeItem(1, banList, null));

        ArrayList<HomePetItem> petList = new ArrayList<>();
        String[] cats = mView.getContext().getResources().getStringArray(R.array.cat_voice);
        String[] dogs = mView.getContext().getResources().getStringArray(R.array.dog_voice);
        // The loop runs over cats only. Missing dog entries become empty strings, and surplus dog
        // entries are dropped. With 3 cats and 2 dogs, for example, the third pair is (cats[2],
        // "").
        for (int i=0;i<cats.length;i++){
            petList.add(new HomePetItem(cats[i],dogs.length>i?dogs[i]:""));
        }


        mData.add(new HomeItem(2, null, petList));

        // The same list object is sent on every call, which is why HomeFragment can keep its first
        // adapter.
        mView.showView(mData);
    }
}
