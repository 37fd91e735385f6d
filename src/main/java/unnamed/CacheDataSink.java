/*
 * Writes one fragment of a request into a new file in a CacheStore and, when the fragment ends,
 * registers that file as a cached span. open works out the byte range, names a file in one of ten
 * random subdirectories and points a reused 20480-byte buffered stream at it. closeCurrentFile
 * flushes and closes that stream and then either drops an empty file or checks, indexes and stores
 * it as a span. Both methods do their index work while holding the CacheStore's monitor, and
 * closeCurrentFile has nothing to do until open has run.
 */
package unnamed;

import androidx.media3.datasource.cache.Cache$CacheException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CacheDataSink {
    public long startOffset;
    public long bytesWritten;
    public File file;

    public final void closeCurrentFile()
            throws IOException {
        OutputStream outputStream = this.outputStream;
        if (outputStream == null)
            return;
        try {
            outputStream.flush();
        } catch (Throwable throwable) {
            MathUtils.closeQuietly(this.outputStream);
            this.outputStream = null;
            File file = this.file;
            this.file = null;
            file.delete();
            throw throwable;
        }
        MathUtils.closeQuietly(this.outputStream);
        this.outputStream = null;
        File file = this.file;
        this.file = null;
        CacheStore cache = this.cache;
        long length = this.bytesWritten;
        synchronized (cache) {
            CacheSpanFile span;
            // A file that is already gone is ignored, and a file with no bytes is deleted instead
            // of becoming an empty span.
            if (!file.exists())
                return;
            if (length == 0L) {
                file.delete();
                return;
            }
            span = CacheSpanFile.createCacheEntry(file, length, -9223372036854775807L, cache.contentIndex);
            span.getClass();
            CachedContentEntry cachedContent = cache.contentIndex.getContent(span.key);
            cachedContent.getClass();
            // The span's byte range must still be locked for this writer.
            FlowKt2.checkState(cachedContent.isFullyLocked(span.position, span.length));
            length = ContentMetadataUtil.getContentLength(cachedContent.metadata);
            // A length of -1 means unknown and skips this bound; otherwise position 1000 with
            // length 500 fails against a content length of 1200.
            if (length != -1L)
                FlowKt2.checkState(span.position + span.length <= length);
            if (cache.fileIndex != null) {
                String name = file.getName();
                try {
                    cache.fileIndex.putFile(span.length, span.lastTouchTimestamp, name);
                } catch (IOException iOException) {
                    throw new Cache$CacheException(iOException);
                }
            }
            cache.addSpan(span);
            try {
                cache.contentIndex.store();
                // Wakes any thread waiting on the cache monitor once the new span and the index
                // are stored.
                cache.notifyAll();
                return;
            } catch (IOException iOException) {
                throw new Cache$CacheException(iOException);
            }
        }
    }

    public final void open(DataRequestSpec dataSpec)
            throws Cache$CacheException, FileNotFoundException {
        FileOutputStream fileOutputStream;
        long length = dataSpec.length;
        long l = this.fragmentSize;
        // The range covers the rest of the request after startOffset, capped at fragmentSize, or
        // is open-ended (-1) when the request length is unknown; length 10000, offset 4000 and
        // fragment size 3000 give min(6000, 3000) = 3000.
        if (length == -1) {
            l = -1L;
        } else {
            l = Math.min(length - this.startOffset, l);
        }
        CacheStore cache = this.cache;
        String key = dataSpec.key;
        Object object = MathUtils.DEVICE_INFO;
        long dataStartPosition = dataSpec.position + this.startOffset;
        File newCacheFile;
        synchronized (cache) {
            cache.checkInitialized();
            CachedContentEntry cachedContent = cache.contentIndex.getContent(key);
            cachedContent.getClass();
            FlowKt2.checkState(cachedContent.isFullyLocked(dataStartPosition, l));

            // A missing cache directory is recreated, and stale spans are removed from the index.
            if (!cache.cacheDir.exists()) {
                CacheStore.createDirectories(cache.cacheDir);
                cache.removeStaleSpans();
            }

            cache.evictor.getClass();

            // Spread cache files over ten randomly chosen subdirectories.
            File directory = new File(cache.cacheDir, Integer.toString(cache.random.nextInt(10)));

            if (!directory.exists()) {
                CacheStore.createDirectories(directory);
            }

            long l2 = System.currentTimeMillis();
            newCacheFile = CacheSpanFile.getCacheFile(directory, cachedContent.id, dataStartPosition, l2);
        }
        this.file = newCacheFile;
        fileOutputStream = new FileOutputStream(this.file);
        ReusableBufferedStream bufferedStream = this.bufferedStream;
        if (bufferedStream != null) {
            bufferedStream.reset(fileOutputStream);
        } else {
            this.bufferedStream = new ReusableBufferedStream(fileOutputStream, 20480);
        }
        this.outputStream = this.bufferedStream;
        this.bytesWritten = 0L;
    }

    public ReusableBufferedStream bufferedStream;
    public long fragmentSize;
    public DataRequestSpec dataSpec;
    public final long maxFileSize;
    public OutputStream outputStream;
    public final CacheStore cache;

    public CacheDataSink(CacheStore cache) {
        cache.getClass();
        this.cache = cache;
        this.maxFileSize = 5242880L;
    }
}
