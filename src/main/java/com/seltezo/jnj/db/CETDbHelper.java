/*
 * Owns the single SQLite database file and creates its one table, STATIC_COURSE, with ten TEXT
 * columns, the last of which, courses, holds a JSON array. Subclasses reuse the column-type
 * fragments and closeCursor.
 */
package com.seltezo.jnj.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seltezo.jnj.AppConstants;

public class CETDbHelper extends SQLiteOpenHelper implements AppConstants {

    private static final String DATABASE_NAME = "cet_goc_jnj_database.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which changes nothing, so an existing
     * table keeps its old columns.
     */
    private static final int DATABASE_VERSION = 1;
    protected String dbTextSpace = " TEXT ";
    protected String dbTextSpaceCamma = " TEXT, ";
    protected String dbIntegerSpace = " INTEGER ";
    protected String dbIntegerSpaceCamma = " INTEGER, ";
    protected String primarykeyCamma = " PRIMARY KEY, ";
    protected String primarykey = " PRIMARY KEY ";
    protected String dbBooleanSpace = " BOOLEAN ";

    /**
     * The table has no primary key, so inserting the same course twice stores two rows.
     */
    protected String CREATE_TABLE_COURSE = "CREATE TABLE IF NOT EXISTS STATIC_COURSE (" + "Status" + dbTextSpaceCamma + "Occupation" + dbTextSpaceCamma
            + "NumberOfPoints" + dbTextSpaceCamma + "Name" + dbTextSpaceCamma + "Description" + dbTextSpaceCamma
            + "CRef" + dbTextSpaceCamma + "CompletedDate" + dbTextSpaceCamma + "Competencies" + dbTextSpaceCamma
            + "Code" + dbTextSpaceCamma + "courses" + dbTextSpace + ")";

    public CETDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_COURSE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The cursor must be non-null; closing only an open one lets callers pass a cursor that may
     * already be closed.
     */
    protected void closeCursor(Cursor cursor) {
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }
}
