/*
 * Reads up to four styled XML attributes into the public fields, keeping each field's current
 * value as the default when an attribute is absent. Indices 0, 1, 3 and 4 map to mode, weight,
 * offset and count, and any other index is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AttributeConfig {
    public int mode;
    public int count;
    public float weight;
    public float offset;

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, op8.g);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 1) {
                this.weight = obtainStyledAttributes.getFloat(index, this.weight);
            } else if (index == 0) {
                int current = this.mode;
                int value = obtainStyledAttributes.getInt(index, current);
                this.mode = value;
                // The raw integer becomes an index into the bv1.c table, and that entry replaces
                // the value stored just above.
                this.mode = bv1.c[value];
            } else if (index == 4) {
                this.count = obtainStyledAttributes.getInt(index, this.count);
            } else if (index == 3) {
                this.offset = obtainStyledAttributes.getFloat(index, this.offset);
            }
        }
        // Recycling returns the TypedArray to the framework, so it must not be read after this
        // point.
        obtainStyledAttributes.recycle();
    }
}
