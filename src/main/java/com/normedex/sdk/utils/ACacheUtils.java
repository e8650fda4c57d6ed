/*
 * Two ACache stores sit behind static helpers that log and swallow every exception. One store is
 * tied to the app context; the other lives in a hidden folder on the first mounted SD card path,
 * or falls back to the app store. The "Cache" methods write to both stores and read the SD store
 * first, copying an app-only value back to SD when the SD copy is empty. On top of this, a
 * combined device ID is built once as the MD5 of IMEI, manufacturer and model, with type-specific
 * extras, and is then reused from the cache. When no IMEI is readable, a random UUID persisted
 * under its own key is used instead.
 */
package com.normedex.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.Utils;
import com.valsavia.mta.util.XMBSign;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * Applies to the whole class and silences lint's missing-permission warnings for the IMEI and MAC
 * reads below; it grants no permission at runtime.
 */
@SuppressLint("MissingPermission")
public class ACacheUtils {

    private static final String TAG = "ACacheUtils";

    public static ACache getAppACache() {
        return ACache.get(Utils.getApp());
    }

    /**
     * Without the permission, this returns the app store, so the both-store methods write the same
     * store twice. If getCachePath returns null, the File constructor throws NullPointerException,
     * which every caller in this class catches and logs.
     */
    public static ACache getSdACache() {
        if (AppUtils.hasACachePermission(Utils.getApp())) {
            return ACache.get(new File(getCachePath()));
        } else {
            return getAppACache();
        }
    }

    /**
     * A null value is skipped silently, so it never clears an existing entry; use removeObject for
     * that.
     */
    public static void setAppCacheObject(String key, Serializable value, int saveTime) {
        try {
            if (value != null) {
                getAppACache().put(key, value, saveTime);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    public static void setAppCacheObject(String key, Serializable value) {
        try {
            if (value != null) {
                getAppACache().put(key, value);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when the key is absent and when reading fails, so callers cannot tell the
     * two apart.
     */
    public static Object getAppCacheObject(String key) {
        Object obj = null;
        try {
            obj = getAppACache().getAsObject(key);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return obj;
    }

    public static void setAppCacheValue(String key, String value, int saveTime) {
        try {
            // Values that StringUtils.noNullStr rejects are not stored, and the previous value
            // under the key stays in place.
            if (StringUtils.noNullStr(value)) {
                getAppACache().put(key, value, saveTime);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    public static void setAppCacheValue(String key, String value) {
        try {
            if (StringUtils.noNullStr(value)) {
                getAppACache().put(key, value);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    public static String getAppCacheValue(String key) {
        String value = null;
        try {
            value = getAppACache().getAsString(key);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The app store is written before the SD store, so if the SD write throws, the value still
     * survives in the app store.
     */
    public static void setCacheValue(String key, String value, int saveTime) {
        try {
            if (StringUtils.noNullStr(value)) {
                getAppACache().put(key, value, saveTime);
                getSdACache().put(key, value, saveTime);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    public static void setCacheValue(String key, String value) {
        try {
            if (StringUtils.noNullStr(value)) {
                getAppACache().put(key, value);
                getSdACache().put(key, value);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    public static String getCacheValue(String key) {
        String value = null;
        try {
            // The SD store is read first; when it is empty but the app store has the value, the
            // value is copied to SD. The copy uses put without a save time, so any save time given
            // at the original write is not carried over.
            String value1 = getSdACache().getAsString(key);
            String value2 = getAppACache().getAsString(key);
            if (StringUtils.isNullStr(value1) && StringUtils.noNullStr(value2)) {
                getSdACache().put(key, value2);
            }
            value = StringUtils.getValue(value1, value2);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return value;
    }

    public static void setCacheObject(String key, Serializable value, int saveTime) {
        try {
            if (value != null) {
                getAppACache().put(key, value, saveTime);
                getSdACache().put(key, value, saveTime);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    public static void setCacheObject(String key, Serializable value) {
        try {
            if (value != null) {
                getAppACache().put(key, value);
                getSdACache().put(key, value);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * Unlike getCacheValue, the preference is explicit: a non-null SD object wins, otherwise the
     * app object is returned, and a missing SD copy is rewritten from it.
     */
    public static Object getCacheObject(String key) {
        Object value = null;
        try {
            Object value1 = getSdACache().getAsObject(key);
            Object value2 = getAppACache().getAsObject(key);
            if (value1 == null && value2 != null) {
                // The cast holds because the object came out of ACache deserialization.
                getSdACache().put(key, (Serializable) value2);
            }
            value = value1 == null ? value2 : value1;
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return value;
    }

    /**
     * An empty key is ignored; otherwise the entry is removed from both stores, which may be the
     * same store twice when the SD store falls back.
     */
    public static void removeObject(String key) {
        try {
            if (StringUtils.noNullStr(key)) {
                getAppACache().remove(key);
                getSdACache().remove(key);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * This also wipes CombinedID and the UUID key, so the next getCombinedID builds a new ID, and
     * with no readable IMEI that ID comes from a fresh random UUID.
     */
    public static void clearObject() {
        try {
            getAppACache().clear();
            getSdACache().clear();
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * The path is the first mounted SD path, then a separator, a dot, and the MD5 hex of the
     * package name, for example "/storage/x/.<md5>". The leading dot hides the folder on
     * Unix-style listings. The method returns null when no SD path is mounted or an exception
     * occurs.
     */
    public static String getCachePath() {
        String sdPath = null;
        try {
            List<String> sdPaths = com.blankj.utilcode.util.SDCardUtils.getMountedSDCardPath();
            if (sdPaths != null && sdPaths.size() > 0) {
                sdPath = sdPaths.get(0);
                Context app = Utils.getApp();
                // A fixed folder name is used when no app context is available.
                String packageName = app != null ? app.getPackageName() : "cache_path_xvx";
                sdPath = sdPath + File.separator + "." + EncryptUtils.encryptMD5ToString(packageName);
                com.blankj.utilcode.util.FileUtils.createOrExistsDir(sdPath);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return sdPath;
    }


    /**
     * A cached ID is returned unchanged, so the device fields are read only on the first call or
     * after the cache is cleared. For example, IMEI "A", manufacturer "B" and model "C" give the
     * MD5 hex of "ABC", and the series "xcodeABCxbz" followed by the current millis.
     */
    public static String getCombinedID() {
        String ccidString = getCacheCombinedID();

        try {
            if (StringUtils.isNullStr(ccidString)) {
                String imei = getMyIMEI();

                String deviceInfo = imei + DeviceUtils.getManufacturer() + DeviceUtils.getModel();

                ccidString = EncryptUtils.encryptMD5ToString(deviceInfo);

                // The series is written before the ID, so once getCacheSeries sees an ID, the
                // series is already stored.
                setCacheSeries("xcode" + deviceInfo + "xbz" + System.currentTimeMillis());//生成原始字符串
                setCacheCombinedID(ccidString);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }

        return ccidString;
    }

    /**
     * The type only matters when no ID is cached yet, because both overloads share the CombinedID
     * key.
     */
    public static String getCombinedID(String type) {
        String ccidString = getCacheCombinedID();

        try {
            if (StringUtils.isNullStr(ccidString)) {
                String imei = getMyIMEI();

                String deviceInfo = imei + DeviceUtils.getManufacturer() + DeviceUtils.getModel();//获取设备的一些信息

                // Types are matched ignoring case. "BSQ" adds the MAC address and Android ID,
                // "VEdit" adds only the Android ID, and any other type keeps the base string from
                // the line above.
                if (StringUtils.equalsIgnoreCase(type, "BSQ")) {
                    //利用类型处理一下
                    deviceInfo = getMyIMEI() + DeviceUtils.getMacAddress() + DeviceUtils.getManufacturer()
                            + DeviceUtils.getModel() + DeviceUtils.getAndroidID();
                } else if (StringUtils.equalsIgnoreCase(type, "VEdit")) {
                    //利用类型处理一下
                    deviceInfo = getMyIMEI() + DeviceUtils.getManufacturer() + DeviceUtils.getModel() + DeviceUtils.getAndroidID();
                }

                ccidString = EncryptUtils.encryptMD5ToString(deviceInfo);

                setCacheSeries("xcode" + deviceInfo + "xbz" + System.currentTimeMillis());//生成原始字符串
                setCacheCombinedID(ccidString);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }

        return ccidString;
    }


    public static void setCacheCombinedID(String value) {
        setCacheValue("CombinedID", value);
    }

    public static String getCacheCombinedID() {
        return getCacheValue("CombinedID");
    }

    public static void setCacheSeries(String value) {
        setCacheValue("CombinedID_Series", value);
    }

    /**
     * Reading the ID first makes sure a missing series is generated by getCombinedID before the
     * series key is read.
     */
    public static String getCacheSeries() {
        String cid = getCacheCombinedID();
        if (StringUtils.isNullStr(cid)) {
            getCombinedID();
        }
        return getCacheValue("CombinedID_Series");
    }

    /**
     * The result looks like "name1.0;pkg;IMEI:…;MAC:…;CID:…;". Because the parts are appended step
     * by step, an exception partway through returns the string built so far, and a failure in the
     * first step returns null.
     */
    public static String getCode() {
        String code = null;
        try {
            code = com.blankj.utilcode.util.AppUtils.getAppName() + com.blankj.utilcode.util.AppUtils.getAppVersionName()
                    + ";" + com.blankj.utilcode.util.AppUtils.getAppPackageName() + ";";
            code = code + "IMEI:" + getMyIMEI() + ";";
            code = code + "MAC:" + DeviceUtils.getMacAddress() + ";";
            code = code + "CID:" + getCombinedID() + ";";
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }

        return code;
    }


    /**
     * When PhoneUtils gives an empty IMEI, the cached UUID is reused, or a new one is generated
     * and saved, so later calls return the same value. On the normal path, the result is also
     * stored under the xmb_imei key.
     */
    public static String getMyIMEI() {
        String xImei = null;
        try {
            xImei = PhoneUtils.getIMEI();
            if (StringUtils.isNullStr(xImei)) {
                xImei = StringUtils.getValue(getCacheValue(XMBSign.Cjs.xmb_uuid.name()), UUID.randomUUID().toString());
                setCacheValue(XMBSign.Cjs.xmb_uuid.name(), xImei);
            }
            setCacheValue(XMBSign.Cjs.xmb_imei.name(), xImei);
        } catch (Exception e) {
            // When reading the IMEI throws, for example because a permission is missing, the UUID
            // path is used and nothing is written under xmb_imei.
            xImei = StringUtils.getValue(getCacheValue(XMBSign.Cjs.xmb_uuid.name()), UUID.randomUUID().toString());
            setCacheValue(XMBSign.Cjs.xmb_uuid.name(), xImei);
            e.printStackTrace();
        }
        return xImei;
    }


}
