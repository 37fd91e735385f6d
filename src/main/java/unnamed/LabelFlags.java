/*
 * Value object of a label and two booleans, equal when the labels match by TextUtils.equals and
 * both flags agree.
 */
package unnamed;

import android.text.TextUtils;

public final class LabelFlags {
    public final String label;
    public final boolean enabled;
    public final boolean selected;

    public LabelFlags(String label, boolean enabled, boolean selected) {
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != LabelFlags.class) {
            return false;
        }
        LabelFlags other = (LabelFlags) obj;
        return TextUtils.equals(this.label, other.label) && this.enabled == other.enabled && this.selected == other.selected;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode for true and false; e.g. label hash 0, enabled true,
        // selected false gives ((0+31)*31+1231)*31+1237 = 69189.
        return (((this.label.hashCode() + 31) * 31) + (true != this.enabled ? 1237 : 1231)) * 31 + (true != this.selected ? 1237 : 1231);
    }
}
