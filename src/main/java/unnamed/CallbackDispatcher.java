/*
 * Routes a single-argument callback to one of many small handlers, chosen by the byte selector
 * given at construction and applied to the object bound with it. Each call to invoke casts the
 * bound receiver and the argument to the types that branch expects, runs the handler and returns
 * its result, usually UnitValue.INSTANCE. Handlers render list modules from loading, empty, error
 * and success resources, read subscriptions and the single user row from the database, set up a
 * serializer descriptor, reformat a script block and set simple values. One branch builds a new
 * dispatcher with selector 19, so a paging flow can call back into the local recent-stations load.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.urbanairship.actions.WalletLoadingActivity;
import com.urbanairship.json.JsonValue;
import com.syneno.core.utils.stringFormatter.StringFormatterImpl;

import de.calteto.android.appbase.ui.fragment.SongFullListFragment;
import de.calteto.android.appbase.ui.fragment.StationsLocalFullListFragment;
import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;
import de.calteto.android.appbase.widget.WidgetService;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.models.GoogleSubscription;
import de.calteto.android.base.models.Subscription;
import de.calteto.android.base.models.SubscriptionData;
import de.calteto.android.base.models.SubscriptionStatus;
import de.calteto.android.base.models.User;
import de.calteto.android.data.database.converters.FieldConverters$toAuthProcedures$listType$1;

import io.ktor.client.plugins.UserAgentConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.UnicodeFormat;
import kotlinx.datetime.format.UnicodeKt;

public final class CallbackDispatcher implements SingleArgFunction {
    /**
     * Selects the branch in invoke: 0 through 23 map to dedicated handlers, and any other value,
     * including 24, falls to the player setter.
     */
    public final byte classId;
    /**
     * Bound first argument of the handler; its runtime type must match what the selected branch
     * casts it to, or invoke throws ClassCastException.
     */
    public final Object receiver;

    public CallbackDispatcher(byte b, Object obj) {
        this.classId = b;
        this.receiver = obj;
    }

    /**
     * Stores the value and returns UnitValue so that a plain setter fits the function's Object
     * result; the two setters below follow the same pattern.
     */
    private final UnitValue setIntValue(MutableIntValue mutableIntValue, Integer num) {
        mutableIntValue.setIntValue(num);
        return UnitValue.INSTANCE;
    }

    private final UnitValue setLongValue(MutableLongValue mutableLongValue, Long l) {
        mutableLongValue.setLongValue(l);
        return UnitValue.INSTANCE;
    }

    private final UnitValue setValue(MutableValue mutableValue, Object obj) {
        mutableValue.setValue(obj);
        return UnitValue.INSTANCE;
    }

    /**
     * Records that a value was read inside the observer's current scope. Holding observer.lock
     * keeps the scope, the token and the per-scope map consistent with other threads that record
     * or clear reads.
     */
    private final UnitValue onStateRead(StateObserver observer, Object value) {
        synchronized (observer.lock) {
            ScopeReadMap scopeMap = observer.currentMap;
            // Calling getClass on scopeMap and on scope fails fast with NullPointerException when
            // no scope is active.
            scopeMap.getClass();
            Object scope = scopeMap.currentScope;
            scope.getClass();
            int token = scopeMap.currentToken;
            ObjectIntMap scopeReads = scopeMap.currentScopeReads;
            // The per-scope read map is created on the first read in a scope. It is registered
            // under that scope in scopeToValues and cached in currentScopeReads, so later reads in
            // the same scope reuse it instead of replacing it.
            if (scopeReads == null) {
                ObjectIntMap newScopeReads = new ObjectIntMap();
                scopeMap.currentScopeReads = newScopeReads;
                scopeMap.scopeToValues.set(scope, newScopeReads);
                scopeReads = newScopeReads;
            }
            scopeMap.recordRead(value, token, scope, scopeReads);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Renders the full recent-songs list from a resource state. Loading leaves the screen
     * untouched, empty and error both pass 0 to setVisibility on the binding's container, and
     * success replaces the adapter contents.
     */
    private final Object onSongListFull(SongFullListFragment songFullListFragment, Resource resource) {
        Object[] args = {resource};
        resource.getClass();
        Logger2 logger = Log2.logger;
        logger.debug("observe getSongListFull -> [%s]", args);
        if (resource.equals(LoadingResource.INSTANCE)) {
            // Nothing to render while loading
        } else if (resource.equals(EmptyResource.INSTANCE)) {
            // The binding is only touched while the fragment still has a view, so a result that
            // arrives after the view is destroyed is ignored.
            if (songFullListFragment.getView() != null) {
                FragmentBinding fragmentBinding = songFullListFragment.binding;
                fragmentBinding.getClass();
                ViewVisibility.setVisibility((FrameLayout) fragmentBinding.container, 0);
            }
        } else if (resource instanceof ErrorResource) {
            if (songFullListFragment.getView() != null) {
                FragmentBinding fragmentBinding = songFullListFragment.binding;
                fragmentBinding.getClass();
                ViewVisibility.setVisibility((FrameLayout) fragmentBinding.container, 0);
            }
        } else if (resource instanceof SuccessResource) {
            List list = (List) ((SuccessResource) resource).data;
            Collection collection = songFullListFragment.items;
            // A new empty list does not overwrite songs already shown. With 5 songs displayed, an
            // empty success changes nothing; when items is null or empty, any list is applied,
            // even an empty one.
            if (collection == null || collection.isEmpty() || !list.isEmpty()) {
                songFullListFragment.items = list;
                String string = songFullListFragment.getString(R.string.fragment_title_recent_songs);
                Object[] renderArgs = {string, list};
                string.getClass();
                logger.debug("renderItems() called with: listTitle = [%s], items = [%s]", renderArgs);
                songFullListFragment.setListTitle(string);
                SongShortListAdapter songShortListAdapter = songFullListFragment.adapter;
                // The adapter must be assigned before the first success result; otherwise
                // throwUninitialized raises an error, and the throw null after it is never
                // reached.
                if (songShortListAdapter == null) {
                    PayloadUtils.throwUninitialized("adapter");
                    throw null;
                }
                list.getClass();
                ArrayList arrayList = songShortListAdapter.items;
                // Clearing and refilling keeps the adapter's own list instance, and
                // notifyDataSetChanged then redraws every row.
                arrayList.clear();
                arrayList.addAll(list);
                songShortListAdapter.notifyDataSetChanged();
            }
        } else {
            // Any resource state other than the four checked above ends in Unreachable.fail.
            Unreachable.fail();
            return null;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Shows or hides the short recent-songs module. Loading calls setModuleVisible(false), a
     * success with songs shows the module with its title and list, and a null or empty success or
     * any other state calls hideModule.
     */
    private final UnitValue onSongList(SongShortListFragment songShortListFragment, Resource resource) {
        Object[] args = {resource};
        Logger2 logger = Log2.logger;
        logger.debug("observe getSongList -> [%s]", args);
        resource.getClass();
        if (resource instanceof LoadingResource) {
            songShortListFragment.setModuleVisible(false);
        } else if (resource instanceof SuccessResource) {
            SuccessResource success = (SuccessResource) resource;
            String string = songShortListFragment.getString(R.string.fragment_title_recent_songs);
            List list = (List) success.data;
            // The size is logged as null when the list is null, so logging cannot throw before the
            // emptiness check.
            logger.debug("renderItems(%d) with listTitle = %s, items = [%s]", list != null ? Integer.valueOf(list.size()) : null, string, list);
            if (list == null || list.isEmpty()) {
                songShortListFragment.hideModule();
            } else {
                songShortListFragment.setModuleVisible(true);
                songShortListFragment.header.setTitle(string);
                SongShortListAdapter songShortListAdapter = songShortListFragment.adapter;
                if (songShortListAdapter == null) {
                    PayloadUtils.throwUninitialized("adapter");
                    throw null;
                }
                ArrayList arrayList = songShortListAdapter.items;
                arrayList.clear();
                arrayList.addAll(list);
                songShortListAdapter.notifyDataSetChanged();
            }
        } else {
            songShortListFragment.hideModule();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Runs the pending action's callback when the sponsored module reports visible; false, or no
     * pending action, does nothing. The pending action is not cleared here, so each later true
     * value runs it again.
     */
    private final UnitValue onSponsorVisibility(SponsoredModuleFragment sponsoredModuleFragment, Boolean bool) {
        if (bool.booleanValue()) {
            PendingAction pendingAction = sponsoredModuleFragment.pendingAction;
            if (pendingAction != null) {
                pendingAction.callback.invoke();
            }
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Wraps each JsonValue of the map in a JsonEntryValue that carries a freshly generated string
     * and the entry's key, then returns the layout with that map. The capacity comes from the
     * entry count passed through mapCapacity and is never below 16.
     */
    private final Object attachJsonValues(JsonValueMap jsonValues, Layout2 layout2) {
        layout2.getClass();
        int capacity = MathUtils2.mapCapacity(CollectionUtils.sizeOrDefault(jsonValues, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        // LinkedHashMap keeps the entries in the iteration order of jsonValues.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Map.Entry entry : (Iterable<Map.Entry>) jsonValues) {
            Object key = entry.getKey();
            String generated = IndentKt.generate();
            linkedHashMap.put(key, new JsonEntryValue((JsonValue) entry.getValue(), generated, (String) entry.getKey()));
        }
        return Layout2.withValues(layout2, linkedHashMap);
    }

    /**
     * Reports the sticky player module to CoroutineLauncher as shown or hidden, depending on the
     * flag, using the fragment's context.
     */
    private final UnitValue onStickyPlayerVisibility(androidx.fragment.app.Fragment fragment, Boolean bool) {
        ModuleType moduleType = ModuleType.PLAYER_STICKY;
        if (bool.booleanValue()) {
            CoroutineLauncher.onModuleShown(fragment.getContext(), moduleType);
        } else {
            CoroutineLauncher.onModuleHidden(fragment.getContext(), moduleType);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Rebuilds a matched script block. Group 1 is the leading text placed before both tags, and
     * group 2 is the body. The body lines pass through LineIndenter and LineFilter, and each kept
     * line is transformed by the MultiActionLambda with the formatter and the shared IndentState.
     * The joined result is split again so that blank lines can be dropped. Example: if group 1 is
     * two spaces, the output starts with two spaces and "<script>" and ends with two spaces and
     * "</script>".
     */
    private final String formatScript(final StringFormatterImpl stringFormatterImpl, RegexMatch match) {
        match.getClass();
        String str = (String) ((GroupValues) match.groupValues()).get(1);
        String str2 = (String) ((GroupValues) match.groupValues()).get(2);
        // concatStrings receives the group-1 text and three spaces, and its result is handed to
        // the per-line lambda.
        final String concatStrings = MessageHelpers.concatStrings(str, "   ");
        // A single IndentState instance is shared by the lambda across all lines, so state can
        // carry from one line to the next.
        final IndentState indentState = new IndentState();
        str2.getClass();
        LineIndenter lineIndenter = new LineIndenter((byte) 5, str2);
        LineFilter lineFilter = LineFilter.INSTANCE;
        lineFilter.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = StringUtils.lines(JoinKt.joinToString(new FilteredSequence(lineIndenter, true, lineFilter), "\n", new MultiActionLambda(concatStrings, stringFormatterImpl, indentState, (byte) 2), 30)).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Lines that are blank after transformation are removed before the final join.
            if (!StringUtils.isBlank((String) next)) {
                arrayList.add(next);
            }
        }
        return str + "<script>\n" + ListUtils.joinToString(arrayList, "\n", null, null, null, 62) + "\n" + str + "</script>";
    }

    /**
     * Reads every SubscriptionData row with its joined GoogleSubscription in two passes over one
     * statement. The first pass collects each row id as a key with a null value. The DAO then
     * loads the Google subscriptions for those keys into the same map, and the second pass builds
     * one Subscription per row with the entry it looks up.
     */
    private final List loadSubscriptions(SubscriptionDao subscriptionDao, DatabaseConnection connection) {
        connection.getClass();
        SqliteStatement prepare = connection.compileStatement("SELECT `id`, `status`, `originalTransactionId`, `fastspringSubscriptionId` FROM (SELECT * FROM SubscriptionData s LEFT JOIN GoogleSubscription g ON (s.id = g.googleSubscriptionId))");
        try {
            LongSparseArray2 googleSubscriptions = new LongSparseArray2(null);
            while (prepare.step()) {
                googleSubscriptions.put(null, prepare.getLong(0));
            }
            // reset rewinds the statement so that the second loop steps over the same rows again.
            prepare.reset();
            subscriptionDao.loadGoogleSubscriptions(connection, googleSubscriptions);
            ArrayList arrayList = new ArrayList();
            while (prepare.step()) {
                long id = prepare.getLong(0);
                String string = prepare.getString(1);
                // Only the stored strings ACTIVE and CANCELED map to a status. Any other value,
                // including NULL, throws IllegalArgumentException and aborts the whole load.
                SubscriptionStatus subscriptionStatus = PayloadUtils.objectsEqual(string, "ACTIVE") ? SubscriptionStatus.ACTIVE : PayloadUtils.objectsEqual(string, "CANCELED") ? SubscriptionStatus.CANCELED : null;
                if (subscriptionStatus == null) {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + string);
                }
                // Nullable columns 2 and 3 become null when they hold SQL NULL. The Google
                // subscription stays null unless the DAO filled an entry for this id.
                arrayList.add(new Subscription(new SubscriptionData(id, subscriptionStatus, prepare.isNull(2) ? null : prepare.getString(2), prepare.isNull(3) ? null : prepare.getString(3)), (GoogleSubscription) googleSubscriptions.get(prepare.getLong(0))));
            }
            return arrayList;
        } finally {
            prepare.close();
        }
    }

    /**
     * Updates a tag module from a resource. A non-empty success shows the module, fills the
     * adapter and sets a title by tag type. An empty success, or any state other than loading,
     * hides the module, while loading leaves it unchanged.
     */
    private final Object onTags(TagShortListFragment tagShortListFragment, Resource resource) {
        Logger2 logger = Log2.logger;
        TagType tagType = tagShortListFragment.tagType;
        // tagType must be set before results are observed; otherwise throwUninitialized raises an
        // error.
        if (tagType == null) {
            PayloadUtils.throwUninitialized("tagType");
            throw null;
        }
        logger.debug("observe getTags for mTagType [%s] -> [%s]", tagType, resource);
        if (resource instanceof SuccessResource) {
            List list = (List) ((SuccessResource) resource).data;
            if (!list.isEmpty()) {
                logger.debug("updateTagList called with: tags = %s", list);
                tagShortListFragment.setModuleVisible(true);
                TagAdapter tagAdapter = tagShortListFragment.adapter;
                if (tagAdapter == null) {
                    PayloadUtils.throwUninitialized("adapter");
                    throw null;
                }
                ArrayList tags = tagAdapter.tags;
                tags.clear();
                tags.addAll(list);
                tagAdapter.notifyDataSetChanged();
                TagType tagType2 = tagShortListFragment.tagType;
                if (tagType2 == null) {
                    PayloadUtils.throwUninitialized("tagType");
                    throw null;
                }
                int titleRes;
                // Each supported tag type picks its title resource; any other value ends in
                // Unreachable.fail, and the method returns null instead of UnitValue.
                switch (tagType2) {
                    case STATION_CITY:
                        titleRes = R.string.station_list_title_city;
                        break;
                    case STATION_COUNTRY:
                        titleRes = R.string.station_list_title_country;
                        break;
                    case STATION_LANGUAGE:
                        titleRes = R.string.station_list_title_language;
                        break;
                    case PODCAST_LANGUAGE:
                        titleRes = 2132017626;
                        break;
                    case STATION_GENRE:
                        titleRes = R.string.station_list_title_genre;
                        break;
                    case STATION_TOPIC:
                        titleRes = R.string.station_list_title_topic;
                        break;
                    case PODCAST_CATEGORY:
                        titleRes = R.string.podcast_list_title_category;
                        break;
                    default:
                        Unreachable.fail();
                        return null;
                }
                String string = tagShortListFragment.getString(titleRes);
                // The title is stored on the fragment as well as shown in the header.
                tagShortListFragment.title = string;
                tagShortListFragment.header.setTitle(string);
            } else {
                tagShortListFragment.hideModule();
            }
        } else if (!PayloadUtils.objectsEqual(resource, LoadingResource.INSTANCE)) {
            tagShortListFragment.hideModule();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Attaches the request context to a keyed or named operation that has none, returning a copy
     * of the versioned value that holds the new operation. An operation that already has a
     * context, or is of another type, is returned as is, so an existing context is never replaced.
     */
    private final VersionedValue attachContext(RequestContext requestContext, VersionedValue versionedValue) {
        Operation operation = (Operation) versionedValue.value;
        if (operation instanceof KeyedOperation) {
            KeyedOperation keyedOperation = (KeyedOperation) operation;
            if (keyedOperation.context == null) {
                return VersionedValue.copy(versionedValue, new KeyedOperation(keyedOperation.key, requestContext, keyedOperation.options), 0, 14);
            }
        }
        if (operation instanceof NamedOperation) {
            NamedOperation namedOperation = (NamedOperation) operation;
            if (namedOperation.context == null) {
                return VersionedValue.copy(versionedValue, new NamedOperation(namedOperation.key, requestContext, namedOperation.options), 0, 14);
            }
        }
        return versionedValue;
    }

    /**
     * Ignores the scope argument and wraps the source in a new ProviderDispatcher with selector 4.
     */
    private final ProviderDispatcher createProvider(ProviderSource providerSource, ProviderScope providerScope) {
        return new ProviderDispatcher((byte) 4, providerSource);
    }

    /**
     * Declares three elements named first, second and third, in that order. Each takes the
     * descriptor of its matching serializer and passes false as the third argument.
     */
    private final UnitValue buildDescriptor(TripleValueSerializer serializer, DescriptorBuilder descriptorBuilder) {
        descriptorBuilder.getClass();
        descriptorBuilder.addElement("first", serializer.firstSerializer.getDescriptor(), false);
        descriptorBuilder.addElement("second", serializer.secondSerializer.getDescriptor(), false);
        descriptorBuilder.addElement("third", serializer.thirdSerializer.getDescriptor(), false);
        return UnitValue.INSTANCE;
    }

    /**
     * Sets the client's user agent to the provider's agent rendered with toString.
     */
    private final UnitValue configureUserAgent(UserAgentProvider userAgentProvider, UserAgentConfig userAgentConfig) {
        userAgentConfig.getClass();
        userAgentConfig.setAgent(userAgentProvider.agent.toString());
        return UnitValue.INSTANCE;
    }

    /**
     * Logs the builder it is given and returns the local data source's recent stations; repoData
     * has no effect on the result.
     */
    private final Object loadLocalRecentStations(BaseRepository repository, FlowBuilder2 repoData) {
        Object[] args = {repoData};
        repoData.getClass();
        Log2.logger.debug("getRecentStations loadLocalData: repoData = %s", args);
        return repository.localDataSource.getRecentStations();
    }

    /**
     * Builds the paging flow for recent stations. The filter restricts media to stations, a
     * dispatcher with selector 19 on the same sync object handles the local load, and the
     * null-checked string is passed to the remote loader.
     */
    private final Object createRecentStationsFlow(UserAuthController userAuthController, String str) {
        str.getClass();
        FavoritesAndRecentsSync favoritesAndRecentsSync = (FavoritesAndRecentsSync) userAuthController.dataStore;
        return NetworkPagingSource.createNetworkPagingFlow(favoritesAndRecentsSync, new FlowBuilder2(new MediaTypeFilter(MediaType.STATION), null, null), new CallbackDispatcher((byte) 19, favoritesAndRecentsSync), new RemoteLoader(favoritesAndRecentsSync, str, null, (byte) 1), new RecentMediaSaver(favoritesAndRecentsSync, null, (byte) 1), new MappingFunction((byte) 21));
    }

    /**
     * Loads the single stored user, or returns null when the User table has no rows. Columns are
     * found by name, so a missing column throws before any row is read.
     */
    private final User loadUser(UserDao userDao, DatabaseConnection connection) {
        connection.getClass();
        SqliteStatement prepare = connection.compileStatement("SELECT * FROM User LIMIT 1");
        User user = null;
        try {
            int idIndex = StatementUtils.getColumnIndexOrThrow(prepare, "id");
            int emailIndex = StatementUtils.getColumnIndexOrThrow(prepare, "email");
            int authProceduresIndex = StatementUtils.getColumnIndexOrThrow(prepare, "authProcedures");
            int createdAtIndex = StatementUtils.getColumnIndexOrThrow(prepare, "createdAtMilliseconds");
            if (prepare.step()) {
                String id = prepare.getString(idIndex);
                String email = prepare.getString(emailIndex);
                String authProceduresJson = prepare.isNull(authProceduresIndex) ? null : prepare.getString(authProceduresIndex);
                AuthProcedureConverter converter = (AuthProcedureConverter) userDao.converter.getValue();
                converter.getClass();
                List authProcedures = null;
                // authProcedures is parsed by the converter's Gson parser using the list type
                // token. A NULL column, or text that parses to null, throws IllegalStateException,
                // because User needs a non-null list.
                if (authProceduresJson != null) {
                    Type listType = new FieldConverters$toAuthProcedures$listType$1().getType();
                    authProcedures = (List) converter.jsonParser.parse(authProceduresJson, TypeToken.get(listType));
                }
                if (authProcedures == null) {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<de.calteto.android.base.models.AuthProcedure>', but it was NULL.");
                }
                user = new User(id, email, authProcedures, prepare.getLong(createdAtIndex));
            }
        } finally {
            prepare.close();
        }
        return user;
    }

    /**
     * Rejects a null value, then forwards it to the holder's onChanged.
     */
    private final UnitValue updateFileWatcher(FileWatcherHolder fileWatcherHolder, Integer num) {
        num.getClass();
        fileWatcherHolder.onChanged(num);
        return UnitValue.INSTANCE;
    }

    /**
     * On success, opens the loaded wallet URI with a VIEW intent; an error or a missing URI closes
     * the activity instead.
     */
    private final UnitValue onWalletLoaded(WalletLoadingActivity walletLoadingActivity, WalletLoadResult result) {
        int i = WalletLoadingActivity.e;
        result.getClass();
        Uri uri = result.uri;
        if (result.error != null || uri == null) {
            walletLoadingActivity.finish();
        } else {
            walletLoadingActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Stores the session in the service's player field.
     */
    private final UnitValue setPlayer(WidgetService widgetService, PlayerSession playerSession) {
        widgetService.player = playerSession;
        return UnitValue.INSTANCE;
    }

    /**
     * Each branch casts the receiver and the argument to its handler's types. A selector that is
     * not listed, such as 24, reaches the default branch and is treated as the widget player
     * setter.
     */
    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.classId) {
            case 0:
                result = setIntValue((MutableIntValue) this.receiver, (Integer) obj);
                return result;
            case 1:
                result = setLongValue((MutableLongValue) this.receiver, (Long) obj);
                return result;
            case 2:
                result = setValue((MutableValue) this.receiver, obj);
                return result;
            case 3:
                result = onStateRead((StateObserver) this.receiver, obj);
                return result;
            case 4:
                result = onSongListFull((SongFullListFragment) this.receiver, (Resource) obj);
                return result;
            case 5:
                result = onSongList((SongShortListFragment) this.receiver, (Resource) obj);
                return result;
            case 6:
                result = onSponsorVisibility((SponsoredModuleFragment) this.receiver, (Boolean) obj);
                return result;
            case 7:
                result = attachJsonValues((JsonValueMap) this.receiver, (Layout2) obj);
                return result;
            case 8:
                // Selectors 8 and 9 handle a location result inline: it is logged at info level,
                // then passed to the local list load or to the location update.
                StationsLocalFullListFragment stationsLocalFullListFragment = (StationsLocalFullListFragment) this.receiver;
                Location location = (Location) obj;
                Object[] args = {location};
                Logger2 logger = Log2.logger;
                logger.info("getLastLocation success: [%s]", args);
                stationsLocalFullListFragment.doLoadLocalList(location);
                return UnitValue.INSTANCE;
            case 9:
                LocationFragment locationFragment = (LocationFragment) this.receiver;
                Location location2 = (Location) obj;
                Object[] args2 = {location2};
                Logger2 logger2 = Log2.logger;
                logger2.info("getLastLocation success: [%s]", args2);
                locationFragment.updateLocation(location2);
                return UnitValue.INSTANCE;
            case 10:
                result = onStickyPlayerVisibility((StickyPlayerFragment) this.receiver, (Boolean) obj);
                return result;
            case 11:
                result = formatScript((StringFormatterImpl) this.receiver, (RegexMatch) obj);
                return result;
            case 12:
                result = loadSubscriptions((SubscriptionDao) this.receiver, (DatabaseConnection) obj);
                return result;
            case 13:
                result = onTags((TagShortListFragment) this.receiver, (Resource) obj);
                return result;
            case 14:
                result = attachContext((RequestContext) this.receiver, (VersionedValue) obj);
                return result;
            case 15:
                result = createProvider((ProviderSource) this.receiver, (ProviderScope) obj);
                return result;
            case 16:
                result = buildDescriptor((TripleValueSerializer) this.receiver, (DescriptorBuilder) obj);
                return result;
            case 17:
                // Delegates to UnicodeKt.b with the bound group and the builder.
                result = UnicodeKt.b((UnicodeFormat.OptionalGroup) this.receiver, (DateTimeFormatBuilder) obj);
                return result;
            case 18:
                result = configureUserAgent((UserAgentProvider) this.receiver, (UserAgentConfig) obj);
                return result;
            case 19:
                result = loadLocalRecentStations((FavoritesAndRecentsSync) this.receiver, (FlowBuilder2) obj);
                return result;
            case 20:
                result = createRecentStationsFlow((UserAuthController) this.receiver, (String) obj);
                return result;
            case 21:
                result = loadUser((UserDao) this.receiver, (DatabaseConnection) obj);
                return result;
            case 22:
                result = updateFileWatcher((FileWatcherHolder) this.receiver, (Integer) obj);
                return result;
            case 23:
                result = onWalletLoaded((WalletLoadingActivity) this.receiver, (WalletLoadResult) obj);
                return result;
            default:
                result = setPlayer((WidgetService) this.receiver, (PlayerSession) obj);
                return result;
        }
    }
}
