/*
 * Pairs a track format with the indices of its tracks; an empty index array is reported to
 * ScopeTracker as an IllegalArgumentException.
 */
package unnamed;

public final class TrackSetDefinition {
    public final TrackFormat format;
    public final int[] trackIndices;

    public TrackSetDefinition(TrackFormat format, int[] trackIndices) {
        if (trackIndices.length == 0) {
            ScopeTracker.recordException(new IllegalArgumentException(), "ETSDefinition", "Empty tracks are not allowed");
        }
        this.format = format;
        this.trackIndices = trackIndices;
    }
}
