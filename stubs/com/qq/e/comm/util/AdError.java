/*
 * Ad stand-in (ad services are not rebuilt here): every request answers no ad.
 */
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final int NO_FILL = 5004;
    private final int mCode;
    private final String mMsg;

    public AdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getErrorCode() {
        return mCode;
    }

    public String getErrorMsg() {
        return mMsg;
    }

    /** Answers a request later on the main thread with a no-fill error. */
    public static void answerNoAd(final NoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onNoAD(new AdError(NO_FILL, "no ad")));
    }

    public interface NoAdCallback {
        void onNoAD(AdError error);
    }
}
