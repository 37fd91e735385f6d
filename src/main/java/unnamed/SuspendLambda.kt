/*
 * Runs one of thirty coroutine bodies, chosen by the id byte, against the receiver object the
 * instance was built with. Callers go through invoke, which uses create to build a new instance
 * with the same receiver and id and then calls invokeSuspend on it, so each run gets its own
 * started flag. invokeSuspend works as a two-state machine. On the first pass a body does its
 * setup, sets started and makes one suspending call, passing the suspended marker up if that call
 * suspends. When the coroutine resumes, the same method runs again with started true and only
 * checks or passes on the incoming result. The podcast and station bodies then turn a LoadSuccess
 * into list items, body 8 releases connections on success and failure alike, and the rest return
 * Unit or the callee's own value.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.consts.StaticPodcastListSystemName
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.Station
import java.util.ArrayList

/**
 * One suspend lambda class shared by many call sites: [id] selects the body to run
 * and [receiver] is the object that body works on.
 */
class MergedSuspendLambda(
    @JvmField val receiver: Any?,
    completion: Continuation?,
    @JvmField val id: Byte
) : SuspendLambda(2, completion), Function2 {

    /** Set before the body suspends; on the next call the body resumes instead of starting over. */
    @JvmField
    var started: Boolean = false

    /**
     * Builds a new instance with this receiver, this id and the given completion. The value
     * argument is never read. The new instance starts with started false, so it runs its body from
     * the first pass.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        val receiver = this.receiver
        // Each branch casts the receiver to the type its body in invokeSuspend reads it as, so a
        // receiver of the wrong type fails here with ClassCastException. A null receiver passes
        // the cast and only fails later. Ids 15 to 18 share PodcastListLoader and 25 to 27 share
        // SuspendCallAdapter. Any id not matched, such as 40 or a negative byte, goes to the else
        // branch and is rebuilt with id 29.
        return when (id.toInt()) {
            0 -> MergedSuspendLambda(receiver as Action?, completion, 0)
            1 -> MergedSuspendLambda(receiver as FlowSource?, completion, 1)
            2 -> MergedSuspendLambda(receiver as RepositoryHolder?, completion, 2)
            3 -> MergedSuspendLambda(receiver as VideoPlayerLayer?, completion, 3)
            4 -> MergedSuspendLambda(receiver as NodeContext?, completion, 4)
            5 -> MergedSuspendLambda(receiver as PodcastController?, completion, 5)
            6 -> MergedSuspendLambda(receiver as SuspendFetcher?, completion, 6)
            7 -> MergedSuspendLambda(receiver as TrackLoader?, completion, 7)
            8 -> MergedSuspendLambda(receiver as ApiClient2?, completion, 8)
            9 -> MergedSuspendLambda(receiver as ItemBinding?, completion, 9)
            10 -> MergedSuspendLambda(receiver as ResourceHolder?, completion, 10)
            11 -> MergedSuspendLambda(receiver as EpisodeFlowCollector?, completion, 11)
            12 -> MergedSuspendLambda(receiver as ResultSlot?, completion, 12)
            13 -> MergedSuspendLambda(receiver as BaseListFragment2?, completion, 13)
            14 -> MergedSuspendLambda(receiver as PlayerRepository?, completion, 14)
            15 -> MergedSuspendLambda(receiver as PodcastListLoader?, completion, 15)
            16 -> MergedSuspendLambda(receiver as PodcastListLoader?, completion, 16)
            17 -> MergedSuspendLambda(receiver as PodcastListLoader?, completion, 17)
            18 -> MergedSuspendLambda(receiver as PodcastListLoader?, completion, 18)
            19 -> MergedSuspendLambda(receiver as AudioPlaybackListener?, completion, 19)
            20 -> MergedSuspendLambda(receiver as FilterController?, completion, 20)
            21 -> MergedSuspendLambda(receiver as RefreshCoordinator?, completion, 21)
            22 -> MergedSuspendLambda(receiver as CountLoader?, completion, 22)
            23 -> MergedSuspendLambda(receiver as SearchRepository?, completion, 23)
            24 -> MergedSuspendLambda(receiver as SponsoredModuleFragment?, completion, 24)
            25 -> MergedSuspendLambda(receiver as SuspendCallAdapter?, completion, 25)
            26 -> MergedSuspendLambda(receiver as SuspendCallAdapter?, completion, 26)
            27 -> MergedSuspendLambda(receiver as SuspendCallAdapter?, completion, 27)
            28 -> MergedSuspendLambda(receiver as ListItemLoader?, completion, 28)
            else -> MergedSuspendLambda(receiver as ForwardingDensity?, completion, 29)
        }
    }

    /**
     * Never looks at this instance's own started flag. Every call makes a new instance through
     * create, so one instance can be invoked again and again, and each run begins at the first
     * pass.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = Unit.INSTANCE
        // Both casts accept null. The scope is only handed to create, which ignores it, while the
        // continuation becomes the new instance's completion.
        val scope = value as CoroutineScope?
        val continuation = completion as Continuation?
        return when (id.toInt()) {
            // These bodies collect forever and never complete normally.
            9, 12 -> {
                (create(scope, continuation) as MergedSuspendLambda).invokeSuspend(unit)
                // For ids 9 and 12 the value from invokeSuspend is dropped and the suspended
                // marker is returned in its place, whatever the body returned.
                suspendedMarker
            }
            else -> (create(scope, continuation) as MergedSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * Called first from invoke with Unit as the result, and again with the callee's outcome each
     * time the coroutine resumes. The started flag tells the two passes apart. The locals below
     * hold default return values that each branch either returns as they are or replaces.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Default for the list-building bodies (15 to 18 and 25 to 27). It is replaced by a new
        // list only when the response is a LoadSuccess, so an error or null response yields an
        // empty list.
        var emptyResult: Any? = EmptyList.INSTANCE
        // Returned by bodies that produce no value of their own. It is replaced by the marker when
        // the callee suspends.
        var unitResult: Any? = Unit.INSTANCE
        val receiver = this.receiver
        // Compared by identity with each callee's return to detect suspension. It is a var because
        // body 12 can overwrite it.
        var suspendedMarker: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
        // Carries the callee's own value back for bodies 2, 5 and 22.
        var value: Any? = null
        when (id.toInt()) {
            // Delegates to the Action with this instance as its continuation. Whatever value the
            // action produces is dropped, so the body returns Unit on success or the marker while
            // suspended.
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        // On resume, a failed Result from the callee is rethrown here into this
                        // coroutine's completion. A success falls through to Unit.
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    // On the first pass the argument is the Unit passed by invoke, so this check
                    // does not throw.
                    ResultKt.throwOnFailure(result)
                    val action = receiver as Action
                    this.started = true
                    // Only the marker is passed up. Any other return from the action is discarded
                    // in favour of Unit.
                    if (action.invoke(this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Turns the source's state into a flow and collects it into a MutableState2 collector
            // bound to the same source. The body returns only once that collect returns or, after
            // suspending, is resumed.
            1 -> {
                val source = receiver as FlowSource
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // The state is read once here. Later changes reach the collector only through
                    // the flow itself.
                    val flow = FlowUtils.asFlow(source.state)
                    val collector = MutableState2(19, source)
                    this.started = true
                    if (flow.collect(collector, this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Passes the loader's outcome back unchanged on both passes: the marker while
            // suspended, or the loaded value either directly or as the resumed result.
            2 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                        value = result
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // The loader is taken from the RepositoryHolder before started is set, so a
                    // cast failure leaves the flag false.
                    val loader = (receiver as RepositoryHolder).loader
                    this.started = true
                    value = loader.load(this)
                    if (value === suspendedMarker) {
                        value = suspendedMarker
                    }
                }
                return value
            }
            // Collects the video layer's session state, filtered through DistinctFlow, into a
            // RemoteDataEmitter bound to the layer.
            3 -> {
                val layer = receiver as VideoPlayerLayer
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val session = layer.session
                    // With no session, nothing is collected and Unit is returned at once, without
                    // ever setting started.
                    if (session != null) {
                        val state = session.state
                        val selector = KeySelector(6)
                        // The selector is checked as a two-argument function before DistinctFlow
                        // is built around it and the session state.
                        TypeChecks.checkArity(2, selector)
                        val distinct = DistinctFlow(state, selector)
                        val collector = RemoteDataEmitter(layer, 2)
                        this.started = true
                        if (distinct.collect(collector, this) === suspendedMarker) {
                            unitResult = suspendedMarker
                        }
                    }
                }
                return unitResult
            }
            // Collects a FlowTransform built over the node context's holder into a NodeCollector
            // bound to the context.
            4 -> {
                val nodeContext = receiver as NodeContext
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // The holder must be a FlowHolder2, or this cast throws before started is set.
                    val holder = nodeContext.holder as FlowHolder2
                    val flow = FlowUtils.asFlow(FlowTransform(holder, 17))
                    val collector = NodeCollector(2, nodeContext)
                    this.started = true
                    if (flow.collect(collector, this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Runs an ActionCoroutine2 built around the controller's result slot through
            // runWithLoader, and returns that call's own value on either pass.
            5 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                        value = result
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // Only the result slot is taken from the controller. The null passed to
                    // ActionCoroutine2 below is its second constructor argument.
                    val resultSlot = (receiver as PodcastController).resultSlot
                    this.started = true
                    value = CoroutineUtils2.runWithLoader(ActionCoroutine2(resultSlot, null, 17), this)
                    if (value === suspendedMarker) {
                        value = suspendedMarker
                    }
                }
                return value
            }
            // Returns the fetcher's outcome wrapped in a new Result on both passes.
            6 -> {
                val started = this.started
                val fetched: Any?
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    // On resume, the incoming result must itself be a Result. Its value is
                    // unwrapped here and then wrapped again below. A null result makes the !!
                    // throw NullPointerException.
                    fetched = (result as Result?)!!.value
                } else {
                    ResultKt.throwOnFailure(result)
                    val fetcher = receiver as SuspendFetcher
                    this.started = true
                    fetched = fetcher.fetch(this)
                    if (fetched === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                // Example: if fetch returns v without suspending, the body returns Result(v). If
                // it suspends and later resumes with Result(v), the body also returns Result(v).
                return Result(fetched)
            }
            // Launches a TrackLoadTask for the loader's store and track id, then waits on that job
            // with join. This body therefore finishes only after the task's job completes.
            7 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val trackLoader = receiver as TrackLoader
                    val store = trackLoader.store
                    val trackId = trackLoader.id
                    this.started = true
                    // The store's scope must be a ManagedScope or null, or the cast throws before
                    // launch is reached. The marker is passed up only if join suspends.
                    if (BuildersKt2.launch(store.scope as ManagedScope?, null, TrackLoadTask(store, trackId, null), 3).join(this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Awaits a future built from the client's source. Then, on success and failure alike,
            // it releases each connection's listener and shuts down that connection's client
            // executor, and only after that rethrows any failure. This works like a try/finally
            // split across the suspension.
            8 -> {
                val apiClient = receiver as ApiClient2
                // The connections map is read before the first pass suspends. The same map is
                // walked when the body resumes, because the new pass reads the receiver again.
                val connections = apiClient.connections
                val started = this.started
                // Holds a failure caught from the await or from the resumed result, so the cleanup
                // loop still runs before it is rethrown.
                var failure: Throwable? = null
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        // A failed resume result is caught rather than thrown, so every entry is
                        // still released.
                        ResultKt.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    try {
                        val pending = Futures.from(apiClient.source)
                        this.started = true
                        // Suspending here returns before the loop, so connections stay open until
                        // the resumed pass runs the cleanup.
                        if (pending.await(this) === suspendedMarker) {
                            // Still running: the connections are released once the body resumes.
                            return suspendedMarker
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Runs after a completed await, a failed await or a resume. Each value must be a
                // ManagedEntry. With an empty map the body goes straight to the failure check.
                for (entry in connections.entries) {
                    val entryValue = entry.value as ManagedEntry
                    entryValue.listener.release()
                    // Each entry's client executor is shut down right after its listener is
                    // released, entry by entry, in the map's iteration order.
                    entryValue.client.executor().shutdown()
                }
                if (failure != null) {
                    // The stored failure is rethrown only after every entry has been handled. With
                    // no failure the body returns Unit.
                    throw failure
                }
                return unitResult
            }
            // Collects the binding's shared event flow into an ItemCollector bound to the binding.
            // Only the suspended return is a normal outcome of this body.
            9 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, a failed result is rethrown here. A successful one falls through
                    // to Unreachable.fail, as does a collect that returns without suspending.
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val itemBinding = receiver as ItemBinding
                    // The events field must be a SharedEventFlow, or this cast throws before
                    // started is set.
                    val events = itemBinding.events as SharedEventFlow
                    val collector = ItemCollector(2, itemBinding)
                    this.started = true
                    if (events.collect(collector, this) === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                Unreachable.fail()
                return null
            }
            // Same shape as body 9, for the resource holder's session state collected into a
            // MutableState2 bound to the holder.
            10 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val resourceHolder = receiver as ResourceHolder
                    // A holder without a session returns Unit right away, without collecting or
                    // setting started.
                    val session = resourceHolder.session as Session?
                    if (session == null) {
                        return unitResult
                    }
                    val state = session.state
                    val collector = MutableState2(23, resourceHolder)
                    this.started = true
                    // The collector reads the session state's flow, not the state object. Only
                    // suspension or a thrown failure avoids the Unreachable.fail below.
                    if (state.flow.collect(collector, this) === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                Unreachable.fail()
                return null
            }
            // Same shape as body 10, but the session is found through the collector's
            // sessionState. A missing session also ends the body with Unit.
            11 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val episodeFlowCollector = receiver as EpisodeFlowCollector
                    val session = episodeFlowCollector.sessionState.session
                    if (session == null) {
                        return unitResult
                    }
                    val state = session.state
                    // The MutableState2 collector is bound to the EpisodeFlowCollector itself, so
                    // emissions are handed back to the receiver.
                    val collector = MutableState2(25, episodeFlowCollector)
                    this.started = true
                    if (state.flow.collect(collector, this) === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                Unreachable.fail()
                return null
            }
            // Calls await on the result slot again and again until a call suspends, then returns
            // the marker. Example: if await returns at once twice and suspends on the third call,
            // three awaits run and the marker comes back.
            12 -> {
                val started = this.started
                if (started && !started) {
                    ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                    suspendedMarker = null
                } else {
                    // Reached on both passes. On resume, a failed result ends the body here, and a
                    // success starts the await loop again.
                    ResultKt.throwOnFailure(result)
                    var resultSlot: ResultSlot
                    do {
                        // The receiver is cast to ResultSlot on every turn of the loop, and
                        // started is set before each await.
                        resultSlot = receiver as ResultSlot
                        this.started = true
                    } while (resultSlot.await(this) !== suspendedMarker)
                }
                return suspendedMarker
            }
            // Observes the fragment's list from the local source of its view model's repository.
            // Each ListData is handed to the fragment's handleListData through a function
            // reference, with collectLatest driving the collection.
            13 -> {
                val fragment = receiver as BaseListFragment2
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val viewModel = fragment.getViewModel()
                    val systemName: ListSystemName = fragment.getSystemName()
                    // The view model's repository must be a FavoriteStationsRepository, or this
                    // cast throws before anything is observed.
                    val repository = viewModel.repository as FavoriteStationsRepository
                    val localSource = repository.localSource
                    val key = ListKey(systemName)
                    // The request is keyed only by the fragment's system name, with null for its
                    // other two arguments.
                    val listData = localSource.observe(StationRequest(key, null, null))
                    val handler = DispatchingFunctionReference(2, fragment, BaseListFragment2::class.java, "handleListData",
                            "handleListData(Lde/calteto/android/base/models/ListData;)V", 4, 4)
                    this.started = true
                    // Only the marker is passed up. When collectLatest returns without suspending,
                    // the body ends with Unit.
                    if (FlowCollectors.collectLatest(listData, handler, this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Runs the player repository's sync with this instance as continuation, and ignores
            // any value that sync produces.
            14 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val playerRepository = receiver as PlayerRepository
                    this.started = true
                    if (playerRepository.sync(this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Fetches the podcast list with a limit based on the device, takes the value from
            // firstValue, and maps a LoadSuccess into podcast items built with the loader's
            // settings.
            15 -> {
                val podcastListLoader = receiver as PodcastListLoader
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = podcastListLoader.repository as ContentRepository
                    // Example: with sIsSlowDevice true the fetch asks for 2 podcasts, otherwise
                    // for 15.
                    val limit = if (AppSettings.sIsSlowDevice) 2 else 15
                    // The repository is cast twice, first to ContentRepository and then to
                    // FavoriteStationsRepository. It must be of both types or a cast throws.
                    val flow = CoroutineUtils.toFlow((repository as FavoriteStationsRepository).fetchPodcasts(limit))
                    this.started = true
                    // The value from firstValue is used here directly. If that call suspends, the
                    // value arrives as result on the resumed pass.
                    loaded = FlowUtils.firstValue(flow, this)
                    if (loaded === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                // Reached on both passes with the loaded value. Anything that is not a
                // LoadSuccess, including null, leaves the empty list as the result.
                val response = loaded as LoadResult?
                if (response is LoadSuccess) {
                    val podcasts = response.data as Iterable<*>
                    // The size passed to ArrayList is only its starting capacity, with 10 as the
                    // fallback given to collectionSizeOrDefault. The list still grows to hold
                    // every podcast.
                    val size = CollectionUtils.collectionSizeOrDefault(podcasts, 10)
                    val list = ArrayList<Any?>(size)
                    emptyResult = list
                    @Suppress("UNCHECKED_CAST")
                    for (podcast in podcasts as Iterable<Podcast>) {
                        // One item per podcast, in the order of the response data. Every element
                        // must be a Podcast, or the loop throws ClassCastException.
                        list.add(DataLoader.toPodcastItem(podcast, podcastListLoader.settings))
                    }
                }
                return emptyResult
            }
            // Same mapping as body 15, but it fetches the PODCASTS_NEWCOMERS list with
            // AppSettings.pageSize() as the size instead of the device-based limit.
            16 -> {
                val podcastListLoader = receiver as PodcastListLoader
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = podcastListLoader.repository as ContentRepository
                    val name = StaticPodcastListSystemName.PODCASTS_NEWCOMERS
                    val pageSize = AppSettings.pageSize()
                    // The list is named by a fixed system name, so only the page size can vary
                    // between runs.
                    val flow = CoroutineUtils.toFlow((repository as FavoriteStationsRepository).fetchPodcastList(name, pageSize))
                    this.started = true
                    loaded = FlowUtils.firstValue(flow, this)
                    if (loaded === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                val response = loaded as LoadResult?
                if (response is LoadSuccess) {
                    val podcasts = response.data as Iterable<*>
                    val size = CollectionUtils.collectionSizeOrDefault(podcasts, 10)
                    val list = ArrayList<Any?>(size)
                    emptyResult = list
                    @Suppress("UNCHECKED_CAST")
                    for (podcast in podcasts as Iterable<Podcast>) {
                        list.add(DataLoader.toPodcastItem(podcast, podcastListLoader.settings))
                    }
                }
                return emptyResult
            }
            // Same as body 16, but for the PODCASTS_TOP list.
            17 -> {
                val podcastListLoader = receiver as PodcastListLoader
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = podcastListLoader.repository as ContentRepository
                    val name = StaticPodcastListSystemName.PODCASTS_TOP
                    val pageSize = AppSettings.pageSize()
                    val flow = CoroutineUtils.toFlow((repository as FavoriteStationsRepository).fetchPodcastList(name, pageSize))
                    this.started = true
                    loaded = FlowUtils.firstValue(flow, this)
                    if (loaded === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                val response = loaded as LoadResult?
                if (response is LoadSuccess) {
                    val podcasts = response.data as Iterable<*>
                    val size = CollectionUtils.collectionSizeOrDefault(podcasts, 10)
                    val list = ArrayList<Any?>(size)
                    emptyResult = list
                    @Suppress("UNCHECKED_CAST")
                    for (podcast in podcasts as Iterable<Podcast>) {
                        list.add(DataLoader.toPodcastItem(podcast, podcastListLoader.settings))
                    }
                }
                return emptyResult
            }
            // Same as body 16, but for the PODCASTS_TRENDING list.
            18 -> {
                val podcastListLoader = receiver as PodcastListLoader
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = podcastListLoader.repository as ContentRepository
                    val name = StaticPodcastListSystemName.PODCASTS_TRENDING
                    val pageSize = AppSettings.pageSize()
                    val flow = CoroutineUtils.toFlow((repository as FavoriteStationsRepository).fetchPodcastList(name, pageSize))
                    this.started = true
                    loaded = FlowUtils.firstValue(flow, this)
                    if (loaded === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                // On resume, the value handed back to the continuation is used as the loaded
                // response, exactly as on the first pass.
                val response = loaded as LoadResult?
                if (response is LoadSuccess) {
                    val podcasts = response.data as Iterable<*>
                    val size = CollectionUtils.collectionSizeOrDefault(podcasts, 10)
                    val list = ArrayList<Any?>(size)
                    emptyResult = list
                    @Suppress("UNCHECKED_CAST")
                    for (podcast in podcasts as Iterable<Podcast>) {
                        list.add(DataLoader.toPodcastItem(podcast, podcastListLoader.settings))
                    }
                }
                return emptyResult
            }
            // Builds a flow from the playback controller's state through FlowTransform,
            // ResultUtils.wrap and FilteredFlow. A PlaybackAction bound to the listener is then
            // run for its values via collectLatest.
            19 -> {
                val audioPlaybackListener = receiver as AudioPlaybackListener
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val playbackState = audioPlaybackListener.playbackController.playbackState
                    val wrapped = ResultUtils.wrap(FlowTransform(playbackState, 27))
                    val flow = FlowUtils.asFlow(FilteredFlow(wrapped, 2))
                    // The null given to PlaybackAction is its second constructor argument. A new
                    // action object is built on each first pass.
                    val action = PlaybackAction(audioPlaybackListener, null)
                    this.started = true
                    if (FlowCollectors.collectLatest(flow, action, this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Collects the view model's filters flow into a MediaItemUtils collector bound to the
            // filter controller.
            20 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val filterController = receiver as FilterController
                    // The filters are read through the controller's view model when the body
                    // starts. Replacing the view model later does not change the flow being
                    // collected.
                    val filters = filterController.viewModel.filters
                    val collector = MediaItemUtils(filterController, 0)
                    this.started = true
                    if (filters.flow.collect(collector, this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Hands a new RefreshTask for the coordinator to the scheduler's run, and returns Unit
            // or the marker depending on whether run suspends.
            21 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val refreshCoordinator = receiver as RefreshCoordinator
                    val scheduler = refreshCoordinator.scheduler
                    val task = RefreshTask(refreshCoordinator, null)
                    this.started = true
                    if (scheduler.run(1, task, this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Same shape as body 2. The count loader's result, or the marker, is returned
            // unchanged.
            22 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                        value = result
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val countLoader = receiver as CountLoader
                    this.started = true
                    value = countLoader.load(this)
                    if (value === suspendedMarker) {
                        value = suspendedMarker
                    }
                }
                return value
            }
            // Runs a TransactionBlock through performSuspending on the database behind the search
            // repository's local source. Only suspension is passed up.
            23 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val localSource = (receiver as SearchRepository).localSource
                    this.started = true
                    var transactionResult = CoroutineUtils.performSuspending(this, localSource.database.holder().db, false, true, TransactionBlock(29))
                    // Any value other than the marker is replaced by Unit. The second check below
                    // is therefore true only when performSuspending suspended. Example: a returned
                    // row count still yields Unit.
                    if (transactionResult !== suspendedMarker) {
                        transactionResult = unitResult
                    }
                    if ((if (transactionResult !== suspendedMarker) unitResult else transactionResult) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Builds a DisplayAdLoader from the fragment's version name, ad parameters and extras,
            // then loads an ad of the fragment's type with its context and arguments.
            24 -> {
                val fragment = receiver as SponsoredModuleFragment
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val versionName = fragment.appVersionName
                    // If appVersionName is null, throwUninitialized is called with the field name.
                    // Should that call return, a NullPointerException is thrown, and started stays
                    // false.
                    if (versionName == null) {
                        AppSettings.throwUninitialized("appVersionName")
                        throw NullPointerException()
                    }
                    val adParameters = fragment.getAdParameters()
                    val adExtras = fragment.adExtras
                    val displayAdLoader = DisplayAdLoader(versionName, adParameters, adExtras)
                    val context: Context = fragment.requireContext()
                    val adType = fragment.adType
                    // adType gets the same null handling as appVersionName, but only after the
                    // loader has been built and the context fetched.
                    if (adType == null) {
                        AppSettings.throwUninitialized("adType")
                        throw NullPointerException()
                    }
                    val arguments: Bundle? = fragment.getArguments()
                    this.started = true
                    // The fragment's arguments Bundle may be null and is passed on as it is.
                    if (displayAdLoader.load(context, adType, arguments, this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
            // Station version of body 15: fetches 2 stations on slow devices and 15 otherwise, and
            // maps a LoadSuccess into station items.
            25 -> {
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = (receiver as SuspendCallAdapter).repository
                    val limit = if (AppSettings.sIsSlowDevice) 2 else 15
                    val flow = CoroutineUtils.toFlow((repository as FavoriteStationsRepository).fetchStations(limit))
                    this.started = true
                    loaded = FlowUtils.firstValue(flow, this)
                    if (loaded === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                val response = loaded as LoadResult?
                if (response is LoadSuccess) {
                    val stations = response.data as Iterable<*>
                    val size = CollectionUtils.collectionSizeOrDefault(stations, 10)
                    val list = ArrayList<Any?>(size)
                    emptyResult = list
                    @Suppress("UNCHECKED_CAST")
                    for (station in stations as Iterable<Station>) {
                        // Both flags passed to toStationItem are false for every station, in all
                        // three station bodies.
                        list.add(StationItems.toStationItem(station, false, false))
                    }
                }
                return emptyResult
            }
            // Loads the STATIONS_LOCAL list through the static fetchStationListDefault, with a
            // request keyed by that name and sized by AppSettings.pageSize().
            26 -> {
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = (receiver as SuspendCallAdapter).repository
                    val pageSize = AppSettings.pageSize()
                    val stationsRepository = repository as FavoriteStationsRepository
                    val name = StaticStationListSystemName.STATIONS_LOCAL
                    val key = StationListKey(name)
                    // The request's third argument is null, and the fetch's own extra arguments
                    // are passed as fixed values.
                    val flow = CoroutineUtils.toFlow(FavoriteStationsRepository.fetchStationListDefault(stationsRepository, StationRequest(key, pageSize, null), null, 6))
                    this.started = true
                    loaded = FlowUtils.firstValue(flow, this)
                    if (loaded === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                val response = loaded as LoadResult?
                if (response is LoadSuccess) {
                    val stations = response.data as Iterable<*>
                    val size = CollectionUtils.collectionSizeOrDefault(stations, 10)
                    val list = ArrayList<Any?>(size)
                    emptyResult = list
                    @Suppress("UNCHECKED_CAST")
                    for (station in stations as Iterable<Station>) {
                        list.add(StationItems.toStationItem(station, false, false))
                    }
                }
                return emptyResult
            }
            // Same as body 26, but for the STATIONS_TOP list.
            27 -> {
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = (receiver as SuspendCallAdapter).repository
                    val name = StaticStationListSystemName.STATIONS_TOP
                    val pageSize = AppSettings.pageSize()
                    val stationsRepository = repository as FavoriteStationsRepository
                    val key = StationListKey(name)
                    val flow = CoroutineUtils.toFlow(FavoriteStationsRepository.fetchStationListDefault(stationsRepository, StationRequest(key, pageSize, null), null, 6))
                    this.started = true
                    loaded = FlowUtils.firstValue(flow, this)
                    if (loaded === suspendedMarker) {
                        return suspendedMarker
                    }
                }
                // A non-success or null response returns the shared empty list, not a new empty
                // ArrayList.
                val response = loaded as LoadResult?
                if (response is LoadSuccess) {
                    val stations = response.data as Iterable<*>
                    val size = CollectionUtils.collectionSizeOrDefault(stations, 10)
                    val list = ArrayList<Any?>(size)
                    emptyResult = list
                    @Suppress("UNCHECKED_CAST")
                    for (station in stations as Iterable<Station>) {
                        list.add(StationItems.toStationItem(station, false, false))
                    }
                }
                return emptyResult
            }
            // Collects a FlowTransform2 built from the session state and the loader into a
            // MutableState2 bound to the loader.
            28 -> {
                val listItemLoader = receiver as ListItemLoader
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val session = listItemLoader.sessionState.session
                    // With no session the body returns Unit at once, without collecting or setting
                    // started.
                    if (session != null) {
                        val state = session.state
                        val flow = FlowUtils.asFlow(FlowTransform2(state, listItemLoader, 14))
                        val collector = MutableState2(29, listItemLoader)
                        this.started = true
                        if (flow.collect(collector, this) === suspendedMarker) {
                            unitResult = suspendedMarker
                        }
                    }
                }
                return unitResult
            }
            else -> {
                // Reached for id 29 and for any id not matched above, including one passed
                // straight to the constructor. It runs the receiver's execute with this instance
                // as continuation.
                val started = this.started
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        ErrorUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // The receiver must be a ForwardingDensity. For an unmatched id built through
                    // create, the cast there has already checked it.
                    val forwardingDensity = receiver as ForwardingDensity
                    this.started = true
                    // Only the marker is passed up. Any value that execute returns is replaced by
                    // Unit.
                    if (forwardingDensity.execute(this) === suspendedMarker) {
                        unitResult = suspendedMarker
                    }
                }
                return unitResult
            }
        }
    }
}
