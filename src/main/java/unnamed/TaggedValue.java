/*
 * Immutable holder for a key, an integer code, a value and a tag set. The constructor takes the
 * key before the code.
 */
package unnamed;

import java.util.Set;

public final class TaggedValue {
    public final int code;
    public final String key;
    public final String value;
    public final Set tags;

    public TaggedValue(String key, int code, String value, Set tags) {
        this.code = code;
        this.key = key;
        this.value = value;
        this.tags = tags;
    }
}
