/*
 * Event carrying whether a story is paused. Equality and hash depend on isPaused alone, so equal
 * events hash alike.
 */
package unnamed;

public final class StoryPauseChanged implements StoryEvent {
    public final boolean isPaused;

    public StoryPauseChanged(boolean isPaused) {
        this.isPaused = isPaused;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, null included, is unequal.
        if (!(obj instanceof StoryPauseChanged)) {
            return false;
        }
        StoryPauseChanged other = (StoryPauseChanged) obj;
        return this.isPaused == other.isPaused;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isPaused);
    }

    @Override
    public final String toString() {
        return "StoryPauseChanged(isPaused=" + this.isPaused + ")";
    }
}
