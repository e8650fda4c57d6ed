/*
 * Wraps the Umeng analytics SDK in the same way Mta2QQ wraps MTA. init refreshes the online
 * config, reads the app key and channel from manifest meta-data with the Mtas defaults as
 * fallbacks, configures UMConfigure and MobclickAgent, and then sets Mtas.SdkState.Um.flag. Each
 * forwarding method checks that flag before calling MobclickAgent, and most of them also check the
 * context. Mtas calls into this class for lifecycle, page, error and event reporting, and it
 * clears the flag through SdkState.configState when the process is killed.
 */
package com.normedex.vvv.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * MTA 对接 友盟 sdk
 */

public class Mta2Um {

    private static final String TAG = Mta2Um.class.getSimpleName();

    public static void init(Context context) {
        // Repeat calls do nothing after a success; a permission refusal or an exception leaves the
        // flag false, so init can be retried.
        if (context == null || Mtas.SdkState.Um.flag) {
            return;
        }
        if (!AppUtils.hasUmMTAPermission(context)) {
            return;
        }
        try {
            // The online config is refreshed before UMConfigure.init, so this is the first Umeng
            // call made during init.
            OnlineConfigAgent.getInstance().updateOnlineConfig(context);
            String appKey = AppUtils.getMetaData(context, "UMENG_APPKEY");
            // StringUtils.getValue substitutes the default when the meta-data is absent, so the
            // split below always gets a string to work on.
            appKey = StringUtils.getValue(appKey, Mtas.defUmKey);
            String channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
            channel = StringUtils.getValue(channel, Mtas.defChannel);
            // Only the part before the first "##" is used as the app key; for defUmKey that part
            // is "YOUR_UMENG_APPKEY". The last argument passes an empty push secret.
            UMConfigure.init(context, appKey.split(Mtas.defSplit)[0], channel, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
            // Once this is set, Umeng also collects uncaught exceptions. This happens before the
            // flag is set, so a throw here leaves the whole SDK marked as not initialised.
            MobclickAgent.setCatchUncaughtExceptions(true);
            Mtas.SdkState.Um.flag = true;
            LogUtils.dTag(TAG, "init is success....");
        } catch (Exception e) {
            Mtas.SdkState.Um.flag = false;
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * Mtas.onKillProcess calls this before it resets all the SdkState flags, so Umeng gets the
     * call while its flag is still set.
     */
    public static void onKillProcess(Context context) {
        if (context == null || !Mtas.SdkState.Um.flag) return;
        MobclickAgent.onKillProcess(context);
    }

    public static void onResume(Context context) {
        if (context == null || !Mtas.SdkState.Um.flag) return;
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        if (context == null || !Mtas.SdkState.Um.flag) return;
        MobclickAgent.onPause(context);
    }

    /**
     * The page calls take no context and are gated only by the flag; Mtas passes the activity's
     * simple class name, so each start matches its end.
     */
    public static void onPageStart(String name) {
        if (!Mtas.SdkState.Um.flag) return;
        MobclickAgent.onPageStart(name);
    }

    public static void onPageEnd(String name) {
        if (!Mtas.SdkState.Um.flag) return;
        MobclickAgent.onPageEnd(name);
    }

    public static void reportError(Context context, String err) {
        if (context == null || !Mtas.SdkState.Um.flag) return;
        MobclickAgent.reportError(context, err);
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (context == null || !Mtas.SdkState.Um.flag) return;
        MobclickAgent.onEvent(context, eventId, label);
    }
}
