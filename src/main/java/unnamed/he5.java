/*
 * R turns a position into its decimal tag and F parses the tag back to fetch that element, while p
 * hands out positions in turn. For three elements p returns 0, 1, 2, then -1 on each later call;
 * an empty array gives -1 at once.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

// Decodes the elements of a JsonArray in order, keyed by their index.
public final class he5 extends e1 {
    public final JsonArray f;
    public final int g;
    public int h;

    public he5(wb5 json, JsonArray value) {
        super(json, null);
        this.f = value;
        this.g = value.a.size();
        this.h = -1;
    }

    @Override
    public final JsonElement T() {
        return (JsonElement)this.f;
    }

    @Override
    public final JsonElement F(String tag) {
        return (JsonElement)this.f.a.get(Integer.parseInt(tag));
    }

    @Override
    public final String R(SerialDescriptor desc, int index) {
        return String.valueOf(index);
    }

    @Override
    public final int p(SerialDescriptor descriptor) {
        if (this.h < this.g - 1) {
            int next = ++this.h;
            return next;
        } else {
            return -1;
        }
    }
}
