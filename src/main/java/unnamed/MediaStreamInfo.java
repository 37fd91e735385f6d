/*
 * A record of one media stream's values, built once by the constructor and compared by value. The
 * constructor checks the uri pair with FlowKt2.checkArgument and stores the scalars and entries as
 * given. It passes the primary and secondary lists through ItemList.copyOf and stores the result
 * of ItemList.sortedCopyOf, called with a CueStyleDefaults of kind 18. equals and hashCode both
 * cover all 20 fields.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Objects;

public final class MediaStreamInfo {

    public final String name;

    public final Uri uri;

    public final Uri alternateUri;

    public final long startTime;

    public final long endTime;

    public final long offset;

    public final long length;

    public final ArrayList entries;

    public final boolean isDefault;

    public final long createdAt;

    public final long updatedAt;

    public final ItemList primaryItems;

    public final ItemList secondaryItems;

    public final MediaItemList sortedItems;

    public final boolean isEnabled;

    public final String label;

    public final String description;

    public final long position;

    public final long count;

    public final String extra;

    public MediaStreamInfo(String name, Uri uri, Uri alternateUri, long startTime, long endTime, long offset, long length, ArrayList entries, boolean isDefault, long createdAt, long updatedAt, ArrayList primaryItems, ArrayList secondaryItems, ArrayList sortedItems, boolean isEnabled, String label, String description, long position, long count, String extra) {
        // exactly one of the two uris must be set
        FlowKt2.checkArgument((uri == null || alternateUri == null) && (uri != null || alternateUri != null));
        this.name = name;
        this.uri = uri;
        this.alternateUri = alternateUri;
        this.startTime = startTime;
        this.endTime = endTime;
        this.offset = offset;
        this.length = length;
        // Only the reference is kept, so later changes the caller makes to this ArrayList show up
        // in equals and hashCode.
        this.entries = entries;
        this.isDefault = isDefault;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // Unlike entries, both item lists go through ItemList.copyOf instead of being stored
        // directly.
        this.primaryItems = ItemList.copyOf(primaryItems);
        this.secondaryItems = ItemList.copyOf(secondaryItems);
        // The CueStyleDefaults built with kind 18 is handed to sortedCopyOf together with the raw
        // list.
        this.sortedItems = ItemList.sortedCopyOf(new CueStyleDefaults((byte) 18), sortedItems);
        this.isEnabled = isEnabled;
        this.label = label;
        this.description = description;
        this.position = position;
        this.count = count;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and because the class is final, only MediaStreamInfo
        // instances get past here.
        if (!(obj instanceof MediaStreamInfo)) {
            return false;
        }
        MediaStreamInfo other = (MediaStreamInfo) obj;
        // The ten primitive fields are compared first, then the ten reference fields. name and
        // entries use their own equals; the others use Objects.equals, which counts two nulls as
        // equal, so a uri that is null on both sides matches.
        if (this.startTime != other.startTime || this.endTime != other.endTime || this.offset != other.offset || this.length != other.length || this.isDefault != other.isDefault || this.createdAt != other.createdAt || this.updatedAt != other.updatedAt || this.isEnabled != other.isEnabled || this.position != other.position || this.count != other.count || !this.name.equals(other.name) || !Objects.equals(this.uri, other.uri) || !Objects.equals(this.alternateUri, other.alternateUri) || !this.entries.equals(other.entries) || !Objects.equals(this.primaryItems, other.primaryItems) || !Objects.equals(this.secondaryItems, other.secondaryItems) || !Objects.equals(this.sortedItems, other.sortedItems) || !Objects.equals(this.label, other.label) || !Objects.equals(this.description, other.description) || !Objects.equals(this.extra, other.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same 20 fields that equals compares, boxing the primitives, so equal
        // instances hash alike; the order of fields here changes the hash value but not equality.
        return Objects.hash(new Object[]{this.name, this.uri, this.alternateUri, Long.valueOf(this.startTime), Long.valueOf(this.endTime), Long.valueOf(this.offset), Long.valueOf(this.length), this.entries, Boolean.valueOf(this.isDefault), Long.valueOf(this.createdAt), Long.valueOf(this.updatedAt), this.primaryItems, this.secondaryItems, this.sortedItems, Boolean.valueOf(this.isEnabled), this.label, this.description, Long.valueOf(this.position), Long.valueOf(this.count), this.extra});
    }
}
