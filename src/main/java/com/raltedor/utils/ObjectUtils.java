/*
 * Null-aware equality and boxing of primitive arrays.
 */
package com.raltedor.utils;

/**
 * 对象比较与基本类型数组装箱
 */
public class ObjectUtils {

    public static boolean equals(Object actual, Object expected) {
        // True when both are null or the same reference; a null actual with a non-null expected
        // gives false without calling equals.
        return actual == expected || (actual != null && actual.equals(expected));
    }

    public static Long[] toObjectArray(long[] source) {
        // Boxes element by element; an empty array gives an empty result.
        Long[] result = new Long[source.length];
        for (int i = 0; i < source.length; i++) result[i] = source[i];
        return result;
    }

    public static Integer[] toObjectArray(int[] source) {
        Integer[] result = new Integer[source.length];
        for (int i = 0; i < source.length; i++) result[i] = source[i];
        return result;
    }
}
