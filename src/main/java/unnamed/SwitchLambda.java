/*
 * Implements many small one-argument callbacks in a single Action class. Each instance captures
 * two objects and a case number, and invoke casts them and its argument to the types that case
 * expects. The cases cover navigation entries, coroutine cancellation, canvas drawing,
 * notification permission handling, database inserts, queries and deletes, reflected event names,
 * touch dispatch, request queueing and fling dispatch. A case number paired with the wrong
 * captured types fails with ClassCastException when invoke runs. Any Throwable, checked or not,
 * leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.urbanairship.Airship;

import de.calteto.android.appbase.ui.views.RadioNetGradient;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.PlayableList;
import de.calteto.android.base.models.PodcastCoreData;
import de.calteto.android.base.models.PodcastUserData;
import de.calteto.android.base.models.Recommendation;
import de.calteto.android.base.models.StationCoreData;
import de.calteto.android.base.models.StationRecentUserDataRaw;
import de.calteto.android.base.models.StationUserData;
import de.calteto.android.base.models.StrikingColors;
import de.calteto.android.base.models.Tag;
import de.calteto.android.base.models.TagWithSubTags;
import de.calteto.android.ui_base.compose.ChipData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.NoWhenBranchMatchedException;

import org.prebid.mobile.api.data.InitializationStatus;

public final class SwitchLambda implements Action {
    /**
     * Chooses the switch branch in invoke. Any value without its own case falls through to the
     * search-term delete branch.
     */
    public final byte caseIndex;

    /**
     * Captured values whose meaning and type depend on caseIndex. Some cases allow null, such as
     * the listener in case 25 and either cause in case 26.
     */
    public final Object first, second;

    public SwitchLambda(Object first, Object second, byte switch_field) {
        this.caseIndex = switch_field;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            // each case is the body of a separate lambda, selected by caseIndex
            switch (caseIndex) {
                case 0: {
                    DestinationNavigator navController = ((DestinationNavigator) first);
                    NavigationOptions graph = (NavigationOptions)second;
                    BackStackEntry entry = (BackStackEntry) p1;
                    Destination destination = entry.destination;
                    if (destination == null) {
                        destination = null;
                    }

                    // An entry without a destination yields null rather than being navigated.
                    if (destination == null) {
                        return null;
                    }
                    // The navigator may answer with a different destination or with null. Null
                    // drops the entry.
                    Destination d = navController.navigate(destination, entry.arguments(), graph, null);
                    if (d == null) {
                        return null;
                    }

                    // When navigation resolves to the same destination, the original entry is
                    // returned unchanged. Otherwise a new entry is built for the resolved
                    // destination, with its default arguments merged into the old arguments.
                    if (d.equals(destination)) {
                        return entry;
                    }

                    return navController.getState().createEntry(d, d.addInDefaultArgs(entry.arguments()));
                }

                case 1: {
                    Cancellable cont = ((CancellableJob) first);
                    ResultChannel channel = ((ResultChannel) second);
                    CompletionCause cause = (CompletionCause) p1;

                    // The job is cancelled before the channel is closed with the completion cause,
                    // and Unit is returned.
                    cont.cancel(null);
                    channel.close(cause);
                    return UnitValue.INSTANCE;
                }

                case 2: {
                    float height;
                    float bottom;
                    LinePainter _this = ((LinePainter) first);
                    StrokeSpec h = ((StrokeSpec) second);
                    CanvasScope it = (CanvasScope) p1;

                    // Height and bottom are converted to pixels in the scope's density on both
                    // paths. The reversed flag only chooses between drawReversed and drawForward.
                    if (_this.reversed) {
                        float h2 = it.toPx(_this.height);
                        height = h2;
                        bottom = it.toPx(_this.bottom);
                        CanvasScope.drawReversed(it, h, height, bottom);
                    } else {
                        height = it.toPx(_this.height);
                        bottom = it.toPx(_this.bottom);
                        CanvasScope.drawForward(it, h, height, bottom);
                    }
                    return UnitValue.INSTANCE;
                }

                case 3: {
                    PermissionKind permissionName = ((PermissionKind) first);
                    NoArgAction onPermissionsResult = ((NoArgAction) second);
                    Boolean granted = (Boolean) p1;
                    // The push setup runs only when the permission was granted, the kind is
                    // NOTIFICATIONS and Airship.i() is true. A denial or any other permission
                    // skips straight to the result callback.
                    if (granted && permissionName == PermissionKind.NOTIFICATIONS && Airship.i()) {
                        Log2.tree.debug("setNotificationPermission called with %s", new Object[]{Boolean.TRUE});

                        com.urbanairship.push.a pushManager = Airship.f();
                        PreferenceStore dataStore = pushManager.c;
                        // When pushManager.k() is false, two stored preferences are set to true,
                        // an IndexedTask is handed to the manager and q() is called. When k() is
                        // true, nothing is written.
                        if (!pushManager.k()) {
                            dataStore.put(com.urbanairship.push.a.F, Boolean.TRUE);
                            dataStore.put(com.urbanairship.push.a.J, Boolean.TRUE);
                            pushManager.f(new IndexedTask((byte) 28, pushManager));
                            pushManager.q();
                        }
                    }

                    // The result callback runs on every path, whether or not push setup happened.
                    onPermissionsResult.invoke();
                    return UnitValue.INSTANCE;
                }

                case 4: {
                    float height;
                    float bottom;
                    OutlinePainter _this = ((OutlinePainter) first);
                    StrokeSpec h = ((StrokeSpec) second);
                    CanvasScope it = (CanvasScope) p1;

                    if (_this.reversed) {
                        float h2 = it.toPx(_this.height);
                        height = h2;
                        bottom = it.toPx(_this.bottom);
                        CanvasScope.drawReversed(it, h, height, bottom);
                    } else {
                        height = it.toPx(_this.height);
                        bottom = it.toPx(_this.bottom);
                        CanvasScope.drawForward(it, h, height, bottom);
                    }
                    return UnitValue.INSTANCE;
                }

                case 5: {
                    BiAction onSuccess = ((BiAction) first);
                    ResponseHolder responseHolder = ((ResponseHolder) second);
                    ValueHolder t = (ValueHolder) p1;

                    // The success callback gets the emitted value together with the body of the
                    // holder's current response.
                    onSuccess.invoke(t.value,
                            responseHolder.current().body);
                    return UnitValue.INSTANCE;
                }

                case 6: {
                    ValueSource entriesDelegate = ((LazyValue) first);
                    ArrayList seriesList = ((ArrayList) second);
                    CanvasScope it = (CanvasScope) p1;
                    SeriesDrawer drawer = new SeriesDrawer(seriesList, (byte) 1);
                    // The active flag is raised only while the series drawer paints, then lowered
                    // before the lazy entries value is read.
                    it.active = true;
                    drawer.invoke(it);
                    it.active = false;

                    entriesDelegate.getValue();
                    return UnitValue.INSTANCE;
                }

                case 7: {
                    ListInsertDao worker = ((ListInsertDao) first);
                    List centers = ((List) second);
                    DbConnection it = (DbConnection) p1;

                    // getClass() throws NullPointerException for a null connection before any
                    // insert is attempted. The same check appears in the other database cases.
                    it.getClass();
                    worker.handler.insertAll(it, centers);
                    return UnitValue.INSTANCE;
                }

                case 8: {
                    PlayableDataDao impl = ((PlayableDataDao) first);
                    PodcastUserData entity = ((PodcastUserData) second);
                    DbConnection it = (DbConnection) p1;

                    it.getClass();
                    // Cases 8 to 13 insert one entity through a dedicated adapter. Most return the
                    // adapter's insertAndReturnId result, while case 11 inserts without an id and
                    // returns Unit.
                    return impl.podcastUserDataAdapter.insertAndReturnId(it, entity);
                }

                case 9: {
                    PlayableDataDao impl = ((PlayableDataDao) first);
                    StationCoreData entity = ((StationCoreData) second);
                    DbConnection it = (DbConnection) p1;

                    it.getClass();
                    return impl.stationCoreDataAdapter.insertAndReturnId(it, entity);
                }

                case 10: {
                    PlayableDataDao impl = ((PlayableDataDao) first);
                    PodcastCoreData entity = ((PodcastCoreData) second);
                    DbConnection it = (DbConnection) p1;

                    it.getClass();
                    return impl.podcastCoreDataAdapter.insertAndReturnId(it, entity);
                }

                case 11: {
                    PlayableDataDao impl = ((PlayableDataDao) first);
                    PlayableList entity = ((PlayableList) second);
                    DbConnection it = (DbConnection) p1;

                    it.getClass();
                    impl.playableListAdapter.insert(it, entity);
                    return UnitValue.INSTANCE;
                }

                case 12: {
                    PlayableDataDao impl = ((PlayableDataDao) first);
                    StationUserData entity = ((StationUserData) second);
                    DbConnection it = (DbConnection) p1;

                    it.getClass();
                    return impl.stationUserDataAdapter.insertAndReturnId(it, entity);
                }

                case 13: {
                    PlayableDataDao impl = ((PlayableDataDao) first);
                    StationRecentUserDataRaw entity = ((StationRecentUserDataRaw) second);
                    DbConnection it = (DbConnection) p1;

                    it.getClass();
                    return impl.recentStationAdapter.insertAndReturnId(it, entity);
                }

                case 14: {
                    TagDetailFragment fragment = ((TagDetailFragment) first);
                    Object[] p = new Object[1];
                    LinkedHashMap detailTagsById = ((LinkedHashMap) second);
                    ChipData tag = (ChipData) p1;
                    p[0] = tag;

                    // getClass() fails fast on a null chip before it is logged further or used.
                    tag.getClass();
                    Log2.tree.debug("detailTagContainer onClick called with: id = %s", p);

                    String id = tag.getId();
                    // The chip id must be a key in detailTagsById. A missing id yields null and
                    // the next getClass() throws NullPointerException.
                    Object tag2 = detailTagsById.get(id);

                    tag2.getClass();

                    Tag tag3 = (Tag) tag2;
                    Object[] p2 = new Object[1];
                    p2[0] = tag3;

                    Log2.tree.info("onTagClicked: %s", p2);
                    // Loading is switched off before navigation. The tag is wrapped with an empty
                    // sub-tag list to build the navigation arguments.
                    fragment.setLoading(false);
                    TagWithSubTags tagWithSubTags = new TagWithSubTags(tag3, EmptyItems.INSTANCE);
                    Bundle arguments = NavigationHelper.tagArguments(tagWithSubTags);
                    int action;

                    PlayableType playableType = tagWithSubTags.getPlayableType();
                    // STATION tags open the station list action. Every other playable type opens
                    // the podcast list action.
                    if (playableType == PlayableType.STATION) {
                        action = R.id.action_nav_station_detail_main_to_nav_station_list;
                    } else {
                        action = R.id.action_nav_podcast_detail_main_to_nav_podcast_list;
                    }
                    NavigationHelper.navigateTo(fragment.getView(), action, arguments, 4);
                    return UnitValue.INSTANCE;
                }

                case 15: {
                    EventNameResolver status = ((EventNameResolver) first);
                    ArrayList eventClassIds = ((ArrayList) second);
                    int event = (Integer) p1;
                    // The event is decoded by the resolver's codec before matching, so the
                    // reflected constants are compared against the decoded value, not the raw
                    // argument.
                    int rawEvent = status.codec.decode(event);

                    Object classId = null;

                    // Linear scan over reflected int fields read statically via getInt(null). The
                    // first field whose value equals the decoded event wins.
                    for (Object value : eventClassIds) {
                        Field classIdCandidate = (Field) value;

                        if (classIdCandidate.getInt(null) == rawEvent) {
                            classId = value;
                            break;
                        }
                    }
                    Field classIdPair = (Field) classId;

                    String str = "UNKNOWN_EVENT(";

                    String str2;
                    // A matching field yields its name. With no match, the label is built from the
                    // UNKNOWN_EVENT( prefix, the decoded number and a closing parenthesis.
                    if (classIdPair != null) {
                        str2 = classIdPair.getName();
                        if (str2 == null) {
                            str2 = MessageHelpers.formatIntWith(rawEvent, str, ")");
                        }
                    } else {
                        str2 = MessageHelpers.formatIntWith(rawEvent, str, ")");
                    }

                    return str2;
                }

                case 16: {
                    // Same lookup as case 15, but unmatched codes fall back to the UNKNOWN(
                    // prefix.
                    CodeNameResolver status = ((CodeNameResolver) first);
                    ArrayList classIds = ((ArrayList) second);
                    int event = (Integer) p1;
                    int rawEvent = status.codec.decode(event);

                    Object classId = null;

                    for (Object value : classIds) {
                        Field classIdCandidate = (Field) value;
                        if (classIdCandidate.getInt(null) == rawEvent) {
                            classId = value;
                            break;
                        }
                    }

                    Field classIdPair = (Field) classId;

                    String str = "UNKNOWN(";

                    String str2;
                    if (classIdPair != null) {
                        str2 = classIdPair.getName();
                        if (str2 == null) {
                            str2 = MessageHelpers.formatIntWith(rawEvent, str, ")");
                        }
                    } else {
                        str2 = MessageHelpers.formatIntWith(rawEvent, str, ")");
                    }

                    return str2;
                }

                case 17: {
                    TouchDispatchState adsRendering = ((TouchDispatchState) first);
                    HandlerRef adsRender = ((HandlerRef) second);
                    MotionEvent event = (MotionEvent) p1;
                    int actionMasked = event.getActionMasked();
                    // Action 0 is MotionEvent.ACTION_DOWN. Only the down event's boolean result
                    // decides whether the rest of the gesture is marked Dispatching or
                    // NotDispatching.
                    if (actionMasked == 0) {
                        boolean isConsumed = (boolean) ((Boolean) ((MotionHandler) adsRender.get()).invoke(event));
                        if (isConsumed) {
                            adsRendering.dispatchMode = DispatchMode.Dispatching;
                        } else {
                            adsRendering.dispatchMode = DispatchMode.NotDispatching;
                        }
                    } else {
                        ((MotionHandler) adsRender.get()).invoke(event);
                    }

                    return UnitValue.INSTANCE;
                }

                case 18: {
                    NoArgAction onResult = ((NoArgAction) first);
                    NoArgAction request = ((NoArgAction) second);
                    InitializationStatus initStatus = (InitializationStatus) p1;
                    Object[] result = new Object[1];
                    result[0] = initStatus;
                    Log2.tree.info("withInitializedPrebid result = %s", result);

                    // Only a SUCCEEDED status launches the request. It runs in a new scope made
                    // from a fresh job plus the main dispatcher, and onResult is not called here.
                    // Any other status calls onResult directly.
                    if (initStatus == InitializationStatus.SUCCEEDED) {
                        JobHandle job = EffectHandler.newJob();
                        DispatcherRef dispatcher = DefaultDispatchers.DEFAULT;
                        LaunchContext scope = ContextMath.plus(job, DispatcherHolder.MAIN);
                        CoroutineScope3 scope2 = new CoroutineScope3(scope);
                        Launcher.launch(scope2, null, null, new RequestMapper(request, null, (byte) 11), 3);
                    } else {
                        onResult.invoke();
                    }

                    return UnitValue.INSTANCE;
                }

                case 19: {
                    LongPreferenceDao dao = ((LongPreferenceDao) first);
                    LongPreference entity = ((LongPreference) second);
                    DbConnection it = (DbConnection) p1;

                    it.getClass();
                    dao.adapter.insert(it, entity);
                    return UnitValue.INSTANCE;
                }

                case 20: {
                    MessageSender dao = ((MessageSender) first);
                    PreferenceRecord entity = ((PreferenceRecord) second);
                    DbConnection it = (DbConnection)p1;

                    it.getClass();
                    dao.buffer.insert(it, entity);
                    return UnitValue.INSTANCE;
                }

                case 21: {
                    GradientStyle themeStyle = ((GradientStyle) first);
                    StrikingColors colors = ((StrikingColors) second);
                    Context it = (Context) p1;

                    // The gradient view gets its style before the colors are applied and is
                    // returned as the created view.
                    RadioNetGradient radioNetGradient = new RadioNetGradient(it, null);
                    radioNetGradient.setStyle(themeStyle);
                    radioNetGradient.applyColors(colors);

                    Object p = radioNetGradient;
                    p.getClass();

                    return p;
                }

                case 22: {
                    MediaType type = ((MediaType) first);
                    EpisodeRepository callback = ((EpisodeRepository) second);
                    // The argument is ignored. The captured type is what gets logged and passed to
                    // the listener.
                    MediaType it = (MediaType) p1;
                    Object[] p = new Object[1];
                    p[0] = type;

                    Log2.tree.info("startRemoteMonitor called with type = %s", p);

                    MonitorListener listener = new MonitorListener(callback, type);
                    // The listener is added to the shared hub's list and also returned, so it
                    // stays registered until something removes it from that list.
                    MonitorHub.shared.listeners.add(listener);

                    return listener;
                }

                case 23: {
                    RecommendationDao recommendationDao = ((RecommendationDao) first);
                    Recommendation recommendation = ((Recommendation) second);
                    DbConnection connection = (DbConnection) p1;

                    connection.getClass();
                    recommendationDao.insertAdapter.insert(connection, recommendation);
                    return UnitValue.INSTANCE;
                }

                case 24: {
                    RecommendationDao recommendationDao = ((RecommendationDao) first);
                    PlayableType playableType = ((PlayableType) second);
                    DbConnection connection = (DbConnection) p1;

                    connection.getClass();
                    String query = "SELECT * FROM Recommendation WHERE type = ?";
                    // The statement is compiled before the try block, so the finally block always
                    // closes it once it exists, including after the enum errors below.
                    DbStatement statement = connection.compileStatement(query);

                    boolean hasLong = false;
                    Recommendation recommendation = null;
                    try {
                        String type;

                        // The enum is bound by name as text at parameter 1, and SQL parameters are
                        // 1-based. Types other than STATION or PODCAST throw
                        // NoWhenBranchMatchedException.
                        switch (playableType) {
                            case STATION -> type = "STATION";
                            case PODCAST -> type = "PODCAST";
                            default -> throw new NoWhenBranchMatchedException();
                        }

                        statement.bindText(1, type);

                        int index = CursorUtils.columnIndex(statement, "type");

                        int index2 = CursorUtils.columnIndex(statement, "recommendationNames");
                        int index3 = CursorUtils.columnIndex(statement, "expirationDate");

                        // Only the first matching row is read. With no row, recommendation stays
                        // null and null is returned.
                        if (statement.step()) {
                            type = statement.getString(index);
                            PlayableType type2;
                            // A stored type other than STATION or PODCAST throws
                            // IllegalArgumentException naming the value.
                            if (ObjectsUtil.objectsEqual(type, "STATION")) {
                                type2 = PlayableType.STATION;
                            } else {
                                if (ObjectsUtil.objectsEqual(type, "PODCAST")) {
                                    type2 = PlayableType.PODCAST;
                                } else {
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + type);
                                }

                            }
                            // The type variable is reused here to hold the nullable
                            // recommendationNames column, so a null column passes null to
                            // toNameList.
                            if (statement.isNull(index2)) {
                                type = null;
                            } else {
                                type = statement.getString(index2);
                            }

                            Object d = recommendationDao.converters.getValue();
                            ((ConverterUtils) d).getClass();
                            List recommendationNames = ConverterUtils.toNameList(type);
                            // The expiration date is boxed only when the column is not null.
                            // Otherwise the Recommendation is built with a null date.
                            if (!statement.isNull(index3)) {
                                hasLong = true;
                            }
                            Long expirationDate = null;
                            if (hasLong) {
                                expirationDate = statement.getLong(index3);
                            }

                            recommendation = new Recommendation(type2, recommendationNames, expirationDate);
                        }
                    } finally {
                        statement.close();
                    }

                    return recommendation;
                }

                case 25: {
                    CompletableValue completableDeferred = ((CompletableValue) first);
                    ResultListener listener = ((ResultListener) second);

                    // The deferred is completed before the optional listener sees the same value.
                    // A null listener is skipped.
                    completableDeferred.complete(p1);

                    if (listener != null) {
                        listener.accept(p1);
                    }

                    return UnitValue.INSTANCE;
                }

                case 26: {
                    ServiceStateMachine stateMachine = ((ServiceStateMachine) first);
                    Throwable originalCause = (Throwable) second;
                    Throwable cause = (Throwable) p1;

                    // All updates to the failure and state happen under the state machine's lock.
                    synchronized (stateMachine.lock) {
                        Throwable causeMake;
                        // When both causes exist, a CancellationException from the argument is
                        // discarded and any other cause is added as suppressed to the original.
                        // For example, an original IOException with an IllegalStateException
                        // argument leaves the IOException as the failure, carrying the
                        // IllegalStateException as suppressed.
                        if (originalCause != null && cause != null) {
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }

                            causeMake = originalCause;
                            if (cause != null) {
                                InjectionHolder.addSuppressed(originalCause, cause);
                            }
                        } else {
                            causeMake = originalCause;
                        }

                        // The stored failure is always the original cause, which may be null.
                        stateMachine.failure = causeMake;
                        ObservableState state = stateMachine.state;

                        RunState domValue = RunState.ShutDown;
                        state.getClass();
                        // ShutDown is stored only if the state is still null. A state already set
                        // is left as it is.
                        state.compareAndSet(null, domValue);
                    }

                    return UnitValue.INSTANCE;
                }

                case 27: {
                    RequestKind realRequest = RequestKind.REFRESH;
                    RequestKind request = ((RequestKind) first);
                    RequestCallback callback = ((RequestCallback) second);
                    RequestPolicy policy = ((RequestPolicy) p1);
                    policy.getClass();

                    request.getClass();
                    // A pending binding for the same request kind is updated in place with the new
                    // callback and reports false, so no kind is queued twice.
                    RequestQueue deferred = policy.pendingRequests;
                    Iterator iterator = deferred.iterator();

                    RequestBinding existing = null;

                    RequestBinding call;

                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        call = (RequestBinding) next;
                        if (call.request == request) {
                            existing = call;
                            break;
                        }
                    }

                    if (existing != null) {
                        existing.callback = callback;
                        return false;
                    }

                    // The block state and error are looked up by the request's ordinal. Under
                    // REQUIRES_REFRESH, non-refresh requests are parked in the queue and report
                    // false.
                    BlockState behavior = policy.blockStates[request.ordinal()];
                    boolean newBehavior = true;

                    if (behavior == BlockState.REQUIRES_REFRESH) {
                        if (request != realRequest) {
                            RequestBinding pendingBinding = new RequestBinding(request, callback);

                            deferred.addLast(pendingBinding);
                            return false;
                        }
                    }

                    // Any other non-unblocked state rejects non-refresh requests. REFRESH passes
                    // through every block state.
                    if (behavior != BlockState.UNBLOCKED) {
                        if (request != realRequest) {
                            return false;
                        }
                    }

                    // A REFRESH first clears its own recorded error, so the error check below can
                    // only stop other kinds. For example, REFRESH under REQUIRES_REFRESH skips
                    // parking, clears its error, is queued and returns true.
                    if (request == realRequest) {
                        policy.setError(realRequest, null);
                    }

                    // A kind with a recorded error is refused. Otherwise a binding is appended and
                    // true is returned.
                    if (policy.errors[request.ordinal()] != null) return false;
                    RequestBinding newBinding = new RequestBinding(request, callback);
                    deferred.addLast(newBinding);
                    return newBehavior;
                }

                case 28: {
                    FlingState flingBehavior = ((FlingState) first);
                    StorageWriter layoutState = ((StorageWriter) second);
                    FlingEvent event = (FlingEvent) p1;

                    float scrollDirection = (float) -1.0;

                    // The direction is -1 for a reversed layout and 1 otherwise. It is multiplied
                    // into the velocity component along the layout's axis.
                    if (!event.reversed) {
                        scrollDirection = (float)1;
                    }

                    long velocity = event.velocity;
                    float velAlongOrientation;

                    // The packed velocity is split into one component per axis. Horizontal layouts
                    // take component 1 and all others take component 2.
                    if (layoutState.orientation == ScrollAxis.Horizontal) {
                        velAlongOrientation = VectorMath.component(1, (long) velocity);
                    } else {
                        velAlongOrientation = VectorMath.component(2, velocity);
                    }

                    float flingDirection = VectorMath.scale(scrollDirection, velAlongOrientation);

                    flingBehavior.dispatch(1, flingDirection);
                    return UnitValue.INSTANCE;
                }

                // The fallback branch for any unlisted caseIndex deletes search terms one by one,
                // reusing a single compiled DELETE statement.
                default: {
                    SearchTermDao dao = ((SearchTermDao) first);
                    Iterable _itemList = ((List) second);
                    DbConnection db = (DbConnection) p1;

                    db.getClass();
                    DeletionAdapter entityDeletionOrUpdateAdapter = dao.deleteAdapter;
                    DbStatement _stmt = db.compileStatement("DELETE FROM `SearchTerm` WHERE `searchTerm` = ?");

                    try {
                        Iterator iterator = _itemList.iterator();

                        while (iterator.hasNext()) {
                            Object term = iterator.next();
                            // Null items are skipped. Each item is bound, stepped and reset so the
                            // statement can be rebound for the next term, and the change count is
                            // read after each delete.
                            if (term != null) {
                                entityDeletionOrUpdateAdapter.bind(_stmt, term);
                                _stmt.step();
                                _stmt.reset();
                                CountHelper.countChanges(db);
                            }
                        }
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            Closeables.closeFinally(_stmt, t);
                        }
                    }

                    Closeables.closeFinally(_stmt, null);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The generic cast performs no check at runtime, so it throws the original Throwable
     * unchanged, even a checked one. The throw at the call site only satisfies the compiler,
     * because this method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
