/*
 * Declares the per-Activity layer of the Dagger object graph. It is added on top of the graph
 * built from AppModule, lists every activity, fragment, view, view holder and item that may be
 * member-injected through this layer, and exposes the current Activity under the @ForActivity
 * qualifier. An instance is built with the Activity it serves, and both provider methods return
 * that same object, once as Activity and once as Context. A class missing from the injects list
 * cannot be injected through a graph that contains this module.
 */
package de.calteto.android.module;

import android.app.Activity;
import android.content.Context;

import dagger.Provides;

import de.calteto.android.activity.ActivateAccountActivity;
import de.calteto.android.activity.AlarmActivity;
import de.calteto.android.activity.DeepLinkingGateTransparentActivity;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.activity.FullScreenPlayerActivity;
import de.calteto.android.activity.InfoActivity;
import de.calteto.android.activity.LaunchActivity;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.activity.PodcastEpisodeListActivity;
import de.calteto.android.activity.SearchActivity;
import de.calteto.android.activity.SongListActivity;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.activity.TimerActivity;
import de.calteto.android.activity.TranslatedTagListActivity;
import de.calteto.android.activity.WidgetActionsActivity;
import de.calteto.android.fragment.AboutFragment;
import de.calteto.android.fragment.AlarmFragment;
import de.calteto.android.fragment.CitiesFromCountryList;
import de.calteto.android.fragment.CitiesList;
import de.calteto.android.fragment.ConfirmationEmailFragment;
import de.calteto.android.fragment.ConnectFragment;
import de.calteto.android.fragment.CountriesList;
import de.calteto.android.fragment.CustomWebViewFragment;
import de.calteto.android.fragment.DetailsFragment;
import de.calteto.android.fragment.DiscoverFragment;
import de.calteto.android.fragment.EditProfileFragment;
import de.calteto.android.fragment.EditorsPickFragment;
import de.calteto.android.fragment.ErrorConnectFragment;
import de.calteto.android.fragment.FSPlayerFragment;
import de.calteto.android.fragment.FacebookLoginFragment;
import de.calteto.android.fragment.FamilyStationsFragment;
import de.calteto.android.fragment.FeedbackFragment;
import de.calteto.android.fragment.ForgotPasswordFragment;
import de.calteto.android.fragment.GenresList;
import de.calteto.android.fragment.GooglePlusSigninFragment;
import de.calteto.android.fragment.LanguagesList;
import de.calteto.android.fragment.LocalStationsFragment;
import de.calteto.android.fragment.LoginFragment;
import de.calteto.android.fragment.MyFavoriteStationsFragment;
import de.calteto.android.fragment.MySongsFragment;
import de.calteto.android.fragment.MyStuffFragment;
import de.calteto.android.fragment.PlaylistFragment;
import de.calteto.android.fragment.PodcastDetailsFragment;
import de.calteto.android.fragment.PodcastEpisodeListFragment;
import de.calteto.android.fragment.PodcastsFragment;
import de.calteto.android.fragment.RecentlyListenedStationsFragment;
import de.calteto.android.fragment.RecommendedStationsFragment;
import de.calteto.android.fragment.SearchResultFragment;
import de.calteto.android.fragment.SelectStationDialogFragment;
import de.calteto.android.fragment.SignupFragment;
import de.calteto.android.fragment.SimilarStationsFragment;
import de.calteto.android.fragment.StationDetailsFragment;
import de.calteto.android.fragment.StationsByCityFragment;
import de.calteto.android.fragment.StationsByCountryFragment;
import de.calteto.android.fragment.StationsByGenreFragment;
import de.calteto.android.fragment.StationsByLanguageFragment;
import de.calteto.android.fragment.StationsByTopicFragment;
import de.calteto.android.fragment.StickyPlayerFragment;
import de.calteto.android.fragment.TimerFragment;
import de.calteto.android.fragment.TopStationsFragment;
import de.calteto.android.fragment.TopicsList;
import de.calteto.android.inject.interfaces.ForActivity;
import de.calteto.android.recyclerview.holders.StationDetailsHeaderItemViewHolder;
import de.calteto.android.recyclerview.items.StationDetailsHeaderItem;
import de.calteto.android.view.StationBadgeView;

import javax.inject.Singleton;

/**
 * addsTo names AppModule as the parent, so this module is meant to extend a graph built from
 * AppModule and can use that graph's bindings. complete = false because those parent bindings are
 * not declared here. library = true lets the graph accept the two providers even when no injected
 * class requests them. Every class listed in injects has a matching "members/" key in
 * ActivityModule$$ModuleAdapter's INJECTS array.
 */
@dagger.Module(addsTo = AppModule.class,
        complete = false,
        injects = {
                // Activities which use Dagger
                SearchActivity.class,
                MainActivity.class,
                FullScreenPlayerActivity.class,
                DetailsActivity.class,
                LaunchActivity.class,
                StationListActivity.class,
                TimerActivity.class,
                InfoActivity.class,
                TranslatedTagListActivity.class,
                SongListActivity.class,
                PodcastEpisodeListActivity.class,

                // Fragments and other classes which use Dagger
                LoginFragment.class,
                ForgotPasswordFragment.class,
                StickyPlayerFragment.class,
                SignupFragment.class,
                SearchResultFragment.class,
                DetailsFragment.class,
                StationDetailsFragment.class,
                PodcastDetailsFragment.class,
                DiscoverFragment.class,
                ConnectFragment.class,
                MyStuffFragment.class,
                LoginFragment.class,
                EditProfileFragment.class,
                FacebookLoginFragment.class,
                StationBadgeView.class,
                TimerFragment.class,
                AlarmFragment.class,
                SelectStationDialogFragment.class,
                GooglePlusSigninFragment.class,
                AboutFragment.class,
                CustomWebViewFragment.class,
                ConfirmationEmailFragment.class,
                AlarmActivity.class,
                FeedbackFragment.class,
                LocalStationsFragment.class,
                EditorsPickFragment.class,
                RecentlyListenedStationsFragment.class,
                TopStationsFragment.class,
                FamilyStationsFragment.class,
                PodcastsFragment.class,
                MyFavoriteStationsFragment.class,
                StationsByGenreFragment.class,
                StationsByTopicFragment.class,
                StationsByLanguageFragment.class,
                StationsByCityFragment.class,
                StationsByCountryFragment.class,
                RecommendedStationsFragment.class,
                SimilarStationsFragment.class,
                GenresList.class,
                CitiesList.class,
                CitiesFromCountryList.class,
                TopicsList.class,
                LanguagesList.class,
                CountriesList.class,
                PlaylistFragment.class,
                MySongsFragment.class,
                PodcastEpisodeListFragment.class,
                DeepLinkingGateTransparentActivity.class,
                ActivateAccountActivity.class,
                ErrorConnectFragment.class,
                WidgetActionsActivity.class,
                StationDetailsHeaderItemViewHolder.class,
                StationDetailsHeaderItem.class,
                FSPlayerFragment.class
        },
        library = true)
public class ActivityModule {

    // The Activity this module was built for. It is the only value behind both provider methods,
    // and it stays reachable for as long as the module, or any graph built from it, is reachable.
    private final Activity mActivity;

    // The argument is stored as given, without a null check.
    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    // Exposes the Activity as a Context qualified with @ForActivity, which keeps it separate from
    // the application-wide Context that ApiExtensionModule requests as @ForApplication. @Singleton
    // means the graph calls this method once and reuses the result, which is the same field value
    // every time anyway.
    @Provides
    @Singleton
    @ForActivity
    Context provideActivityContext() {
        // Activity is a subclass of Context, so the field is returned with no conversion.
        return mActivity;
    }

    // Provides the same object as provideActivityContext, typed as Activity, for injectees that
    // need Activity-only calls rather than a plain Context.
    @Provides
    @Singleton
    @ForActivity
    Activity provideActivity() {
        // Returns the same reference as the Context binding, so both @ForActivity keys always
        // yield one object.
        return mActivity;
    }
}
