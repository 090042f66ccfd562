/*
 * Writes a Bitmap as a PNG file in the app's cache directory.
 */
package com.sydaria.shanda.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 把图片以PNG格式保存到缓存目录，返回保存的文件（失败返回null）
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        // ".png" is appended, so "avatar" becomes avatar.png, and an existing file with that name
        // is overwritten.
        File file = new File(context.getCacheDir(), name + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both paths. A failure while closing is only logged, and the
            // method still returns what the try or catch chose.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
