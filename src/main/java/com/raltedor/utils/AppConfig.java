/*
 * Holds process-wide static settings for the utility library: debug and log switches, app name,
 * log tag, a package name that also feeds the SharedPrefs file name, and a version string. The app
 * name also drives the external-storage root and cache paths. Setters take effect at once for
 * every later reader, and nothing here is persisted.
 */
package com.raltedor.utils;

import android.os.Environment;

/**
 * 工具库的应用配置（应用名、日志、配置文件名、版本号、根目录与缓存目录），在Application中设置
 */
public class AppConfig {

    private static boolean debug;
    private static boolean logEnabled = true;
    private static String appName = "shanda";
    private static String logTag = "shanda >>> ";
    private static String packageName = "com.shanda";
    private static String versionCode = "";

    public static void setDebug(boolean debug) {
        AppConfig.debug = debug;
    }

    public static void setLogEnabled(boolean logEnabled) {
        AppConfig.logEnabled = logEnabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setAppName(String appName) {
        AppConfig.appName = appName;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setLogTag(String logTag) {
        AppConfig.logTag = logTag;
    }

    public static String getLogTag() {
        return logTag;
    }

    /** 设置SharedPreferences配置文件的名称 */
    public static void setPackageName(String packageName) {
        AppConfig.packageName = packageName;
        // Also assigns SharedPrefs.prefsFileName, so the two values stay equal only when changed
        // through this setter.
        SharedPrefs.prefsFileName = packageName;
    }

    /** SharedPreferences配置文件的名称 */
    public static String getPackageName() {
        return packageName;
    }

    public static void setVersionCode(String versionCode) {
        AppConfig.versionCode = versionCode;
    }

    public static String getVersionCode() {
        return versionCode;
    }

    /** 应用根目录：外部存储下以应用名命名的目录 */
    public static String getAppRootDir() {
        // Example: appName "shanda" gives "<external storage path>/shanda/"; the trailing slash
        // lets callers append names directly, as getCacheDir does.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName + "/";
    }

    /** 缓存目录：应用根目录下的cache */
    public static String getCacheDir() {
        return getAppRootDir() + "cache/";
    }
}
