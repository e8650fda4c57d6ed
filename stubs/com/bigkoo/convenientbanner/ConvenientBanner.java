/*
 * Replacement for the ConvenientBanner library (not served by any registry): shows one page at a
 * time and, once turning, moves to the next page on a timer.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * Pages are stacked children of a FrameLayout with only the current one visible. The library
 * instead pages through its own ViewPager with page indicators, which this stub lacks.
 */
public class ConvenientBanner<T> extends FrameLayout {
    private int mCurrent;
    private long mTurningTime;
    private boolean mTurning;
    private OnItemClickListener mClickListener;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) show((mCurrent + 1) % getChildCount());
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            Holder<T> holder = creator.createHolder();
            View page = holder.createView(getContext());
            final int position = i;
            page.setOnClickListener(v -> {
                if (mClickListener != null) mClickListener.onItemClick(position);
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            holder.UpdateUI(getContext(), i, data.get(i));
        }
        show(0);
        return this;
    }

    private void show(int index) {
        mCurrent = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    public ConvenientBanner<T> startTurning(long turningTime) {
        removeCallbacks(mTurn);
        mTurningTime = turningTime;
        mTurning = true;
        postDelayed(mTurn, turningTime);
        return this;
    }

    public boolean isTurning() {
        return mTurning;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
        return this;
    }
}
