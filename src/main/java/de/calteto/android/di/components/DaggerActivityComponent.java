/*
 * Builds the dependency graph for activities, fragments and a few views. A Builder takes an
 * ActivityModule and an AppComponent, and the constructor wires every provider and members
 * injector once, in a fixed order, before any inject call can run. Most shared objects come from
 * the AppComponent through small Getter classes that call one of its accessors on each get() and
 * reject null. A few objects are assembled here from factories over those getters, and only the
 * Activity and the AlarmViewModel are wrapped in DoubleCheck, so each of those two is created once
 * per component. Each inject overload passes its target to the matching stored injector, and
 * prefs() and alarmViewModel() expose two bindings directly; the fields are written only while the
 * component is being built.
 */
package de.calteto.android.di.components;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.media.AudioManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.calteto.android.FullScreenLauncher_Factory;
import de.calteto.android.SessionManager;
import de.calteto.android.activity.ActivateAccountActivity;
import de.calteto.android.activity.ActivateAccountActivity_MembersInjector;
import de.calteto.android.activity.AlarmActivity;
import de.calteto.android.activity.AlarmActivity_MembersInjector;
import de.calteto.android.activity.BaseActivity;
import de.calteto.android.activity.BaseActivity_MembersInjector;
import de.calteto.android.activity.BaseAdActivity;
import de.calteto.android.activity.BaseAdActivity_MembersInjector;
import de.calteto.android.activity.BaseMediaActivity;
import de.calteto.android.activity.BaseMediaActivity_MembersInjector;
import de.calteto.android.activity.DeepLinkingGateTransparentActivity;
import de.calteto.android.activity.DeepLinkingGateTransparentActivity_MembersInjector;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.activity.DetailsActivity_MembersInjector;
import de.calteto.android.activity.DiscoverActivity;
import de.calteto.android.activity.DiscoverActivity_MembersInjector;
import de.calteto.android.activity.FavoritesActivity;
import de.calteto.android.activity.FavoritesActivity_MembersInjector;
import de.calteto.android.activity.FullScreenLauncherActivity;
import de.calteto.android.activity.FullScreenLauncherActivity_MembersInjector;
import de.calteto.android.activity.FullScreenPlayerActivity;
import de.calteto.android.activity.FullScreenPlayerActivity_MembersInjector;
import de.calteto.android.activity.InfoActivity;
import de.calteto.android.activity.InfoActivity_MembersInjector;
import de.calteto.android.activity.LaunchActivity;
import de.calteto.android.activity.LaunchActivity_MembersInjector;
import de.calteto.android.activity.LauncherActivityController;
import de.calteto.android.activity.LauncherActivityController_Factory;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.activity.MainActivity_MembersInjector;
import de.calteto.android.activity.PodcastEpisodeListActivity;
import de.calteto.android.activity.PodcastEpisodeListActivity_MembersInjector;
import de.calteto.android.activity.PrimeTeaserActivity;
import de.calteto.android.activity.PrimeTeaserActivity_MembersInjector;
import de.calteto.android.activity.SearchActivity;
import de.calteto.android.activity.SearchActivity_MembersInjector;
import de.calteto.android.activity.SongListActivity;
import de.calteto.android.activity.SongListActivity_MembersInjector;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.activity.StationListActivity_MembersInjector;
import de.calteto.android.activity.StationsListWithTabsActivity;
import de.calteto.android.activity.StationsListWithTabsActivity_MembersInjector;
import de.calteto.android.activity.TabsActivity;
import de.calteto.android.activity.TabsActivity_MembersInjector;
import de.calteto.android.activity.TimerActivity;
import de.calteto.android.activity.TimerActivity_MembersInjector;
import de.calteto.android.activity.TranslatedTagListActivity;
import de.calteto.android.activity.TranslatedTagListActivity_MembersInjector;
import de.calteto.android.activity.UserAuthManager;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.CurrentlyPlayingSongsProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.EditorPickStationsProvider_Factory;
import de.calteto.android.content.FamilyStationsProvider;
import de.calteto.android.content.HighlightsStationsProvider;
import de.calteto.android.content.LocalStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentSearchTermProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecentlyListenedProvider_Factory;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.content.SearchProvider;
import de.calteto.android.content.SearchProvider_Factory;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.content.SimilarStationsProvider;
import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.content.StationsByCityProvider;
import de.calteto.android.content.StationsByCityProvider_Factory;
import de.calteto.android.content.StationsByCountryProvider;
import de.calteto.android.content.StationsByCountryProvider_Factory;
import de.calteto.android.content.StationsByFacetsProvider;
import de.calteto.android.content.StationsByFacetsProvider_Factory;
import de.calteto.android.content.StationsByGenreProvider;
import de.calteto.android.content.StationsByGenreProvider_Factory;
import de.calteto.android.content.StationsByLanguageProvider;
import de.calteto.android.content.StationsByLanguageProvider_Factory;
import de.calteto.android.content.StationsByTopicProvider;
import de.calteto.android.content.StationsByTopicProvider_Factory;
import de.calteto.android.content.TopStationsProvider;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.content.TranslatedTagShortListProvider;
import de.calteto.android.di.modules.ActivityModule;
import de.calteto.android.di.modules.ActivityModule_ProvideActivityFactory;
import de.calteto.android.di.modules.ActivityModule_ProvideAlarmViewModelFactory;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.fragment.AboutRadioFragment;
import de.calteto.android.fragment.AboutRadioFragment_MembersInjector;
import de.calteto.android.fragment.AlarmFragment;
import de.calteto.android.fragment.AlarmFragment_MembersInjector;
import de.calteto.android.fragment.BaseOnboardingFragment;
import de.calteto.android.fragment.BaseOnboardingFragment_MembersInjector;
import de.calteto.android.fragment.BaseTrackingFragment;
import de.calteto.android.fragment.BaseTrackingFragment_MembersInjector;
import de.calteto.android.fragment.BaseTrackingRecyclerViewFragment;
import de.calteto.android.fragment.BaseTrackingRecyclerViewFragment_MembersInjector;
import de.calteto.android.fragment.CitiesFromCountryList;
import de.calteto.android.fragment.CitiesFromCountryList_MembersInjector;
import de.calteto.android.fragment.CitiesList;
import de.calteto.android.fragment.CitiesList_MembersInjector;
import de.calteto.android.fragment.ConfirmationEmailFragment;
import de.calteto.android.fragment.ConfirmationEmailFragment_MembersInjector;
import de.calteto.android.fragment.ConnectFragment;
import de.calteto.android.fragment.ConnectFragment_MembersInjector;
import de.calteto.android.fragment.CountriesList;
import de.calteto.android.fragment.CountriesList_MembersInjector;
import de.calteto.android.fragment.CustomWebViewFragment;
import de.calteto.android.fragment.CustomWebViewFragment_MembersInjector;
import de.calteto.android.fragment.DetailsFragment;
import de.calteto.android.fragment.DetailsFragment_MembersInjector;
import de.calteto.android.fragment.DiscoverFragment;
import de.calteto.android.fragment.DiscoverFragment_MembersInjector;
import de.calteto.android.fragment.EditorsPickFragment;
import de.calteto.android.fragment.EditorsPickFragment_MembersInjector;
import de.calteto.android.fragment.ErrorConnectFragment;
import de.calteto.android.fragment.ErrorConnectFragment_MembersInjector;
import de.calteto.android.fragment.FSPlayerFragment;
import de.calteto.android.fragment.FSPlayerFragment_MembersInjector;
import de.calteto.android.fragment.FacebookLoginFragment;
import de.calteto.android.fragment.FacebookLoginFragment_MembersInjector;
import de.calteto.android.fragment.FamilyStationsFragment;
import de.calteto.android.fragment.FamilyStationsFragment_MembersInjector;
import de.calteto.android.fragment.FeedbackFragment;
import de.calteto.android.fragment.FeedbackFragment_MembersInjector;
import de.calteto.android.fragment.ForgotPasswordFragment;
import de.calteto.android.fragment.ForgotPasswordFragment_MembersInjector;
import de.calteto.android.fragment.GenresList;
import de.calteto.android.fragment.GenresList_MembersInjector;
import de.calteto.android.fragment.GoogleSigninFragment;
import de.calteto.android.fragment.GoogleSigninFragment_MembersInjector;
import de.calteto.android.fragment.HighlightsStationsFragment;
import de.calteto.android.fragment.HighlightsStationsFragment_MembersInjector;
import de.calteto.android.fragment.HomeFragment;
import de.calteto.android.fragment.HomeFragment_MembersInjector;
import de.calteto.android.fragment.ImprintFragment;
import de.calteto.android.fragment.ImprintFragment_MembersInjector;
import de.calteto.android.fragment.LanguagesList;
import de.calteto.android.fragment.LanguagesList_MembersInjector;
import de.calteto.android.fragment.LocalStationsFragment;
import de.calteto.android.fragment.LocalStationsFragment_MembersInjector;
import de.calteto.android.fragment.LoginFragment;
import de.calteto.android.fragment.LoginFragment_MembersInjector;
import de.calteto.android.fragment.MediumRectangleFragment;
import de.calteto.android.fragment.MyFavoriteStationsFragment;
import de.calteto.android.fragment.MyFavoriteStationsFragment_MembersInjector;
import de.calteto.android.fragment.MySongsFragment;
import de.calteto.android.fragment.MySongsFragment_MembersInjector;
import de.calteto.android.fragment.PlaylistFragment;
import de.calteto.android.fragment.PlaylistFragment_MembersInjector;
import de.calteto.android.fragment.PodcastDetailsFragment;
import de.calteto.android.fragment.PodcastDetailsFragment_MembersInjector;
import de.calteto.android.fragment.PodcastEpisodeListFragment;
import de.calteto.android.fragment.PodcastEpisodeListFragment_MembersInjector;
import de.calteto.android.fragment.PodcastsFragment;
import de.calteto.android.fragment.PodcastsFragment_MembersInjector;
import de.calteto.android.fragment.RecentlyListenedStationsFragment;
import de.calteto.android.fragment.RecentlyListenedStationsFragment_MembersInjector;
import de.calteto.android.fragment.RecommendedStationsFragment;
import de.calteto.android.fragment.RecommendedStationsFragment_MembersInjector;
import de.calteto.android.fragment.SearchResultFragment;
import de.calteto.android.fragment.SearchResultFragment_MembersInjector;
import de.calteto.android.fragment.SelectStationDialogFragment;
import de.calteto.android.fragment.SelectStationDialogFragment_MembersInjector;
import de.calteto.android.fragment.SettingsFragment;
import de.calteto.android.fragment.SettingsFragment_MembersInjector;
import de.calteto.android.fragment.SignupFragment;
import de.calteto.android.fragment.SignupFragment_MembersInjector;
import de.calteto.android.fragment.SimilarStationsFragment;
import de.calteto.android.fragment.SimilarStationsFragment_MembersInjector;
import de.calteto.android.fragment.SongListFragment;
import de.calteto.android.fragment.SongListFragment_MembersInjector;
import de.calteto.android.fragment.SponsoredStationFragment;
import de.calteto.android.fragment.SponsoredStationFragment_MembersInjector;
import de.calteto.android.fragment.StationDetailsFragment;
import de.calteto.android.fragment.StationDetailsFragment_MembersInjector;
import de.calteto.android.fragment.StationDetailsHeaderFragment;
import de.calteto.android.fragment.StationDetailsHeaderFragment_MembersInjector;
import de.calteto.android.fragment.StationsByCityFragment;
import de.calteto.android.fragment.StationsByCityFragment_MembersInjector;
import de.calteto.android.fragment.StationsByCountryFragment;
import de.calteto.android.fragment.StationsByCountryFragment_MembersInjector;
import de.calteto.android.fragment.StationsByGenreFragment;
import de.calteto.android.fragment.StationsByGenreFragment_MembersInjector;
import de.calteto.android.fragment.StationsByLanguageFragment;
import de.calteto.android.fragment.StationsByLanguageFragment_MembersInjector;
import de.calteto.android.fragment.StationsByTopicFragment;
import de.calteto.android.fragment.StationsByTopicFragment_MembersInjector;
import de.calteto.android.fragment.StickyPlayerFragment;
import de.calteto.android.fragment.StickyPlayerFragment_MembersInjector;
import de.calteto.android.fragment.TimerFragment;
import de.calteto.android.fragment.TimerFragment_MembersInjector;
import de.calteto.android.fragment.TopStationsFragment;
import de.calteto.android.fragment.TopStationsFragment_MembersInjector;
import de.calteto.android.fragment.TopicsList;
import de.calteto.android.fragment.TopicsList_MembersInjector;
import de.calteto.android.fragment.TranslatedTagListFragment;
import de.calteto.android.fragment.TranslatedTagListFragment_MembersInjector;
import de.calteto.android.fragment.WORKINGPartnerIntegrationAdFragment;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.ui.PrimeTextViewDINNormal;
import de.calteto.android.ui.PrimeTextViewDINNormal_MembersInjector;
import de.calteto.android.view.StationBadgeView;
import de.calteto.android.viewmodel.AlarmStationListViewModel;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.android.viewmodel.DetailsViewModel;
import de.calteto.android.viewmodel.DiscoverViewModel;
import de.calteto.android.viewmodel.DiscoverViewModel_Factory;
import de.calteto.android.viewmodel.SearchViewModel;
import de.calteto.android.viewmodel.SearchViewModel_Factory;
import de.calteto.android.viewmodel.StationPlayerPagerViewModel;
import de.calteto.android.viewmodel.TimerViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.content.StationProvider;
import de.calteto.player.event.ads.AdEvent;
import de.calteto.player.push.AccengageManager;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Asks the AppComponent for its ErrorReporter on each get(). Only activity injectors take it:
   * every one built here except those for DeepLinkingGateTransparentActivity and
   * PrimeTeaserActivity. No fragment injector does.
   */
  private Provider<ErrorReporter> errorReporterProvider;

  /**
   * No injector takes this Context directly. It feeds only the objects assembled in this class:
   * the factory-built content providers, SearchViewModel, DiscoverViewModel and the
   * module-provided AlarmViewModel.
   */
  private Provider<Context> contextProvider;

  /**
   * Consumed by StickyPlayerFragment, PodcastEpisodeListFragment and SponsoredStationFragment, and
   * by the AlarmViewModel factory. Each get() reads AppComponent.stationProvider() again; this
   * class adds no caching of its own.
   */
  private Provider<StationProvider> stationProvider;

  /**
   * Injects only the three shared providers for error reporting, error notification and tracking.
   * A subclass instance gets this injector only if it is passed to inject under the static type
   * BaseActivity.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Shared almost everywhere: activity injectors, fragment injectors and the factory-built content
   * providers. GoogleSigninFragment takes it without the tracker. Among the stored injectors, only
   * those for DeepLinkingGateTransparentActivity, PrimeTeaserActivity,
   * SelectStationDialogFragment, SponsoredStationFragment and PrimeTextViewDINNormal do without
   * it.
   */
  private Provider<de.calteto.player.content.ErrorNotifier> errorNotifierProvider;

  /**
   * The most widely shared dependency. Every stored injector takes it except those for
   * SelectStationDialogFragment, GoogleSigninFragment and SponsoredStationFragment.
   */
  private Provider<de.calteto.android.tracking.Tracker> trackerProvider;

  /**
   * Taken by the activity injectors from BaseMediaActivity onwards and by StickyPlayerFragment. It
   * is not passed to LaunchActivity, ActivateAccountActivity, DeepLinkingGateTransparentActivity
   * or PrimeTeaserActivity.
   */
  private Provider<de.calteto.android.content.DefaultStationListProvider> defaultStationListProvider;

  /**
   * The second argument of every fragment-style injector that takes the tracker. It is also the
   * sixth argument of the ad-capable activity injectors.
   */
  private Provider<de.calteto.android.ads.PlayerAdSequencer> playerAdSeqProvider;

  /**
   * Each get() asks the AppComponent again for the LiveData stream of ad events. Whether the
   * observers end up sharing one stream therefore depends on what that accessor returns.
   */
  private Provider<LiveData<AdEvent>> adEventsLiveDataProvider;

  /**
   * Used by the activity injectors from BaseMediaActivity onwards, by AlarmFragment,
   * StationDetailsHeaderFragment and FSPlayerFragment, and as an input to the cached
   * AlarmViewModel.
   */
  private Provider<de.calteto.android.content.AlarmProvider> alarmProvider;

  private MembersInjector<BaseAdActivity> baseAdActivityMembersInjector;

  private MembersInjector<BaseMediaActivity> baseMediaActivityMembersInjector;

  /**
   * The same provider backs prefs(), so the component's accessor and every injected field read the
   * same AppComponent accessor.
   */
  private Provider<Prefs> localPrefsProvider;

  private MembersInjector<FullScreenLauncherActivity> fullScreenLauncherActivityMembersInjector;

  private Provider<de.calteto.android.content.RecentSearchTermProvider> recentSearchTermProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  /**
   * Only MainActivity's injector takes this provider, together with the two fields assigned after
   * it.
   */
  private Provider<SessionManager> sessionManagerProvider;

  private Provider<de.calteto.player.push.AccengageManager> accengageManagerProvider;

  private Provider<de.calteto.android.activity.UserAuthManager> userAuthManagerProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<DiscoverActivity> discoverActivityMembersInjector;

  /**
   * Taken by the injectors for FavoritesActivity, StationsListWithTabsActivity, TabsActivity,
   * LaunchActivity, ActivateAccountActivity, ConnectFragment, SettingsFragment,
   * FacebookLoginFragment and GoogleSigninFragment.
   */
  private Provider<de.calteto.android.content.SessionProvider> sessionProvider;

  private MembersInjector<FavoritesActivity> favoritesActivityMembersInjector;

  private MembersInjector<FullScreenPlayerActivity> fullScreenPlayerActivityMembersInjector;

  /**
   * Wrapped in DoubleCheck, so the ActivityModule is asked for its Activity at most once per
   * component. Every later get() returns the cached instance.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does not share one controller between
   * LaunchActivity and ActivateAccountActivity. Each request goes back to
   * LauncherActivityController_Factory.
   */
  private Provider<LauncherActivityController> launcherActivityControllerProvider;

  private MembersInjector<LaunchActivity> launchActivityMembersInjector;

  /**
   * Read from the AppComponent on each get(). It is taken by DetailsActivity and by the
   * DetailsFragment, StationDetailsFragment and PodcastDetailsFragment injectors.
   */
  private Provider<DetailsViewModel> detailsViewModelProvider;

  private MembersInjector<DetailsActivity> detailsActivityMembersInjector;

  private MembersInjector<StationListActivity> stationListActivityMembersInjector;

  private MembersInjector<StationsListWithTabsActivity> stationsListWithTabsActivityMembersInjector;

  private MembersInjector<InfoActivity> infoActivityMembersInjector;

  private MembersInjector<TimerActivity> timerActivityMembersInjector;

  private MembersInjector<TranslatedTagListActivity> translatedTagListActivityMembersInjector;

  private MembersInjector<SongListActivity> songListActivityMembersInjector;

  private MembersInjector<PodcastEpisodeListActivity> podcastEpisodeListActivityMembersInjector;

  private MembersInjector<TabsActivity> tabsActivityMembersInjector;

  private MembersInjector<AlarmActivity> alarmActivityMembersInjector;

  private MembersInjector<ActivateAccountActivity> activateAccountActivityMembersInjector;

  /**
   * Source for the deep-link gate and for every tag-list style fragment:
   * TranslatedTagListFragment, GenresList, CitiesList, CitiesFromCountryList, TopicsList,
   * LanguagesList and CountriesList.
   */
  private Provider<de.calteto.android.content.TranslatedTagLongListProvider> translatedTagLongListProvider;

  private MembersInjector<DeepLinkingGateTransparentActivity> deepLinkingGateTransparentActivityMembersInjector;

  private MembersInjector<PrimeTeaserActivity> primeTeaserActivityMembersInjector;

  private MembersInjector<BaseTrackingFragment> baseTrackingFragmentMembersInjector;

  private MembersInjector<BaseOnboardingFragment> baseOnboardingFragmentMembersInjector;

  private MembersInjector<BaseTrackingRecyclerViewFragment> baseTrackingRecyclerViewFragmentMembersInjector;

  private MembersInjector<TranslatedTagListFragment> translatedTagListFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<ForgotPasswordFragment> forgotPasswordFragmentMembersInjector;

  /**
   * Taken by the player, details, song, playlist and favorite-station injectors, and by
   * HomeFragment.
   */
  private Provider<de.calteto.android.content.BookmarkProvider> bookmarkProvider;

  private MembersInjector<StickyPlayerFragment> stickyPlayerFragmentMembersInjector;

  private MembersInjector<SignupFragment> signupFragmentMembersInjector;

  /**
   * Consumed by the factory-built content providers and, among the injectors, only by
   * FSPlayerFragment.
   */
  private Provider<RadioDeApi> apiProvider;

  /**
   * Built here by SearchProvider_Factory rather than read from the AppComponent. Its only consumer
   * is SearchViewModel.
   */
  private Provider<SearchProvider> searchProvider;

  private Provider<de.calteto.android.content.NowPlayingByStationsProvider> nowPlayingByStationsProvider;

  /**
   * Not cached by this component. Each injection of SearchResultFragment reaches
   * SearchViewModel_Factory again.
   */
  private Provider<SearchViewModel> searchViewModelProvider;

  private MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

  /**
   * The one view model this component caches. Seven fragment injectors and alarmViewModel() all
   * read this DoubleCheck provider, so within one component they share a single AlarmViewModel.
   */
  private Provider<AlarmViewModel> provideAlarmViewModelProvider;

  private MembersInjector<DetailsFragment> detailsFragmentMembersInjector;

  private MembersInjector<StationDetailsFragment> stationDetailsFragmentMembersInjector;

  private MembersInjector<PodcastDetailsFragment> podcastDetailsFragmentMembersInjector;

  private Provider<de.calteto.android.content.TopStationsProvider> topStationsProvider;

  private Provider<de.calteto.android.content.LocalStationsProvider> localStationsProvider;

  private Provider<de.calteto.android.content.EditorPickStationsProvider> editorPickStationsProvider;

  private Provider<de.calteto.android.content.TranslatedTagShortListProvider> translatedTagShortListProvider;

  /**
   * Taken by DiscoverFragment and HomeFragment. Without DoubleCheck, this component does not make
   * the two share one instance.
   */
  private Provider<DiscoverViewModel> discoverViewModelProvider;

  private MembersInjector<DiscoverFragment> discoverFragmentMembersInjector;

  private MembersInjector<ConnectFragment> connectFragmentMembersInjector;

  private Provider<TimerViewModel> timerViewModelProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<FacebookLoginFragment> facebookLoginFragmentMembersInjector;

  private Provider<de.calteto.android.content.SleepTimerProvider> sleepTimerProvider;

  private MembersInjector<TimerFragment> timerFragmentMembersInjector;

  private MembersInjector<AlarmFragment> alarmFragmentMembersInjector;

  /**
   * Only SelectStationDialogFragment takes this, and that injector receives nothing else.
   */
  private Provider<AlarmStationListViewModel> alarmStationListViewModelProvider;

  private MembersInjector<SelectStationDialogFragment> selectStationDialogFragmentMembersInjector;

  private MembersInjector<GoogleSigninFragment> googleSigninFragmentMembersInjector;

  private MembersInjector<ImprintFragment> imprintFragmentMembersInjector;

  private MembersInjector<CustomWebViewFragment> customWebViewFragmentMembersInjector;

  private MembersInjector<ConfirmationEmailFragment> confirmationEmailFragmentMembersInjector;

  private Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private MembersInjector<FeedbackFragment> feedbackFragmentMembersInjector;

  /**
   * Assembled here by RecentlyListenedProvider_Factory. It is the fifth argument of nearly every
   * station-list fragment injector and also feeds HomeFragment.
   */
  private Provider<de.calteto.android.content.RecentlyListenedProvider> recentlyListenedProvider;

  private MembersInjector<LocalStationsFragment> localStationsFragmentMembersInjector;

  private MembersInjector<EditorsPickFragment> editorsPickFragmentMembersInjector;

  private MembersInjector<RecentlyListenedStationsFragment> recentlyListenedStationsFragmentMembersInjector;

  private MembersInjector<TopStationsFragment> topStationsFragmentMembersInjector;

  private Provider<de.calteto.android.content.FamilyStationsProvider> familyStationsProvider;

  private MembersInjector<FamilyStationsFragment> familyStationsFragmentMembersInjector;

  /**
   * Built by StationsByFacetsProvider_Factory. PodcastsFragment's injector is its only consumer.
   */
  private Provider<de.calteto.android.content.StationsByFacetsProvider> stationsByFacetsProvider;

  private MembersInjector<PodcastsFragment> podcastsFragmentMembersInjector;

  private MembersInjector<MyFavoriteStationsFragment> myFavoriteStationsFragmentMembersInjector;

  private Provider<de.calteto.android.content.StationsByGenreProvider> stationsByGenreProvider;

  private MembersInjector<StationsByGenreFragment> stationsByGenreFragmentMembersInjector;

  private Provider<de.calteto.android.content.StationsByTopicProvider> stationsByTopicProvider;

  private MembersInjector<StationsByTopicFragment> stationsByTopicFragmentMembersInjector;

  private Provider<de.calteto.android.content.StationsByLanguageProvider> stationsByLanguageProvider;

  private MembersInjector<StationsByLanguageFragment> stationsByLanguageFragmentMembersInjector;

  private Provider<de.calteto.android.content.StationsByCityProvider> stationsByCityProvider;

  private MembersInjector<StationsByCityFragment> stationsByCityFragmentMembersInjector;

  private Provider<de.calteto.android.content.StationsByCountryProvider> stationsByCountryProvider;

  private MembersInjector<StationsByCountryFragment> stationsByCountryFragmentMembersInjector;

  private Provider<de.calteto.android.content.RecommendedStationsProvider> recommendedStationsProvider;

  private MembersInjector<RecommendedStationsFragment> recommendedStationsFragmentMembersInjector;

  private Provider<de.calteto.android.content.SimilarStationsProvider> similarStationsProvider;

  private MembersInjector<SimilarStationsFragment> similarStationsFragmentMembersInjector;

  private MembersInjector<SongListFragment> songListFragmentMembersInjector;

  private MembersInjector<GenresList> genresListMembersInjector;

  private MembersInjector<CitiesList> citiesListMembersInjector;

  private MembersInjector<CitiesFromCountryList> citiesFromCountryListMembersInjector;

  private MembersInjector<TopicsList> topicsListMembersInjector;

  private MembersInjector<LanguagesList> languagesListMembersInjector;

  /**
   * Read from the AppComponent. PlaylistFragment is its only consumer.
   */
  private Provider<de.calteto.android.content.CurrentlyPlayingSongsProvider> currentlyPlayingSongsProvider;

  private MembersInjector<PlaylistFragment> playlistFragmentMembersInjector;

  private MembersInjector<CountriesList> countriesListMembersInjector;

  private MembersInjector<MySongsFragment> mySongsFragmentMembersInjector;

  private MembersInjector<PodcastEpisodeListFragment> podcastEpisodeListFragmentMembersInjector;

  private MembersInjector<ErrorConnectFragment> errorConnectFragmentMembersInjector;

  private MembersInjector<StationDetailsHeaderFragment> stationDetailsHeaderFragmentMembersInjector;

  /**
   * Taken only by FSPlayerFragment.
   */
  private Provider<AudioManager> audioManagerProvider;

  /**
   * Taken only by FSPlayerFragment; each get() reads the AppComponent again.
   */
  private Provider<de.calteto.android.viewmodel.StationPlayerPagerViewModel> stationPlayerPagerViewModelProvider;

  private MembersInjector<FSPlayerFragment> fSPlayerFragmentMembersInjector;

  private MembersInjector<AboutRadioFragment> aboutRadioFragmentMembersInjector;

  /**
   * Shared by HomeFragment and HighlightsStationsFragment, both through
   * HighlightStationProviderGetter.
   */
  private Provider<de.calteto.android.content.HighlightsStationsProvider> highlightStationProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<HighlightsStationsFragment> highlightsStationsFragmentMembersInjector;

  private MembersInjector<SponsoredStationFragment> sponsoredStationFragmentMembersInjector;

  private MembersInjector<PrimeTextViewDINNormal> primeTextViewDINNormalMembersInjector;

  /**
   * Private, so a component can only come from Builder.build(), after both inputs have been
   * checked. initialize must run before initialize2 because the second half reads fields the first
   * half set, such as stationsByCountryProvider, recentlyListenedProvider and
   * nowPlayingByStationsProvider. Run the other way round, the injectors would be handed null
   * fields.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * The only way to obtain a Builder, since its constructor is private. Each call returns an empty
   * builder with neither input set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statements are ordered so that each field is assigned before a later line passes it to a
   * create call. Moving an assignment below its first use would hand that factory or injector a
   * null field. The Getter constructors here only store the AppComponent reference, so nothing is
   * read from it until a provider's get() runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The Getters are created first because almost every injector below takes one or more of them.
    this.errorReporterProvider = new ErrorReporterGetter(builder.appComponent);
    this.contextProvider = new ContextGetter(builder.appComponent);
    this.stationProvider = new StationProviderGetter(builder.appComponent);
    this.errorNotifierProvider = new ErrorNotifierGetter(builder.appComponent);
    this.trackerProvider = new TrackerGetter(builder.appComponent);
    // The activity argument lists below all start with these same three providers in this order:
    // error reporter, error notifier, tracker.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            errorReporterProvider, errorNotifierProvider, trackerProvider);
    this.defaultStationListProvider = new DefaultStationListProviderGetter(builder.appComponent);
    this.playerAdSeqProvider = new PlayerAdSeqGetter(builder.appComponent);
    this.adEventsLiveDataProvider = new AdEventsLiveDataGetter(builder.appComponent);
    this.alarmProvider = new AlarmProviderGetter(builder.appComponent);
    // Adds alarms, the default station list, the ad sequencer and ad events to the base three.
    // FullScreenPlayerActivity gets exactly this seven-provider list.
    this.baseAdActivityMembersInjector =
        BaseAdActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider);
    // BaseMediaActivity takes only the first five of BaseAdActivity's arguments, without the ad
    // sequencer or ad-event stream.
    this.baseMediaActivityMembersInjector =
        BaseMediaActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider);
    // Assigned before the first injector that needs prefs. Moving it lower would leave
    // FullScreenLauncherActivity's injector with a null argument.
    this.localPrefsProvider = new LocalPrefsGetter(builder.appComponent);
    // The nine-argument activity list: the seven ad-capable providers plus prefs and a
    // FullScreenLauncher provider from FullScreenLauncher_Factory.create(), which is passed inline
    // rather than held in a field. DiscoverActivity, StationListActivity, InfoActivity,
    // TimerActivity, TranslatedTagListActivity, SongListActivity, PodcastEpisodeListActivity and
    // AlarmActivity get this same list.
    this.fullScreenLauncherActivityMembersInjector =
        FullScreenLauncherActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create());
    this.recentSearchTermProvider = new RecentSearchTermProviderGetter(builder.appComponent);
    // The nine-argument list plus the recent-search-term provider as the tenth argument.
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create(),
            recentSearchTermProvider);
    // These three are read from the AppComponent only for MainActivity. They must be assigned
    // before its injector is created.
    this.sessionManagerProvider = new SessionManagerGetter(builder.appComponent);
    this.accengageManagerProvider = new AccengageManagerGetter(builder.appComponent);
    this.userAuthManagerProvider = new UserAuthManagerGetter(builder.appComponent);
    // MainActivity has the widest activity list: the nine shared arguments followed by the three
    // providers assigned just above.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create(),
            sessionManagerProvider,
            accengageManagerProvider,
            userAuthManagerProvider);
    this.discoverActivityMembersInjector =
        DiscoverActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create());
    this.sessionProvider = new SessionProviderGetter(builder.appComponent);
    // The nine-argument list plus sessionProvider. StationsListWithTabsActivity and TabsActivity
    // receive the same ten arguments.
    this.favoritesActivityMembersInjector =
        FavoritesActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create(),
            sessionProvider);
    // Ends after the ad-event provider, so no prefs and no FullScreenLauncher reach this activity
    // through this injector.
    this.fullScreenPlayerActivityMembersInjector =
        FullScreenPlayerActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider);
    // The ActivityModule from the builder is captured here. DoubleCheck makes the module's
    // provideActivity run at most once, on the first request, and reuses that Activity afterwards.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // Must come after provideActivityProvider, which it captures. Every controller it produces
    // sees the same cached Activity, plus the prefs.
    this.launcherActivityControllerProvider =
        LauncherActivityController_Factory.create(provideActivityProvider, localPrefsProvider);
    // The launch path takes neither the alarm nor the ad providers. It gets the base three, then
    // session, controller and prefs, in that order; ActivateAccountActivity receives the identical
    // list.
    this.launchActivityMembersInjector =
        LaunchActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            sessionProvider,
            launcherActivityControllerProvider,
            localPrefsProvider);
    // Assigned just before its first consumer. The same field is reused later by the three details
    // fragments.
    this.detailsViewModelProvider = new DetailsViewModelGetter(builder.appComponent);
    this.detailsActivityMembersInjector =
        DetailsActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create(),
            detailsViewModelProvider);
    this.stationListActivityMembersInjector =
        StationListActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create());
    this.stationsListWithTabsActivityMembersInjector =
        StationsListWithTabsActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create(),
            sessionProvider);
    this.infoActivityMembersInjector =
        InfoActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create());
    this.timerActivityMembersInjector =
        TimerActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create());
    this.translatedTagListActivityMembersInjector =
        TranslatedTagListActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create());
    this.songListActivityMembersInjector =
        SongListActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create());
    this.podcastEpisodeListActivityMembersInjector =
        PodcastEpisodeListActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create());
    this.tabsActivityMembersInjector =
        TabsActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create(),
            sessionProvider);
    this.alarmActivityMembersInjector =
        AlarmActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            alarmProvider,
            defaultStationListProvider,
            playerAdSeqProvider,
            adEventsLiveDataProvider,
            localPrefsProvider,
            FullScreenLauncher_Factory.create());
    this.activateAccountActivityMembersInjector =
        ActivateAccountActivity_MembersInjector.create(
            errorReporterProvider,
            errorNotifierProvider,
            trackerProvider,
            sessionProvider,
            launcherActivityControllerProvider,
            localPrefsProvider);
    // Shared with several fragments in both halves of initialization, so it is assigned once here
    // and read again in initialize2.
    this.translatedTagLongListProvider =
        new TranslatedTagLongListProviderGetter(builder.appComponent);
    // Argument order here is prefs, tag long list, tracker, unlike the activity lists above.
    // Reordering must follow the create signature.
    this.deepLinkingGateTransparentActivityMembersInjector =
        DeepLinkingGateTransparentActivity_MembersInjector.create(
            localPrefsProvider, translatedTagLongListProvider, trackerProvider);
    // The smallest activity injector: only the tracker.
    this.primeTeaserActivityMembersInjector =
        PrimeTeaserActivity_MembersInjector.create(trackerProvider);
    // The fragment argument lists all start with tracker, ad sequencer and error notifier, the
    // reverse of the activity order. LoginFragment, ForgotPasswordFragment, SignupFragment,
    // ImprintFragment, CustomWebViewFragment, ConfirmationEmailFragment, ErrorConnectFragment and
    // AboutRadioFragment take just these three.
    this.baseTrackingFragmentMembersInjector =
        BaseTrackingFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    this.baseOnboardingFragmentMembersInjector =
        BaseOnboardingFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    this.baseTrackingRecyclerViewFragmentMembersInjector =
        BaseTrackingRecyclerViewFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    this.translatedTagListFragmentMembersInjector =
        TranslatedTagListFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            translatedTagLongListProvider);
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    this.forgotPasswordFragmentMembersInjector =
        ForgotPasswordFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    this.bookmarkProvider = new BookmarkProviderGetter(builder.appComponent);
    // Beyond the fragment three, the sticky player gets prefs, the station source, the default
    // station list, bookmarks and the ad-event stream, eight providers in all.
    this.stickyPlayerFragmentMembersInjector =
        StickyPlayerFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            localPrefsProvider,
            stationProvider,
            defaultStationListProvider,
            bookmarkProvider,
            adEventsLiveDataProvider);
    this.signupFragmentMembersInjector =
        SignupFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    // Assigned before the content-provider factories that take it, and later also passed to
    // FSPlayerFragment.
    this.apiProvider = new ApiGetter(builder.appComponent);
    // A no-op members injector is passed, so after construction nothing else is applied to the
    // SearchProvider. Its constructor receives context, the API and the error notifier. The same
    // pattern builds the editor-pick, recently-listened, facets, genre, topic, language, city and
    // country providers below.
    this.searchProvider =
        SearchProvider_Factory.create(
            MembersInjectors.<SearchProvider>noOp(),
            contextProvider,
            apiProvider,
            errorNotifierProvider);
    this.nowPlayingByStationsProvider = new NowPlayingByStationsProviderGetter(builder.appComponent);
    // Combines the search provider assembled just above with the now-playing provider. Swapping
    // these two lines would give the factory a null searchProvider.
    this.searchViewModelProvider =
        SearchViewModel_Factory.create(
            contextProvider, searchProvider, nowPlayingByStationsProvider);
    this.searchResultFragmentMembersInjector =
        SearchResultFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, searchViewModelProvider);
    // The module is asked for the view model with context, alarm and station providers. Because of
    // DoubleCheck, the first caller builds it and every later caller in this component shares that
    // instance. For example, SettingsFragment and AlarmFragment injected into the same component
    // see the same object.
    this.provideAlarmViewModelProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideAlarmViewModelFactory.create(
                builder.activityModule, contextProvider, alarmProvider, stationProvider));
    // DetailsFragment, StationDetailsFragment and PodcastDetailsFragment receive identical
    // six-argument lists: the fragment three, then the details view model, bookmarks and the
    // cached alarm view model.
    this.detailsFragmentMembersInjector =
        DetailsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            detailsViewModelProvider,
            bookmarkProvider,
            provideAlarmViewModelProvider);
    this.stationDetailsFragmentMembersInjector =
        StationDetailsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            detailsViewModelProvider,
            bookmarkProvider,
            provideAlarmViewModelProvider);
    this.podcastDetailsFragmentMembersInjector =
        PodcastDetailsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            detailsViewModelProvider,
            bookmarkProvider,
            provideAlarmViewModelProvider);
    this.topStationsProvider = new TopStationsProviderGetter(builder.appComponent);
    this.localStationsProvider = new LocalStationsProviderGetter(builder.appComponent);
    // Built like the search provider. It is shared by DiscoverViewModel and EditorsPickFragment,
    // which therefore must both come after this line.
    this.editorPickStationsProvider =
        EditorPickStationsProvider_Factory.create(
            MembersInjectors.<EditorPickStationsProvider>noOp(),
            contextProvider,
            apiProvider,
            errorNotifierProvider);
    this.translatedTagShortListProvider =
        new TranslatedTagShortListProviderGetter(builder.appComponent);
    // Takes context and five list sources. Two of them, editorPickStationsProvider and
    // nowPlayingByStationsProvider, are assembled or assigned earlier in this method and must stay
    // above this call.
    this.discoverViewModelProvider =
        DiscoverViewModel_Factory.create(
            contextProvider,
            topStationsProvider,
            localStationsProvider,
            editorPickStationsProvider,
            nowPlayingByStationsProvider,
            translatedTagShortListProvider);
    this.discoverFragmentMembersInjector =
        DiscoverFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, discoverViewModelProvider);
    // Only the session provider is added to the fragment three. FacebookLoginFragment gets the
    // identical list.
    this.connectFragmentMembersInjector =
        ConnectFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, sessionProvider);
    this.timerViewModelProvider = new TimerViewModelGetter(builder.appComponent);
    // Combines the timer and alarm view models with session and prefs. The alarm view model here
    // is the cached one shared with other fragments.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            timerViewModelProvider,
            provideAlarmViewModelProvider,
            sessionProvider,
            localPrefsProvider);
    this.facebookLoginFragmentMembersInjector =
        FacebookLoginFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, sessionProvider);
    this.sleepTimerProvider = new SleepTimerProviderGetter(builder.appComponent);
    // Receives the sleep-timer provider before the timer view model. That order must match the
    // create signature.
    this.timerFragmentMembersInjector =
        TimerFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            sleepTimerProvider,
            timerViewModelProvider);
    this.alarmFragmentMembersInjector =
        AlarmFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            alarmProvider,
            provideAlarmViewModelProvider);
    this.alarmStationListViewModelProvider =
        new AlarmStationListViewModelGetter(builder.appComponent);
    // No tracker, ad sequencer or error notifier here; the dialog's injector gets only the
    // station-list view model.
    this.selectStationDialogFragmentMembersInjector =
        SelectStationDialogFragment_MembersInjector.create(alarmStationListViewModelProvider);
    // Takes session and error notifier only, without the tracker or ad sequencer that most
    // fragments receive.
    this.googleSigninFragmentMembersInjector =
        GoogleSigninFragment_MembersInjector.create(sessionProvider, errorNotifierProvider);
    this.imprintFragmentMembersInjector =
        ImprintFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    this.customWebViewFragmentMembersInjector =
        CustomWebViewFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    this.confirmationEmailFragmentMembersInjector =
        ConfirmationEmailFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    this.connectivityMonitorProvider = new ConnectivityMonitorGetter(builder.appComponent);
    // Adds connectivity monitoring and prefs to the fragment three. It is the only consumer of the
    // connectivity monitor.
    this.feedbackFragmentMembersInjector =
        FeedbackFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            connectivityMonitorProvider,
            localPrefsProvider);
    // Assigned before the first station-list fragment injector because every one of those takes it
    // as its fifth argument.
    this.recentlyListenedProvider =
        RecentlyListenedProvider_Factory.create(
            MembersInjectors.<RecentlyListenedProvider>noOp(),
            contextProvider,
            apiProvider,
            errorNotifierProvider);
    // The station-list fragment pattern: the fragment three, now-playing, recently-listened, then
    // a list source as the sixth argument. Here the source is local stations; editors' picks, top,
    // family, podcasts, favorites and the genre, topic, language, city and country lists follow
    // the same shape.
    this.localStationsFragmentMembersInjector =
        LocalStationsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            localStationsProvider);
    this.editorsPickFragmentMembersInjector =
        EditorsPickFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            editorPickStationsProvider);
    // Only five arguments, because the recently-listened provider in fifth place is also this
    // fragment's list source.
    this.recentlyListenedStationsFragmentMembersInjector =
        RecentlyListenedStationsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider);
    this.topStationsFragmentMembersInjector =
        TopStationsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            topStationsProvider);
    // Read from the AppComponent, unlike the factory-built providers around it.
    this.familyStationsProvider = new FamilyStationsProviderGetter(builder.appComponent);
    this.familyStationsFragmentMembersInjector =
        FamilyStationsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            familyStationsProvider);
    // The sixth argument for PodcastsFragment below. Placing PodcastsFragment's injector above
    // this line would give it a null source.
    this.stationsByFacetsProvider =
        StationsByFacetsProvider_Factory.create(
            MembersInjectors.<StationsByFacetsProvider>noOp(),
            contextProvider,
            apiProvider,
            errorNotifierProvider);
    this.podcastsFragmentMembersInjector =
        PodcastsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            stationsByFacetsProvider);
    // Bookmarks take the list-source position for favorites. The same provider is also used by the
    // player and details injectors.
    this.myFavoriteStationsFragmentMembersInjector =
        MyFavoriteStationsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            bookmarkProvider);
    this.stationsByGenreProvider =
        StationsByGenreProvider_Factory.create(
            MembersInjectors.<StationsByGenreProvider>noOp(),
            contextProvider,
            apiProvider,
            errorNotifierProvider);
    this.stationsByGenreFragmentMembersInjector =
        StationsByGenreFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            stationsByGenreProvider);
    this.stationsByTopicProvider =
        StationsByTopicProvider_Factory.create(
            MembersInjectors.<StationsByTopicProvider>noOp(),
            contextProvider,
            apiProvider,
            errorNotifierProvider);
    this.stationsByTopicFragmentMembersInjector =
        StationsByTopicFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            stationsByTopicProvider);
    this.stationsByLanguageProvider =
        StationsByLanguageProvider_Factory.create(
            MembersInjectors.<StationsByLanguageProvider>noOp(),
            contextProvider,
            apiProvider,
            errorNotifierProvider);
    this.stationsByLanguageFragmentMembersInjector =
        StationsByLanguageFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            stationsByLanguageProvider);
    this.stationsByCityProvider =
        StationsByCityProvider_Factory.create(
            MembersInjectors.<StationsByCityProvider>noOp(),
            contextProvider,
            apiProvider,
            errorNotifierProvider);
    this.stationsByCityFragmentMembersInjector =
        StationsByCityFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            stationsByCityProvider);
    // Last assignment of the first half. Its consumer, StationsByCountryFragment's injector, is
    // the first statement of initialize2.
    this.stationsByCountryProvider =
        StationsByCountryProvider_Factory.create(
            MembersInjectors.<StationsByCountryProvider>noOp(),
            contextProvider,
            apiProvider,
            errorNotifierProvider);
  }

  /**
   * Continues the wiring with the same ordering rule. Every field read here is either assigned in
   * initialize or earlier in this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // Depends on stationsByCountryProvider from the end of initialize, so it must stay after that
    // call.
    this.stationsByCountryFragmentMembersInjector =
        StationsByCountryFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            stationsByCountryProvider);
    // Read from the AppComponent and used twice: by this fragment and, further down, by
    // HomeFragment.
    this.recommendedStationsProvider = new RecommendedStationsProviderGetter(builder.appComponent);
    this.recommendedStationsFragmentMembersInjector =
        RecommendedStationsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            recommendedStationsProvider);
    this.similarStationsProvider = new SimilarStationsProviderGetter(builder.appComponent);
    // Same six-argument list shape as the other station-list fragments, with similar stations as
    // the source.
    this.similarStationsFragmentMembersInjector =
        SimilarStationsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            similarStationsProvider);
    // A tracked fragment plus bookmarks; MySongsFragment receives exactly the same four providers.
    this.songListFragmentMembersInjector =
        SongListFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, bookmarkProvider);
    // GenresList, CitiesList, CitiesFromCountryList, TopicsList, LanguagesList and CountriesList
    // all get the fragment three plus the tag long list assigned in initialize.
    this.genresListMembersInjector =
        GenresList_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, translatedTagLongListProvider);
    this.citiesListMembersInjector =
        CitiesList_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, translatedTagLongListProvider);
    this.citiesFromCountryListMembersInjector =
        CitiesFromCountryList_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            translatedTagLongListProvider);
    this.topicsListMembersInjector =
        TopicsList_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, translatedTagLongListProvider);
    this.languagesListMembersInjector =
        LanguagesList_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, translatedTagLongListProvider);
    this.currentlyPlayingSongsProvider =
        new CurrentlyPlayingSongsProviderGetter(builder.appComponent);
    // Bookmarks come before the currently-playing songs, matching the create signature order.
    this.playlistFragmentMembersInjector =
        PlaylistFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            bookmarkProvider,
            currentlyPlayingSongsProvider);
    this.countriesListMembersInjector =
        CountriesList_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, translatedTagLongListProvider);
    this.mySongsFragmentMembersInjector =
        MySongsFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, bookmarkProvider);
    // The station source is the fourth argument here, read from the AppComponent on each get().
    this.podcastEpisodeListFragmentMembersInjector =
        PodcastEpisodeListFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider, stationProvider);
    this.errorConnectFragmentMembersInjector =
        ErrorConnectFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    // Eight arguments: the fragment three, the cached alarm view model, bookmarks, ad events,
    // alarms and prefs.
    this.stationDetailsHeaderFragmentMembersInjector =
        StationDetailsHeaderFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            provideAlarmViewModelProvider,
            bookmarkProvider,
            adEventsLiveDataProvider,
            alarmProvider,
            localPrefsProvider);
    // These two are consumed only by FSPlayerFragment's injector and are assigned immediately
    // before it.
    this.audioManagerProvider = new AudioManagerGetter(builder.appComponent);
    this.stationPlayerPagerViewModelProvider =
        new StationPlayerPagerViewModelGetter(builder.appComponent);
    // Ten arguments, including the API, the audio manager and the pager view model. This is the
    // only fragment injector that takes the API directly.
    this.fSPlayerFragmentMembersInjector =
        FSPlayerFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            apiProvider,
            audioManagerProvider,
            bookmarkProvider,
            stationPlayerPagerViewModelProvider,
            alarmProvider,
            localPrefsProvider,
            adEventsLiveDataProvider);
    this.aboutRadioFragmentMembersInjector =
        AboutRadioFragment_MembersInjector.create(
            trackerProvider, playerAdSeqProvider, errorNotifierProvider);
    // Must precede both HomeFragment and HighlightsStationsFragment, which each take it.
    this.highlightStationProvider = new HighlightStationProviderGetter(builder.appComponent);
    // The widest injector in the class, with thirteen providers. It draws on recently listened,
    // recommended, highlights, bookmarks, now-playing, local stations, the cached alarm view
    // model, the timer view model, DiscoverViewModel and prefs, so every one of those fields must
    // be assigned above this call.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            recentlyListenedProvider,
            recommendedStationsProvider,
            highlightStationProvider,
            bookmarkProvider,
            nowPlayingByStationsProvider,
            localStationsProvider,
            provideAlarmViewModelProvider,
            timerViewModelProvider,
            discoverViewModelProvider,
            localPrefsProvider);
    this.highlightsStationsFragmentMembersInjector =
        HighlightsStationsFragment_MembersInjector.create(
            trackerProvider,
            playerAdSeqProvider,
            errorNotifierProvider,
            nowPlayingByStationsProvider,
            recentlyListenedProvider,
            highlightStationProvider);
    // Receives only the station source, without tracker or error notifier.
    this.sponsoredStationFragmentMembersInjector =
        SponsoredStationFragment_MembersInjector.create(stationProvider);
    // Receives only the tracker.
    this.primeTextViewDINNormalMembersInjector =
        PrimeTextViewDINNormal_MembersInjector.create(trackerProvider);
  }

  /**
   * Each call goes through LocalPrefsGetter to the AppComponent, so the result is whatever that
   * accessor returns at call time. A null result raises NullPointerException instead of returning
   * null.
   */
  @Override
  public Prefs prefs() {
    return localPrefsProvider.get();
  }

  /**
   * The first call, or the first injection that needs it, builds the view model through the
   * ActivityModule. Later calls return the same instance that the alarm, settings, details and
   * home fragments received.
   */
  @Override
  public AlarmViewModel alarmViewModel() {
    return provideAlarmViewModelProvider.get();
  }

  /**
   * Overloads are chosen by the argument's static type at compile time. A MainActivity passed
   * through a BaseActivity reference gets only the three base providers here, not MainActivity's
   * twelve.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the seven ad-capable providers. A subclass typed as BaseAdActivity at the call site
   * gets no prefs or launcher.
   */
  @Override
  public void inject(BaseAdActivity activity) {
    baseAdActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies five providers, without the ad sequencer or ad-event stream.
   */
  @Override
  public void inject(BaseMediaActivity activity) {
    baseMediaActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses the nine-argument activity list, including the FullScreenLauncher provider.
   */
  @Override
  public void inject(FullScreenLauncherActivity activity) {
    fullScreenLauncherActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The nine shared providers plus recent search terms.
   */
  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The nine shared providers plus the session manager and the two managers assigned with it.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DiscoverActivity activity) {
    discoverActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FavoritesActivity activity) {
    favoritesActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Seven providers only; prefs and the launcher are not supplied on this path.
   */
  @Override
  public void inject(FullScreenPlayerActivity activity) {
    fullScreenPlayerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injects the launch path's six providers. The controller among them reuses the Activity cached
   * from the ActivityModule.
   */
  @Override
  public void inject(LaunchActivity activity) {
    launchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Adds the details view model, which is read from the AppComponent at injection time.
   */
  @Override
  public void inject(DetailsActivity activity) {
    detailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StationListActivity activity) {
    stationListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StationsListWithTabsActivity activity) {
    stationsListWithTabsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InfoActivity activity) {
    infoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TimerActivity activity) {
    timerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TranslatedTagListActivity activity) {
    translatedTagListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SongListActivity activity) {
    songListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PodcastEpisodeListActivity activity) {
    podcastEpisodeListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The nine shared providers plus the session provider, the same list as FavoritesActivity and
   * StationsListWithTabsActivity.
   */
  @Override
  public void inject(TabsActivity activity) {
    tabsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AlarmActivity activity) {
    alarmActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Identical provider list to LaunchActivity, including a controller that sees the same cached
   * Activity.
   */
  @Override
  public void inject(ActivateAccountActivity activity) {
    activateAccountActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Prefs, tag long list and tracker only, with no error reporter or notifier.
   */
  @Override
  public void inject(DeepLinkingGateTransparentActivity activity) {
    deepLinkingGateTransparentActivityMembersInjector.injectMembers(activity);
  }

  /**
   * A no-op injector is fetched on each call and not stored, so the UserAuthManager passed in is
   * left unchanged. The instance MainActivity receives comes instead from userAuthManagerProvider.
   */
  @Override
  public void inject(UserAuthManager userAuthManager) {
    MembersInjectors.<UserAuthManager>noOp().injectMembers(userAuthManager);
  }

  /**
   * Only the tracker is supplied.
   */
  @Override
  public void inject(PrimeTeaserActivity activity) {
    primeTeaserActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The fragment three only; a subclass typed as BaseTrackingFragment at the call site gets
   * nothing more.
   */
  @Override
  public void inject(BaseTrackingFragment fragment) {
    baseTrackingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseOnboardingFragment fragment) {
    baseOnboardingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseTrackingRecyclerViewFragment fragment) {
    baseTrackingRecyclerViewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TranslatedTagListFragment fragment) {
    translatedTagListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    forgotPasswordFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Injects the eight player providers listed where this injector is built.
   */
  @Override
  public void inject(StickyPlayerFragment fragment) {
    stickyPlayerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SignupFragment fragment) {
    signupFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The search view model is produced on demand through its factory chain, starting with
   * SearchProvider_Factory.
   */
  @Override
  public void inject(SearchResultFragment fragment) {
    searchResultFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies the shared AlarmViewModel cached by this component, along with the details view model
   * and bookmarks.
   */
  @Override
  public void inject(DetailsFragment fragment) {
    detailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StationDetailsFragment fragment) {
    stationDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PodcastDetailsFragment fragment) {
    podcastDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DiscoverFragment fragment) {
    discoverFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ConnectFragment fragment) {
    connectFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies the timer view model, the cached alarm view model, session and prefs.
   */
  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FacebookLoginFragment fragment) {
    facebookLoginFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Like the UserAuthManager overload, this applies a no-op injector, so the StationBadgeView
   * receives nothing.
   */
  @Override
  public void inject(StationBadgeView stationBadgeView) {
    MembersInjectors.<StationBadgeView>noOp().injectMembers(stationBadgeView);
  }

  @Override
  public void inject(TimerFragment fragment) {
    timerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AlarmFragment fragment) {
    alarmFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies only the alarm station-list view model.
   */
  @Override
  public void inject(SelectStationDialogFragment fragment) {
    selectStationDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies session and error notifier only.
   */
  @Override
  public void inject(GoogleSigninFragment fragment) {
    googleSigninFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ImprintFragment fragment) {
    imprintFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CustomWebViewFragment fragment) {
    customWebViewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ConfirmationEmailFragment fragment) {
    confirmationEmailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    feedbackFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LocalStationsFragment fragment) {
    // One of the station-list injectors: now-playing, recently listened and a list source, in
    // addition to the fragment three.
    localStationsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EditorsPickFragment fragment) {
    editorsPickFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecentlyListenedStationsFragment fragment) {
    // Five providers; the recently-listened provider doubles as this fragment's list source.
    recentlyListenedStationsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TopStationsFragment fragment) {
    topStationsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FamilyStationsFragment fragment) {
    familyStationsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The list source is the facets provider built by StationsByFacetsProvider_Factory.
   */
  @Override
  public void inject(PodcastsFragment fragment) {
    podcastsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyFavoriteStationsFragment fragment) {
    myFavoriteStationsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StationsByGenreFragment fragment) {
    stationsByGenreFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StationsByTopicFragment fragment) {
    stationsByTopicFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StationsByLanguageFragment fragment) {
    stationsByLanguageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StationsByCityFragment fragment) {
    stationsByCityFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StationsByCountryFragment fragment) {
    stationsByCountryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecommendedStationsFragment fragment) {
    recommendedStationsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SimilarStationsFragment fragment) {
    similarStationsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SongListFragment fragment) {
    songListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GenresList genresList) {
    genresListMembersInjector.injectMembers(genresList);
  }

  @Override
  public void inject(CitiesList citiesList) {
    citiesListMembersInjector.injectMembers(citiesList);
  }

  @Override
  public void inject(CitiesFromCountryList citiesFromCountryList) {
    citiesFromCountryListMembersInjector.injectMembers(citiesFromCountryList);
  }

  @Override
  public void inject(TopicsList topicsList) {
    topicsListMembersInjector.injectMembers(topicsList);
  }

  @Override
  public void inject(LanguagesList languagesList) {
    languagesListMembersInjector.injectMembers(languagesList);
  }

  @Override
  public void inject(PlaylistFragment fragment) {
    playlistFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CountriesList countriesList) {
    countriesListMembersInjector.injectMembers(countriesList);
  }

  @Override
  public void inject(MySongsFragment fragment) {
    mySongsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PodcastEpisodeListFragment fragment) {
    podcastEpisodeListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ErrorConnectFragment fragment) {
    errorConnectFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StationDetailsHeaderFragment fragment) {
    stationDetailsHeaderFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies ten providers, among them the API and the audio manager, which no other injector
   * receives.
   */
  @Override
  public void inject(FSPlayerFragment fragment) {
    fSPlayerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AboutRadioFragment fragment) {
    aboutRadioFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies the thirteen providers of the widest injector. The alarm view model among them is the
   * cached instance shared with the other alarm-related fragments.
   */
  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HighlightsStationsFragment fragment) {
    highlightsStationsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies only the station source.
   */
  @Override
  public void inject(SponsoredStationFragment fragment) {
    sponsoredStationFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * No-op again: nothing is set on the MediumRectangleFragment passed in.
   */
  @Override
  public void inject(MediumRectangleFragment mediumRectangleFragment) {
    MembersInjectors.<MediumRectangleFragment>noOp().injectMembers(mediumRectangleFragment);
  }

  @Override
  public void inject(PrimeTextViewDINNormal primeTextViewDINNormal) {
    primeTextViewDINNormalMembersInjector.injectMembers(primeTextViewDINNormal);
  }

  /**
   * The name is used as it stands; this overload, too, applies a fresh no-op injector and sets
   * nothing.
   */
  @Override
  public void inject(WORKINGPartnerIntegrationAdFragment workingPartnerIntegrationAdFragment) {
    MembersInjectors.<WORKINGPartnerIntegrationAdFragment>noOp()
        .injectMembers(workingPartnerIntegrationAdFragment);
  }

  /**
   * Each Getter stores only the AppComponent and calls one of its accessors on every get(), so
   * this class never holds the objects themselves. This one feeds the ad-capable activity
   * injectors and the sticky-player, station-header and full-screen player fragments.
   */
  private static class AdEventsLiveDataGetter implements Provider<LiveData<AdEvent>> {
    private final AppComponent appComponent;

    AdEventsLiveDataGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * A null from the accessor is turned into a NullPointerException carrying the fixed message,
     * so consumers never receive null through this provider.
     */
    @Override
    public LiveData<AdEvent> get() {
      return Preconditions.checkNotNull(
          appComponent.adEventsLiveData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by MainActivity's injector.
   */
  private static class AccengageManagerGetter implements Provider<AccengageManager> {
    private final AppComponent appComponent;

    AccengageManagerGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccengageManager get() {
      return Preconditions.checkNotNull(
          appComponent.accengageManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by SelectStationDialogFragment's injector.
   */
  private static class AlarmStationListViewModelGetter
      implements Provider<AlarmStationListViewModel> {
    private final AppComponent appComponent;

    AlarmStationListViewModelGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AlarmStationListViewModel get() {
      return Preconditions.checkNotNull(
          appComponent.alarmStationListViewModel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds every factory-built content provider and FSPlayerFragment's injector.
   */
  private static class ApiGetter implements Provider<RadioDeApi> {
    private final AppComponent appComponent;

    ApiGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RadioDeApi get() {
      return Preconditions.checkNotNull(
          appComponent.api(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by FSPlayerFragment's injector.
   */
  private static class AudioManagerGetter implements Provider<AudioManager> {
    private final AppComponent appComponent;

    AudioManagerGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AudioManager get() {
      return Preconditions.checkNotNull(
          appComponent.audioManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the player, details, favorites, song, playlist, station-header and home injectors.
   */
  private static class BookmarkProviderGetter implements Provider<BookmarkProvider> {
    private final AppComponent appComponent;

    BookmarkProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BookmarkProvider get() {
      return Preconditions.checkNotNull(
          appComponent.bookmarkProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by FeedbackFragment's injector.
   */
  private static class ConnectivityMonitorGetter implements Provider<ConnectivityMonitor> {
    private final AppComponent appComponent;

    ConnectivityMonitorGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConnectivityMonitor get() {
      return Preconditions.checkNotNull(
          appComponent.connectivityMonitor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by PlaylistFragment's injector.
   */
  private static class CurrentlyPlayingSongsProviderGetter
      implements Provider<CurrentlyPlayingSongsProvider> {
    private final AppComponent appComponent;

    CurrentlyPlayingSongsProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CurrentlyPlayingSongsProvider get() {
      return Preconditions.checkNotNull(
          appComponent.currentlyPlayingSongsProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the activity injectors from BaseMediaActivity onwards and StickyPlayerFragment.
   */
  private static class DefaultStationListProviderGetter
      implements Provider<DefaultStationListProvider> {
    private final AppComponent appComponent;

    DefaultStationListProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DefaultStationListProvider get() {
      return Preconditions.checkNotNull(
          appComponent.defaultStationListProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds DetailsActivity and the three details fragments. Whether they share one view model
   * depends on the AppComponent accessor, since nothing here caches it.
   */
  private static class DetailsViewModelGetter implements Provider<DetailsViewModel> {
    private final AppComponent appComponent;

    DetailsViewModelGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DetailsViewModel get() {
      return Preconditions.checkNotNull(
          appComponent.detailsViewModel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Behind one of the most widely shared providers: activities, fragments and the factory-built
   * content providers all take it.
   */
  private static class ErrorNotifierGetter implements Provider<ErrorNotifier> {
    private final AppComponent appComponent;

    ErrorNotifierGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ErrorNotifier get() {
      return Preconditions.checkNotNull(
          appComponent.errorNotifier(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by FamilyStationsFragment's injector.
   */
  private static class FamilyStationsProviderGetter implements Provider<FamilyStationsProvider> {
    private final AppComponent appComponent;

    FamilyStationsProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FamilyStationsProvider get() {
      return Preconditions.checkNotNull(
          appComponent.familyStationsProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the AppComponent's highlights provider; used by HomeFragment and
   * HighlightsStationsFragment.
   */
  private static class HighlightStationProviderGetter
      implements Provider<HighlightsStationsProvider> {
    private final AppComponent appComponent;

    HighlightStationProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HighlightsStationsProvider get() {
      return Preconditions.checkNotNull(
          appComponent.highlightStationProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds DiscoverViewModel, LocalStationsFragment and HomeFragment.
   */
  private static class LocalStationsProviderGetter implements Provider<LocalStationsProvider> {
    private final AppComponent appComponent;

    LocalStationsProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStationsProvider get() {
      return Preconditions.checkNotNull(
          appComponent.localStationsProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds SearchViewModel, DiscoverViewModel, HomeFragment and every station-list fragment
   * injector.
   */
  private static class NowPlayingByStationsProviderGetter
      implements Provider<NowPlayingByStationsProvider> {
    private final AppComponent appComponent;

    NowPlayingByStationsProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NowPlayingByStationsProvider get() {
      return Preconditions.checkNotNull(
          appComponent.nowPlayingByStationsProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the ad-capable activity injectors and by each fragment injector that also takes the
   * tracker.
   */
  private static class PlayerAdSeqGetter implements Provider<PlayerAdSequencer> {
    private final AppComponent appComponent;

    PlayerAdSeqGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlayerAdSequencer get() {
      return Preconditions.checkNotNull(
          appComponent.playerAdSeq(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by SearchActivity's injector.
   */
  private static class RecentSearchTermProviderGetter
      implements Provider<RecentSearchTermProvider> {
    private final AppComponent appComponent;

    RecentSearchTermProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecentSearchTermProvider get() {
      return Preconditions.checkNotNull(
          appComponent.recentSearchTermProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds RecommendedStationsFragment and HomeFragment.
   */
  private static class RecommendedStationsProviderGetter
      implements Provider<RecommendedStationsProvider> {
    private final AppComponent appComponent;

    RecommendedStationsProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecommendedStationsProvider get() {
      return Preconditions.checkNotNull(
          appComponent.recommendedStationsProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by MainActivity's injector.
   */
  private static class SessionManagerGetter implements Provider<SessionManager> {
    private final AppComponent appComponent;

    SessionManagerGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionManager get() {
      return Preconditions.checkNotNull(
          appComponent.sessionManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the tabbed and favorites activities, the launch path, and the connect, settings and
   * sign-in fragments.
   */
  private static class SessionProviderGetter implements Provider<SessionProvider> {
    private final AppComponent appComponent;

    SessionProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionProvider get() {
      return Preconditions.checkNotNull(
          appComponent.sessionProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by SimilarStationsFragment's injector.
   */
  private static class SimilarStationsProviderGetter implements Provider<SimilarStationsProvider> {
    private final AppComponent appComponent;

    SimilarStationsProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SimilarStationsProvider get() {
      return Preconditions.checkNotNull(
          appComponent.similarStationsProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by TimerFragment's injector.
   */
  private static class SleepTimerProviderGetter implements Provider<SleepTimerProvider> {
    private final AppComponent appComponent;

    SleepTimerProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SleepTimerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.sleepTimerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by FSPlayerFragment's injector.
   */
  private static class StationPlayerPagerViewModelGetter
      implements Provider<StationPlayerPagerViewModel> {
    private final AppComponent appComponent;

    StationPlayerPagerViewModelGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StationPlayerPagerViewModel get() {
      return Preconditions.checkNotNull(
          appComponent.stationPlayerPagerViewModel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds SettingsFragment, TimerFragment and HomeFragment. No DoubleCheck wraps it, so any
   * sharing comes from the AppComponent accessor.
   */
  private static class TimerViewModelGetter implements Provider<TimerViewModel> {
    private final AppComponent appComponent;

    TimerViewModelGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TimerViewModel get() {
      return Preconditions.checkNotNull(
          appComponent.timerViewModel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds DiscoverViewModel and TopStationsFragment.
   */
  private static class TopStationsProviderGetter implements Provider<TopStationsProvider> {
    private final AppComponent appComponent;

    TopStationsProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TopStationsProvider get() {
      return Preconditions.checkNotNull(
          appComponent.topStationsProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The tracker provider that all but three stored injectors take.
   */
  private static class TrackerGetter implements Provider<Tracker> {
    private final AppComponent appComponent;

    TrackerGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(
          appComponent.tracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the deep-link gate and the tag-list fragments.
   */
  private static class TranslatedTagLongListProviderGetter
      implements Provider<TranslatedTagLongListProvider> {
    private final AppComponent appComponent;

    TranslatedTagLongListProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TranslatedTagLongListProvider get() {
      return Preconditions.checkNotNull(
          appComponent.translatedTagLongListProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by DiscoverViewModel's factory.
   */
  private static class TranslatedTagShortListProviderGetter
      implements Provider<TranslatedTagShortListProvider> {
    private final AppComponent appComponent;

    TranslatedTagShortListProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TranslatedTagShortListProvider get() {
      return Preconditions.checkNotNull(
          appComponent.translatedTagShortListProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by MainActivity's injector.
   */
  private static class UserAuthManagerGetter implements Provider<UserAuthManager> {
    private final AppComponent appComponent;

    UserAuthManagerGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserAuthManager get() {
      return Preconditions.checkNotNull(
          appComponent.userAuthManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the activity injectors from BaseMediaActivity onwards, the cached AlarmViewModel and
   * three fragment injectors.
   */
  private static class AlarmProviderGetter implements Provider<AlarmProvider> {
    private final AppComponent appComponent;

    AlarmProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AlarmProvider get() {
      return Preconditions.checkNotNull(
          appComponent.alarmProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by objects assembled in this class, never directly by an injector.
   */
  private static class ContextGetter implements Provider<Context> {
    private final AppComponent appComponent;

    ContextGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by activity injectors.
   */
  private static class ErrorReporterGetter implements Provider<ErrorReporter> {
    private final AppComponent appComponent;

    ErrorReporterGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ErrorReporter get() {
      return Preconditions.checkNotNull(
          appComponent.errorReporter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs both prefs() and every injector that takes prefs.
   */
  private static class LocalPrefsGetter implements Provider<Prefs> {
    private final AppComponent appComponent;

    LocalPrefsGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Prefs get() {
      return Preconditions.checkNotNull(
          appComponent.localPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the AlarmViewModel factory and the sticky-player, podcast-episode-list and
   * sponsored-station injectors.
   */
  private static class StationProviderGetter implements Provider<StationProvider> {
    private final AppComponent appComponent;

    StationProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StationProvider get() {
      return Preconditions.checkNotNull(
          appComponent.stationProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both inputs are required. The setters reject null immediately, and build() rejects an input
   * that was never set, so a constructed component always has a module and an AppComponent.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * For example, builder().appComponent(c).build() without a module throws IllegalStateException
     * with the module's canonical class name followed by "must be set". The module is checked
     * first, so if both are missing the message names ActivityModule. Each successful call creates
     * a separate component with its own cached Activity and AlarmViewModel.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Null throws NullPointerException here rather than at build(). Calling the setter again
     * replaces the earlier module, and the builder is returned for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same contract as the module setter: null fails at once, a later call replaces the earlier
     * value, and the builder is returned for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
