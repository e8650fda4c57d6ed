package com.normedex.sdk.ui.aid;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks the user to confirm before the callback's sure() runs.
 */
public class MyAlertDialog {
    private final Activity mActivity;

    public MyAlertDialog(Activity activity) {
        mActivity = activity;
    }

    public void show(final MyTipDialog.DialogMethod method) {
        new AlertDialog.Builder(mActivity)
                .setMessage("是否继续？")
                .setPositiveButton("确定", (dialog, which) -> method.sure())
                .setNegativeButton("取消", (dialog, which) -> method.cancel())
                .show();
    }
}
