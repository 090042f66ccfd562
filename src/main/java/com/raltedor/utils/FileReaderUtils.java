/*
 * Reads text from the app's assets or raw resources, either whole into one String or as a list of
 * lines. The whole-file readers copy one character at a time and keep line terminators, while the
 * line readers use readLine and drop them. Each method returns null on a null context (the asset
 * ones also on a blank file name) and on an IOException, after printing the stack trace, so
 * callers must check for null. Characters are decoded with InputStreamReader's default charset.
 */
package com.raltedor.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Category: 文件系统与数据库
 * <p>
 * 文本文件读取的快捷工具类
 * </p>
 */
public class FileReaderUtils {

    /**
     * 从assets目录中的文件直接读入一个字符串中
     *
     * @param fileName
     *            相对于assets目录的相对路径
     * @return 返回读取的字符串内容
     */
    public static String readAssetFile(Context context, String fileName) {
        // Guard so a missing context or blank name returns null before any asset is opened.
        if ((context == null) || StringUtils.isBlank(fileName)) {
            return null;
        }

        int c;
        StringBuilder sb = new StringBuilder("");
        // try-with-resources closes the reader, and with it the asset stream, on both the normal
        // and the exception path.
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(context
                    .getResources().getAssets().open(fileName)))) {
            // read() returns -1 only at end of stream, so every character, including newlines, is
            // appended.
            while ((c = bufReader.read()) != -1) {
                sb.append((char) c);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从assets目录读入一个文本文件中的内容
     *
     * @param context 上下文
     * @param fileName 文件名(相对于assets目录的目录)
     * @return 读取结果列表
     */
    public static List<String> readAssetLines(Context context, String fileName) {
        // Same guard as readAssetFile; null here means invalid input or a read failure, never an
        // empty file.
        if ((context == null) || StringUtils.isBlank(fileName)) {
            return null;
        }

        try {
            String line = "";
            List<String> list = new ArrayList<String>();

            InputStreamReader inputReader = new InputStreamReader(context
                    .getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            // readLine strips line terminators; an empty asset gives an empty list rather than
            // null.
            while ((line = bufReader.readLine()) != null) {
                list.add(line);
            }
            bufReader.close();
            return list;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从raw目录中的原始文件直接读入一个字符串中
     *
     * @param context 上下文
     * @param resourceId 资源id
     * @return 返回读取的字符串内容
     */
    public static String readRawResource(Context context, int resourceId) {
        // The resource id is not checked; openRawResource throws Resources.NotFoundException for
        // an unknown id, which is not an IOException and so reaches the caller.
        if (context == null) {
            return null;
        }

        int c;
        StringBuilder sb = new StringBuilder();
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(context
                    .getResources().openRawResource(resourceId)))) {
            while ((c = bufReader.read()) != -1) {
                sb.append((char) c);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从raw目录中的原始文件直接读入文件内容到一个列表中
     *
     * @param context 上下文
     * @param resourceId 资源id
     * @return 返回读取的行列表
     */
    public static List<String> readRawLines(Context context, int resourceId) {
        if (context == null) {
            return null;
        }

        try {
            String line = "";
            List<String> list = new ArrayList<String>();
            InputStreamReader inputReader = new InputStreamReader(context
                    .getResources().openRawResource(resourceId));
            BufferedReader bufReader = new BufferedReader(inputReader);
            // Each element is one line without its terminator; as above, a bad id throws
            // NotFoundException rather than returning null.
            while ((line = bufReader.readLine()) != null) {
                list.add(line);
            }
            bufReader.close();
            return list;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
