package com.valsavia.cad.utils;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtils {

    /**
     * A new file in the app's storage for each recording.
     */
    public static String getRecordFilePath() {
        File dir = new File(Utils.getApp().getFilesDir(), "record");
        dir.mkdirs();
        return new File(dir, "record_" + System.currentTimeMillis() + ".aac").getAbsolutePath();
    }

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
