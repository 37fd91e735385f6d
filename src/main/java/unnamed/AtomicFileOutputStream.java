/*
 * Output stream over a FileOutputStream whose close flushes, forces the bytes to the storage
 * device with a descriptor sync and then closes the file; every write and flush goes straight to
 * the file stream.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class AtomicFileOutputStream
        extends OutputStream {
    public final FileOutputStream stream;
    public boolean closed = false;

    public AtomicFileOutputStream(File file)
            throws FileNotFoundException {
        this.stream = new FileOutputStream(file);
    }

    @Override
    public final void close()
            throws IOException {
        FileOutputStream fileOutputStream = this.stream;
        // The flag is set before any other work, so a second close returns at once without syncing
        // or closing again.
        if (this.closed)
            return;
        this.closed = true;
        this.flush();
        // A failed sync is only logged as a warning, and close still goes on to close the
        // descriptor.
        try {
            fileOutputStream.getFD()
                    .sync();
        } catch (IOException iOException) {
            CountHelper.logWarning(iOException, "AtomicFile", "Failed to sync file descriptor:");
        }
        fileOutputStream.close();
    }

    @Override
    public final void flush()
            throws IOException {
        this.stream.flush();
    }

    @Override
    public final void write(int b)
            throws IOException {
        this.stream.write(b);
    }

    @Override
    public final void write(byte[] b)
            throws IOException {
        this.stream.write(b);
    }

    @Override
    public final void write(byte[] bytes, int off, int len)
            throws IOException {
        this.stream.write(bytes, off, len);
    }
}
