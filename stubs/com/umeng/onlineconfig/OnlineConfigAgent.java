/*
 * Replacement for the Umeng online-config SDK (not rebuilt here): it reaches no server, so it has
 * no online parameters.
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
        Log.i("OnlineConfigAgent", "updateOnlineConfig");
    }

    public String getConfigParams(Context context, String key) {
        return null;
    }
}
