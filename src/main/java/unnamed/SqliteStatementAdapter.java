/*
 * Adapts three statement backends to StatementBase, chosen by kind at construction: 0 forwards to
 * a SqliteStatement, 1 to a NativeStatement prepared from the SQL, and 2 runs a transaction
 * command named by a ValueKind. Kind 0 calls straight through with no open-state check of its own.
 * Kinds 1 and 2 call checkNotClosed first, report no columns and fail column reads with code 21
 * and "no row". Kind 2 also fails every bind with code 25. executeAndCheckWal does the real work
 * for each kind, and checked exceptions leave through sneakyThrow.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.lang.reflect.Method;

public final class SqliteStatementAdapter extends StatementBase {
    // 0 wraps a SqliteStatement, 1 a NativeStatement, 2 runs a ValueKind command
    public final byte kind;
    /**
     * Its runtime type must match kind: SqliteStatement for 0, NativeStatement for 1, ValueKind
     * for 2, because every method casts it without checking.
     */
    public final Object delegate;

    /**
     * Kind 2 keeps the command and prepares no statement, so it has no parameters to bind.
     */
    public SqliteStatementAdapter(SqlDatabase sqlDatabase, String sql, ValueKind command) {
        super(sqlDatabase, sql);
        this.kind = 2;
        // These null checks run only after super has already received the arguments.
        sqlDatabase.getClass();
        sql.getClass();
        this.delegate = command;
    }

    /**
     * Kind 2 has no parameters, so every index, valid or not, fails with code 25 once the open
     * check passes.
     */
    @Override
    public final void bindBlob(int index, byte[] value) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                ((SqliteStatement) obj).bindBlob(index, value);
                return;
            case 1:
                checkNotClosed();
                ((NativeStatement) obj).bindBlob(index, value);
                return;
            default:
                checkNotClosed();
                SqliteErrors.fail(25, "column index out of range");
                throw null;
        }
    }

    /**
     * Same dispatch as bindBlob: kind 0 forwards directly, kind 1 checks and forwards, and kind 2
     * checks and fails with code 25.
     */
    @Override
    public final void bindDouble(int index, double value) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                ((SqliteStatement) obj).bindDouble(index, value);
                return;
            case 1:
                checkNotClosed();
                ((NativeStatement) obj).bindDouble(index, value);
                return;
            default:
                checkNotClosed();
                SqliteErrors.fail(25, "column index out of range");
                throw null;
        }
    }

    @Override
    public final void bindLong(int index, long value) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                ((SqliteStatement) obj).bindLong(index, value);
                return;
            case 1:
                checkNotClosed();
                ((NativeStatement) obj).bindLong(index, value);
                return;
            default:
                checkNotClosed();
                SqliteErrors.fail(25, "column index out of range");
                throw null;
        }
    }

    /**
     * Kind 2 rejects even a null bind, so no parameter of a command statement can be set.
     */
    @Override
    public final void bindNull(int index) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                ((SqliteStatement) obj).bindNull(index);
                return;
            case 1:
                checkNotClosed();
                ((NativeStatement) obj).bindNull(index);
                return;
            default:
                checkNotClosed();
                SqliteErrors.fail(25, "column index out of range");
                throw null;
        }
    }

    /**
     * value.getClass() throws NullPointerException for a null string in every kind, before any
     * other work, so null values must go through bindNull.
     */
    @Override
    public final void bindString(int index, String value) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                value.getClass();
                ((SqliteStatement) obj).bindString(index, value);
                return;
            case 1:
                value.getClass();
                checkNotClosed();
                ((NativeStatement) obj).bindString(index, value);
                return;
            default:
                value.getClass();
                checkNotClosed();
                SqliteErrors.fail(25, "column index out of range");
                throw null;
        }
    }

    /**
     * Kind 2 has nothing bound, so it defers to StatementBase's clearBindings.
     */
    @Override
    public void clearBindings() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                ((SqliteStatement) obj).clearBindings();
                return;
            case 1:
                checkNotClosed();
                ((NativeStatement) obj).clearBindings();
                return;
            default:
                super.clearBindings();
                return;
        }
    }

    /**
     * Kind 0 leaves the inherited closed flag unchanged. Kind 1 sets it only after the native
     * statement closes, so a failing close leaves it false, and kind 2 just sets it.
     */
    @Override
    public final void close() throws IOException {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                ((SqliteStatement) obj).close();
                return;
            case 1:
                ((NativeStatement) obj).close();
                closed = true;
                return;
            default:
                closed = true;
                return;
        }
    }

    /**
     * Kinds 1 and 2 never expose a row, so every column read fails with code 21 once the open
     * check passes.
     */
    @Override
    public final byte[] getBlob(int index) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((SqliteStatement) obj).getBlob(index);
            case 1:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
            default:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
        }
    }

    /**
     * Kinds 1 and 2 report zero columns, which keeps callers from indexing into results they do
     * not have.
     */
    @Override
    public final int getColumnCount() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((SqliteStatement) obj).getColumnCount();
            case 1:
                checkNotClosed();
                return 0;
            default:
                checkNotClosed();
                return 0;
        }
    }

    @Override
    public final String getColumnName(int index) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((SqliteStatement) obj).getColumnName(index);
            case 1:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
            default:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
        }
    }

    @Override
    public final double getDouble(int index) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((SqliteStatement) obj).getDouble(index);
            case 1:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
            default:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
        }
    }

    @Override
    public final long getLong(int index) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((SqliteStatement) obj).getLong(index);
            case 1:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
            default:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
        }
    }

    @Override
    public final String getString(int index) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((SqliteStatement) obj).getString(index);
            case 1:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
            default:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
        }
    }

    @Override
    public final boolean isNull(int index) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((SqliteStatement) obj).isNull(index);
            case 1:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
            default:
                checkNotClosed();
                SqliteErrors.fail(21, "no row");
                throw null;
        }
    }

    /**
     * Only kind 0 steps its own cursor; kinds 1 and 2 use StatementBase's moveToNext.
     */
    @Override
    public boolean moveToNext() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((SqliteStatement) obj).moveToNext();
            default:
                return super.moveToNext();
        }
    }

    /**
     * Kind 0 executes, then reads column 0 as the journal mode: WAL in any letter case turns
     * write-ahead logging on, and any other text, such as delete, turns it off; the delegate's
     * result is returned. Kind 1 executes the native statement and returns false. Kind 2 maps the
     * ValueKind ordinal to a transaction call and also returns false.
     */
    @Override
    public final boolean executeAndCheckWal() {
        try {
            int i = this.kind;
            SqlDatabase sqlDatabase = this.database;
            Object obj = this.delegate;
            switch (i) {
                case 0: {
                    SqliteStatement sqliteStatement = (SqliteStatement) obj;
                    boolean result = sqliteStatement.executeAndCheckWal();
                    if (sqliteStatement.getString(0).equalsIgnoreCase("wal")) {
                        sqlDatabase.database.enableWriteAheadLogging();
                    } else {
                        sqlDatabase.database.disableWriteAheadLogging();
                    }
                    return result;
                }
                case 1:
                    checkNotClosed();
                    ((NativeStatement) obj).statement.execute();
                    return false;
                default: {
                    ValueKind valueKind = (ValueKind) obj;
                    switch (valueKind.ordinal()) {
                        case 0:
                            // Ordinal 0 marks the transaction successful before ending it; ordinal
                            // 1 ends it without that mark.
                            sqlDatabase.setTransactionSuccessful();
                            sqlDatabase.endTransaction();
                            break;
                        case 1:
                            sqlDatabase.endTransaction();
                            break;
                        case 2:
                            sqlDatabase.beginTransaction();
                            break;
                        case 3:
                            sqlDatabase.beginTransactionNonExclusive();
                            break;
                        case 4: {
                            // Begins through the session obtained by reflection when both methods are available.
                            SQLiteDatabase sqliteDatabase = sqlDatabase.database;
                            LazyValue lazyValue = SqlDatabase.beginSessionMethod;
                            // The reflective path is used only when both lazily looked-up methods
                            // resolved; if either is null, a plain beginTransaction runs at the
                            // end.
                            if (((Method) lazyValue.getValue()) != null) {
                                LazyValue lazyValue2 = SqlDatabase.getSessionMethod;
                                if (((Method) lazyValue2.getValue()) != null) {
                                    Method method = (Method) lazyValue.getValue();
                                    method.getClass();
                                    Method method2 = (Method) lazyValue2.getValue();
                                    method2.getClass();
                                    Object session = method2.invoke(sqliteDatabase, new Object[0]);
                                    if (session != null) {
                                        method.invoke(session, 0, null, 0, null);
                                        return false;
                                    }
                                    // A null session is treated as an error instead of falling
                                    // back to beginTransaction.
                                    CoroutineErrors.throwIllegalState("Required value was null.");
                                    return false;
                                }
                            }
                            sqlDatabase.beginTransaction();
                            break;
                        }
                        default:
                            // Ordinals 5 and up go to noMatchingBranch.
                            HashCodeUtil.noMatchingBranch();
                            break;
                    }
                    return false;
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Kind 0 reads column 0 as a long and narrows it, so 2147483648 becomes -2147483648.
     */
    @Override
    public int getInt() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return (int) ((SqliteStatement) obj).getLong(0);
            default:
                return super.getInt();
        }
    }

    /**
     * Kind 0 resets its own statement; kinds 1 and 2 use StatementBase's reset.
     */
    @Override
    public void reset() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                ((SqliteStatement) obj).reset();
                return;
            default:
                super.reset();
                return;
        }
    }

    /**
     * Kind 1 prepares the NativeStatement at once through sqlDatabase.prepare, so SQL errors
     * surface in this constructor.
     */
    public SqliteStatementAdapter(SqlDatabase sqlDatabase, String sql) {
        super(sqlDatabase, sql);
        this.kind = 1;
        sqlDatabase.getClass();
        sql.getClass();
        this.delegate = sqlDatabase.prepare(sql);
    }

    /**
     * Kind 0 wraps a statement the caller has already prepared; this adapter takes it as given.
     */
    public SqliteStatementAdapter(SqlDatabase sqlDatabase, String sql, SqliteStatement statement) {
        super(sqlDatabase, sql);
        this.kind = 0;
        sqlDatabase.getClass();
        sql.getClass();
        this.delegate = statement;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
