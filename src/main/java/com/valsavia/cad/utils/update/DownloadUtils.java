/*
 * Downloads baseUrl plus url with OkHttp and streams the body into a file named by the apkName
 * string under FileUtils.getSdCardPath(). onStartDownload, and onFail for a malformed URL, run on
 * the caller's thread. The network callback runs on OkHttp's thread, and from there each progress,
 * finish and failure report is posted to the main looper through mMain. Progress is posted only
 * when the whole percent changes.
 */
package com.valsavia.cad.utils.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valsavia.cad.R;
import com.valsavia.cad.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update apk to the path UpdateDialog installs from, reporting progress 0 to 100.
 * The listener is called on the main thread.
 */
public class DownloadUtils {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final String mBaseUrl;
    private final JsDownloadListener mListener;
    private final File mFile;

    public DownloadUtils(Context context, String baseUrl, JsDownloadListener listener) {
        // A null base is treated as empty, so url must then be a full address.
        mBaseUrl = baseUrl == null ? "" : baseUrl;
        mListener = listener;
        mFile = new File(FileUtils.getSdCardPath(), context.getString(R.string.apkName));
    }

    public void download(String url) {
        mListener.onStartDownload();
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL; it is
            // reported through onFail instead of escaping.
            request = new Request.Builder().url(mBaseUrl + url).build();
        } catch (IllegalArgumentException e) {
            mListener.onFail(e.getMessage());
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMain.post(() -> mListener.onFail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body in try-with-resources frees the connection on success and on
                // every error path.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    save(body);
                    // The main looper runs posts in order, so this finish comes after every
                    // progress report that save posted.
                    mMain.post(mListener::onFinishDownload);
                } catch (IOException e) {
                    mMain.post(() -> mListener.onFail(e.getMessage()));
                }
            }
        });
    }

    private void save(ResponseBody body) throws IOException {
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        mFile.getParentFile().mkdirs();
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(mFile)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Example: with total 2000 and done 1500, percent is 75. With an unknown length
                // (contentLength -1) or zero, percent stays 0 until the final report.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                // Posting only on a change keeps it to one main-thread message per whole percent
                // rather than one per 8 KB read.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    mMain.post(() -> mListener.onProgress(percent));
                }
            }
        }
        // Makes sure a 100 report is sent when the length was unknown or the stream ended short of
        // it.
        if (lastPercent != 100) mMain.post(() -> mListener.onProgress(100));
    }
}
