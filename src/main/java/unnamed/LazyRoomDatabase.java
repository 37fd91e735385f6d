/*
 * Wraps a DatabaseHelper created through a LazyValue and routes readable and writable database
 * access through it. close and setWriteAheadLoggingEnabled touch the helper only if it already
 * exists, so neither one forces it to be created.
 */
package unnamed;

import android.content.Context;

public final class LazyRoomDatabase implements DatabaseOpenHelper {
  public boolean writeAheadLogging;
  public final Context context;
  public final String databaseName;
  public final MultiTypeWrapper callback;
  public final boolean inMemory;
  public final boolean readOnly;
  public final LazyValue lazyDelegate;

  public LazyRoomDatabase(Context context, String databaseName, MultiTypeWrapper callback, boolean inMemory, boolean readOnly) {
    this.context = context;
    this.databaseName = databaseName;
    this.callback = callback;
    this.inMemory = inMemory;
    this.readOnly = readOnly;
    // The helper is only created on first access.
    this.lazyDelegate = new LazyValue(new HelperInitializer((byte) 16, this));
  }

  @Override
  public final SqlDatabase getReadableDatabase() {
    // getValue creates the helper on first call; false asks for the read-only handle and true, in
    // getWritableDatabase, for the writable one.
    return ((DatabaseHelper) lazyDelegate.getValue()).getDatabase(false);
  }

  @Override
  public final SqlDatabase getWritableDatabase() {
    return ((DatabaseHelper) lazyDelegate.getValue()).getDatabase(true);
  }

  @Override
  public final void close() {
    // Closing before any database access is a no-op instead of creating a helper just to close it.
    if (lazyDelegate.isInitialized()) {
      ((DatabaseHelper) lazyDelegate.getValue()).close();
    }
  }

  @Override
  public final String getDatabaseName() {
    return databaseName;
  }

  @Override
  public final void setWriteAheadLoggingEnabled(boolean enabled) {
    if (lazyDelegate.isInitialized()) {
      ((DatabaseHelper) lazyDelegate.getValue()).setWriteAheadLoggingEnabled(enabled);
    }
    // The setting is stored even when no helper exists yet, and an existing helper is updated
    // first.
    writeAheadLogging = enabled;
  }
}
