/*
 * Value object carrying the data of a conflict: tag groups, attributes, subscription lists,
 * associated channels and the conflicting name user id. It defines equals, hashCode and toString
 * over all five fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ConflictEvent {
    public final LinkedHashMap tagGroups;
    public final Map attributes;
    public final LinkedHashMap subscriptionLists;
    public final ArrayList associatedChannels;
    /**
     * Unlike the four collections, which equals dereferences directly and so must be non-null on
     * this side, this is compared through PayloadUtils.objectsEqual.
     */
    public final String conflictingNameUserId;

    public ConflictEvent(
            LinkedHashMap tagGroups,
            Map attributes,
            LinkedHashMap subscriptionLists,
            ArrayList associatedChannels,
            String conflictingNameUserId) {
        this.tagGroups = tagGroups;
        this.attributes = attributes;
        this.subscriptionLists = subscriptionLists;
        this.associatedChannels = associatedChannels;
        this.conflictingNameUserId = conflictingNameUserId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Since the class is final, instanceof accepts exactly ConflictEvent instances and rejects
        // null.
        if (!(o instanceof ConflictEvent)) return false;
        ConflictEvent that = (ConflictEvent) o;
        return tagGroups.equals(that.tagGroups)
                && attributes.equals(that.attributes)
                && subscriptionLists.equals(that.subscriptionLists)
                && associatedChannels.equals(that.associatedChannels)
                && PayloadUtils.objectsEqual(conflictingNameUserId, that.conflictingNameUserId);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same five fields that equals compares; it accepts null values.
        return Objects.hash(
                tagGroups, attributes, subscriptionLists, associatedChannels, conflictingNameUserId);
    }

    @Override
    public String toString() {
        return "ConflictEvent(tagGroups="
                + tagGroups
                + ", attributes="
                + attributes
                + ", subscriptionLists="
                + subscriptionLists
                + ", associatedChannels="
                + associatedChannels
                + ", conflictingNameUserId="
                + conflictingNameUserId
                + ")";
    }
}
