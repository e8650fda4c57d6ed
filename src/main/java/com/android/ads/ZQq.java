/*
 * GDT implementation of ZzAdUtils.AbVVV that shows banner and interstitial ads. Every id string is
 * split on "##": index 0 is the app id, index 1 the banner position and index 2 the interstitial
 * position. Each entry point first checks the GDT permission; when it is missing and the inherited
 * res is non-null, the request is handed to res. The unified v2 classes are tried first, and error
 * 5010 switches to the matching v1 method. In v1, a no-fill error (5004) repeats the same request,
 * while other errors clear the container and hand off to res.
 */
package com.android.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.ui.aid.MyAlertDialog;
import com.normedex.sdk.ui.aid.MyTipDialog;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.normedex.vvv.utils.ZzAdUtils;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

/**
 * 广点通广告
 */
public class ZQq extends ZzAdUtils.AbVVV {
    /**
     * The latest v2 banner and interstitial; each is destroyed before a new request so that only
     * one of each is alive.
     */
    UnifiedBannerView bannerAdV2 = null;
    UnifiedInterstitialAD interstitialAdV2 = null;
    //错误码
    public final int AD_NO_FILL = 5004;
    /**
     * Error code from the unified APIs that makes the code switch to the v1 banner or
     * interstitial.
     */
    public final int AD_ERR_V1 = 5010;
    //v1版本
    BannerView adView = null;
    /**
     * The latest v1 interstitial, read by its own listener callbacks.
     */
    InterstitialAD interstitialAdV1 = null;

    /**
     * Formats the error as "code:msg" for the BaseUtils map, or a placeholder when it is null.
     */
    public String gdtErr(AdError adError) {
        return (adError == null
                ? "err is null"
                : (adError.getErrorCode() + ":" + adError.getErrorMsg()));
    }

    @Override
    public void addBarBn(Activity act, final ViewGroup vg,
                         final String appid) throws Exception {
        // When permission is missing but res is null, the code goes on and requests the GDT ad
        // anyway.
        if (!AppUtils.hasGdtPermission(act) && res != null) {
            res.addBannerAd(act);
            return;
        }
        if (bannerAdV2 != null) {
            bannerAdV2.destroy();
            bannerAdV2 = null;
        }
        // The id string needs at least two parts; otherwise indexing throws, and the exception
        // reaches the caller through the throws clause.
        String[] appIds = appid.split("##");
        bannerAdV2 = new UnifiedBannerView(act, StringUtils.getAdPosID(appIds[0]),
                StringUtils.getAdPosID(appIds[1]),
                new AbstractUnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        BaseUtils.addMap("ZQq.addBarBn.onNoAD", "err=" + gdtErr(adError));
                        // Code 5010 retries the same container with the v1 banner; exceptions from
                        // that attempt are only printed.
                        if (adError.getErrorCode() == AD_ERR_V1) {//使用V1广告
                            try {
                                addBarBnV1(act, vg, appid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other failure empties the container before handing the slot to
                            // res.
                            if (vg != null) {
                                vg.removeAllViews();
                            }
                            if (res != null) {
                                res.addBannerAd(act);
                            }
                        }
                    }
                });
        // Downloads skip the confirmation step in debug builds or when the Mix switch is on;
        // otherwise the SDK default applies.
        bannerAdV2.setDownConfirmPolicy((BaseUtils.getIsDebug(act)
                || AdSwitchUtils.Sws.Mix.flag)
                ? DownAPPConfirmPolicy.NOConfirm : DownAPPConfirmPolicy.Default);
        // The container is cleared so that it holds only this banner, which is attached before
        // loadAD is called.
        vg.removeAllViews();
        vg.addView(bannerAdV2);
        bannerAdV2.loadAD();
    }

    @Override
    public void showCPAd(final Activity act,
                         final String appid) throws Exception {
        BaseUtils.addMap("ZQq.showCPAd", "initAd");
        if (!AppUtils.hasGdtPermission(act) && res != null) {
            res.openCpAd(act);
            return;
        }
        // A pending interstitial is closed and released before a new one is created.
        if (interstitialAdV2 != null) {
            interstitialAdV2.close();
            interstitialAdV2.destroy();
            interstitialAdV2 = null;
        }
        // Needs at least three parts, because index 2 is the interstitial position.
        String[] appIds = appid.split("##");
        interstitialAdV2 = new UnifiedInterstitialAD(act,
                StringUtils.getAdPosID(appIds[0]),
                StringUtils.getAdPosID(appIds[2]),
                new AbstractUnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        // The ad is shown as soon as it arrives, except on channels whose
                        // UMENG_CHANNEL contains "_gg" (case-insensitive), where it waits for the
                        // confirm button of a dialog.
                        if (interstitialAdV2 != null) {//指定渠道下先弹确认框再展示
                            String ch = AppUtils.getMetaData(act, "UMENG_CHANNEL");
                            if (StringUtils.containsIgnoreCase(ch, "_gg")) {
                                new MyAlertDialog(act).show(new MyTipDialog.DialogMethod() {
                                    @Override
                                    public void sure() {
                                        interstitialAdV2.show();
                                    }
                                });
                            } else {
                                interstitialAdV2.show();
                            }
                        }
                        // Recorded whether or not the ad was shown.
                        BaseUtils.addMap("ZQq.showCPAd", "onADReceive");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        BaseUtils.addMap("ZQq.showCPAd.onNoAD", "err=" + gdtErr(adError));
                        if (adError.getErrorCode() == AD_ERR_V1) {
                            try {
                                showCPAdV1(act, appid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (res != null) {
                                res.openCpAd(act);
                            }
                        }
                    }
                });
        interstitialAdV2.loadAD();
    }

    public void addBarBnV1(final Activity act, final ViewGroup vg,
                           final String appid) throws Exception {
        BaseUtils.addMap("ZQq.showCPAdV1", "initAd");
        if (!AppUtils.hasGdtPermission(act) && res != null) {
            res.addBannerAd(act);
            return;
        }
        String[] appIds = appid.split("##");
        // The old v1 banner is destroyed and then replaced by the next assignment.
        if (adView != null) {
            adView.destroy();
        }
        adView = new BannerView(act,
                ADSize.BANNER,
                StringUtils.getAdPosID(appIds[0]),
                StringUtils.getAdPosID(appIds[1]));
        adView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                BaseUtils.addMap("ZQq.addBarBn.onNoAD", "err=" + gdtErr(adError));
                // No fill repeats the request on the same view, and this code puts no limit on how
                // many times that happens.
                if (adError.getErrorCode() == AD_NO_FILL) {//无填充时重新发起广告请求
                    if (adView != null) {
                        adView.loadAD();
                    }
                } else {
                    // Other errors clear the container and hand the slot to res.
                    if (vg != null) {
                        vg.removeAllViews();
                    }
                    if (res != null) {
                        res.addBannerAd(act);
                    }
                }
            }

            @Override
            public void onADReceiv() {

            }
        });
        // Enables the close button on the v1 banner.
        adView.setShowClose(true);
        adView.setDownConfirmPilicy((BaseUtils.getIsDebug(act) || AdSwitchUtils.Sws.Mix.flag)
                ? DownAPPConfirmPolicy.NOConfirm : DownAPPConfirmPolicy.Default);
        // Replaces whatever the container held before the v1 banner is loaded.
        vg.removeAllViews();
        vg.addView(adView);
        adView.loadAD();
    }

    public void showCPAdV1(final Activity act,
                           String appid) throws Exception {
        BaseUtils.addMap("ZQq.showCPAdV1", "initAd");
        if (!AppUtils.hasGdtPermission(act) && res != null) {
            res.openCpAd(act);
            return;
        }
        // Needs at least three parts, as in showCPAd.
        String[] appIds = appid.split("##");
        interstitialAdV1 = new InterstitialAD(act,
                StringUtils.getAdPosID(appIds[0]),
                StringUtils.getAdPosID(appIds[2]));
        interstitialAdV1.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Same channel rule as the v2 path: "_gg" channels confirm in a dialog before
                // showing.
                if (interstitialAdV1 != null) {//指定渠道下先弹确认框再展示
                    String ch = AppUtils.getMetaData(act, "UMENG_CHANNEL");
                    if (StringUtils.containsIgnoreCase(ch, "_gg")) {
                        new MyAlertDialog(act).show(new MyTipDialog.DialogMethod() {
                            @Override
                            public void sure() {
                                interstitialAdV1.show();
                            }
                        });
                    } else {
                        interstitialAdV1.show();
                    }
                }
                BaseUtils.addMap("ZQq.showCPAd", "onADReceive");
            }

            @Override
            public void onNoAD(AdError adError) {
                BaseUtils.addMap("ZQq.showCPAd.onNoAD", "err=" + gdtErr(adError));
                // No fill repeats the request without limit; other errors hand off to res.
                if (adError.getErrorCode() == AD_NO_FILL) {
                    if (interstitialAdV1 != null) {
                        interstitialAdV1.loadAD();
                    }
                } else {
                    if (res != null) {
                        res.openCpAd(act);
                    }
                }
            }
        });
        interstitialAdV1.loadAD();
    }

    /**
     * Logs every interstitial callback through GDTLogger, so the anonymous listeners above
     * override only the events they act on.
     */
    abstract class AbstractUnifiedInterstitialADListener implements UnifiedInterstitialADListener {

        @Override
        public void onNoAD(AdError adError) {
            GDTLogger.i("ON InterstitialAD onNoAD");
        }

        @Override
        public void onADOpened() {
            GDTLogger.i("ON InterstitialAD onNoAD");
        }

        @Override
        public void onADReceive() {
            GDTLogger.i("ON InterstitialAD onADReceive");
        }

        @Override
        public void onADExposure() {
            GDTLogger.i("ON InterstitialAD onADExposure");
        }

        @Override
        public void onADClosed() {
            GDTLogger.i("ON InterstitialAD onADClosed");
        }

        @Override
        public void onADClicked() {
            GDTLogger.i("ON InterstitialAD onADClicked");
        }

        @Override
        public void onADLeftApplication() {
            GDTLogger.i("ON InterstitialAD onADLeftApplication");
        }
    }

    /**
     * Logging defaults for every banner callback, so addBarBn overrides only onNoAD.
     */
    abstract class AbstractUnifiedBannerADListener implements UnifiedBannerADListener {

        @Override
        public void onNoAD(AdError adError) {
            GDTLogger.i("ON BannerAD onNoAD");
        }

        @Override
        public void onADReceive() {
            GDTLogger.i("ON BannerAD onADReceive");
        }

        @Override
        public void onADExposure() {
            GDTLogger.i("ON BannerAD onADExposure");
        }

        @Override
        public void onADClosed() {
            GDTLogger.i("ON BannerAD onADClosed");
        }

        @Override
        public void onADClicked() {
            GDTLogger.i("ON BannerAD onADClicked");
        }

        @Override
        public void onADLeftApplication() {
            GDTLogger.i("ON BannerAD onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay() {
            GDTLogger.i("ON BannerAD onADOpenOverlay");
        }

        @Override
        public void onADCloseOverlay() {
            GDTLogger.i("ON BannerAD onADCloseOverlay");
        }
    }
}
