package com.normedex.sdk.ui.aid;

import android.app.AlertDialog;
import android.content.Context;

public class MyTipDialog {

    public interface IDialogMethod {
        void sure();

        void cancel();
    }

    public abstract static class DialogMethod implements IDialogMethod {
        @Override
        public void cancel() {
        }
    }

    public static void popNilDialog(Context context, String text) {
        popDialog(context, text);
    }

    /**
     * Shows the text with one button that closes it.
     */
    public static void popDialog(Context context, String text) {
        new AlertDialog.Builder(context).setMessage(text).setPositiveButton("确定", null).show();
    }
}
