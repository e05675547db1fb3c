/*
 * Static helpers that take a column name, look up its index afresh on every call, and read that
 * column of the current row as int, String or long.
 */
package com.fentetro.nastarecipe.utils;

import android.database.Cursor;

/**
 * Reads the named column of the cursor's current row.
 */
public class CursorUtils {

    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }
}
