/*
 * Returns the version name by delegating to AppUtils.getVersionName with the given context.
 */
package com.valsavia.cad.utils;

import android.content.Context;

public class UpdateUtil {

    public static String getVersionName(Context context) {
        return com.normedex.sdk.utils.AppUtils.getVersionName(context);
    }
}
