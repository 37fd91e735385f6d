/*
 * Outgoing HTTP body written by a caller-supplied two-argument function, with a fixed content
 * type, an optional length and no status of its own.
 */
package unnamed;

import io.ktor.http.ContentType;
import io.ktor.http.HttpStatusCode;

public final class LambdaOutgoingContent extends WritableContent {
    public final BinaryFunction writer;
    public final ContentType contentType;
    public final Long contentLength;

    public LambdaOutgoingContent(BinaryFunction writer, ContentType contentType, Long contentLength, int i) {
        // Bit 8 of i forces the length to null whatever was passed; for example, i=8 gives null
        // and i=0 keeps the argument.
        Long contentLength2 = (i & 8) != 0 ? null : contentLength;
        this.writer = writer;
        this.contentType = contentType;
        this.contentLength = contentLength2;
    }

    @Override
    public final Object writeTo(ItemFilter channel, ArityLambda continuation) {
        Object result = this.writer.invoke(channel, continuation);
        // Passes the suspension marker through so the coroutine can resume later; any other result
        // is replaced by the unit value.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final Long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final HttpStatusCode getStatus() {
        return null;
    }
}
