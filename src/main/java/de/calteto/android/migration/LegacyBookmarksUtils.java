/*
 * Reads the station ids of bookmarks from an older SQLite database, broadcast.db. It opens that
 * database through a helper whose create and upgrade hooks do nothing, so the file is left as it
 * is. getOldBookmarkStationIds selects broadcast_id from the links rows of type "1" and returns an
 * empty list if the query throws. If the file does not exist, the open creates an empty database,
 * the query fails because there is no links table, and the method returns an empty list.
 */
package de.calteto.android.migration;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Utils class for getting legacy bookmarks etc
 */
public class LegacyBookmarksUtils {

    public static final String TAG = LegacyBookmarksUtils.class.getCanonicalName();

    private static class OldDbHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "broadcast.db";
        /**
         * Version 3 must match the stored version, or the no-op onUpgrade runs and leaves the
         * schema unchanged.
         */
        private static final int DATABASE_VERSION = 3;

        public OldDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase)  {
            /* Method body empty so as not to affect anything when instantiating OldDbHelper */
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)  {
            /* Method body empty so as not to affect anything when instantiating OldDbHelper */
        }
    }

    private static final String LINKS_TABLE_NAME = "links";

    private static final String KEY_LINKS_TYPE = "type";
    private static final String KEY_LINKS_BCT_ID = "broadcast_id";

    /**
     * Extracts the station ids of the old bookmarks.
     *
     * @param context the context
     */
    public static List<Long> getOldBookmarkStationIds(Context context) {

        OldDbHelper dbHelper = new OldDbHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor;

        try {
            String queryString =  "select " + KEY_LINKS_BCT_ID + " from " + LINKS_TABLE_NAME + " where " + KEY_LINKS_TYPE + " = ?";
            String[] selectionArgs = new String[]{"1"};//Type "1" means "station"
            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, queryString, selectionArgs);
            } else {
                cursor = db.rawQuery(queryString, selectionArgs);
            }
        } catch (Exception e) {
            // The cursor was never assigned here, so only the database is closed.
            close(db, null);
            return new ArrayList<>();
        }

        // The loop is bounded by the row count: with zero rows, moveToFirst returns false, the
        // loop never runs and the list stays empty.
        int rows = cursor.getCount();

        cursor.moveToFirst();
        List<Long> ids = new ArrayList<>(rows);

        int stationColumn = cursor.getColumnIndex(KEY_LINKS_BCT_ID);

        for (int i = 0; i < rows; i++) {
            // Each value is read as an int and then boxed into a Long.
            ids.add(Long.valueOf(cursor.getInt(stationColumn)));
            cursor.moveToNext();
        }

        close(db, cursor);
        return ids;
    }

    private static void close(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }

        // The isOpen check lets close run on a database that has already been closed.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
