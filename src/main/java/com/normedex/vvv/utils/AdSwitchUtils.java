package com.normedex.vvv.utils;

import android.content.Context;

import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.StringUtils;

/**
 * The SDK's settings. load() fills them: the online value first, then the string resource of the
 * same name, then Mtas.getDefValue. Switches are off unless the online config turns them on.
 */
public class AdSwitchUtils {

    public enum Vs {
        kf_qq, xmb_app_id, app_id, ta_key, um_key, xf_key, yk_key, release_date, gap_days, zc_urls,
        app_date, agency_key, mta_url, kp_gap_second, fb_period, xmb_cache_time;

        public String value;

        public String getKey() {
            return name();
        }

        public String getResID() {
            return "R.string." + name();
        }
    }

    public enum Sws {
        C1, C2, C3, Jfq, Mix;

        public boolean flag = false;
    }

    public enum Ads {
        Gg, Qq, Jz, Dyd, Fo, Op;

        public String appID;

        public String getKey() {
            return name();
        }
    }

    public static void load(Context context) {
        for (Vs vs : Vs.values()) {
            String value = Mtas.getOnlineValue(context, vs.getKey());
            if (StringUtils.isNullStr(value)) {
                Object res = Gid.getValueDef(context, vs.getResID(), null);
                value = res == null ? null : String.valueOf(res);
            }
            vs.value = StringUtils.getValue(value, Mtas.getDefValue(vs.getKey(), value));
        }
        for (Ads ad : Ads.values()) {
            String value = Mtas.getOnlineValue(context, ad.getKey());
            ad.appID = StringUtils.getValue(value, Mtas.getDefValue(ad.getKey(), value));
        }
        for (Sws sw : Sws.values()) {
            String value = Mtas.getOnlineValue(context, sw.name());
            sw.flag = "1".equals(value) || "true".equalsIgnoreCase(value);
        }
    }
}
