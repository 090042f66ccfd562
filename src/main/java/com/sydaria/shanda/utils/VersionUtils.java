/*
 * Decides whether a dotted version string from the server is newer than the installed app's
 * versionCode.
 */
package com.sydaria.shanda.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VersionUtils {

    /**是否需要更新
     *
     * @param context
     * @param version 最新的版本号 以点好为分隔 如1.1.0
     * @return
     */
    public static boolean isUpdateRequired(Context context, String version) {
        // Dots are dropped and the digits are read as a number: "1.2.0" becomes 120, which asks
        // for an update only when the installed versionCode is below 120.
        version = version.replace(".", "");
        int versionCode = 1;
        boolean needUpdate = true;

        try {
            // If the lookup fails, versionCode stays 1.
            versionCode = getVersionCode(context);
        } catch (Exception e) {

        }

        if (Float.valueOf(version).floatValue() > versionCode)
            needUpdate = true;
        else
            needUpdate = false;

        return needUpdate;
    }

    /**获取版本号
     * @param context
     * @return
     * @throws Exception
     */
    public static int getVersionCode(Context context) throws Exception {
        PackageInfo pi = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 1);
        return pi.versionCode;
    }
}
