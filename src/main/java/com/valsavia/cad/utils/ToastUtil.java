/*
 * Shows a short toast from either a literal string or a string resource id, using the given
 * context.
 */
package com.valsavia.cad.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toastShortShow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void toastShortShow(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
