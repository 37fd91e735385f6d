/*
 * Value object for a score selection that holds an identifier, an optional selected item and an
 * enabled flag, tagged with VideoType.SCORE through ContentBase. It provides data-class style
 * copying, equality, hashing and text. It also serializes the three fields plus the type into a
 * JSON map.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class SelectorScore extends ContentBase {

    public final String identifier;

    public final StateValueHolder selectedItem;

    public final boolean isEnabled;

    public SelectorScore(String identifier, StateValueHolder selectedItem, boolean isEnabled) {
        super((byte) 3, VideoType.SCORE);
        this.identifier = identifier;
        this.selectedItem = selectedItem;
        this.isEnabled = isEnabled;
    }

    /**
     * A set bit keeps the current value: mask 2 keeps selectedItem and mask 4 keeps isEnabled, so
     * mask 6 copies everything. The identifier is always kept.
     */
    public static SelectorScore copy$default(SelectorScore selectorScore, StateValueHolder selectedItem, boolean isEnabled, int mask) {
        String identifier = selectorScore.identifier;
        selectedItem = (mask & 2) != 0 ? selectorScore.selectedItem : selectedItem;
        isEnabled = (mask & 4) != 0 ? selectorScore.isEnabled : isEnabled;
        return new SelectorScore(identifier, selectedItem, isEnabled);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectorScore)) {
            return false;
        }
        SelectorScore selectorScore = (SelectorScore) other;
        // The identifier and selectedItem are compared through PayloadUtils.objectsEqual, and
        // isEnabled is compared directly.
        if (!PayloadUtils.objectsEqual(this.identifier, selectorScore.identifier)) {
            return false;
        }
        if (!PayloadUtils.objectsEqual(this.selectedItem, selectorScore.selectedItem)) {
            return false;
        }
        return this.isEnabled == selectorScore.isEnabled;
    }

    @Override
    public final int hashCode() {
        // A null selectedItem hashes to 0. For identifier "a", no item and true, the result is (97
        // * 31 + 0) * 31 + 1231 = 94448.
        int result = this.identifier.hashCode() * 31;
        StateValueHolder selectedItem = this.selectedItem;
        return Boolean.hashCode(this.isEnabled) + (result + (selectedItem == null ? 0 : selectedItem.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        String identifier = this.identifier;
        StateValueHolder selectedItem = this.selectedItem;
        boolean isEnabled = this.isEnabled;
        builder.append("Score(identifier=");
        builder.append(identifier);
        builder.append(", selectedItem=");
        builder.append(selectedItem);
        builder.append(", isEnabled=");
        builder.append(isEnabled);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final JsonValue toJsonValue() {
        // type comes from the base-class field set in the constructor.
        return JsonValue.Companion.i(CollectionUtils.jsonMapOf(new Pair2[]{new Pair2("type", this.type), new Pair2("identifier", this.identifier), new Pair2("selected_item", this.selectedItem), new Pair2("is_enabled", this.isEnabled)}));
    }
}
