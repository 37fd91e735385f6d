/*
 * Uses the wrapped fragment's tag as the tracking name; a fragment without a tag fails with
 * NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class TrackingNameWrapper implements TrackableScreen {
    public final BaseListFragment fragment;

    public TrackingNameWrapper(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getTrackingName() {
        String tag = fragment.getTag();
        Objects.requireNonNull(tag);
        return tag;
    }
}
