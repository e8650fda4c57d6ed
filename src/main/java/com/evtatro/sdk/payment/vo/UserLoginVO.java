package com.evtatro.sdk.payment.vo;

import java.io.Serializable;

/**
 * A login session, as UserLoginDb keeps it in the cache.
 */
public class UserLoginVO implements Serializable {
    private long id;
    private String token;
    private String user_name;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_name() {
        return user_name;
    }
}
