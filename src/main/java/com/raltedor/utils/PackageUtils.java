/*
 * Returns a per-install identifier, creating and storing it on first use.
 */
package com.raltedor.utils;

import android.content.Context;

import java.util.UUID;

/**
 * 应用安装相关信息
 */
public class PackageUtils {

    /** 本应用的唯一标识：首次生成后保存在配置中，之后不变 */
    public static String getUniqueId(Context context) {
        String id = SharedPrefs.getString(context, AppConstants.UNIQUE_ID_KEY);
        if (StringUtils.isBlank(id)) {
            // A random UUID with its dashes removed, 32 hex characters; it is generated again
            // whenever the stored value is blank, so clearing preferences yields a new id.
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPrefs.putString(context, AppConstants.UNIQUE_ID_KEY, id);
        }
        return id;
    }
}
