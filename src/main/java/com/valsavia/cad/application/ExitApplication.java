package com.valsavia.cad.application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;
import com.valsavia.cad.event.NetworkChangeEvent;
import com.valsavia.cad.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ExitApplication extends Application {
    private static ExitApplication sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static ExitApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // utilcode starts from its own provider, which is not merged into this manifest.
        Utils.init(this);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RxBus.getDefault().post(networkState(context));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static NetworkChangeEvent networkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        NetworkChangeEvent event = new NetworkChangeEvent();
        event.isNetWorkAvailable = info != null && info.isConnected();
        event.isWifiConnected = event.isNetWorkAvailable && info.getType() == ConnectivityManager.TYPE_WIFI;
        event.isMobileNetConnected = event.isNetWorkAvailable && info.getType() == ConnectivityManager.TYPE_MOBILE;
        return event;
    }

    /**
     * Keeps the app's open activities, so that the app can close them all.
     */
    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }
}
