/*
 * Runs a holder's writer as loadable work: doing the work calls the writer's cache step and
 * returns null, while cancelling only sets the writer's canceled flag rather than stopping the
 * thread.
 */
package unnamed;

import androidx.media3.datasource.DataSourceException;

import java.io.InterruptedIOException;

public final class DataSourceLoadable extends Loadable {
    public final DataSourceHolder holder;

    public DataSourceLoadable(DataSourceHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void cancelWork() {
        holder.writer.canceled = true;
    }

    @Override
    public final Object doWork() throws DataSourceException, InterruptedIOException {
        holder.writer.cache();
        return null;
    }
}
