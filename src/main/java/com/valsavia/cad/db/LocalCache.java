/*
 * Keeps app-specific cached state. The app config and the VIP flags go through the SDK cache,
 * while a sort counter, a playback delay and a float toggle live in the private SharedPreferences
 * file named LocalCache. isUnlockViP combines the config's pay switch with isVIP, and isVIP in
 * turn combines a temporary developer flag with the order records.
 */
package com.valsavia.cad.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.normedex.sdk.utils.ACache;
import com.normedex.sdk.utils.ACacheUtils;
import com.valsavia.cad.entity.AppConfigVO;
import com.evtatro.sdk.payment.vo.OrderBeanV2;

/**
 * 本门业务相关缓存
 */
public class LocalCache {

    /**
     * Writes under the AppConfigVO key, but getAppConfigVO does not read that key back; it asks
     * AppConfigVO.getAppConfigByVIP instead.
     */
    public static void setAppConfigVO(Context context, AppConfigVO appConfigVO) {
        ACacheUtils.setCacheObject("AppConfigVO", appConfigVO);
    }


    public static AppConfigVO getAppConfigVO(Context context) {
        return AppConfigVO.getAppConfigByVIP();
    }

    //开发用VIP标记，缓存一小时
    public static void setDevVIP(Context context, Boolean charge) {
        ACache.get(context).put("setDevVIP", charge, 3600);
    }

    public static boolean getDevVIP(Context context) {
        Boolean asObject = (Boolean) ACache.get(context).getAsObject("setDevVIP");
        // A missing or expired entry yields null, which maps to false.
        return asObject == null ? false : asObject;
    }



    public static boolean isVIP(Context context) {
        return getDevVIP(context) || OrderBeanV2.hasViP();
    }

    /**
     * 是否解锁VIP
     */
    public static boolean isUnlockViP(Context context) {
        boolean paySwitch = getAppConfigVO(context).isPaySwitch();
        boolean vip = isVIP(context);
        return !paySwitch || vip;//关闭开关，或者是VIP
    }

    //region app独有逻辑

    public static int getAndPlusSortIndex(ContextWrapper mContext) {
        // Pre-increments before saving and returning. With nothing stored, the default 1 becomes
        // 2, so the first call returns 2 and the next returns 3.
        SharedPreferences preferences = mContext.getSharedPreferences("LocalCache", Context.MODE_PRIVATE);
        int sortIndex = preferences.getInt("SortIndex", 1);
        preferences.edit().putInt("SortIndex", ++sortIndex).apply();
        return sortIndex;
    }


    /**
     * 获取延时播放时间
     *
     * @param mContext 上下文
     */
    public static int getDelayPlayTime(ContextWrapper mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("LocalCache", Context.MODE_PRIVATE);
        // Defaults to 0 until setDelayPlayTime has stored a value.
        return preferences.getInt("DelayPlayTime", 0);
    }

    public static void setDelayPlayTime(ContextWrapper mContext, int playTime) {
        SharedPreferences preferences = mContext.getSharedPreferences("LocalCache", Context.MODE_PRIVATE);
        preferences.edit().putInt("DelayPlayTime", playTime).apply();
    }

    public static boolean getFloatToggle(ContextWrapper mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("LocalCache", Context.MODE_PRIVATE);
        // Defaults to true when the key has never been written.
        return preferences.getBoolean("FloatToggle", true);
    }
    //endregion
}
