/*
 * Holds two flags and writes them to a Bundle tagged with type 3 under keys made from 1 and 2 in
 * base 36. The no-argument constructor leaves both flags false, and the other constructor sets
 * first to true, so isSet tells the two constructors apart.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class RecordFlags extends Bundleable {
    public static final String KEY_FIRST;
    public static final String KEY_SECOND;
    public final boolean first;
    public final boolean second;

    static {
        String tag = MathUtils.TAG;
        // Base-36 text of 1 and 2 is "1" and "2", so the keys stay short.
        KEY_FIRST = Integer.toString(1, 36);
        KEY_SECOND = Integer.toString(2, 36);
    }

    public RecordFlags() {
        this.first = false;
        this.second = false;
    }

    /**
     * Only this constructor sets first, so second counts only when first is true.
     */
    public RecordFlags(boolean second) {
        this.first = true;
        this.second = second;
    }

    @Override
    public final boolean isSet() {
        return this.first;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The type field in the Bundle identifies these two keys as a RecordFlags record.
        bundle.putInt(Bundleable.FIELD_TYPE, 3);
        bundle.putBoolean(KEY_FIRST, this.first);
        bundle.putBoolean(KEY_SECOND, this.second);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof RecordFlags) {
            RecordFlags flags = (RecordFlags) other;
            if (this.second == flags.second && this.first == flags.first) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.first, this.second);
    }
}
