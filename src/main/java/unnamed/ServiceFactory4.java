/*
 * Builds one dependency per instance, chosen by the serviceId byte, resolving each constructor
 * argument through the locator with the key TypeFactoryHolder.factory gives for its class. The
 * cases cover networking setup (an HTTP client with timeouts and optional logging, plus Ktorfit
 * configuration, builder and holder), storage wrappers, config loaders, repositories, and the
 * session, consent and event services built on them. Several cases produce types that other cases
 * request, such as HttpClientHolder from case 1, used in case 3. Which provider answers a lookup
 * is decided by the locator, not here. The class keeps no state beyond its two fields.
 */
package unnamed;

import android.app.Application;

import com.syneno.core.data.localStorage.LocalStorage;
import com.syneno.core.utils.logger.AndroidLogcatLogger;
import com.syneno.core.utils.logger.LogcatLogger;
import com.syneno.core.utils.serializer.Serializer;
import com.syneno.utiqTech.data.local.cookies.Cookies;
import com.syneno.utiqTech.data.local.cookies.CookiesImpl;
import com.syneno.utiqTech.data.local.utiqConfigs.UtiqConfigs;
import com.syneno.utiqTech.data.local.utiqConfigs.UtiqConfigsImpl;
import com.syneno.utiqTech.data.local.utiqDataStore.UtiqDataStore;
import com.syneno.utiqTech.data.local.utiqDataStore.UtiqDataStoreImpl;
import com.syneno.utiqTech.initializer.UtiqInitializerImpl;
import com.syneno.utiqTech.initializer.sdkConfigsLoader.SdkConfigsLoader;
import com.syneno.utiqTech.initializer.sdkConfigsLoader.SdkConfigsLoaderImpl;
import com.syneno.utiqTech.initializer.templateDataLoader.TemplateDataLoader;
import com.syneno.utiqTech.initializer.templateDataLoader.TemplateDataLoaderImpl;

import de.jensklingenberg.ktorfit.Ktorfit;
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper;

import java.util.Comparator;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public final class ServiceFactory4 implements ComposeLambda2 {
    /**
     * Resolves a type key to an instance. Every case calls it once per constructor argument and
     * casts the result, so a registration of the wrong type fails here with ClassCastException.
     */
    public final ChannelInvoker locator;
    /**
     * Selects the switch branch in invoke. Values 0 to 22 have their own case, and every other
     * byte, negative ones included, falls to the default branch.
     */
    public final byte serviceId;

    public ServiceFactory4(ChannelInvoker channelInvoker, byte b) {
        this.serviceId = b;
        this.locator = channelInvoker;
    }

    /**
     * Runs only the branch for serviceId. Lookups happen at call time, so dependencies are
     * resolved when this provider is invoked, not when it is constructed.
     */
    @Override // unnamed.ComposeLambda2
    public final Object invoke() {
        switch (this.serviceId) {
            case 0:
                ReflectionFactory2 reflectionFactory2 = TypeFactoryHolder.factory;
                // Pairs the ApiConfig with a KtorfitBuilder in a LazyHolder. Cases 17 to 20 cast
                // the KtorfitLazyBox they resolve to LazyHolder, so whatever the locator returns
                // for that key must be a LazyHolder.
                return new LazyHolder((ApiConfig) this.locator.invoke(reflectionFactory2.lookup(ApiConfig.class)), (KtorfitBuilder) this.locator.invoke(reflectionFactory2.lookup(KtorfitBuilder.class)));
            case 1:
                LoggerHolder loggerHolder = (LoggerHolder) this.locator.invoke(TypeFactoryHolder.factory.lookup(LoggerHolder.class));
                HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // All three timeouts are 20000 milliseconds, that is 20 seconds, converted by
                // Timeouts.toTimeout.
                httpClientBuilder.connectTimeout = Timeouts.toTimeout(20000L, timeUnit);
                httpClientBuilder.socketTimeout = Timeouts.toTimeout(20000L, timeUnit);
                httpClientBuilder.requestTimeout = Timeouts.toTimeout(20000L, timeUnit);
                httpClientBuilder.connectionPool = new ConnectionPool(10, 1L);
                // The logging plugin is added only when the logger reports logging as enabled;
                // otherwise the client gets the timeouts and pool but no logging plugin.
                if (loggerHolder.logger.isLoggingEnabled()) {
                    CallbackAdapter callbackAdapter = new CallbackAdapter((byte) 2, loggerHolder);
                    LoggingConfig2 loggingConfig2 = new LoggingConfig2(callbackAdapter);
                    Comparator CASE_INSENSITIVE_ORDER = String.CASE_INSENSITIVE_ORDER;
                    // A case-insensitive TreeSet is filled with the headers already listed and
                    // then given "Authorization", so a variant such as "authorization" counts as
                    // the same entry. The new set replaces the old one instead of changing it.
                    TreeSet treeSet = new TreeSet(Objects.requireNonNull(CASE_INSENSITIVE_ORDER));
                    CollectionUtils.addAll((Iterable) loggingConfig2.sensitiveHeaders, treeSet);
                    treeSet.add("Authorization");
                    loggingConfig2.sensitiveHeaders = treeSet;
                    // The same copy-and-add step repeats for "Bearer", starting from the set just
                    // assigned, so the final set holds the original entries plus both names.
                    TreeSet treeSet2 = new TreeSet(Objects.requireNonNull(CASE_INSENSITIVE_ORDER));
                    CollectionUtils.addAll((Iterable) loggingConfig2.sensitiveHeaders, treeSet2);
                    treeSet2.add("Bearer");
                    loggingConfig2.sensitiveHeaders = treeSet2;
                    loggingConfig2.level = LogLevel.BODY;
                    httpClientBuilder.plugins.add(loggingConfig2);
                }
                return new HttpClientHolder(httpClientBuilder);
            case 2:
                // Wraps the resolved LogcatLogger; case 1 reads isLoggingEnabled through a
                // LoggerHolder that it resolves.
                LoggerHolder loggerHolder2 = new LoggerHolder((LogcatLogger) this.locator.invoke(TypeFactoryHolder.factory.lookup(LogcatLogger.class)));
                return loggerHolder2;
            case 3:
                // Reading ApiClient2.DEFAULT makes sure ApiClient2's class is initialized before
                // the client is built; the value itself is discarded.
                Object unused = ApiClient2.DEFAULT;
                SessionEvent sessionEvent = new SessionEvent();
                sessionEvent.adapter = new ResponseAdapter((byte) 13);
                // The client holder comes from the locator; HttpClientHolder is the type case 1
                // returns.
                sessionEvent.httpClient = (HttpClientHolder) this.locator.invoke(TypeFactoryHolder.factory.lookup(HttpClientHolder.class));
                return new ApiClient2(sessionEvent);
            case 4:
                // The getClass call only dereferences the companion and discards the result. The
                // builder is then made from the resolved KtorfitConfig with an empty plugin array.
                KtorfitBuilder.Companion.getClass();
                return new KtorfitBuilder((KtorfitConfig) this.locator.invoke(TypeFactoryHolder.factory.lookup(KtorfitConfig.class)), new PluginInstaller[0]);
            case 5:
                KtorfitConfigCompanion configCompanion = KtorfitConfig.Companion;
                // Dereferences the singleton and discards the result; only the companion and the
                // Application reach KtorfitFactory.create.
                ObjectHolder.INSTANCE.getClass();
                return KtorfitFactory.create(configCompanion, (Application) this.locator.invoke(TypeFactoryHolder.factory.lookup(Application.class)));
            case 6:
                ReflectionFactory2 reflectionFactory22 = TypeFactoryHolder.factory;
                return new UtiqWebController((Application) this.locator.invoke(reflectionFactory22.lookup(Application.class)), (ApplicationInfo2) this.locator.invoke(reflectionFactory22.lookup(ApplicationInfo2.class)), (AndroidLogcatLogger) this.locator.invoke(reflectionFactory22.lookup(AndroidLogcatLogger.class)));
            case 7:
                ReflectionFactory2 reflectionFactory23 = TypeFactoryHolder.factory;
                // The cookie storage is built from local storage and Serializer. Cases 11 and 15
                // request Cookies, the interface this object implements.
                return new CookiesImpl((LocalStorage) this.locator.invoke(reflectionFactory23.lookup(LocalStorage.class)), (Serializer) this.locator.invoke(reflectionFactory23.lookup(Serializer.class)));
            case 8:
                ReflectionFactory2 reflectionFactory24 = TypeFactoryHolder.factory;
                return new UtiqSessionManager((LocalStorage) this.locator.invoke(reflectionFactory24.lookup(LocalStorage.class)), (UtiqLocalConfig) this.locator.invoke(reflectionFactory24.lookup(UtiqLocalConfig.class)), (UtiqDataStore) this.locator.invoke(reflectionFactory24.lookup(UtiqDataStore.class)), (SessionRepository) this.locator.invoke(reflectionFactory24.lookup(SessionRepository.class)), (ConfigRepository) this.locator.invoke(reflectionFactory24.lookup(ConfigRepository.class)));
            case 9:
                ReflectionFactory2 reflectionFactory25 = TypeFactoryHolder.factory;
                // The only case here that resolves ResponseConverterFactory, which it passes as
                // the fifth argument.
                return new TrackingSync((SessionRepository) this.locator.invoke(reflectionFactory25.lookup(SessionRepository.class)), (Serializer) this.locator.invoke(reflectionFactory25.lookup(Serializer.class)), (UtiqDataStore) this.locator.invoke(reflectionFactory25.lookup(UtiqDataStore.class)), (ConfigRepository) this.locator.invoke(reflectionFactory25.lookup(ConfigRepository.class)), (ResponseConverterFactory) this.locator.invoke(reflectionFactory25.lookup(ResponseConverterFactory.class)));
            case 10: {
                ReflectionFactory2 reflectionFactory26 = TypeFactoryHolder.factory;
                // Dependencies are resolved in this order before being passed to the constructor
                SessionRepository sessionRepository = (SessionRepository) this.locator.invoke(reflectionFactory26.lookup(SessionRepository.class));
                UtiqLocalConfig localConfig = (UtiqLocalConfig) this.locator.invoke(reflectionFactory26.lookup(UtiqLocalConfig.class));
                UtiqDataStore dataStore = (UtiqDataStore) this.locator.invoke(reflectionFactory26.lookup(UtiqDataStore.class));
                Serializer serializer = (Serializer) this.locator.invoke(reflectionFactory26.lookup(Serializer.class));
                ClockSource clockSource = (ClockSource) this.locator.invoke(reflectionFactory26.lookup(ClockSource.class));
                UtiqEventReporter eventReporter = (UtiqEventReporter) this.locator.invoke(reflectionFactory26.lookup(UtiqEventReporter.class));
                // Constructor order differs from resolution order: the serializer comes before the
                // data store, and the local config goes last. Reordering these locals must keep
                // the argument list matched to the constructor's parameters.
                return new ConsentManager(sessionRepository, serializer, dataStore, clockSource, eventReporter, localConfig);
            }
            case 11:
                ReflectionFactory2 reflectionFactory27 = TypeFactoryHolder.factory;
                // The data store combines local storage with Cookies, the type case 7 implements;
                // cases 8, 9, 10 and the default branch request it.
                return new UtiqDataStoreImpl((LocalStorage) this.locator.invoke(reflectionFactory27.lookup(LocalStorage.class)), (Cookies) this.locator.invoke(reflectionFactory27.lookup(Cookies.class)));
            case 12:
                ReflectionFactory2 reflectionFactory28 = TypeFactoryHolder.factory;
                return new SdkConfigsLoaderImpl((Serializer) this.locator.invoke(reflectionFactory28.lookup(Serializer.class)), (RemoteSource) this.locator.invoke(reflectionFactory28.lookup(RemoteSource.class)), (LogcatLogger) this.locator.invoke(reflectionFactory28.lookup(LogcatLogger.class)));
            case 13:
                ReflectionFactory2 reflectionFactory29 = TypeFactoryHolder.factory;
                return new TemplateDataLoaderImpl((Serializer) this.locator.invoke(reflectionFactory29.lookup(Serializer.class)), (RemoteSource) this.locator.invoke(reflectionFactory29.lookup(RemoteSource.class)));
            case 14:
                return new UtiqConfigsImpl((LocalStorage) this.locator.invoke(TypeFactoryHolder.factory.lookup(LocalStorage.class)));
            case 15: {
                ReflectionFactory2 reflectionFactory210 = TypeFactoryHolder.factory;
                LogcatLogger logger = (LogcatLogger) this.locator.invoke(reflectionFactory210.lookup(LogcatLogger.class));
                Cookies cookies = (Cookies) this.locator.invoke(reflectionFactory210.lookup(Cookies.class));
                Serializer serializer = (Serializer) this.locator.invoke(reflectionFactory210.lookup(Serializer.class));
                UtiqWebController webController = (UtiqWebController) this.locator.invoke(reflectionFactory210.lookup(UtiqWebController.class));
                // The logger is resolved first but passed second. The constructor takes cookies,
                // logger, serializer and the web controller, the last being the type case 6
                // builds.
                return new UtiqEventReporter(cookies, logger, serializer, webController);
            }
            case 16:
                ReflectionFactory2 reflectionFactory211 = TypeFactoryHolder.factory;
                // The default branch also requests TemplateRepository through the locator.
                return new TemplateRepository((ClockSource) this.locator.invoke(reflectionFactory211.lookup(ClockSource.class)), (DeviceInfo) this.locator.invoke(reflectionFactory211.lookup(DeviceInfo.class)), (PreferenceStore) this.locator.invoke(reflectionFactory211.lookup(PreferenceStore.class)));
            case 17:
                // The Ktorfit instance is read from the holder's ktorfitLazy. getClass throws
                // NullPointerException if it is null, before the base URL or the client is read.
                Ktorfit ktorfit = (Ktorfit) ((LazyHolder) (KtorfitLazyBox) this.locator.invoke(TypeFactoryHolder.factory.lookup(KtorfitLazyBox.class))).ktorfitLazy.getValue();
                ktorfit.getClass();
                // Each of cases 17 to 20 builds its API object from the same three parts: the
                // Ktorfit base URL, its HTTP client and a KtorfitConverterHelper wrapping that
                // Ktorfit.
                return new UtiqRequestFactory(ktorfit.getBaseUrl(), ktorfit.getHttpClient(), new KtorfitConverterHelper(ktorfit));
            case 18:
                Ktorfit ktorfit2 = (Ktorfit) ((LazyHolder) (KtorfitLazyBox) this.locator.invoke(TypeFactoryHolder.factory.lookup(KtorfitLazyBox.class))).ktorfitLazy.getValue();
                ktorfit2.getClass();
                return new ApiRequestFactory(ktorfit2.getBaseUrl(), ktorfit2.getHttpClient(), new KtorfitConverterHelper(ktorfit2));
            case 19:
                Ktorfit ktorfit3 = (Ktorfit) ((LazyHolder) (KtorfitLazyBox) this.locator.invoke(TypeFactoryHolder.factory.lookup(KtorfitLazyBox.class))).ktorfitLazy.getValue();
                ktorfit3.getClass();
                return new EventApi(ktorfit3.getBaseUrl(), ktorfit3.getHttpClient(), new KtorfitConverterHelper(ktorfit3));
            case 20:
                Ktorfit ktorfit4 = (Ktorfit) ((LazyHolder) (KtorfitLazyBox) this.locator.invoke(TypeFactoryHolder.factory.lookup(KtorfitLazyBox.class))).ktorfitLazy.getValue();
                ktorfit4.getClass();
                return new TemplateApiService(ktorfit4.getBaseUrl(), ktorfit4.getHttpClient(), new KtorfitConverterHelper(ktorfit4));
            case 21:
                ReflectionFactory2 reflectionFactory212 = TypeFactoryHolder.factory;
                // The initializer combines both loaders with the config repository and the stored
                // configs, which case 14 builds from local storage.
                return new UtiqInitializerImpl((SdkConfigsLoader) this.locator.invoke(reflectionFactory212.lookup(SdkConfigsLoader.class)), (TemplateDataLoader) this.locator.invoke(reflectionFactory212.lookup(TemplateDataLoader.class)), (ConfigRepository) this.locator.invoke(reflectionFactory212.lookup(ConfigRepository.class)), (UtiqConfigs) this.locator.invoke(reflectionFactory212.lookup(UtiqConfigs.class)));
            case 22:
                ReflectionFactory2 reflectionFactory213 = TypeFactoryHolder.factory;
                return new UtiqConfigRepository((LogcatLogger) this.locator.invoke(reflectionFactory213.lookup(LogcatLogger.class)), (UtiqConfigs) this.locator.invoke(reflectionFactory213.lookup(UtiqConfigs.class)));
            default:
                // Reached for 23 and above and for every negative byte, not just one value, so any
                // new service id needs its own case before this branch.
                ReflectionFactory2 reflectionFactory214 = TypeFactoryHolder.factory;
                return new FallbackInitializer((SessionRepository) this.locator.invoke(reflectionFactory214.lookup(SessionRepository.class)), (UtiqDataStore) this.locator.invoke(reflectionFactory214.lookup(UtiqDataStore.class)), (ConfigRepository) this.locator.invoke(reflectionFactory214.lookup(ConfigRepository.class)), (TemplateRepository) this.locator.invoke(reflectionFactory214.lookup(TemplateRepository.class)));
        }
    }
}
