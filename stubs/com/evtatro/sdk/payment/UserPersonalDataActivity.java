/*
 * Stand-in for the payment SDK's personal data screen (sign-in is not rebuilt here).
 */
package com.evtatro.sdk.payment;

import android.app.Activity;

public class UserPersonalDataActivity extends StandInActivity {

    public static void start(Activity act) {
        start(act, UserPersonalDataActivity.class, "个人资料");
    }
}
