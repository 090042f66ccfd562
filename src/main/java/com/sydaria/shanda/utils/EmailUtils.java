/*
 * Checks an email string against Android's EMAIL_ADDRESS pattern, treating null or empty as
 * invalid.
 */
package com.sydaria.shanda.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailUtils {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
