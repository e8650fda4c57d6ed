/*
 * Builds a SwipeBackLayout in onCreate and attaches it in onPostCreate, after the subclass has set
 * its content view, so the layout can move that content into itself. The interface methods forward
 * to the layout.
 */
package com.valsavia.cad.view.activity.swipeBack;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity that closes when swiped from the left edge.
 */
public class AbsSwipeBackActivity extends AppCompatActivity implements SwipeBackActivityBase {
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }

    @Override
    public void setScrollDirection(int direction) {
        // The value is passed straight through as an edge; anything other than
        // SwipeBackLayout.EDGE_LEFT acts as the right edge.
        mSwipeBackLayout.setEdgeTrackingEnabled(direction);
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }
}
