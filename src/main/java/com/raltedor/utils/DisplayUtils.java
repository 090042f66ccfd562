/*
 * Converts between pixels, dp and sp using a Context's display metrics. Density and scaled density
 * are read once and cached in static fields, with -1 meaning not yet read, so a later font-scale
 * change is not seen by the sp conversions while the process lives. Screen width and height are
 * reread on every call.
 */
package com.raltedor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

//屏幕适配

public class DisplayUtils
{
    private static float density = -1f;
    private static float scaledDensity = -1f;
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        // The <= 0 test against the -1 sentinel means the metrics are read only on the first call,
        // from whichever Context arrives first.
        if (density <= 0) {
            DisplayMetrics metrics = context.getResources()
                    .getDisplayMetrics();
            density = metrics.density;
        }
        return density;
    }

    /**
     * 获取sp
     */
    public static float getScaledDensity(Context context) {
        if (scaledDensity <= 0) {
            DisplayMetrics metrics = context.getResources()
                    .getDisplayMetrics();
            scaledDensity = metrics.scaledDensity;
        }
        return scaledDensity;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * 像素转换成dp
     */
    public static int pxToDp(Context context, float pxValue) {
        return (int) (pxValue / getDensity(context) + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28 px. Negative values round toward zero instead, so -10 dp gives
        // -27.
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    /**
     * 像素转sp
     */
    public static int pxToSp(Context context, float pxValue) {
        return (int) (pxValue / getScaledDensity(context) + 0.5f);
    }

    /**
     * sp转px
     */
    public static int spToPx(Context context, float spValue) {
        return (int) (spValue * getScaledDensity(context) + 0.5f);
    }
}
