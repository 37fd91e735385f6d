/*
 * Declares the activity-scoped Dagger component. It builds on the singleton AppComponent and adds
 * ActivityModule. Activities, fragments and a few other classes call its inject methods to get
 * their @Inject members filled, usually early in their lifecycle. Callers can also pull Prefs and
 * AlarmViewModel from it directly. To build one, the generated builder needs an AppComponent
 * instance. Each component instance holds its own copies of any @ForActivity-scoped bindings.
 */
package de.calteto.android.di.components;

import dagger.Component;

import de.calteto.android.activity.ActivateAccountActivity;
import de.calteto.android.activity.AlarmActivity;
import de.calteto.android.activity.BaseActivity;
import de.calteto.android.activity.BaseAdActivity;
import de.calteto.android.activity.BaseMediaActivity;
import de.calteto.android.activity.DeepLinkingGateTransparentActivity;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.activity.DiscoverActivity;
import de.calteto.android.activity.FavoritesActivity;
import de.calteto.android.activity.FullScreenLauncherActivity;
import de.calteto.android.activity.FullScreenPlayerActivity;
import de.calteto.android.activity.InfoActivity;
import de.calteto.android.activity.LaunchActivity;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.activity.PodcastEpisodeListActivity;
import de.calteto.android.activity.PrimeTeaserActivity;
import de.calteto.android.activity.SearchActivity;
import de.calteto.android.activity.SongListActivity;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.activity.StationsListWithTabsActivity;
import de.calteto.android.activity.TabsActivity;
import de.calteto.android.activity.TimerActivity;
import de.calteto.android.activity.TranslatedTagListActivity;
import de.calteto.android.activity.UserAuthManager;
import de.calteto.android.di.modules.ActivityModule;
import de.calteto.android.fragment.AboutRadioFragment;
import de.calteto.android.fragment.AlarmFragment;
import de.calteto.android.fragment.BaseOnboardingFragment;
import de.calteto.android.fragment.BaseTrackingFragment;
import de.calteto.android.fragment.BaseTrackingRecyclerViewFragment;
import de.calteto.android.fragment.CitiesFromCountryList;
import de.calteto.android.fragment.CitiesList;
import de.calteto.android.fragment.ConfirmationEmailFragment;
import de.calteto.android.fragment.ConnectFragment;
import de.calteto.android.fragment.CountriesList;
import de.calteto.android.fragment.CustomWebViewFragment;
import de.calteto.android.fragment.DetailsFragment;
import de.calteto.android.fragment.DiscoverFragment;
import de.calteto.android.fragment.EditorsPickFragment;
import de.calteto.android.fragment.ErrorConnectFragment;
import de.calteto.android.fragment.FSPlayerFragment;
import de.calteto.android.fragment.FacebookLoginFragment;
import de.calteto.android.fragment.FamilyStationsFragment;
import de.calteto.android.fragment.FeedbackFragment;
import de.calteto.android.fragment.ForgotPasswordFragment;
import de.calteto.android.fragment.GenresList;
import de.calteto.android.fragment.GoogleSigninFragment;
import de.calteto.android.fragment.HighlightsStationsFragment;
import de.calteto.android.fragment.HomeFragment;
import de.calteto.android.fragment.ImprintFragment;
import de.calteto.android.fragment.LanguagesList;
import de.calteto.android.fragment.LocalStationsFragment;
import de.calteto.android.fragment.LoginFragment;
import de.calteto.android.fragment.MediumRectangleFragment;
import de.calteto.android.fragment.MyFavoriteStationsFragment;
import de.calteto.android.fragment.MySongsFragment;
import de.calteto.android.fragment.PlaylistFragment;
import de.calteto.android.fragment.PodcastDetailsFragment;
import de.calteto.android.fragment.PodcastEpisodeListFragment;
import de.calteto.android.fragment.PodcastsFragment;
import de.calteto.android.fragment.RecentlyListenedStationsFragment;
import de.calteto.android.fragment.RecommendedStationsFragment;
import de.calteto.android.fragment.SearchResultFragment;
import de.calteto.android.fragment.SelectStationDialogFragment;
import de.calteto.android.fragment.SettingsFragment;
import de.calteto.android.fragment.SignupFragment;
import de.calteto.android.fragment.SimilarStationsFragment;
import de.calteto.android.fragment.SongListFragment;
import de.calteto.android.fragment.SponsoredStationFragment;
import de.calteto.android.fragment.StationDetailsFragment;
import de.calteto.android.fragment.StationDetailsHeaderFragment;
import de.calteto.android.fragment.StationsByCityFragment;
import de.calteto.android.fragment.StationsByCountryFragment;
import de.calteto.android.fragment.StationsByGenreFragment;
import de.calteto.android.fragment.StationsByLanguageFragment;
import de.calteto.android.fragment.StationsByTopicFragment;
import de.calteto.android.fragment.StickyPlayerFragment;
import de.calteto.android.fragment.TimerFragment;
import de.calteto.android.fragment.TopStationsFragment;
import de.calteto.android.fragment.TopicsList;
import de.calteto.android.fragment.TranslatedTagListFragment;
import de.calteto.android.fragment.WORKINGPartnerIntegrationAdFragment;
import de.calteto.android.ui.PrimeTextViewDINNormal;
import de.calteto.android.view.StationBadgeView;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.di.interfaces.ForActivity;

@Component(
        dependencies = AppComponent.class,
        modules = {
                ActivityModule.class
        }
)
@ForActivity
public interface ActivityComponent {

    // This resolves through AppComponent.localPrefs(), because this component has no other route
    // to the parent's Prefs binding. Re-exposing it here lets code that holds only an
    // ActivityComponent read Prefs.
    Prefs prefs();

    // AppComponent does not expose AlarmViewModel. It must therefore be resolved inside this
    // component's own graph, through ActivityModule or an injectable constructor.
    AlarmViewModel alarmViewModel();

    // Members injection works only on an instance the caller already has. Dagger fills the @Inject
    // fields and methods of the declared parameter type and its supertypes. This suits classes
    // that are not constructed by Dagger.
    void inject(PrimeTextViewDINNormal o);

    void inject(StationBadgeView o);

    void inject(ActivateAccountActivity o);

    void inject(AlarmActivity o);

    // Dagger matches inject methods on the static type of the argument. If a subclass is passed as
    // BaseActivity, only the fields declared in BaseActivity and above get filled. For that reason
    // each base class and each concrete subclass that declares its own @Inject fields needs its
    // own entry.
    void inject(BaseActivity o);

    void inject(BaseAdActivity o);

    void inject(BaseMediaActivity o);

    void inject(DeepLinkingGateTransparentActivity o);

    void inject(DetailsActivity o);

    void inject(DiscoverActivity o);

    void inject(FavoritesActivity o);

    void inject(FullScreenLauncherActivity o);

    void inject(FullScreenPlayerActivity o);

    void inject(InfoActivity o);

    void inject(LaunchActivity o);

    void inject(MainActivity o);

    void inject(PodcastEpisodeListActivity o);

    void inject(PrimeTeaserActivity o);

    void inject(SearchActivity o);

    void inject(SongListActivity o);

    void inject(StationListActivity o);

    void inject(StationsListWithTabsActivity o);

    void inject(TabsActivity o);

    // AppComponent also provides UserAuthManager. This entry fills the members of an existing
    // instance using this component's graph, which includes ActivityModule.
    void inject(UserAuthManager o);

    void inject(TimerActivity o);

    void inject(TranslatedTagListActivity o);

    /*
     ****************************************
     * Fragments
     *****************************************
     */

    void inject(AboutRadioFragment o);

    void inject(AlarmFragment o);

    void inject(BaseOnboardingFragment o);

    // The same static-type rule applies to fragments. A fragment subclass without its own entry,
    // whose reference is typed as BaseTrackingFragment or BaseTrackingRecyclerViewFragment,
    // receives only the base class members.
    void inject(BaseTrackingFragment o);

    void inject(BaseTrackingRecyclerViewFragment o);

    void inject(CitiesFromCountryList o);

    void inject(CitiesList o);

    void inject(ConfirmationEmailFragment o);

    void inject(ConnectFragment o);

    void inject(CountriesList o);

    void inject(CustomWebViewFragment o);

    void inject(DetailsFragment o);

    void inject(DiscoverFragment o);

    void inject(EditorsPickFragment o);

    void inject(ErrorConnectFragment o);

    void inject(FSPlayerFragment o);

    void inject(FacebookLoginFragment o);

    void inject(FamilyStationsFragment o);

    void inject(FeedbackFragment o);

    void inject(ForgotPasswordFragment o);

    void inject(GenresList o);

    void inject(GoogleSigninFragment o);

    void inject(HighlightsStationsFragment o);

    void inject(HomeFragment o);

    void inject(ImprintFragment o);

    void inject(LanguagesList o);

    void inject(LocalStationsFragment o);

    void inject(LoginFragment o);

    void inject(MediumRectangleFragment o);

    void inject(MyFavoriteStationsFragment o);

    void inject(MySongsFragment o);

    void inject(PlaylistFragment o);

    void inject(PodcastDetailsFragment o);

    void inject(PodcastEpisodeListFragment o);

    void inject(PodcastsFragment o);

    void inject(RecentlyListenedStationsFragment o);

    void inject(RecommendedStationsFragment o);

    void inject(SearchResultFragment o);

    // Dialog fragments are injected the same way as other fragments. The caller passes the
    // instance itself, and only the fields visible from this declared type are filled.
    void inject(SelectStationDialogFragment o);

    void inject(SettingsFragment o);

    void inject(SignupFragment o);

    void inject(SimilarStationsFragment o);

    void inject(SongListFragment o);

    void inject(SponsoredStationFragment o);

    void inject(StationDetailsFragment o);

    void inject(StationDetailsHeaderFragment o);

    void inject(StationsByCityFragment o);

    void inject(StationsByCountryFragment o);

    void inject(StationsByGenreFragment o);

    void inject(StationsByLanguageFragment o);

    void inject(StationsByTopicFragment o);

    void inject(StickyPlayerFragment o);

    void inject(TimerFragment o);

    void inject(TopStationsFragment o);

    void inject(TopicsList o);

    void inject(TranslatedTagListFragment o);

    // A new activity, fragment or view with @Inject fields needs an entry like this one. Without
    // it, its own fields stay null at runtime, even though everything still compiles.
    void inject(WORKINGPartnerIntegrationAdFragment o);
}
