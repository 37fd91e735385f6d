/*
 * Registers eighteen factory bindings with Dagger 1 so that its object graph can build the types
 * that UserModule provides. The adapter's constructor declares the module flags and its
 * member-injection entry points, and getBindings then gives the BindingsGroup one nested
 * ProvidesBinding per provider method, each under a string key. Every nested binding follows the
 * same call order. It is constructed with its key and singleton flag, attach asks the Linker for
 * one Binding per parameter, getDependencies reports those bindings for graph validation, and get
 * resolves each parameter and calls the matching UserModule method. Several bindings feed each
 * other, for example AlarmStore into AlarmProvider, into AlarmScheduler, into SessionProvider.
 */
package de.calteto.android.module;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.calteto.android.Prefs;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.account.MyStuffSynchronizer;
import de.calteto.android.ads.AdGate;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.DefaultStationFullObjectListProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.EditorPickStationsFullObjectProvider;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.ErrorNotifier;
import de.calteto.android.content.LegacyBookmarkProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.content.SearchProvider;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.content.StationProvider;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.content.TranslatedTagShortListProvider;
import de.calteto.android.migration.Migrator;
import de.calteto.android.service.alarm.AlarmScheduler;
import de.calteto.android.service.alarm.AlarmStore;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.SearchViewModel;
import de.calteto.android.viewmodel.TimerViewModel;

import java.net.CookieStore;
import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link UserModule}.
 */
@SuppressWarnings("unchecked")
public final class UserModule$$ModuleAdapter extends ModuleAdapter<UserModule> {
  /**
   * Member-injection keys, each "members/" plus a fully qualified class name, for the three
   * classes in the module's injects attribute. These let the graph validate those entry points and
   * accept inject calls on them, so this array must stay in step with the annotation on
   * UserModule.
   */
  private static final String[] INJECTS = { "members/de.calteto.android.content.SessionProvider",
      "members/de.calteto.android.service.alarm.AlarmResetReceiver", "members/de.calteto.android.service.alarm.AlarmReceiver", };
  /**
   * Empty because the module requests no static field injection, which matches the absence of
   * staticInjections on the annotation.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty because UserModule includes no other modules; any key not bound here has to come from
   * the graph this module is added to.
   */
  private static final Class<?>[] INCLUDES = { };

  public UserModule$$ModuleAdapter() {
    // Arguments in order: module class, injects, static injections, overrides=false, includes,
    // complete=false and library=true. With complete=false the module may refer to keys it does
    // not bind, and with library=true bindings that nothing consumes are tolerated; both must
    // match the @Module attributes.
    super(UserModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Lets the framework create the module itself through the no-arg constructor when it is given
   * the class instead of an instance, so UserModule must keep that constructor reachable from this
   * package.
   */
  @Override
  public UserModule newModule() {
    return new UserModule();
  }

  /**
   * Passes the same module instance to every adapter, so every get call dispatches to one
   * UserModule object. Keys are fully qualified type names, and renaming or moving a provided type
   * without updating its key here and in each requestBinding breaks lookup at link time.
   */
  @Override
  public void getBindings(BindingsGroup map, UserModule module) {
    // Registration order does not matter here, because dependencies are looked up by key later, in
    // each adapter's attach.
    map.contributeProvidesBinding("de.calteto.android.content.SessionProvider", new ProvideSessionProviderProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.account.MyStuffSynchronizer", new ProvideMyStuffSynchronizerProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.content.TranslatedTagShortListProvider",
        new TranslatedTagShortListProviderProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.content.TranslatedTagLongListProvider", new TranslatedTagLongListProviderProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.content.DefaultStationListProvider", new ProvideDefaultStationsProviderProvidesAdapter(module));
    // Second adapter for the overloaded module method provideDefaultStationsProvider. The two
    // adapters differ only in parameter and return type, so the key is what keeps them apart.
    map.contributeProvidesBinding("de.calteto.android.content.DefaultStationFullObjectListProvider",
        new ProvideDefaultStationsProviderProvidesAdapter2(module));
    map.contributeProvidesBinding("de.calteto.android.content.BookmarkProvider", new ProvideBookmarkProviderProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.content.NowPlayingByStationsProvider",
        new ProvideNowPlayingByStationsProviderProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.content.SleepTimerProvider", new ProviderSleepTimerProviderProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.viewmodel.TimerViewModel", new ProvideTimerViewModelProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.service.alarm.AlarmStore", new ProvideAlarmStoreProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.content.AlarmProvider", new ProvideAlarmProviderProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.content.SearchProvider", new ProvideSearchProviderProvidesAdapter(module));
    // AlarmManager is registered as an uncached binding (see its adapter), so every request
    // fetches the system service from the Context again.
    map.contributeProvidesBinding("android.app.AlarmManager", new ProvideAlarmManagerProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.service.alarm.AlarmScheduler", new ProvideAlarmSchedulerProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.viewmodel.SearchViewModel", new ProvideSearchViewModelProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.ads.PlayerAdSequencer", new ProvideAdSequencerProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.migration.Migrator", new ProvideMigratorProvidesAdapter(module));
  }

  /**
   * Provides an instance of {@code de.calteto.android.content.SessionProvider}
   */
  public static final class ProvideSessionProviderProvidesAdapter extends ProvidesBinding<SessionProvider> implements Provider<SessionProvider> {
    /**
     * Module instance whose provideSessionProvider builds the value; getBindings gives this same
     * instance to every sibling adapter.
     */
    private final UserModule module;

    private Binding<Context> context;

    private Binding<RadioDeApplication> application;

    /**
     * Like the other Binding fields, this is null until attach runs, so get must not be called
     * before linking finishes.
     */
    private Binding<RadioDeApi> radioDeApi;

    private Binding<Prefs> prefs;

    private Binding<CookieStore> cookieStore;

    private Binding<ErrorHandlerAction> errorHandlerAction;

    /**
     * Links to this module's uncached MyStuffSynchronizer binding. Because SessionProvider itself
     * is cached, this adapter normally builds only one synchronizer.
     */
    private Binding<MyStuffSynchronizer> myStuffSynchronizer;

    /**
     * Links to ProvideDefaultStationsProviderProvidesAdapter in this module, which is the cached
     * list-based variant rather than the full-object one.
     */
    private Binding<DefaultStationListProvider> defaultStationListProvider;

    /**
     * Links to this module's AlarmScheduler binding, which pulls in AlarmProvider, AlarmStore and
     * AlarmManager, so the first SessionProvider construction builds that whole chain.
     */
    private Binding<AlarmScheduler> alarmScheduler;

    /**
     * Not bound in this module; the graph this module is added to must supply Tracker, and
     * complete=false defers that check to graph level.
     */
    private Binding<Tracker> tracker;

    public ProvideSessionProviderProvidesAdapter(UserModule module) {
      // Arguments: key, singleton=true, module class name and method name. The flag mirrors
      // @Singleton on provideSessionProvider, so the graph caches the first instance. The last two
      // strings only label the binding in messages.
      super("de.calteto.android.content.SessionProvider", true, "de.calteto.android.module.UserModule", "provideSessionProvider");
      this.module = module;
      // Library bindings are not reported by graph validation when no injection site consumes
      // them; every adapter in this file sets this flag.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each requestBinding looks up a key and passes UserModule as the requester, which error
      // messages use. The unchecked casts fall under the class-level suppression.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
      application = (Binding<RadioDeApplication>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/de.calteto.android.RadioDeApplication", UserModule.class, getClass().getClassLoader());
      radioDeApi = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", UserModule.class, getClass().getClassLoader());
      prefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", UserModule.class, getClass().getClassLoader());
      cookieStore = (Binding<CookieStore>) linker.requestBinding("java.net.CookieStore", UserModule.class, getClass().getClassLoader());
      errorHandlerAction = (Binding<ErrorHandlerAction>) linker.requestBinding("de.calteto.android.api.rx.actions.ErrorHandlerAction", UserModule.class, getClass().getClassLoader());
      myStuffSynchronizer = (Binding<MyStuffSynchronizer>) linker.requestBinding("de.calteto.android.account.MyStuffSynchronizer", UserModule.class, getClass().getClassLoader());
      defaultStationListProvider = (Binding<DefaultStationListProvider>) linker.requestBinding("de.calteto.android.content.DefaultStationListProvider", UserModule.class, getClass().getClassLoader());
      alarmScheduler = (Binding<AlarmScheduler>) linker.requestBinding("de.calteto.android.service.alarm.AlarmScheduler", UserModule.class, getClass().getClassLoader());
      tracker = (Binding<Tracker>) linker.requestBinding("de.calteto.android.tracking.Tracker", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports all ten linked bindings so that graph analysis can find unbound keys.
      // injectMembersBindings stays untouched because the value is built by a method call, not by
      // field injection.
      getBindings.add(context);
      getBindings.add(application);
      getBindings.add(radioDeApi);
      getBindings.add(prefs);
      getBindings.add(cookieStore);
      getBindings.add(errorHandlerAction);
      getBindings.add(myStuffSynchronizer);
      getBindings.add(defaultStationListProvider);
      getBindings.add(alarmScheduler);
      getBindings.add(tracker);
    }

    @Override
    public SessionProvider get() {
      // Calls get on each dependency at this moment, in parameter order. Cached dependencies
      // return their shared instance, while MyStuffSynchronizer, being uncached, is built fresh
      // here.
      return module.provideSessionProvider(context.get(), application.get(), radioDeApi.get(), prefs.get(), cookieStore.get(), errorHandlerAction.get(), myStuffSynchronizer.get(), defaultStationListProvider.get(), alarmScheduler.get(), tracker.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.account.MyStuffSynchronizer}
   */
  public static final class ProvideMyStuffSynchronizerProvidesAdapter extends ProvidesBinding<MyStuffSynchronizer> implements Provider<MyStuffSynchronizer> {
    /**
     * Same shared module instance, used to call provideMyStuffSynchronizer.
     */
    private final UserModule module;

    /**
     * Links to this module's cached BookmarkProvider, so every synchronizer built here shares one
     * BookmarkProvider.
     */
    private Binding<BookmarkProvider> bookmarkProvider;

    /**
     * Not bound in this module; it is expected from the graph this module extends.
     */
    private Binding<RecentlyListenedProvider> recentProvider;

    /**
     * Also expected from the enclosing graph, because UserModule has no provider method for this
     * key.
     */
    private Binding<RecommendedStationsProvider> recommendedProvider;

    public ProvideMyStuffSynchronizerProvidesAdapter(UserModule module) {
      // singleton=false because provideMyStuffSynchronizer carries no @Singleton. Example: two get
      // calls return two distinct synchronizers that both hold the same BookmarkProvider.
      super("de.calteto.android.account.MyStuffSynchronizer", false, "de.calteto.android.module.UserModule", "provideMyStuffSynchronizer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      bookmarkProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider", UserModule.class, getClass().getClassLoader());
      recentProvider = (Binding<RecentlyListenedProvider>) linker.requestBinding("de.calteto.android.content.RecentlyListenedProvider", UserModule.class, getClass().getClassLoader());
      recommendedProvider = (Binding<RecommendedStationsProvider>) linker.requestBinding("de.calteto.android.content.RecommendedStationsProvider", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bookmarkProvider);
      getBindings.add(recentProvider);
      getBindings.add(recommendedProvider);
    }

    @Override
    public MyStuffSynchronizer get() {
      // Builds a new MyStuffSynchronizer from the three resolved providers on every call.
      return module.provideMyStuffSynchronizer(bookmarkProvider.get(), recentProvider.get(), recommendedProvider.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.content.TranslatedTagShortListProvider}
   */
  public static final class TranslatedTagShortListProviderProvidesAdapter extends ProvidesBinding<TranslatedTagShortListProvider> implements Provider<TranslatedTagShortListProvider> {
    private final UserModule module;

    private Binding<Context> context;

    private Binding<RadioDeApi> api;

    private Binding<ErrorNotifier> errorNotifier;

    public TranslatedTagShortListProviderProvidesAdapter(UserModule module) {
      // The method-name string repeats the module method's name exactly as written and serves only
      // as a label; singleton=true matches @Singleton.
      super("de.calteto.android.content.TranslatedTagShortListProvider", true, "de.calteto.android.module.UserModule", "TranslatedTagShortListProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Application-qualified Context key, the same one that the other context-needing adapters
      // here request.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
      api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", UserModule.class, getClass().getClassLoader());
      errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(api);
      getBindings.add(errorNotifier);
    }

    @Override
    public TranslatedTagShortListProvider get() {
      // Resolves Context, RadioDeApi and ErrorNotifier, then delegates to the module method; the
      // result is cached because the binding is a singleton.
      return module.TranslatedTagShortListProvider(context.get(), api.get(), errorNotifier.get());
    }
  }

  /**
   * Builds TranslatedTagLongListProvider from the same three dependencies as the short-list
   * adapter; both are cached, so the graph creates each tag-list provider at most once.
   */
  public static final class TranslatedTagLongListProviderProvidesAdapter extends ProvidesBinding<TranslatedTagLongListProvider> implements Provider<TranslatedTagLongListProvider> {
    private final UserModule module;

    private Binding<Context> context;

    private Binding<RadioDeApi> api;

    private Binding<ErrorNotifier> errorNotifier;

    public TranslatedTagLongListProviderProvidesAdapter(UserModule module) {
      // singleton=true mirrors @Singleton on the module method; the method-name string is only a
      // label.
      super("de.calteto.android.content.TranslatedTagLongListProvider", true, "de.calteto.android.module.UserModule", "TranslatedTagLongListProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
      api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", UserModule.class, getClass().getClassLoader());
      errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(api);
      getBindings.add(errorNotifier);
    }

    @Override
    public TranslatedTagLongListProvider get() {
      // The same three resolved dependencies are passed in the order the module method declares.
      return module.TranslatedTagLongListProvider(context.get(), api.get(), errorNotifier.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.content.DefaultStationListProvider}
   */
  public static final class ProvideDefaultStationsProviderProvidesAdapter extends ProvidesBinding<DefaultStationListProvider> implements Provider<DefaultStationListProvider> {
    private final UserModule module;

    /**
     * EditorPickStationsProvider is not bound in this module and has to come from the graph this
     * one extends.
     */
    private Binding<EditorPickStationsProvider> editorPickStationsProvider;

    public ProvideDefaultStationsProviderProvidesAdapter(UserModule module) {
      // Cached, so SessionProvider and any other consumer of this key share one
      // DefaultStationListProvider.
      super("de.calteto.android.content.DefaultStationListProvider", true, "de.calteto.android.module.UserModule", "provideDefaultStationsProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      editorPickStationsProvider = (Binding<EditorPickStationsProvider>) linker.requestBinding("de.calteto.android.content.EditorPickStationsProvider", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(editorPickStationsProvider);
    }

    @Override
    public DefaultStationListProvider get() {
      // Java overload resolution picks the EditorPickStationsProvider variant of
      // provideDefaultStationsProvider from the static type of the argument.
      return module.provideDefaultStationsProvider(editorPickStationsProvider.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.content.DefaultStationFullObjectListProvider}
   */
  public static final class ProvideDefaultStationsProviderProvidesAdapter2 extends ProvidesBinding<DefaultStationFullObjectListProvider> implements Provider<DefaultStationFullObjectListProvider> {
    private final UserModule module;

    /**
     * Same field name as in the sibling adapter but a different type and key:
     * EditorPickStationsFullObjectProvider.
     */
    private Binding<EditorPickStationsFullObjectProvider> editorPickStationsProvider;

    public ProvideDefaultStationsProviderProvidesAdapter2(UserModule module) {
      // The method-name string is identical to the sibling adapter's, so messages cannot tell the
      // two apart; only the key differs.
      super("de.calteto.android.content.DefaultStationFullObjectListProvider", true, "de.calteto.android.module.UserModule", "provideDefaultStationsProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      editorPickStationsProvider = (Binding<EditorPickStationsFullObjectProvider>) linker.requestBinding("de.calteto.android.content.EditorPickStationsFullObjectProvider", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(editorPickStationsProvider);
    }

    @Override
    public DefaultStationFullObjectListProvider get() {
      // Resolves to the full-object overload of provideDefaultStationsProvider because the
      // argument is an EditorPickStationsFullObjectProvider.
      return module.provideDefaultStationsProvider(editorPickStationsProvider.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.content.BookmarkProvider}
   */
  public static final class ProvideBookmarkProviderProvidesAdapter extends ProvidesBinding<BookmarkProvider> implements Provider<BookmarkProvider> {
    private final UserModule module;

    private Binding<Context> context;

    private Binding<RadioDeApi> api;

    private Binding<ErrorNotifier> errorNotifier;

    public ProvideBookmarkProviderProvidesAdapter(UserModule module) {
      // Cached, which ensures that every MyStuffSynchronizer built by its adapter receives the
      // same BookmarkProvider.
      super("de.calteto.android.content.BookmarkProvider", true, "de.calteto.android.module.UserModule", "provideBookmarkProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
      api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", UserModule.class, getClass().getClassLoader());
      errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(api);
      getBindings.add(errorNotifier);
    }

    @Override
    public BookmarkProvider get() {
      // Resolves the application Context, API and error notifier, then builds the provider through
      // the module.
      return module.provideBookmarkProvider(context.get(), api.get(), errorNotifier.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.content.NowPlayingByStationsProvider}
   */
  public static final class ProvideNowPlayingByStationsProviderProvidesAdapter extends ProvidesBinding<NowPlayingByStationsProvider> implements Provider<NowPlayingByStationsProvider> {
    private final UserModule module;

    private Binding<Context> context;

    private Binding<RadioDeApi> api;

    private Binding<ErrorNotifier> errorNotifier;

    public ProvideNowPlayingByStationsProviderProvidesAdapter(UserModule module) {
      // Cached; SearchViewModel's adapter requests this same key and therefore shares the
      // instance.
      super("de.calteto.android.content.NowPlayingByStationsProvider", true, "de.calteto.android.module.UserModule", "provideNowPlayingByStationsProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
      api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", UserModule.class, getClass().getClassLoader());
      errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(api);
      getBindings.add(errorNotifier);
    }

    @Override
    public NowPlayingByStationsProvider get() {
      // Same three-dependency pattern as the bookmark and search adapters.
      return module.provideNowPlayingByStationsProvider(context.get(), api.get(), errorNotifier.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.content.SleepTimerProvider}
   */
  public static final class ProviderSleepTimerProviderProvidesAdapter extends ProvidesBinding<SleepTimerProvider> implements Provider<SleepTimerProvider> {
    private final UserModule module;

    private Binding<Context> context;

    public ProviderSleepTimerProviderProvidesAdapter(UserModule module) {
      // The method-name string matches the module method providerSleepTimerProvider as spelled;
      // singleton=true mirrors @Singleton.
      super("de.calteto.android.content.SleepTimerProvider", true, "de.calteto.android.module.UserModule", "providerSleepTimerProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public SleepTimerProvider get() {
      // Its only dependency is the application Context; caching means every TimerViewModel
      // receives the same SleepTimerProvider.
      return module.providerSleepTimerProvider(context.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.viewmodel.TimerViewModel}
   */
  public static final class ProvideTimerViewModelProvidesAdapter extends ProvidesBinding<TimerViewModel> implements Provider<TimerViewModel> {
    private final UserModule module;

    private Binding<SleepTimerProvider> sleepTimerProvider;

    public ProvideTimerViewModelProvidesAdapter(UserModule module) {
      // singleton=false: each get creates a new TimerViewModel, while the SleepTimerProvider
      // passed in stays the cached one.
      super("de.calteto.android.viewmodel.TimerViewModel", false, "de.calteto.android.module.UserModule", "provideTimerViewModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sleepTimerProvider = (Binding<SleepTimerProvider>) linker.requestBinding("de.calteto.android.content.SleepTimerProvider", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sleepTimerProvider);
    }

    @Override
    public TimerViewModel get() {
      // Builds a fresh TimerViewModel on every call.
      return module.provideTimerViewModel(sleepTimerProvider.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.service.alarm.AlarmStore}
   */
  public static final class ProvideAlarmStoreProvidesAdapter extends ProvidesBinding<AlarmStore> implements Provider<AlarmStore> {
    private final UserModule module;

    /**
     * An unqualified SharedPreferences key, which has to be bound in the enclosing graph.
     */
    private Binding<SharedPreferences> sharedPreferences;

    /**
     * Gson also comes from the enclosing graph and is passed through to the store.
     */
    private Binding<Gson> gson;

    public ProvideAlarmStoreProvidesAdapter(UserModule module) {
      // Cached, so AlarmProvider and any other consumer read and write through one store instance.
      super("de.calteto.android.service.alarm.AlarmStore", true, "de.calteto.android.module.UserModule", "provideAlarmStore");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
      getBindings.add(gson);
    }

    @Override
    public AlarmStore get() {
      // The module returns a GsonAlarmStore, but the key and the callers see only the AlarmStore
      // type.
      return module.provideAlarmStore(sharedPreferences.get(), gson.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.content.AlarmProvider}
   */
  public static final class ProvideAlarmProviderProvidesAdapter extends ProvidesBinding<AlarmProvider> implements Provider<AlarmProvider> {
    private final UserModule module;

    /**
     * Links to the cached AlarmStore binding in this module.
     */
    private Binding<AlarmStore> alarmStore;

    public ProvideAlarmProviderProvidesAdapter(UserModule module) {
      // Cached, so the AlarmScheduler that depends on it shares the same AlarmProvider.
      super("de.calteto.android.content.AlarmProvider", true, "de.calteto.android.module.UserModule", "provideAlarmProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      alarmStore = (Binding<AlarmStore>) linker.requestBinding("de.calteto.android.service.alarm.AlarmStore", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(alarmStore);
    }

    @Override
    public AlarmProvider get() {
      // Wraps the resolved AlarmStore through the module method.
      return module.provideAlarmProvider(alarmStore.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.content.SearchProvider}
   */
  public static final class ProvideSearchProviderProvidesAdapter extends ProvidesBinding<SearchProvider> implements Provider<SearchProvider> {
    private final UserModule module;

    private Binding<Context> context;

    private Binding<RadioDeApi> api;

    private Binding<ErrorNotifier> errorNotifier;

    public ProvideSearchProviderProvidesAdapter(UserModule module) {
      // Cached; SearchViewModel's adapter depends on this key.
      super("de.calteto.android.content.SearchProvider", true, "de.calteto.android.module.UserModule", "provideSearchProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
      api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", UserModule.class, getClass().getClassLoader());
      errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(api);
      getBindings.add(errorNotifier);
    }

    @Override
    public SearchProvider get() {
      // Resolves Context, API and error notifier, then delegates to provideSearchProvider.
      return module.provideSearchProvider(context.get(), api.get(), errorNotifier.get());
    }
  }

  /**
   * Provides an instance of {@code android.app.AlarmManager}
   */
  public static final class ProvideAlarmManagerProvidesAdapter extends ProvidesBinding<AlarmManager> implements Provider<AlarmManager> {
    private final UserModule module;

    private Binding<Context> context;

    public ProvideAlarmManagerProvidesAdapter(UserModule module) {
      // singleton=false: each get calls getSystemService again through the module method.
      super("android.app.AlarmManager", false, "de.calteto.android.module.UserModule", "provideAlarmManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public AlarmManager get() {
      // Its single dependency is the application Context, from which the module obtains the system
      // alarm service.
      return module.provideAlarmManager(context.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.service.alarm.AlarmScheduler}
   */
  public static final class ProvideAlarmSchedulerProvidesAdapter extends ProvidesBinding<AlarmScheduler> implements Provider<AlarmScheduler> {
    private final UserModule module;

    /**
     * Application-qualified Context, the same key the other adapters use.
     */
    private Binding<Context> context;

    private Binding<AlarmProvider> alarmProvider;

    /**
     * Links to the uncached AlarmManager binding; because AlarmScheduler is cached, that lookup
     * normally happens once for it.
     */
    private Binding<AlarmManager> alarmManager;

    public ProvideAlarmSchedulerProvidesAdapter(UserModule module) {
      // Cached, so SessionProvider and any other consumer share one scheduler.
      super("de.calteto.android.service.alarm.AlarmScheduler", true, "de.calteto.android.module.UserModule", "provideAlarmScheduler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
      alarmProvider = (Binding<AlarmProvider>) linker.requestBinding("de.calteto.android.content.AlarmProvider", UserModule.class, getClass().getClassLoader());
      alarmManager = (Binding<AlarmManager>) linker.requestBinding("android.app.AlarmManager", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(alarmProvider);
      getBindings.add(alarmManager);
    }

    @Override
    public AlarmScheduler get() {
      // Resolves all three dependencies, which constructs AlarmStore and AlarmProvider on first
      // use, then calls provideAlarmScheduler.
      return module.provideAlarmScheduler(context.get(), alarmProvider.get(), alarmManager.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.viewmodel.SearchViewModel}
   */
  public static final class ProvideSearchViewModelProvidesAdapter extends ProvidesBinding<SearchViewModel> implements Provider<SearchViewModel> {
    private final UserModule module;

    private Binding<Context> context;

    private Binding<SearchProvider> searchProvider;

    private Binding<NowPlayingByStationsProvider> nowPlayingProvider;

    public ProvideSearchViewModelProvidesAdapter(UserModule module) {
      // singleton=true, unlike TimerViewModel, so every consumer shares one SearchViewModel.
      super("de.calteto.android.viewmodel.SearchViewModel", true, "de.calteto.android.module.UserModule", "provideSearchViewModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
      searchProvider = (Binding<SearchProvider>) linker.requestBinding("de.calteto.android.content.SearchProvider", UserModule.class, getClass().getClassLoader());
      // The field name differs from the module parameter name; only the key matters for linking.
      nowPlayingProvider = (Binding<NowPlayingByStationsProvider>) linker.requestBinding("de.calteto.android.content.NowPlayingByStationsProvider", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(searchProvider);
      getBindings.add(nowPlayingProvider);
    }

    @Override
    public SearchViewModel get() {
      // Delegates with the cached SearchProvider and NowPlayingByStationsProvider.
      return module.provideSearchViewModel(context.get(), searchProvider.get(), nowPlayingProvider.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.ads.PlayerAdSequencer}
   */
  public static final class ProvideAdSequencerProvidesAdapter extends ProvidesBinding<PlayerAdSequencer> implements Provider<PlayerAdSequencer> {
    private final UserModule module;

    private Binding<Context> context;

    /**
     * Event bus from the enclosing graph; it is not bound in this module.
     */
    private Binding<Bus> bus;

    /**
     * StationProvider is not bound here; the graph this module extends must provide it.
     */
    private Binding<StationProvider> stationProvider;

    private Binding<AdGate> adGate;

    public ProvideAdSequencerProvidesAdapter(UserModule module) {
      // Cached; the method-name string provideAdSequencer matches the module method.
      super("de.calteto.android.ads.PlayerAdSequencer", true, "de.calteto.android.module.UserModule", "provideAdSequencer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", UserModule.class, getClass().getClassLoader());
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", UserModule.class, getClass().getClassLoader());
      stationProvider = (Binding<StationProvider>) linker.requestBinding("de.calteto.android.content.StationProvider", UserModule.class, getClass().getClassLoader());
      adGate = (Binding<AdGate>) linker.requestBinding("de.calteto.android.ads.AdGate", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(bus);
      getBindings.add(stationProvider);
      getBindings.add(adGate);
    }

    @Override
    public PlayerAdSequencer get() {
      // Resolves four dependencies and hands them to provideAdSequencer in declared order.
      return module.provideAdSequencer(context.get(), bus.get(), stationProvider.get(), adGate.get());
    }
  }

  /**
   * Provides an instance of {@code de.calteto.android.migration.Migrator}
   */
  public static final class ProvideMigratorProvidesAdapter extends ProvidesBinding<Migrator> implements Provider<Migrator> {
    private final UserModule module;

    private Binding<RadioDeApi> api;

    private Binding<Prefs> prefs;

    /**
     * A separate key from BookmarkProvider and not bound in this module, so the enclosing graph
     * must provide it.
     */
    private Binding<LegacyBookmarkProvider> legacyBookmarkProvider;

    public ProvideMigratorProvidesAdapter(UserModule module) {
      // Cached, so one Migrator exists per graph.
      super("de.calteto.android.migration.Migrator", true, "de.calteto.android.module.UserModule", "provideMigrator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", UserModule.class, getClass().getClassLoader());
      prefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", UserModule.class, getClass().getClassLoader());
      legacyBookmarkProvider = (Binding<LegacyBookmarkProvider>) linker.requestBinding("de.calteto.android.content.LegacyBookmarkProvider", UserModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(api);
      getBindings.add(prefs);
      getBindings.add(legacyBookmarkProvider);
    }

    @Override
    public Migrator get() {
      // Resolves the API, preferences and legacy bookmark provider, then delegates to
      // provideMigrator.
      return module.provideMigrator(api.get(), prefs.get(), legacyBookmarkProvider.get());
    }
  }
}
