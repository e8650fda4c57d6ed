/*
 * Ad stand-in (ad services are not rebuilt here): every request answers no ad.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int mWidth;

    public ADSize(int width, int height) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }
}
