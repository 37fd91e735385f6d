/*
 * Registers ActivityModule's two provider methods with Dagger's runtime graph by wrapping each one
 * in a ProvidesBinding, keyed by qualifier and type. The constructor hands the module's metadata
 * to ModuleAdapter: member-injection keys, no static injections, no includes, not complete, and
 * library. getBindings then adds one adapter per provider to the BindingsGroup, and each adapter's
 * get() delegates to the ActivityModule instance it was built with. Neither provider takes
 * parameters, so the adapters have no attach step and report no dependencies.
 */
package de.calteto.android.module;

import android.app.Activity;
import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@linkplain dagger.Provides @Provides} methods for {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * One members-injection key per class in ActivityModule's injects attribute, in the same order.
   * The "members/" prefix plus the fully qualified name is how the graph looks up the injector for
   * a class, and the graph rejects lookups for classes that are not listed here.
   */
  private static final String[] INJECTS = { "members/de.calteto.android.activity.SearchActivity", "members/de.calteto.android.activity.MainActivity", "members/de.calteto.android.activity.FullScreenPlayerActivity", "members/de.calteto.android.activity.DetailsActivity", "members/de.calteto.android.activity.LaunchActivity", "members/de.calteto.android.activity.StationListActivity", "members/de.calteto.android.activity.TimerActivity", "members/de.calteto.android.activity.InfoActivity", "members/de.calteto.android.activity.TranslatedTagListActivity", "members/de.calteto.android.activity.SongListActivity", "members/de.calteto.android.activity.PodcastEpisodeListActivity", "members/de.calteto.android.fragment.LoginFragment", "members/de.calteto.android.fragment.ForgotPasswordFragment", "members/de.calteto.android.fragment.StickyPlayerFragment", "members/de.calteto.android.fragment.SignupFragment", "members/de.calteto.android.fragment.SearchResultFragment", "members/de.calteto.android.fragment.DetailsFragment", "members/de.calteto.android.fragment.StationDetailsFragment", "members/de.calteto.android.fragment.PodcastDetailsFragment", "members/de.calteto.android.fragment.DiscoverFragment", "members/de.calteto.android.fragment.ConnectFragment", "members/de.calteto.android.fragment.MyStuffFragment", "members/de.calteto.android.fragment.LoginFragment", "members/de.calteto.android.fragment.EditProfileFragment", "members/de.calteto.android.fragment.FacebookLoginFragment", "members/de.calteto.android.view.StationBadgeView", "members/de.calteto.android.fragment.TimerFragment", "members/de.calteto.android.fragment.AlarmFragment", "members/de.calteto.android.fragment.SelectStationDialogFragment", "members/de.calteto.android.fragment.GooglePlusSigninFragment", "members/de.calteto.android.fragment.AboutFragment", "members/de.calteto.android.fragment.CustomWebViewFragment", "members/de.calteto.android.fragment.ConfirmationEmailFragment", "members/de.calteto.android.activity.AlarmActivity", "members/de.calteto.android.fragment.FeedbackFragment", "members/de.calteto.android.fragment.LocalStationsFragment", "members/de.calteto.android.fragment.EditorsPickFragment", "members/de.calteto.android.fragment.RecentlyListenedStationsFragment", "members/de.calteto.android.fragment.TopStationsFragment", "members/de.calteto.android.fragment.FamilyStationsFragment", "members/de.calteto.android.fragment.PodcastsFragment", "members/de.calteto.android.fragment.MyFavoriteStationsFragment", "members/de.calteto.android.fragment.StationsByGenreFragment", "members/de.calteto.android.fragment.StationsByTopicFragment", "members/de.calteto.android.fragment.StationsByLanguageFragment", "members/de.calteto.android.fragment.StationsByCityFragment", "members/de.calteto.android.fragment.StationsByCountryFragment", "members/de.calteto.android.fragment.RecommendedStationsFragment", "members/de.calteto.android.fragment.SimilarStationsFragment", "members/de.calteto.android.fragment.GenresList", "members/de.calteto.android.fragment.CitiesList", "members/de.calteto.android.fragment.CitiesFromCountryList", "members/de.calteto.android.fragment.TopicsList", "members/de.calteto.android.fragment.LanguagesList", "members/de.calteto.android.fragment.CountriesList", "members/de.calteto.android.fragment.PlaylistFragment", "members/de.calteto.android.fragment.MySongsFragment", "members/de.calteto.android.fragment.PodcastEpisodeListFragment", "members/de.calteto.android.activity.DeepLinkingGateTransparentActivity", "members/de.calteto.android.activity.ActivateAccountActivity", "members/de.calteto.android.fragment.ErrorConnectFragment", "members/de.calteto.android.activity.WidgetActionsActivity", "members/de.calteto.android.recyclerview.holders.StationDetailsHeaderItemViewHolder", "members/de.calteto.android.recyclerview.items.StationDetailsHeaderItem", "members/de.calteto.android.fragment.FSPlayerFragment", };
  /**
   * Both arrays are empty: the module asks for no static field injection and includes no other
   * module, and it takes its other dependencies from the graph it is added to.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  /**
   * There is no newModule override, because ActivityModule has no no-argument constructor; the
   * caller has to build the module with its Activity and pass it in.
   */
  public ActivityModule$$ModuleAdapter() {
    // The arguments after INCLUDES are overrides = false, complete = false and library = true,
    // matching the module annotation. Because the module is not complete, the graph accepts
    // dependencies that only the parent graph can satisfy.
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Receives the module instance the caller supplied. Both adapters share that instance, so both
   * keys resolve to the same Activity it was constructed with.
   */
  @Override public void getBindings(BindingsGroup map, ActivityModule module) {
    // Keys have the form "@qualifier()/type". This one answers requests for a Context qualified
    // with @ForActivity, and it must match the key string the adapter passes to its own super
    // constructor.
    map.contributeProvidesBinding("@de.calteto.android.inject.interfaces.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("@de.calteto.android.inject.interfaces.ForActivity()/android.app.Activity", new ProvideActivityProvidesAdapter(module));
  }

  /**
   * A {@linkplain javax.inject.Provider provider} implementation for {@link ActivityModule#provideActivity()}.
   */
  public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity> implements Provider<Activity> {
    /**
     * The module whose provider method get() calls; it is fixed at construction.
     */
    private final ActivityModule module;

    public ProvideActivityProvidesAdapter(ActivityModule module) {
      // The second argument, true, marks the binding as singleton to match @Singleton, so the
      // graph caches the first value returned. The last two arguments name the module class and
      // the method that supply the value.
      super("@de.calteto.android.inject.interfaces.ForActivity()/android.app.Activity", true, "de.calteto.android.module.ActivityModule", "provideActivity");
      this.module = module;
      // Marks the binding as library, so the graph raises no error if nothing requests this key.
      setLibrary(true);
    }

    @Override public Activity get() {
      return module.provideActivity();
    }
  }

  /**
   * A {@linkplain javax.inject.Provider provider} implementation for {@link ActivityModule#provideActivityContext()}.
   */
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ActivityModule module;

    /**
     * Same shape as ProvideActivityProvidesAdapter; only the key's type and the delegated method
     * differ.
     */
    public ProvideActivityContextProvidesAdapter(ActivityModule module) {
      super("@de.calteto.android.inject.interfaces.ForActivity()/android.content.Context", true, "de.calteto.android.module.ActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the module's Activity, typed as Context.
     */
    @Override public Context get() {
      return module.provideActivityContext();
    }
  }
}
