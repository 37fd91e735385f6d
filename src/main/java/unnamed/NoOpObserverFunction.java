package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Does nothing with the values it gets: observing a LiveData forever with it keeps the LiveData
 * active, so its getValue stays current (EpisodeListViewModel's has-downloads and has-bookmarks
 * results). Moved here from SessionDbQueryFunction's kinds 18 and 19.
 */
public final class NoOpObserverFunction implements Function1<Object, Object> {
    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
