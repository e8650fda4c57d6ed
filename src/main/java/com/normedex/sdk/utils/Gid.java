package com.normedex.sdk.utils;

import android.content.Context;

public class Gid {

    /**
     * The id of a resource named like "R.string.app_name", or 0 when there is none.
     */
    public static int getID(Context context, String resName) {
        String[] parts = resName.split("\\.");
        if (parts.length != 3) return 0;
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    /**
     * The value of the resource named like "R.string.ta_key" (string, integer or bool), or def.
     */
    public static Object getValueDef(Context context, String resName, Object def) {
        int id = getID(context, resName);
        if (id == 0) return def;
        switch (context.getResources().getResourceTypeName(id)) {
            case "string":
                return context.getResources().getString(id);
            case "integer":
                return context.getResources().getInteger(id);
            case "bool":
                return context.getResources().getBoolean(id);
            default:
                return def;
        }
    }

    public static String getS(Context context, int resId) {
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }
}
