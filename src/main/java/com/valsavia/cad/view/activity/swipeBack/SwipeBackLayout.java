/*
 * Moves the window's content into this FrameLayout and tracks horizontal touches. A touch that
 * goes down within 24 dp of the enabled edge and then moves more than the touch slop away from it
 * is intercepted. From then on the content is translated by the drag distance. On release the
 * activity either finishes without animation or the content snaps back to zero. Any edge value
 * other than EDGE_LEFT behaves as the right edge.
 */
package com.valsavia.cad.view.activity.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a screen's content: a swipe that starts at the enabled edge moves the content along, and
 * once it passes FINISH_FRACTION of the width on release, the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    /**
     * On release the drag must exceed this share of the width; on a layout 1080 px wide, that is
     * 324 px.
     */
    static final float FINISH_FRACTION = 0.3f;
    /**
     * Width of the edge strip in dp, converted with the display density on each down event.
     */
    private static final int EDGE_DP = 24;

    private Activity mActivity;
    private View mContent;
    private int mEdge = EDGE_LEFT;
    private boolean mEnable = true;
    private final int mTouchSlop;
    /**
     * X of the last down event, the origin that distance measures from.
     */
    private float mDownX;
    /**
     * Whether the last down fell in the edge strip; it gates both intercepting and handling.
     */
    private boolean mFromEdge;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Moves the decor's first child under this layout, then adds this layout to the decor in
        // its place; without the remove, addView would throw because a view can have only one
        // parent.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContent = decor.getChildAt(0);
        // If the decor has no child yet, this layout is added empty.
        if (mContent != null) {
            decor.removeView(mContent);
            addView(mContent);
        }
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void setEdgeTrackingEnabled(int edge) {
        mEdge = edge;
    }

    public void scrollToFinishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            // Zero animations let the finish follow the dragged content without a system slide.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    /**
     * How far the finger has moved away from the enabled edge.
     */
    private float distance(MotionEvent ev) {
        return mEdge == EDGE_LEFT ? ev.getX() - mDownX : mDownX - ev.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: at density 3, edgeSize is 72 px, so on a layout 1080 px wide with the
                // right edge enabled, a down at x 1008 or more counts.
                float edgeSize = EDGE_DP * getResources().getDisplayMetrics().density;
                mDownX = ev.getX();
                mFromEdge = mEdge == EDGE_LEFT ? mDownX <= edgeSize : mDownX >= getWidth() - edgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Interception begins only once the finger moves past the slop away from the edge;
                // a move toward it, or a touch that starts elsewhere, leaves the gesture with the
                // children.
                mDragging = mFromEdge && distance(ev) > mTouchSlop;
                break;
        }
        // Returning true takes the gesture from the children, which receive ACTION_CANCEL, and the
        // later events go to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events also arrive here when no child consumed the down; a touch outside the edge strip
        // is refused.
        if (!mEnable || !mFromEdge) return false;
        // A drag back past the start point is clamped to 0, so the content never moves toward the
        // edge.
        float dx = Math.max(0, distance(ev));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // CANCEL always snaps back; UP finishes only past the threshold, for example a 400
                // px drag on a 1080 px width finishes and a 300 px drag does not.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() * FINISH_FRACTION) {
                    scrollToFinishActivity();
                } else {
                    moveContent(0);
                }
                break;
        }
        return true;
    }

    private void moveContent(float dx) {
        // For the right edge the content moves left, hence the negated offset.
        if (mContent != null) mContent.setTranslationX(mEdge == EDGE_LEFT ? dx : -dx);
    }
}
