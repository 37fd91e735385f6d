/*
 * Adapts an Android SQLiteProgram to the gma interface, passing each bind, clear and close call
 * through unchanged; SQLite parameter indices start at 1.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqlBindingProgram implements gma {

    public final SQLiteProgram db;

    public SqlBindingProgram(SQLiteProgram program) {
        db = program;
    }

    @Override
    public final void C(int index, String value) {
        // value.getClass() throws NullPointerException for a null string, so a null must be bound
        // through g, which binds SQL NULL.
        value.getClass();
        db.bindString(index, value);
    }

    @Override
    public final void b(int index, double value) {
        db.bindDouble(index, value);
    }

    @Override
    public final void close() {
        db.close();
    }

    @Override
    public final void e(int index, long value) {
        db.bindLong(index, value);
    }

    @Override
    public final void f(int index, byte[] value) {
        db.bindBlob(index, value);
    }

    @Override
    public final void g(int index) {
        db.bindNull(index);
    }

    @Override
    public final void h() {
        db.clearBindings();
    }
}
