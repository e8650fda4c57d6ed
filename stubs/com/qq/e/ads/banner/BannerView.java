/*
 * Ad stand-in (ad services are not rebuilt here): every request answers no ad.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private AbstractBannerADListener mListener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setADListener(AbstractBannerADListener listener) {
        mListener = listener;
    }

    public void setShowClose(boolean show) {
    }

    public void setDownConfirmPilicy(DownAPPConfirmPolicy policy) {
    }

    public void loadAD() {
        // Never fetches an ad, unlike the SDK; it posts a no-fill AdError to the listener on the
        // main thread.
        AdError.answerNoAd(mListener::onNoAD);
    }

    public void destroy() {
    }
}
