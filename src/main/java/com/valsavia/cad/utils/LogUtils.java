package com.valsavia.cad.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "cad";

    public static void i(String text) {
        Log.i(TAG, text);
    }
}
