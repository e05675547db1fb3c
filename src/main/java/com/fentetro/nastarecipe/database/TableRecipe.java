/*
 * Stores recipes in one SQLite table named from the build config and returns name-sorted, filtered
 * lists as ModelRecipe objects. Each instance opens its own writable database, and every public
 * method closes it when done. An instance therefore serves one operation, and getInstance must be
 * called again for the next one. Each write runs in one transaction that reuses a single compiled
 * statement for all rows. Update keeps each row's stored aimer value, which the favourite queries
 * match against 1; insert overwrites that value.
 */
package com.fentetro.nastarecipe.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fentetro.nastarecipe.BuildConfig;
import com.fentetro.nastarecipe.api.response.ModelRecipe;
import com.fentetro.nastarecipe.utils.CursorUtils;

import java.util.ArrayList;

public class TableRecipe {
    /**
     * Taken from BuildConfig, so the flavor decides which table every query here uses.
     */
    private final static String TABLE_NAME = BuildConfig.TABLE_NAME;
    public final static String COL_ID = "_id";
    public final static String COL_NAME = "name";
    public final static String COL_INGREDIENTS = "ingredients";
    public final static String COL_PREPARATION = "preparation";
    public final static String COL_TIME = "time";
    public final static String COL_COST = "cost";
    public final static String COL_DIFFICULTY = "difficulty";
    public final static String COL_IMAGE = "image";
    public final static String COL_AUTHOR = "author";
    public final static String COL_AIMER = "aimer";
    public final static String COL_TIMESTAMP = "time_stamp";
    /**
     * Opened writable in the constructor and closed by the first public method that runs.
     */
    private SQLiteDatabase mSqLiteDatabase;

    private TableRecipe(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        mSqLiteDatabase = databaseHelper.getWritableDatabase();
    }

    /**
     * Not a singleton: each call creates a new helper and reopens the database, which is required
     * because an earlier instance's connection is already closed after its one operation.
     */
    public static synchronized TableRecipe getInstance(Context context) {
        return new TableRecipe(context);
    }

    /**
     * _id is an INTEGER PRIMARY KEY, which makes it the rowid. INSERT OR REPLACE with an existing
     * id therefore replaces that row rather than adding a second one.
     */
    public final static String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME +
            "(" +
            COL_ID + " INTEGER PRIMARY KEY, " +
            COL_NAME + " TEXT, " +
            COL_INGREDIENTS + " TEXT, " +
            COL_PREPARATION + " TEXT, " +
            COL_TIME + " TEXT, " +
            COL_COST + " TEXT, " +
            COL_DIFFICULTY + " TEXT, " +
            COL_IMAGE + " TEXT, " +
            COL_AUTHOR + " TEXT, " +
            COL_AIMER + " INTEGER, " +
            COL_TIMESTAMP + " INTEGER" +
            ")";

    /**
     * Placeholders 1 to 11 follow the column order listed here. executeInsert binds values in the
     * same order, so the two must change together.
     */
    private String getInsertQuery() {
        return "INSERT OR REPLACE INTO " + TABLE_NAME +
                "(" +
                COL_ID + ", " +
                COL_NAME + ", " +
                COL_INGREDIENTS + ", " +
                COL_PREPARATION + ", " +
                COL_TIME + ", " +
                COL_COST + ", " +
                COL_DIFFICULTY + ", " +
                COL_IMAGE + ", " +
                COL_AUTHOR + ", " +
                COL_AIMER + ", " +
                COL_TIMESTAMP + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    // Same as the insert query, but aimer is not bound: it is read from the stored row.
    private String getUpdateQuery() {
        // REPLACE drops the old row, so aimer is copied from it (?1 is the _id) to keep the
        // favourite mark. New rows get aimer NULL.
        return "INSERT OR REPLACE INTO " + TABLE_NAME +
                "(" +
                COL_ID + ", " +
                COL_NAME + ", " +
                COL_INGREDIENTS + ", " +
                COL_PREPARATION + ", " +
                COL_TIME + ", " +
                COL_COST + ", " +
                COL_DIFFICULTY + ", " +
                COL_IMAGE + ", " +
                COL_AUTHOR + ", " +
                COL_AIMER + ", " +
                COL_TIMESTAMP + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, (SELECT " + COL_AIMER + " FROM " +
                TABLE_NAME + " WHERE " + COL_ID + " = ?1), ?)";
    }

    /**
     * If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back the
     * whole batch. The exception is printed, not rethrown, so the caller receives no signal. An
     * empty list commits nothing but still closes the database.
     */
    public void insert(ArrayList<ModelRecipe> recipes, long timeStamp) {
        String insertQuery = getInsertQuery();
        mSqLiteDatabase.beginTransactionNonExclusive();
        try {
            SQLiteStatement insertStatement = mSqLiteDatabase.compileStatement(insertQuery);
            for (ModelRecipe tempRecipe : recipes) {
                executeInsert(insertStatement, tempRecipe, timeStamp);
            }
            mSqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSqLiteDatabase.endTransaction();
            mSqLiteDatabase.close();
        }
    }

    /**
     * bindString rejects null, so a recipe with any null text field throws here and aborts its
     * whole batch. The return value is the new rowid, which equals the bound _id; for example, a
     * recipe with id 42 returns 42.
     */
    private long executeInsert(SQLiteStatement insertStatement, ModelRecipe modelRecipe, long timeStamp) {
        insertStatement.bindLong(1, modelRecipe.getId());
        insertStatement.bindString(2, modelRecipe.getName());
        insertStatement.bindString(3, modelRecipe.getIngredients());
        insertStatement.bindString(4, modelRecipe.getPreparation());
        insertStatement.bindString(5, modelRecipe.getTime());
        insertStatement.bindString(6, modelRecipe.getCost());
        insertStatement.bindString(7, modelRecipe.getDifficulty());
        insertStatement.bindString(8, modelRecipe.getImage());
        insertStatement.bindString(9, modelRecipe.getAuthor());
        insertStatement.bindLong(10, modelRecipe.getAimer());
        insertStatement.bindLong(11, timeStamp);
        return insertStatement.executeInsert();
    }

    /**
     * Uses the same transaction, rollback and closing rules as the list insert, but goes through
     * the update query, so each replaced row keeps its stored aimer.
     */
    public void update(ArrayList<ModelRecipe> recipes, long timeStamp) {
        String insertQuery = getUpdateQuery();
        mSqLiteDatabase.beginTransactionNonExclusive();
        try {
            SQLiteStatement insertStatement = mSqLiteDatabase.compileStatement(insertQuery);
            for (ModelRecipe tempRecipe : recipes) {
                executeUpdate(insertStatement, tempRecipe, timeStamp);
            }
            mSqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSqLiteDatabase.endTransaction();
            mSqLiteDatabase.close();
        }
    }

    /**
     * Only nine column values and the time stamp are bound. The ?1 in the aimer subquery reuses
     * index 1, so binding the id once both sets _id and selects the old row.
     */
    private long executeUpdate(SQLiteStatement insertStatement, ModelRecipe modelRecipe, long timeStamp) {
        insertStatement.bindLong(1, modelRecipe.getId());
        insertStatement.bindString(2, modelRecipe.getName());
        insertStatement.bindString(3, modelRecipe.getIngredients());
        insertStatement.bindString(4, modelRecipe.getPreparation());
        insertStatement.bindString(5, modelRecipe.getTime());
        insertStatement.bindString(6, modelRecipe.getCost());
        insertStatement.bindString(7, modelRecipe.getDifficulty());
        insertStatement.bindString(8, modelRecipe.getImage());
        insertStatement.bindString(9, modelRecipe.getAuthor());
        // Index 10 is time_stamp here because aimer is not bound in the update query.
        insertStatement.bindLong(10, timeStamp);
        return insertStatement.executeInsert();
    }

    /**
     * Returns the rowid of the written row, or -1 when the write threw and the transaction was
     * rolled back.
     */
    public long insert(ModelRecipe modelRecipe, long timeStamp) {
        String insertQuery = getInsertQuery();
        long result = -1;
        mSqLiteDatabase.beginTransactionNonExclusive();
        try {
            SQLiteStatement insertStatement = mSqLiteDatabase.compileStatement(insertQuery);
            result = executeInsert(insertStatement, modelRecipe, timeStamp);
            mSqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSqLiteDatabase.endTransaction();
            mSqLiteDatabase.close();
        }
        return result;
    }

    /**
     * COUNT(*) always yields one row, so 0 comes back only when the table is empty or the cursor
     * is null. The database is closed on both branches.
     */
    public int getCount() {
        int totalNumberOfRow = 0;
        String selectQuery = "SELECT COUNT(*) AS count FROM " + TABLE_NAME;
        Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            totalNumberOfRow = cursor.getInt(cursor.getColumnIndex("count"));
            cursor.close();
            mSqLiteDatabase.close();
        } else {
            mSqLiteDatabase.close();
        }
        return totalNumberOfRow;
    }

    /**
     * A cursor starts before its first row, so moveToNext visits each row once. A null cursor
     * gives an empty list. The cursor is closed here, so callers must not read from it afterwards.
     */
    private ArrayList<ModelRecipe> readCursor(Cursor cursor) {
        ModelRecipe tempRecipe;
        ArrayList<ModelRecipe> arrRecipes = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                tempRecipe = new ModelRecipe();
                tempRecipe.setId(CursorUtils.getInt(cursor, COL_ID));
                tempRecipe.setName(CursorUtils.getString(cursor, COL_NAME));

                tempRecipe.setIngredients(CursorUtils.getString(cursor, COL_INGREDIENTS));
                tempRecipe.setPreparation(CursorUtils.getString(cursor, COL_PREPARATION));

                tempRecipe.setTime(CursorUtils.getString(cursor, COL_TIME));
                tempRecipe.setCost(CursorUtils.getString(cursor, COL_COST));
                tempRecipe.setDifficulty(CursorUtils.getString(cursor, COL_DIFFICULTY));

                tempRecipe.setImage(CursorUtils.getString(cursor, COL_IMAGE));
                tempRecipe.setAuthor(CursorUtils.getString(cursor, COL_AUTHOR));
                tempRecipe.setAimer(CursorUtils.getInt(cursor, COL_AIMER));
                tempRecipe.setTimeStamp(CursorUtils.getLong(cursor, COL_TIMESTAMP));
                arrRecipes.add(tempRecipe);
            }
            cursor.close();
        }
        return arrRecipes;
    }

    public ArrayList<ModelRecipe> getRecipeList() {
        // Null columns select every field, which readCursor needs. Rows are sorted by name.
        Cursor cursor = mSqLiteDatabase.query(TABLE_NAME, null, null, null, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }

    /**
     * The keyword is wrapped in %, so it matches anywhere in the name. For example, apfel finds
     * Apfelstrudel because SQLite LIKE ignores ASCII case. A % or _ inside the keyword also acts
     * as a wildcard, and a null keyword becomes the text %null%.
     */
    public ArrayList<ModelRecipe> getRecipeList(String keyword) {
        String selection = COL_NAME + " LIKE ? ";
        String[] selectionArgs = new String[]{
                "%" + keyword + "%"
        };
        Cursor cursor = mSqLiteDatabase.query(TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }

    /**
     * The string 1 is compared with an INTEGER column, whose affinity converts it to the number 1.
     * Rows with aimer 0 or NULL are left out.
     */
    public ArrayList<ModelRecipe> getRecipeFavoriteList() {
        String selection = COL_AIMER + " = ? ";
        String[] selectionArgs = new String[]{
                "1"
        };
        Cursor cursor = mSqLiteDatabase.query(TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }

    /**
     * Both conditions must hold: the row is a favourite and its name contains the keyword.
     */
    public ArrayList<ModelRecipe> getRecipeFavoriteList(String keyword) {
        String selection = COL_AIMER + " = ? and " + COL_NAME + " LIKE ? ";
        String[] selectionArgs = new String[]{
                "1", "%" + keyword + "%"
        };
        Cursor cursor = mSqLiteDatabase.query(TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }

    /**
     * Returns rows whose id is greater than lastID; for example, 120 gives ids from 121 up. The
     * rows are ordered by name, not by id.
     */
    public ArrayList<ModelRecipe> getNewRecipeList(int lastID) {
        String selection = COL_ID + " > ? ";
        String[] selectionArgs = new String[]{
                String.valueOf(lastID)
        };
        Cursor cursor = mSqLiteDatabase.query(TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }

    /**
     * Same id threshold as above, narrowed further to names that contain the keyword.
     */
    public ArrayList<ModelRecipe> getNewRecipeList(int lastID, String keyword) {
        String selection = COL_ID + " > ? and " + COL_NAME + " LIKE ? ";
        String[] selectionArgs = new String[]{
                String.valueOf(lastID), "%" + keyword + "%"
        };
        Cursor cursor = mSqLiteDatabase.query(TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }

    /**
     * Takes _id from the last row of a full-table scan that has no ORDER BY, so the row order is
     * whatever scan order SQLite picks. Returns 0 when the table is empty.
     */
    public int getLastId() {
        int lastID = 0;
        Cursor cursor = mSqLiteDatabase.query(TABLE_NAME, null, null, null, null, null, null);
        if (cursor != null && cursor.moveToLast()) {
            lastID = CursorUtils.getInt(cursor, COL_ID);
        }
        if (cursor != null) {
            cursor.close();
        }
        mSqLiteDatabase.close();
        return lastID;
    }
}
