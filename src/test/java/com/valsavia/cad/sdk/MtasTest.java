/*
 * Checks Mtas default values, online values read back through AdSwitchUtils.load, the SdkState
 * flags, and that analytics calls reach the underlying SDKs only after init succeeds. The
 * analytics calls are seen through log lines under the MobclickAgent and StatService tags, which
 * the logs helper counts by message prefix. A fresh app before each test starts every case without
 * config or init.
 */
package com.valsavia.cad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.normedex.vvv.utils.AdSwitchUtils;
import com.normedex.vvv.utils.Mtas;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.view.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MtasTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestSupport.freshApp();
    }

    /**
     * Counts a tag's log entries whose message begins with the given prefix; the prefix found
     * later in a message does not count.
     */
    private static long logs(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    @Test
    public void defaultsComeOnlyWithoutAValueAndOnlyForKnownKeys() {
        // A default is returned only when the given value is null or empty, so "" gets 15 for
        // gap_days while "3" gets null.
        assertEquals(Mtas.defUmKey, Mtas.getDefValue("UM_KEY", null));
        assertEquals("15", Mtas.getDefValue(AdSwitchUtils.Vs.gap_days.getKey(), ""));
        assertEquals(Mtas.defGgID, Mtas.getDefValue(AdSwitchUtils.Ads.Gg.getKey(), null));
        // The Qq key has no default; an empty key or an unknown key also gives null.
        assertNull("Qq has no default", Mtas.getDefValue(AdSwitchUtils.Ads.Qq.getKey(), null));
        assertNull("a value given", Mtas.getDefValue(AdSwitchUtils.Vs.gap_days.getKey(), "3"));
        assertNull(Mtas.getDefValue("", null));
        assertNull(Mtas.getDefValue("nothing", null));
    }

    @Test
    public void onlineValuesComeFromTheSdkServerFirstAndFillTheSettings() {
        assertNull(Mtas.getOnlineValue(app, "kf_qq"));
        // The arguments are key/value pairs: kf_qq = 12345 and Jfq = 1.
        TestSupport.keepOnlineConfig("kf_qq", "12345", "Jfq", "1");
        assertEquals("12345", Mtas.getOnlineValue(app, "kf_qq"));

        // load is expected to fill each Vs value from the online config, then from resources, then
        // from defaults, and to turn Jfq on from "1" while C1, never set, stays off.
        AdSwitchUtils.load(app);
        assertEquals("online value", "12345", AdSwitchUtils.Vs.kf_qq.value);
        assertEquals("resource", "http://localhost:8765", AdSwitchUtils.Vs.mta_url.value);
        assertEquals("default", "15", AdSwitchUtils.Vs.gap_days.value);
        assertTrue(AdSwitchUtils.Sws.Jfq.flag);
        assertFalse(AdSwitchUtils.Sws.C1.flag);
    }

    @Test
    public void sdkStateIsInitOnlyWhenEveryPartIs() {
        // configState sets every part's flag at once; isInit is true only when all of them are, so
        // clearing QQ alone makes it false.
        Mtas.SdkState.configState(true);
        assertTrue(Mtas.SdkState.isInit());
        Mtas.SdkState.QQ.flag = false;
        assertFalse(Mtas.SdkState.isInit());
        Mtas.SdkState.configState(false);
        assertFalse(Mtas.SdkState.Um.flag || Mtas.SdkState.Config.flag);
    }

    @Test
    public void analyticsAreReachedOnlyAfterInitSucceeds() {
        // The activity is built without setup because it is only passed to onResume.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).get();
        // Without INTERNET, init is expected to fail, and onResume and reportEvent must then
        // produce no log under either tag.
        shadowOf(app).denyPermissions(Manifest.permission.INTERNET);
        Mtas.init(app);
        Mtas.onResume(activity);
        Mtas.reportEvent(app, "play", "cat");
        assertFalse(Mtas.SdkState.isInit());
        assertEquals(0, logs("MobclickAgent", "onResume") + logs("StatService", "onResume")
                + logs("MobclickAgent", "onEvent") + logs("StatService", "trackCustomEvent"));

        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE);
        Mtas.init(app);
        assertTrue(Mtas.SdkState.isInit());
        Mtas.onResume(activity);
        Mtas.reportEvent(app, "play", "cat");
        // After a successful init each call must log exactly once per tag: the onEvent log carries
        // both the event and its label, and the trackCustomEvent log begins with the event name.
        assertEquals(1, logs("MobclickAgent", "onResume"));
        assertEquals(1, logs("StatService", "onResume"));
        assertEquals(1, logs("MobclickAgent", "onEvent play cat"));
        assertEquals(1, logs("StatService", "trackCustomEvent play"));

        // onKillProcess must leave the SDK state not initialised again.
        Mtas.onKillProcess(app);
        assertFalse(Mtas.SdkState.isInit());
    }
}
