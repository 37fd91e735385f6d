/*
 * Immutable value holding a MIME type plus DRM, live and extra configuration, compared and hashed
 * over all four fields, any of which may be null.
 */
package unnamed;

public final class MediaItemData {
    public final String mimeType;
    public final DrmConfigData drmConfiguration;
    public final LiveConfigData liveConfiguration;
    public final RadioExtras radionetExtras;

    public MediaItemData(String mimeType,
                         DrmConfigData drmConfiguration,
                         LiveConfigData liveConfiguration,
                         RadioExtras radionetExtras) {
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.radionetExtras = radionetExtras;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MediaItemData)) {
            return false;
        }
        MediaItemData other = (MediaItemData) o;
        // Fields are compared pairwise in declaration order, and the first mismatch ends the
        // check.
        return ObjectsUtil.objectsEqual(mimeType, other.mimeType)
                && ObjectsUtil.objectsEqual(drmConfiguration, other.drmConfiguration)
                && ObjectsUtil.objectsEqual(liveConfiguration, other.liveConfiguration)
                && ObjectsUtil.objectsEqual(radionetExtras, other.radionetExtras);
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash with 0 for null fields. With all four fields null the result
        // is 0; with only mimeType set it is mimeType.hashCode() times 29791 (31 cubed).
        int result = mimeType == null ? 0 : mimeType.hashCode();
        result = 31 * result + (drmConfiguration == null ? 0 : drmConfiguration.hashCode());
        result = 31 * result + (liveConfiguration == null ? 0 : liveConfiguration.hashCode());
        result = 31 * result + (radionetExtras == null ? 0 : radionetExtras.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled CustomData, not the class name.
        return "CustomData(mimeType=" + mimeType + ", drmConfiguration=" + drmConfiguration + ", liveConfiguration=" + liveConfiguration + ", radionetExtras=" + radionetExtras + ")";
    }
}
