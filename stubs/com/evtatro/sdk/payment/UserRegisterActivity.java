/*
 * Stand-in for the payment SDK's register screen (sign-in is not rebuilt here).
 */
package com.evtatro.sdk.payment;

import android.app.Activity;

public class UserRegisterActivity extends StandInActivity {

    public static void start(Activity act) {
        start(act, UserRegisterActivity.class, "注册");
    }

    public static void start(Activity act, String title, boolean bindVip) {
        act.startActivity(new android.content.Intent(act, UserRegisterActivity.class)
                .putExtra("title", title).putExtra("bindVip", bindVip));
    }
}
