/*
 * Closeable database connection that compiles SQL into statements and reports openness.
 */
package unnamed;

public interface DatabaseConnection extends AutoCloseable {
    SqliteStatement compileStatement(String str);

    boolean isOpen();
}
