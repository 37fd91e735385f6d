package unnamed;

/**
 * What the ids of an EpisodeFilterData (the detail request key) name: playables (stations and
 * podcasts) or episodes.
 */
public enum EpisodeType {
    PLAYABLE,
    EPISODE
}
