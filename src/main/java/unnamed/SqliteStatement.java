/*
 * Contract for a prepared SQLite statement: bind parameters by index, step through rows, read
 * columns by index, and reset or close it.
 */
package unnamed;

public interface SqliteStatement extends AutoCloseable {
    void reset();

    boolean step();

    boolean isNull(int col);

    String getColumnName(int col);

    int getColumnCount();

    void bindLong(int index, long value) ;

    void bindDouble(int index, double value);

    void bindText(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    long getLong(int col);

    double getDouble(int col);

    String getString(int col);

    byte[] getBlob(int col);

    void closeStatement();

    default int readInt() {
        // Reads column 0 as a long and keeps its low 32 bits, so 4294967297 becomes 1.
        return (int) getLong(0);
    }

    default boolean readBoolean() {
        // Any nonzero value in column 0 reads as true.
        return getLong(0) != 0;
    }

}
