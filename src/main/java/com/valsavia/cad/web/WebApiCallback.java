/*
 * Delivers one request's result: the parsed value with its call and response, or the failure.
 */
package com.valsavia.cad.web;

import okhttp3.Call;
import okhttp3.Response;

public interface WebApiCallback<T> {
    void onFailure(Call call, Exception e);

    void onResponse(T response, Call call, Response res);
}
