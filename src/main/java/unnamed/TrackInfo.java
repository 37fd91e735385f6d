/*
 * A snapshot of a TrackSource's name, leaderboard and milestone ids, state and progress, copied at
 * construction; only currentValue can change, and it starts at 0.
 */
package unnamed;

public final class TrackInfo {
    public final String name;
    public final long leaderboardId;
    public final int milestoneId;
    public final long state;
    public final long progress;
    public long currentValue;

    public TrackInfo(TrackSource trackSource) {
        this.name = trackSource.name;
        this.leaderboardId = trackSource.leaderboardId;
        this.milestoneId = trackSource.milestoneId;
        this.state = trackSource.state;
        this.progress = trackSource.progress;
    }
}
