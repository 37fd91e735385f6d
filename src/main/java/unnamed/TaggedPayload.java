/*
 * Holds a key with either a string value (kind 1) or an error (kind 2). The other field is null,
 * so kind tells which one to read.
 */
package unnamed;

public final class TaggedPayload {
    public final byte kind;
    public final String key;
    public final String value;
    public final ErrorInfo error;

    public TaggedPayload(String key, ErrorInfo error) {
        this.kind = 2;
        this.key = key;
        this.value = null;
        this.error = error;
    }

    public TaggedPayload(String key, String value) {
        this.kind = 1;
        this.key = key;
        this.value = value;
        this.error = null;
    }
}
