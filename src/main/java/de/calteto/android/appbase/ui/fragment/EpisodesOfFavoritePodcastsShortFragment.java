/*
 * Shows a short, hideable list of favorite-podcast episodes in a retained fragment, with play,
 * download and undoable delete, and a way into a full list. inject supplies the interactor and
 * downloadManager, and parseArguments reads the limit and title. onViewCreated then builds the
 * adapter, redraws any cached lastResult, schedules DelayedListLoader after loadDelay and observes
 * playback state. showList and hideList toggle the whole root view and tell the host listener that
 * loading stopped. showDeleteSnackbar and onDeleteEpisode share pendingEpisode, so only one
 * deletion at a time waits for undo.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.adapter.PlayableListAdapter;
import de.calteto.android.appbase.inject.ComponentHolder;
import de.calteto.android.appbase.inject.FragmentComponent;
import de.calteto.android.appbase.media.PlaybackManager;
import de.calteto.android.appbase.ui.FavoriteSelectListener;
import de.calteto.android.appbase.ui.interfaces.ContentCallback;
import de.calteto.android.appbase.ui.interfaces.ContentCallbackHost;
import de.calteto.android.appbase.ui.util.EpisodeListPlayer;
import de.calteto.android.domain.consts.DownloadType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.data.Resource;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.android.tracking.Analytics;

import i.b.a.l_2;
import i.i.h.b;
import i.p.r_2;
import i.w.j_2;

import k.f.d.q.h_2;

import v.a.a;

public class EpisodesOfFavoritePodcastsShortFragment extends BaseListFragment
        implements FavoriteSelectListener, ContentCallbackHost {

    public static final String TAG = EpisodesOfFavoritePodcastsShortFragment.class.getSimpleName();

    /**
     * Assigned by the generated ViewBinding class when the view is bound and nulled again on
     * unbind.
     */
    @BindView(R.id.recViewShortList) public RecyclerView mRecyclerView;
    @BindView(R.id.shortListTitle) public TextView       mListTitle;
    @BindView(R.id.showAllFooter)
    public TextView mFooter;
    @BindView(R.id.short_list_container) public View mShortListContainer;

    public LiveData<Resource<j_2<UiListItem>>> pagedList;
    public PlayableListAdapter                  adapter;

    /**
     * Passed by a footer click as the initial scroll position of the full list.
     */
    public int     limit;
    /**
     * If arguments exist but lack the key, Bundle.getString returns null and overwrites this empty
     * default.
     */
    public String  title = "";
    public PlaybackManager downloadManager;
    public ContentCallback     listener;

    public r_2<Resource<j_2<UiListItem>>> observer = new EpisodeListObserver(this);

    /**
     * Survives view recreation because the instance is retained, so onViewCreated can redraw
     * without waiting for a reload.
     */
    public Resource<j_2<UiListItem>> lastResult;
    /**
     * The episode shown in the undo snackbar whose deletion has not run yet; null when nothing is
     * waiting.
     */
    public Episode pendingEpisode;

    @Override
    public void inject( ComponentHolder componentHolder ) {

        // The holder must be a FragmentComponent; any other type fails this cast with a
        // ClassCastException.
        FragmentComponent fragmentComponent = (FragmentComponent) componentHolder;

        this.interactor = fragmentComponent.interactorProvider.get();
        this.downloadManager = fragmentComponent.downloadManagerProvider.get();
    }

    @Override
    public void parseArguments( @Nullable Bundle arguments ) {

        super.parseArguments(arguments);

        // With null arguments the defaults stay: limit 0 and an empty title.
        if (arguments != null) {
            limit = arguments.getInt("BUNDLE_KEY_LIMIT");
            title = arguments.getString("BUNDLE_KEY_TITLE");
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState ) {

        // Retaining the instance keeps lastResult, pendingEpisode and the injected objects across
        // configuration changes while only the view is rebuilt.
        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_short_list, container, false);
    }

    @Override
    public void onDestroy() {

        a.a(TAG).a("onDestroy() called");

        // After this, stopListLoading has nobody to notify.
        this.listener = null;

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // The adapter belongs to the view, so it is dropped here and rebuilt in the next
        // onViewCreated.
        adapter = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {

        super.onViewCreated(view, savedInstanceState);

        mFooter.setVisibility(View.GONE);

        // The layout manager and adapter are only set up when the fragment has an activity.
        if (getActivity() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

            Context context = requireContext();

            // This fragment is passed in two argument positions so the adapter can call back into
            // it.
            adapter = new PlayableListAdapter(context,
                                              null,
                                              null,
                                              null,
                                              this,
                                              null,
                                              this,
                                              null);
            // A null item animator turns off RecyclerView's change animations.
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(adapter);
        }

        // The list stays hidden until data proves non-empty.
        hideList();

        // Cached result replay: UPDATED with items shows the list, while UPDATED with no items,
        // NOT_FOUND or any other status leaves it hidden.
        if (lastResult != null) {
            Resource.Status status = lastResult.status;
            if (status == Resource.Status.UPDATED) {
                if (lastResult.data != null && !lastResult.data.isEmpty()) {
                    showList();
                    lastResult = lastResult;
                    adapter.submitList(lastResult.data);
                } else {
                    hideList();
                }
            } else if (status == Resource.Status.NOT_FOUND) {
                hideList();
            }
        }
        
        // The actual load runs loadDelay milliseconds later on the view's handler.
        requireView().postDelayed(new DelayedListLoader(this), loadDelay); 

        // Tied to the view lifecycle owner, so updates stop once this view is destroyed.
        this.interactor.getPlaybackState()
              .observe(getViewLifecycleOwner(), new PlaybackStateObserver(this));
    }

    @Override
    public void showDeleteSnackbar(  View.OnClickListener actionListener,
                                     Snackbar.b callback,
                                     Episode episodeToDelete) {
        // Without a view, no snackbar is shown and pendingEpisode is not touched.
        if (getView() != null) {
            // a deletion still waiting for undo is committed before the next one is queued
            if (pendingEpisode != null) {
                downloadManager.deleteEpisode(pendingEpisode);
                pendingEpisode = null;
            }

            // For example, deleting A and then B before undo deletes A at once and leaves B
            // pending.
            pendingEpisode = episodeToDelete;
            Snackbar snackbar = Snackbar.make(getView(), getString(R.string.episodes_downloads_snackbar_delete), Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(R.string.undo), actionListener);
            snackbar.a(callback);
            snackbar.p();
        }
    }

    @Override
    public void onDataChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteEpisode( Episode episode) {

        // Performs the delayed deletion and ends the pending state.
        downloadManager.deleteEpisode(episode);
        pendingEpisode = null;
    }

    @Override
    public void onPlaybackStateChanged( PlaybackStateCompat state ) {

        this.adapter.updatePlaybackState(state);
    }

    @Override
    public void onMediaIdentifierSelected( MediaIdentifier id ) {

        // With no adapter, nothing is selected and playback does not start.
        if (adapter != null) {
            adapter.selectedMediaIdentifier = id;

            String listTitle =
                    getString(R.string.list_title_default_episodes_of_favorites);

            // Plays every Episode item the adapter holds, starting from the chosen id, under the
            // default list title.
            EpisodeListPlayer.play(
                    getActivity(),
                    adapter.getItemsOfType(Episode.class),
                    id,
                    listTitle,
                    this);
        }

    }

    public void showList() {

        if (getView() != null) {
            // Every call records a list-shown event, including repeated shows.
            Analytics.trackListShown(getContext(), trackingSource, getClass().getSimpleName(), trackingInfo);
            // Visibility is set on the fragment's root view, not just the RecyclerView.
            getView().setVisibility(View.VISIBLE);
            stopListLoading();
        }
    }

    public void hideList() {

        if (getView() != null) {
            getView().setVisibility(View.GONE);
            stopListLoading();
        }
    }

    public void stopListLoading() {

        if (this.listener != null) {
            this.listener.stopLoading();
        }
    }

    @Override
    public void startDownload( Episode episode ) {

        // The download starts whether or not a downloadHandler exists; only the handler call and
        // tracking depend on it.
        this.downloadManager.downloadEpisode(episode, requireContext());

        if (this.downloadHandler != null) {
            // The handler's answer becomes the success flag sent with the download event.
            boolean success = this.downloadHandler.onDownloadRequested(true, trackingSource);

            Analytics.trackDownload(
                    getContext(),
                    trackingSource,
                    getClass().getSimpleName(),
                    episode.getId(),
                    success,
                    DownloadType.MANUAL,
                    true);
        }

    }

    @Override
    public void setListener( ContentCallback callback ) {

        this.listener = callback;
    }

    /**
     * Opens the full list with this fragment's title and a starting scroll position; without a
     * view nothing happens.
     */
    public final void navigateToFullList( int initialScrollPosition ) {

        if (getView() != null) {
            Analytics.trackNavigation(getContext(), "full_list", getClass().getSimpleName());
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", title);
            bundle.putInt("BUNDLE_KEY_LIST_SCROLL_POSITION", initialScrollPosition);
            l_2.i_2
                    .Y0(getView())
                    .navigate(R.id.episodesOfFavoritePodcasts,
                              bundle,
                              (h_2.H0()));
        }
    }

    /**
     * This fragment takes no action on auto-play changes.
     */
    @Override
    public void onAutoPlayChanged( boolean isAutoPlayOn ) {


    }

    /**
     * This fragment takes no action on selection changes.
     */
    @Override
    public void onSelectionChanged( b<MediaIdentifier, String> data ) {


    }

}
