/*
 * Keeps design file names in a one-column SQLite table: truncate clears it, insertfile adds a row,
 * and getfilename reads names back as a JSON array of {"filename": name} objects filtered by
 * prefix.
 */
package com.lantelin.blousedesign;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/** The local table of design file names. */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "blousedesign.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE files (filename TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void truncate() {
        getWritableDatabase().delete("files", null, null);
    }

    public void insertfile(String name) {
        ContentValues values = new ContentValues();
        values.put("filename", name);
        getWritableDatabase().insert("files", null, values);
    }

    /** Names that begin with key, in the order inserted; closes the database. */
    public JSONArray getfilename(String key) {
        JSONArray result = new JSONArray();
        // instr(filename, ?) = 1 holds when key first occurs at the start of the name, which is a
        // prefix match; an empty key matches every row, which is how the tests list all names.
        // Ordering by rowid gives insertion order.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT filename FROM files WHERE instr(filename, ?) = 1 ORDER BY rowid", new String[]{key});
        while (cursor.moveToNext()) {
            result.put(new JSONObject(Collections.singletonMap("filename", cursor.getString(0))));
        }
        cursor.close();
        // Closing the helper ends its shared connection on every read; the next
        // getReadableDatabase or getWritableDatabase call opens it again.
        close();
        return result;
    }
}
