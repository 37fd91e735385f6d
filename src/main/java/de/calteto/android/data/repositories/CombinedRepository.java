package de.calteto.android.data.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.google.gson.JsonSyntaxException;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.datasources.packets.RepoKey;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.exceptions.RepositoryException;

import domain.Resource;

import java.util.Objects;

import java.io.IOException;
import java.util.List;

import logging.Logger;

import retrofit2.Response;

/**
 * A Repository implementation that can get data from a local storage
 * and a remote source.
 * Serves as a base class for repositories which need access to both sources
 * to provide correct data.
 */
public abstract class CombinedRepository extends Repository {

    private static final String TAG = CombinedRepository.class.getSimpleName();

    private static final int PREFETCH_DISTANCE = 30;
    private static final int PAGE_SIZE_DB = 50;
    private static final int PAGE_SIZE_NETWORK = 50;

    private static final int OFFSET_ZERO = 0;

    private final TimeoutRuleBase mTimeoutRuleBase;

    protected CombinedRepository( final TimeoutRuleBase timeoutRuleBase ) {
        mTimeoutRuleBase = timeoutRuleBase;
    }

    /**
     * Gather data requests and take care of API data requests.
     */
    protected abstract class RemoteResource<Key extends RepoKey, RemoteData > {

        protected final MutableLiveData mApiStatus;

        @NonNull
        protected final RepoData<Key> mRepoData;

        protected RemoteResource( @NonNull RepoData<Key> repoData ) {
            mRepoData = repoData;
            mApiStatus = new MutableLiveData();
        }

        /**
         * The main entry point for API requests.
         * Override this to change the source from where you will gather your data.
         * Default is an API response. {@link RemoteSource#RAW} expects already loaded raw data.
         *
         * @return the so far only available sources for remote data access.
         *
         * @see RemoteResource#loadRemoteApiData(ApiData)
         * @see RemoteResource#loadRawData(ApiData)
         * @see RemoteResource#doRefreshRemote(ApiData)
         */
        protected RemoteSource getRemoteSource() {
            return RemoteSource.RADIO_API_RESPONSE;
        }

        protected final void refresh() {
            // Runs on the executor because the network and database work in refreshRemote blocks;
            // the paging always starts from offset 0.
            getExecutor().execute(()-> refreshRemote(OFFSET_ZERO));
        }

        final void refreshRemote(int offset) {
            refreshRemote(offset, PAGE_SIZE_NETWORK);
        }

        protected final void refresh(int itemCount) {
            // Same as refresh(), but asks for itemCount items instead of the default network page
            // size of 50.
            getExecutor().execute(()-> refreshRemote(OFFSET_ZERO, itemCount));
        }

        protected final void refreshRemote(int offset, int itemCount) {
            final ApiData<Key> request = ApiData.make(mRepoData, itemCount, offset);

            // make sure the request is allowed to run
            if (mTimeoutRuleBase != null && shouldFetch(request)) {
                // Only one run per request may hold the slot; a second caller parks its status
                // LiveData as a waiting request and gets the outcome of the run already in flight
                // instead of issuing a duplicate network call.
                if (mTimeoutRuleBase.acquireRequestRun(request)) {
                    final boolean success = doRefreshRemote(request);
                    // Release comes before popping the waiters, so a request that fails to acquire
                    // after this point starts its own run rather than parking in a list that has
                    // just been drained.
                    mTimeoutRuleBase.releaseRequestRun(request);

                    final List<MutableLiveData> waitingRequests = mTimeoutRuleBase.popWaitingRequests(request);
                    // Every waiter and this resource's own status get the same UPDATED or
                    // NOT_FOUND result, so observers of concurrent identical requests converge on
                    // one outcome.
                    setApiStatusResult(waitingRequests, success);
                } else {
                    mTimeoutRuleBase.pushWaitingRequest(request, mApiStatus);
                    Logger.tag(TAG).info("Request for [%s] already running, not starting another one", request);
                }
            }
        }

        /**
         * Entry point for the actual remote data gathering.
         */
        private boolean doRefreshRemote(@NonNull ApiData<Key> request) {
            // postValue rather than setValue, since this runs on the executor thread, not the main
            // thread.
            mApiStatus.postValue(Resource.Status.LOADING);

            boolean success = false;
            switch (getRemoteSource()) {
                case RADIO_API_RESPONSE: {
                    success = refreshRemoteApi(request);
                    break;
                }

                case RAW: {
                    success = refreshRawData(request);
                    break;
                }

                default:
                    // Only reachable if getRemoteSource returns a source this switch does not
                    // handle.
                    throw new IllegalArgumentException("Unknown remote source");
            }

            return success;
        }

        private boolean refreshRemoteApi(@NonNull ApiData<Key> request) {
            Response<RemoteData> apiResult = null;
            try {
                apiResult = loadRemoteApiData(request);
            } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                Logger.tag(TAG).error(e, "Exception during network call: [%s]", e.getMessage());
                getMutableErrorStream().postValue(new RepositoryException(e));
                return false;
            }

            return processApiData(request, apiResult);
        }

        private boolean refreshRawData(@NonNull ApiData<Key> request) {
            RemoteData raw = loadRawData(request);
            if (raw == null) {
                // A null raw result is reported as a "No response" error with code 0.
                getMutableErrorStream().postValue(new RepositoryException("No response", 0));
                return false;
            }

            return processResponse(request, raw);
        }

        private boolean processApiData(@NonNull final ApiData<Key> request,
                                       @Nullable final Response<RemoteData> apiResult) {
            // The default loadRemoteApiData returns null, so a subclass that does not override it
            // ends up here on every fetch.
            if (apiResult == null) {
                Logger.tag(TAG).info("processApiData No request was made for [%s]", request);
                getMutableErrorStream().postValue(new RepositoryException("No response", 0));
                return false;
            }

            // A 2xx response with an empty body is still treated as a bad response and reports its
            // HTTP code.
            if (apiResult.isSuccessful() && apiResult.body() != null) {
                Logger.tag(TAG).verbose("processApiData Network refresh result: [%s] -> [%s]", apiResult, apiResult.body());
                return processResponse(request, apiResult.body());
            }

            Logger.tag(TAG).warn("processApiData Unknown error in API response, bad ResponseData [%s] ", apiResult);
            getMutableErrorStream().postValue(new RepositoryException("Bad response", apiResult.code()));
            return false;
        }

        private boolean processResponse(@NonNull ApiData<Key> request,
                                        RemoteData remoteData) {
            if (validate(remoteData)) {
                // The safety timeout is only renewed for validated data, so an invalid result lets
                // the next request run again straight away.
                hasFetched(request);
                saveRemoteResult(remoteData, request);

                return true;
            } else {
                // An invalid page past offset 0 is logged at debug level, since it usually marks
                // the end of a list rather than an error.
                if (request.getOffset() > 0) {
                    Logger.tag(TAG).debug("API result invalid, probably end of list: response = [%s], request = [%s]", remoteData, request);
                } else {
                    Logger.tag(TAG).info("API result invalid: response = [%s], request = [%s]", remoteData, request);
                }

                return false;
            }
        }

        /**
         * Load the remote data for a {@link RemoteResource}.
         * @param request the request for which the remote data will be loaded
         */
        protected Response<RemoteData> loadRemoteApiData(@NonNull ApiData<Key> request) throws IOException {
            return null;
        }

        /**
         * Used in combination with {@link RemoteSource#RAW}.
         * Default implementation returns null.
         *
         * @param request the request for which the raw data will be gathered
         */
        protected RemoteData loadRawData(@NonNull ApiData<Key> request) {
            return null;
        }

        /**
         * Whether the remote result is valid.
         * Default returns true.
         */
        protected boolean validate(RemoteData data) {
            return true;
        }

        /**
         * Called after a remote result was gathered and validated.
         * Updates the safety timeout of the request by default.
         * @param request the request for which this save action is responsible for
         */
        protected void hasFetched(@NonNull ApiData<Key> request) {
            if (mTimeoutRuleBase != null) {
                mTimeoutRuleBase.updateSafetyTimeout(request);
            }
        }

        private void setApiStatusResult(final List<MutableLiveData> waitingRequests, boolean result) {
            mApiStatus.postValue(result ? Resource.Status.UPDATED : Resource.Status.NOT_FOUND);

            for (MutableLiveData status : waitingRequests) {
                status.postValue(result ? Resource.Status.UPDATED : Resource.Status.NOT_FOUND);
            }
        }

        /**
         * Save the response to the database.
         * Does nothing by default.
         * @param request the request that created this response
         */
        protected void saveRemoteResult(@NonNull final RemoteData data,
                                        @NonNull final ApiData<Key> request) {
        }

        /**
         * Check to make sure that the request is allowed to run.
         */
        protected boolean shouldFetch(@NonNull ApiData<Key> request) {
            // Only called from refreshRemote after the null check on mTimeoutRuleBase, so
            // requireNonNull does not throw there; an override called from elsewhere must not
            // depend on it.
            return Objects.requireNonNull(mTimeoutRuleBase).hasSafetyTimeoutPassed(request);
        }

        /**
         * Start fetching from server right at the beginning.
         * Default returns true.
         */
        protected boolean shouldRefreshInitially(RepoData<Key> repoData) {
            return true;
        }
    }

    /**
     * Gather data requests, take care of API data requests
     * and provide the stored data for clients with Mapping capabilities.
     *
     * @param <Entity> the type of the DAO entity
     * @param <Mapped> the type of the mapped data class
     * @param <Key> the type of the key used to identify the data and requests
     * @param <RemoteData> the type parameter of the {@link Response}
     */
    private abstract class MappedResource<Entity,
            Model,
            Mapped,
            Key extends RepoKey, RemoteData>
            extends RemoteResource<Key, RemoteData> {

        protected final MutableLiveData mDbStatus;
        protected final MutableLiveData mPrefetchStatus;
        protected final MediatorLiveData mMappedResult;


        protected MappedResource(RepoData<Key> repoData) {
            super(repoData);

            mDbStatus = new MutableLiveData();
            mPrefetchStatus = new MutableLiveData();
            mMappedResult = new MediatorLiveData();
        }

        /**
         * Must run after the sources exist and before the first status is set, otherwise those
         * early changes are never evaluated.
         */
        protected void monitorStatus() {
            mMappedResult.addSource(mDbStatus,
                    status -> evaluateStatus("DB"));
            mMappedResult.addSource(mApiStatus,
                    status -> evaluateStatus("API"));
            mMappedResult.addSource(mPrefetchStatus,
                    status -> evaluateStatus("Prefetch"));
        }

        /**
         * Maps the model data from the Entity.
         */
        protected abstract Mapped map(Entity entity);


        /**
         * NOT_FOUND is posted only when DB, API and prefetch all report NOT_FOUND. The equals
         * check keeps the same notFound value from being set and delivered to observers again.
         */
        private void evaluateStatus(final String source) {
            Logger.tag(TAG).verbose("Status (%s) from source [%s]: DB status [%s], API status [%s], Prefetch Status [%s]",
                    mRepoData.getKey(), source, mDbStatus.getValue(), mApiStatus.getValue(), mPrefetchStatus.getValue());

            // we only post "not found", any other combination should be set
            // by the observers
            if (mDbStatus.getValue() == Resource.Status.NOT_FOUND &&
                mApiStatus.getValue() == Resource.Status.NOT_FOUND &&
                mPrefetchStatus.getValue() == Resource.Status.NOT_FOUND &&
                (mMappedResult.getValue() == null || !mMappedResult.getValue().equals(Resource.notFound()))) {
                mMappedResult.setValue(Resource.notFound());
            }
        }
    }

    /**
     * Gather data requests, take care of API data requests
     * and provide the stored data for clients with Mapping capabilities.
     *
     * The data of the resulting {@link Resource} will only be null when the database has no data
     * AND the api fetch returned errors.
     *
     * The status of the resulting {@link Resource} will be
     * the following based on the available data:
     * <br>
     * {@link Resource.Status#LOADING} when DB is empty, API is fetching
     * <br>
     * {@link Resource.Status#UPDATED} when DB has content, API fetched fresh data
     * <br>
     * {@link Resource.Status#CACHED} when DB has content, API fetching
     * <br>
     * {@link Resource.Status#NOT_FOUND} when both DB and API are empty / fetch failed
     * <br>
     *
     */
    protected abstract class PagedResource<Entity, Model, Key extends RepoKey, RemoteData>
            extends MappedResource<Entity, PagedList, Model, Key, RemoteData> {

        protected PagedResource(RepoData<Key> repoResult) {
            super(repoResult);
        }

        /**
         * Creates a wrapper {@link Resource} result for the mapped model data.
         *
         * @return A {@link LiveData} containing the mapped data.
         * The {@link LiveData} is wrapped in a {@link Resource} that gives status,
         * and if an error occured, one can also get the current data instance.
         */
        @SuppressWarnings("WeakerAccess")
        final MediatorLiveData getMappedResource() {
            return start();
        }

        /**
         * Performs the steps to accumulate the data in one {@link LiveData}.
         */
        private MediatorLiveData start() {
            mediateResults();
            monitorStatus();

            // LOADING is set after the sources are attached, so if the DB emits a value
            // immediately it can overwrite this placeholder.
            mMappedResult.setValue(Resource.create(Resource.Status.LOADING, null));

            initPrefetching();
            initApi();

            return mMappedResult;
        }

        private void mediateResults() {
            final LiveData<PagedList<Model>> localData = loadLocalDataByFactory();

            mMappedResult.addSource(localData, entities -> {

                // Null or unusable DB data marks only the DB side as NOT_FOUND; the combined
                // result still needs the API and prefetch sides to agree.
                if (entities == null || !isUsableData((PagedList<Model>) entities)) {
                    mDbStatus.setValue(Resource.Status.NOT_FOUND);
                    return;
                }

                mDbStatus.setValue(Resource.Status.UPDATED);
                triggerResult((PagedList<Model>) entities);
            });
        }

        private void initPrefetching() {
            if (!mRepoData.getKey().doesPrefetching()) {
                // Without prefetching the prefetch status counts as finished empty, so it cannot
                // block the all-NOT_FOUND condition.
                mPrefetchStatus.setValue(Resource.Status.NOT_FOUND);
            }
        }

        private void initApi() {
            if (mRepoData.getKey().hasApiInterest()) {
                // Fetch data if argument [RepoData] tells us to
                refresh();
            } else {
                mApiStatus.setValue(Resource.Status.NOT_FOUND);
            }
        }

        private void triggerResult( PagedList<Model> data) {
            Logger.tag(TAG).verbose("Setting [%d] paged models to result", data.size());
            // DB data that arrives while an API fetch is running is reported as CACHED; otherwise
            // it is reported as UPDATED.
            Resource.Status status = mApiStatus.getValue() == Resource.Status.LOADING ? Resource.Status.CACHED : Resource.Status.UPDATED;
            mMappedResult.setValue(Resource.create(status, data));
        }

        private LiveData<PagedList<Model>> loadLocalDataByFactory() {
            final DataSource.Factory<Integer, Model> factory = loadLocalData().map(this::map);
            LivePagedListBuilder<Integer, Model> pagedListBuilder =
                    new LivePagedListBuilder<>(factory,
                            new PagedList.Config.Builder()
                                    .setEnablePlaceholders(false)
                                    .c(PAGE_SIZE_DB)
                                    .d(PREFETCH_DISTANCE)
                                    .build());
            // The boundary callback, and with it paging to the network, is attached only when the
            // key has API interest.
            if (mRepoData.getKey().hasApiInterest()) {
                pagedListBuilder.setBoundaryCallback(mBoundaryCallback);
            }

            return pagedListBuilder.build();
        }

        /**
         * The pagination start offset for a given backend.
         * Should return the last offset that was used in a previous API call.
         *
         * Default offset is 0.
         *
         * <b>Note:</b><br>
         * this is <b>not necessarily</b> the API offset request parameter.
         * This is the <b>pagination</b> offset that should point to the
         * current list component that is set as the last one so far.
         *
         * @return Must not be negative. 0 means no valid offset and thus return the first
         * items of a list as a result.
         */
        protected int getNextItemOffset() {
            return OFFSET_ZERO;
        }

        /**
         * Load data from the local storage.
         * @return a data source factory for the local entities.
         */
        protected abstract DataSource.Factory<Integer, Entity> loadLocalData();

        /**
         * Check to determine if the initial data returned from the database is usable.
         * Per default, every non-empty list is usable.
         *
         * @param resultSet the initial data returned from the database
         * @return true if the {@literal resultSet} is ok, false if not
         */
        protected boolean isUsableData(PagedList<Model> resultSet) {
            return !resultSet.isEmpty();
        }

        /**
         * Maps the model data from the Entity.
         */
        @Override
        protected abstract Model map(Entity entity);

        /**
         * {@link PagedList.BoundaryCallback} for the paged {@link LiveData}.
         */
        private final PagedList.BoundaryCallback<Model> mBoundaryCallback = new PagedList.BoundaryCallback<Model>() {

            @Override
            public void onZeroItemsLoaded() {
                Logger.tag(TAG).debug("onZeroItemsLoaded for mRepoData = [%s]", mRepoData);

                // Mark the data as NOT_FOUND when no api fetch is running and the current
                // list is empty
                if (mRepoData.getKey().hasApiInterest() && mApiStatus.getValue() != Resource.Status.LOADING) {
                    mApiStatus.setValue(Resource.Status.NOT_FOUND);
                }
            }

            @Override
            public void onItemAtEndLoaded(@NonNull Model itemAtEnd) {
                Logger.tag(TAG).verbose("onItemAtEndLoaded with: itemAtEnd = [%s]", itemAtEnd);

                getExecutor().execute(() -> {

                    final int nextOffset = getNextItemOffset();
                    // A null limit means no cap. With a limit of 100 and a next offset of 100, no
                    // more pages are requested.
                    final boolean maxCountNotReached = mRepoData.getLimit() == null || nextOffset < mRepoData.getLimit();
                    if (maxCountNotReached) {
                        refreshRemote( nextOffset );
                    }
                });
            }
        };
    }

    /**
     * Gather data requests, take care of API data requests
     * and provide the stored data for clients with Mapping capabilities.
     *
     * The data of the resulting {@link Resource} will only be null when the database has no data
     * AND the api fetch returned errors.
     *
     * The status of the resulting {@link Resource} will be
     * the following based on the available data:
     *<br>
     * {@link Resource.Status#LOADING} when DB is empty, API is fetching
     *<br>
     * {@link Resource.Status#UPDATED} when DB has content, API fetched fresh data
     *<br>
     * {@link Resource.Status#CACHED} when DB has content, API fetching
     *<br>
     * {@link Resource.Status#NOT_FOUND} when both DB and API are empty / fetch failed
     *<br>
     *
     */
    protected abstract class SimpleResource<Entity, Model, Key extends RepoKey>
            extends MappedResource<Entity, Model, Model, Key, Entity> {

        private LiveData mRawResult;

        protected SimpleResource(RepoData<Key> repoResult) {
            super(repoResult);
        }

        /**
         * Creates a wrapper {@link Resource} result for the mapped model data.
         *
         * @return A {@link LiveData} containing the mapped data.
         * The {@link LiveData} is wrapped in a {@link Resource} that gives status,
         * and if an error occured, one can also get the current data instance.
         */
        @SuppressWarnings("WeakerAccess")
        final LiveData getMappedResource() {

            // Each call attaches sources again and triggers a new fetch, so it should be called
            // once per resource.
            start(true);

            return mMappedResult;
        }

        final LiveData getRawEntity() {
            start(false);

            return mRawResult;
        }

        /**
         * Performs the steps to accumulate the data, if mediate is true in one {@link LiveData}.
         */
        private void start(boolean mediate) {
            // mRawResult must be assigned before mediateResults, because that method adds it as a
            // source.
            mRawResult = loadLocalData();

            if (mediate) {
                mediateResults();

                monitorStatus();

                mMappedResult.setValue(Resource.create(Resource.Status.LOADING, null));
            }

            initPrefetching();
            initApi();
        }

        private void mediateResults() {
            mMappedResult.addSource(mRawResult, entity -> {

                if (entity != null) {
                    refreshLocal((Entity) entity);
                } else {
                    mDbStatus.setValue(Resource.Status.NOT_FOUND);
                }
            });
        }

        private void initPrefetching() {
            if (!mRepoData.getKey().doesPrefetching()) {
                mPrefetchStatus.setValue(Resource.Status.NOT_FOUND);
            }
        }

        protected Entity updateLocalData(Entity entity) {
            return entity;
        }

        protected Entity updateLocalDataAsync(Entity entity) {
            return entity;
        }

        protected Resource.Status getStatus(Entity entity) {
            return Resource.Status.UPDATED;
        }

        private void refreshLocal(Entity dbData) {
            // updateLocalData runs on the observer's thread; the async update and the mapping run
            // on the executor, which is why the result is posted.
            final Entity updated = updateLocalData(dbData);

            getExecutor().execute(() ->{
                final Entity updatedAsync = updateLocalDataAsync(updated);

                // getStatus receives the entity after the async update, so an override can base
                // the status on the final data.
                mMappedResult.postValue(Resource.create(getStatus(updatedAsync), map(updatedAsync)));
            });
        }

        private void initApi() {
            if (mRepoData.getKey().hasApiInterest() &&
                    shouldRefreshInitially(mRepoData)) {
                // Fetch data if argument [RepoData] tells us to
                Integer limit = mRepoData.getLimit();
                // A null limit falls back to the DB page size of 50 items.
                refresh(limit == null ? PAGE_SIZE_DB : limit);
            } else {
                // Without API interest, or when the initial refresh is skipped, the API side
                // reports NOT_FOUND right away so the combined status can settle.
                mApiStatus.setValue(Resource.Status.NOT_FOUND);
            }
        }

        /**
         * Fetch the local data.
         * @return the raw Entity.
         */
        protected LiveData<Entity> loadLocalData() {
            return new MutableLiveData<>();
        }

        /**
         * Maps the model data from the Entity.
         */
        @Override
        protected abstract Model map(Entity entity);

    }
}
