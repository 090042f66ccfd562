/*
 * Wraps an open SQLiteDatabase and supplies a fluent Config that opens it and hands back the same
 * wrapper while it stays open. Config.open creates the folder, opens or creates folder/name, calls
 * the open listener, then compares the stored version with the configured one. The upgrade
 * listener runs only for an existing database (stored version not 0), and the configured version
 * is written afterwards in both cases. open is synchronized, so concurrent callers share one
 * connection.
 */
package com.raltedor.orm;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 打开的数据库；由配置 {@link Config} 的 {@link Config#open()} 打开
 */
public class Database {

    private final SQLiteDatabase database;

    /**
     * Private, so instances come only from Config.open.
     */
    private Database(SQLiteDatabase database) {
        this.database = database;
    }

    /** 底层的SQLiteDatabase */
    public SQLiteDatabase getSQLiteDatabase() {
        return database;
    }

    /** 数据库打开时回调 */
    public interface OpenListener {
        void onOpen(Database db);
    }

    /** 数据库版本变化时回调 */
    public interface UpgradeListener {
        void onUpgrade(Database db, int oldVersion, int newVersion);
    }

    /** 数据库配置：名称、所在目录、版本、打开及升级回调 */
    public static class Config {
        private String name;
        private File folder;
        /**
         * A fresh database (stored version 0) is stamped with this value when setVersion was never
         * called.
         */
        private int version = 1;
        private OpenListener openListener;
        private UpgradeListener upgradeListener;
        private Database opened;

        public Config setName(String name) {
            this.name = name;
            return this;
        }

        public Config setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        public Config setVersion(int version) {
            this.version = version;
            return this;
        }

        public Config setOpenListener(OpenListener openListener) {
            this.openListener = openListener;
            return this;
        }

        public Config setUpgradeListener(UpgradeListener upgradeListener) {
            this.upgradeListener = upgradeListener;
            return this;
        }

        /**
         * 打开（不存在则创建）folder/name 数据库并返回，已打开时返回同一个；
         * 打开后回调打开监听，已有数据库的版本不同时回调升级监听，再记下新版本
         */
        public synchronized Database open() {
            // Reopens only when nothing is held or the held connection was closed; otherwise the
            // cached wrapper is returned and no listener fires. folder and name must be set before
            // the first call.
            if (opened == null || !opened.database.isOpen()) {
                folder.mkdirs();
                opened = new Database(SQLiteDatabase.openOrCreateDatabase(new File(folder, name), null));
                if (openListener != null) openListener.onOpen(opened);
                int oldVersion = opened.database.getVersion();
                if (oldVersion != version) {
                    // Example: stored 2 and configured 3 calls onUpgrade(db, 2, 3) and then sets
                    // 3; a new file (stored 0) gets no callback and is just stamped; a configured
                    // version below the stored one also calls onUpgrade, with newVersion smaller.
                    if (oldVersion != 0 && upgradeListener != null) upgradeListener.onUpgrade(opened, oldVersion, version);
                    opened.database.setVersion(version);
                }
            }
            return opened;
        }
    }
}
