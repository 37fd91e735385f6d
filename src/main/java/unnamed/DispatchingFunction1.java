/*
 * Packs many small callbacks into one Function1: the constructor captures two operands and a kind
 * byte, and invoke casts the operands and its argument to the types that kind expects and runs one
 * action. The actions include inserting rows through adapters on a DatabaseConnection, running a
 * text-bound SQL statement, choosing and caching a typeface for a font request, updating player,
 * chart, serializer-descriptor and video-component state, building an IMA ads loader, and
 * forwarding events to channels and queues. Kinds share no state with each other; each reads only
 * its two operands and the argument. Any throwable raised by an action reaches the caller
 * unwrapped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.base.consts.FavoriteSyncType;
import de.calteto.android.base.consts.SortBy;
import de.calteto.android.base.models.EpisodeRecentUserDataRaw;
import de.calteto.android.base.models.PodcastUserData;
import de.calteto.android.base.models.Streamable;

import java.io.File;
import java.lang.ref.Reference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;

public final class DispatchingFunction1 implements Function1 {
    /**
     * Selects the branch in invoke. The constructor stores it unchecked, so a kind whose operands
     * have other types fails with ClassCastException at the first cast.
     */
    public final byte kind;
    /**
     * First captured operand. Its runtime type is fixed by kind, for example an EpisodeRepository2
     * for kind 0 or the SQL text for kind 10.
     */
    public final Object first;
    /**
     * Second captured operand, cast per kind like first. For kind 20 it is used uncast as the item
     * to emit.
     */
    public final Object second;

    /**
     * The arguments come in the order first, second, kind, which differs from the field order.
     */
    public DispatchingFunction1(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch runs inside this try, so anything it throws, checked or not, goes through
        // sneakyThrow and reaches the caller without wrapping.
        try {
            switch (this.kind) {
                case 0: {
                    EpisodeRepository2 repository = (EpisodeRepository2) this.first;
                    EpisodeRecentUserDataRaw data = (EpisodeRecentUserDataRaw) this.second;
                    DatabaseConnection connection = (DatabaseConnection) value;
                    // getClass is called only for its NullPointerException, so a null connection
                    // fails before the insert. The same null check appears before use in the other
                    // branches below.
                    connection.getClass();
                    // Inserts the captured recent-user-data row through the repository's adapter,
                    // on whatever connection invoke is given.
                    repository.recentUserDataAdapter.insert(connection, data);
                    return Unit.INSTANCE;
                }
                case 1: {
                    EpisodeRepository2 repository = (EpisodeRepository2) this.first;
                    PodcastUserData userData = (PodcastUserData) this.second;
                    DatabaseConnection connection = (DatabaseConnection) value;
                    connection.getClass();
                    // Same pattern as kind 0, using the podcast user-data adapter on the
                    // repository.
                    repository.podcastUserDataAdapter.insert(connection, userData);
                    return Unit.INSTANCE;
                }
                // Kinds 2 and 3 (EpisodeRefreshRunner's paged episode lists) moved to
                // FavoriteEpisodePages and EpisodeListPages.
                case 4: {
                    PodcastSubscriptionHolder subscriptionHolder = (PodcastSubscriptionHolder) this.first;
                    EventRecord record = (EventRecord) this.second;
                    DatabaseConnection connection = (DatabaseConnection) value;
                    connection.getClass();
                    // Same insert pattern, writing the captured event record through the holder's
                    // record adapter.
                    subscriptionHolder.recordAdapter.insert(connection, record);
                    return Unit.INSTANCE;
                }
                case 5: {
                    FavoriteHolder favoriteHolder = (FavoriteHolder) this.first;
                    FavoriteEntry entry = (FavoriteEntry) this.second;
                    DatabaseConnection connection = (DatabaseConnection) value;
                    connection.getClass();
                    // Same insert pattern, writing the captured favorite entry through the
                    // holder's entry adapter.
                    favoriteHolder.entryAdapter.insert(connection, entry);
                    return Unit.INSTANCE;
                }
                case 6: {
                    SyncConfig syncConfig = (SyncConfig) this.first;
                    Function1 block = (Function1) this.second;
                    FocusEvent focusEvent = (FocusEvent) value;
                    focusEvent.getClass();
                    // The flag is read at call time, not at construction. While it is false the
                    // event is dropped, and Unit is still returned.
                    if (syncConfig.enabled) {
                        block.invoke(focusEvent.state.value);
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    Object[] logArgs = new Object[1];
                    // The type is stored into logArgs as the single %s argument while it is being
                    // read. The argument passed to invoke is cast but not read; the captured type
                    // is what gets logged and given to the listener.
                    FavoriteSyncType type = (FavoriteSyncType) (logArgs[0] = (FavoriteSyncType) this.first);
                    FavoriteSyncTask synchronizationTask = (FavoriteSyncTask) this.second;
                    FavoriteSyncType favoriteSyncType = (FavoriteSyncType) value;
                    Log2.logger.info("startRemoteMonitor called with type = %s", logArgs);
                    MonitorListener monitorListener = new MonitorListener(synchronizationTask, type);
                    // The listener is added to the shared registry before the method returns, so
                    // it stays registered even if the caller discards the returned object.
                    MonitorRegistry.INSTANCE.listeners.add(monitorListener);
                    return monitorListener;
                }
                case 8: {
                    CancelHandler cancelHandler = (CancelHandler) this.first;
                    CancelTarget cancelTarget = (CancelTarget) this.second;
                    Throwable throwable = (Throwable) value;
                    // The Throwable argument is not read, so the target is cancelled on every
                    // call, whether the argument is null or an exception.
                    cancelHandler.cancel(cancelTarget);
                    return Unit.INSTANCE;
                }
                case 9: {
                    FontLoaderHolder fontLoaderHolder = (FontLoaderHolder) this.first;
                    FontRequest fontRequest = (FontRequest) this.second;
                    Function1 onAsyncCompletion = (Function1) value;
                    ScopeHolder2 asyncLoader = fontLoaderHolder.asyncLoader;
                    ContextHolder contextHolder = fontLoaderHolder.contextHolder;
                    ActionLambda actionLambda = fontLoaderHolder.actionLambda;
                    // Only a FontFamilyList family goes through the weight search. Any other
                    // family leaves result null and is handled by the platform fallback further
                    // down.
                    FontFamilies fontFamily = fontRequest.fontFamily;
                    Object result;
                    if (!(fontFamily instanceof FontFamilyList)) {
                        result = null;
                    } else {
                        List fonts = ((FontFamilyList) fontFamily).fonts;
                        FontWeight fontWeight = fontRequest.fontWeight;
                        int fontStyle = fontRequest.fontStyle;
                        // Exact weight and style match first
                        ArrayList matching = new ArrayList<>(fonts.size());
                        int size = fonts.size();
                        for (int i = 0; i < size; i++) {
                            Object font = fonts.get(i);
                            // A font passes only if its weight equals the requested one and the
                            // requested style is 0. With any other requested style this list stays
                            // empty and the weight search below runs.
                            if (PayloadUtils.objectsEqual(((FontResource) font).weight, fontWeight) && fontStyle == 0) {
                                matching.add(font);
                            }
                        }
                        if (matching.isEmpty()) {
                            ArrayList styleMatching = new ArrayList<>(fonts.size());
                            int styleSize = fonts.size();
                            for (int i = 0; i < styleSize; i++) {
                                Object font = fonts.get(i);
                                ((FontResource) font).getClass();
                                // Same test on the requested style as above. When it holds, every
                                // font is kept; when it keeps none, the full list is searched
                                // instead.
                                if (fontStyle == 0) {
                                    styleMatching.add(font);
                                }
                            }
                            if (!styleMatching.isEmpty()) {
                                fonts = styleMatching;
                            }
                            // The requested weight picks one of three searches: lighter than
                            // normal, heavier than bold, or between the two inclusive.
                            int normalComparison = fontWeight.compareTo(FontWeight.NORMAL);
                            int targetWeight = fontWeight.value;
                            if (normalComparison < 0) {
                                // Lighter than normal: prefer the closest lighter weight
                                int candidateCount = fonts.size();
                                FontWeight below = null;
                                FontWeight above = null;
                                for (int i = 0; i < candidateCount; i++) {
                                    FontWeight candidate = ((FontResource) fonts.get(i)).weight;
                                    int candidateValue = candidate.value;
                                    // A weight under the target is kept in below if it is the
                                    // largest seen so far. A weight over the target is kept in
                                    // above if it is the smallest seen so far. An exact match sets
                                    // both and stops the scan.
                                    if (PayloadUtils.compareInts(candidateValue, targetWeight) < 0) {
                                        if (below == null || PayloadUtils.compareInts(candidateValue, below.value) > 0) {
                                            below = candidate;
                                        }
                                    } else {
                                        if (PayloadUtils.compareInts(candidateValue, targetWeight) <= 0) {
                                            below = candidate;
                                            above = below;
                                            break;
                                        }
                                        if (above == null || PayloadUtils.compareInts(candidateValue, above.value) < 0) {
                                            above = candidate;
                                        }
                                    }
                                }
                                // A lighter request prefers the nearest lighter weight and uses
                                // the nearest heavier one only when none is lighter. Example:
                                // target 300 with fonts at 100 and 500 gives 100; with fonts at
                                // 500 and 700 only, below stays null and 500 is used.
                                if (below == null) {
                                    below = above;
                                }
                                // Every font with the chosen weight is kept, so several fonts
                                // sharing that weight can all match.
                                matching = new ArrayList<>(fonts.size());
                                int filterSize = fonts.size();
                                for (int i = 0; i < filterSize; i++) {
                                    Object font = fonts.get(i);
                                    if (PayloadUtils.objectsEqual(((FontResource) font).weight, below)) {
                                        matching.add(font);
                                    }
                                }
                            } else {
                                FontWeight bold = FontWeight.BOLD;
                                if (fontWeight.compareTo(bold) > 0) {
                                    // Heavier than bold: prefer the closest heavier weight
                                    int candidateCount = fonts.size();
                                    FontWeight below = null;
                                    FontWeight above = null;
                                    for (int i = 0; i < candidateCount; i++) {
                                        FontWeight candidate = ((FontResource) fonts.get(i)).weight;
                                        int candidateValue = candidate.value;
                                        if (PayloadUtils.compareInts(candidateValue, targetWeight) < 0) {
                                            if (below == null || PayloadUtils.compareInts(candidateValue, below.value) > 0) {
                                                below = candidate;
                                            }
                                        } else {
                                            if (PayloadUtils.compareInts(candidateValue, targetWeight) <= 0) {
                                                below = candidate;
                                                above = below;
                                                break;
                                            }
                                            if (above == null || PayloadUtils.compareInts(candidateValue, above.value) < 0) {
                                                above = candidate;
                                            }
                                        }
                                    }
                                    // Mirror of the lighter case: a request heavier than bold
                                    // prefers the nearest heavier weight and falls back to the
                                    // nearest lighter one. Example: target 800 with fonts at 600
                                    // and 900 gives 900; with 400 and 600 only, above is null and
                                    // 600 is used.
                                    if (above != null) {
                                        below = above;
                                    }
                                    matching = new ArrayList<>(fonts.size());
                                    int filterSize = fonts.size();
                                    for (int i = 0; i < filterSize; i++) {
                                        Object font = fonts.get(i);
                                        if (PayloadUtils.objectsEqual(((FontResource) font).weight, below)) {
                                            matching.add(font);
                                        }
                                    }
                                } else {
                                    // In between: search weights up to bold first, then above it
                                    int candidateCount = fonts.size();
                                    FontWeight below = null;
                                    FontWeight above = null;
                                    for (int i = 0; i < candidateCount; i++) {
                                        FontWeight candidate = ((FontResource) fonts.get(i)).weight;
                                        // This pass looks only at weights at or below bold.
                                        if (PayloadUtils.compareInts(candidate.value, bold.value) <= 0) {
                                            int candidateValue = candidate.value;
                                            if (PayloadUtils.compareInts(candidateValue, targetWeight) < 0) {
                                                if (below == null || PayloadUtils.compareInts(candidateValue, below.value) > 0) {
                                                    below = candidate;
                                                }
                                            } else {
                                                if (PayloadUtils.compareInts(candidateValue, targetWeight) <= 0) {
                                                    below = candidate;
                                                    above = below;
                                                    break;
                                                }
                                                if (above == null || PayloadUtils.compareInts(candidateValue, above.value) < 0) {
                                                    above = candidate;
                                                }
                                            }
                                        }
                                    }
                                    // Within that range the nearest heavier weight wins, else the
                                    // nearest lighter one. Example: target 500 with fonts at 300,
                                    // 600 and 900 skips 900 and picks 600.
                                    if (above != null) {
                                        below = above;
                                    }
                                    matching = new ArrayList<>(fonts.size());
                                    int filterSize = fonts.size();
                                    for (int i = 0; i < filterSize; i++) {
                                        Object font = fonts.get(i);
                                        if (PayloadUtils.objectsEqual(((FontResource) font).weight, below)) {
                                            matching.add(font);
                                        }
                                    }
                                    // Runs only when the first pass matched nothing, and repeats
                                    // the search over weights at or above bold with the same
                                    // preference. Example: target 500 with fonts only at 800 and
                                    // 900 finds nothing at or below bold, and this pass picks 800.
                                    if (matching.isEmpty()) {
                                        FontWeight minWeight = FontWeight.BOLD;
                                        int upperCount = fonts.size();
                                        FontWeight upperBelow = null;
                                        FontWeight upperAbove = null;
                                        for (int i = 0; i < upperCount; i++) {
                                            FontWeight candidate = ((FontResource) fonts.get(i)).weight;
                                            if (minWeight == null || PayloadUtils.compareInts(candidate.value, minWeight.value) >= 0) {
                                                int candidateValue = candidate.value;
                                                if (PayloadUtils.compareInts(candidateValue, targetWeight) < 0) {
                                                    if (upperBelow == null || PayloadUtils.compareInts(candidateValue, upperBelow.value) > 0) {
                                                        upperBelow = candidate;
                                                    }
                                                } else {
                                                    if (PayloadUtils.compareInts(candidateValue, targetWeight) <= 0) {
                                                        upperBelow = candidate;
                                                        upperAbove = upperBelow;
                                                        break;
                                                    }
                                                    if (upperAbove == null || PayloadUtils.compareInts(candidateValue, upperAbove.value) < 0) {
                                                        upperAbove = candidate;
                                                    }
                                                }
                                            }
                                        }
                                        if (upperAbove != null) {
                                            upperBelow = upperAbove;
                                        }
                                        matching = new ArrayList<>(fonts.size());
                                        int upperFilterSize = fonts.size();
                                        for (int i = 0; i < upperFilterSize; i++) {
                                            Object font = fonts.get(i);
                                            if (PayloadUtils.objectsEqual(((FontResource) font).weight, upperBelow)) {
                                                matching.add(font);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The store's primary and secondary caches are guarded by its tertiary
                        // object. Only the first matching font is loaded, so list order decides
                        // between fonts of the same weight.
                        ResourceLifetimeOwner fontCache = asyncLoader.store;
                        Pair loadResult;
                        if (matching.size() > 0) {
                            FontResource font = (FontResource) matching.get(0);
                            font.getClass();
                            PipState lock = (PipState) fontCache.tertiary;
                            Object typeface;
                            cached: {
                                synchronized (lock) {
                                    // The memory cache is tried before the disk cache, and a hit
                                    // in either skips loading. A hit holding a null font leaves
                                    // typeface null, so the fallback further down applies.
                                    FontCacheKey key = new FontCacheKey(font);
                                    FontCacheValue cachedValue = (FontCacheValue) ((FontMemoryCache) fontCache.primary).get(key);
                                    if (cachedValue == null) {
                                        cachedValue = (FontCacheValue) ((FontDiskCache) fontCache.secondary).get(key);
                                    }
                                    if (cachedValue != null) {
                                        typeface = cachedValue.font;
                                        break cached;
                                    }
                                }
                                // The lock is not held while the font loads; the result is stored
                                // afterwards under the lock again.
                                try {
                                    Context context = contextHolder.context;
                                    if (font instanceof FontResource) {
                                        Typeface loaded = TypefaceLoader.load(context, font.resId);
                                        loaded.getClass();
                                        FontStyle style = font.style;
                                        // On API 26 and above the loaded typeface goes through
                                        // TypefaceVariations.create with the font's style; on
                                        // older versions it is used as loaded.
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            typeface = TypefaceVariations.create(loaded, style, context);
                                        } else {
                                            typeface = loaded;
                                        }
                                    } else {
                                        typeface = null;
                                    }
                                } catch (Exception e) {
                                    // Any exception while loading is replaced by the fallback
                                    // action's result for the request, and that result is the one
                                    // that gets cached.
                                    typeface = actionLambda.invoke(fontRequest);
                                }
                                fontCache.getClass();
                                FontCacheKey key = new FontCacheKey(font);
                                synchronized ((PipState) fontCache.tertiary) {
                                    // A null typeface goes into the secondary cache as an empty
                                    // entry, and a non-null one into the primary cache. The lookup
                                    // above then finds a failed load there on the next request.
                                    if (typeface == null) {
                                        ((FontDiskCache) fontCache.secondary).put(key, new FontCacheValue(null));
                                    } else {
                                        ((FontMemoryCache) fontCache.primary).put(key, new FontCacheValue(typeface));
                                    }
                                }
                            }
                            // A null typeface, whether from the cache or from the load, falls back
                            // to the action result. FontHelper.resolve then adjusts the chosen
                            // typeface for the requested weight and style against the matched
                            // font.
                            Object resolved = typeface == null ? actionLambda.invoke(fontRequest) : typeface;
                            Object adjusted = FontHelper.resolve(fontRequest.source, resolved, font, fontRequest.fontWeight, fontRequest.fontStyle);
                            loadResult = new Pair(null, adjusted);
                        } else {
                            // No font matched the weight search, so the action result is used
                            // directly and nothing is cached.
                            Object resolved = actionLambda.invoke(fontRequest);
                            loadResult = new Pair(null, resolved);
                        }
                        List asyncFonts = (List) loadResult.first;
                        Object immediate = loadResult.second;
                        if (asyncFonts == null) {
                            result = new FontResult(immediate, true);
                        } else {
                            AsyncFontLoader loader = new AsyncFontLoader(asyncFonts, immediate, fontRequest, asyncLoader.store, onAsyncCompletion, contextHolder);
                            CoroutineLaunch.launch(asyncLoader.scope, null, LaunchMode.UNDISPATCHED, new LaunchedBlock(loader, null, (byte) 21), 1);
                            result = new AsyncFontResult(loader);
                        }
                    }
                    // Reached when the family was not a FontFamilyList.
                    if (result == null) {
                        // Fall back to the platform font provider
                        FontContextProvider provider = (FontContextProvider) fontLoaderHolder.providerHolder.provider;
                        FontFamilies family = fontRequest.fontFamily;
                        int style = fontRequest.fontStyle;
                        FontWeight weight = fontRequest.fontWeight;
                        platform: {
                            Typeface typeface;
                            // A null family or a FontPlaceholder loads a system font for the
                            // weight and style. A FontFile loads from that file, and a FontAsset
                            // supplies its own typeface. Any other family leaves result null.
                            if (family != null && !(family instanceof FontPlaceholder)) {
                                if (family instanceof FontFile) {
                                    typeface = provider.loadFile((FontFile) family, weight, style);
                                } else {
                                    if (!(family instanceof FontAsset)) {
                                        result = null;
                                        break platform;
                                    }
                                    typeface = (Typeface) ((FontAsset) family).data.typeface;
                                }
                            } else {
                                typeface = provider.loadSystem(weight, style);
                            }
                            result = new FontResult(typeface, true);
                        }
                        // Only the unknown-family case gets here. It logs the failure and returns
                        // null to the caller.
                        if (result == null) {
                            CoroutineErrors.log("Could not load font");
                            result = null;
                        }
                    }
                    return result;
                }
                case 10: {
                    String sql = (String) this.first;
                    Collection arguments = (Collection) this.second;
                    DatabaseConnection connection = (DatabaseConnection) value;
                    connection.getClass();
                    // SQLite parameters are numbered from 1, so the loop binds each argument as
                    // text in iteration order. Example: with arguments [a, b], a binds to 1 and b
                    // to 2. Each element is cast to String, so a non-String element throws
                    // ClassCastException.
                    SqliteStatement sqliteStatement = connection.compileStatement(sql);
                    try {
                        Iterator iterator = arguments.iterator();
                        int index = 1;
                        while (iterator.hasNext()) {
                            sqliteStatement.bindText(index, (String) iterator.next());
                            index++;
                        }
                        // The statement is stepped once and its result is not read. The finally
                        // block closes it even if binding or stepping throws.
                        sqliteStatement.step();
                    } finally {
                        sqliteStatement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    CacheConfig cacheConfig = (CacheConfig) this.first;
                    OccurrenceRecord record = (OccurrenceRecord) this.second;
                    DatabaseConnection connection = (DatabaseConnection) value;
                    connection.getClass();
                    // Same insert pattern, writing the occurrence record through the config's
                    // occurrence adapter.
                    cacheConfig.occurrenceAdapter.insert(connection, record);
                    return Unit.INSTANCE;
                }
                case 12: {
                    CacheConfig cacheConfig = (CacheConfig) this.first;
                    ConstraintRecord record = (ConstraintRecord) this.second;
                    DatabaseConnection connection = (DatabaseConnection) value;
                    connection.getClass();
                    // Same insert pattern, writing the constraint record through the config's
                    // constraint adapter.
                    cacheConfig.constraintAdapter.insert(connection, record);
                    return Unit.INSTANCE;
                }
                case 13: {
                    Streamable streamable = (Streamable) this.first;
                    FullScreenPlayerFragmentA fragment = (FullScreenPlayerFragmentA) this.second;
                    PlayPauseButton playPauseButton = (PlayPauseButton) value;
                    playPauseButton.getClass();
                    // Sets the button up with the tag FullScreenPlayer, the lazily created state
                    // holder and a property reference to the view model's playerState getter. The
                    // reference's last argument is 3 here.
                    playPauseButton.setUp("FullScreenPlayer", streamable, (PlayerStateHolder) fragment.stateLazy.getValue(),
                            new PlayerStateReference(fragment.getPlayerViewModel(), PlayerViewModel.class, "playerState",
                            "getPlayerState()Lde/calteto/android/data/repositories/PlayerState;", 0, (byte) 3));
                    return Unit.INSTANCE;
                }
                case 14: {
                    Streamable streamable = (Streamable) this.first;
                    FullScreenPlayerFragmentB fragment = (FullScreenPlayerFragmentB) this.second;
                    PlayPauseButton playPauseButton = (PlayPauseButton) value;
                    playPauseButton.getClass();
                    // Differs from kind 13 only in the fragment type and the reference's last
                    // argument, which is 4.
                    playPauseButton.setUp("FullScreenPlayer", streamable, (PlayerStateHolder) fragment.stateLazy.getValue(),
                            new PlayerStateReference(fragment.getPlayerViewModel(), PlayerViewModel.class, "playerState",
                            "getPlayerState()Lde/calteto/android/data/repositories/PlayerState;", 0, (byte) 4));
                    return Unit.INSTANCE;
                }
                case 15: {
                    HandlerHolder handlerHolder = (HandlerHolder) this.first;
                    HandlerRunnable handlerRunnable = (HandlerRunnable) this.second;
                    Throwable throwable = (Throwable) value;
                    // Removes the pending runnable from the handler whatever the Throwable is,
                    // null included.
                    handlerHolder.handler.removeCallbacks(handlerRunnable);
                    return Unit.INSTANCE;
                }
                case 16: {
                    Function1 channelFactory = (Function1) this.first;
                    ValueConverter provider = (ValueConverter) this.second;
                    SessionEvent sessionEvent = (SessionEvent) value;
                    sessionEvent.getClass();
                    // The factory sees the event before the converter. Both receive the same
                    // object, and their results are dropped.
                    channelFactory.invoke(sessionEvent);
                    provider.invoke(sessionEvent);
                    return Unit.INSTANCE;
                }
                case 17: {
                    ViewModelHolder viewModelHolder = (ViewModelHolder) this.first;
                    ViewModelCallback callback = (ViewModelCallback) this.second;
                    // Only a non-null Throwable reports an ERROR change to the callback; a null
                    // argument does nothing.
                    if ((Throwable) value != null) {
                        viewModelHolder.stateHolder.notifyChange(ChangedFlags.ERROR, callback);
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    ImaLoaderHolder imaLoaderHolder = (ImaLoaderHolder) this.first;
                    ImaRequestData imaRequestData = (ImaRequestData) this.second;
                    Duration duration = (Duration) value;
                    AdLoaderChannel channel = (AdLoaderChannel) imaLoaderHolder.channel;
                    String id = imaRequestData.id;
                    String userAgent = imaRequestData.userInfo.userAgent;
                    long rawDuration = duration.rawValue;
                    // A null user agent throws here, before anything is sent.
                    userAgent.getClass();
                    // The resolution is keyed by request id and user agent and carries the raw
                    // duration value unchanged.
                    channel.send(new TaggedHolder((byte) 20, new ResolutionData(new ResolutionKey(id, userAgent), rawDuration, null)), null);
                    // The result depends only on the request status at call time: CANCEL maps to
                    // FlowStatus.CANCEL, and every other status maps to FINISHED.
                    return imaRequestData.status == RequestStatus.CANCEL ? FlowStatus.CANCEL : FlowStatus.FINISHED;
                }
                case 19: {
                    ComposeOverlay composeOverlay = (ComposeOverlay) this.first;
                    AnimatedFloatState animatedFloatState = (AnimatedFloatState) this.second;
                    FrameEvent frameEvent = (FrameEvent) value;
                    // The animation is queued before isExpanded becomes true. The returned
                    // subscription holds the overlay and the same animation state, tagged 0.
                    composeOverlay.pendingTasks.enqueue(animatedFloatState);
                    composeOverlay.isExpanded.setValue(Boolean.TRUE);
                    return new LiveDataSubscription(composeOverlay, animatedFloatState, (byte) 0);
                }
                case 20: {
                    FlowHolder flowHolder = (FlowHolder) this.first;
                    Object item = this.second;
                    FrameEvent frameEvent = (FrameEvent) value;
                    // The item is emitted on each call, and the frame event is not read. The
                    // returned subscription is tagged 1, where kind 19 uses 0.
                    flowHolder.flow.emit(item);
                    return new LiveDataSubscription(flowHolder, item, (byte) 1);
                }
                case 21: {
                    FlowCollectorHolder flowCollectorHolder = (FlowCollectorHolder) this.first;
                    ChangeCollector changeCollector = (ChangeCollector) this.second;
                    Map map = (Map) value;
                    // Builds and returns a new FlowHolder on each call; nothing is emitted here.
                    return new FlowHolder(flowCollectorHolder, map, changeCollector);
                }
                case 22: {
                    List items = (List) this.first;
                    ChartConfig chartConfig = (ChartConfig) this.second;
                    ChartBuilder chartBuilder = (ChartBuilder) value;
                    // buildPoints may return null, in which case the builder is left unchanged.
                    ArrayList points = ChartDataUtils.buildPoints(items, (ComposeLambda2) chartConfig.valueProvider);
                    if (points != null) {
                        int size = points.size();
                        for (int i = 0; i < size; i++) {
                            Pair pair = (Pair) points.get(i);
                            ChartPoint point = (ChartPoint) pair.first;
                            ComposeLambda2 offsetProvider = (ComposeLambda2) pair.second;
                            // A point without an offset provider is added with offset 0. Otherwise
                            // the provider is invoked once for that point and its packed value is
                            // passed.
                            ChartBuilder.addPoint(chartBuilder, point, offsetProvider != null ? ((PackedIntPair) offsetProvider.invoke()).packedValue : 0L);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 23: {
                    KSerializer keySerializer = (KSerializer) this.first;
                    KSerializer valueSerializer = (KSerializer) this.second;
                    ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder) value;
                    classSerialDescriptorBuilder.getClass();
                    // Declares two required elements, key then value, in that order, taking each
                    // descriptor from its serializer.
                    classSerialDescriptorBuilder.element("key", keySerializer.getDescriptor(), false);
                    classSerialDescriptorBuilder.element("value", valueSerializer.getDescriptor(), false);
                    return Unit.INSTANCE;
                }
                case 24: {
                    PlayerConfig playerConfig = (PlayerConfig) this.first;
                    Item item = (Item) this.second;
                    VideoComponent videoComponent = (VideoComponent) value;
                    videoComponent.getClass();
                    Map muteHandlers = videoComponent.muteHandlers;
                    Map playPauseHandlers = videoComponent.playPauseHandlers;
                    String playPauseKey = playerConfig.playPauseKey;
                    String videoKey = playerConfig.videoKey;
                    // An entry is added only when the key is set and not already present, so an
                    // existing handler state is never overwritten. Example: with handlers {a=true}
                    // and key b the result is {a=true, b=playState}; with key a it stays {a=true}.
                    if (playPauseKey != null) {
                        if (playPauseHandlers.containsKey(playPauseKey)) {
                            playPauseKey = null;
                        }
                        if (playPauseKey != null) {
                            Boolean playState = item.playState;
                            if (playPauseHandlers.isEmpty()) {
                                // An empty map becomes an immutable singleton. A non-empty one is
                                // copied into a LinkedHashMap, which keeps insertion order and
                                // leaves the component's own map unchanged.
                                playPauseHandlers = Collections.singletonMap(playPauseKey, playState);
                                playPauseHandlers.getClass();
                            } else {
                                LinkedHashMap updated = new LinkedHashMap<>(playPauseHandlers);
                                updated.put(playPauseKey, playState);
                                playPauseHandlers = updated;
                            }
                        }
                    }
                    String muteKey = playerConfig.muteKey;
                    // Same rule as the play/pause map, using the item's mute state.
                    if (muteKey != null) {
                        if (muteHandlers.containsKey(muteKey)) {
                            muteKey = null;
                        }
                        if (muteKey != null) {
                            Boolean muteState = item.muteState;
                            if (muteHandlers.isEmpty()) {
                                muteHandlers = Collections.singletonMap(muteKey, muteState);
                                muteHandlers.getClass();
                            } else {
                                LinkedHashMap updated = new LinkedHashMap<>(muteHandlers);
                                updated.put(muteKey, muteState);
                                muteHandlers = updated;
                            }
                        }
                    }
                    // Unlike the handler maps, the video entry is always written, replacing any
                    // item already stored under videoKey.
                    Map videos = videoComponent.videos;
                    videos.getClass();
                    Map updatedVideos;
                    if (videos.isEmpty()) {
                        updatedVideos = Collections.singletonMap(videoKey, item);
                        updatedVideos.getClass();
                    } else {
                        AbstractMap copy = new LinkedHashMap<>(videos);
                        copy.put(videoKey, item);
                        updatedVideos = copy;
                    }
                    String currentVideoId = videoComponent.currentVideoId;
                    // The current video id is kept when it is set; otherwise it becomes this
                    // video's key, so the first video added becomes current.
                    return VideoComponent.copy(videoComponent, updatedVideos, currentVideoId == null ? videoKey : currentVideoId, null, null, playPauseHandlers, muteHandlers, 25);
                }
                case 25: {
                    InterstitialAdController interstitialAdController = (InterstitialAdController) this.first;
                    ViewReferenceHolder viewReferenceHolder = (ViewReferenceHolder) this.second;
                    AdsConfiguration adsConfiguration = (AdsConfiguration) value;
                    adsConfiguration.getClass();
                    ViewGroup companionContainer = null;
                    Reference viewReference = viewReferenceHolder.viewReference;
                    View view;
                    // A missing reference or a collected view leaves the container null, which
                    // yields no companion slots.
                    if (viewReference != null) {
                        view = (ViewGroup) viewReference.get();
                    } else {
                        view = null;
                    }
                    if (view != null) {
                        // The companion container is looked up by a fixed view id inside the
                        // referenced view.
                        companionContainer = (ViewGroup) view.findViewById(2131362035);
                    }
                    long preloadTimeout = interstitialAdController.preloadTimeout;
                    Log2.logger.info("getImaAdsLoader with: adsConfiguration = [%s]", adsConfiguration);
                    Reference contextReference = interstitialAdController.contextReference;
                    Object context = contextReference.get();
                    // A cleared context reference throws here.
                    context.getClass();
                    Context applicationContext = ((Context) context).getApplicationContext();
                    HorizontalParser requestService = new HorizontalParser((byte) 23);
                    AdEventListener adEventListener = new AdEventListener(interstitialAdController);
                    AdErrorListener adErrorListener = new AdErrorListener(interstitialAdController);
                    Collection companionSlots;
                    if (companionContainer == null) {
                        companionSlots = EmptyList.INSTANCE;
                    } else {
                        ImaSdkFactory instance = ImaSdkFactory.getInstance();
                        instance.getClass();
                        // One companion slot is created per configured ad size. Each slot uses the
                        // same container and reports clicks to the controller.
                        Iterable adSizes = InterstitialAdController.adSizes;
                        ArrayList slots = new ArrayList<>(CollectionUtils.initialCapacity(adSizes, 10));
                        for (AdSize2 adSize : (Iterable<AdSize2>) adSizes) {
                            CompanionAdSlot companionAdSlot = instance.createCompanionAdSlot(companionContainer);
                            companionAdSlot.setSize(adSize.width, adSize.height);
                            companionAdSlot.addClickListener(new CompanionClickListener(interstitialAdController));
                            slots.add(companionAdSlot);
                        }
                        companionSlots = slots;
                    }
                    ItemList companionAdSlots = ItemList.of(companionSlots);
                    ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
                    // Ad breaks do not start automatically, playback is restricted to the custom
                    // player and at most 7 redirects are followed. The language comes from the
                    // context's current locale.
                    imaSdkSettings.setAutoPlayAdBreaks(false);
                    String language = LocaleUtils.currentLocale((Context) contextReference.get()).getLanguage();
                    language.getClass();
                    imaSdkSettings.setLanguage(language);
                    imaSdkSettings.setRestrictToCustomPlayer(true);
                    imaSdkSettings.setMaxRedirects(7);
                    imaSdkSettings.setPpid(interstitialAdController.ppid);
                    long preloadTimeoutMs = Duration.inWholeMilliseconds(preloadTimeout);
                    // The preload timeout in milliseconds must either equal this one constant or
                    // be positive; otherwise check fails.
                    FlowKt2.check(preloadTimeoutMs == -9223372036854775807L || preloadTimeoutMs > 0L);
                    TimeUnit2 milliseconds = TimeUnit2.MILLISECONDS;
                    // The VAST and media load timeouts both come from the same preload duration in
                    // milliseconds, clamped to the int range and required to be positive. Example:
                    // a 5 second timeout gives 5000 for each.
                    int vastLoadTimeoutMs = (int) CommercialBase.clamp(Duration.toLong(preloadTimeout, milliseconds), -2147483648L, 2147483647L);
                    FlowKt2.check(vastLoadTimeoutMs > 0);
                    int mediaLoadTimeoutMs = (int) CommercialBase.clamp(Duration.toLong(preloadTimeout, milliseconds), -2147483648L, 2147483647L);
                    FlowKt2.check(mediaLoadTimeoutMs > 0);
                    // vastLoadTimeoutMs was already checked to be positive, so this always runs
                    // and raises the preload timeout to at least the VAST timeout. With the 5
                    // second example, nothing changes.
                    if (vastLoadTimeoutMs != -1) {
                        long minimum = vastLoadTimeoutMs;
                        if (preloadTimeoutMs < minimum) {
                            preloadTimeoutMs = minimum;
                        }
                    }
                    // The new holder is stored on the controller before registerLoader is called,
                    // and that same holder is returned.
                    InterstitialHolder interstitialHolder = interstitialAdController.interstitialHolder = new InterstitialHolder(applicationContext,
                            new AdRequestParams(preloadTimeoutMs, vastLoadTimeoutMs, mediaLoadTimeoutMs, companionAdSlots, adErrorListener, adEventListener, imaSdkSettings),
                            requestService);
                    interstitialAdController.registerLoader();
                    return interstitialHolder;
                }
                case 27: {
                    ActionRouter actionRouter = (ActionRouter) this.first;
                    SuspendCallback suspendCallback = (SuspendCallback) this.second;
                    // Appends the argument together with its callback to the pending list; nothing
                    // is processed here.
                    actionRouter.pending.add(new EventEnvelope(value, suspendCallback));
                    return Unit.INSTANCE;
                }
                case 28: {
                    File file = (File) this.first;
                    FileWatcherHolder fileWatcherHolder = (FileWatcherHolder) this.second;
                    String fileName = (String) value;
                    Unit unit = Unit.INSTANCE;
                    // Events for other file names are ignored; only a name equal to the watched
                    // file's name sends Unit.
                    if (PayloadUtils.objectsEqual(fileName, file.getName())) {
                        Object sendResult = fileWatcherHolder.events.trySend(unit);
                        if (!(sendResult instanceof SuspendMarker)) {
                            Unit sent = (Unit) sendResult;
                        } else {
                            // Channel was full; send it blocking instead
                            SuspendStep suspendStep = new SuspendStep(fileWatcherHolder, null, (byte) 26);
                            // runBlocking on the IO dispatcher holds this thread until the step
                            // finishes, and its value is not used.
                            Object blockingResult = ((DataFlowGraph) BlockingRunner.runBlocking(DispatcherHolder.IO, suspendStep)).value;
                        }
                    }
                    // Unit is returned whether or not anything was sent.
                    return unit;
                }
                // Every kind without its own case, including 2, 3 and 26, reaches this branch,
                // which casts its operands as a tree node and a builder holder.
                default: {
                    TreeNode treeNode = (TreeNode) this.first;
                    TreeBuilder builder = ((TreeBuilderHolder) this.second).builder;
                    PlaybackQueueState playbackQueueState = (PlaybackQueueState) value;
                    playbackQueueState.getClass();
                    PendingQueue pendingQueue = playbackQueueState.queue;
                    // The pending queue is emptied by resetting head and tail to 0 on every call,
                    // before the tree check and regardless of its outcome.
                    pendingQueue.head = 0;
                    pendingQueue.tail = 0;
                    // Only a TreeNode4 is searched; any other node leaves the state just as it was
                    // reset.
                    if (treeNode instanceof TreeNode4) {
                        TreeNode.Companion.getClass();
                        // Walks the nodes from the captured node and stops at the first one equal
                        // to the parent of the builder's current node, which is re-read on each
                        // step. A match leaves the queue state otherwise unchanged.
                        Iterator iterator = JoinKt.traverse(new TreeWalker((byte) 1), treeNode).iterator();
                        TreeNode ancestor;
                        TreeNode current;
                        do {
                            // When the walk ends without a match, the builder builds a new root.
                            // index becomes the id of the first node the second walker yields from
                            // that root, and the queue state is enabled.
                            if (!iterator.hasNext()) {
                                int defaultId = TreeNode4.defaultId;
                                TreeNode4 root = builder.buildRoot();
                                playbackQueueState.index = ((TreeNode) JoinKt.firstOf(JoinKt.traverse(new TreeWalker((byte) 2), root))).getId();
                                playbackQueueState.enabled = true;
                                break;
                            }
                            ancestor = (TreeNode) iterator.next();
                            current = builder.current();
                        } while (!PayloadUtils.objectsEqual(ancestor, current != null ? current.getParent() : null));
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the throwable unchanged. The throw keyword is only there for the compiler,
            // since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave invoke, which declares none, without
     * wrapping. The RuntimeException return type exists only so callers can write throw
     * sneakyThrow.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
