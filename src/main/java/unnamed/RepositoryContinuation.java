/*
 * Stores suspension state for EpisodeRepository.loadStation: the label, the result and a station
 * are kept between suspension points. invokeSuspend stores the result, marks resumption in the
 * sign bit of label and re-enters loadStation.
 */
package unnamed;

import de.calteto.android.base.models.Station;

public final class RepositoryContinuation extends ContinuationImpl {
    public final EpisodeRepository repository;
    public int label;
    public Object result;
    public Station station;

    public RepositoryContinuation(EpisodeRepository episodeRepository, Continuation continuation) {
        super(continuation);
        this.repository = episodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.loadStation(this);
    }
}
