/*
 * Both public methods build a string map and hand it to post. post adds one entry per XMBSign.Cjs
 * constant, keyed by the constant's name and valued from ACacheUtils under that name. It then
 * serialises the map as JSON and enqueues a POST to AdSwitchUtils.Vs.mta_url.value plus the path.
 * Responses are only logged by status code and closed, and nothing is returned to callers.
 */
package com.valsavia.mta.util;

import android.util.Log;

import com.google.gson.Gson;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.vvv.utils.AdSwitchUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends events and reports to the SDK's server at AdSwitchUtils.Vs.mta_url, signed with the
 * XMBSign values. Failures are logged, never thrown.
 */
public class XMBApi {
    private static final String TAG = "XMBApi";
    /**
     * Package-visible so that XmbOnlineConfigAgent shares this client and its connection pool.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();

    public static void reportBigData(String text) {
        Map<String, String> body = new HashMap<>();
        body.put("data", text);
        post("/report", body);
    }

    public static void sendEvent(String eventId, String label) {
        Map<String, String> body = new HashMap<>();
        body.put("event", eventId);
        body.put("label", label);
        post("/event", body);
    }

    private static void post(String path, Map<String, String> body) {
        try {
            for (XMBSign.Cjs cj : XMBSign.Cjs.values()) {
                // Cached values would overwrite caller keys of the same name; none of the current
                // constant names equals data, event or label.
                body.put(cj.name(), ACacheUtils.getCacheValue(cj.name()));
            }
            // Building the request throws for a malformed address; the outer catch logs it and the
            // data is dropped.
            Request request = new Request.Builder().url(AdSwitchUtils.Vs.mta_url.value + path)
                    .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                    .build();
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.w(TAG, path + " failed: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Log.i(TAG, path + " -> " + response.code());
                    // Closing the response frees the connection, since the body is never read.
                    response.close();
                }
            });
        } catch (Exception e) {
            Log.w(TAG, path + " not sent: " + e);
        }
    }
}
