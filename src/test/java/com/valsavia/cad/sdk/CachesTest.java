/*
 * Checks ACacheUtils storage and expiry, the combined device ID, LocalCache's VIP rules and
 * counters, and the AppConfigVO switch getters. ACacheUtils has an app-level cache and a shared
 * cache reached through getSdACache, and the first test grants WRITE_EXTERNAL_STORAGE before using
 * them. The VIP and switch tests set the static AdSwitchUtils.Sws flags directly, and LocalCache
 * and AppConfigVO results are asserted against those flags.
 */
package com.valsavia.cad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.evtatro.sdk.payment.vo.OrderBeanV2;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.db.CombinedIDUtil;
import com.valsavia.cad.db.LocalCache;
import com.valsavia.cad.entity.AppConfigVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CachesTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestSupport.freshApp();
    }

    @Test
    public void valuesAndObjectsAreKeptUntilTheyExpire() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ACacheUtils.setAppCacheValue("a", "1");
        ACacheUtils.setCacheValue("b", "2");
        // An empty string is not stored, so reading this key later must give null.
        ACacheUtils.setAppCacheValue("empty", "");
        ArrayList<String> list = new ArrayList<>();
        list.add("x");
        ACacheUtils.setCacheObject("list", list);
        assertEquals("1", ACacheUtils.getAppCacheValue("a"));
        assertEquals("2", ACacheUtils.getCacheValue("b"));
        // "a" was written only through the app-level setter, yet getCacheValue and the shared
        // cache must both return it.
        assertEquals("1", ACacheUtils.getCacheValue("a"));
        assertEquals("the shared copy is filled from the app's", "1", ACacheUtils.getSdACache().getAsString("a"));
        assertNull("empty values are not stored", ACacheUtils.getAppCacheValue("empty"));
        assertEquals(list, ACacheUtils.getCacheObject("list"));

        // The last argument is a lifetime in seconds; with 1 s, sleeping 1.1 s leaves a 100 ms
        // margin for both entries to expire.
        ACacheUtils.setAppCacheValue("soon", "v", 1);
        ACacheUtils.setAppCacheObject("soonObj", list, 1);
        assertEquals("v", ACacheUtils.getAppCacheValue("soon"));
        Thread.sleep(1100);
        assertNull(ACacheUtils.getAppCacheValue("soon"));
        assertNull(ACacheUtils.getAppCacheObject("soonObj"));

        // removeObject must also clear a string value that was stored with setCacheValue.
        ACacheUtils.removeObject("b");
        assertNull(ACacheUtils.getCacheValue("b"));
    }

    @Test
    public void combinedIdIsKeptOnceMadeAndIsPartOfTheCode() {
        // The ID is made on the first call and kept, so the second call must return the same text.
        String id = CombinedIDUtil.getCombinedID();
        assertFalse(id.isEmpty());
        assertEquals(id, CombinedIDUtil.getCombinedID());
        String code = CombinedIDUtil.getCode();
        // The IMEI segment differs from device to device, so only the fixed prefix and the CID
        // suffix, which ends with a semicolon, are checked.
        assertTrue(code, code.startsWith("宠物翻译器1.0.0;com.valsavia.cad;IMEI:"));
        assertTrue(code, code.endsWith("CID:" + id + ";"));
    }

    @Test
    public void localCacheKeepsDevVipUnlocksByPaySwitchAndVipAndCounts() throws Exception {
        AppConfigVO config = TestSupport.keepStandInConfig();
        // With C1's flag on, unlocking requires VIP: false at first, then true after setViP(true).
        AdSwitchUtils.Sws.C1.flag = true;
        assertFalse(LocalCache.isUnlockViP(app));
        OrderBeanV2.setViP(true);
        assertTrue(LocalCache.isUnlockViP(app));
        OrderBeanV2.setViP(false);
        // The dev VIP flag alone makes the app count as VIP and unlocks it.
        LocalCache.setDevVIP(app, true);
        assertTrue(LocalCache.isVIP(app));
        assertTrue(LocalCache.isUnlockViP(app));
        LocalCache.setDevVIP(app, false);
        AdSwitchUtils.Sws.C1.flag = false;
        // With C1's flag off, unlocking no longer needs VIP at all.
        assertTrue("pay switch off unlocks", LocalCache.isUnlockViP(app));
        assertEquals(config.getQq(), LocalCache.getAppConfigVO(app).getQq());

        // On a fresh app the first call returns 2 and each call adds one; the delay time reads 0
        // until it is set.
        assertEquals(2, LocalCache.getAndPlusSortIndex(app));
        assertEquals(3, LocalCache.getAndPlusSortIndex(app));
        assertEquals(0, LocalCache.getDelayPlayTime(app));
        LocalCache.setDelayPlayTime(app, 500);
        assertEquals(500, LocalCache.getDelayPlayTime(app));
    }

    @Test
    public void appConfigSwitchesNeedTheRawSwitchAndTheirFlag() throws Exception {
        // A fresh app has no config saved yet, so this returns null.
        assertNull(AppConfigVO.getAppConfigByVIP());
        AppConfigVO config = TestSupport.keepStandInConfig();
        config.setWeixinSwitch(true);
        config.setDouyinSwitch(true);
        // The setters alone do not turn the switches on: each getter must stay false until the C1,
        // C2 and C3 flags are set.
        assertFalse(config.isPaySwitch());
        assertFalse(config.isWeixinSwitch());
        assertFalse(config.isDouyinSwitch());
        AdSwitchUtils.Sws.C1.flag = true;
        AdSwitchUtils.Sws.C2.flag = true;
        AdSwitchUtils.Sws.C3.flag = true;
        assertTrue(config.isPaySwitch() && config.isWeixinSwitch() && config.isDouyinSwitch());
        // With the raw pay switch off, the weixin and douyin getters turn false even though their
        // own flags and values are still on.
        config.setPaySwitch(false);
        assertFalse(config.isWeixinSwitch() || config.isDouyinSwitch());
        // Once a config is saved, getAppConfigByVIP must return one with the same guider URL.
        assertEquals(config.getGuider_url(), AppConfigVO.getAppConfigByVIP().getGuider_url());
    }
}
