/*
 * Shows the full paged list of downloaded episodes, building on the shared downloads behaviour of
 * BaseEpisodesDownloadsFragment. Each time a view is created it fetches the repository's
 * DOWNLOAD_LIST episodes and observes them, together with the list view model's updates, on the
 * view lifecycle. It also supplies an action module with discover and search buttons, starts
 * playback from the adapter's episodes, and asks for confirmation of deletions through an undoable
 * snackbar. The episodes field is filled from the adapter when episodes are added and emptied by
 * refreshEpisodes, and each case then asks the repository to update downloads.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.google.android.material.snackbar.Snackbar;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.UiListItem;

import i.w.PagedList;

import java.util.ArrayList;
import java.util.List;

import k.c.a.a.BundleUtils;
import k.f.d.q.ViewUtils;

import m.b.a.c.l.f.ActionModuleFragment;
import m.b.a.c.l.f.BaseEpisodesDownloadsFragment;
import m.b.a.c.l.f.i4;
import m.b.a.c.l.f.v_2;
import m.b.a.c.l.f.w_2;
import m.b.a.c.l.f.x;
import m.b.a.c.l.f.y;
import m.b.a.e.h.Resource;

public class EpisodesDownloadsFullListFragment extends BaseEpisodesDownloadsFragment
{
    public static final String TAG = EpisodesDownloadsFullListFragment.class.getSimpleName();

    /**
     * Kept as a field so a later onViewCreated can drop observers on the previous LiveData before
     * it subscribes to a new one.
     */
    public LiveData<Resource<PagedList<UiListItem>>> episodesLiveData;

    /**
     * Collected from the adapter in onEpisodesAdded and emptied only in refreshEpisodes, so
     * repeated adds without a refresh append the same episodes again.
     */
    public List<Episode> episodes = new ArrayList<>();

    @Override
    public ActionModuleFragment createActionModule() {

        // Navigation arguments for the first button, with the initial tab fixed at 1.
        Bundle discoverTabBundle = BundleUtils.intBundle("BUNDLE_KEY_INITIAL_TAB", 1);

        Bundle searchTabBundle = new Bundle();
        // The second button's initial tab depends on the discover host: 2 when it is used, 3
        // otherwise.
        searchTabBundle.putInt("BUNDLE_KEY_INITIAL_TAB", ViewUtils.useDiscoverHost() ? 2 : 3);

        String actionId = "ActionModuleEpisodeDownloadsFull";

        if (TextUtils.isEmpty(actionId)) {
            throw new IllegalArgumentException("An ActionModule must be identifiable for tracking");
        }

        int icon = R.drawable.ic_downloaded_true_24dp;
        String text = getString(R.string.podcasts_downloads_action_module_text);
        String textSecondary = getString(R.string.podcasts_downloads_action_module_info);
        String button1Text = getString(R.string.word_discover);
        // Destination and menu item for the first button use the same useDiscoverHost() check as
        // the tab index for the search bundle.
        int button1Destination = ViewUtils.useDiscoverHost() ? R.id.podcast_discover_host_fragment : R.id.podcast_host_fragment;
        int button1Item = ViewUtils.useDiscoverHost() ? R.id.discoverHostItem : R.id.podcastHostItem;

        String button2Text = getString(R.string.word_search_verb);
        int button2Destination = R.id.search_host_fragment;
        int button2Item = R.id.searchHostItem;

        // ActionModuleFragment gets everything through string-keyed arguments, and the two
        // navigation bundles travel along as nested bundles.
        Bundle args = new Bundle();
        args.putString("ACTION_ID", actionId);
        args.putString("ACTION_TEXT", text);
        args.putString("ACTION_TEXT_SECONDARY", textSecondary);
        args.putString("ACTION_BUTTON1_TEXT", button1Text);
        args.putString("ACTION_BUTTON2_TEXT", button2Text);

        args.putInt("ACTION_BUTTON1_DESTINATION", button1Destination);
        args.putInt("ACTION_BUTTON2_DESTINATION", button2Destination);
        args.putInt("ACTION_BUTTON1_ITEM", button1Item);
        args.putInt("ACTION_BUTTON2_ITEM", button2Item);
        args.putBundle("ACTION_NAV_BUNDLE1", discoverTabBundle);
        args.putBundle("ACTION_NAV_BUNDLE2", searchTabBundle);
        args.putInt("ACTION_ICON", icon);

        return ActionModuleFragment.newInstance(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment would receive no options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Retaining the instance keeps fields such as episodes and episodesLiveData alive while
        // the view is destroyed and recreated.
        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_full_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setScreenTitle(getString(R.string.your_downloads));

        // Removes observers that this view's lifecycle owner already holds on the earlier
        // LiveData, before a fresh LiveData is fetched and observed.
        if (episodesLiveData != null) {
            episodesLiveData.removeObservers(getViewLifecycleOwner());
        }

        // A new LiveData is requested on every view creation, not reused from a retained instance.
        episodesLiveData = this.downloadController.repository.getEpisodes(DisplayType.DOWNLOAD_LIST);
        episodesLiveData.observe(getViewLifecycleOwner(), new v_2(this));

        listViewModel.getUpdates().observe(getViewLifecycleOwner(), new w_2(this));
    }

    @Override
    public void onEpisodesAdded(List<String> currentContextPlayableIdsList) {

        episodes.addAll(adapter.getItems(Episode.class));
        // Passes false here, while refreshEpisodes passes true for the same ids.
        downloadController.repository.updateDownloads(currentContextPlayableIdsList, false);
    }

    @Override
    public void onEpisodesDeleted(List<String> currentContextPlayableIdsList) {

        // With no view there is nothing to anchor a snackbar to, so neither flag is set and
        // nothing is shown.
        if (getView() != null) {

            // Both inherited flags are set before the snackbar appears, and the callback receives
            // this fragment and the same id list.
            this.deleteInProgress = true;

            Snackbar snackbar = Snackbar.make(getView(), getString(R.string.episodes_downloads_snackbar_delete), Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(R.string.undo), new y(this));

            this.snackbarShown = true;

            snackbar.addCallback(new i4(this, currentContextPlayableIdsList));

            snackbar.p();
        }
    }

    public void refreshEpisodes(List<String> currentContextPlayableIdsList) {
        // The snapshot is emptied before the repository is asked to update downloads for the given
        // ids.
        episodes.clear();
        downloadController.repository.updateDownloads(currentContextPlayableIdsList, true);
    }

    @Override
    public void refreshMedia(MediaIdentifier mediaIdentifier) {
        if (adapter != null) {
            // The chosen item is recorded on the adapter first, then playback starts with every
            // episode the adapter currently holds, under the downloads title.
            adapter.currentIdentifier = mediaIdentifier;
            m.b.a.c.l.h.PlayerLauncher.startPlayback(getActivity(), adapter.getItems(Episode.class), mediaIdentifier, getString(R.string.episodes_downloads_title), this);
        }
    }

    @Override
    public void showEpisodeCount(int episodeCount) {

        // episodeCount both selects the plural form and is formatted into it, so 1 uses the
        // resource's singular entry with "1" and 5 uses the plural entry with "5".
        String numberOfEpisodes = getResources().getQuantityString(
                R.plurals.quantity_episodes_numbered,
                episodeCount,
                episodeCount
        );

        setHeaderText(numberOfEpisodes);

        // Setup button
        if (mHeaderButton != null) {
            // The header button is optional; when present, every call makes it visible and
            // attaches a new listener.
            mHeaderButton.setVisibility(View.VISIBLE);
            mHeaderButton.setOnClickListener(new x(this));
        }

    }

    @Override
    public void resetScreenTitle() {
        // Same title that onViewCreated sets, so a reset returns to the downloads heading.
        setScreenTitle(getString(R.string.your_downloads));
    }
}
