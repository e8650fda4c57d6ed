package com.normedex.sdk.utils;

public class Fs {

    public static boolean findMyClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
