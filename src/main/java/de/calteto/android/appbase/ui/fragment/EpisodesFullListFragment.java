/*
 * Abstract base for full-screen episode lists with download actions. It reads the title, playable
 * identifier and scroll position from arguments, builds a PlayableListAdapter once the view
 * exists, and observes the list view model's updates. renderResource turns a resource into one of
 * three states: placeholder rows while loading, real data once content arrives, or an empty screen
 * when nothing is found. The download actions start downloads, delete them at once, or hold one
 * deletion behind an undoable snackbar. Because the instance is retained, fields such as
 * lastResource survive view recreation, while the adapter is rebuilt for each view.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.DownloadType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.PlaybackStateCompatExt;
import de.calteto.android.domain.models.UiListItem;

import i.i.h.Pair;
import i.w.PagedList;

import k.f.d.q.ViewUtils;

import m.b.a.c.d.PlayableListAdapter;
import m.b.a.c.l.f.BaseFullListFragment;
import m.b.a.c.l.f.c0;
import m.b.a.c.l.g.DownloadActionListener;
import m.b.a.c.m.SearchRequests;
import m.b.a.c.n.PlaybackManager;
import m.b.a.e.h.Resource;

import v.a.Timber;

public abstract class EpisodesFullListFragment extends BaseFullListFragment
        implements DownloadActionListener {

    public static final String TAG = EpisodesFullListFragment.class.getSimpleName();

    @BindView
    public RecyclerView mRecyclerView;

    @BindView
    public View mEmptyScreen;

    /**
     * Read from arguments; null when the key is absent or when the caller put an explicit null.
     */
    public PlayableIdentifier playableIdentifier;

    public PlayableListAdapter adapter;

    public Resource<PagedList<UiListItem>> lastResource;

    public LiveData<Resource<PagedList<UiListItem>>> episodesLiveData;

    /**
     * -1 means no position was given, and parseArguments falls back to it when the key is missing.
     */
    public int scrollPosition = -1;

    public PlaybackManager downloadController;

    public Episode pendingDeleteEpisode;

    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        if (arguments != null) {
            screenTitle = arguments.getString("BUNDLE_KEY_TITLE");
            playableIdentifier = arguments.getParcelable(
                    "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            scrollPosition = arguments.getInt("BUNDLE_KEY_LIST_SCROLL_POSITION", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_full_list, container, false);
    }

    @Override
    public void onDestroyView() {

        // Cleared with the view and rebuilt in onViewCreated, so null checks in refreshMedia and
        // notifyDataChanged cover the gap between views.
        adapter = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.tag(TAG).k("onViewCreated() called: view = [%s], state = [%s]", view, savedInstanceState);

        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

            Context context = requireContext();

            adapter = new PlayableListAdapter(
                    context,
                    null,
                    null,
                    null,
                    this,
                    null,
                    this,
                    null
            );

            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(adapter);
        }

        // Reapplies the title from arguments each time a view is created.
        setScreenTitle(screenTitle);

        listViewModel.getUpdates().observe(getViewLifecycleOwner(), new c0(this));
    }

    @Override
    public void refreshMedia(MediaIdentifier mediaIdentifier) {
        if (adapter != null) {
            adapter.currentIdentifier = mediaIdentifier;
            // Unlike the downloads screens, playback here is labelled with the fixed context
            // string "#EpisodeList#" instead of a resource title.
            m.b.a.c.l.h.PlayerLauncher.startPlayback(getActivity(), adapter.getItems(Episode.class), mediaIdentifier, "#EpisodeList#", this);
        }
    }

    @Override
    public void onPlaybackStateUpdate2(PlaybackStateCompat playbackState) {
        // Playback states with no media identifier are ignored, so the adapter only sees updates
        // tied to a specific item.
        if (PlaybackStateCompatExt.getMediaIdentifier(playbackState) != null) {
            adapter.updatePlaybackState(playbackState);
        }
    }

    @Override
    public void onFilterChanged(Pair<MediaIdentifier, String> oldAndNewIdentifiers) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // NOP
    }

    public void renderResource(Resource<PagedList<UiListItem>> resource) {

        // Whether this counts as loading depends on lastResource as well as the status.
        if (ViewUtils.isLoading(resource.status, lastResource)) {

            if (mEmptyScreen != null) {
                mEmptyScreen.setVisibility(View.GONE);
            }

            if (getView() != null) {
                getView().setVisibility(View.VISIBLE);

                // Show placeholder items while loading
                adapter.submitList(
                        SearchRequests.createPlaceholders(
                                getResources().getInteger(R.integer.number_of_placeholders_in_full_list),
                                DisplayType.LOADING_LIST
                        )
                );

                setScreenTitle(screenTitle);
            }

        }
        else if (ViewUtils.hasContent(resource)) {

            // Only resources with content are cached.
            lastResource = resource;

            // Make sure the empty screen is hidden
            if (mEmptyScreen != null) {
                mEmptyScreen.setVisibility(View.GONE);
            }

            adapter.submitList(resource.data);

        }
        // Our list is empty, we should show an empty screen
        else if (resource.status == Resource.Status.NOT_FOUND) {
            if (mEmptyScreen != null) {
                mEmptyScreen.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void startDownload(Episode episode) {
        downloadController.download(episode, requireContext());

        if (autoDownloadChecker != null) {
            // Both the auto-download check and the tracking use the fixed "full_list" type, unlike
            // the short list, which passes its listType.
            boolean autoDownloadsEnabled = autoDownloadChecker.isAutoDownloadEnabled(true, "full_list");
            m.b.a.l.Analytics.trackDownload(
                    getContext(),
                    "full_list",
                    getClass().getSimpleName(),
                    episode.getId(),
                    autoDownloadsEnabled,
                    DownloadType.MANUAL,
                    true
            );
        }
    }

    @Override
    public void removeDownload(Episode episode) {

        downloadController.deleteDownload(episode);

        // Clearing the pending episode keeps a later snackbar from deleting it again.
        pendingDeleteEpisode = null;

    }

    @Override
    public void showDeleteSnackbar(final View.OnClickListener undoListener, Snackbar.Callback undoCallback,
            Episode episodeToDelete) {

        if (getView() != null) {

            // At most one deletion stays pending: showing a new snackbar commits the earlier one
            // first, so only the latest can still be undone.
            if (pendingDeleteEpisode != null) {
                // Actually delete the episode that was marked for deletion before
                downloadController.deleteDownload(pendingDeleteEpisode);

                pendingDeleteEpisode = null;

            }

            // Set the episode for the current snackbar to be deleted.
            pendingDeleteEpisode = episodeToDelete;

            Snackbar snackbar = Snackbar.make(getView(), getString(R.string.episodes_downloads_snackbar_delete), Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(R.string.undo), undoListener);

            snackbar.addCallback(undoCallback);
            snackbar.p();
        }
    }

    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
