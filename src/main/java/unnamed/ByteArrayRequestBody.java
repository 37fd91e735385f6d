/*
 * Request body that holds a prepared byte array with its declared length and media type.
 * contentLength reports the stored length, and writeTo passes both the length and the array to the
 * sink in one call.
 */
package unnamed;

public final class ByteArrayRequestBody extends RequestBody {

    public final int length;
    public final byte[] content;
    public final MediaType2 contentType;

    public ByteArrayRequestBody(MediaType2 contentType, int length, byte[] content) {
        this.contentType = contentType;
        this.length = length;
        this.content = content;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType2 contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        sink.P(this.length, this.content);
    }
}
