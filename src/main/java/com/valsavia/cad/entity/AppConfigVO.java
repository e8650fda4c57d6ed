/*
 * Configuration value object that can be cached and serialized, holding a project name, contact
 * strings, three VIP price and tip pairs, content URLs, a trial count and feature switches.
 * getAppConfigByVIP builds the current instance. It starts from the object cached under the key
 * "AppConfigVO" and replaces it with the VIP payment config's app config when that converts to a
 * non-null AppConfigVO. The switch getters combine the stored flags with static flags in
 * AdSwitchUtils.Sws, so what callers see can differ from what the setters stored.
 */
package com.valsavia.cad.entity;

import android.support.annotation.Keep;

import com.normedex.sdk.nb.utils.NbDataUtils;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.evtatro.sdk.payment.vo.ViPConfigVO;

import java.io.Serializable;

@Keep
public class AppConfigVO implements Serializable {
    /**
     * Prints all eighteen raw fields, so the switches appear as stored and not as gated by the
     * is... getters.
     */
    @Override
    public String toString() {
        return "AppConfigVO{" +
                "project='" + project + '\'' +
                ", paySwitch=" + paySwitch +
                ", qq='" + qq + '\'' +
                ", weixin='" + weixin + '\'' +
                ", vip1_price=" + vip1_price +
                ", vip2_price=" + vip2_price +
                ", vip3_price=" + vip3_price +
                ", vip1_tips='" + vip1_tips + '\'' +
                ", vip2_tips='" + vip2_tips + '\'' +
                ", vip3_tips='" + vip3_tips + '\'' +
                ", guider_url='" + guider_url + '\'' +
                ", vip_ziliao_url='" + vip_ziliao_url + '\'' +
                ", trial_count=" + trial_count +
                ", weixinSwitch=" + weixinSwitch +
                ", douyinSwitch=" + douyinSwitch +
                ", douyinPath='" + douyinPath + '\'' +
                ", douyinPaths='" + douyinPaths + '\'' +
                ", sound_head_url='" + sound_head_url + '\'' +
                '}';
    }

    private String project;
    private boolean paySwitch;
    /**
     * The fields with initial values keep them until a setter overwrites them.
     */
    private String qq = "123456789";
    private String weixin;
    private double vip1_price = 9.6;
    private double vip2_price = 12.6;
    private double vip3_price = 21.6;
    private String vip1_tips;
    private String vip2_tips;
    private String vip3_tips;
    private String guider_url;//导览图
    private String vip_ziliao_url;//资料库
    private int trial_count = 5;//试用次数
    private boolean weixinSwitch;
    private boolean douyinSwitch;
    private String douyinPath;
    private String douyinPaths;
    private String sound_head_url;

    /**
     * This reads the stored paySwitch field directly and not isPaySwitch, so
     * AdSwitchUtils.Sws.C1.flag does not affect it. For example, paySwitch true, douyinSwitch true
     * and C3.flag false give false.
     */
    public boolean isDouyinSwitch() {
        return paySwitch && douyinSwitch && AdSwitchUtils.Sws.C3.flag;
    }

    public void setDouyinSwitch(boolean douyinSwitch) {
        this.douyinSwitch = douyinSwitch;
    }

    /**
     * This needs the stored paySwitch, weixinSwitch and C2.flag to all be true. C1.flag is not
     * consulted, so this can return true while isPaySwitch returns false.
     */
    public boolean isWeixinSwitch() {
        return paySwitch && weixinSwitch && AdSwitchUtils.Sws.C2.flag;
    }

    public void setWeixinSwitch(boolean weixinSwitch) {
        this.weixinSwitch = weixinSwitch;
    }

    public String getDouyinPath() {
        return douyinPath;
    }

    public void setDouyinPath(String douyinPath) {
        this.douyinPath = douyinPath;
    }

    public String getVip_ziliao_url() {
        return vip_ziliao_url;
    }

    public void setVip_ziliao_url(String vip_ziliao_url) {
        this.vip_ziliao_url = vip_ziliao_url;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }


    public int getTrial_count() {
        return trial_count;
    }

    public void setTrial_count(int trial_count) {
        this.trial_count = trial_count;
    }


    public String getGuider_url() {
        return guider_url;
    }

    public void setGuider_url(String guider_url) {
        this.guider_url = guider_url;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getVip1_tips() {
        return vip1_tips;
    }

    public void setVip1_tips(String vip1_tips) {
        this.vip1_tips = vip1_tips;
    }

    public String getVip2_tips() {
        return vip2_tips;
    }

    public void setVip2_tips(String vip2_tips) {
        this.vip2_tips = vip2_tips;
    }

    public String getVip3_tips() {
        return vip3_tips;
    }

    public void setVip3_tips(String vip3_tips) {
        this.vip3_tips = vip3_tips;
    }

    /**
     * Both the stored value and AdSwitchUtils.Sws.C1.flag must be true; the setter only changes
     * the first.
     */
    public boolean isPaySwitch() {
        return paySwitch && AdSwitchUtils.Sws.C1.flag;
    }

    public void setPaySwitch(boolean paySwitch) {
        this.paySwitch = paySwitch;
    }

    public double getVip1_price() {
        return vip1_price;
    }

    public void setVip1_price(double vip1_price) {
        this.vip1_price = vip1_price;
    }

    public double getVip2_price() {
        return vip2_price;
    }

    public void setVip2_price(double vip2_price) {
        this.vip2_price = vip2_price;
    }

    public double getVip3_price() {
        return vip3_price;
    }

    public void setVip3_price(double vip3_price) {
        this.vip3_price = vip3_price;
    }

    public String getDouyinPaths() {
        return douyinPaths;
    }

    public void setDouyinPaths(String douyinPaths) {
        this.douyinPaths = douyinPaths;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getSound_head_url() {
        return sound_head_url;
    }

    public void setSound_head_url(String sound_head_url) {
        this.sound_head_url = sound_head_url;
    }

    /**
     * The result can be null when nothing is cached and no VIP config converts. Any exception from
     * the VIP lookup or the conversion is printed, and the cached value is returned.
     */
    public static AppConfigVO getAppConfigByVIP(){
        AppConfigVO appConfigVO= (AppConfigVO) ACacheUtils.getCacheObject("AppConfigVO");
        try {
            ViPConfigVO viPConfigVO=ViPConfigVO.getAllViPConfig();
            if (viPConfigVO!=null){
                // A null result from the conversion leaves the cached instance in place, so the
                // VIP config wins only when it yields an object.
                AppConfigVO appConfig=NbDataUtils.getMyType(viPConfigVO.getAppConfig(),AppConfigVO.class);
                if (appConfig!=null){
                    appConfigVO=appConfig;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return appConfigVO;
    }
}
