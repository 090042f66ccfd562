/*
 * Keeps records of downloaded files in an SQLite table, using a one-constant enum as the
 * singleton. Every public method goes through database(), which opens the app's database and
 * creates the table when it sees a new handle. toValues maps entities to columns on the way in,
 * and query maps cursor rows back on the way out. Lookups are per user, and the two single-row
 * loaders return the newest match or null.
 */
package com.sydaria.shanda.utils.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydaria.shanda.base.BaseAppcation;
import com.sydaria.shanda.utils.database.entity.DownloadFileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载文件的本地存储（BaseAppcation配置的数据库中的download_file表）
 */
public enum DownloadFileStorage {
    INSTANCE;

    private static final String TABLE = "download_file";
    /**
     * This column order fixes the cursor indexes read in query (0 is id, 9 is score), so adding a
     * column means updating both places.
     */
    private static final String COLUMNS = "id, userId, resourceId, name, attachUrlShow, pdfName, pdfNameShow, status, progress, score";

    /** 已建表的数据库 */
    private SQLiteDatabase prepared;

    /** 打开数据库，首次使用时建表 */
    private synchronized SQLiteDatabase database() {
        SQLiteDatabase db = BaseAppcation.getInstance().getDatabase().open().getSQLiteDatabase();
        // The handles are compared by identity. After the database is reopened with a new handle,
        // CREATE TABLE IF NOT EXISTS runs again, which does nothing if the table already exists.
        if (db != prepared) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, "
                    + "resourceId TEXT, name TEXT, attachUrlShow TEXT, pdfName TEXT, pdfNameShow TEXT, "
                    + "status INTEGER, progress REAL, score INTEGER)");
            prepared = db;
        }
        return db;
    }

    /** 返回新行的id，失败为-1 */
    public long insertDownloadFileEntity(DownloadFileEntity entity) {
        // The new row id is cast to int and stored in the entity. When insert returns -1, the
        // entity's id is left as it was.
        long id = database().insert(TABLE, null, toValues(entity));
        if (id != -1) entity.setId((int) id);
        return id;
    }

    /** 返回更新的行数 */
    public int updateDownloadFileEntity(DownloadFileEntity entity) {
        // The row is matched by the entity's id, and every other column is overwritten from the
        // entity.
        return database().update(TABLE, toValues(entity), "id = ?", new String[]{String.valueOf(entity.getId())});
    }

    /** 返回删除的行数 */
    public int deleteDownloadFileEntity(DownloadFileEntity entity) {
        return database().delete(TABLE, "id = ?", new String[]{String.valueOf(entity.getId())});
    }

    public DownloadFileEntity loadDownloadFileEntity(String userId, String resourceId) {
        // ORDER BY id DESC LIMIT 1 picks the newest row when the same resource was stored more
        // than once.
        return first(query("userId = ? AND resourceId = ? ORDER BY id DESC LIMIT 1", userId, resourceId));
    }

    public DownloadFileEntity loadDownloadFileEntityByFileName(String userId, String pdfName) {
        return first(query("userId = ? AND pdfName = ? ORDER BY id DESC LIMIT 1", userId, pdfName));
    }

    /** 按下载先后倒序，从第offset条起取count条 */
    public List<DownloadFileEntity> loadMoreDownloadFiles(String userId, int count, int offset) {
        // Example: count 10 and offset 20 give rows 21 to 30, newest first. Limit and offset are
        // bound as strings, which SQLite converts to numbers.
        return query("userId = ? ORDER BY id DESC LIMIT ? OFFSET ?", userId, String.valueOf(count), String.valueOf(offset));
    }

    /**
     * Returns null when there are no rows.
     */
    private DownloadFileEntity first(List<DownloadFileEntity> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * where is appended to the SQL text, and args are bound to its ? marks in order.
     */
    private List<DownloadFileEntity> query(String where, String... args) {
        List<DownloadFileEntity> list = new ArrayList<>();
        Cursor cursor = database().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE " + where, args);
        try {
            while (cursor.moveToNext()) {
                DownloadFileEntity entity = new DownloadFileEntity();
                entity.setId(cursor.getInt(0));
                entity.setUserId(cursor.getString(1));
                entity.setResourceId(cursor.getString(2));
                entity.setName(cursor.getString(3));
                entity.setAttachUrlShow(cursor.getString(4));
                entity.setPdfName(cursor.getString(5));
                entity.setPdfNameShow(cursor.getString(6));
                entity.setStatus(cursor.getInt(7));
                entity.setProgress(cursor.getDouble(8));
                entity.setScore(cursor.getInt(9));
                list.add(entity);
            }
        } finally {
            // The cursor is closed in finally, so a failing column read does not leak it.
            cursor.close();
        }
        return list;
    }

    private ContentValues toValues(DownloadFileEntity entity) {
        // id is left out, so an insert gets a fresh autoincrement id and an update keeps the row's
        // id.
        ContentValues values = new ContentValues();
        values.put("userId", entity.getUserId());
        values.put("resourceId", entity.getResourceId());
        values.put("name", entity.getName());
        values.put("attachUrlShow", entity.getAttachUrlShow());
        values.put("pdfName", entity.getPdfName());
        values.put("pdfNameShow", entity.getPdfNameShow());
        values.put("status", entity.getStatus());
        values.put("progress", entity.getProgress());
        values.put("score", entity.getScore());
        return values;
    }
}
