/*
 * Shows the episode list for one Facets value in a single PodcastEpisodeListFragment kept under a
 * class-name tag. show() puts the Facets into the launching intent under "facets", and getFacets
 * reads it back when the fragment has to be created. The tag lets addEmptySection and
 * displayPodcastEpisodeListFragment find the fragment again, including after recreation. On
 * tablets in landscape the FSP fragment is shown as well.
 */
package de.calteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.calteto.android.R;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.fragment.BaseTrackingRecyclerViewFragment;
import de.calteto.android.fragment.PodcastEpisodeListFragment;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.LeakCanaryManager;

public class PodcastEpisodeListActivity extends FullScreenLauncherActivity implements PodcastEpisodeListFragment.FragmentContainer {
    private static final String PODCAST_EPISODE_LIST_FRAGMENT = PodcastEpisodeListFragment.class.getName();

    /**
     * Facets must be Parcelable to travel in the intent; it is stored under the key that getFacets
     * reads.
     */
    public static void show(final Context context, Facets facets) {
        Intent podcastEpisodeListIntent = new Intent(context, PodcastEpisodeListActivity.class);
        podcastEpisodeListIntent.putExtra("facets", facets);
        context.startActivity(podcastEpisodeListIntent);
    }

    @Override
    public void addEmptySection() {
        // Looked up by tag; if no such fragment is attached, nothing happens.
        BaseTrackingRecyclerViewFragment stationDetailsFragment = (BaseTrackingRecyclerViewFragment) getSupportFragmentManager().findFragmentByTag(PODCAST_EPISODE_LIST_FRAGMENT);
        if( stationDetailsFragment != null ) {
            stationDetailsFragment.addEmptyItem();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh start; after recreation the fragment manager restores the tagged
        // fragment itself.
        if (savedInstanceState == null) {
            displayPodcastEpisodeListFragment();
        }

        updateLandscapeLayout();

        // Unlike MainActivity, FSP is displayed only on tablets that are not in portrait.
        if (DeviceUtils.isTablet(this) && !DeviceUtils.isOnPortrait(this)) {
            displayFSPFragment();
        }
    }

    @Override
    public void onPodcastEpisodeClicked(PodcastUrl episode) {
    }

    private void displayPodcastEpisodeListFragment() {

        // Reuses a fragment already registered under the tag; a new one is built from the intent's
        // Facets only when none exists.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PODCAST_EPISODE_LIST_FRAGMENT);

        if (fragment == null) {
            fragment = PodcastEpisodeListFragment.newInstance(getFacets());
        }

        setToolbarTitle(getResources().getString(R.string.rde_label_otherEpisodes));

        // Skipping replace for a fragment that is already added avoids a second transaction for
        // it; the toolbar title is set either way.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_mainContent, fragment, PODCAST_EPISODE_LIST_FRAGMENT)
                    .commit();
        }
    }

    public Facets getFacets() {
        return getIntent().getParcelableExtra("facets");
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Registers the activity with the leak watcher before super.onDestroy runs.
        LeakCanaryManager.getInstance().leakWatch(this);
        getSupportFragmentManager().findFragmentByTag(PODCAST_EPISODE_LIST_FRAGMENT);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
