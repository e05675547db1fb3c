/*
 * Opens the recipe database file and, on first creation, builds the recipe table from the schema
 * string in TableRecipe.
 */
package com.fentetro.nastarecipe.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fentetro.nastarecipe.BuildConfig;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final static String databaseName = "db_recipe";

    public DatabaseHelper(Context context) {
        // The schema version follows the app version code, so a higher version code triggers
        // onUpgrade, whose empty body leaves tables and rows unchanged.
        super(context, databaseName, null, BuildConfig.VERSION_CODE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableRecipe.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
