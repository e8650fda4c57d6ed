/*
 * Stand-in for the maker's string-hiding helper: it decodes nothing and returns its input
 * unchanged.
 */
package com.android.core;

public class XSEUtils {

    public static String decode(String text) {
        return text;
    }
}
