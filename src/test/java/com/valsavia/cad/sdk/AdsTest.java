/*
 * Checks how ZQq passes ad slots to the provider held in its res field when its own requests give
 * nothing, and that YSAd asks for a native ad only when Sws.Jfq.flag is set. Fallback is placed in
 * res and records each slot it receives into handedOver, so a test can see which slots were passed
 * on and in what order. The YSAd checks read log lines under the YSAd tag to tell whether a
 * request went out.
 */
package com.valsavia.cad.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.ads.YSAd;
import com.android.ads.ZQq;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.normedex.vvv.utils.Mtas;
import com.normedex.vvv.utils.ZzAdUtils;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.view.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> handedOver = new ArrayList<>();
    private Activity activity;

    /** The next provider: it records the slots handed to it. */
    private class Fallback extends ZzAdUtils.AbVVV {
        @Override
        public void addBarBn(Activity act, ViewGroup vg, String appid) {
            handedOver.add("banner");
        }

        @Override
        public void showCPAd(Activity act, String appid) {
            handedOver.add("interstitial");
        }
    }

    @Before
    public void setUp() {
        TestSupport.freshApp();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void noFillSlotsGoToTheNextProviderAndEmptyTheContainer() throws Exception {
        // With both permissions granted, ZQq is expected to make its own requests first; without
        // them the second test expects the slots to be passed on at once.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZQq zqq = new ZQq();
        zqq.res = new Fallback();
        FrameLayout container = new FrameLayout(activity);
        // A placeholder child lets the test check that the banner replaces what the container
        // held, leaving one child.
        container.addView(new View(activity));
        zqq.addBarBn(activity, container, Mtas.defQqID);
        assertEquals("the banner replaces what was there", 1, container.getChildCount());
        zqq.showCPAd(activity, Mtas.defQqID);
        // The slots are not passed on during the calls themselves: nothing is recorded until the
        // looper runs.
        assertEquals(0, handedOver.size());
        TestSupport.idle();
        // After the no-fill results the container must be empty and both slots passed on in call
        // order.
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("banner", "interstitial"), handedOver);
    }

    @Test
    public void withoutTheAdPermissionsSlotsGoToTheNextProviderAtOnce() throws Exception {
        ZQq zqq = new ZQq();
        zqq.res = new Fallback();
        zqq.addBarBn(activity, new FrameLayout(activity), Mtas.defQqID);
        zqq.showCPAd(activity, Mtas.defQqID);
        assertEquals(List.of("banner", "interstitial"), handedOver);
    }

    @Test
    public void nativeAdIsRequestedOnlyWithItsSwitchOn() {
        FrameLayout container = new FrameLayout(activity);
        YSAd ad = new YSAd(activity, container);
        // getMyADSize is not called directly but through reflection.
        com.qq.e.ads.nativ.ADSize size = ReflectionHelpers.callInstanceMethod(ad, "getMyADSize");
        assertEquals("the ad is asked for at full width", com.qq.e.ads.nativ.ADSize.FULL_WIDTH, size.getWidth());
        ad.refreshAd();
        TestSupport.idle();
        // With the switch off, refreshAd must log nothing under YSAd, showing that no request went
        // out.
        assertEquals(0, ShadowLog.getLogsForTag("YSAd").size());
        AdSwitchUtils.Sws.Jfq.flag = true;
        ad.refreshAd();
        TestSupport.idle();
        // With the switch on the request runs, and its no-ad callback is expected as the first
        // YSAd log with code 5004.
        assertEquals("onNoAD, error code: 5004, error msg: no ad", ShadowLog.getLogsForTag("YSAd").get(0).msg);
    }
}
