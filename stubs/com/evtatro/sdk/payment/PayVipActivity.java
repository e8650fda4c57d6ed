/*
 * Stand-in for the payment SDK's VIP purchase screen (billing is not rebuilt here): VIP cannot be
 * bought here.
 */
package com.evtatro.sdk.payment;

import android.app.Activity;

import com.normedex.sdk.ui.aid.MyTipDialog;
import com.normedex.sdk.utils.ACacheUtils;

public class PayVipActivity extends StandInActivity {
    public static final String VIP_CONFIG_CACHE_KEY = "ViPConfigVO";

    public static void start(Activity act) {
        start(act, act.getString(R.string.xpay_buy_vip_def_title));
    }

    public static void start(Activity act, String title) {
        start(act, PayVipActivity.class, title);
    }

    public static void popViPInfoDlg(Activity act) {
        MyTipDialog.popDialog(act, "你已是VIP会员。");
    }

    public static void removeViPConfigVOCache() {
        ACacheUtils.removeObject(VIP_CONFIG_CACHE_KEY);
    }

    @Override
    protected String message() {
        return "本版本不能购买VIP。";
    }
}
