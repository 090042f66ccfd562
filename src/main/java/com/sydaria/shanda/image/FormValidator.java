/*
 * Checks the change-password form and shows the first failing rule as a snackbar on the given
 * view.
 */
package com.sydaria.shanda.image;

import android.text.TextUtils;
import android.view.View;

import com.sydaria.shanda.utils.SnackbarUtils;

/**
 * 表单校验
 */
public class FormValidator {

    /**
     * 修改密码表单校验，不通过时在view上提示并返回false
     */
    public static boolean validateChangePasswordForm(View view, String oldPwd, String newPwd, String againPwd) {
        String error = null;
        // The checks run in order and stop at the first failure: any empty field, then new and
        // repeat differing, then new equal to old. For old "a", new "b" and repeat "c", the
        // mismatch message is shown.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(againPwd)) {
            error = "密码不能为空";
        } else if (!newPwd.equals(againPwd)) {
            error = "两次输入的新密码不一致";
        } else if (newPwd.equals(oldPwd)) {
            error = "新密码不能与原密码相同";
        }
        if (error != null) {
            SnackbarUtils.showSnackbarText(view, error);
            return false;
        }
        return true;
    }
}
