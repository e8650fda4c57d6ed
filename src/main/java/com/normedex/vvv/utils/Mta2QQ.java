/*
 * Wraps the Tencent MTA StatService for the rest of the app. init reads the app key through Gid,
 * falling back to Mtas.defTaKey, sets the install channel, starts the service and then sets
 * Mtas.SdkState.QQ.flag. The other methods forward to StatService only when the context is
 * non-null and that flag is set, so calls made before a successful init are dropped. The flag is
 * shared with Mtas, which checks it in isInit and clears it in onKillProcess.
 */
package com.normedex.vvv.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.StringUtils;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

/**
 * MTA 对接QQ
 */

public class Mta2QQ {

    private static final String TAG = Mta2QQ.class.getSimpleName();

    public static void init(Context context) {
        // Once init has succeeded, the flag turns repeat calls into no-ops; a missing permission
        // or a failure leaves it false, so a later call tries again.
        if (context == null || Mtas.SdkState.QQ.flag) {
            return;
        }
        if (!AppUtils.hasQQMTAPermission(context)) {
            return;
        }
        try {
            String tag = (String) Gid.getValueDef(context, AdSwitchUtils.Vs.ta_key.getResID(), Mtas.defTaKey);
            String channel = StringUtils.getValue(AppUtils.getMetaChannel(context), Mtas.defChannel);
            // The install channel is built by StringUtils.concat from the package name, the
            // version name and the channel (defChannel when there is no meta channel), with "#" as
            // the separator.
            StatConfig.setInstallChannel(context,
                    StringUtils.concat("#", context.getPackageName(), AppUtils.getVersionName(context), channel));
            // The key may hold several parts joined by Mtas.defSplit, and only the first part is
            // passed on; for defTaKey that part is "YOUR_MTA_APPKEY".
            StatService.startStatService(context, tag.split(Mtas.defSplit)[0], "3.4.7");
            Mtas.SdkState.QQ.flag = true;
            LogUtils.dTag(TAG, "init is success....");
        } catch (Exception e) {
            // Any exception leaves the flag false, so every forwarding method below stays inert.
            Mtas.SdkState.QQ.flag = false;
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    public static void onResume(Context context) {
        if (context == null || !Mtas.SdkState.QQ.flag) return;
        StatService.onResume(context);
    }

    public static void onPause(Context context) {
        if (context == null || !Mtas.SdkState.QQ.flag) return;
        StatService.onPause(context);
    }

    public static void reportError(Context context, String err) {
        if (context == null || !Mtas.SdkState.QQ.flag) return;
        StatService.reportError(context, err);
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (context == null || !Mtas.SdkState.QQ.flag) return;
        StatService.trackCustomEvent(context, eventId, label);
    }
}
