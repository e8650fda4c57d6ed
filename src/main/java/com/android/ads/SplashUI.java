/*
 * Shows a full-screen GDT splash ad and then either moves on to the main screen or simply
 * finishes. start launches it with an auto_finish flag, and onCreate builds the views and calls
 * loadMyAd, which reads a "##"-separated id string and either fetches the ad or goes straight to
 * gotoMainUI. After that the SDK callbacks drive the flow: onADTick updates the countdown label
 * and onNoAD retries for a short window. onADDismissed, onPause and onResume share canJump so that
 * the main screen opens only while the activity is in the foreground. gotoMainUI sets errNums to
 * MaxNums so that a later onNoAD cannot start another fetch.
 */
package com.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.Fs;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.valsavia.cad.R;

import java.util.Locale;

/**
 * 启动页
 */
public class SplashUI extends BaseAppCompatActivity implements SplashADListener {
    private static final String TAG = SplashUI.class.getSimpleName();
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;
    /**
     * Armed by the first onResume or by a dismissal; next() navigates only when it is already
     * true, and onPause disarms it.
     */
    public boolean canJump = false;
    /**
     * errNums counts failed fetches since the activity started; MaxNums caps how many of them lead
     * to a retry.
     */
    public int errNums = 0, MaxNums = 5;
    /**
     * Starting value of the countdown label; multiplied by 1000 it is also the fetchDelay in
     * milliseconds passed to the SDK.
     */
    public int skipSecond = 5;
    /**
     * Window in milliseconds, measured from the latest fetch, during which a failed fetch is
     * retried instead of leaving the splash.
     */
    private int minSplashTimeWhenNoAD = 5000;
    /**
     * Set at every fetch, so each retry restarts the window that onNoAD measures.
     */
    private long fetchSplashADTime = 0;
    /**
     * When true, gotoMainUI finishes this activity instead of starting the main one, returning to
     * whatever lay beneath it.
     */
    private boolean mIsAutoFinish = false;
    private static final String SKIP_TEXT = "%d｜跳过";

    /**
     * Wraps the launch in try/catch so that a failure is only logged and never reaches the caller.
     */
    public static void start(Context mContext, boolean isAutoFinish) {
        try {
            Intent intent = new Intent(mContext, SplashUI.class);
            intent.putExtra("auto_finish", isAutoFinish);
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as false, so a plain launch takes the normal path to the main
        // activity.
        mIsAutoFinish = getIntent().getBooleanExtra("auto_finish", false);
        if (mIsAutoFinish) {
            BaseUtils.popDebugToast("回到APP，进入定时闪屏>>");
        }

        setFullScreen();
        setContentView(R.layout.gdt_splash_ui);
        hideActionBar();
        container = findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        // Locale.CHINA fixes the digit formatting of %d; the label starts at skipSecond, e.g. 5.
        skipView.setText(String.format(Locale.CHINA, SKIP_TEXT, skipSecond));
        splashHolder = findViewById(R.id.splash_holder);
        // The version label is decoration, so any failure here only prints a stack trace and the
        // ad still loads.
        try {
            String versionText = "V" + AppUtils.getVersionName(SplashUI.this);
            TextView tvVersion = findViewById(R.id.tvVersion);
            tvVersion.setText(versionText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView cr = findViewById(R.id.tvRightInfo);
            String rightInfo = BaseUtils.getRightInfo(getActivity());
            // The label is set only when the text is non-empty and the view exists in this layout.
            if (StringUtils.noNullStr(rightInfo) && cr != null) {
                cr.setText(rightInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadMyAd();
    }

    public void loadMyAd() {
        // A null appID gives a null array and so a direct jump; fewer than five "##" parts also
        // skip the ad, since index 0 is the app id and index 4 the splash position id.
        String[] appIds = AdSwitchUtils.Ads.Qq.appID == null ? null : AdSwitchUtils.Ads.Qq.appID.split("##");
        if ((appIds != null) && (appIds.length >= 5)) {
            // A splash position id shorter than five characters is treated as absent and the ad is
            // skipped.
            if ((StringUtils.getAdPosID(appIds[4]).length() < 5)) {
                gotoMainUI();
            } else {
                //开屏广告
                fetchSplashAD(this, container, skipView, StringUtils.getAdPosID(appIds[0]), StringUtils.getAdPosID(appIds[4]), this, skipSecond * 1000);
                // Records the current failure count through BaseUtils.addMap each time a fetch is
                // started.
                BaseUtils.addMap("errNums", errNums);
            }
        } else {
            gotoMainUI();
        }
    }

    /**
     * Stores the start time before the SDK call so that onNoAD can compute how long the attempt
     * took; the SDK places the ad in adContainer and uses skipContainer as the skip control.
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        SplashAD splashAD = new SplashAD(activity, skipContainer, appId, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

    @Override
    public void onADPresent() {
        LogUtils.iTag(TAG, "SplashADPresent");
        // Hides the placeholder image once the ad is on screen so it does not cover the ad.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADClicked() {
        LogUtils.iTag(TAG, "SplashADClicked");
        BaseUtils.addMap("onADClicked", "SplashADClicked");
    }

    @Override
    public void onADTick(long l) {
        LogUtils.iTag(TAG, "SplashADTick " + l + "ms");
        // Rounds to the nearest second, e.g. 4600 ms gives 5 and 300 ms gives 0; values of 0 or
        // above skipSecond leave the label unchanged.
        int second = Math.round(l / 1000f);
        if (second <= skipSecond && second > 0) {
            skipView.setText(String.format(Locale.CHINA, SKIP_TEXT, second));
        }
    }

    @Override
    public void onADDismissed() {
        LogUtils.iTag(TAG, "SplashADDismissed");
        // Dismissal goes through next() so that navigation waits if the activity is in the
        // background.
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.iTag(TAG, "LoadSplashADFail, eCode=" + gdtErr(adError));
        BaseUtils.addMap("errorCode", gdtErr(adError));
        // 加载失败时，未到最短展示时间则重试，否则跳转首页
        long alreadyDelay = System.currentTimeMillis() - fetchSplashADTime;
        // Example: a failure after 1200 ms gives 5000 - 1200 = 3800 ms left, so a retry is
        // attempted; after 6000 ms the result is 0 and the app moves on.
        long shouldDelay = alreadyDelay > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelay;
        // The post-increment compares the old value, so with errNums from 0 to 4 up to five
        // retries happen before a failure falls through to gotoMainUI.
        if ((errNums++ < MaxNums) && shouldDelay > 0) {
            loadMyAd();
        } else {
            gotoMainUI();
        }
    }

    @Override
    public void onADExposure() {
        LogUtils.iTag(TAG, "SplashADExposure");
    }

    public String gdtErr(AdError adError) {
        // Returns only the numeric code as text, or a placeholder when the error is null.
        return adError != null ? "" + adError.getErrorCode() : "err is null";
    }

    /**
     * canJump 控制当前开屏页面是否可以跳转，从广告页返回后才跳转首页
     */
    private void next() {
        // If the activity is in the foreground, canJump is already true and navigation happens
        // now; otherwise it only sets the flag so that onResume can finish the job.
        if (canJump) {
            gotoMainUI();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps a dismissal that happens while the user is away, for example after clicking the
        // ad, from navigating in the background.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a dismissal that arrived while paused, then arms canJump so that a later
        // dismissal navigates at once.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键和Home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true marks the event as handled, so back never reaches the default
            // handling that would close the splash.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转首页
     */
    public void gotoMainUI() {
        // Stops onNoAD from retrying once navigation has been chosen.
        errNums = MaxNums;
        if (mIsAutoFinish) {
            finish();
        } else {
            // The main activity name comes from a string resource; if it is blank, TransferUI is
            // used when Fs.findMyClass finds it, and if neither is available nothing is started
            // here.
            String activityName = Gid.getS(SplashUI.this, R.string.main_activity);
            if (StringUtils.noNullStr(activityName)) {
                BaseUtils.gotoActivity(SplashUI.this, activityName, 0);
            } else if (Fs.findMyClass("android.app.ui.TransferUI")) {
                BaseUtils.gotoActivity(SplashUI.this, "android.app.ui.TransferUI", 0);
            }
        }
    }
}
