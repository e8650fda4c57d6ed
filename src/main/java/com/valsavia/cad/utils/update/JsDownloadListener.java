/*
 * Receives a download's start, percent progress, completion or failure message.
 */
package com.valsavia.cad.utils.update;

public interface JsDownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload();

    void onFail(String errorInfo);
}
