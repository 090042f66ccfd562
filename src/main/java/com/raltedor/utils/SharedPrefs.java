/*
 * Static helpers around one SharedPreferences file whose name is taken from prefsFileName, which
 * is initialised from AppConfig.getPackageName(). Every call reopens that file in MODE_PRIVATE.
 * prefsFileName is a public, non-final static, so reassigning it sends all later calls to a
 * different file. Writes go through an Editor and commit() synchronously, and most return its
 * success flag. Reads return the caller's default when the key is absent, and putValue/getValue
 * choose the typed method from the runtime type of the argument. DeviceInfo keeps its fallback
 * device id here.
 */
package com.raltedor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Category: 配置
 * <p>
 * SharePreferences操作的快捷使用的工具类
 * </p>
 */
public class SharedPrefs {

    /**
     * 保存的配置文件的名称
     */
    public static String prefsFileName = AppConfig.getPackageName();

    //==========================基于SharedPreferences的简单读写==========================

    /**
     * 保存字符数据到SharedPreferences
     */
    public static boolean putString(Context context, String key, String value) {
        // Each write opens its own editor, so separate put calls are committed one at a time
        // rather than as a batch.
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        // commit() writes to disk before returning and reports whether the write succeeded.
        return editor.commit();
    }

    /**
     * 从SharedPreferences读取字符数据
     */
    public static String getString(Context context, String key) {
        // With a "" default, a missing key and a stored empty string cannot be told apart.
        return getStringOr(context, key, "");
    }

    /**
     * 从SharedPreferences读取字符数据
     * <p>当指定key对应的数据不存在时，会返回dfValue指定的默认值</p>
     */
    public static String getStringOr(Context context, String key, String defaultValue) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException if the key holds a value of another type,
        // for example an int written by putInt.
        return shared.getString(key, defaultValue);
    }

    /**
     * 保存整型数据到SharedPreferences
     */
    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * 从SharedPreferences读取整型数据
     */
    public static int getInt(Context context, String key) {
        // The -1 default makes a stored -1 indistinguishable from a missing key; use getIntOr with
        // a different default when that matters.
        return getIntOr(context, key, -1);
    }

    /**
     * 从SharedPreferences读取整型数据
     * <p>当指定key对应的数据不存在时，会返回dfValue指定的默认值</p>
     */
    public static int getIntOr(Context context, String key, int defaultValue) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        return shared.getInt(key, defaultValue);
    }

    /**
     * 保存长整型数据到SharedPreferences
     */
    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * 从SharedPreferences读取长整型数据
     */
    public static long getLong(Context context, String key) {
        // Same -1 default as getInt, widened to long.
        return getLongOr(context, key, -1);
    }

    /**
     * 从SharedPreferences读取长整型数据
     * <p>当指定key对应的数据不存在时，会返回dfValue指定的默认值</p>
     */
    public static long getLongOr(Context context, String key, long defaultValue) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        return shared.getLong(key, defaultValue);
    }

    /**
     * 保存浮点型数据到SharedPreferences
     */
    public static boolean putFloat(Context context, String key, float value) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * 从SharedPreferences读取浮点型数据
     */
    public static float getFloat(Context context, String key) {
        // Same -1 default, as -1.0f.
        return getFloatOr(context, key, -1);
    }

    /**
     * 从SharedPreferences读取浮点型数据
     * <p>当指定key对应的数据不存在时，会返回dfValue指定的默认值</p>
     */
    public static float getFloatOr(Context context, String key, float defaultValue) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        return shared.getFloat(key, defaultValue);
    }

    /**
     * 保存布尔型数据到SharedPreferences
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 从SharedPreferences读取布尔型数据
     */
    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getBooleanOr(context, key, false);
    }

    /**
     * 从SharedPreferences读取布尔型数据
     * <p>当指定key对应的数据不存在时，会返回dfValue指定的默认值</p>
     */
    public static boolean getBooleanOr(Context context, String key, boolean defaultValue) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        return shared.getBoolean(key, defaultValue);
    }

    /**
     * 获取指定配置文件中的所有数据
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        return shared.getAll();
    }

    /**
     * 检查指定配置文件中是否存在数据项key
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        // True for a key holding any type of value.
        return shared.contains(key);
    }

    /**
     * 删除指定配置文件中的若干数据项
     * @param keys 要删除的数据项的键数组
     */
    public static boolean removeKeys(Context context, String... keys) {
        // Stays false only when keys is null; in that case nothing is committed.
        boolean result = false;
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // An empty array still commits an empty edit and returns true.
        if (keys != null) {
            for (String key : keys) {
                editor.remove(key);
            }
            // The commit result is ignored, so true means the removals were requested, not that
            // they were saved.
            editor.commit();
            result = true;
        }
        return result;
    }

    /**
     * 删除指定配置文件中的所有数据项
     */
    public static boolean clearAll(Context context) {
        // Clears every key in the file, including the device id that DeviceInfo stores here.
        SharedPreferences shared = context.getSharedPreferences(
                SharedPrefs.prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();
        editor.commit();
        // Returns true whatever commit() reported.
        return true;
    }

    /**
     * 保存相关数据到SharedPreferences，可以针对若干数据类型
     */
    public static void putValue(Context context, String key, Object object) {
        // The runtime type selects the typed writer; a Double such as 1.5 matches none of the
        // checks and is stored as the string "1.5", and a null object throws NullPointerException
        // at toString below.
        if (object instanceof String) {
            putString(context, key, (String) object);
        } else if (object instanceof Integer) {
            putInt(context, key, (Integer) object);
        } else if (object instanceof Boolean) {
            putBoolean(context, key, (Boolean) object);
        } else if (object instanceof Float) {
            putFloat(context, key, (Float) object);
        } else if (object instanceof Long) {
            putLong(context, key, (Long) object);
        } else {
            putString(context, key, object.toString());
        }
    }

    /**
     * 从SharedPreferences读取指定数据，可以针对若干数据类型
     */
    public static Object getValue(Context context, String key, Object defaultObject) {
        // The type of defaultObject, not of the stored value, picks the getter: a String default
        // on a key that holds an int throws ClassCastException.
        if (defaultObject instanceof String) {
            return getStringOr(context, key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return getIntOr(context, key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return getBooleanOr(context, key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return getFloatOr(context, key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return getLongOr(context, key, (Long) defaultObject);
        } else {
            // A null default or an unsupported type returns null without reading the file.
            return null;
        }
    }
}
