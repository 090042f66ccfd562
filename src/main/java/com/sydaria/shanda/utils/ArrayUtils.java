/*
 * Reports whether an int array is non-empty and holds only zeros.
 */
package com.sydaria.shanda.utils;

public abstract class ArrayUtils {

    /**
     * 每位全为0
     */
    public static boolean isAllZero(int[] array) {
        boolean allZero = false;

        // An empty array skips the loop and returns false.
        if (array.length >= 1) {
            for (int a : array) {
                if (a != 0) {
                    return allZero;
                }
            }
            allZero = true;
        }

        return allZero;
    }
}
