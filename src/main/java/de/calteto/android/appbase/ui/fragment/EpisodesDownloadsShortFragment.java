/*
 * Shows a short preview list of downloaded episodes under a title, as one section of a larger
 * screen. Dependencies come from a FragmentComponent, and the limit and title come from arguments.
 * Once the view exists it builds a PlayableListAdapter, hides itself, replays the last good
 * resource, and observes view model updates. showResource decides visibility: a forced loading
 * state reveals the section, a non-empty update shows it and submits the data, and empty or
 * not-found results hide it. Each show or hide notifies the ContentCallback passed in through
 * onStateChanged. Deletions wait behind a snackbar, with at most one episode pending.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DownloadType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.UiListItem;

import i.i.h.Pair;
import i.p.Observer;
import i.w.PagedList;

import k.f.d.q.ViewUtils;

import m.b.a.c.d.PlayableListAdapter;
import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.l.FavoriteSelectListener;
import m.b.a.c.l.f.BaseListFragment;
import m.b.a.c.l.f.a0;
import m.b.a.c.l.f.b0;
import m.b.a.c.l.f.z;
import m.b.a.c.l.g.ContentCallback;
import m.b.a.c.l.g.DownloadActionListener;
import m.b.a.c.n.PlaybackManager;
import m.b.a.e.h.Resource;

import v.a.Timber;

public class EpisodesDownloadsShortFragment extends BaseListFragment implements
        FavoriteSelectListener, DownloadActionListener {

    public static final String TAG = EpisodesDownloadsShortFragment.class.getSimpleName();

    @BindView
    public RecyclerView mRecyclerView;

    @BindView
    public TextView mListTitle;

    @BindView
    public TextView mFooter;

    @BindView
    public View mShortListContainer;

    /**
     * Despite its name this is a PlaybackManager; here it starts and deletes downloads.
     */
    public PlaybackManager downloadController;

    public LiveData<Resource<PagedList<UiListItem>>> episodesLiveData;

    public PlayableListAdapter adapter;

    /**
     * Starts empty, but parseArguments sets it to null when the arguments lack BUNDLE_KEY_TITLE,
     * because Bundle.getString returns null for a missing key.
     */
    public String title = "";
    /**
     * Read from BUNDLE_KEY_LIMIT; Bundle.getInt gives 0 when the key is absent.
     */
    public int limit;

    /**
     * Last updated resource with non-empty data; because the instance is retained, onViewCreated
     * can redisplay it at once on a new view.
     */
    public Resource<PagedList<UiListItem>> lastResource;

    /**
     * Set by the host through onStateChanged and cleared in onDestroy, so notifications after
     * destruction are skipped.
     */
    public ContentCallback loadingCallback;

    /**
     * Episode whose deletion waits on the current snackbar; showDeleteSnackbar keeps at most one
     * here.
     */
    public Episode pendingDeleteEpisode;

    public Observer<Resource<PagedList<UiListItem>>> resourceObserver = new a0(this);

    @Override
    public void inject(ComponentHolder componentHolder) {
        // The holder must be a FragmentComponent; any other holder makes this cast throw
        // ClassCastException.
        FragmentComponent fragmentComponent = (FragmentComponent) componentHolder;
        this.viewModel = fragmentComponent.viewModelProvider.get();
        this.downloadController = fragmentComponent.playbackManagerProvider.get();
    }

    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        // With null arguments, limit and title keep their field defaults.
        if (arguments != null) {
            limit = arguments.getInt("BUNDLE_KEY_LIMIT");
            title = arguments.getString("BUNDLE_KEY_TITLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_short_list, container, false);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // NOP
    }

    @Override
    public void onStateChanged(ContentCallback contentCallback) {
        this.loadingCallback = contentCallback;
    }

    @Override
    public void onDestroy() {
        Timber.tag(TAG).a("onDestroy() called");
        this.loadingCallback = null;

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Dropped with the view; refreshMedia and notifyDataChanged check for null, so calls that
        // come between views do nothing.
        adapter = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // This short list never shows its footer.
        mFooter.setVisibility(View.GONE);

        // The layout manager and adapter are set up only while the fragment is attached to an
        // activity.
        if (getActivity() != null) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

            Context context = requireContext();
            // This fragment fills two listener slots, once for each interface it implements that
            // the adapter uses.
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

        // The section starts hidden and becomes visible only through showResource, so an empty
        // result never leaves a blank block on screen.
        hideList();

        // Replayed with forceShow false; lastResource only ever holds a non-empty UPDATED
        // resource, so the section is shown again with its data.
        if (lastResource != null) {
            showResource(lastResource, false);
        }

        mListTitle.setText(title);

        // Runs after displayDelay on the view's message queue, after the title is set.
        requireView().postDelayed(new z(this), displayDelay);

        viewModel.getUpdates().observe(getViewLifecycleOwner(), new b0(this));
    }

    @Override
    public void refreshMedia(MediaIdentifier mediaIdentifier) {
        if (adapter != null) {
            adapter.currentIdentifier = mediaIdentifier;
            m.b.a.c.l.h.PlayerLauncher.startPlayback(getActivity(), adapter.getItems(Episode.class), mediaIdentifier, getString(R.string.your_downloads), this);
        }
    }

    @Override
    public void onPlaybackStateUpdate2(PlaybackStateCompat playbackState) {
        adapter.updatePlaybackState(playbackState);
    }

    @Override
    public void onFilterChanged(Pair<MediaIdentifier, String> oldAndNewIdentifiers) {

    }

    public void showResource(Resource<PagedList<UiListItem>> resource, boolean forceShow) {

        // A LOADING resource reveals the section only when the caller forces it and the view is
        // not already visible. For example, forceShow true with the view GONE makes it visible,
        // notifies the callback and animates the reveal, while a second forced LOADING call does
        // nothing. LOADING without forceShow falls through to the checks below and leaves the view
        // unchanged.
        if (forceShow && resource.status == Resource.Status.LOADING) {

            // Show the list for a loading resource only if it is not already shown
            if (getView() != null && getView().getVisibility() != View.VISIBLE) {
                getView().setVisibility(View.VISIBLE);
                notifyLoadingCallback();
                ViewUtils.revealView(getView());
            }
        } else if (resource.status == Resource.Status.UPDATED) {

            // Null or empty data hides the section instead of showing an empty list.
            if (resource.data != null && !resource.data.isEmpty()) {

                if (getView() != null) {
                    // Tracked on every non-empty update that arrives while a view exists.
                    m.b.a.l.Analytics.trackListShown(
                            getContext(),
                            listType,
                            getClass().getSimpleName(),
                            modulePosition
                    );
                    getView().setVisibility(View.VISIBLE);
                    notifyLoadingCallback();
                }

                // Cached even without a view, so the next onViewCreated can replay it.
                lastResource = resource;

                adapter.submitList(resource.data);

            } else {
                hideList();
            }
        } else if (resource.status == Resource.Status.NOT_FOUND) {
            hideList();
        }
    }

    public void hideList() {
        if (getView() != null) {
            // The host is notified after each hide, since the section's visible size has changed.
            getView().setVisibility(View.GONE);
            notifyLoadingCallback();
        }
    }

    public void notifyLoadingCallback() {
        if (loadingCallback != null) {
            loadingCallback.onContentChanged();
        }
    }

    @Override
    public void startDownload(Episode episode) {
        downloadController.download(episode, requireContext());

        if (autoDownloadChecker != null) {
            // The auto-download setting is read only for the analytics event; the download itself
            // has already started.
            boolean autoDownloadsEnabled = autoDownloadChecker.isAutoDownloadEnabled(true, listType);
            m.b.a.l.Analytics.trackDownload(
                    getContext(),
                    listType,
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
        // Deletes immediately and clears the pending episode, so a later snackbar will not delete
        // it a second time.
        downloadController.deleteDownload(episode);

        pendingDeleteEpisode = null;

    }

    @Override
    public void showDeleteSnackbar(final View.OnClickListener undoListener, Snackbar.Callback undoCallback,
            Episode episodeToDelete) {

        if (getView() != null) {

            // Only the latest episode stays pending: a new snackbar first commits the earlier
            // deletion, so after two quick deletes only the second can still be undone.
            if (pendingDeleteEpisode != null) {
                // Actually delete the episode that was marked for deletion before
                downloadController.deleteDownload(pendingDeleteEpisode);

                pendingDeleteEpisode = null;

            }

            // Set the episode for the current snackbar to be deleted.
            pendingDeleteEpisode = episodeToDelete;

            Snackbar snackbar = Snackbar.make(getView(), getString(R.string.episodes_downloads_snackbar_delete), Snackbar.LENGTH_LONG);
            // The undo action and the dismissal callback both come from the caller; this method
            // only shows them.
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
