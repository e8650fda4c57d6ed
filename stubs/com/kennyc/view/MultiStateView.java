/*
 * Replacement for the MultiStateView library (not served by any registry): its children are the
 * views of its states, in order (content, error, empty, loading); the content shows at start.
 */
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
    }

    public View getView(int state) {
        return getChildAt(state);
    }
}
