package com.normedex.vvv.utils;

import android.app.Activity;
import android.view.ViewGroup;

public class ZzAdUtils {

    /**
     * One ad provider. A slot it cannot fill is handed to res, the next provider, which fills it
     * with its own id and container.
     */
    public abstract static class AbVVV {
        public AbVVV res;
        public String appID;
        public ViewGroup container;

        public abstract void addBarBn(Activity act, ViewGroup vg, String appid) throws Exception;

        public abstract void showCPAd(Activity act, String appid) throws Exception;

        public void addBannerAd(Activity act) {
            try {
                addBarBn(act, container, appID);
            } catch (Exception e) {
                if (res != null) res.addBannerAd(act);
            }
        }

        public void openCpAd(Activity act) {
            try {
                showCPAd(act, appID);
            } catch (Exception e) {
                if (res != null) res.openCpAd(act);
            }
        }
    }
}
