/*
 * Copies an input stream into a file, replacing its content.
 */
package com.raltedor.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtils {

    /** 将输入流写入文件（覆盖），必要时创建父目录；输入流由调用者关闭 */
    public static void copyStream(File file, InputStream input) throws IOException {
        File parent = file.getParentFile();
        // parent is null for a bare relative file name; a failed mkdirs is not checked, and the
        // FileOutputStream call then throws.
        if (parent != null) parent.mkdirs();
        OutputStream output = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) output.write(buffer, 0, count);
        } finally {
            // The output is closed even when a read or write throws; input is left open for the
            // caller.
            output.close();
        }
    }
}
