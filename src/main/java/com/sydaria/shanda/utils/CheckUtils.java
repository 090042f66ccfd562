/*
 * Small helpers for null checks, number parsing, date text, label text and deleting downloads.
 */
package com.sydaria.shanda.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raltedor.utils.DateUtils;

import java.io.File;

/**
 * 校验与文本显示的小工具
 */
public class CheckUtils {

    /**
     * Returns its argument, so the check can be used inline in an assignment.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * 空文本或非数字返回0
     */
    public static float toFloat(String text) {
        try {
            // The text is trimmed before parsing: " 2.5 " gives 2.5; "", null and "abc" give 0.
            return TextUtils.isEmpty(text) ? 0 : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String formatDate(long millis) {
        return DateUtils.formatDate(millis);
    }

    public static void setLabelText(TextView view, String label, String text) {
        // A null text shows the label alone, so "null" never appears.
        view.setText(label + (text == null ? "" : text));
    }

    /**
     * 文本为空时隐藏整个布局
     */
    public static void setTextOrHide(TextView view, String text, View layoutToHide) {
        // Null also counts as empty. A hidden view keeps its old text.
        if (TextUtils.isEmpty(text)) {
            layoutToHide.setVisibility(View.GONE);
        } else {
            layoutToHide.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * 删除下载目录中的文件
     */
    public static boolean deleteFile(String fileName) {
        // Returns false for an empty name, and File.delete also returns false when the file is
        // missing or cannot be removed.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(AppStorage.getInstance().getDownloadDir(), fileName);
        return file.delete();
    }
}
