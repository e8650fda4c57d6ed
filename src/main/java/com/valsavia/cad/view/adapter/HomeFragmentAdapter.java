/*
 * Drives a two-section home list: a header with a rotating image banner and record controls, and a
 * footer with a two-column pet grid. Binding the header wires its listeners, and binding the
 * footer creates the grid adapter once and attaches it. The listeners, switchView and
 * doMatchAndPlay all work on the last bound header holder kept in a field, so the header must be
 * bound before any of them runs. A press on a record area passes a membership check and a
 * permission check, records while it is held, then plays a random animal sound or shows a random
 * phrase.
 */
package com.valsavia.cad.view.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valsavia.cad.R;
import com.valsavia.cad.entity.HomeItem;
import com.valsavia.cad.utils.FileUtils;
import com.valsavia.cad.utils.LogUtils;
import com.valsavia.cad.utils.player.PlayerHelper;
import com.valsavia.cad.utils.record.RecorderHelper;
import com.evtatro.sdk.payment.utils.PayUtils;
import com.evtatro.sdk.payment.vo.OrderBeanV2;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_HEADER = 1;
    private final static int TYPE_PET = 2;
    /**
     * Both holder fields are overwritten on every bind, so they always point at the holder bound
     * most recently.
     */
    private HeaderViewHolder mHeaderViewHolder;
    private FooterViewHolder mFooterViewHolder;
    private Context mContext;
    private ArrayList<HomeItem> mData;
    private CallBack mCallBack;
    private RecorderHelper mRecorderHelper;
    private HomeFragmentFooterAdapter mFooterAdapter;
    private PlayerHelper mPlayerHelper;
    /**
     * Holds the time of the last ACTION_DOWN in milliseconds; the human and pet listeners share
     * it, because it belongs to the adapter and not to either listener.
     */
    long pressDownTime = 0;

    public HomeFragmentAdapter(Context context, ArrayList<HomeItem> data, CallBack callBack) {
        mCallBack = callBack;
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every view type other than TYPE_HEADER, including TYPE_PET, gets the footer layout, and
        // the view is inflated with no parent.
        if (viewType == TYPE_HEADER) {
            View view = View.inflate(mContext, R.layout.recyl_home_header, null);
            holder = new HeaderViewHolder(view);
        } else {
            View view = View.inflate(mContext, R.layout.recyl_home_footer, null);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception raised while binding is printed and then dropped, so a failed bind leaves
        // the row partly set up instead of crashing the list.
        try {
            HomeItem item = mData.get(position);
            // A null item is skipped, and its holder keeps whatever it showed before.
            if (item == null) return;
            if (item.getType() == TYPE_HEADER) {
                mHeaderViewHolder = (HeaderViewHolder) holder;
                //1.设置轮播数据
                mHeaderViewHolder.mConvenientBanner.setPages(
                        () -> new BannerViewHolder(ImageView.ScaleType.FIT_XY)
                        , item.getBanners());
                //2.开始轮播
                if (!mHeaderViewHolder.mConvenientBanner.isTurning()) {
                    // The banner advances every 5000 ms. The isTurning check stops a rebind from
                    // restarting the timer.
                    mHeaderViewHolder.mConvenientBanner.startTurning(5000);
                }
                mHeaderViewHolder.mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        LogUtils.i("banner=" + position);
                    }
                });
                //3.设置点击出来的语言
                mHeaderViewHolder.mTvRecordLanguage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //①切换内容
                        if (mFooterAdapter != null) {
                            // The toggle does nothing until the footer has been bound, because
                            // only then does mFooterAdapter exist. After switchLayout, isCat
                            // already reports the new mode, so each label below names the language
                            // you would switch to next.
                            mFooterAdapter.switchLayout();
                            mFooterViewHolder.mBottomRecyclerView.requestLayout();
                        } else {
                            return;
                        }
                        //②切换语种
                        Drawable drawable;
                        if (mFooterAdapter.isCat()) {
                            drawable = ContextCompat.getDrawable(mContext, R.mipmap.cat_small);
                        } else {
                            drawable = ContextCompat.getDrawable(mContext, R.mipmap.dog_small);
                        }
                        // setCompoundDrawables draws a drawable at its bounds, so the bounds are
                        // set to the drawable's minimum size first; the drawable then goes in the
                        // top slot above the text.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mHeaderViewHolder.mTvRecordLanguage.setCompoundDrawables(null, drawable, null, null);
                        mHeaderViewHolder.mTvRecordLanguage.setText(mFooterAdapter.isCat() ? "切换汪语" : "切换喵语");
                        //③切换点击区域的内容
                        mHeaderViewHolder.mIvRecordPet.setImageDrawable(
                                mFooterAdapter.isCat() ? ContextCompat.getDrawable(mContext, R.mipmap.catstand)
                                        : ContextCompat.getDrawable(mContext, R.mipmap.dogjump));
                        mHeaderViewHolder.mTvRecordPet.setText(mFooterAdapter.isCat() ? "长按录喵语" : "长按录汪语");
                        mHeaderViewHolder.mTvRecordPetSmall.setText(mFooterAdapter.isCat() ? "录喵语" : "录汪语");
                        mHeaderViewHolder.mIvRecordPetSmall.setImageDrawable(
                                mFooterAdapter.isCat() ? ContextCompat.getDrawable(mContext, R.mipmap.catstand_small)
                                        : ContextCompat.getDrawable(mContext, R.mipmap.dogjump));
                        mHeaderViewHolder.tv_tag_1.setText(mFooterAdapter.isCat() ? "人猫翻译器：" : "人狗翻译器：");
                        mHeaderViewHolder.tv_tag_2.setText(mFooterAdapter.isCat() ? "吸猫神器：" : "吸狗神器：");
                    }
                });
                // The large areas record while they are held, and the small ones only report a
                // click to the callback.
                mHeaderViewHolder.mReRecordHuman.setOnTouchListener(new RecordTouchListener(true));
                mHeaderViewHolder.mReRecordPet.setOnTouchListener(new RecordTouchListener(false));
                mHeaderViewHolder.mReRecordHumanSmall.setOnClickListener(new BtnClickListener());
                mHeaderViewHolder.mReRecordPetSmall.setOnClickListener(new BtnClickListener());
            } else {
                mFooterViewHolder = (FooterViewHolder) holder;
                if (mFooterAdapter == null) {
                    // The grid adapter is created from the first footer item's pets and then
                    // reused, so later binds with other pet lists keep the original data.
                    mFooterAdapter = new HomeFragmentFooterAdapter(mContext, item.getPets());
                }
                ViewGroup.LayoutParams layoutParams = mFooterViewHolder.mBottomRecyclerView.getLayoutParams();
                // Both dimensions are forced to MATCH_PARENT so the inner grid fills the footer
                // row.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mFooterViewHolder.mBottomRecyclerView.setLayoutParams(layoutParams);
                mFooterViewHolder.mBottomRecyclerView.setAdapter(mFooterAdapter);
                // A span count of 2 lays the pets out in two columns.
                mFooterViewHolder.mBottomRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list then shows no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null || mData.size() == 0) {
            // With no data, the type falls back to header. Otherwise the item's own type decides
            // which holder onCreateViewHolder builds.
            return TYPE_HEADER;
        }
        return mData.get(position).getType();
    }

    //专门处理HEADER
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner mConvenientBanner;
        @BindView(R.id.tv_record_human)
        TextView mTvRecordHuman;
        @BindView(R.id.tv_record_language)
        TextView mTvRecordLanguage;
        @BindView(R.id.re_record_human)
        RelativeLayout mReRecordHuman;
        @BindView(R.id.iv_record_pet)
        ImageView mIvRecordPet;
        @BindView(R.id.tv_record_pet)
        TextView mTvRecordPet;
        @BindView(R.id.re_record_pet)
        RelativeLayout mReRecordPet;
        @BindView(R.id.re_pet_container)
        RelativeLayout mRePetContainer;
        @BindView(R.id.re_record_human_small)
        RelativeLayout mReRecordHumanSmall;
        @BindView(R.id.tv_record_pet_small)
        TextView mTvRecordPetSmall;
        @BindView(R.id.iv_record_pet_small)
        ImageView mIvRecordPetSmall;
        @BindView(R.id.re_record_pet_small)
        RelativeLayout mReRecordPetSmall;
        @BindView(R.id.ll_record)
        LinearLayout mLlRecord;
        @BindView(R.id.tv_tag_1)
        TextView tv_tag_1;
        @BindView(R.id.tv_tag_2)
        TextView tv_tag_2;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 切换界面,从点击按钮区域到滚动区域切换
     */
    public void switchView(final boolean isToBottom) {
        // This needs a header that has already been bound. With true, the pet container is shown
        // and the record row hidden; with false, the reverse.
        if (isToBottom) {
            mHeaderViewHolder.mRePetContainer.setVisibility(View.VISIBLE);
            mHeaderViewHolder.mLlRecord.setVisibility(View.GONE);
        } else {
            mHeaderViewHolder.mRePetContainer.setVisibility(View.GONE);
            mHeaderViewHolder.mLlRecord.setVisibility(View.VISIBLE);
        }
    }

    //专门处理FOOTER
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bottom_recycler_view)
        RecyclerView mBottomRecyclerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 为了方便适应不同类型的Banner数据，需要自定义布局类去刷新UI
     */
    public class BannerViewHolder implements Holder<String> {
        private ImageView.ScaleType mScaleType;
        private ImageView mImageView;
        private Context mContext;

        public BannerViewHolder(ImageView.ScaleType scaleType) {
            mScaleType = scaleType;
        }

        @Override
        public View createView(Context context) {
            mContext = context;
            mImageView = new ImageView(context);
            mImageView.setScaleType(mScaleType);
            return mImageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String url) {
            //数据绑定
            Glide.with(context)
                    .load(url)
                    .error(R.mipmap.banner)
                    .transform(new CornersTransform(context, 10))//设置圆角
                    .into(mImageView);
        }

        /**
         * 图片倒角
         */
        public class CornersTransform extends BitmapTransformation {
            private float radius = 10f;

            public CornersTransform(Context context) {
                super(context);
            }

            public CornersTransform(Context context, float radius) {
                super(context);
                this.radius = radius;
            }

            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return cornersCrop(pool, toTransform);
            }

            private Bitmap cornersCrop(BitmapPool pool, Bitmap source) {
                if (source == null) {
                    return null;
                }
                // A pooled bitmap of the same size and ARGB_8888 config is reused when one exists;
                // otherwise a new one is made, so the result always matches the source size and
                // ignores outWidth and outHeight.
                Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                if (result == null) {
                    result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                // CLAMP shader tiling paints the source pixels straight onto the rounded shape
                // without repeating them. For example, a 200x100 source with radius 10 gives a
                // 200x100 bitmap whose corners are 10 px arcs, transparent outside them.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                paint.setAntiAlias(true);
                RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
                canvas.drawRoundRect(rectF, radius, radius, paint);
                return result;
            }

            @Override
            public String getId() {
                // The cache id is the fully qualified class name and does not depend on the
                // radius.
                return getClass().getName();
            }
        }
    }

    /**
     * Receives taps on the two small record buttons; BtnClickListener skips the call when no
     * callback was given.
     */
    public interface CallBack {
        void btnClick();
    }

    private class BtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mCallBack != null) {
                mCallBack.btnClick();
            }
        }
    }

    /**
     * 长按录音的触摸监听,区分人端和喵/汪端
     */
    private class RecordTouchListener implements View.OnTouchListener {

        private boolean mIsHuman;//true为人端，false为喵/汪端

        public RecordTouchListener(boolean isHuman) {
            mIsHuman = isHuman;
        }

        /**
         * Created on first touch and kept for this listener, so each record area has its own
         * instance.
         */
        private RxPermissions mRxPermissions;
        /**
         * This becomes true once all requested permissions are reported granted. Nothing sets it
         * back to false.
         */
        boolean isCanContinue = false;

        @SuppressLint("CheckResult")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A user who is not a member but for whom hasPay is true is sent to the purchase
            // screen, and the touch goes no further. mContext must be an Activity for this cast
            // and the RxPermissions one below.
            boolean hasViP = OrderBeanV2.hasViP();
            boolean hasPay = OrderBeanV2.hasPay();
            if (!hasViP && hasPay) {
                PayUtils.gotoBuyViPUI((Activity) mContext);
                return false;
            }
            if (mRxPermissions == null) {
                mRxPermissions = new RxPermissions((Activity) mContext);
            }
            // requestEachCombined emits one Permission, granted only when every name is. The flag is
            // read right after subscribing, so it reflects only results already delivered.
            mRxPermissions
                    .requestEachCombined(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                isCanContinue = true;
                            }
                        }
                    });
            if (!isCanContinue) {
                return false;
            }
            File mRecordFilePath;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press time is stored here so that ACTION_UP can measure how long the
                    // press lasted.
                    pressDownTime = System.currentTimeMillis();
                    if (mIsHuman) {
                        mHeaderViewHolder.mTvRecordHuman.setText("正在录音...");
                        mHeaderViewHolder.mTvRecordLanguage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        mHeaderViewHolder.mTvRecordPet.setText("正在聆听...");
                    }
                    // Each press records to the path FileUtils returns; the recorder singleton is
                    // fetched once and then reused.
                    mRecordFilePath = new File(FileUtils.getRecordFilePath());
                    if (mRecorderHelper == null) {
                        mRecorderHelper = RecorderHelper.getInstance();
                    }
                    mRecorderHelper.start(mRecordFilePath);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mRecorderHelper.stop();
                    // The press length is compared with the record_min_millis resource. For
                    // example, a 600 ms press against a 1000 ms minimum shows the too-short text
                    // and nothing is played or chosen.
                    if ((System.currentTimeMillis() - pressDownTime) < mContext.getResources().getInteger(R.integer.record_min_millis)) {
                        if (mIsHuman) {
                            mHeaderViewHolder.mTvRecordHuman.setText("录音时间太短,无法识别");
                        } else {
                            mHeaderViewHolder.mTvRecordPet.setText("录音时间太短,无法识别");
                        }
                    } else {
                        doMatchAndPlay(mIsHuman);
                    }
                    if (mIsHuman) {
                        // The language label is set back to its resting colour even when the
                        // recording was too short.
                        mHeaderViewHolder.mTvRecordLanguage.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF597D));//恢复初始颜色
                    }
                    break;
            }
            // Returning false on every event lets the view's own touch handling also run.
            return false;
        }
    }


    /**
     * 人端随机播放一段喵/汪叫声,喵/汪端随机显示一句话
     *
     * @param isHuman : 当前模式是人
     */
    private void doMatchAndPlay(boolean isHuman) {
        // Without the footer adapter there is no cat or dog mode to choose from, so nothing
        // happens.
        if (mFooterAdapter == null){
            return;
        }
        if (isHuman) {
            mHeaderViewHolder.mTvRecordHuman.setText("正在播放...");
            String path;
            if (mFooterAdapter.isCat()) {
                // nextInt(11) + 1 gives 1 to 11, so the path runs from cats/1.mp3 to cats/11.mp3;
                // the dog branch gives dogs/1.mp3 to dogs/13.mp3.
                path = "cats/" + (new Random().nextInt(11) + 1) + ".mp3";
            } else {
                path = "dogs/" + (new Random().nextInt(13) + 1) + ".mp3";
            }
            if (mPlayerHelper == null) {
                mPlayerHelper = PlayerHelper.getInstance();
            }
            mPlayerHelper.playSounds(mContext, path,
                    new PlayerHelper.Callback() {
                        @Override
                        public void onPlayFinish() {
                            // The human label keeps showing the playing text until the player
                            // reports that it has finished.
                            mHeaderViewHolder.mTvRecordHuman.setText("长按录人话");
                        }
                    });
        } else {
            String[] words = mContext.getResources().
                    getStringArray(mFooterAdapter.isCat() ? R.array.show_cat_words : R.array.show_dog_words);
            // The index runs from 0 to length - 1. The array must not be empty, because nextInt(0)
            // throws.
            String word = words[new Random().nextInt(words.length)];
            mHeaderViewHolder.mTvRecordPet.setText(word);
        }
    }

    public void onDestroy() {
        // The recorder reference is dropped without a call on it, while the player is released
        // before being cleared.
        if (mRecorderHelper != null) {
            mRecorderHelper = null;
        }
        if (mPlayerHelper != null) {
            mPlayerHelper.onDestroy();
            mPlayerHelper = null;
        }
        // The footer adapter is told to release its resources, but this field keeps pointing at
        // it.
        if (mFooterAdapter != null){
            mFooterAdapter.onDestroy();
        }
    }
}
