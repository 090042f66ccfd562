package com.raltedor.orm;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 打开的数据库；由配置 {@link a} 的 {@link a#a()} 打开
 */
public class b {

    private final SQLiteDatabase database;

    private b(SQLiteDatabase database) {
        this.database = database;
    }

    /** 底层的SQLiteDatabase */
    public SQLiteDatabase b() {
        return database;
    }

    /** 数据库打开时回调 */
    public interface b_2 {
        void a(b db);
    }

    /** 数据库版本变化时回调 */
    public interface c {
        void a(b db, int oldVersion, int newVersion);
    }

    /** 数据库配置：名称、所在目录、版本、打开及升级回调 */
    public static class a {
        private String name;
        private File folder;
        private int version = 1;
        private b_2 openListener;
        private c upgradeListener;
        private b opened;

        public a a(String name) {
            this.name = name;
            return this;
        }

        public a a(File folder) {
            this.folder = folder;
            return this;
        }

        public a a(int version) {
            this.version = version;
            return this;
        }

        public a a(b_2 openListener) {
            this.openListener = openListener;
            return this;
        }

        public a a(c upgradeListener) {
            this.upgradeListener = upgradeListener;
            return this;
        }

        /**
         * 打开（不存在则创建）folder/name 数据库并返回，已打开时返回同一个；
         * 打开后回调打开监听，已有数据库的版本不同时回调升级监听，再记下新版本
         */
        public synchronized b a() {
            if (opened == null || !opened.database.isOpen()) {
                folder.mkdirs();
                opened = new b(SQLiteDatabase.openOrCreateDatabase(new File(folder, name), null));
                if (openListener != null) openListener.a(opened);
                int oldVersion = opened.database.getVersion();
                if (oldVersion != version) {
                    if (oldVersion != 0 && upgradeListener != null) upgradeListener.a(opened, oldVersion, version);
                    opened.database.setVersion(version);
                }
            }
            return opened;
        }
    }
}
