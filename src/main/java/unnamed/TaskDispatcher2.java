/*
 * Runs one of many small deferred actions, selected by a taskId byte fixed at construction. Each
 * action casts the single payload object to the type it expects. Some actions call a method on the
 * payload and return agb.a, and some build a log message from it. Some return a factory field and
 * stop through v55.F when that field is unset. Others construct helpers, such as a memory-sized
 * cache or a SQLite open helper. Ids not listed in the switch take the default branch, while id 0
 * falls through to the call after the switch.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl;
import com.urbanairship.meteredusage.EventsDatabase_Impl;

import de.calteto.android.appbase.ui.fragment.EpisodeBookmarkFullListFragment;
import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import de.calteto.android.appbase.ui.fragment.EpisodeRecentsFullListFragment;
import de.calteto.android.appbase.ui.fragment.EpisodesOfPodcastFullListFragment;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

public final class TaskDispatcher2
implements s84 {
    public final byte taskId;
    /**
     * Its runtime type must match what the chosen taskId casts it to, or invoke() throws
     * ClassCastException.
     */
    public final Object payload;

    public TaskDispatcher2(byte taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.taskId) {
            default: {
                or5 layoutDelegate = ((kr5)this.payload).q0;
                // The lookahead delegate may be null, so its flag is set only when it exists,
                // while the main delegate's flag is always set.
                layoutDelegate.p.j0 = true;
                a76 lookaheadDelegate = layoutDelegate.q;
                if (lookaheadDelegate != null) {
                    lookaheadDelegate.d0 = true;
                }
                return agb.a;
            }
            case 28: {
                return "Failed to record event " + (pq5)this.payload;
            }
            case 27: {
                Object value = ((mj5)this.payload).a;
                pm5 declaration;
                // Any value that is not a pm5, null included, makes this action return null.
                if (value instanceof pm5) {
                    declaration = (pm5)value;
                } else {
                    declaration = null;
                }
                return declaration != null ? declaration.findJavaDeclaration() : null;
            }
            case 26: {
                CoroutineDispatcher2 cache = ((SetCache)this.payload).cache;
                // Reports true once the cache's job is no longer active or has completed.
                return !cache.isActive() || cache.isCompleted();
            }
            case 25: {
                Object systemService = ((View)((tue)this.payload).b).getContext().getSystemService("input_method");
                // Calling getClass() throws a NullPointerException when the service lookup yields
                // null, before the cast.
                systemService.getClass();
                return (InputMethodManager)systemService;
            }
            case 24: {
                ((BottomSheetDialogBase)this.payload).dismiss();
                return agb.a;
            }
            case 23: {
                return sfe.x(((k32)this.payload).getCoroutineContext());
            }
            case 22: {
                return "Failed to parse in-app remote data payload " + (g39)this.payload;
            }
            case 21: {
                Context context = (Context)((zdf)this.payload).a;
                // share of the app's memory class used for the cache
                double percent = 0.2;
                try {
                    Object systemService = context.getSystemService(ActivityManager.class);
                    systemService.getClass();
                    // Low-RAM devices use 15% instead of 20%.
                    if (((ActivityManager)systemService).isLowRamDevice()) {
                        percent = 0.15;
                    }
                }
                catch (Exception exception) {}
                // The size is built only for a fraction in [0.0, 1.0]; anything else reaches the
                // failure message at the end of this case.
                if (0.0 <= percent && percent <= 1.0) {
                    SharedCallback sizer = new SharedCallback((byte)14);
                    // Used as the memory class in megabytes whenever the ActivityManager lookup
                    // below throws.
                    int memoryClass = 256;
                    try {
                        Object systemService = context.getSystemService(ActivityManager.class);
                        systemService.getClass();
                        ActivityManager manager = (ActivityManager)systemService;
                        // 0x100000 marks an app that requested a large heap
                        memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                : manager.getMemoryClass();
                    }
                    catch (Exception exception) {}
                    // Converts megabytes to bytes and takes the share: 0.2 × 256 × 1048576 =
                    // 53687091.2, which truncates to 53687091; a low-RAM device with a memory
                    // class of 128 gets 0.15 × 134217728, which is 20132659.
                    long maxSize = (long)(percent * (memoryClass * 1048576L));
                    b40 strongCache = new b40();
                    strongCache.a = maxSize;
                    strongCache.b = sizer;
                    ji2 lruCache = new ji2();
                    lruCache.d = strongCache;
                    // Passing true as the third argument gives access order, so iteration runs
                    // from the least recently used entry to the most recently used.
                    lruCache.c = new LinkedHashMap<>(0, 0.75f, true);
                    lruCache.a = maxSize;
                    // Both caches already hold maxSize when this check runs, and a zero or
                    // negative size stops construction before they are linked.
                    if (maxSize <= 0L) {
                        CoroutineErrors.fail("maxSize <= 0");
                        throw null;
                    }
                    // The two caches end up referring to each other, and only the outer one is
                    // returned, wrapped together with the sizer.
                    strongCache.c = lruCache;
                    return new fu8(strongCache, sizer);
                }
                CoroutineErrors.fail("percent must be in the range [0.0, 1.0].");
                return null;
            }
            case 20: {
                zn4 connection = (zn4)this.payload;
                connection.getClass();
                try {
                    // Any IOException from this write is reported back to the same connection,
                    // with PROTOCOL_ERROR given for both error codes.
                    connection.g0.r(2, 0, false);
                }
                catch (IOException iOException) {
                    wg3 errorCode = wg3.PROTOCOL_ERROR;
                    connection.d(errorCode, errorCode, iOException);
                }
                return agb.a;
            }
            case 19: {
                vx5 lifecycleOwner = ((FullScreenPlayerFragmentB)this.payload).getViewLifecycleOwner();
                // A null view lifecycle owner throws here instead of being bound.
                return new LifecycleBinding(Objects.requireNonNull(lifecycleOwner));
            }
            case 18: {
                EpisodeSliderViewModelFactory factory = ((FullScreenPlayerFragmentA)this.payload).episodeSliderViewModelFactory;
                if (factory == null) {
                    // An unset factory passes the field's name to v55.F; the throw after it runs
                    // only if that call returns.
                    v55.F("episodeSliderViewModelFactory");
                    throw null;
                }
                return factory;
            }
            case 17: {
                return new k74((FrequencyLimitDatabase_Impl)this.payload);
            }
            case 16: {
                f74 helperFactory = (f74)this.payload;
                String name = helperFactory.b;
                SQLiteOpenHelper helper;
                // A named database flagged by d is placed under the app's no-backup files
                // directory by absolute path. Otherwise the name is passed as given, which may be
                // null.
                if (name != null && helperFactory.d) {
                    Context context = helperFactory.a;
                    File file = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), name);
                    helper = new e74(helperFactory.a, file.getAbsolutePath(), new SharedFactory((byte)16), helperFactory.c, helperFactory.e);
                } else {
                    helper = new e74(helperFactory.a, helperFactory.b, new SharedFactory((byte)16), helperFactory.c, helperFactory.e);
                }
                // Write-ahead logging follows the factory's g flag and is applied after either
                // branch.
                helper.setWriteAheadLoggingEnabled(helperFactory.g);
                return helper;
            }
            case 15: {
                ((t04)this.payload).I0();
                return agb.a;
            }
            case 14: {
                try {
                    ((Dependency2)this.payload).latch.await();
                }
                catch (Throwable throwable) {
                    // Interruption or any other throwable from the wait is rethrown unchanged
                    // rather than wrapped.
                    throw sneakyThrow(throwable);
                }
                return agb.a;
            }
            case 13: {
                kda jobs = (kda)((FragmentBinding)this.payload).activeJobs;
                Object current;
                // cancel every job, then swap in the empty set
                do {
                    current = jobs.getValue();
                    for (va5 job : (Set<va5>)current) {
                        job.d(null);
                    }
                } while (!jobs.j(current, ea3.a));
                return agb.a;
            }
            case 12: {
                return new rj3((EventsDatabase_Impl)this.payload);
            }
            case 11: {
                EpisodesOfPodcastViewModelFactory factory = ((PodcastEpisodesFragment)this.payload).episodesOfPodcastViewModelFactory;
                if (factory == null) {
                    v55.F("episodesOfPodcastViewModelFactory");
                    throw null;
                }
                return factory;
            }
            case 10: {
                EpisodesOfPodcastViewModelFactory factory = ((EpisodesOfPodcastFullListFragment)this.payload).episodesOfPodcastViewModelFactory;
                if (factory == null) {
                    v55.F("episodesOfPodcastViewModelFactory");
                    throw null;
                }
                return factory;
            }
            case 9: {
                ((EpisodeListFragment)this.payload).reload();
                return agb.a;
            }
            case 8: {
                ((EpisodeRecentsFullListFragment)this.payload).reload();
                return agb.a;
            }
            case 7: {
                ((EpisodeDownloadsFullListFragment)this.payload).reload();
                return agb.a;
            }
            case 6: {
                ((EpisodeBookmarkFullListFragment)this.payload).reload();
                return agb.a;
            }
            case 5: {
                ActionSource source = (ActionSource)this.payload;
                // Wraps the source in a SharedAction of kind 1.
                return new SharedAction((byte)1, source);
            }
            case 4: {
                return "Validating input request " + (CursorUtils)this.payload;
            }
            case 3: {
                // The handler's name comes from the b field of the payload's nested a value.
                return "No handler found for custom view: ".concat(((w82)((x82)this.payload).a).b);
            }
            case 2: {
                ((RefreshController)this.payload).refreshState = null;
                return agb.a;
            }
            case 1: {
                bxb handle = (bxb)this.payload;
                // A null payload is allowed and simply skips the call.
                if (handle != null) {
                    handle.a();
                }
                return agb.a;
            }
            case 0: 
        }
        // Id 0 arrives here and passes the literal ":memory:" to the payload's c method.
        return ((rl6)this.payload).c(":memory:");
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of the unchecked generic cast, checked throwables escape without a throws
        // clause, and the RuntimeException return type lets callers write throw sneakyThrow(t) to
        // end a branch.
        throw (T) thrown;
    }
}
