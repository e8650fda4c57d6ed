/*
 * Holds app-wide constants, with interface settings grouped in the nested Url class.
 */
package com.valsavia.cad.base;

public class Constant {
    /**
     * 接口
     */
    public class Url {
        public static final String BASEURL = "";
    }
}
