package com.normedex.crash.utils;

import android.os.Handler;
import android.os.Looper;

public class CrashApp {

    public static void mainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
