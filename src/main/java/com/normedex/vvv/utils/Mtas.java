/*
 * Serves as the single entry point that fans analytics calls out to Umeng (Mta2Um), Tencent MTA
 * (Mta2QQ) and the Xmb agents. The SdkState enum holds one flag per backend plus one for the
 * online config; each init path sets its own flag, and onKillProcess resets all of them.
 * Lifecycle, error and event calls are forwarded inside try blocks so that an SDK exception never
 * reaches the caller. getOnlineValue reads remote config from three sources in a fixed order.
 * getDefValue supplies built-in fallbacks for the same setting keys.
 */
package com.normedex.vvv.utils;

import android.app.Activity;
import android.app.ui.FeedbackService;
import android.content.Context;

import com.android.core.XSEUtils;
import com.blankj.utilcode.util.LogUtils;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.ui.aid.MyTipDialog;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.StringUtils;
import com.tencent.stat.StatConfig;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.valsavia.mta.util.XMBApi;
import com.valsavia.mta.util.XmbOnlineConfigAgent;

/**
 * 所有  SDK 的集合入口
 */

public class Mtas {

    private static final String TAG = Mtas.class.getSimpleName();


    public static final String Version = "909201";
    public static final int defDays = 15;
    public static final String defYkKey = "YOUR_YOUKU_CLIENT_ID";
    /**
     * defSplit is a compile-time constant, so this forward reference through Mtas.defSplit sees
     * "##" rather than null; if defSplit stopped being a constant expression, these defaults would
     * be built with "null" in place of the separator.
     */
    public static final String defUmKey = "YOUR_UMENG_APPKEY" + Mtas.defSplit + "ID@@Um$Demo$OpenMtaSDK";
    public static final String defTaKey = "YOUR_MTA_APPKEY" + Mtas.defSplit + "ID@@Tx$Acme$acmeuser";
    public static final String defXfKey = "YOUR_XF_APPID" + Mtas.defSplit + "ID@@Xf$Demo$OpenMtaSDK";
    public static final String defMtaUrl = "gBAR5OiLXzceiKSv4Ciqz1DGZTyoZiWo9D%2B2zr%2Bro3Cd4yGCUc%3D";
    public static final String defReleaseDate = "2066/06/06";
    public static final String defAgencyKey = "a3NMBUDkuMUrnQ7bLr2UzLAzokkrw%3D%3D";
    public static final String defZcUrls = "youku.com|le.com|mgtv.com|sohu.com|tudou.com|pptv.com|wasu.cn|iqiyi.com|qq.com";

    /**
     * The segments are joined by "##", so a consumer splitting on defSplit gets the two unit ids
     * first and then the remaining flags.
     */
    public static final String defGgID = "ca-app-pub-3940256099942544/6300978111" + Mtas.defSplit +
            "ca-app-pub-3940256099942544/1033173712" + Mtas.defSplit +
            "HF" + Mtas.defSplit + "CP" + "@@Gg$Test$admob";


    public static final String defQqID = "YOUR_GDT_APP_ID" + Mtas.defSplit
            + "YOUR_GDT_POS_ID_1" + Mtas.defSplit +
            "YOUR_GDT_POS_ID_2" + Mtas.defSplit +
            "YOUR_GDT_POS_ID_3$YOUR_GDT_POS_ID_4$YOUR_GDT_POS_ID_5"
            + Mtas.defSplit + "YOUR_GDT_POS_ID_6"
            + Mtas.defSplit + "ID" + Mtas.defSplit + "HF" + Mtas.defSplit + "CP"
            + Mtas.defSplit + "JFQ" + Mtas.defSplit +
            "KP" + "@@Qq$Test$gdt";

    public static final String defFoID = "fo_id";
    public static final String defDydID = "dyd_id";
    public static final String defJzID = "jz_id";
    public static final String defOpID = "op_id";

    public static final String defChannel = "channel_mix";
    public static final String defAppDate = "2019年03月16日";
    public static final String defSplit = "##";

    public static final int defKpGapSecond = 120;
    public static final int defFbPeriod = 600;
    /**
     * 30 * 60 = 1800; getDefValue returns it as the string "1800".
     */
    public static final int defXmbCacheTime = 30 * 60;


    public static final boolean defVerSp = true;

    public static boolean isCrazyAd = false;

    /**
     * Returns a default only when the key is non-empty and arg is empty, so an existing value is
     * never replaced; any other input gives null. The two if-chains run independently, first over
     * the Vs settings and then over the Ads keys, so a key matching both would end up with the Ads
     * value. Numbers come back as strings, for example gap_days gives "15". Unknown keys, Qq and
     * Op all return null.
     */
    public static String getDefValue(String key, String arg) {
        if (StringUtils.isNullStr(key) || !StringUtils.isNullStr(arg))
            return null;

        String value = null;
        if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.um_key.getKey())) {
            value = Mtas.defUmKey;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.ta_key.getKey())) {
            value = Mtas.defTaKey;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.xf_key.getKey())) {
            value = Mtas.defXfKey;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.yk_key.getKey())) {
            value = Mtas.defYkKey;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.release_date.getKey())) {
            value = Mtas.defReleaseDate;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.gap_days.getKey())) {
            value = String.valueOf(Mtas.defDays);
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.zc_urls.getKey())) {
            value = Mtas.defZcUrls;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.app_date.getKey())) {
            value = Mtas.defAppDate;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.agency_key.getKey())) {
            // agency_key and mta_url are stored encoded, and XSEUtils.decode runs on every lookup.
            value = XSEUtils.decode(Mtas.defAgencyKey);
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.mta_url.getKey())) {
            value = XSEUtils.decode(Mtas.defMtaUrl);
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.kp_gap_second.getKey())) {
            value = String.valueOf(Mtas.defKpGapSecond);
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.fb_period.getKey())) {
            value = String.valueOf(Mtas.defFbPeriod);
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.xmb_cache_time.getKey())) {
            value = String.valueOf(Mtas.defXmbCacheTime);
        }
        if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Gg.getKey())) {
            value = Mtas.defGgID;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Qq.getKey())) {
            // Qq has no built-in default here
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Jz.getKey())) {
            value = Mtas.defJzID;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Dyd.getKey())) {
            value = Mtas.defDydID;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Fo.getKey())) {
            value = Mtas.defFoID;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Op.getKey())) {
            // Op has no built-in default here
        }
        return value;
    }


    public static void init(Context context) {
        // isInit is true only when all three flags are set. Otherwise all three inits run, and
        // each one skips itself if its own flag is already set, so a partial earlier init is
        // completed rather than repeated.
        if (context == null || Mtas.SdkState.isInit()) return;
        Mta2Um.init(context);
        Mta2QQ.init(context);
        initOnlineConfig(context);
    }


    //Online 参数的初始化
    public static void initOnlineConfig(Context context) {
        // The flag is set only after updateOnlineConfig returns; the Xmb call there is outside the
        // try block, so a throw from it leaves the flag false.
        if (Mtas.SdkState.Config.flag) return;
        if (!AppUtils.hasXmbMTAPermission(context)) return;
        Mtas.updateOnlineConfig(context);
        Mtas.SdkState.Config.flag = true;
    }


    /**
     * Unlike initOnlineConfig, this has no flag guard, so it can be called repeatedly to refresh
     * both the Umeng and the Xmb config.
     */
    public static void updateOnlineConfig(Context context) {
        if (!AppUtils.hasXmbMTAPermission(context)) return;
        try {
            OnlineConfigAgent.getInstance().updateOnlineConfig(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        XmbOnlineConfigAgent.updateOnlineConfig();
    }

    public static void onResume(Activity activity) {
        if (activity == null) return;
        // A single try covers all three calls, so an exception from Umeng also skips MTA and the
        // page start.
        try {
            Mta2Um.onResume(activity);
            Mta2QQ.onResume(activity);
            Mtas.onPageStart(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPause(Activity activity) {
        if (activity == null) return;
        try {
            // The page end comes first here, the reverse of onResume, so the page is closed while
            // the session is still active.
            Mtas.onPageEnd(activity);
            Mta2Um.onPause(activity);
            Mta2QQ.onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void onPageStart(Activity activity) {
        if (activity == null) return;
        //友盟页面统计的开始和结束统计
        try {
            Mta2Um.onPageStart(activity.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPageEnd(Activity activity) {
        if (activity == null) return;
        //友盟页面统计的开始和结束统计
        try {
            Mta2Um.onPageEnd(activity.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Errors go to Umeng, and to XMBApi only when BaseUtils.IsCj is true. Each call has its own
     * try, so a Umeng failure does not block XMBApi.
     */
    public static void reportError(Context context, String err) {
        if (context == null || StringUtils.isNullStr(err)) return;
        try {
            Mta2Um.reportError(context, err);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        try {
            if (BaseUtils.IsCj(context)) {
                XMBApi.reportBigData(err);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    public static void reportEvent(Context context, String eventId, String label) {
        // Only eventId is required; label may be null or empty and is passed on as it is. The
        // three backends sit in separate try blocks, so any one of them can fail without stopping
        // the others.
        if (context == null || StringUtils.isNullStr(eventId)) return;
        try {
            Mta2Um.onEvent(context, eventId, label);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        try {
            Mta2QQ.onEvent(context, eventId, label);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        try {
            if (BaseUtils.IsCj(context)) XMBApi.sendEvent(eventId, label);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }


    public static void onKillProcess(Context context) {
        if (context == null) return;
        // configState(false) runs after the notification cleanup and the Umeng call, and only if
        // both complete; it lets a later Mtas.init set everything up again.
        try {
            FeedbackService.cleanNotification();
            Mta2Um.onKillProcess(context);
            SdkState.configState(false);
            LogUtils.dTag(TAG, "onKillProcess is success....");
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    public static String getOnlineValue(Context context, String key) {
        if (context == null || StringUtils.isNullStr(key)) return null;
        // The first non-empty result wins, checked in the order Xmb, Umeng online config, MTA
        // custom property. For example, a key that Xmb lacks but Umeng holds returns the Umeng
        // value, and MTA is not asked.
        String result = XmbOnlineConfigAgent.getConfigParams(key);
        if (StringUtils.isNullStr(result)) {
            try {
                result = OnlineConfigAgent.getInstance().getConfigParams(context, key);
            } catch (Exception e) {
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
                e.printStackTrace();
            }
        }
        if (StringUtils.isNullStr(result)) {
            try {
                result = StatConfig.getCustomProperty(key, null);
            } catch (Exception e) {
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * showTip 为 true 时提示当前已是最新版本
     */
    public static void checkUpdate(Context context, boolean showTip) {
        if (context == null) return;
        // Nothing is fetched or compared in either case; the method only shows the tip, and only
        // when showTip is true.
        if (!showTip) return;
        MyTipDialog.popDialog(context, "当前已经是最新版本.");
    }


    //启动状态状态类
    public enum SdkState {
        /**
         * Each constant carries a mutable, process-wide flag that Mta2Um, Mta2QQ and
         * initOnlineConfig write directly.
         */
        Um, QQ, Config;
        public boolean flag = false;

        /**
         * Stops at the first false flag and returns true only when every constant's flag is true;
         * for example, with Um true and QQ false it returns false without checking Config.
         */
        public static boolean isInit() {
            boolean init = false;
            for (SdkState sdk : SdkState.values()) {
                init = sdk.flag;
                if (!init) {
                    break;
                }
            }
            return init;
        }

        /**
         * Sets every flag to the same value; onKillProcess uses false to force a full re-init.
         */
        public static void configState(boolean init) {
            for (SdkState sdk : SdkState.values()) {
                sdk.flag = init;
            }
        }
    }


}
