/*
 * Serves one network-bound resource whose data set is chosen by a kind byte. Kind 0 observes,
 * fetches and stores a limited episode list for a query, and every other kind does the same for
 * subscriptions. Each overridden step switches on the same kind, so the kind decides which
 * repository type the source is cast to and which type the argument must have. Kind 4 also forces
 * a fetch and validates the remote entity before it is used.
 */
package unnamed;

import android.text.TextUtils;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.PlayableList;
import de.calteto.android.base.models.PlayableTagsWrapper;
import de.calteto.android.data.remote.api.CoreApiNonCached;
import de.calteto.android.data.remote.media.EpisodeApiWrapper;
import de.calteto.android.data.remote.media.PlayableApiEntity;
import de.calteto.android.data.remote.media.PlayableListApiEntity;
import de.calteto.android.data.remote.subscription.SubscriptionList;
import de.calteto.android.data.remote.subscription.SubscriptionListApiEntity;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * One network-bound resource handling cases by kind: 0 episodes, and others for subscriptions
 * (kinds 1 podcasts, 2 stations by id and 3 station list moved to PlayableFetchTask). The kind
 * selects both the source class and the argument type.
 */
public final class PlayableSyncTask extends NetworkBoundResource
{
    public final Object argument;
    public final BaseRepository source;
    /**
     * Kind 0 expects an EpisodeRefreshRunner source with a FlowBuilder2 argument. Every other kind
     * expects a GoogleSubscriptionsData source with an AuthData argument.
     */
    public final byte kind;
    
    /**
     * The query passed to the base class also serves as this task's argument, which suits kind 0.
     */
    public PlayableSyncTask(final BaseRepository source, final FlowBuilder2 argument, final byte kind) {
        super(source, argument);
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }
    
    /**
     * Keeps a separate argument, such as auth data, while the base class still gets the query.
     */
    public PlayableSyncTask(final BaseRepository source, final Object argument, final FlowBuilder2 query, final byte kind) {
        super(source, query);
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }
    
    @Override
    public final LiveData loadFromDatabase() {
        final byte kind;
        kind = this.kind;
        final BaseRepository source = this.source;
        final Object argument = this.argument;
        switch (kind) {
            default: {
                // The repository's subscription flow is turned into LiveData so it can be
                // observed.
                return FlowLiveDataConversions.asLiveData(((GoogleSubscriptionsData) source).repository.observeSubscriptions());
            }
            // Kinds 1 to 3 moved to PlayableFetchTask.
            case 0: {
                return PlayableRepository.observeListEpisodes(((EpisodeRefreshRunner) source).repository, (FlowBuilder2) argument);
            }
        }
    }
    
    @Override
    public final Object mapLocalResult(final Object value) {
        final List list = (List) value;
        final byte kind;
        kind = this.kind;
        final Object argument = this.argument;
        switch (kind) {
            default: {
                return list;
            }
            // Kinds 1 to 3 moved to PlayableFetchTask.
            case 0: {
                final Integer limit = ((FlowBuilder2) argument).limit;
                // A null limit or an empty list returns the list unchanged. With a limit of 5 and
                // 8 episodes, only the first 5 are kept, and a limit above the size keeps them
                // all.
                return !list.isEmpty() ? (limit == null ? list : kotlin.collections.CollectionsKt.take(list, limit)) : list;
            }
        }
    }
    
    @Override
    public boolean shouldForceFetch() {
        // Only kind 4 always forces a fetch. Any other kind leaves the decision to the base class.
        switch (this.kind) {
            case 4: {
                return true;
            }
            default: {
                return super.shouldForceFetch();
            }
        }
    }
    
    @Override
    public boolean isRemoteResultValid(final Object o) {
        switch (this.kind) {
            default: {
                return super.isRemoteResultValid(o);
            }
            case 4: {
                // Kind 4 accepts a remote result only if the subscription entity passes its own
                // validate().
                return ((SubscriptionListApiEntity) o).validate();
            }
        }
    }
    
    @Override
    public final Response loadRemoteApiData(final PagingConfig pagingConfig) throws java.io.IOException {
        final byte kind;
        kind = this.kind;
        final Object argument = this.argument;
        final BaseRepository source = this.source;
        switch (kind) {
            default: {
                final SearchRemoteSource remoteSource = ((GoogleSubscriptionsData) source).remoteSource;
                final AuthData authData = (AuthData) argument;
                final CoreApiNonCached nonCachedApi = remoteSource.nonCachedApi;
                Response query;
                // Token auth sends a bearer value, and credential auth sends an identifier and
                // credential pair. Any other AuthData subtype reaches Unreachable.fail(). The call
                // runs synchronously through Retrofit's execute(), and its IOException propagates.
                if (authData instanceof TokenAuth) {
                    final String token = ((TokenAuth) authData).token;
                    query = nonCachedApi.getSubscriptions("Bearer ".concat(token)).execute();
                }
                else if (authData instanceof CredentialsAuth) {
                    final CredentialsAuth credentials = (CredentialsAuth) authData;
                    query = nonCachedApi.getSubscriptions(credentials.identifier, credentials.credential).execute();
                }
                else {
                    Unreachable.fail();
                    query = null;
                }
                return query;
            }
            // Kinds 1 to 3 moved to PlayableFetchTask.
            case 0: {
                // Episodes are fetched with the paging config passed in.
                return ((EpisodeRefreshRunner) source).remoteSource.fetchEpisodes(pagingConfig);
            }
        }
    }
    
    @Override
    public final void saveRemoteResult(final Object o, final PagingConfig pagingConfig) {
        final byte kind;
        kind = this.kind;
        final BaseRepository source = this.source;
        switch (kind) {
            default: {
                final SubscriptionList subscriptionList = (SubscriptionList) o;
                // The converted list is handed to a task tagged 18 that holds the subscription
                // data source.
                ObjectFactory.execute(new SuspendLambdaTask((GoogleSubscriptionsData) source, subscriptionList, null, (byte) 18));
                return;
            }
            // Kinds 1 to 3 moved to PlayableFetchTask.
            case 0: {
                final Pair1 pair = (Pair1) o;
                final EpisodeRefreshRunner repository = (EpisodeRefreshRunner) source;
                // The converted pair and the paging config go to a lambda that is launched in the
                // runner's scope.
                CoroutineLauncher.launch(repository.scope, null, null, new SuspendLambdaDispatcher(repository, pair, pagingConfig, null, (byte) 23), 3);
                return;
            }
        }
    }
    
    @Override
    public final Object convertRemoteResult(final Object o) {
        final byte kind;
        kind = this.kind;
        final Object argument = this.argument;
        switch (kind) {
            default: {
                final SubscriptionListApiEntity subscriptionListApiEntity = (SubscriptionListApiEntity) o;
                return subscriptionListApiEntity.toModel();
            }
            // Kinds 1 to 3 moved to PlayableFetchTask.
            case 0: {
                final EpisodeApiWrapper episodeApiWrapper = (EpisodeApiWrapper) o;
                // Mapping uses the query as well, so the stored episodes match the request.
                return EpisodeMapper.map(episodeApiWrapper, (FlowBuilder2) argument);
            }
        }
    }
}
