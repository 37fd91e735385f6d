package unnamed;

/**
 * Base of the repositories over the station and podcast data: the database (repository), the
 * API (remoteSource) and the network policy shared by all of them (contextHolder, also
 * NetworkPagingSource's networkPolicy).
 */
public abstract class BaseNowPlaying extends NetworkPagingSource {
    public final PlayableRepository repository;
    public final PlayableRemoteSource remoteSource;
    public final CoroutineContextHolder contextHolder;

    public BaseNowPlaying(PlayableRepository repository, PlayableRemoteSource remoteSource, CoroutineContextHolder contextHolder) {
        super(contextHolder);
        this.repository = repository;
        this.remoteSource = remoteSource;
        this.contextHolder = contextHolder;
    }
}
