/*
 * Stand-in for the payment SDK's VIP orders (billing is not rebuilt here). Unpaid: hasViP() is
 * false unless a test's own call to setViP sets it; hasPay() says payment is switched on, so every
 * VIP gate of the app stays in force.
 */
package com.evtatro.sdk.payment.vo;

public class OrderBeanV2 {
    private static boolean sViP;

    /** Asks the billing service for nothing: there is none here. */
    public static void updateOrderBean() {
    }

    public static boolean hasViP() {
        return sViP;
    }

    public static boolean hasPay() {
        return true;
    }

    /** For tests only. */
    public static void setViP(boolean viP) {
        sViP = viP;
    }
}
