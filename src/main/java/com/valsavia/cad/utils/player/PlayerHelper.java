/*
 * Plays one asset sound at a time through a lazily created, synchronized singleton. playSounds
 * first releases any earlier MediaPlayer through onDestroy, then opens the asset, prepares it
 * synchronously and starts it. The callback fires when playback completes, or at once if any step
 * throws, so a caller waiting on it also hears of a failure.
 */
package com.valsavia.cad.utils.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * One shared player for the app's asset sounds. A new sound stops and releases the one before it.
 */
public class PlayerHelper {
    private static PlayerHelper sInstance;
    private MediaPlayer mPlayer;

    public interface Callback {
        void onPlayFinish();
    }

    public static synchronized PlayerHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PlayerHelper();
        }
        return sInstance;
    }

    public void playSounds(Context context, String assetPath, final Callback callback) {
        onDestroy();
        mPlayer = new MediaPlayer();
        // The try-with-resources closes the asset descriptor after setDataSource has read it,
        // which MediaPlayer allows once that call returns.
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetPath)) {
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setOnCompletionListener(mp -> {
                if (callback != null) callback.onPlayFinish();
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            Log.w("PlayerHelper", "cannot play " + assetPath + ": " + e);
            // After a failure the unprepared player stays in mPlayer until the next playSounds or
            // onDestroy releases it.
            if (callback != null) callback.onPlayFinish();
        }
    }

    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
