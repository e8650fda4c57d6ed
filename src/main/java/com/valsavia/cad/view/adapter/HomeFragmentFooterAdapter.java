/*
 * Shows a list of HomePetItem entries as cat rows or dog rows, chosen for the whole list by one
 * isCat mode flag rather than per item. Binding fills each row's description and hooks up its play
 * button. A tap either opens the VIP purchase screen or plays a sound file through the shared
 * PlayerHelper. While a sound plays, the tapped button gets an active background, and mPreView
 * remembers that button so the next tap, a mode switch or the end of playback can restore its idle
 * background. switchLayout flips the mode and onDestroy releases the player.
 */
package com.valsavia.cad.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsavia.cad.R;
import com.valsavia.cad.entity.HomePetItem;
import com.valsavia.cad.utils.player.PlayerHelper;
import com.evtatro.sdk.payment.utils.PayUtils;
import com.evtatro.sdk.payment.vo.OrderBeanV2;

import java.util.List;

public class HomeFragmentFooterAdapter extends RecyclerView.Adapter {
    /**
     * Every position reports the same one of these two type codes, so the list never mixes cat and
     * dog rows.
     */
    private static final int TYPE_CATS = 3;
    private static final int TYPE_DOGS = 4;
    private boolean isCat = true;
    private Context mContext;
    private List<HomePetItem> mData;
    private CatsViewHolder mCatsViewHolder;
    private DogsViewHolder mDogsViewHolder;
    private PlayerHelper mPlayerHelper;
    /**
     * The play button currently shown as active, or null when no button is highlighted.
     */
    private View mPreView;

    public HomeFragmentFooterAdapter(Context context, List<HomePetItem> data) {
        mContext = context;
        mData = data;
    }

    public boolean isCat() {
        return isCat;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CATS) {
            // Any type other than TYPE_CATS gets the dog layout.
            View view = View.inflate(mContext, R.layout.recyl_home_items_cat, null);
            holder = new CatsViewHolder(view);
        } else {
            View view = View.inflate(mContext, R.layout.recyl_home_items_dog, null);
            holder = new DogsViewHolder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final HomePetItem entity = mData.get(position);
        if (viewHolder instanceof CatsViewHolder) {
            mCatsViewHolder = (CatsViewHolder) viewHolder;
            // A null or empty cat text shows as an empty description.
            mCatsViewHolder.mTvDesc.setText(TextUtils.isEmpty(entity.getCats()) ? "" : entity.getCats());
            mCatsViewHolder.mLlPlay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean has_vip = OrderBeanV2.hasViP(); //是否VIP
                    boolean has_pay = OrderBeanV2.hasPay(); //支付开关
                    // Playback is blocked only when the user is not VIP and the payment switch is
                    // on; with the switch off, anyone can play. mContext must be an Activity here,
                    // or the cast fails.
                    if (!has_vip && has_pay) {
                        PayUtils.gotoBuyViPUI((Activity) mContext);
                        return;
                    }
                    // The file name comes from getCatsPy: a value of "abc" gives the path
                    // "catVoice/abc.mp3".
                    doPlaySounds(v, "catVoice/" + mData.get(position).getCatsPy() + ".mp3");

                }
            });
        } else {
            mDogsViewHolder = (DogsViewHolder) viewHolder;
            mDogsViewHolder.mTvDesc.setText(TextUtils.isEmpty(entity.getDogs()) ? "" : entity.getDogs());

            mDogsViewHolder.mLlPlay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike a cat row, a dog row with no text ignores taps before any VIP check.
                    if (TextUtils.isEmpty(entity.getDogs())) return;
                    boolean has_vip = OrderBeanV2.hasViP(); //是否VIP
                    boolean has_pay = OrderBeanV2.hasPay(); //支付开关
                    if (!has_vip && has_pay) {
                        PayUtils.gotoBuyViPUI((Activity) mContext);
                        return;
                    }
                    doPlaySounds(v, "dogVoice/" + mData.get(position).getDogsPy()+ ".mp3");

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored: the type follows isCat at the moment a row is created or rebound.
        return isCat ? TYPE_CATS : TYPE_DOGS;
    }

    public void switchLayout() {
        if (mPreView != null) {
            // The highlighted button is reset with the idle drawable of the mode being left,
            // before isCat flips. switchLayout changes no rows itself; the new type only applies
            // when rows are next rebound.
            mPreView.setBackgroundResource(isCat ? R.drawable.shape_pink_btn : R.drawable.shape_light_blue_btn);
        }
        mPreView = null;
        isCat = !isCat;
    }

    private void doPlaySounds(final View view, String path) {
        // Restores the previously active button, then records the tapped button as the new active
        // view.
        if (mPreView != null) {
            mPreView.setBackgroundResource(isCat ? R.drawable.shape_pink_btn : R.drawable.shape_light_blue_btn);
        }
        mPreView = view;
        if (mPlayerHelper == null) {
            // The player is fetched lazily, and fetched again after onDestroy has nulled it.
            mPlayerHelper = PlayerHelper.getInstance();
        }
        mPlayerHelper.playSounds(mContext, path, new PlayerHelper.Callback() {
            @Override
            public void onPlayFinish() {
                // When playback ends, this button returns to the idle drawable chosen by the mode
                // at that moment.
                view.setBackgroundResource(isCat ? R.drawable.shape_pink_btn : R.drawable.shape_light_blue_btn);
            }
        });
        // Set after playback starts, so the button shows shape_red_btn in cat mode or
        // shape_blue_btn in dog mode while the sound plays.
        view.setBackgroundResource(isCat ? R.drawable.shape_red_btn : R.drawable.shape_blue_btn);

    }

    public class CatsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        RelativeLayout mItem;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.ll_play)
        LinearLayout mLlPlay;

        public CatsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class DogsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        RelativeLayout mItem;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.ll_play)
        LinearLayout mLlPlay;

        public DogsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void onDestroy() {
        if (mPlayerHelper != null) {
            // Releases the player; the next tap fetches an instance again.
            mPlayerHelper.onDestroy();
            mPlayerHelper = null;
        }
    }
}
