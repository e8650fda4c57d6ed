package com.valsavia.mta.util;

/**
 * Names of the values that sign the SDK's requests; each is kept in the cache under its name.
 */
public class XMBSign {

    public enum Cjs {
        user_id, token, login_state, xmb_uuid, xmb_imei
    }
}
