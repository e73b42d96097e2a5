package com.nortatia.educationlive.utils.sql.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nortatia.educationlive.EducationLiveApp;
import com.nortatia.educationlive.bean.FileTempBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The record of downloaded files, one row per server url: who downloaded it, its name, the last
 * segment of its url (by which screens know a file is already here), the url and the local path.
 */
public class SqliteUtils extends SQLiteOpenHelper {
    private static SqliteUtils instance;
    private final Context context;

    private SqliteUtils(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising the version leaves the existing
        // table as it is.
        super(context, "EducationLive.db", null, 1);
        this.context = context;
    }

    public static synchronized SqliteUtils getInstance() {
        // A new instance is made whenever the application Context differs from the one the current
        // instance holds.
        if (instance == null || instance.context != EducationLiveApp.getContext()) {
            instance = new SqliteUtils(EducationLiveApp.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downfile (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, fileName TEXT, name TEXT, url TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addDownUrl(String uid, String fileName, String name, String url, String path) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("fileName", fileName);
        values.put("name", name);
        values.put("url", url);
        values.put("path", path);
        SQLiteDatabase db = getWritableDatabase();
        // Deleting any row for this url first keeps at most one row per url, so downloading again
        // replaces the record.
        db.delete("downfile", "url = ?", new String[]{url});
        db.insert("downfile", null, values);
    }

    /** The last url segments of all downloaded files. */
    public List<String> selectDownUrl() {
        List<String> names = new ArrayList<>();
        // One entry per row, in no set order; rows can share a name, so the list can hold
        // duplicates.
        Cursor cursor = getReadableDatabase().query("downfile", new String[]{"name"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    /** Whether a file downloaded under this last url segment is still on the device. */
    public boolean fileExists(String name) {
        boolean exists = false;
        Cursor cursor = getReadableDatabase().query("downfile", new String[]{"path"}, "name = ?", new String[]{name}, null, null, null);
        while (cursor.moveToNext()) {
            // More than one row can share a name; the file counts as present if any of their paths
            // exists.
            exists |= new File(cursor.getString(0)).exists();
        }
        cursor.close();
        return exists;
    }

    /**
     * The local path of the file downloaded from this url; throws CursorIndexOutOfBoundsException
     * when there is none.
     */
    public String selectPath(String url) {
        Cursor cursor = getReadableDatabase().query("downfile", new String[]{"path"}, "url = ?", new String[]{url}, null, null, null);
        try {
            // With no row, moveToFirst returns false and getString throws; finally still closes
            // the cursor.
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    public void deleteDownUrlFromUrl(String url) {
        getWritableDatabase().delete("downfile", "url = ?", new String[]{url});
    }

    public void deleteDownPath(String path) {
        // Removes every row whose stored path equals path exactly.
        getWritableDatabase().delete("downfile", "path = ?", new String[]{path});
    }

    public List<FileTempBean> selectAll() {
        List<FileTempBean> files = new ArrayList<>();
        // Ordered by id, which grows with each insert, so a file downloaded again moves to the
        // end.
        Cursor cursor = getReadableDatabase().query("downfile", new String[]{"fileName", "path"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            FileTempBean bean = new FileTempBean();
            bean.setFileName(cursor.getString(0));
            bean.setFilePath(cursor.getString(1));
            files.add(bean);
        }
        cursor.close();
        return files;
    }
}
