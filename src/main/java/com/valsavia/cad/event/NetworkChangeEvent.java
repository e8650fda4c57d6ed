/*
 * Holds three public network-state flags; both MVP base classes subscribe to this type on RxBus.
 */
package com.valsavia.cad.event;

public class NetworkChangeEvent {
    public boolean isNetWorkAvailable;
    public boolean isMobileNetConnected;
    public boolean isWifiConnected;
}
