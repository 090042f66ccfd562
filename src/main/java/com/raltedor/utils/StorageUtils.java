/*
 * Reports storage and memory figures and builds per-app data directories. Directory lookup relies
 * on two static fields. getAppDirectory sets appDataPath to "/Android/data/<package>/" before
 * ensureDirectory appends an optional folder and the sub name. cachedBaseDir remembers the
 * internal files directory once external storage is found missing. If the directory cannot be
 * created under the base, the app's internal files directory plus sub is used instead. Free-space
 * figures come from StatFs on either external storage or the data directory.
 */
package com.raltedor.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    private StorageUtils() {
        // Throwing here also stops instantiation through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Written by every getAppDirectory call and read by ensureDirectory, so ensureDirectory
     * depends on that call coming first.
     */
    private static String appDataPath;


    /**
     * 判断外部存储是否可以使用
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; storage mounted read-only returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取运行时内存信息（M）
     *
     * @return long[] 最大内存,已分配内存,剩余空间
     */
    public static long[] getMemoryInfoMb() {
        long[] arrayOfLong = new long[3];
        // Integer division truncates, e.g. 1,572,863 bytes gives 1 MB, not 1.5.
        long max_memory = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        arrayOfLong[0] = max_memory;
        long total_memory = Runtime.getRuntime().totalMemory() / 1024 / 1024;
        arrayOfLong[1] = total_memory;
        long free_memory = Runtime.getRuntime().freeMemory() / 1024 / 1024;
        arrayOfLong[2] = free_memory;
        return arrayOfLong;
    }

    /**
     * 获得外部存储绝对路径
     */
    public static String getExternalStoragePath() {
        // Ends with a separator, which getAvailableBytes relies on for its prefix test.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 计算外部存储可用空间
     */
    public static long getExternalAvailableBytes() {
        long availableBytes = 0;
        if (isExternalStorageMounted()) {
            StatFs statFs = new StatFs(getExternalStoragePath());
            // Four blocks are subtracted before multiplying: 1000 available blocks of 4096 bytes
            // give 996 × 4096 = 4,079,616; fewer than four blocks gives a negative result.
            availableBytes = statFs.getAvailableBlocks() - 4;
            availableBytes = statFs.getBlockSize() * availableBytes;
        }
        return availableBytes;
    }

    /**
     * 计算可用空间
     * <p> 如果externalPath位于外部存储路径下，则返回外部的可用空间，否则返回内部存储的可用空间 </p>
     *
     * @return 可用空间(bytes)
     */
    public static long getAvailableBytes(String externalPath) {
        String path = Environment.getDataDirectory().getAbsolutePath();
        // A plain string prefix test: the path must start with the external root including its
        // trailing separator, and a null externalPath throws NullPointerException.
        if (externalPath.startsWith(getExternalStoragePath())) {
            path = getExternalStoragePath();
        }
        StatFs statFs = new StatFs(path);
        // Same four-block subtraction as getExternalAvailableBytes, applied to whichever volume
        // was chosen above.
        long availableSpace = statFs.getAvailableBlocks() - 4;
        availableSpace = availableSpace * statFs.getBlockSize();
        return availableSpace;
    }

    /**
     * 获取系统根目录路径
     *
     * @return 返回获得的路径
     */
    public static String getRootDirectoryPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }


    private static File cachedBaseDir = null;

    /**
     * 获得应用数据存储路径
     *
     * @param folder
     *            文件夹名字，为null时不使用该层目录
     * @param sub
     *            子文件夹名字
     * @param context 上下文信息
     * @return 应用数据存储目录
     */
    public static File getAppDirectory(String folder, String sub, Context context) {
        // With package "pkg", folder "cache" and sub "img", the relative path becomes
        // "/Android/data/pkg/cache/img/" under the base directory.
        appDataPath = "/Android" + "/data/" + context.getPackageName() + "/";
        File aFile = ensureDirectory(folder, sub,context);
        return aFile;
    }

    /**
     * 确保文件路径存在
     *
     * @param folder
     *            文件夹名字，为null时不使用该层目录
     * @param sub
     *            子文件夹名字
     * @param context 上下文信息
     * @return 存在的目录，无法创建时使用应用内部文件目录下的sub目录
     */
    private static File ensureDirectory(String folder, String sub, Context context) {
        String path = null;
        // A null folder drops that level; a null sub is concatenated as the text "null".
        if (folder == null)
            path = appDataPath + sub + "/";
        else
            path = appDataPath + folder + "/" + sub + "/";
        File root = new File(getBaseDirectory(context), path);
        if (!root.exists()) {
            // If creation under the base fails, the directory falls back to sub inside the app's
            // files directory; that mkdirs result is not checked, so the returned File may not
            // exist.
            if (!root.mkdirs()) {
                root = new File(context.getFilesDir(), sub);
                if (!root.exists()) {
                    root.mkdirs();
                }
            }
        }
        return root;
    }

    /**
     * 获取存储根目录，外部存储不存在时使用应用内部文件目录
     *
     * @param context 上下文信息
     * @return 存储根目录
     */
    private static File getBaseDirectory(Context context) {
        // An existing external root is returned without being cached, so it is checked again on
        // every call; once the internal directory is cached, it is returned even if external
        // storage appears later.
        if (cachedBaseDir == null) {
            File root = Environment.getExternalStorageDirectory();
            if (root.exists()) {
                return root;
            } else {
                cachedBaseDir = context.getFilesDir();

            }
        }
        return cachedBaseDir;
    }


}
