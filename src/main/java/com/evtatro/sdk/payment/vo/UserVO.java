package com.evtatro.sdk.payment.vo;

import java.io.Serializable;

/**
 * A registered user, as UserDb keeps it in the cache.
 */
public class UserVO implements Serializable {
    private long id;
    private String user_name;
    private String user_psk;

    public long getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_psk() {
        return user_psk;
    }
}
