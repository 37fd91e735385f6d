/*
 * Packs many small deferred actions into one callable object. A type byte picks the branch, and
 * the payload supplies the data that the branch casts and uses. Callers construct it with a type
 * and a matching payload and later call invoke. invoke returns the branch's value, a message
 * string, or VoidResult.INSTANCE for branches that only have side effects. Every Throwable raised
 * inside, checked or not, is caught and rethrown unchanged through rethrowUnchecked, so invoke
 * needs no throws clause.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.automation.AutomationModuleFactoryImpl;
import com.urbanairship.preferences.PreferenceDatabase_Impl;
import com.syneno.networking.restClient.responseConverter.FlowResponseConverter;
import com.syneno.networking.restClient.responseConverter.SuspendResponseConverter;

import de.jensklingenberg.ktorfit.Ktorfit;
import de.calteto.android.base.consts.SearchType;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class TaskDispatcher3 implements ComposeLambda2 {
    /**
     * Selects which branch invoke runs. It is final, so one instance always performs the same
     * action.
     */
    public final byte type;
    /**
     * Must be of the class that the chosen branch casts it to. A mismatch raises
     * ClassCastException, which invoke rethrows as is.
     */
    public final Object payload;

    public TaskDispatcher3(byte type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            byte type = this.type;
            boolean available = true;
            // Used as the null return for branches that find nothing, for example case 21 when
            // there is no writer.
            Object artwork = null;

            switch (type) {
                case 0:
                    ((VastUrlBuilder) this.payload).invoke(null);
                    return VoidResult.INSTANCE;
                case 1:
                    File file = (File) ((DispatchAction) this.payload).invoke();
                    String name = file.getName();
                    // A file is accepted only if the text that StringHelpers.substringAfterLast
                    // extracts from its name equals preferences_pb. For example,
                    // store.preferences_pb passes and its absolute file is returned, while
                    // store.pb yields pb and goes to Unreachable.fail.
                    if (StringHelpers.substringAfterLast('.', name, "").equals("preferences_pb")) {
                        artwork = file.getAbsoluteFile();
                        return artwork;
                    }
                    Unreachable.fail(file, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
                    // Reached only if Unreachable.fail returns, and then the result is null.
                    return artwork;
                case 2:
                    return new MessageSender((PreferenceDatabase_Impl) this.payload);
                case 3:
                    return "Failed to deserialize preference ".concat((String) ((PreferenceKey) this.payload).name);
                case 4:
                    return TextConcat.concat("Failed to serialize preference ", ((PreferenceEntry) this.payload).getName());
                case 5:
                    return "Failed to deserialize preference ".concat((String) ((PreferenceSpec) this.payload).key);
                case 6:
                    UUID randomUUID = UUID.randomUUID();
                    String uuid = randomUUID.toString();
                    return uuid;
                case 7:
                    RuntimeConfigHolder holder = (RuntimeConfigHolder) this.payload;
                    ResourceHolder airshipRuntimeConfigs;
                    // Locking on the holder makes the check and the create one atomic step.
                    // Concurrent calls sharing one holder therefore get the same ResourceHolder,
                    // which this path creates at most once.
                    synchronized (holder) {
                        airshipRuntimeConfigs = (ResourceHolder) holder.instance;
                        if (airshipRuntimeConfigs == null) {
                            airshipRuntimeConfigs = ResourceHolders.create((Context) holder.context, (AirshipConfigOptions) holder.config);
                            holder.instance = airshipRuntimeConfigs;
                        }
                    }
                    return airshipRuntimeConfigs;
                case 8:
                    BuilderHolder builderHolder = (BuilderHolder) this.payload;
                    // The dependencies come from the ValueBox in builderHolder.supplier, and a new
                    // RetryingWorkQueue is built on each invoke.
                    return new RetryingWorkQueue(AutomationModuleFactoryImpl.f((ModuleDependencies) ((ValueBox) builderHolder.supplier).value));
                // Kind 9 (MediaItemTask's channel store: recreateChannels) is MediaItemTask's own lazy now.
                case 10:
                    TaskRunner.run((TaskInput) this.payload);
                    return VoidResult.INSTANCE;
                case 11:
                    LifecycleOwnerContext job = ((ActionHolder) this.payload).job;
                    job.cancel();
                    return VoidResult.INSTANCE;
                case 12:
                    FavoritesAndRecentsSync sync = (FavoritesAndRecentsSync) ((EpisodeRepository) this.payload).sync;
                    return NetworkPagingSource.createPagingFlow(new PagingSourceLambda((byte) 19, sync));
                case 13:
                    PositionedDispatcher fw = (PositionedDispatcher) this.payload;
                    // The pending callback is cleared before dispatch runs, so it is already null
                    // during dispatch.
                    fw.pendingCallback = null;
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        fw.dispatch();
                        return VoidResult.INSTANCE;
                    } finally {
                        // endSection runs in finally, so beginSection and endSection stay paired
                        // even when dispatch throws.
                        Trace.endSection();
                    }
                case 14:
                    StationRepository repository = (StationRepository) this.payload;
                    return "Updating remote data store for source " + repository.source;
                case 15:
                    ClassPathScanner scanner = (ClassPathScanner) this.payload;
                    ClassLoader classLoader = scanner.classLoader;
                    PathResolver resolver = scanner.resolver;
                    // First pass: resources for the empty name are the class loader's roots. Only
                    // file: URLs are kept, each turned into a RootPath and paired with the
                    // resolver, and the rest are skipped. Checked IOException and
                    // URISyntaxException from these calls are rethrown by the outer catch.
                    Enumeration<URL> rootResources = classLoader.getResources("");
                    List<URL> urls = Collections.list(rootResources);
                    ArrayList arrayList = new ArrayList();
                    for (URL url : urls) {
                        ValuePair pathVar;
                        if (!Checks.areEqual(url.getProtocol(), "file")) {
                            pathVar = null;
                        } else {
                            String separator = RootPath.separator;
                            RootPath rootPath = RootPathFactory.fromFile(new File(url.toURI()));
                            pathVar = new ValuePair(resolver, rootPath);
                        }
                        if (pathVar != null) {
                            arrayList.add(pathVar);
                        }
                    }
                    // Second pass: each manifest URL points into an archive on the class path.
                    Enumeration<URL> resources = classLoader.getResources("META-INF/MANIFEST.MF");
                    List<URL> manifestUrls = Collections.list(resources);
                    ArrayList arrayList2 = new ArrayList();
                    for (URL url2 : manifestUrls) {
                        String str = url2.toString();
                        int bangIndex;
                        ValuePair pathVar2;
                        // Only jar:file: URLs that contain ! qualify. For
                        // jar:file:/app/lib/a.jar!/META-INF/MANIFEST.MF, substring(4, bangIndex)
                        // drops the jar: prefix and the entry path, leaving file:/app/lib/a.jar
                        // for URI.create.
                        if (StringExtensions.startsWith(str, "jar:file:", false) && (bangIndex = StringHelpers.indexOf(str, "!", 0, 6)) != -1) {
                            String separator = RootPath.separator;
                            ArchiveFileSystem archive = ArchivePaths.open(RootPathFactory.fromFile(new File(URI.create(str.substring(4, bangIndex)))), resolver, new EntryFilter((byte) 7));
                            RootPath root = ClassPathScanner.ROOT;
                            // Each archive is paired with ClassPathScanner.ROOT, not with the
                            // archive's own location.
                            pathVar2 = new ValuePair(archive, root);
                        } else {
                            pathVar2 = null;
                        }
                        if (pathVar2 != null) {
                            arrayList2.add(pathVar2);
                        }
                    }
                    // The archive list is passed first and the directory list second.
                    return CollectionOps.concat(arrayList2, arrayList);
                case 16:
                    // A new Ktorfit instance is built on every invoke. It gets both converter
                    // factories and the client taken from the holder's lazy value.
                    return new Ktorfit.Builder().converterFactories(new SuspendResponseConverter(), new FlowResponseConverter()).httpClient((NetworkClient) ((LazyHolder) this.payload).lazyClient.getValue()).build();
                case 17:
                    // Exceptions from call, including checked ones, reach the caller unchanged
                    // through the outer catch.
                    return ((Callable) this.payload).call();
                case 18:
                    ((Runnable) this.payload).run();
                    return VoidResult.INSTANCE;
                case 19:
                    ClassLoader classLoader2 = (ClassLoader) ((LoaderHolder) this.payload).loader;
                    // If either class or the method is absent, loadClass or getDeclaredMethod
                    // throws and the failure is rethrown, not reported as false. The result is
                    // false only when the method exists but is not public or returns a type other
                    // than WindowExtensions.
                    Class<?> loadClass = classLoader2.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    Method method = loadClass.getDeclaredMethod("getWindowExtensions", (Class<?>[]) null);
                    Class<?> loadClass2 = classLoader2.loadClass("androidx.window.extensions.WindowExtensions");
                    if (!method.getReturnType().equals(loadClass2) || !Modifier.isPublic(method.getModifiers())) {
                        available = false;
                    }
                    return Boolean.valueOf(available);
                case 20:
                    LazyProperty lazyProperty = (LazyProperty) this.payload;
                    Initializer initializer = lazyProperty.initializer;
                    Object value = lazyProperty.value;
                    if (value != null) {
                        // The initializer receives the property and its current value. A null
                        // value goes to Errors.fail instead, and null is returned only if that
                        // call returns.
                        artwork = initializer.initialize(lazyProperty, value);
                        return artwork;
                    }
                    Errors.fail("Value should be initialized");
                    return artwork;
                case 21:
                    BundleWriter writer = ((KeyValue) this.payload).writer;
                    if (writer == null) {
                        return artwork;
                    }
                    // Starts from a Bundle built from an empty pair array, which the writer then
                    // fills. An empty result maps to null, the same as a missing writer.
                    Bundle savedBundle = BundleFactory.bundleOf(Arrays.copyOf(new ValuePair[0], 0));
                    writer.write(savedBundle);
                    return !savedBundle.isEmpty() ? savedBundle : artwork;
                case 22:
                    return SchemaBuilder.build((SchemaSpec) this.payload);
                case 23:
                    LifecycleHost host = (LifecycleHostImpl) this.payload;
                    host.getLifecycle().addObserver(new ObserverLambda((byte) 0, host));
                    return VoidResult.INSTANCE;
                case 24:
                    return "Failed to convert schedule entity to schedule data " + ((DataError) this.payload);
                case 25:
                    ScreenList screenList = (ScreenList) this.payload;
                    // The key is read from a composition local of screenList. cacheItem becomes a
                    // SerializableApiRef built from the key's id, config, timestamp and payload,
                    // or null when no key is present.
                    CacheKey cacheKey = (CacheKey) SharedHelpers.readCompositionLocal(screenList, LocalKeys.key);
                    screenList.cacheKey = cacheKey;
                    SerializableApiRef apiRef = null;
                    if (cacheKey != null) {
                        apiRef = new SerializableApiRef(cacheKey.id, cacheKey.config, cacheKey.timestamp, cacheKey.payload);
                        artwork = apiRef;
                    }
                    screenList.cacheItem = apiRef;
                    return VoidResult.INSTANCE;
                case 26:
                    Bundle bundle = ((SearchAllFragment) this.payload).requireArguments();
                    // The class loader is set before reading, so SearchType entries can be
                    // unmarshalled from the arguments.
                    bundle.setClassLoader(SearchType.class.getClassLoader());
                    bundle.setClassLoader(SearchType.class.getClassLoader());
                    ArrayList searchTypes = BundleReader.getList(bundle, "BUNDLE_KEY_TYPE", SearchType.class);
                    if (searchTypes == null) {
                        // A missing list is reported through Errors.fail, and null is returned
                        // only if that call returns.
                        Errors.fail("Bundle did not contain value for {BUNDLE_KEY_TYPE}");
                        return artwork;
                    }
                    return searchTypes;
                case 27:
                    Episode2 episodeFragment = (EpisodeFragment) this.payload;
                    EpisodeFragmentFactory factory = EpisodeFragment.FACTORY;
                    ResourceHolder interactionFactory = episodeFragment.interactionFactory;
                    if (interactionFactory == null) {
                        Checks.throwUninitialized("interactionFactory");
                        // throw null follows throwUninitialized, so this branch cannot go on with
                        // a null factory even if that call returned.
                        throw null;
                    }
                    return interactionFactory.createStateHandler(episodeFragment, new Function2Impl((byte) 18, episodeFragment));
                case 28:
                    ((EpisodeSearchFragment) this.payload).reloadSearch();
                    return VoidResult.INSTANCE;
                default:
                    ((SearchResultFragment) this.payload).onScreenForegrounded();
                    return VoidResult.INSTANCE;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T has no effect at runtime, and T is inferred as RuntimeException at the
        // call site, so checked exceptions pass through invoke undeclared. This method never
        // returns normally, so the throw written before its call is never reached.
        throw (T) thrown;
    }
}
