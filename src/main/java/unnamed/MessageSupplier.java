/*
 * Builds a message on demand, choosing the text by kind. Kind 0 reports a finished execution
 * attempt with its id and success flag. Every other kind describes a timed-out connection
 * acquisition, appends the writer pool state and then the reader pool state, and passes the text
 * to SqliteErrors.throwSqliteException; the SQLException is caught, printed and turned into
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.database.SQLException;

public final class MessageSupplier implements ComposeLambda2 {
    public final byte kind;
    public final Object subject;
    public final boolean flag;

    public MessageSupplier(Object subject, boolean flag, byte kind) {
        this.kind = kind;
        this.subject = subject;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        boolean flag = this.flag;
        Object subject = this.subject;
        switch (kind) {
            case 0:
                // Example: id 7 and flag true give "Execution attempt finished 7, success: true".
                StringBuilder sb = new StringBuilder("Execution attempt finished ");
                sb.append(((ExecutionAttempt) subject).id);
                sb.append(", success: ");
                sb.append(flag);
                return sb.toString();
            default:
                StringBuilder prefixBuilder = new StringBuilder("Timed out attempting to acquire a ");
                // A true flag names a reader connection and a false one a writer connection.
                prefixBuilder.append(flag ? "reader" : "writer");
                prefixBuilder.append(" connection.");
                String prefix = prefixBuilder.toString();
                StringBuilder report = new StringBuilder();
                report.append(prefix);
                report.append("\n\n");
                ConnectionPools pools = (ConnectionPools) subject;
                report.append("Writer pool:");
                report.append('\n');
                pools.writerPool.appendStateTo(report);
                report.append("Reader pool:");
                report.append('\n');
                pools.readerPool.appendStateTo(report);
                String message = report.toString();
                try {
                    SqliteErrors.throwSqliteException(5, message);
                    throw null;
                } catch (SQLException e) {
                    e.printStackTrace();
                    return UnitValue.INSTANCE;
                }
        }
    }
}
