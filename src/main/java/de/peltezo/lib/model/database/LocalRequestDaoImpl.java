/*
 * Stores, lists and deletes LocalRequest rows in the table of DatabaseHelper. It maps the enum
 * kind to integer codes on the way in and back to the enum on the way out. Each method opens the
 * database, does one operation and closes it again, so no connection is held between calls.
 */
package de.peltezo.lib.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import de.peltezo.lib.model.LocalRequest;

import java.util.ArrayList;
import java.util.List;

public class LocalRequestDaoImpl implements LocalRequestDao {

    private final DatabaseHelper helper;

    public LocalRequestDaoImpl(DatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public List<LocalRequest> getAllLocalRequest() {

        List<LocalRequest> list = new ArrayList<LocalRequest>();

        SQLiteDatabase database = helper.getWritableDatabase();
        // Column order here fixes the indexes cursorToLocalRequest reads: 0 id, 1 kind, 2
        // postParams, 3 timestamp. There is no selection or ordering, so every row comes back in
        // whatever order SQLite gives.
        Cursor cursor = SQLiteInstrumentation.query(database, DatabaseHelper.TABLE_NAME, new String[] {
                DatabaseHelper.COLUMN_ID,
                DatabaseHelper.COLUMN_KIND,
                DatabaseHelper.COLUMN_POSTPARAMS,
                DatabaseHelper.COLUMN_TIMESTAMP,
        }, null, null, null, null, null);

        // On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            LocalRequest localRequest = cursorToLocalRequest(cursor);

            list.add(localRequest);

            cursor.moveToNext();
        }

        cursor.close();
        database.close();

        return list;
    }

    @Override
    public long createLocalRequest(LocalRequest localRequest) {

        long request_id = 0;

        int kind = 0;

        ContentValues values = new ContentValues();

        // Codes are MEASUREPOINT 0, OPTOUT 1 and OPTIN 2, matching cursorToLocalRequest; the kind
        // must be set, since switching on a null enum throws NullPointerException.
        switch (localRequest.getKind()) {
            case MEASUREPOINT:
                kind = 0;
                break;
            case OPTIN:
                kind = 2;
                break;
            case OPTOUT:
                kind = 1;
                break;
            default:
                break;
        }

        // A zero timestamp is stored as the current time, for example for a measure point whose
        // JSON failed to build.
        values.put(DatabaseHelper.COLUMN_TIMESTAMP, (long) (localRequest.getTimestamp() == 0 ? System.currentTimeMillis() : localRequest.getTimestamp()));
        values.put(DatabaseHelper.COLUMN_KIND, kind);
        values.put(DatabaseHelper.COLUMN_POSTPARAMS, localRequest.getPostParams());

        SQLiteDatabase database = helper.getWritableDatabase();
        SQLiteInstrumentation.insert(database, DatabaseHelper.TABLE_NAME, null, values);
        database.close();

        return request_id;
    }

    @Override
    public void deleteLocalRequest(long id) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // The id is a long, so concatenating it yields a plain number; an id with no matching row
        // deletes nothing.
        SQLiteInstrumentation.delete(database, DatabaseHelper.TABLE_NAME, DatabaseHelper.COLUMN_ID + " = " + id, null);
        database.close();
    }

    private LocalRequest cursorToLocalRequest(Cursor cursor) {
        LocalRequest localRequest = new LocalRequest();

        localRequest.setId(cursor.getLong(0));

        LocalRequest.RequestKind kind = null;

        // An unknown code leaves the kind null.
        switch (cursor.getInt(1)) {
            case 0:
                kind = LocalRequest.RequestKind.MEASUREPOINT;
                break;
            case 1:
                kind = LocalRequest.RequestKind.OPTOUT;
                break;
            case 2:
                kind = LocalRequest.RequestKind.OPTIN;
                break;
            default:
                break;
        }

        localRequest.setTimestamp(cursor.getLong(3));
        localRequest.setKind(kind);
        localRequest.setPostParams(cursor.getString(2));

        return localRequest;
    }

}
