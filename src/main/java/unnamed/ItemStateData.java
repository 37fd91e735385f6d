/*
 * Immutable state of one media item: its identifier, a favourite flag and an optional download
 * progress. Value equality and hashing cover all three fields.
 */
package unnamed;

import de.calteto.android.base.consts.MediaIdentifier;

public final class ItemStateData
{
    public final MediaIdentifier identifier;
    public final boolean isFavorite;
    /**
     * Null means no progress value. equals and hashCode both accept null here, so two items
     * without progress compare equal on this field.
     */
    public final Integer downloadProgress;

    public ItemStateData(final MediaIdentifier identifier, final boolean isFavorite, final Integer downloadProgress)
    {
        // Rejects a null identifier with NullPointerException, which lets hashCode dereference
        // identifier unguarded.
        identifier.getClass();
        this.identifier = identifier;
        this.isFavorite = isFavorite;
        this.downloadProgress = downloadProgress;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if(this == o)
            return true;
        if(!(o instanceof ItemStateData))
            return false;
        final ItemStateData other = (ItemStateData) o;
        if(!ObjectsUtil.areEqual(this.identifier, other.identifier))
            return false;
        if(this.isFavorite != other.isFavorite)
            return false;
        if(!ObjectsUtil.areEqual(this.downloadProgress, other.downloadProgress))
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        // The identifier hash times 31 is folded with the favourite flag by HashUtil.combine, then
        // the progress hash is added.
        int hashCode = this.identifier.hashCode() * 31;
        final boolean isFavorite = this.isFavorite;
        final Integer downloadProgress = this.downloadProgress;
        hashCode = HashUtil.combine(hashCode, 31, isFavorite);
        // Integer.hashCode is the int value itself, so a progress of 50 adds 50, and null adds 0.
        return hashCode + (downloadProgress == null ? 0 : downloadProgress.hashCode());
    }

    @Override
    public final String toString()
    {
        return "ItemStateData(identifier=" + this.identifier + ", isFavorite=" + this.isFavorite + ", downloadProgress=" + this.downloadProgress + ")";
    }
}
