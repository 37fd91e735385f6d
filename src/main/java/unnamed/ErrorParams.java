/*
 * Small named value whose variant byte decides how toString renders its description, and which
 * writes that description into a JSON params object. The constants fall into four groups by
 * variant, 0 to 3. The no-argument constructor gives variant 5 with no description.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

public final class ErrorParams
        implements JsonWritable {
    public static final ErrorParams VERTICAL = new ErrorParams("VERTICAL", (byte) 0);
    public static final ErrorParams HORIZONTAL = new ErrorParams("HORIZONTAL", (byte) 0);
    public static final ErrorParams TINK = new ErrorParams("TINK", (byte) 1);
    public static final ErrorParams CRUNCHY = new ErrorParams("CRUNCHY", (byte) 1);
    public static final ErrorParams NO_PREFIX = new ErrorParams("NO_PREFIX", (byte) 1);
    /**
     * These reuse the descriptions of TINK, CRUNCHY and NO_PREFIX but carry variant 2, and with no
     * equals defined each constant is still a distinct object.
     */
    public static final ErrorParams VARIANT_TINK = new ErrorParams("TINK", (byte) 2);
    public static final ErrorParams VARIANT_CRUNCHY = new ErrorParams("CRUNCHY", (byte) 2);
    public static final ErrorParams VARIANT_LEGACY = new ErrorParams("LEGACY", (byte) 2);
    public static final ErrorParams VARIANT_NO_PREFIX = new ErrorParams("NO_PREFIX", (byte) 2);
    public static final ErrorParams ENABLED = new ErrorParams("ENABLED", (byte) 3);
    public static final ErrorParams DISABLED = new ErrorParams("DISABLED", (byte) 3);
    public static final ErrorParams DESTROYED = new ErrorParams("DESTROYED", (byte) 3);
    public final byte variant;
    public String description;

    public ErrorParams() {
        variant = 5;
    }

    public ErrorParams(String description, byte variant) {
        this.variant = variant;
        this.description = description;
    }

    @Override
    public void writeTo(JsonWriter writer) throws IOException {
        Object object = JsonConstants.DEFAULT;
        // The writer must be at a point where a field name is allowed, and a null description
        // yields an empty params object.
        writer.name("params").beginObject();
        if (this.description != null) {
            writer.name("error_description").value(this.description);
        }
        writer.endObject();
    }

    @Override
    public String toString() {
        switch (variant) {
            case 0:
                return description;
            case 1:
                return description;
            case 2:
                return description;
            case 3:
                return description;
            // Variant 6 renders as Phase('x') and 7 as <x>; any other variant, such as 5, falls
            // back to Object's class-and-hash text.
            case 6:
                return TextBuilder.appendAndFinish(new StringBuilder("Phase('"), description, "')");
            case 7:
                return CharTextBuilder.appendAndFinish(new StringBuilder("<"), description, '>');
            default:
                return super.toString();
        }
    }
}
