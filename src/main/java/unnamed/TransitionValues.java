/*
 * Snapshot of named values captured for one View, with equality based on the view's identity and
 * the values map, and a multi-line text form listing every entry.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    /**
     * Not part of equals or hashCode, so two snapshots with different listeners still compare
     * equal.
     */
    public final ArrayList listeners;
    public final HashMap values;
    public final View view;

    public TransitionValues(View view) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        this.listeners = new ArrayList();
        this.view = view;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            // The view is compared by reference, so snapshots of two distinct View objects are
            // never equal, even if their values match.
            if (this.view == transitionValues.view && this.values.equals(transitionValues.values)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Calls view.hashCode, so a snapshot built with a null view throws here.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder builder = MessageHelpers.buildTwoParts("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ");
        builder.append(this.view);
        builder.append("\n");
        // No newline follows "values:", so the first entry lands on the same line: values
        // {alpha=1} end the text as "    values:    alpha: 1\n".
        String str = builder.toString() + "    values:";
        HashMap hashMap = this.values;
        // Each key is cast to String, so a non-String key throws ClassCastException. Entries
        // follow HashMap iteration order, which is unspecified.
        for (String str2 : (Set<String>) hashMap.keySet()) {
            StringBuilder entryBuilder = new StringBuilder(str);
            entryBuilder.append("    ");
            entryBuilder.append(str2);
            entryBuilder.append(": ");
            entryBuilder.append(hashMap.get(str2));
            entryBuilder.append("\n");
            str = entryBuilder.toString();
        }
        return str;
    }
}
