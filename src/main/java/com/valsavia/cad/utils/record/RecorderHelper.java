/*
 * Records microphone audio as AAC in an ADTS stream into a given file through one shared
 * MediaRecorder. start stops any running recording first, so at most one recorder is held; stop
 * finishes the recording and releases it. Failures are logged and leave mRecorder null.
 */
package com.valsavia.cad.utils.record;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * Records from the microphone into a file.
 */
public class RecorderHelper {
    private static RecorderHelper sInstance;
    private MediaRecorder mRecorder;

    public static synchronized RecorderHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RecorderHelper();
        }
        return sInstance;
    }

    public void start(File file) {
        stop();
        try {
            // Creates missing parent directories; a file without a parent makes getParentFile
            // null, and the resulting exception lands in the catch.
            file.getParentFile().mkdirs();
            mRecorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, then the encoder and output set
            // before prepare; reordering these throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.w("RecorderHelper", "cannot record: " + e);
            release();
        }
    }

    public void stop() {
        if (mRecorder == null) return;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stopping right after start leaves no valid recording
            Log.w("RecorderHelper", "recording too short: " + e);
        }
        // Release runs even when stop threw, so a too-short recording still frees the recorder.
        release();
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
