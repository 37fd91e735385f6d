/*
 * Data source that never delivers data: open throws IOException and read throws
 * UnsupportedOperationException, while close and addListener do nothing and getUri gives null.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class PlaceholderDataSource implements InputStreamSource {
    public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

    @Override
    public final void close() {
    }

    @Override
    public final long open(DataSpecification spec) {
        // sneakyThrow never returns; writing throw lets the compiler see that open cannot fall
        // through.
        throw sneakyThrow(new IOException("PlaceholderDataSource cannot be opened"));
    }

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final void addListener(TransferObserver observer) {
    }

    @Override
    public final int read(byte[] buffer, int i, int i2) {
        throw new UnsupportedOperationException();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
