/*
 * Wraps an input stream together with a list of entries that govern closing and reading. close
 * fails on the first non-null entry and otherwise closes the wrapped stream; each read that
 * returns data throws an error built from the list when the list is not empty.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class GuardedInputStream extends ForwardingInputStream {

    public static final int FLAGS = 0;

    public final ArrayList closeables;

    public GuardedInputStream(InputStream inputStream, ArrayList closeablesList){
        super(inputStream);
        this.closeables = closeablesList;
    }

    @Override
    public final void close() {
        try {
            // A non-null entry ends close through CloseableUtils.fail without closing the wrapped
            // stream; an all-null or empty list lets the stream close.
            for (Object closeable : closeables) {
                if (closeable != null) {
                    CloseableUtils.fail();
                    return;
                }
                // a null entry raises and is swallowed
                try {
                    throw null;
                } catch (Throwable ignored) {}
            }

            super.close();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves close unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int read() throws IOException {

        int result = in.read();

        // End of stream (-1) is returned even when the list has entries; e.g. with one entry, a
        // read of 5 bytes throws while a read at end of stream returns -1.
        if (result != -1) {
            Iterator iterator = closeables.iterator();
            if (iterator.hasNext()) {
                throw StreamErrors.nextError(iterator);
            }
        }

        return result;
    }

    @Override
    public final int read(byte[] bufferByte) throws IOException {

        int result = in.read(bufferByte);

        if (result != -1) {
            Iterator iterator = closeables.iterator();
            if (iterator.hasNext()) {
                throw StreamErrors.nextError(iterator);
            }
        }

        return result;
    }

    @Override
    public final int read(byte[] byteCollection, int IntegerUnit1, int IntegerUnit2) throws IOException {

        int resultInt = in.read(byteCollection, IntegerUnit1, IntegerUnit2);

        if (resultInt != -1) {
            Iterator iterator = closeables.iterator();
            if (iterator.hasNext()) {
                throw StreamErrors.nextError(iterator);
            }
        }

        return resultInt;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
