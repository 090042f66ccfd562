/*
 * Thin helpers for setting and reading TextView text.
 */
package com.raltedor.utils;

import android.widget.TextView;

/**
 * TextView 文本的快捷读写
 */
public class TextViewUtils {

    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    /** 设置由两部分拼接成的文本 */
    public static void setText(TextView view, String first, String second) {
        // Plain concatenation, so a null part shows as text: (null, "1") displays "null1".
        view.setText(first + second);
    }

    public static String getText(TextView view) {
        return view.getText().toString();
    }
}
