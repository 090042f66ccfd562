/*
 * Opens a prebuilt SQLite database shipped in the app's assets. On first open, the asset with the
 * same name as the database is copied to the app's database path; later opens reuse that file
 * without copying again. Both open methods lock the helper instance, so two threads sharing it
 * cannot start the copy twice.
 */
package com.raltedor.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetDatabaseHelper {

    private Context context;
    private String databaseName;

    public AssetDatabaseHelper(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    public synchronized SQLiteDatabase openReadWrite() {
        File databaseFile = context.getDatabasePath(databaseName);
        // Copies only when the file is missing; an existing file is kept even if the asset has
        // changed. An IOException from the copy becomes a RuntimeException.
        if (databaseFile != null && !(databaseFile.exists())) {
            try {
                copyFromAssets(databaseFile);
            } catch (IOException ex) {
                throw new RuntimeException("Error creating source database", ex);
            }
        }

        return SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized SQLiteDatabase openReadOnly() {
        File databaseFile = context.getDatabasePath(databaseName);
        if (databaseFile != null && !(databaseFile.exists())) {
            try {
                copyFromAssets(databaseFile);
            } catch (IOException ex) {
                throw new RuntimeException("Error creating source database", ex);
            }
        }

        return SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public String getDatabaseName() {
        return databaseName;
    }

    private void copyFromAssets(File file) throws IOException {
        // The asset name is the database name itself; the stream is closed in finally whether or
        // not the copy succeeds.
        InputStream istream = context.getAssets().open(databaseName);
        try {
            FileUtils.copyStream(file, istream);
        } finally {
            istream.close();
        }
    }


}
