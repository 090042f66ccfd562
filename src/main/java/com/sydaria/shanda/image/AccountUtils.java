/*
 * Static helpers that end a login: one removes the stored login keys, the other also sends the
 * user to the login screen.
 */
package com.sydaria.shanda.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.activities.login.LoginActivity;

/**
 * 登录信息相关
 */
public class AccountUtils {

    /**
     * 清除登录时保存的用户信息
     */
    public static void clearLoginInfo(Context context) {
        // All seven login keys are removed in one call, so no key from the old session is left
        // behind.
        SharedPrefs.removeKeys(context, "userId", "hospitalId", "nickname", "userHeader", "username", "password", "isLogined");
    }

    /**
     * 清除登录信息，打开登录页并关闭其它页面
     */
    public static void redirectToLogin(Activity activity) {
        clearLoginInfo(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on the login
        // screen cannot return to a page of the old session. finish then closes this activity as
        // well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
