/*
 * Opens or creates the local SQLite database holding the requests table, where LocalRequestDaoImpl
 * queues requests. The table is created once, when the database file does not yet exist, at
 * version 1.
 */
package de.peltezo.lib.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database fields
    public static final String TABLE_NAME = "requests";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_KIND = "kind";
    public static final String COLUMN_POSTPARAMS = "postParams";
    public static final String COLUMN_TIMESTAMP = "timestamp";

    private static final String DATABASE_NAME = "peltezo_survey_lib.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * kind holds the integer codes of LocalRequestDaoImpl, timestamp holds milliseconds, and all
     * three data columns reject null.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE "
            + TABLE_NAME + " ("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_KIND + " integer not null, "
            + COLUMN_TIMESTAMP + " integer not null, "
            + COLUMN_POSTPARAMS + " text not null"
            + ");";

    /**
     * Creating the helper does not open the file; that happens on the first getWritableDatabase
     * call.
     */
    public static DatabaseHelper newInstance(Context context) {

        return new DatabaseHelper(context);

    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        SQLiteInstrumentation.execSQL(database, DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
