package com.valsavia.cad.entity;

import java.io.Serializable;

/**
 * A released version: isForce 1 means the update cannot be put off.
 */
public class AppVersion implements Serializable {
    private String appVersion;
    private int isForce;
    private String description;
    private String appUrl;

    public String getAppVersion() {
        return appVersion;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getDescription() {
        return description;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
