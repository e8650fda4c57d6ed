/*
 * Loads a single GDT native express ad into a caller-supplied container and keeps its view until
 * it is replaced or destroyed. The constructor takes the app id from index 0 and the position id
 * from index 3 of the "##"-separated id string, keeping the placeholder values if parsing fails.
 * refreshAd requests one ad only when the Jfq switch is on. onADLoaded swaps out any previous
 * view, makes the container visible, then adds and renders the new one. onADClosed empties and
 * hides the container, and the owner calls onDestroy to release the last view.
 */
package com.android.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class YSAd implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "YSAd";
    /**
     * While true, adHeight is ignored and the SDK's auto height is requested.
     */
    private boolean isAdAutoHeight = true; // 是否自适应高度
    private int adWidth; // 广告宽度
    private int adHeight; // 广告高度
    /**
     * Placeholder ids that the constructor overwrites with parsed values when it can.
     */
    private String APPID = "YOUR_GDT_APP_ID";
    private String YSID = "YOUR_GDT_POS_ID";
    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view currently in the container; it is destroyed before a new one replaces it and
     * again in onDestroy.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * While true, adWidth is ignored and the full width is requested.
     */
    private boolean isAdFullWidth = true;
    private ViewGroup container;
    private Activity act;

    public YSAd(Activity ac, ViewGroup container) {
        this.container = container;
        act = ac;
        try {
            // Any exception, such as a null appID or fewer than four parts, is caught; if index 0
            // parses but index 3 is missing, APPID is updated while YSID keeps its placeholder.
            String[] appIds = AdSwitchUtils.Ads.Qq.appID.split("##");
            APPID = StringUtils.getAdPosID(appIds[0]);
            YSID = StringUtils.getAdPosID(appIds[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshAd() {
        // With the Jfq switch off, no request is made and the container is left untouched.
        if (!AdSwitchUtils.Sws.Jfq.flag) {
            return;
        }
        try {
            NativeExpressAD ad = new NativeExpressAD(act, getMyADSize(), APPID, YSID, this);
            ad.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0) // WIFI 环境下自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());
            // Asks for exactly one ad, which matches onADLoaded using only element 0.
            ad.loadAD(1);
        } catch (NumberFormatException e) {
            Log.w("GDT原生", "ad size invalid.");
            Toast.makeText(act, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }

    private ADSize getMyADSize() {
        // With the default flags this yields FULL_WIDTH by AUTO_HEIGHT, so adWidth and adHeight,
        // which are never set, do not matter.
        int widthPx = isAdFullWidth ? ADSize.FULL_WIDTH : adWidth;
        int heightPx = isAdAutoHeight ? ADSize.AUTO_HEIGHT : adHeight;
        return new ADSize(widthPx, heightPx);
    }

    protected void onDestroy() {

        // Releases only the current view; the container's children are not removed here.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // Only logs the failure; whatever was shown before stays in the container.
        Log.i(TAG,
                String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // Destroys the previous view before its reference is overwritten.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Restores visibility, because onADClosed may have set the container to GONE.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Clears any earlier ad so that the container holds only the new view.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Expects the list to hold at least one view.
        nativeExpressADView = adList.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        nativeExpressADView.getBoundData().getAdPatternType();
        container.addView(nativeExpressADView);
        // Rendering starts only after the view is attached; onRenderSuccess or onRenderFail
        // reports the result.
        nativeExpressADView.render();
    }

    /**
     * Builds a log-only summary of the bound ad data; returns null when the view has no bound data
     * and adds video details only for NATIVE_VIDEO ads.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ");
                infoBuilder.append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Returns null for a missing player, which then appears in the log text as "null".
     */
    private String getVideoInfo(AdData.VideoPlayer video) {
        if (video != null) {
            return "{" + "state:" + video.getVideoState() +
                    ",duration:" + video.getDuration() +
                    ",position:" + video.getCurrentPosition() +
                    "}";
        }
        return null;
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        // Hides the container only if it had children; the view itself is not destroyed until the
        // next load or onDestroy.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }
}
