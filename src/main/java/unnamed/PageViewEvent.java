/*
 * Immutable record of a viewed page, holding its identifier, index and display time. It serialises
 * to a three-key JSON map and compares by all three fields.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class PageViewEvent implements JsonValueSource {
    public final String pageIdentifier;
    public final int pageIndex;
    public final long displayTime;

    public PageViewEvent(String str, int i, long j) {
        // getClass() rejects a null identifier with NullPointerException at construction, which
        // hashCode relies on.
        str.getClass();
        this.pageIdentifier = str;
        this.pageIndex = i;
        this.displayTime = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageViewEvent)) {
            return false;
        }
        PageViewEvent pageViewEvent = (PageViewEvent) obj;
        // Display times are compared through DurationValue.isEqual rather than with ==.
        return PayloadUtils.objectsEqual(this.pageIdentifier, pageViewEvent.pageIdentifier) && this.pageIndex == pageViewEvent.pageIndex && DurationValue.isEqual(this.displayTime, pageViewEvent.displayTime);
    }

    public final int hashCode() {
        // The identifier and index are combined first, and the display time's Long hash is then
        // added on top.
        int e = IndentKt.hashCombine(this.pageIndex, this.pageIdentifier.hashCode() * 31, 31);
        HorizontalParser horizontalParser = DurationValue.companion;
        return Long.hashCode(this.displayTime) + e;
    }

    @Override
    public final JsonValue toJsonValue() {
        Pair2[] pair2Arr = new Pair2[3];
        pair2Arr[0] = new Pair2("page_identifier", this.pageIdentifier);
        pair2Arr[1] = new Pair2("page_index", Integer.valueOf(this.pageIndex));
        // The display time is written as formatted text, not as a raw number.
        pair2Arr[2] = new Pair2("display_time", DurationFormatter.format(this.displayTime));
        return JsonValue.Companion.i(CollectionUtils.toJsonMap(pair2Arr));
    }

    public final String toString() {
        String formattedTime = DurationValue.format(this.displayTime);
        // Produces text naming the identifier, the index and the formatted display time inside
        // PageView(…).
        return IndentKt.finishWith(StringBuilderUtil.appendFields("PageView(identifier=", this.pageIdentifier, ", index=", ", displayTime=", this.pageIndex), formattedTime, ")");
    }
}
