package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.assist.AssistContent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;

import com.google.android.material.navigation.NavigationBarView;

import de.calteto.android.AppApplication;
import de.calteto.android.appbase.ui.views.PlayerViewContainer;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.download.DownloadMonitor;
import de.calteto.android.ui.AppActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public abstract class BaseMainActivity extends PlayerLayerController implements PlaybackEventListener2, PlayerEventListener, EventBus, NavigationListener, ConsentListener, FragmentHost {
    public static final int TAG_ROOT = 0;
    public PlayerViewModel playerViewModel;
    public EpisodeListViewModel episodesViewModel;
    public ConnectivityController connectivityController;
    public ReviewPrompter reviewController;
    public DeepLinkHandler deepLinkController;
    public Executor executor;
    public SleepTimerController sleepTimerController;
    public InterstitialAdController interstitialAdController;
    public ViewReferenceHolder playerViewHolder;
    public SearchRepository2 playbackHelper;
    public MainNavHostFragment activePage;
    public CastMenuController mainMenuProvider;
    public boolean isReady;
    public Uri contentUri;
    public final ViewModelLazyHolder mainViewModel;
    public final Handler mainHandler;
    public final WebViewHolder fragmentController;
    public final NavItemSelectedHandler navItemSelectedListener;
    public final SynchronizedLazy bindingDelegate;
    public final BackPressCallback backPressCallback;

    public BaseMainActivity() {
        AppActivity activity = (AppActivity) this;
        ActivityProducer factoryProducer = new ActivityProducer(activity, (byte) 1);
        mainViewModel = new ViewModelLazyHolder(KClassLookup.factory.getKotlinClass(MainViewModel.class), new ActivityViewModelSource(activity, (byte) 0), factoryProducer, new ActivityViewModelSource(activity, (byte) 1));
        // Bound to the creating thread's looper, so callbacks posted here run on the thread that
        // built the activity.
        mainHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        fragmentController = new WebViewHolder(activity, Objects.requireNonNull(getSupportFragmentManager()));
        navItemSelectedListener = new NavItemSelectedHandler((byte) 14, activity);
        ActivityProducer bindingProducer = new ActivityProducer(activity, (byte) 2);
        bindingDelegate = new SynchronizedLazy(bindingProducer);
        backPressCallback = new BackPressCallback(activity, (byte) 1, false);
    }

    @Override
    public final PlayerView getPlayerView() {
        return (PlayerView) getBinding().playerLayout.child;
    }

    @Override
    public final FrameLayout getFragmentContainer() {
        return getBinding().fragmentContainer;
    }

    @Override
    public final void onPlayerShown(boolean isShown, ConsentDecision data, boolean fromAd) {
        if (isShown) {
            MainNavHostFragment mainNavHostFragment = this.activePage;
            if (mainNavHostFragment == null) {
                PayloadUtils.throwUninitialized("activePage");
                throw null;
            }
            Log2.logger.debug("maybeReloadAds called");
            PageSelectedListener topmostPage = mainNavHostFragment.getTopmostPage();
            if (topmostPage instanceof AdReloadable) {
                ((AdReloadable) topmostPage).maybeReloadAds();
            }
        }
        super.onPlayerShown(isShown, data, fromAd);
    }

    public final void updateBackCallback() {
        MainNavHostFragment mainNavHostFragment = this.activePage;
        if (mainNavHostFragment == null) {
            PayloadUtils.throwUninitialized("activePage");
            throw null;
        }
        // Back is intercepted while the page has its own history or the player is expanded. Only
        // at the root with a collapsed player does the system default handle back.
        this.backPressCallback.setEnabled(!mainNavHostFragment.isAtRoot() || getPlayerViewModel().playerState.isPlayerExpanded());
    }

    public final ActivityMainBinding getBinding() {
        Object value = this.bindingDelegate.getValue();
        value.getClass();
        return (ActivityMainBinding) value;
    }

    public final DeepLinkHandler getDeepLinkController() {
        DeepLinkHandler deepLinkController = this.deepLinkController;
        if (deepLinkController != null) {
            return deepLinkController;
        }
        PayloadUtils.throwUninitialized("deepLinkController");
        throw null;
    }

    public abstract MainNavHostFragment createPage(int hostId);

    public final PlayerViewModel getPlayerViewModel() {
        PlayerViewModel playerViewModel = this.playerViewModel;
        if (playerViewModel != null) {
            return playerViewModel;
        }
        PayloadUtils.throwUninitialized("playerViewModel");
        throw null;
    }

    public final void trackPrimeTabPromotion() {
        // Promotion views are counted only while neither the panel nor the expanded player covers
        // the bottom navigation.
        if (!this.fragmentController.isPanelOpen() && !getPlayerViewModel().playerState.isPlayerExpanded()) {
            Menu menu = getBinding().bottomNavigation.getMenu();
            menu.getClass();
            MenuItem item = menu.getItem(2);
            item.getClass();
            // Menu position 2 holds the promoted tab only under one menu resource. The id check
            // keeps the other menu from being tracked.
            if (item.getItemId() == 2131362245) {
                PromotionPlacement placement = PromotionPlacement.PRIME_TAB;
                Object[] objArr = {placement};
                Log2.logger.info("[%s] called with: %s", "trackPromotionViewed", Arrays.toString(objArr));
                AnalyticsTracker.trackPromotion(this, "view_promotion", placement);
            }
        }
    }

    @Override
    public final boolean isHandled(int embeddedClassName) {
        MainNavHostFragment mainNavHostFragment = this.activePage;
        if (mainNavHostFragment != null) {
            return mainNavHostFragment.getCurrentDestinationId() == embeddedClassName;
        }
        PayloadUtils.throwUninitialized("activePage");
        throw null;
    }

    public final boolean handleIntent(Intent intent) {
        Logger2 logger = Log2.logger;
        logger.info("handleIntent called with: intent = [%s]", intent);
        if (intent == null || intent.getAction() == null) {
            return false;
        }
        String action = intent.getAction();
        action.getClass();
        logger.info("handleIntentByAction called with: action = [%s]", action);
        // Dispatches on the action's hash first, then confirms with equals, because different
        // strings can share a hash. Anything not matched here falls through to internal deep links
        // and then to intent data.
        int iHashCode = action.hashCode();
        if (iHashCode != -2083930824) {
            if (iHashCode != 612674716) {
                if (iHashCode == 2068413101 && action.equals("android.intent.action.SEARCH")) {
                    startSearch(intent, false);
                    return true;
                }
            } else if (action.equals("android.media.action.MEDIA_PLAY_FROM_SEARCH")) {
                startSearch(intent, true);
                return true;
            }
        } else if (action.equals("WIDGET_ACTION_OPEN")) {
            PlayerViewModel playerViewModel = getPlayerViewModel();
            MediaItem mediaItem = playerViewModel.getCurrentMediaItem();
            if (mediaItem != null) {
                PlaybackTracking.trackWidgetInteraction(this, MediaItemUtils.fromMediaItem(mediaItem));
            }
            return true;
        }
        DeepLinkHandler deepLinkController = getDeepLinkController();
        String action2 = intent.getAction();
        action2.getClass();
        // Internal actions resolve only after onCreate has attached the activity to the handler.
        // Before that they skip straight to data handling.
        if (deepLinkController.activity != null) {
            NavTarget.INSTANCE.getClass();
            NavTarget navTarget2 = null;
            // A blank action never matches a target. Otherwise the first NavTarget whose name
            // equals the action exactly, including case, wins.
            if (!StringUtils.isBlank(action2)) {
                EnumEntryList entries = NavTarget.ENTRIES;
                EntryIterator iterator = IterationHelper.iteratorOf(entries, entries);
                while (iterator.hasNext()) {
                    NavTarget candidate = (NavTarget) iterator.next();
                    if (PayloadUtils.areEqual(candidate.name(), action2)) {
                        navTarget2 = candidate;
                        break;
                    }
                }
            }
            if (navTarget2 != null) {
                deepLinkController.navigateTo(navTarget2, null);
                return true;
            }
            if (action2.equals("de.calteto.android.ACTION_GO_TO_EPISODE_DOWNLOADS")) {
                BaseMainActivity hostActivity = deepLinkController.activity;
                hostActivity.getClass();
                ((AppActivity) hostActivity).openFavoritesTab();
                return true;
            }
            logger = Log2.logger;
            logger.info("handleInternalDeepLink called with non-handled action: [%s]", action2);
        }
        logger.info("handleIntentByCategory called with: data = [%s]", intent.getData());
        // A data URI is handled right away only when the page has a view and the fragment manager
        // has not saved its state. Otherwise it is retried once after 1000 ms. Either way the
        // intent counts as handled.
        if (intent.getData() != null) {
            androidx.fragment.app.Fragment page = this.activePage;
            if (page == null) {
                PayloadUtils.throwUninitialized("activePage");
                throw null;
            }
            if (page.getView() != null && !getSupportFragmentManager().S()) {
                getDeepLinkController().handleIntent(intent);
                return true;
            }
            // The page is not ready yet, so the deep link is handled a little later.
            this.mainHandler.postDelayed(new HandlerRunnable(this, intent, (byte) 23), 1000L);
            return true;
        }
        // Returns false only when there is no action, or when nothing matched and there is no
        // data. onCreate uses this to tell first launches with a deep link apart.
        return false;
    }

    /**
     * Expects the search term under the "query" extra; a missing extras bundle or missing term
     * does nothing. Play-from-search starts playback even for a blank term, while visual search
     * ignores blank terms.
     */
    public final void startSearch(Intent intent, boolean playMedia) {
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            String string = extras.getString("query");
            if (string != null) {
                if (playMedia) {
                    Log2.logger.info("startPlayerSearch searchParams = [%s]", extras);
                    CoroutineLauncher.launch(Dimens.lifecycleScope(this), null, null, new GroupCoroutine(this, string, null, (byte) 8), 3);
                    return;
                }
                Log2.logger.info("startVisualSearch called with: searchTerm = [%s]", string);
                if (StringUtils.isBlank(string)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_SEARCH_TERM", string);
                MainNavHostFragment activePage = this.activePage;
                if (activePage != null) {
                    // Navigates to the page's current destination again, carrying the search term
                    // in the bundle.
                    activePage.navigate(bundle, activePage.getCurrentDestinationId(), true);
                } else {
                    PayloadUtils.throwUninitialized("activePage");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onEvent(int action, Bundle bundle) {
        onResult(action, getBinding().bottomNavigation.getSelectedItemId(), bundle);
    }

    // Asks for confirmation while resumed; otherwise runs the action right away.
    public final void showActionSnackbar(PendingAction pendingAction) {
        // RESUMED is the highest lifecycle state, so this test holds only while resumed. Then the
        // action waits for the snackbar's OK button, which stays shown until dismissed.
        if (((LifecycleRegistry) getLifecycle()).state.compareTo(LifecycleState.RESUMED) >= 0) {
            View view = findViewById(android.R.id.content);
            view.getClass();
            String string = getString(2132017593);
            string.getClass();
            SnackbarHandle snackbar = SnackbarFactory.make(-2, view, string);
            snackbar.setAction(android.R.string.ok, new ClickRunner((byte) 17, pendingAction));
            snackbar.show();
            return;
        }
        // When not resumed, no snackbar could be seen, so the action runs immediately.
        pendingAction.invoke().getClass();
    }

    @Override
    public final void onResult(int state, int selectionState, Bundle bundle) {
        // Closes the panel and syncs the selected tab before navigating. This keeps the visible
        // tab in step with the destination the bundle targets.
        this.fragmentController.closePanel(true);
        getBinding().bottomNavigation.setSelectedItemId(selectionState);
        MainNavHostFragment mainNavHostFragment = this.activePage;
        if (mainNavHostFragment != null) {
            mainNavHostFragment.navigate(bundle, state, true);
        } else {
            PayloadUtils.throwUninitialized("activePage");
            throw null;
        }
    }

    public final void onFullScreenPlayerClosed() {
        Log2.logger.info("onFullScreenPlayerCloseGesture called");
        this.fragmentController.closePanel(false);
    }

    @Override
    public final boolean onFilter(BaseFragment4 activeFragment) {
        try {
            MainNavHostFragment mainNavHostFragment = this.activePage;
            if (mainNavHostFragment == null) {
                PayloadUtils.throwUninitialized("activePage");
                throw null;
            }
            SynchronizedLazy hostedClassNames = mainNavHostFragment.hostedClassNames;
            Iterator iterator = ((ArrayList) hostedClassNames.getValue()).iterator();
            while (iterator.hasNext()) {
                // Class names are resolved with the host's loader and without initializing the
                // classes. The first one the fragment is an instance of makes this true.
                if (Class.forName((String) iterator.next(), false, mainNavHostFragment.getClass().getClassLoader()).isInstance(activeFragment)) {
                    Log2.logger.info("%s hosts %s, including %s", mainNavHostFragment.getClass().getSimpleName(), (ArrayList) hostedClassNames.getValue(), activeFragment);
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            // Reflection failures go out unchanged as unchecked exceptions instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    public final void setContentUri(String url) {
        Uri uri;
        // Blank or missing text clears the URI, so assist content then carries no web link.
        if (StringUtils.isBlank(url)) {
            uri = null;
        } else {
            uri = Uri.parse(url);
            uri.getClass();
        }
        this.contentUri = uri;
    }

    public final void onListRequested(NavTarget target) {
        target.getClass();
        Log2.logger.info("onListRequested called with: target = [%s]", target);
        WebViewHolder fragmentController = this.fragmentController;
        if (fragmentController.isPanelOpen()) {
            fragmentController.closePanel(false);
        }
        DeepLinkHandler deepLinkController = getDeepLinkController();
        // Only the station news target gets an extra string argument; every other target gets
        // null.
        deepLinkController.navigateTo(target, target == NavTarget.STATION_NEWS ? getString(2132017613) : null);
    }

    @Override
    public final void onReset() {
        updateBackCallback();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log2.logger.debug("onCreate with: savedInstanceState = [%s]", savedInstanceState);
        // The binding is created lazily on first access here, and every later getBinding call
        // returns the same instance.
        setContentView(getBinding().root);
        if (getConfig().isDebugMode()) {
            FragmentStrictModePolicy currentPolicy = FragmentStrictMode.defaultPolicy;
            Set set = new LinkedHashSet<>();
            LinkedHashMap map = new LinkedHashMap<>();
            set.add(FragmentStrictModeRule.DETECT_FRAGMENT_REUSE);
            set.add(FragmentStrictModeRule.DETECT_FRAGMENT_TAG_USAGE);
            set.add(FragmentStrictModeRule.DETECT_RETAIN_INSTANCE_USAGE);
            set.add(FragmentStrictModeRule.DETECT_SET_USER_VISIBLE_HINT);
            set.add(FragmentStrictModeRule.DETECT_TARGET_FRAGMENT_USAGE);
            set.add(FragmentStrictModeRule.DETECT_WRONG_FRAGMENT_CONTAINER);
            FragmentStrictModeRule rule = FragmentStrictModeRule.PENALTY_LOG;
            set.add(rule);
            // PENALTY_LOG is always in the set; the debug policy is installed only when debug mode
            // is on.
            if (!set.contains(FragmentStrictModeRule.PENALTY_DEATH)) {
                set.add(rule);
            }
            FragmentStrictMode.defaultPolicy = new FragmentStrictModePolicy(map, set);
        }
        String str = LaunchConfig.startPage;
        // The start page chooses the bottom menu resource. Only the non-podcast menu also starts
        // the extra lifecycle coroutine.
        if (str != null && StringExtensions.contains(str, "getpodcast", false)) {
            getBinding().bottomNavigation.a(2131689475);
        } else {
            getBinding().bottomNavigation.a(2131689474);
            CoroutineUtils2.launchInLifecycle(this, new MultiStateSuspendLambda(this, null, (byte) 6));
        }
        getBinding().bottomNavigation.setOnApplyWindowInsetsListener(null);
        getBinding().bottomNavigation.setItemIconTintList(null);
        NavigationBarView navigationView = getBinding().bottomNavigation;
        TouchDispatchListener touchDispatchListener = new TouchDispatchListener((byte) 1, this);
        // The touch listener is registered under the item id and also set directly on a button
        // already built for that id. This covers buttons that exist now and those created later.
        NavigationMenuView menuView = navigationView.b;
        menuView.touchListeners.put(2131362245, touchDispatchListener);
        NavigationMenuItemView[] buttons = menuView.buttons;
        if (buttons != null) {
            for (NavigationMenuItemView button : buttons) {
                if (button instanceof NavigationItemView) {
                    NavigationItemView itemView = (NavigationItemView) button;
                    if (itemView.getItemData() != null && itemView.getItemData().a == 2131362245) {
                        itemView.setOnTouchListener(touchDispatchListener);
                    }
                }
            }
        }
        Window window = getWindow();
        window.getClass();
        ConstraintLayout root = getBinding().root;
        root.getClass();
        ViewInsetsHolder viewInsetsHolder = new ViewInsetsHolder(root);
        // Picks the newest window controller the running API level supports: 35 and up, 30 and up,
        // 26 and up, then a legacy fallback.
        WindowController windowController = (WindowController) (Build.VERSION.SDK_INT >= 35 ? new Api35WindowController(window, viewInsetsHolder) : Build.VERSION.SDK_INT >= 30 ? new Api30WindowController(window, viewInsetsHolder) : Build.VERSION.SDK_INT >= 26 ? new WindowFlagController(window, viewInsetsHolder) : new LegacyWindowController(window, viewInsetsHolder));
        windowController.setImmersive(false);
        windowController.setLightStatusBars(false);
        if (Build.VERSION.SDK_INT >= 29) {
            // setNavigationBarContrastEnforced exists only from API 29.
            getWindow().setNavigationBarContrastEnforced(false);
        }
        LinearLayout linearLayout = getBinding().contentLayout;
        ErrorAndInsetsHelper errorAndInsetsHelper = new ErrorAndInsetsHelper((byte) 15);
        WeakHashMap weakHashMap = ViewTagStore.tags;
        ViewCompatHelper.setInsetsListener(linearLayout, errorAndInsetsHelper);
        ViewCompatHelper.setInsetsListener(getBinding().fragmentContainer, new ErrorAndInsetsHelper((byte) 15));
        ViewCompatHelper.setInsetsListener((PlayerViewContainer) getBinding().playerLayout.root, new ErrorAndInsetsHelper((byte) 16));
        CastMenuController castMenuController = new CastMenuController(this, getConfig(), this.mainHandler);
        this.mainMenuProvider = castMenuController;
        addMenuProvider(castMenuController);
        getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
        if (getResources().getBoolean(2131034124)) {
            // On API 26 a translucent activity may not lock its orientation. It is converted to
            // opaque through a hidden method first, and failures are only logged.
            if (Build.VERSION.SDK_INT == 26) {
                try {
                    Method declaredMethod = Activity.class.getDeclaredMethod("convertFromTranslucent", null);
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(this, null);
                } catch (Exception e) {
                    Log2.logger.error(e, "convertActivityFromTranslucent failed");
                }
            }
            setRequestedOrientation(1);
        }
        Logger2 logger = Log2.logger;
        logger.info("setupAndRestoreNavigation called with: restore = [%s]", savedInstanceState != null);
        AppActivity appActivity = (AppActivity) this;
        // Starts on the station page. A restored state replaces it with the saved host, but a
        // saved host id of 0 keeps the station page.
        this.activePage = appActivity.getStationFragment();
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
            MainNavHostFragment mainNavHostFragment = this.activePage;
            if (mainNavHostFragment != null) {
                // Only a fresh start adds the page in a transaction; after recreation the fragment
                // manager restores it.
                transaction.p(mainNavHostFragment);
                transaction.e();
            } else {
                PayloadUtils.throwUninitialized("activePage");
                throw null;
            }
        } else {
            int streamIdToPropagate = savedInstanceState.getInt("BUNDLE_KEY_ACTIVE_HOST");
            if (streamIdToPropagate != 0) {
                getBinding().bottomNavigation.setSelectedItemId(streamIdToPropagate);
                this.activePage = createPage(streamIdToPropagate);
            }
        }
        // Must run after activePage is set, since data intents read the page. Its result feeds the
        // first-start tracking below.
        boolean hasDeeplink = handleIntent(getIntent());
        // The first-start flag is cleared at once with apply, so onboarding tracking fires on one
        // launch only. The default of true makes a missing key count as a first start.
        if (SettingsHelper.getPreferences(((ApiEnvironment) getConfig()).context).getBoolean("KEY_FIRST_TIME", true)) {
            logger.info("onHandleFirstTime() with hasDeeplink = [%s]", Boolean.valueOf(hasDeeplink));
            SharedPreferences preferences = SettingsHelper.getPreferences(((ApiEnvironment) appActivity.getConfig()).context);
            preferences.getClass();
            SharedPreferences.Editor editor = preferences.edit();
            editor.getClass();
            editor.putBoolean("KEY_FIRST_TIME", false);
            editor.apply();
            Object[] objArr = {Boolean.valueOf(hasDeeplink)};
            logger.info("[%s] called with: %s", "trackFirstTimeStartup", Arrays.toString(objArr));
            ArrayList trackers = AnalyticsTracker.trackers;
            AnalyticsTracker.logEvent(appActivity, hasDeeplink ? "first_time_user_with_deeplink" : "first_time_user", new Bundle());
            Type type = JsonHelper.configType;
            logger.info("getOnboardingConfigUpdates called");
            JsonHelper.fetchOnboardingConfigUpdates();
            ObserverWrapper observerWrapper = JsonHelper.onboardingUpdates;
            appActivity.lifecycleListener = observerWrapper;
            if (observerWrapper != null) {
                observerWrapper.observe(appActivity, new ResultObserver(new FragmentLambda(appActivity, (byte) 0), (byte) 0));
            } else {
                PayloadUtils.throwUninitialized("onboardingUpdates");
                throw null;
            }
        } else if (((ApiEnvironment) appActivity.getConfig()).getSelectedStations().isEmpty()) {
            Type type2 = JsonHelper.configType;
            Object[] objArr = {PlayableType.STATION};
            logger.info("getSelectionDefaultUpdates with type = %s", objArr);
            JsonHelper.fetchSelectionDefaultUpdates();
            ObserverWrapper observerWrapper2 = JsonHelper.selectionDefaultUpdates;
            appActivity.secondLifecycleListener = observerWrapper2;
            if (observerWrapper2 != null) {
                observerWrapper2.observe(appActivity, new ResultObserver(new FragmentLambda(appActivity, (byte) 1), (byte) 0));
            } else {
                PayloadUtils.throwUninitialized("selectionDefaultUpdates");
                throw null;
            }
        }
        // Startup work runs once per process start and is skipped when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            Executor executor = this.executor;
            if (executor != null) {
                executor.execute(new AppStartRunnable(this, (byte) 1));
            } else {
                PayloadUtils.throwUninitialized("executor");
                throw null;
            }
        }
        if (((ApiEnvironment) getConfig()).isFragmentMonitoringEnabled()) {
            androidx.fragment.app.FragmentManager fragmentManager2 = getSupportFragmentManager();
            fragmentManager2.getClass();
            LifecycleHandle lifecycle = getLifecycle();
            CoroutineDispatcherRef dispatcher = DispatcherHolder.dispatcher;
            CoroutineLauncher.launch(StringResolver.scopeOf(BaseMainActivityScope.context), null, null, new LifecycleBlock(lifecycle, fragmentManager2, null, (byte) 0), 3);
        }
        if (CoroutineUtils.isBillingEnabled()) {
            PurchaseStateFlow purchaseState = getPlayerViewModel().playerState.purchaseState;
            StatusCollector purchaseCollector = new StatusCollector(this, null, (byte) 2);
            purchaseState.getClass();
            CoroutineUtils2.collectIn(this, purchaseState, purchaseCollector);
            BillingManager billingManager = BillingManager.instance;
            CoroutineLauncher.launch(BillingManager.scope, null, null, new BillingErrorTrackingJob(this, null, (byte) 0), 3);
            StateFlowView productDetails = AbstractResult.readOnly(BillingManager.productDetailsState);
            CoroutineUtils2.collectIn(this, ViewVisibility.distinctUntilChanged(new FlowMapper(productDetails, (byte) 1)), new StatusCollector(this, null, (byte) 3));
        }
        EpisodeListViewModel episodeListViewModel = this.episodesViewModel;
        if (episodeListViewModel == null) {
            PayloadUtils.throwUninitialized("episodesViewModel");
            throw null;
        }
        EpisodeRefreshRunner episodeRefreshRunner = episodeListViewModel.refreshRunner;
        if (SettingsHelper.getPreferences(((ApiEnvironment) episodeRefreshRunner.config).context).getBoolean("KEY_AUTO_DELETE", true)) {
            CoroutineLauncher.launch((CoroutineScope3) episodeRefreshRunner.scope, null, null, new AutoDeleteEpisodesJob(episodeRefreshRunner, null, (byte) 1), 3);
        }
        SleepTimerController sleepTimerController = this.sleepTimerController;
        if (sleepTimerController == null) {
            PayloadUtils.throwUninitialized("sleepTimerController");
            throw null;
        }
        PlaybackBinder binderData = sleepTimerController.getTimerState();
        SleepTimerObserver sleepTimerObserver = new SleepTimerObserver((byte) 13, this);
        binderData.observe(this, new ObserverAdapter(sleepTimerObserver, (byte) 7));
        DeepLinkHandler deepLinkController = getDeepLinkController();
        // The deep-link handler receives the activity here, late in onCreate. Earlier internal
        // deep links skip it, and onDestroy clears it again.
        deepLinkController.activity = this;
        deepLinkController.listener = this;
        getConfig();
        this.mainHandler.postDelayed(new AppStartRunnable(this, (byte) 0), DurationUtils.toMillis(DelayConstants.startupDelay));
        ReviewPrompter reviewPrompter = this.reviewController;
        if (reviewPrompter == null) {
            PayloadUtils.throwUninitialized("reviewController");
            throw null;
        }
        reviewPrompter.attach(this);
        CoroutineUtils2.collectIn(this, getPlayerViewModel().getPlayerEvents(), new StatusCollector(this, null, (byte) 1));
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed runnables, such as the deferred deep link and the startup
        // runnable, so they cannot touch a destroyed activity.
        this.mainHandler.removeCallbacksAndMessages(null);
        WebViewHolder fragmentController = this.fragmentController;
        ((androidx.fragment.app.FragmentManager) fragmentController.fragmentManager).unregisterFragmentLifecycleCallbacks((FragmentLifecycleCallbacks2) fragmentController.lifecycleCallbacks);
        CastMenuController castMenuController = this.mainMenuProvider;
        if (castMenuController == null) {
            PayloadUtils.throwUninitialized("mainMenuProvider");
            throw null;
        }
        MenuItem menuItem = castMenuController.castMenuItem;
        if (menuItem != null) {
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(null);
            }
        }
        // The cast item's action view loses its listener and the reference is cleared before the
        // provider is removed.
        castMenuController.castMenuItem = null;
        CastMenuController castMenuController2 = this.mainMenuProvider;
        if (castMenuController2 != null) {
            removeMenuProvider(castMenuController2);
            DeepLinkHandler deepLinkController = getDeepLinkController();
            deepLinkController.activity = null;
            deepLinkController.listener = null;
            super.onDestroy();
            return;
        }
        PayloadUtils.throwUninitialized("mainMenuProvider");
        throw null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        Log2.logger.debug("onNewIntent {%s}", intent);
        handleIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        if (item.getItemId() == 2131362383) {
            return true;
        }
        Log2.logger.warn("Unknown menu item selected: [%s]", item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        InterstitialAdController interstitialAdController = this.interstitialAdController;
        if (interstitialAdController != null) {
            // The ad controller holds this activity only between onResume and onPause, through a
            // weak reference.
            interstitialAdController.activityRef = null;
            super.onPause();
        } else {
            PayloadUtils.throwUninitialized("interstitialAdController");
            throw null;
        }
    }

    @Override
    public final void onProvideAssistContent(AssistContent outContent) {
        outContent.getClass();
        super.onProvideAssistContent(outContent);
        Uri uri = this.contentUri;
        if (uri != null) {
            outContent.setWebUri(uri);
        }
    }

    @Override
    public void onRemoveConsentView(View view) {
        view.getClass();
        Log2.logger.debug("onRemoveConsentView called with: view = %s", view);
        super.onRemoveConsentView(view);
        if (((ApiEnvironment) getConfig()).isConsentResolved()) {
            MainNavHostFragment mainNavHostFragment = this.activePage;
            if (mainNavHostFragment == null) {
                PayloadUtils.throwUninitialized("activePage");
                throw null;
            }
            PageSelectedListener topmostPage = mainNavHostFragment.getTopmostPage();
            Log2.logger.debug("onPageSelectedByUser with topmost: [%s]", topmostPage);
            if (topmostPage != null) {
                topmostPage.onPageSelectedByUser();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.downloadController == null) {
            PayloadUtils.throwUninitialized("downloadController");
            throw null;
        }
        DownloadController.registerActivity(this, BaseMainActivity.class.getName());
        InterstitialAdController interstitialAdController = this.interstitialAdController;
        if (interstitialAdController != null) {
            interstitialAdController.activityRef = new WeakReference<>(this);
        } else {
            PayloadUtils.throwUninitialized("interstitialAdController");
            throw null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        MainNavHostFragment activePage = this.activePage;
        if (activePage == null) {
            PayloadUtils.throwUninitialized("activePage");
            throw null;
        }
        // Saves the host id that onCreate reads back under the same key; 0 there means no host to
        // restore.
        outState.putInt("BUNDLE_KEY_ACTIVE_HOST", activePage.getActiveHostId());
    }

    @Override
    public final void onStart() {
        super.onStart();
        getBinding().bottomNavigation.setOnItemSelectedListener(this.navItemSelectedListener);
        ViewReferenceHolder playerViewHolder = this.playerViewHolder;
        if (playerViewHolder == null) {
            PayloadUtils.throwUninitialized("playerViewHolder");
            throw null;
        }
        PlayerViewContainer playerViewContainer = (PlayerViewContainer) getBinding().playerLayout.root;
        playerViewHolder.viewRef = new WeakReference<>(playerViewContainer);
        View surfaceView = ((PlayerView) getBinding().playerLayout.child).d;
        // A GL surface must follow the activity's start and stop, or it keeps rendering while
        // hidden.
        if (surfaceView instanceof GLSurfaceView) {
            ((GLSurfaceView) surfaceView).onResume();
        }
        Application application = getApplication();
        application.getClass();
        // An intent parked on the application is consumed once: it is cleared before handling so
        // it cannot run twice.
        Intent pendingIntent = ((AppApplication) application).pendingIntent;
        if (pendingIntent != null) {
            Application application2 = getApplication();
            application2.getClass();
            ((AppApplication) application2).pendingIntent = null;
            handleIntent(pendingIntent);
        }
        trackPrimeTabPromotion();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The listener is detached only if the binding was ever created, so onStop does not force
        // it into existence.
        if (this.bindingDelegate.isInitialized()) {
            getBinding().bottomNavigation.setOnItemSelectedListener(null);
        }
        if (this.downloadController == null) {
            PayloadUtils.throwUninitialized("downloadController");
            throw null;
        }
        try {
            stopService(new Intent(this, DownloadMonitor.class));
        } catch (IllegalStateException e) {
            // stopService may be refused in some process states; that failure is reported and does
            // not stop onStop.
            Log2.logger.logException(e, "stopService not allowed");
            ErrorHandler.report(e, null);
        }
        View surfaceView = ((PlayerView) getBinding().playerLayout.child).d;
        if (surfaceView instanceof GLSurfaceView) {
            ((GLSurfaceView) surfaceView).onPause();
        }
        ViewReferenceHolder playerViewHolder = this.playerViewHolder;
        if (playerViewHolder != null) {
            playerViewHolder.viewRef = null;
        } else {
            PayloadUtils.throwUninitialized("playerViewHolder");
            throw null;
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        MainNavHostFragment mainNavHostFragment = this.activePage;
        if (mainNavHostFragment == null) {
            PayloadUtils.throwUninitialized("activePage");
            throw null;
        }
        // Before the host fragment reaches CREATED it has no usable navigation controller, so up
        // is consumed without doing anything.
        if (((LifecycleRegistry) mainNavHostFragment.getLifecycle()).state.compareTo(LifecycleState.CREATED) < 0) {
            return true;
        }
        NavigationController navController = mainNavHostFragment.getNavController();
        TreeBuilder treeBuilder = navController.graphState;
        Activity activity = navController.activity;
        // With more than one destination on the back stack, going up is an ordinary pop. The task
        // rebuilding below only runs when the current destination is the last one left.
        if (navController.getBackStackDestinationCount() != 1) {
            navController.popBackStack();
            return true;
        }
        Intent intent = activity != null ? activity.getIntent() : null;
        BaseBundle extras = intent != null ? intent.getExtras() : null;
        int[] intArray = extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null;
        // Without deep-link ids, or when the intent is not a deep link, this walks up from the
        // current destination to the first parent graph whose start destination is not the node
        // just left. Up then leads to that parent.
        if (intArray == null || !navController.isDeepLinkIntent(intent)) {
            TreeNode currentNode = treeBuilder.currentDestination();
            currentNode.getClass();
            int id = currentNode.getId();
            // Each step moves id to the parent's id, so the comparison always checks a parent
            // against the child it was reached from. When every ancestor starts at the child, the
            // loop ends and up does nothing beyond returning true.
            for (TreeGraph parent = currentNode.getParent(); parent != null; parent = parent.getParent()) {
                if (parent.graphImpl.startDestinationId != id) {
                    Bundle deepLinkExtras = OnboardingLayout.bundleOf(new Pair2[0]);
                    // The launching intent and its matched arguments travel only when the activity
                    // was started with data. Otherwise the rebuilt task gets an empty extras
                    // bundle.
                    if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                        Intent intent2 = activity.getIntent();
                        intent2.getClass();
                        deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent", intent2);
                        TreeGraph graph = treeBuilder.graph();
                        Intent intent3 = activity.getIntent();
                        intent3.getClass();
                        DeepLinkMatch match = graph.matchDeepLink(new DeepLinkRequest(intent3.getData(), intent3.getAction(), intent3.getType()), graph);
                        if ((match != null ? match.matchingArgs : null) != null) {
                            Bundle bundleWithDefaults = match.destination.addInDefaultArgs(match.matchingArgs);
                            if (bundleWithDefaults != null) {
                                deepLinkExtras.putAll(bundleWithDefaults);
                            }
                        }
                    }
                    FragmentBinding deepLinkBuilder = new FragmentBinding(navController);
                    int parentId = parent.getId();
                    ArrayList destinations = (ArrayList) deepLinkBuilder.destinations;
                    // The builder is reused from scratch: it holds only the parent graph, so the
                    // new task opens there.
                    destinations.clear();
                    destinations.add(new DestinationEntry(parentId, null));
                    deepLinkBuilder.updateIntent();
                    ((Intent) deepLinkBuilder.intent).putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                    // A fresh task stack replaces the current one, and this activity finishes so
                    // it does not stay under the new stack.
                    deepLinkBuilder.createTaskStackBuilder().startActivities();
                    if (activity != null) {
                        activity.finish();
                        return true;
                    }
                    return true;
                }
                id = parent.getId();
            }
            return true;
        }
        // A deep link that the controller has not handled yet is left alone. Up reports success
        // without changing anything.
        if (!navController.deepLinkHandled) {
            return true;
        }
        activity.getClass();
        Intent intent4 = activity.getIntent();
        Bundle extras2 = intent4.getExtras();
        extras2.getClass();
        int[] intArray2 = extras2.getIntArray("android-support-nav:controller:deepLinkIds");
        intArray2.getClass();
        ArrayList deepLinkIds = new ArrayList<>(intArray2.length);
        for (int i : intArray2) {
            deepLinkIds.add(Integer.valueOf(i));
        }
        ArrayList parcelableArrayList = extras2.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
        // A single id means the deep link already opened at its root, so there is nothing above it
        // to rebuild.
        if (deepLinkIds.size() < 2) {
            return true;
        }
        int lastId = ((Number) CollectionUtils.last(deepLinkIds)).intValue();
        if (parcelableArrayList != null) {
            Bundle bundle = (Bundle) CollectionUtils.last(parcelableArrayList);
        }
        TreeNode lastNode = TreeBuilder.findDestination(lastId, treeBuilder.graphRoot(), null, false);
        // When the last id is a graph, the id followed to its innermost start destination is the
        // one that counts. Only that id can equal the current destination.
        if (lastNode instanceof TreeGraph) {
            int defaultId = TreeGraph.defaultId;
            lastId = ((TreeNode) JoinKt.last(JoinKt.generateSequence(new NodeSelector((byte) 2), (TreeGraph) lastNode))).getId();
        }
        TreeNode currentNode2 = treeBuilder.currentDestination();
        // The task is rebuilt only while the user still stands on the deep link's final
        // destination. After navigating further, up just returns.
        if (currentNode2 == null || lastId != currentNode2.getId()) {
            return true;
        }
        FragmentBinding deepLinkBuilder2 = new FragmentBinding(navController);
        Bundle deepLinkExtras2 = OnboardingLayout.bundleOf(new Pair2[0]);
        deepLinkExtras2.putParcelable("android-support-nav:controller:deepLinkIntent", intent4);
        Bundle bundle2 = extras2.getBundle("android-support-nav:controller:deepLinkExtras");
        if (bundle2 != null) {
            deepLinkExtras2.putAll(bundle2);
        }
        ((Intent) deepLinkBuilder2.intent).putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras2);
        int i2 = 0;
        // Each deep-link id is paired by position with its argument bundle, when bundles exist. So
        // this expects the ids list and the args list to be the same length.
        for (Object obj : deepLinkIds) {
            int i3 = i2 + 1;
            // Guards the running index against int overflow before it is used as a list position.
            if (i2 < 0) {
                CollectionErrors.throwIndexOverflow();
                throw null;
            }
            int destinationId = ((Number) obj).intValue();
            Bundle bundle3 = parcelableArrayList != null ? (Bundle) parcelableArrayList.get(i2) : null;
            ((ArrayList) deepLinkBuilder2.destinations).add(new DestinationEntry(destinationId, bundle3));
            deepLinkBuilder2.updateIntent();
            i2 = i3;
        }
        // Recreates the whole deep-link chain as a task stack, then closes this activity so the
        // chain replaces it.
        deepLinkBuilder2.createTaskStackBuilder().startActivities();
        activity.finish();
        return true;
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Maps the platform trim level constants (5, 10, 15, 20, 40, 60, 80) to their names for
        // the log. Any other value is logged as "UNKNOWN[n]", so a level of 30 becomes
        // "UNKNOWN[30]" instead of failing.
        String levelName = level != 5 ? level != 10 ? level != 15 ? level != 20 ? level != 40 ? level != 60 ? level != 80 ? MessageHelpers.wrap(level, "UNKNOWN[", "]") : "TRIM_MEMORY_COMPLETE" : "TRIM_MEMORY_MODERATE" : "TRIM_MEMORY_BACKGROUND" : "TRIM_MEMORY_UI_HIDDEN" : "TRIM_MEMORY_RUNNING_CRITICAL" : "TRIM_MEMORY_RUNNING_LOW" : "TRIM_MEMORY_RUNNING_MODERATE";
        Logger2 logger = Log2.logger;
        logger.info("onTrimMemory called with: level = [%s]", levelName);
    }

    @Override
    public final void injectDependencies(AppComponent dic) {
        this.adsHelper = (AdsHelper) dic.adsHelperProvider.get();
        this.networkStateMonitor = (NetworkStateMonitor) dic.networkStateMonitorProvider.get();
        this.accountManager = (AccountManager) dic.accountManagerProvider.get();
        this.downloadController = (DownloadController) dic.downloadControllerProvider.get();
        this.userAuthController = (UserAuthController) dic.userAuthControllerProvider.get();
        this.playerViewModel = (PlayerViewModel) dic.playerViewModelProvider.get();
        this.episodesViewModel = (EpisodeListViewModel) dic.episodesViewModelProvider.get();
        this.connectivityController = (ConnectivityController) dic.connectivityControllerProvider.get();
        this.reviewController = (ReviewPrompter) dic.reviewControllerProvider.get();
        this.deepLinkController = (DeepLinkHandler) dic.deepLinkControllerProvider.get();
        this.executor = (Executor) dic.executorProvider.get();
        this.sleepTimerController = (SleepTimerController) dic.sleepTimerControllerProvider.get();
        this.interstitialAdController = (InterstitialAdController) dic.interstitialAdControllerProvider.get();
        this.playerViewHolder = (ViewReferenceHolder) dic.playerViewHolderProvider.get();
        this.playbackHelper = (SearchRepository2) dic.playbackHelperProvider.get();
        // Must run after all fields are set, since it marks injection as done.
        dic.finishInjection();
    }

    @Override
    public final View getMiniPlayerContainer() {
        return (FrameLayout) getBinding().miniPlayerLayout.child;
    }

    @Override
    public final void onPanelMediaReady(PlayerSession mySession) {
        // The session is stored even when null, but the panel is refreshed only for a non-null
        // session with current media.
        this.playerSession = mySession;
        if (mySession != null) {
            WebViewHolder fragmentController = this.fragmentController;
            fragmentController.getClass();
            Log2.logger.info("notifyFragmentPanelMediaReady()");
            PanelFragment panelFragment = fragmentController.getPanelFragment();
            if (panelFragment != null) {
                QueueItem queueItem = panelFragment.getViewModel().player.getCurrentItem();
                if (queueItem != null) {
                    PlayableMedia media = queueItem.media;
                    if (media != null) {
                        panelFragment.showMedia(media);
                    }
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
