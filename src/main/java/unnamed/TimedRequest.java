/*
 * Immutable timed entry that pairs a media request with a duration fixed at construction and
 * returns both through the overridden getters.
 */
package unnamed;

public final class TimedRequest extends TimedEntry {
    public final MediaType2 request;
    public final long duration;

    public TimedRequest(MediaType2 request, long duration) {
        this.request = request;
        this.duration = duration;
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public final MediaType2 getRequest() {
        return this.request;
    }
}
