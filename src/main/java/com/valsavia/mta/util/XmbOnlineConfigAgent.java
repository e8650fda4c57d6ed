/*
 * Fetches a flat string-to-string JSON map from AdSwitchUtils.Vs.mta_url.value plus
 * /online_config. It stores the map in the app cache under CACHE_KEY, with a lifetime in seconds
 * read from AdSwitchUtils.Vs.xmb_cache_time, and then calls AdSwitchUtils.load on the main thread.
 * getConfigParams reads a single key back and gives null when the cached object is absent or not a
 * HashMap. Request and parse failures are only logged.
 */
package com.valsavia.mta.util;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normedex.crash.utils.CrashApp;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.vvv.utils.AdSwitchUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The online parameters of the SDK's server, kept in the app cache for xmb_cache_time seconds.
 * Once fetched, AdSwitchUtils loads its values again.
 */
public class XmbOnlineConfigAgent {
    private static final String TAG = "XmbOnlineConfigAgent";
    public static final String CACHE_KEY = "xmb_online_config";

    public static void updateOnlineConfig() {
        try {
            Request request = new Request.Builder().url(AdSwitchUtils.Vs.mta_url.value + "/online_config").build();
            XMBApi.CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.w(TAG, "online config not fetched: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Parsing runs before the status check, so an error body that is not a
                        // JSON object throws JsonSyntaxException and is logged as bad config.
                        HashMap<String, String> params = new Gson().fromJson(response.body().string(),
                                new TypeToken<HashMap<String, String>>() { }.getType());
                        // A non-2xx status, or an empty body that Gson reads as null, leaves the
                        // cached map as it was.
                        if (!response.isSuccessful() || params == null) return;
                        // A non-numeric cache time throws NumberFormatException, which is caught
                        // below, and then nothing is stored.
                        int seconds = Integer.parseInt(AdSwitchUtils.Vs.xmb_cache_time.value);
                        ACacheUtils.setAppCacheObject(CACHE_KEY, params, seconds);
                        // Runs only after the map has been stored, and on the main thread rather
                        // than OkHttp's.
                        CrashApp.mainThread(() -> AdSwitchUtils.load(Utils.getApp()));
                    } catch (RuntimeException e) {
                        Log.w(TAG, "bad online config: " + e);
                    } finally {
                        // The finally closes the response on every path, including the early
                        // return.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "online config not requested: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    public static String getConfigParams(String key) {
        Object params = ACacheUtils.getAppCacheObject(CACHE_KEY);
        // Gson builds a HashMap for the TypeToken above, so this check matches what
        // updateOnlineConfig stores; any other cached object gives null.
        return params instanceof HashMap ? ((HashMap<String, String>) params).get(key) : null;
    }
}
