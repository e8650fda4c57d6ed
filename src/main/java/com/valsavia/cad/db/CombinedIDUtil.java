/*
 * A static facade over the SDK cache helpers that resolves the combined device ID, reads a code,
 * and stores or reads plain string values by key, with every call delegating straight to
 * ACacheUtils.
 */
package com.valsavia.cad.db;

import android.annotation.SuppressLint;

import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;

public class CombinedIDUtil {
    private static final String TAG = "CombinedIDUtil";

    @SuppressLint("MissingPermission")
    public static String getCombinedID() {
        // Java evaluates both arguments before StringUtils.getValue chooses between them, so the
        // combined ID is computed from the app id switch values even when a cached one exists.
        return StringUtils.getValue(
                ACacheUtils.getCacheCombinedID(),
                ACacheUtils.getCombinedID(StringUtils.getValue(
                        AdSwitchUtils.Vs.xmb_app_id.value,
                        AdSwitchUtils.Vs.app_id.value)));
    }


    @SuppressLint("MissingPermission")
    public static String getCode() {
        return ACacheUtils.getCode();
    }


    public static void setCacheValue(String key, String value) {
        ACacheUtils.setCacheValue(key, value);
    }

    public static String getCacheValue(String key) {
        return ACacheUtils.getCacheValue(key);
    }

}
