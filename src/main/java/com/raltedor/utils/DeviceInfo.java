/*
 * Reports facts about the Android device: API-level checks, hardware and OS strings, telephony and
 * Wi-Fi identifiers, and the Android ID. getDeviceUniqueId uses a telephony-based string when a
 * device id can be read. Otherwise it falls back to a random identifier stored in SharedPrefs
 * under AppConstants.FIRST_UUID_KEY, so later calls on the same install return the same value.
 * buildSignature joins the locale language, PackageUtils.getUniqueId, the Android ID, that device
 * identifier and the build string with "/", then passes the result to DigestUtils.digest. All
 * public members are static and the private constructor blocks instances.
 */
package com.raltedor.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * 是否为OS 1.6或更高版本
     */
    public static boolean isSdkAtLeast4() {
        // DONUT is API 4, so this is true on API 4 and every later level; the other checks below
        // follow the same pattern with their own version codes.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT;
    }

    /**
     * 是否为OS 2.0或更高版本
     */
    public static boolean isSdkAtLeast5() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }

    /**
     * 是否为OS 2.2或更高版本
     */
    public static boolean isSdkAtLeast8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * 是否为OS 2.3或更高版本
     */
    public static boolean isSdkAtLeast9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Android 2.3.3 (API 10)
     */
    public static boolean isSdkAtLeast10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
    }

    /**
     * Android 3.0 (API 11)
     */
    public static boolean isSdkAtLeast11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Android 3.1 (API 12)
     */
    public static boolean isSdkAtLeast12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * Android 4.0 (API 14)
     */
    public static boolean isSdkAtLeast14() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Android 5.0
     */
    public static boolean isSdkAtLeast21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 获取设备标识
     * @param context 上下文
     */
    public static String getDeviceUniqueId(Context context) {
        StringBuilder builder = new StringBuilder();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = null;
        // When getDeviceId throws, tmDevice stays null and the method takes the stored-UUID branch
        // below instead of the telephony string.
        try {
            tmDevice = tm.getDeviceId();
        } catch (SecurityException e) { // 没有READ_PHONE_STATE权限时取不到设备号
            e.printStackTrace();
        }
        String networkOperator = tm.getNetworkOperatorName();
        // Builds "operator/deviceId", e.g. operator "NetA" and id "123" give "NetA/123"; the
        // string is built even when tmDevice is null but is then ignored.
        builder.append(networkOperator + "/" + tmDevice);

        String uuid = null;

        // Only a non-null device id selects the telephony string; an empty id still passes this
        // test.
        if (tmDevice != null) {
            uuid = builder.toString();
        } else {
            //获取最早的那个UUID
            uuid = SharedPrefs.getStringOr(context, AppConstants.FIRST_UUID_KEY, "");
            // The read above uses "" as its default, so both a missing key and a stored empty
            // value lead to a new UUID being generated and saved.
            if (uuid.equals("")) {
                // A random UUID has 36 characters including four hyphens; removing them leaves 32
                // hex characters.
                uuid = UUID.randomUUID().toString().replace("-", "");
                //第一次生成的那个UUID
                SharedPrefs.putString(context, AppConstants.FIRST_UUID_KEY, uuid);
            }
            // Strips hyphens from a value read from storage as well; for values written by the
            // line above this changes nothing.
            uuid = uuid.replace("-", "");
        }
        return uuid;
    }

    /**
     * 获取版本
     */
    public static String getBuildInfo() {
        // Produces MANUFACTURER/MODEL/SDK_INT/RELEASE, e.g. "MakerA/ModelB/21/5.0".
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER).append("/");
        sb.append(Build.MODEL).append("/");
        sb.append(Build.VERSION.SDK_INT).append("/");
        sb.append(Build.VERSION.RELEASE);
        return sb.toString();
    }

    /**
     * 获取设备MAC地址
     */
    public static String getWifiMacAddress(Context context) {
        // Stays "" when the Wi-Fi service is missing, there is no connection info, the reported
        // address is blank, or any exception is thrown.
        String macAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                if (!StringUtils.isBlank(wifiInfo.getMacAddress()))
                    macAddress = wifiInfo.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * 获取手机IMEI(需要“READ_PHONE_STATE”权限)
     */
    public static String getImei(Context context) {
        // 取出IMEI
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        // Hyphens are removed from the returned ID; getAndroidIdOrDefault below returns the raw
        // value instead.
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId.replace("-", "");
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidIdOrDefault(Context context) {
        // This fifteen-zero string is returned when the setting is blank or reading it throws.
        String androidId = "000000000000000";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isBlank(androidId)) androidId = "000000000000000";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 获取手机各信息
     */
    public static Map<String, String> getPhoneInfoMap(Context context) {
        // getDeviceId and getSubscriberId are called without a try, so a SecurityException reaches
        // the caller; "phoneMode" joins model and release with "##", e.g. "ModelB##5.0".
        Map<String, String> map = new HashMap<>();
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        String imsi = telephonyManager.getSubscriberId();
        String model = Build.MODEL;
        String sdk = Build.VERSION.RELEASE;
        map.put("imei", imei);
        map.put("imsi", imsi);
        map.put("phoneMode", model + "##" + sdk);
        map.put("model", model);
        map.put("sdk", sdk);
        return map;
    }

    /**
     * 生成签名
     *
     * @param appid 应用id
     * @return 返回签名
     */
    public static String buildSignature(Context context, String appid) {
        // The digest input depends on the order and the "/" separators below; changing either
        // changes every signature produced.
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getConfiguration().locale.getLanguage()).append("/");
        sb.append(PackageUtils.getUniqueId(context)).append("/");
        sb.append(DeviceInfo.getAndroidId(context)).append("/");
        sb.append(DeviceInfo.getDeviceUniqueId(context)).append("/");
        sb.append(DeviceInfo.getBuildInfo()).append("/");
        sb.append(appid);
        return DigestUtils.digest("" + sb.toString());
    }
}
