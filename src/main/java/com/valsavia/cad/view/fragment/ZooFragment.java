/*
 * Shows a four-column grid of animals read from the zoo string array and plays an animal's sound
 * when its cell is tapped. onCreateView binds the views, fills list through loadData, and hands
 * that list to ZooAdapter, which loads each picture from the zooImg assets folder. A tap reaches
 * onItemClick, which dims the tapped cell while PlayerHelper plays the clip and restores the cell
 * when playback finishes. preView remembers the last dimmed cell so the next tap can undim it.
 */
package com.valsavia.cad.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normedex.sdk.ui.BaseFragmentV4;
import com.squareup.picasso.Picasso;
import com.valsavia.cad.R;
import com.valsavia.cad.entity.ZooBean;
import com.valsavia.cad.utils.player.PlayerHelper;

import java.util.ArrayList;
import java.util.List;

public class ZooFragment extends BaseFragmentV4 implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    ZooAdapter adapter;
    /**
     * Filled by loadData before the adapter is built. The adapter and onItemClick both index this
     * same list, so their positions match.
     */
    private List<ZooBean> list;
    /**
     * The cell dimmed by the previous tap. It is reset to full opacity on the next tap in case its
     * finish callback has not run yet.
     */
    private View preView;
    private PlayerHelper mPlayerHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zoo, container, false);
        unbinder = ButterKnife.bind(this, view);

        // This must run before the adapter is created, since list is still null until loadData
        // assigns it.
        loadData();

        adapter = new ZooAdapter(R.layout.item_zoo, list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);

        return view;
    }

    private void loadData() {
        String[] zoo = getResources().getStringArray(R.array.zoo);

        list = new ArrayList<>();

        // Each entry is "title#image#voice"
        for (String s :
                zoo) {
            ZooBean bean = new ZooBean();

            // An entry with fewer than three parts throws ArrayIndexOutOfBoundsException, and any
            // extra parts are ignored. For example, "Lion#lion.png#lion.mp3" gives title Lion, img
            // lion.png and voice lion.mp3.
            String[] split = s.split("#");
            bean.setTitle(split[0]);
            bean.setImg(split[1]);
            bean.setVoice(split[2]);

            list.add(bean);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter position indexes list directly. A voice of cat.mp3, for example, becomes the
        // path zooVoice/cat.mp3.
        doPlaySounds(view, "zooVoice/" + list.get(position).getVoice());
    }

    private void doPlaySounds(View view, String voicePath) {

        if (preView != null) {
            preView.setAlpha(1.0f);
        }
        preView = view;

        // The player is fetched only on the first tap and then reused.
        if (mPlayerHelper == null) {
            mPlayerHelper = PlayerHelper.getInstance();
        }
        mPlayerHelper.playSounds(getActivity(), voicePath, new PlayerHelper.Callback() {
            @Override
            public void onPlayFinish() {
                // Restores only the cell that this particular tap dimmed.
                view.setAlpha(1.0f);
            }
        });
        view.setAlpha(0.5f);

    }

    public class ZooAdapter extends BaseQuickAdapter<ZooBean, BaseViewHolder> {

        /**
         * @param layoutResId The layout resource id of each item.
         * @param data        The items to show.
         */
        public ZooAdapter(int layoutResId, List<ZooBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZooBean item) {
            helper.setText(R.id.tv_title, item.getTitle());

            // Falls back to ic_launcher when the asset image cannot be loaded.
            Picasso.get()
                    .load("file:///android_asset/zooImg/" + item.getImg())
                    .error(R.drawable.ic_launcher)
                    .into((ImageView) helper.getView(R.id.iv));


        }
    }


}
