/*
 * Loads the app configuration through one shared OkHttpClient. It sends a GET to
 * baseUrl()/app_config, requires a 2xx status, parses the body with Gson into AppConfigVO and
 * hands it to callback.onResponse. A malformed URL, a network error, a bad status or a parse error
 * each goes to callback.onFailure instead, and each call invokes exactly one of the two callbacks.
 */
package com.valsavia.cad.web;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.normedex.sdk.utils.StringUtils;
import com.valsavia.cad.R;
import com.valsavia.cad.base.Constant;
import com.valsavia.cad.entity.AppConfigVO;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's server. Its address is Constant.Url.BASEURL, or when that is empty the base_url
 * setting. Callbacks come on okhttp's thread.
 */
public class WebAPI {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    static String baseUrl() {
        return StringUtils.getValue(Constant.Url.BASEURL, Utils.getApp().getString(R.string.base_url));
    }

    public static void loadAPPConfig(final WebApiCallback<AppConfigVO> callback) {
        final Request request;
        try {
            request = new Request.Builder().url(baseUrl() + "/app_config").build();
        } catch (IllegalArgumentException e) {
            // Here call is null and the callback runs on the caller's thread, not OkHttp's.
            callback.onFailure(null, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                AppConfigVO config;
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // An empty body yields a null config from Gson, which is passed on as a
                    // success.
                    config = new Gson().fromJson(response.body().string(), AppConfigVO.class);
                } catch (Exception e) {
                    callback.onFailure(call, e);
                    return;
                } finally {
                    // The response is closed before onResponse runs, so the callback can read the
                    // status and headers from res but not its body.
                    response.close();
                }
                callback.onResponse(config, call, response);
            }
        });
    }
}
