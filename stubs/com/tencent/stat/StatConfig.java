/*
 * Replacement for the Tencent MTA analytics SDK's config (not rebuilt here): logs what it is
 * given and has no online parameters.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatConfig {

    public static void setInstallChannel(Context context, String channel) {
        Log.i("StatConfig", "setInstallChannel " + channel);
    }

    public static String getCustomProperty(String key, String def) {
        return def;
    }
}
