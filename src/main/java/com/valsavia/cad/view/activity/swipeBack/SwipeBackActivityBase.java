/*
 * Declares what a swipe-back activity exposes: its layout, scroll-to-finish, scroll direction and
 * an on/off switch, which MainActivity sets to off.
 */
package com.valsavia.cad.view.activity.swipeBack;

public interface SwipeBackActivityBase {
    public abstract SwipeBackLayout getSwipeBackLayout();
    
    public abstract void scrollToFinishActivity();
    
    public abstract void setScrollDirection(int direction);
    
    public abstract void setSwipeBackEnable(boolean enable);
}
