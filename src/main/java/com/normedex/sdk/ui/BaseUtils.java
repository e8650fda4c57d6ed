package com.normedex.sdk.ui;

import android.app.Activity;
import android.app.ui.FeedbackUI;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.normedex.vvv.utils.Mtas;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the SDK's screens share: start-up, page statistics, exit, dialogs and toasts.
 */
public class BaseUtils {
    private static final Map<String, String> sReportMap = new ConcurrentHashMap<>();
    private static long sExitTime;

    /**
     * The settings are loaded first, so that Mtas finds the servers they name. Mtas.init starts
     * only the parts that are not started yet.
     */
    public static void onCreate(Activity act) {
        AdSwitchUtils.load(act);
        Mtas.init(act);
    }

    public static void onResume(Activity act) {
        Mtas.onResume(act);
    }

    public static void onPause(Activity act) {
        Mtas.onPause(act);
    }

    public static void onBackPressed(Activity act) {
        act.finish();
    }

    /**
     * A first press asks for a second; a second press within two seconds leaves the app.
     */
    public static void onExit(Activity act) {
        long now = System.currentTimeMillis();
        if (now - sExitTime > 2000) {
            sExitTime = now;
            popMyToast(act, "再按一次退出程序");
        } else {
            sExitTime = 0;
            Mtas.onKillProcess(act);
            ActivityUtils.finishAllActivities();
        }
    }

    /**
     * Closes the app's screens and, with restart, opens the launcher again so data loads anew.
     */
    public static void onAutoExit(Activity act, boolean restart) {
        ActivityUtils.finishAllActivities();
        if (restart) {
            gotoActivity(act, ActivityUtils.getLauncherActivity(), Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public static void clearXmbCache() {
        ACacheUtils.clearObject();
        sReportMap.clear();
    }

    public static void checkUpdate(Activity act, boolean showTip) {
        Mtas.checkUpdate(act, showTip);
    }

    public static void gotoFeedbackUI(Activity act) {
        act.startActivity(new Intent(act, FeedbackUI.class));
    }

    public static String getAppInfo(Activity act) {
        return "应用名称:" + Gid.getS(act, Gid.getID(act, "R.string.app_name")) + "\n"
                + "应用包名:" + act.getPackageName() + "\n"
                + "版本:" + AppUtils.getVersionName(act) + "\n"
                + "渠道:" + StringUtils.getValue(AppUtils.getMetaChannel(act), Mtas.defChannel) + "\n"
                + "编译日期:" + AppUtils.getAppBuildTime(act) + "\n";
    }

    public static String getRightInfo(Activity act) {
        return "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " "
                + Gid.getS(act, Gid.getID(act, "R.string.app_name"));
    }

    public static void popMyToast(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    public static void popDebugToast(String text) {
        if (getIsDebug(Utils.getApp())) popMyToast(Utils.getApp(), text);
    }

    public static boolean getIsDebug(Context ctx) {
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Events also go to the SDK's own server when its address is set.
     */
    public static boolean IsCj(Context ctx) {
        String url = AdSwitchUtils.Vs.mta_url.value;
        return url != null && url.startsWith("http");
    }

    public static void addMap(String key, Object value) {
        sReportMap.put(key, String.valueOf(value));
    }

    public static void gotoActivity(Activity act, String className) {
        gotoActivity(act, className, 0);
    }

    public static void gotoActivity(Activity act, String className, int flag) {
        Intent intent = new Intent().setClassName(act, className);
        if (flag != 0) intent.addFlags(flag);
        act.startActivity(intent);
    }
}
