/*
 * Debug logging gated by AppConfig's switch, using its tag by default.
 */
package com.raltedor.utils;

import android.util.Log;

/**
 * 日志输出，标签与开关取自 {@link AppConfig}
 */
public class LogUtils {

    public static void d(String msg) {
        d(AppConfig.getLogTag(), msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        if (AppConfig.isLogEnabled()) Log.d(tag, String.valueOf(msg));
    }
}
