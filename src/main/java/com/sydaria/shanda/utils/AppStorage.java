/*
 * Resolves the app's storage folders under one root. init fixes the root, and the two getters
 * create and return its storage and download subfolders.
 */
package com.sydaria.shanda.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用存储目录：根目录下的storage（其上级目录放数据库）和download（下载的PDF）
 */
public class AppStorage {

    private static final AppStorage INSTANCE = new AppStorage();

    private File rootDir;

    public static AppStorage getInstance() {
        return INSTANCE;
    }

    /**
     * @param folderName 根目录名，为null时使用默认的"shanda"
     */
    public void init(String folderName, Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is then used instead.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        // init must run before either getter, since both build on rootDir.
        rootDir = new File(base, folderName == null ? "shanda" : folderName);
        rootDir.mkdirs();
    }

    public File getStorageDir() {
        return dir("storage");
    }

    public File getDownloadDir() {
        return dir("download");
    }

    private File dir(String name) {
        File dir = new File(rootDir, name);
        // The directory is created on every call, so one removed in the meantime is made again.
        dir.mkdirs();
        return dir;
    }
}
