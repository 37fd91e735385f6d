/*
 * Builds a byte-array form body once, in the constructor, from Ktor Parameters. Every value of
 * every key becomes a KeyValuePair, the pairs are joined with "&", and the text is encoded in
 * DefaultCharsets.DEFAULT. The getters only return the stored bytes, their length and a content
 * type carrying that charset's name.
 */
package unnamed;

import io.ktor.http.ContentType;
import io.ktor.http.Parameters;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class FormUrlEncodedBody extends ByteArrayBody {

    public final Parameters parameters;
    public final byte[] body;
    public final long contentLength;
    public final ContentType contentType;

    public FormUrlEncodedBody(Parameters parameters) {
        // Throws NullPointerException when parameters is null, before any field is set.
        parameters.getClass();
        this.parameters = parameters;

        Iterable entries = (Iterable) parameters.entries();
        ArrayList list = new ArrayList<>();
        // Flattens multi-valued keys: a=[1,2] and b=[3] give the pairs (a,1), (a,2), (b,3) in
        // iteration order, and a key with no values adds no pair.
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            Iterable values = (Iterable) entry.getValue();
            ArrayList pairs = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(values, 10));
            for (String value : (Iterable<String>) values) {
                Object key = entry.getKey();
                pairs.add(new KeyValuePair(key, value));
            }
            MutableCollectionUtils.addAll(pairs, list);
        }
        StringBuilder builder = new StringBuilder();
        ListUtils.joinTo(list, builder, "&", null, null, new PlayableDescriptor((byte) 28), 60);

        Charset charset = DefaultCharsets.DEFAULT;
        this.body = StringEncoding.encode(builder.toString(), charset);
        // Counts encoded bytes rather than characters, matching what bytes() returns.
        this.contentLength = body.length;
        ContentType baseType = ContentTypes.FORM_URL_ENCODED;
        Set knownTypes = ContentTypeDefaults.KNOWN_TYPES;
        this.contentType = baseType.withParameter("charset", charset.name());
    }

    @Override
    public final Long getContentLength() {
        return contentLength;
    }

    @Override
    public final ContentType getContentType() {
        return contentType;
    }

    @Override
    public final byte[] bytes() {
        return body;
    }
}
