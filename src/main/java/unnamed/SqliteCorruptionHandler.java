/*
 * Responds to SQLite corruption reports by closing the affected database and deleting its files
 * through OpenHelperCallback.deleteDatabaseFile. The SqlDatabase wrapper for the reported
 * connection is kept in the shared ObjectHolder and reused when it already wraps the same
 * SQLiteDatabase.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class SqliteCorruptionHandler implements DatabaseErrorHandler
{
    public final OpenHelperCallback callback;
    /**
     * Shared slot holding the SqlDatabase wrapper; onCorruption replaces it when it is empty or
     * wraps a different connection.
     */
    public final ObjectHolder dbHolder;

    public SqliteCorruptionHandler( OpenHelperCallback callback, ObjectHolder dbHolder )
    {
        this.callback = callback;
        this.dbHolder = dbHolder;
    }

    /**
     * A closed database has only the file at its own path deleted, and nothing is deleted when
     * that path is null. For an open one, the list of attached databases is read while the
     * connection is still open, since it cannot be queried after closing. The connection is then
     * closed and each listed file deleted, falling back to the main path when the list could not
     * be read.
     */
    @Override
    public final void onCorruption( SQLiteDatabase dbObj )
    {
        int resultCode = DatabaseOpenHelper.state;
        // Calling getClass forces a NullPointerException if the reported database is null.
        dbObj.getClass();
        ObjectHolder dbHolder = this.dbHolder;
        SqlDatabase db = (SqlDatabase) dbHolder.value;
        if ( db == null || !db.database.equals( dbObj ) )
        {
            dbHolder.value = ( db = new SqlDatabase( dbObj ) );
        }
        SQLiteDatabase databaseField = db.database;
        this.callback.getClass();
        Log.e( "SupportSQLite", "Corruption reported by sqlite on database: " + databaseField.getPath() );
        if ( !databaseField.isOpen() )
        {
            String path = databaseField.getPath();
            if ( path != null )
            {
                OpenHelperCallback.deleteDatabaseFile( path );
                return;
            }
        }
        else
        {
            List<Pair<String, String>> attachedDbs = null;
            try
            {
                try
                {
                    attachedDbs = databaseField.getAttachedDbs();
                }
                catch ( SQLiteException unused )
                {
                    // intentionally ignored
                }
                if ( false )
                {
                    throw (IOException) null;
                }
                db.close();
            }
            catch ( IOException e )
            {
                // ignored
            }
            finally
            {
                if ( attachedDbs != null )
                {
                    Iterator<Pair<String, String>> it = attachedDbs.iterator();
                    do
                    {
                        if ( !(it.hasNext()) )
                        {
                            break;
                        }
                        String path = ((String) (((Pair<?, ?>) it.next()).second));
                        path.getClass();
                        OpenHelperCallback.deleteDatabaseFile( path );
                    }
                    while ( true );
                }
                else
                {
                    String path = databaseField.getPath();
                    if ( path != null )
                    {
                        OpenHelperCallback.deleteDatabaseFile( path );
                    }
                }
            }
        }
    }
}
