/*
 * Builds a log message for a failed deferred-URI resolution each time invoke is called. The
 * backOff is formatted with DurationFormatter and joined with the uri and status code into one
 * sentence ending in the retry delay. A null uri or statusCode is appended by StringBuilder as the
 * text null.
 */
package unnamed;

import android.net.Uri;

public final class DeferredResolveMessage implements ComposeLambda2 {
    public final byte kind;
    public final Integer statusCode;
    public final Uri uri;
    public final long backOff;

    public DeferredResolveMessage(Uri uri, Integer num, long j, byte b) {
        this.kind = b;
        this.uri = uri;
        this.statusCode = num;
        this.backOff = j;
    }

    @Override // unnamed.ComposeLambda2
    public final Object invoke() {
        byte b = this.kind;
        long j = this.backOff;
        Integer num = this.statusCode;
        Uri uri = this.uri;
        // Both branches build identical text, so kind does not change the result.
        switch (b) {
            case 0:
                String s = DurationFormatter.format(j);
                StringBuilder sb = new StringBuilder("Failed to resolve deferred: ");
                sb.append(uri);
                sb.append(" with status code: ");
                sb.append(num);
                sb.append(". Retry after ");
                return StringBuilderUtil.appendAll(sb, s, ".");
            default:
                String s2 = DurationFormatter.format(j);
                StringBuilder sb2 = new StringBuilder("Failed to resolve deferred: ");
                sb2.append(uri);
                sb2.append(" with status code: ");
                sb2.append(num);
                sb2.append(". Retry after ");
                return StringBuilderUtil.appendAll(sb2, s2, ".");
        }
    }
}
