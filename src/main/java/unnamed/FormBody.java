/*
 * Builds a form-encoded request body from parallel name and value lists. contentLength and writeTo
 * share one routine, so the counted length always matches the bytes that are written.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FormBody
extends RequestBody {
    public static final MediaType2 FORM_CONTENT_TYPE;
    public final List encodedNames;
    public final List encodedValues;

    static {
        Splitter splitter = MediaType2.companion;
        FORM_CONTENT_TYPE = StringRes.toMediaType("application/x-www-form-urlencoded");
    }

    /**
     * Names and values pair up by index, so values needs at least as many entries as names.
     */
    public FormBody(ArrayList names, ArrayList values) {
        this.encodedNames = CollectionUtils.toImmutableList(names);
        this.encodedValues = CollectionUtils.toImmutableList(values);
    }

    @Override
    public final long contentLength() {
        return this.writeOrCountBytes(null, true);
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) {
        this.writeOrCountBytes(bufferedSink, false);
    }

    /**
     * Returns the byte count when counting and 0 when writing. For names [a, bc] and values [1, 2]
     * it emits a=1&bc=2, which has length 8.
     */
    public final long writeOrCountBytes(BufferedSink bufferedSink, boolean countBytes) {
        TypeBuffer typeBuffer;
        // Counting writes into a scratch buffer whose size is the content length
        if (countBytes) {
            typeBuffer = new TypeBuffer();
        } else {
            // When writing, a null sink fails this null check before any byte is written.
            bufferedSink.getClass();
            typeBuffer = bufferedSink.getBuffer();
        }
        List list = this.encodedNames;
        int n2 = list.size();
        for (int i = 0; i < n2; ++i) {
            if (i > 0) {
                // Byte 38 is '&', placed between pairs, and 61 is '=', placed inside a pair; names
                // and values are written as given, with no escaping here.
                typeBuffer.writeByte(38);
            }
            typeBuffer.writeUtf8((String)list.get(i));
            typeBuffer.writeByte(61);
            typeBuffer.writeUtf8((String)this.encodedValues.get(i));
        }
        if (countBytes) {
            long size = typeBuffer.size;
            typeBuffer.clear();
            return size;
        }
        return 0L;
    }

}
