/*
 * Stand-in for the payment SDK's login screen (sign-in is not rebuilt here).
 */
package com.evtatro.sdk.payment;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.evtatro.sdk.payment.db.UserLoginDb;

public class UserLoginActivity extends StandInActivity {

    public static void start(Activity act) {
        start(act, UserLoginActivity.class, "登录");
    }

    /** Clears the login record and opens the login screen. */
    public static void logoutToLoginUI() {
        UserLoginDb.delete();
        Utils.getApp().startActivity(new Intent(Utils.getApp(), UserLoginActivity.class)
                .putExtra("title", "登录").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
