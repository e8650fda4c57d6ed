/*
 * Ad stand-in (ad services are not rebuilt here): every request answers no ad.
 */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
