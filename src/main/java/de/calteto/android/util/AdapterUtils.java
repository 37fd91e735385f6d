/*
 * Turns string lists into MatrixCursors and cursor adapters, and filters such cursors. Both public
 * methods build their rows through createMatrixCursor, which numbers the rows in "_id" and puts
 * each string in "text"; filterStringsFromCursor reads a cursor of that shape back into a new,
 * filtered one.
 */
package de.calteto.android.util;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.annotation.NonNull;
import android.support.v4.widget.SimpleCursorAdapter;

import de.calteto.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Small utility for adapters.
 */
public class AdapterUtils {

    public static SimpleCursorAdapter convertArrayAdapterIntoCursorAdapter(Context con, List<String> recentSearchTerms) {
        final String[] columnNames = new String[] { "_id", "text"};

        MatrixCursor cursor = createMatrixCursor(recentSearchTerms, columnNames);

        final String[] from = new String[] { "text"};
        final int[] to = new int[] { android.R.id.text1, android.R.id.icon};

        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(con,
                R.layout.list_item_simple_with_icon, cursor, from, to, 0);
        return cursorAdapter;
    }

    public static Cursor filterStringsFromCursor(Cursor cursor, String filter) {
        final String[] columnNames = new String[] { "_id", "text"};
        ArrayList<String> filteredResultes = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                // Column 1 is "text" in cursors built by createMatrixCursor.
                String result = cursor.getString(1);
                // Case-insensitive substring test on trimmed text: filter " Rock" keeps "Classic
                // ROCK Hits", and an empty filter keeps every row.
                if (result.toLowerCase().trim().contains(filter.toLowerCase().trim()))
                filteredResultes.add(result);
            } while (cursor.moveToNext());
        }

        return createMatrixCursor(filteredResultes, columnNames);
    }

    @NonNull
    private static MatrixCursor createMatrixCursor(List<String> recentSearchTerms, String[] columnNames) {
        MatrixCursor cursor = new MatrixCursor(columnNames);

        String[] recentSearchTermsArray = new String[recentSearchTerms.size()];
        recentSearchTerms.toArray(recentSearchTermsArray);

        // Ids restart at 0 for each cursor, so filtered rows are renumbered 0, 1, 2 instead of
        // keeping their old ids.
        int rowId = 0;
        String[] temp = new String[2];
        for (String item : recentSearchTermsArray) {
            temp[0] = Integer.toString(rowId++);
            temp[1] = item;
            cursor.addRow(temp);
        }
        return cursor;
    }

}
