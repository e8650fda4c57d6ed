/*
 * Ad stand-in (ad services are not rebuilt here): every request answers no ad.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mListener = listener;
    }

    public void setDownConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void loadAD() {
        // Never fetches an ad, unlike the SDK; it posts a no-fill AdError to onNoAD.
        AdError.answerNoAd(mListener::onNoAD);
    }

    public void destroy() {
    }
}
