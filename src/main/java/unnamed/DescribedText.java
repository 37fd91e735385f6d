/*
 * Pairs a text with a list of extra items and renders them; the kind byte, fixed by which
 * constructor ran, decides whether toString shows the text alone or the text plus the joined
 * items.
 */
package unnamed;

import java.util.ArrayList;

public final class DescribedText {
    public final byte kind;
    public final String text;
    public final ArrayList payload;

    public DescribedText(String str) {
        this.kind = 0;
        // getClass throws NullPointerException on null, so text is never null.
        str.getClass();
        this.text = str;
        this.payload = new ArrayList<>(0);
        ServiceEntry.companion.getClass();
        // Each registry entry is only null-checked; the fresh list and the loop leave no state on
        // this object.
        Iterable entries = ServiceEntryCompanion.all();
        new ArrayList<>();
        for (ServiceEntry entry : (Iterable<ServiceEntry>) entries) {
            entry.getClass();
        }
    }

    public DescribedText(String str, ArrayList list) {
        this.kind = (byte) 1;
        str.getClass();
        this.text = str;
        this.payload = list;
    }

    @Override
    public final String toString() {
        byte kind = this.kind;
        String str = this.text;
        switch (kind) {
            case 0:
                return str;
            default:
                StringBuilder sb = new StringBuilder();
                // Kind 1 always adds a space after the text, so an empty payload yields the text
                // with a trailing space.
                sb.append(str).append(' ');
                ArrayList list = this.payload;
                sb.append(list.isEmpty() ? "" : "; ".concat(ListUtils.joinToString(list, ";", null, null, null, 62)));
                return sb.toString();
        }
    }
}
