/*
 * Implements the playlist DAO over a RoomDatabase: a prepared insert-or-replace statement writes
 * both columns of an entity, and a single-parameter select reads the URI back. Both calls run
 * synchronously on the calling thread and refuse to run inside a suspending transaction.
 */
package de.calteto.android.data.database.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.calteto.android.data.entities.PlaylistEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistDao_Impl implements PlaylistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  public PlaylistDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binding is positional: slot 1 is mId and slot 2 is mUri, matching the column order in
    // createQuery; a null field is bound as SQL NULL rather than failing.
    this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlaylistEntity` (`mId`,`mUri`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PlaylistEntity entity) {
        if (entity.mId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.mId);
        }
        if (entity.mUri == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.mUri);
        }
      }
    };
  }

  @Override
  public String getPlaylistUrlImmediate(@NonNull final String id) {
    final String _sql = "SELECT mUri FROM PlaylistEntity WHERE mId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns the first matching row's URI, or null when no row has this id; since mId is the
      // primary key, at most one row can match.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally returns the statement to
      // the pool even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void save(@NonNull final PlaylistEntity playlistEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      __insertionAdapterOfPlaylistEntity.insert(playlistEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
