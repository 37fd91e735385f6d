/*
 * Main screen of the app, built on the player layer: it routes incoming intents to search, widget
 * tracking, named navigation targets or deep links, and wires bottom navigation, window insets,
 * menus, back handling, consent and background jobs during onCreate. Collaborators arrive through
 * injectDependencies, and the accessors for them throw through PayloadUtils.throwUninitialized
 * when read while still null. The lifecycle callbacks attach and detach shared holders in pairs:
 * onStart/onStop for the player view and navigation listener, onResume/onPause for the
 * interstitial controller's activity reference, and onCreate/onDestroy for the deep-link host and
 * menu provider. activePage is the navigation host that most routing goes through, so it must be
 * set in onCreate before any intent is handled.
 */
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
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;

import de.calteto.android.AppApplication;
import de.calteto.android.appbase.ui.views.PlayerViewContainer;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.ui.AppActivity;

import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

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

/**
 * Abstract base whose subclasses supply createPage. The constructor casts this to AppActivity, so
 * any concrete subclass that is not an AppActivity fails with ClassCastException while it is being
 * built.
 */
public abstract class BaseMainActivity extends PlayerLayerController implements PlaybackEventListener2, PlayerEventListener, EventBus, NavigationListener, ConsentListener, FragmentHost {
    public static final int TAG_ROOT = 0;
    /**
     * The fields from here through playbackHelper are filled by injectDependencies. Code that
     * reads them checks for null and throws through PayloadUtils.throwUninitialized, rather than
     * carrying on with a missing collaborator.
     */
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
    /**
     * Set in onCreate, first to the station fragment and on a restore possibly to createPage's
     * result. Nearly every routing method reads it and throws if it is still null.
     */
    public MainNavHostFragment activePage;
    /**
     * Created only in onCreate, and only when no consent answer is stored; otherwise it stays
     * null.
     */
    public ConsentManager consentManager;
    /**
     * Created and registered as a menu provider in onCreate. onDestroy detaches its cast item and
     * removes it again.
     */
    public CastMenuController mainMenuProvider;
    public boolean isReady;
    /**
     * Written only by setContentUri and read by onProvideAssistContent; null means no web URI is
     * offered.
     */
    public Uri contentUri;
    /**
     * Resolved on first use from this activity's view-model store. The factory comes from
     * MainActivityLazy with selector 1, which is where the factory set in injectDependencies is
     * read.
     */
    public final ViewModelLazy mainViewModel;
    /**
     * Bound to the looper of the thread that constructs the activity; requireNonNull fails at once
     * on a thread without one. Deferred deep links and the delayed startup runnable are posted
     * here, and onDestroy removes them all.
     */
    public final Handler mainHandler;
    /**
     * Wraps the support fragment manager and tracks the full-screen panel that several methods
     * close or query. onDestroy unregisters its fragment lifecycle callbacks.
     */
    public final WebViewHolder fragmentController;
    public final NavItemSelectedHandler navItemSelectedListener;
    /**
     * Holds the view binding, created on first getBinding by MainActivityLazy with selector 2.
     * onStop checks isInitialized so it does not force creation just to detach a listener.
     */
    public final kotlin.Lazy bindingDelegate;
    /**
     * Starts disabled (false); updateBackCallback is the only place here that switches it on and
     * off.
     */
    public final BackPressCallback backPressCallback;

    /**
     * Runs before onCreate, so every expensive object is wrapped lazily. The view model and the
     * binding are built only when first read, and by then the activity is attached.
     */
    public BaseMainActivity() {
        AppActivity activity = (AppActivity) this;
        MainActivityLazy factoryProducer = new MainActivityLazy(activity, (byte) 1);
        mainViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), () -> activity.getViewModelStore(), factoryProducer, () -> activity.getDefaultViewModelCreationExtras());
        mainHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        fragmentController = new WebViewHolder(activity, Objects.requireNonNull(getSupportFragmentManager()));
        navItemSelectedListener = new NavItemSelectedHandler(activity);
        MainActivityLazy bindingProducer = new MainActivityLazy(activity, (byte) 2);
        bindingDelegate = kotlin.LazyKt.lazy(bindingProducer);
        backPressCallback = new BackPressCallback(activity, false);
    }

    @Override
    public final PlayerView getPlayerView() {
        // The player layout's child is cast to PlayerView, so a layout with another child type
        // fails here with ClassCastException.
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
            unnamed.HostCallbacks topmostPage = mainNavHostFragment.getTopmostPage();
            if (topmostPage != null) {
                topmostPage.maybeReloadAds();
            }
        }
        super.onPlayerShown(isShown, data, fromAd);
    }

    /**
     * Enables the custom back callback while away from the home destination or while the player is
     * expanded. Example: at home with the player collapsed gives false || false = disabled, so
     * back falls through to the next dispatcher callback or the default. At home with the player
     * expanded gives true, and back is intercepted.
     */
    public final void updateBackCallback() {
        MainNavHostFragment mainNavHostFragment = this.activePage;
        if (mainNavHostFragment == null) {
            PayloadUtils.throwUninitialized("activePage");
            throw null;
        }
        this.backPressCallback.setEnabled(!mainNavHostFragment.isAtHomeDestination() || getPlayerViewModel().playerState.isPlayerExpanded());
    }

    /**
     * Reading the lazy value creates the binding on the first call. getClass() makes a null result
     * fail immediately with NullPointerException instead of at a later field access.
     */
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

    /**
     * Receives the host id saved in onSaveInstanceState, which onCreate also selects in the bottom
     * navigation, and must return the matching page. onCreate calls it only for a non-zero id.
     */
    public abstract MainNavHostFragment createPage(int hostId);

    public final MainViewModel viewModel() {
        return (MainViewModel) this.mainViewModel.getValue();
    }

    public final PlayerViewModel getPlayerViewModel() {
        PlayerViewModel playerViewModel = this.playerViewModel;
        if (playerViewModel != null) {
            return playerViewModel;
        }
        PayloadUtils.throwUninitialized("playerViewModel");
        throw null;
    }

    /**
     * Records a promotion view only when neither the panel is open nor the player expanded,
     * because either of those covers the bottom navigation. The check looks at the third menu item
     * (index 2), and only when its id is the same fixed id that onCreate gives a touch listener.
     */
    public final void trackPrimeTabPromotion() {
        if (!this.fragmentController.isPanelOpen() && !getPlayerViewModel().playerState.isPlayerExpanded()) {
            Menu menu = getBinding().bottomNavigation.getMenu();
            menu.getClass();
            MenuItem item = menu.getItem(2);
            item.getClass();
            if (item.getItemId() == 2131362245) {
                PromotionPlacement placement = PromotionPlacement.PRIME_TAB;
                Object[] objArr = {placement};
                Log2.logger.info("[%s] called with: %s", "trackPromotionViewed", Arrays.toString(objArr));
                AnalyticsTracker.logPromotion(this, "view_promotion", placement);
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

    /**
     * Tries four routes in order: a known action, an internal navigation action, intent data, or
     * nothing. A null intent or null action returns false at once. A true result tells onCreate
     * that a deep link was present.
     */
    public final boolean handleIntent(Intent intent) {
        Log2 logger = Log2.logger;
        logger.info("handleIntent called with: intent = [%s]", intent);
        if (intent == null || intent.getAction() == null) {
            return false;
        }
        String action = intent.getAction();
        action.getClass();
        logger.info("handleIntentByAction called with: action = [%s]", action);
        // The hash values only narrow the choice; each branch confirms with equals. A different
        // string whose hash collides therefore falls through to the deep-link steps below.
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
            // A widget tap is reported with the current media item's identifier when there is one.
            // The intent counts as handled even with no item loaded.
            PlayerViewModel playerViewModel = getPlayerViewModel();
            MediaItem mediaItem = playerViewModel.getCurrentMediaItem();
            if (mediaItem != null) {
                AnalyticsTracker.trackWidgetInteraction(this, MediaItemUtils.getIdentifier(mediaItem));
            }
            return true;
        }
        DeepLinkHandler deepLinkController = getDeepLinkController();
        String action2 = intent.getAction();
        action2.getClass();
        // The internal-action step needs a host. onCreate assigns host only after its own call to
        // handleIntent, so on that call this branch runs only if host was already set beforehand.
        if (deepLinkController.host != null) {
            NavTarget navTarget2 = null;
            // A blank action matches no target. Otherwise the first NavTarget whose name equals
            // the action exactly, with matching case, is chosen.
            if (!StringsKt.isBlank(action2)) {
                for (NavTarget candidate : NavTarget.values()) {
                    if (candidate.name().equals(action2)) {
                        navTarget2 = candidate;
                        break;
                    }
                }
            }
            if (navTarget2 != null) {
                deepLinkController.navigateTo(navTarget2, null);
                return true;
            }
            // The episode-downloads action has no NavTarget of its own and opens the favorites tab
            // through the host. Any other unmatched action is only logged, and handling moves on
            // to the intent data.
            if (action2.equals("de.calteto.android.ACTION_GO_TO_EPISODE_DOWNLOADS")) {
                BaseMainActivity hostActivity = deepLinkController.host;
                hostActivity.getClass();
                ((AppActivity) hostActivity).openFavoritesTab();
                return true;
            }
            logger = Log2.logger;
            logger.info("handleInternalDeepLink called with non-handled action: [%s]", action2);
        }
        logger.info("handleIntentByCategory called with: data = [%s]", intent.getData());
        // An intent without data ends here with false, even when its action was logged as
        // unhandled above.
        if (intent.getData() != null) {
            androidx.fragment.app.Fragment page = this.activePage;
            if (page == null) {
                PayloadUtils.throwUninitialized("activePage");
                throw null;
            }
            // Navigation is handled at once only when the page has a view and the fragment manager
            // has not saved its state, because a transaction after saveInstanceState is rejected.
            if (page.getView() != null && !getSupportFragmentManager().isStateSaved()) {
                getDeepLinkController().handleIntent(intent);
                return true;
            }
            // The page is not ready yet, so the deep link is handled a little later.
            this.mainHandler.postDelayed(new DeferredDeepLinkRunnable(this, intent), 1000L);
            // Returns true even when deferred, so onCreate's hasDeeplink counts a postponed link.
            // onDestroy drops the runnable if the activity ends within the delay.
            return true;
        }
        return false;
    }

    /**
     * Both search actions read the "query" extra; missing extras or a missing query do nothing.
     * Playback search hands the query to PlayFromSearch even when it is blank, while visual search
     * ignores blank terms. Example: query "jazz" becomes a bundle with BUNDLE_KEY_SEARCH_TERM =
     * "jazz", sent to the active host's current destination.
     */
    public final void startSearch(Intent intent, boolean playMedia) {
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            String string = extras.getString("query");
            if (string != null) {
                if (playMedia) {
                    Log2.logger.info("startPlayerSearch searchParams = [%s]", extras);
                    PlayFromSearch.launch(this, string);
                    return;
                }
                Log2.logger.info("startVisualSearch called with: searchTerm = [%s]", string);
                if (StringsKt.isBlank(string)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_SEARCH_TERM", string);
                MainNavHostFragment activePage = this.activePage;
                if (activePage != null) {
                    activePage.goToDestination(bundle, activePage.getCurrentDestinationId(), true);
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
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            View view = findViewById(android.R.id.content);
            view.getClass();
            String string = getString(2132017593);
            string.getClass();
            // The snackbar's OK button runs the pending action through ClickRunner. Until the user
            // taps it, nothing happens.
            Snackbar snackbar = SnackbarFactory.make(-2, view, string);
            snackbar.setAction(android.R.string.ok, new ClickRunner((byte) 17, pendingAction));
            snackbar.show();
            return;
        }
        // Outside the resumed state no snackbar could be seen, so the action runs directly.
        // getClass() rejects a null result.
        pendingAction.invoke().getClass();
    }

    @Override
    public final void onResult(int state, int selectionState, Bundle bundle) {
        this.fragmentController.closePanel(true);
        getBinding().bottomNavigation.setSelectedItemId(selectionState);
        MainNavHostFragment mainNavHostFragment = this.activePage;
        if (mainNavHostFragment != null) {
            mainNavHostFragment.goToDestination(bundle, state, true);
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
            kotlin.Lazy hostedClassNames = mainNavHostFragment.hostedClassNames;
            Iterator iterator = ((ArrayList) hostedClassNames.getValue()).iterator();
            while (iterator.hasNext()) {
                if (Class.forName((String) iterator.next(), false, mainNavHostFragment.getClass().getClassLoader()).isInstance(activeFragment)) {
                    Log2.logger.info("%s hosts %s, including %s", mainNavHostFragment.getClass().getSimpleName(), (ArrayList) hostedClassNames.getValue(), activeFragment);
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            // Class.forName can throw checked exceptions, such as an unknown class name; rethrow
            // passes the throwable on unchanged without declaring it.
            throw rethrow(throwable);
        }
    }

    /**
     * A blank or empty string clears the URI, so onProvideAssistContent offers no web URI. Any
     * other text is parsed as it stands.
     */
    public final void setContentUri(String url) {
        Uri uri;
        if (StringsKt.isBlank(url)) {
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
        // An open panel would cover the list, so it is closed before navigating.
        if (fragmentController.isPanelOpen()) {
            fragmentController.closePanel(false);
        }
        DeepLinkHandler deepLinkController = getDeepLinkController();
        // Only STATION_NEWS passes a string resource as the second navigation argument; every
        // other target passes null.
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
        // This first getBinding call creates the binding, so every later binding access in
        // onCreate reuses the same views.
        setContentView(getBinding().root);
        // In debug mode, fragment misuse of the listed kinds is only logged (penaltyLog); the app
        // does not crash.
        if (getConfig().isDebugMode()) {
            FragmentStrictMode.INSTANCE.setDefaultPolicy(new FragmentStrictMode.Policy.Builder()
                    .detectFragmentReuse()
                    .detectFragmentTagUsage()
                    .detectRetainInstanceUsage()
                    .detectSetUserVisibleHint()
                    .detectTargetFragmentUsage()
                    .detectWrongFragmentContainer()
                    .penaltyLog()
                    .build());
        }
        String str = AppConfig.applicationId;
        // An application id containing the fixed substring, compared with case (ignoreCase false),
        // gets one menu and skips MainUpdatesJob. Any other or null id gets the other menu and
        // launches that job for the activity's lifecycle.
        if (str != null && StringsKt.contains(str, "getpodcast", false)) {
            getBinding().bottomNavigation.inflateMenu(2131689475);
        } else {
            getBinding().bottomNavigation.inflateMenu(2131689474);
            CoroutineUtils2.launchInLifecycle(this, new MainUpdatesJob(this));
        }
        // Removes the bar's own insets listener so the inset listeners set below control the
        // padding. A null icon tint shows each icon in its own colors.
        getBinding().bottomNavigation.setOnApplyWindowInsetsListener(null);
        getBinding().bottomNavigation.setItemIconTintList(null);
        NavigationBarView navigationView = getBinding().bottomNavigation;
        PrimeTabTouchListener touchDispatchListener = new PrimeTabTouchListener(this);
        // Uses the same item id that trackPrimeTabPromotion checks, so touches on that tab reach
        // PrimeTabTouchListener.
        navigationView.setItemOnTouchListener(2131362245, touchDispatchListener);
        Window window = getWindow();
        window.getClass();
        ConstraintLayout root = getBinding().root;
        root.getClass();
        // The window controller fits the running API level (35 and up, 30 and up, 26 and up, then a
        // legacy fallback).
        WindowInsetsControllerCompat windowController = WindowCompat.getInsetsController(window, root);
        // false asks for light bar icons in both the status and navigation bars. From API 29, the
        // system scrim that would keep the navigation bar readable is turned off.
        windowController.setAppearanceLightNavigationBars(false);
        windowController.setAppearanceLightStatusBars(false);
        if (Build.VERSION.SDK_INT >= 29) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        LinearLayout linearLayout = getBinding().contentLayout;
        // Content and fragment container share one kind of insets handling (selector 15), while
        // the player container uses another (16).
        ErrorAndInsetsHelper errorAndInsetsHelper = new ErrorAndInsetsHelper((byte) 15);
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout, errorAndInsetsHelper);
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().fragmentContainer, new ErrorAndInsetsHelper((byte) 15));
        ViewCompat.setOnApplyWindowInsetsListener((PlayerViewContainer) getBinding().playerLayout.root, new ErrorAndInsetsHelper((byte) 16));
        CastMenuController castMenuController = new CastMenuController(this, getConfig(), this.mainHandler);
        this.mainMenuProvider = castMenuController;
        addMenuProvider(castMenuController);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
        // When the boolean resource asks for a fixed portrait orientation (1), API 26 first needs
        // the window made opaque. On that release, requesting a fixed orientation for a
        // translucent activity throws. The reflective call failing is only logged, and the
        // orientation is requested anyway.
        if (getResources().getBoolean(2131034124)) {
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
        Log2 logger = Log2.logger;
        logger.info("setupAndRestoreNavigation called with: restore = [%s]", savedInstanceState != null);
        AppActivity appActivity = (AppActivity) this;
        // A fresh start shows the station host. A restore keeps it only when the saved host id is
        // 0, which is also getInt's value for a missing key; otherwise the saved tab is selected
        // and createPage builds its host.
        this.activePage = appActivity.getStationFragment();
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            MainNavHostFragment mainNavHostFragment = this.activePage;
            if (mainNavHostFragment != null) {
                transaction.show(mainNavHostFragment);
                transaction.commit();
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
        // Must run after activePage is set, because every data route in handleIntent reads it.
        boolean hasDeeplink = handleIntent(getIntent());
        // The flag defaults to true, so a missing preference counts as a first start. It is
        // cleared with apply, which writes in the background, before the first-start event is
        // logged. That event's name depends on whether the launch intent held a deep link.
        if (PreferenceUtils.getPreferences(((AppSettings) getConfig()).context).getBoolean("KEY_FIRST_TIME", true)) {
            logger.info("onHandleFirstTime() with hasDeeplink = [%s]", Boolean.valueOf(hasDeeplink));
            SharedPreferences preferences = PreferenceUtils.getPreferences(((AppSettings) appActivity.getConfig()).context);
            preferences.getClass();
            SharedPreferences.Editor editor = preferences.edit();
            editor.getClass();
            editor.putBoolean("KEY_FIRST_TIME", false);
            editor.apply();
            Object[] objArr = {Boolean.valueOf(hasDeeplink)};
            logger.info("[%s] called with: %s", "trackFirstTimeStartup", Arrays.toString(objArr));
            ArrayList trackers = AnalyticsTracker.trackers;
            AnalyticsTracker.logEvent(appActivity, hasDeeplink ? "first_time_user_with_deeplink" : "first_time_user", new Bundle());
            Type type = JsonHelper.highlightsType;
            logger.info("getOnboardingConfigUpdates called");
            JsonHelper.refreshOnboardingConfig();
            PlaybackBinderHolder observerWrapper = JsonHelper.onboardingHolder;
            // The onboarding holder is kept on the activity and observed with this activity as
            // owner, so OnboardingStarter runs only while the activity lifecycle allows.
            appActivity.lifecycleListener = observerWrapper;
            if (observerWrapper != null) {
                observerWrapper.observe(appActivity, new OnboardingStarter(appActivity));
            } else {
                PayloadUtils.throwUninitialized("onboardingUpdates");
                throw null;
            }
        } else if (((AppSettings) appActivity.getConfig()).getUserInterests().isEmpty()) {
            Type type2 = JsonHelper.selectionDefaultsType;
            Object[] objArr = {PlayableType.STATION};
            logger.info("getSelectionDefaultUpdates with type = %s", objArr);
            JsonHelper.refreshSelectionDefaultsStation();
            PlaybackBinderHolder observerWrapper2 = JsonHelper.stationDefaultsHolder;
            appActivity.secondLifecycleListener = observerWrapper2;
            if (observerWrapper2 != null) {
                observerWrapper2.observe(appActivity, new SelectionDefaultsApplier(appActivity));
            } else {
                PayloadUtils.throwUninitialized("selectionDefaultUpdates");
                throw null;
            }
        }
        // The executor job with selector 1 runs only on a fresh start. A recreation after a
        // configuration change skips it.
        if (savedInstanceState == null) {
            Executor executor = this.executor;
            if (executor != null) {
                executor.execute(new AppStartRunnable(this, (byte) 1));
            } else {
                PayloadUtils.throwUninitialized("executor");
                throw null;
            }
        }
        if (((AppSettings) getConfig()).isFragmentMonitoringEnabled()) {
            androidx.fragment.app.FragmentManager fragmentManager2 = getSupportFragmentManager();
            fragmentManager2.getClass();
            Lifecycle lifecycle = getLifecycle();
            CoroutineDispatcher dispatcher = Dispatchers.getMain();
            // The block gets this activity's lifecycle and fragment manager and runs on the main
            // dispatcher.
            CoroutineLauncher.launch(StringResolver.scopeOf(dispatcher), null, null, new LifecycleBlock(lifecycle, fragmentManager2, null, (byte) 0), 3);
        }
        // Only with a prime purchase configured are purchase state, billing errors and product
        // details watched. Product details are mapped and passed through distinctUntilChanged, so
        // repeated equal values do not reach the collector.
        if (((AppSettings) getConfig()).hasPrimePurchase()) {
            MutableStateFlow purchaseState = BillingManager.INSTANCE.getPurchaseState();
            StatusCollector purchaseCollector = new StatusCollector(this, null, (byte) 2);
            purchaseState.getClass();
            CoroutineUtils2.collectIn(this, purchaseState, purchaseCollector);
            BillingManager billingManager = BillingManager.INSTANCE;
            CoroutineLauncher.launch(billingManager.getScope(), null, null, new BillingErrorTrackingJob(this, null, (byte) 0), 3);
            StateFlow productDetails = FlowKt.asStateFlow(billingManager.getProductDetailsState());
            CoroutineUtils2.collectIn(this, ViewVisibility.distinctUntilChanged(new FlowMapper(productDetails, (byte) 1)), new StatusCollector(this, null, (byte) 3));
        }
        EpisodeListViewModel episodeListViewModel = this.episodesViewModel;
        if (episodeListViewModel == null) {
            PayloadUtils.throwUninitialized("episodesViewModel");
            throw null;
        }
        EpisodeRefreshRunner episodeRefreshRunner = episodeListViewModel.repository;
        // Auto delete defaults to on when the preference was never written, so old episodes are
        // cleaned in the repository's scope.
        if (PreferenceUtils.getPreferences(((AppSettings) episodeRefreshRunner.debugModeAware).context).getBoolean("KEY_AUTO_DELETE", true)) {
            CoroutineLauncher.launch(episodeRefreshRunner.scope, null, null, new AutoDeleteEpisodesJob(episodeRefreshRunner, null, (byte) 1), 3);
        }
        SleepTimerController sleepTimerController = this.sleepTimerController;
        if (sleepTimerController == null) {
            PayloadUtils.throwUninitialized("sleepTimerController");
            throw null;
        }
        PlaybackBinder binderData = sleepTimerController.timerState;
        SleepTimerObserver sleepTimerObserver = new SleepTimerObserver((byte) 13, this);
        // Sleep timer changes are observed with this activity as owner, through ObserverAdapter.
        binderData.observe(this, new ObserverAdapter(sleepTimerObserver, (byte) 7));
        DeepLinkHandler deepLinkController = getDeepLinkController();
        // From here until onDestroy clears them, deep links can call back into this activity and
        // its player layer.
        deepLinkController.host = this;
        deepLinkController.playerLayer = this;
        getConfig();
        // The selector-0 startup runnable waits out the configured startup delay on the main
        // handler. onDestroy cancels it if it has not run yet.
        this.mainHandler.postDelayed(new AppStartRunnable(this, (byte) 0), DurationUtils.toMillis(DelayConstants.startupDelay));
        ReviewPrompter reviewPrompter = this.reviewController;
        if (reviewPrompter == null) {
            PayloadUtils.throwUninitialized("reviewController");
            throw null;
        }
        // The review prompter is attached to this activity.
        reviewPrompter.attach(this);
        // Player events are collected for this activity through StatusCollector.
        CoroutineUtils2.collectIn(this, getPlayerViewModel().getPlayerEvents(), new StatusCollector(this, null, (byte) 1));
        // A start without a stored consent answer asks for one: ConsentManager loads the consent
        // platform's message (where remote config switched the platform on).
        if (!((AppSettings) getConfig()).isConsentResolved()) {
            consentManager = new ConsentManager(this, getUserController());
            // Kept only weakly, so the ads configuration does not keep the consent manager alive
            // after this activity is gone.
            AdsConfig.consentManagerRef = new WeakReference<>(consentManager);
            consentManager.loadConsentMessage();
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending runnable, including deferred deep links and the
        // delayed startup runnable, so none runs against a destroyed activity.
        this.mainHandler.removeCallbacksAndMessages(null);
        WebViewHolder fragmentController = this.fragmentController;
        ((androidx.fragment.app.FragmentManager) fragmentController.fragmentManager).unregisterFragmentLifecycleCallbacks(fragmentController.lifecycleCallbacks);
        CastMenuController castMenuController = this.mainMenuProvider;
        if (castMenuController == null) {
            PayloadUtils.throwUninitialized("mainMenuProvider");
            throw null;
        }
        // The cast item's action view loses its click listener and the item reference is dropped,
        // so neither keeps this activity reachable.
        MenuItem menuItem = castMenuController.castMenuItem;
        if (menuItem != null) {
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(null);
            }
        }
        castMenuController.castMenuItem = null;
        CastMenuController castMenuController2 = this.mainMenuProvider;
        if (castMenuController2 != null) {
            removeMenuProvider(castMenuController2);
            // The deep-link host and player layer set in onCreate are cleared before
            // super.onDestroy.
            DeepLinkHandler deepLinkController = getDeepLinkController();
            deepLinkController.host = null;
            deepLinkController.playerLayer = null;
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
        // One menu id is consumed with no action here. Any other item is logged as unknown and
        // passed to super.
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
        if (((AppSettings) getConfig()).isConsentResolved()) {
            MainNavHostFragment mainNavHostFragment = this.activePage;
            if (mainNavHostFragment == null) {
                PayloadUtils.throwUninitialized("activePage");
                throw null;
            }
            unnamed.HostCallbacks topmostPage = mainNavHostFragment.getTopmostPage();
            Log2.logger.debug("onPageSelectedByUser with topmost: [%s]", topmostPage);
            if (topmostPage != null) {
                topmostPage.onHostSelectedByUser();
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
        DownloadController.ensureDownloadMonitorRunning(this, BaseMainActivity.class.getName());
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
        outState.putInt("BUNDLE_KEY_ACTIVE_HOST", activePage.getSearchDestinationId());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The navigation listener is attached only between onStart and onStop, matching onStop's
        // detach.
        getBinding().bottomNavigation.setOnItemSelectedListener(this.navItemSelectedListener);
        ViewReferenceHolder playerViewHolder = this.playerViewHolder;
        if (playerViewHolder == null) {
            PayloadUtils.throwUninitialized("playerViewHolder");
            throw null;
        }
        PlayerViewContainer playerViewContainer = (PlayerViewContainer) getBinding().playerLayout.root;
        // The player view holder references the container only weakly, and onStop drops the
        // reference.
        playerViewHolder.viewRef = new WeakReference<>(playerViewContainer);
        View surfaceView = ((PlayerView) getBinding().playerLayout.child).getVideoSurfaceView();
        // A GLSurfaceView must be resumed and paused together with its activity, which onStart and
        // onStop do.
        if (surfaceView instanceof GLSurfaceView) {
            ((GLSurfaceView) surfaceView).onResume();
        }
        Application application = getApplication();
        application.getClass();
        // An intent parked on the application is cleared before it is handled, so a later onStart
        // does not route it a second time.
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
        // Undoes onStart in roughly reverse order: listener, download monitor service, GL surface,
        // player view reference.
        super.onStop();
        if (this.bindingDelegate.isInitialized()) {
            getBinding().bottomNavigation.setOnItemSelectedListener(null);
        }
        if (this.downloadController == null) {
            PayloadUtils.throwUninitialized("downloadController");
            throw null;
        }
        try {
            // A refused stopService is logged and reported rather than crashing the stop.
            stopService(new Intent().setClassName(this, DownloadController.DOWNLOAD_MONITOR));
        } catch (IllegalStateException e) {
            Log2.logger.error(e, "stopService not allowed");
            ErrorHandler.report(e, null);
        }
        View surfaceView = ((PlayerView) getBinding().playerLayout.child).getVideoSurfaceView();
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
        if (!mainNavHostFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return true;
        }
        // With more than one destination on the back stack, going up is an ordinary pop. With the
        // current destination the last one left, the navigation library rebuilds the task of a
        // deep link, or walks up to the first parent graph that does not start at it; either way
        // up counts as handled.
        mainNavHostFragment.getNavController().navigateUp();
        return true;
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        String levelName = level != 5 ? level != 10 ? level != 15 ? level != 20 ? level != 40 ? level != 60 ? level != 80 ? MessageHelpers.formatIntWith(level, "UNKNOWN[", "]") : "TRIM_MEMORY_COMPLETE" : "TRIM_MEMORY_MODERATE" : "TRIM_MEMORY_BACKGROUND" : "TRIM_MEMORY_UI_HIDDEN" : "TRIM_MEMORY_RUNNING_CRITICAL" : "TRIM_MEMORY_RUNNING_LOW" : "TRIM_MEMORY_RUNNING_MODERATE";
        Log2 logger = Log2.logger;
        logger.info("onTrimMemory called with: level = [%s]", levelName);
    }

    @Override
    public final void injectDependencies(AppComponent dic) {
        this.playerControls = (AdsHelper) dic.adsHelperProvider.get();
        this.preferences = (AppSettings) dic.preferencesProvider.get();
        this.connectivityHelper = (NetworkStateMonitor) dic.networkStateMonitorProvider.get();
        this.accountManager = (AccountManager) dic.accountManagerProvider.get();
        this.downloadController = (DownloadController) dic.downloadControllerProvider.get();
        this.userController = (UserAuthController) dic.userAuthControllerProvider.get();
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
        // The main view model's factory (AppActivity.onboardingViewModelFactory, read by MainActivityLazy).
        ((AppActivity) this).onboardingViewModelFactory = new ViewModelFactory(getApplication(), null, (FlowOwner) dic.stationRepositoryProvider.get());
        dic.finishInjection();
    }

    @Override
    public final View getMiniPlayerContainer() {
        // The mini player layout's child is cast to FrameLayout and returned as the container.
        return (FrameLayout) getBinding().miniPlayerLayout.child;
    }

    @Override
    public final void onPanelMediaReady(PlayerSession mySession) {
        // The session is stored even when null; only a non-null session notifies the panel.
        this.playerSession = mySession;
        if (mySession != null) {
            WebViewHolder fragmentController = this.fragmentController;
            fragmentController.getClass();
            Log2.logger.info("notifyFragmentPanelMediaReady()");
            PanelFragment panelFragment = fragmentController.getPanelFragment();
            if (panelFragment != null) {
                // The panel shows the session's current item; it collects item changes itself, so
                // it is refreshed (play elements, pending play request) when there is one.
                MediaItem currentItem = getPlayerViewModel().getCurrentMediaItem();
                if (currentItem != null) {
                    panelFragment.refreshFullScreenView();
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast has no effect at run time, so the original throwable leaves unchanged.
        // Callers write throw rethrow(...) only to mark that the path ends.
        throw (T) thrown;
    }
}
