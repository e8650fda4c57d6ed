/*
 * Replacement for the Tencent MTA analytics SDK (not rebuilt here): logs what it is given.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Each call is only written to Logcat under this tag; unlike the MTA SDK, nothing is reported to a
 * server.
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void startStatService(Context context, String appKey, String sdkVersion) {
        Log.i(TAG, "startStatService " + appKey + " " + sdkVersion);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void reportError(Context context, String error) {
        Log.i(TAG, "reportError " + error);
    }

    public static void trackCustomEvent(Context context, String eventId, String... labels) {
        Log.i(TAG, "trackCustomEvent " + eventId + " " + Arrays.toString(labels));
    }
}
