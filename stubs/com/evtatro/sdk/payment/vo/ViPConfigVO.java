/*
 * Stand-in for the payment SDK's VIP config (billing is not rebuilt here): there is none.
 */
package com.evtatro.sdk.payment.vo;

public class ViPConfigVO {

    public static ViPConfigVO getAllViPConfig() {
        return null;
    }

    public Object getAppConfig() {
        return null;
    }
}
