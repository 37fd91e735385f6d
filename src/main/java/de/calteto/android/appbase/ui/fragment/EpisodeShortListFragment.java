/*
 * Shows a short list of episodes for one playable, as a module that hides itself when there is
 * nothing to show. Paged items arrive through handlePagedResource and header data through
 * updateTitleAndFooter. Either can come first, so each path stores its resource and the item path
 * replays the header. The retained instance keeps these resources and the title, so onViewCreated
 * can rebuild the adapter and replay the stored page. Deletions wait behind an undo snackbar with
 * at most one pending episode, while play clicks hand every episode in the adapter to
 * EpisodePlaybackHelper as a queue. Downloads and deletions go through the injected playback
 * manager.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import common.ui.view.util.ViewUtils;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.DownloadType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.android.domain.models.PlaybackStateCompatExt;
import de.calteto.android.domain.models.UiListItem;

import i.b.a.l_2;

import mobile.base.app.data.model.Resource;
import mobile.base.app.shared.adapter.PlayableListAdapter;
import mobile.base.app.shared.di.ComponentHolder;
import mobile.base.app.shared.di.FragmentComponent;
import mobile.base.app.shared.manager.PlaybackManager;
import mobile.base.app.shared.ui.FavoriteSelectListener;
import mobile.base.app.shared.ui.fragment.AutoStartRunnable;
import mobile.base.app.shared.ui.fragment.BaseListFragment;
import mobile.base.app.shared.ui.fragment.ShortListDataObserver;
import mobile.base.app.shared.ui.fragment.ShortListObserver;
import mobile.base.app.shared.ui.fragment.search.SearchFragment;
import mobile.base.app.shared.ui.helper.EpisodePlaybackHelper;
import mobile.base.app.shared.ui.listener.ContentCallback;
import mobile.base.app.shared.ui.listener.ModuleListener;
import mobile.base.app.shared.ui.listener.SearchScreenListener;
import mobile.base.app.shared.util.SearchRequests;
import mobile.base.app.tracking.Analytics;
import timber.log.Timber;

public class EpisodeShortListFragment extends BaseListFragment
    implements FavoriteSelectListener, ModuleListener, SearchScreenListener
{
    public static final String logTag = EpisodeShortListFragment.class.getSimpleName();

    @BindView (R.id.shortlist_container)
    public View mShortListContainer;

    @BindView (R.id.shortlist_recycler)
    public RecyclerView mRecyclerView;

    @BindView (R.id.shortlist_title)
    public TextView mListTitle;

    @BindView (R.id.shortlist_footer)
    public TextView mFooter;

    @BindView (R.id.shortlist_show_all)
    public TextView mShowAllButton;

    public String title;

    /**
     * Maximum number of episodes the short list is meant to show; the footer counts the episodes
     * beyond it.
     */
    public int limit;
    /**
     * When set, the footer is hidden, the show-all button appears, and the title is left as it
     * stands instead of being rebuilt from counts.
     */
    public boolean useDataTitle;

    public boolean autostart;
    public PlayableIdentifier playableIdentifier;

    public PlayableListAdapter adapter;

    /**
     * Last successful, non-empty page of items. It survives view recreation because the instance
     * is retained, and its size is the loaded-item count used for the title.
     */
    public Resource<PagedList<UiListItem>> pagedResource;
    public Resource<HeaderData> headerResource;

    public LiveData<Resource<PagedList<UiListItem>>> itemsLiveData;

    public PlaybackManager downloadManager;

    /**
     * Episode whose deletion waits for the undo snackbar to expire. It is committed either by
     * removeDownload or by the next delete request.
     */
    public Episode pendingDeletedEpisode;

    @Override
    public void onPlaybackStateUpdate(PlaybackStateCompat update)
    {
        MediaIdentifier mediaId = PlaybackStateCompatExt.getMediaIdentifier(update);
        Timber.tag(logTag).a("onPlaybackStateUpdate() called with: update = [%s], mediaId = [%s]", update, mediaId);
        // Updates without a media identifier are ignored, so the adapter only ever sees states it
        // can match to a row.
        if (mediaId != null)
        {
            adapter.setPlaybackState(update);
        }
    }

    @Override
    public void removeDownload(Episode pendingDeletedEpisode)
    {
        downloadManager.deleteDownload(pendingDeletedEpisode);
        this.pendingDeletedEpisode = null;
    }

    @Override
    public void showDeleteSnackbar(View.OnClickListener onClickListener, Snackbar.b callback, Episode episode)
    {
        if (getView() == null)
        {
            return;
        }

        // Only one deletion can wait for undo at a time. An earlier pending one is committed
        // immediately before the new episode takes its place.
        if (pendingDeletedEpisode != null)
        {
            downloadManager.deleteDownload(pendingDeletedEpisode);
            this.pendingDeletedEpisode = null;
        }
        pendingDeletedEpisode = episode;
        Snackbar snackbar = Snackbar.l(getView(), getString(R.string.episodes_downloads_snackbar_delete), BaseTransientBottomBar.LENGTH_LONG);


        snackbar.n(getString(R.string.undo), onClickListener);
        snackbar.a(callback);
        snackbar.p();
    }

    @Override
    public void resetPlayState()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void inject(ComponentHolder holder)
    {
        FragmentComponent component = (FragmentComponent) holder;
        viewModel = component.viewModelProvider.get();
        downloadManager = component.playbackManagerProvider.get();
    }

    @Override
    public void parseArguments(@Nullable Bundle arguments)
    {
        super.parseArguments(arguments);
        if (arguments != null)
        {
            playableIdentifier = arguments.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            limit = arguments.getInt("BUNDLE_KEY_LIMIT");
            useDataTitle = arguments.getBoolean("BUNDLE_KEY_MODULE_USE_DATA_TITLE");
            autostart = arguments.getBoolean("BUNDLE_KEY_AUTOSTART");
        }
    }

    /**
     * Used as the queue title when playing. A fixed placeholder stands in when no header data or
     * no title has arrived yet.
     */
    public String getHeaderTitle()
    {
        HeaderData data = headerResource != null ? headerResource.data : null;
        if (data != null && !TextUtils.isEmpty(data.getTitle()))
        {
            return data.getTitle();
        }

        return "#EpisodeList#";
    }

    @Override
    public void startDownload(Episode episodeToDownload)
    {
        downloadManager.download(episodeToDownload, requireContext());

        // Download tracking runs only when a page tracker is present; the download itself starts
        // regardless.
        if (pageTracker != null)
        {
            boolean lastPage = pageTracker.isLastPage(true, screen);
            Analytics.trackDownload(
                    getContext(),
                    screen,
                    getClass().getSimpleName(),
                    episodeToDownload.getId(),
                    lastPage,
                    DownloadType.MANUAL,
                    true
            );
        }
    }

    public final void openFullList(int listPosition)
    {
        // The navigation controller is looked up from the view, so without a view there is nothing
        // to navigate from.
        if (getView() == null)
        {
            return;
        }

        Analytics.trackAction(getContext(), "full_list", getClass().getSimpleName());

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);

        NavController controller = l_2.i_2.Y0(getView());
        Bundle arguments = new Bundle();
        arguments.putString("BUNDLE_KEY_TITLE", title);
        arguments.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);
        // The scroll position lets the full list open at the row the user was looking at.
        arguments.putInt("BUNDLE_KEY_LIST_SCROLL_POSITION", listPosition);
        controller.navigate(R.id.episodesPlayableListFragment, arguments, ViewUtils.getDefaultNavOptions());
    }

    public void updateTitleAndFooter(Resource<HeaderData> resource)
    {
        // Resources without data are ignored and leave the previous header in place.
        if (resource.data != null)
        {
            headerResource = resource;
            // Zero when no page has loaded yet, in which case any total of 0 or more takes the
            // first branch.
            int loadedItems = pagedResource != null && pagedResource.data != null ? pagedResource.data.size() : 0;
            int total = resource.data.getTotalCount();

            if (useDataTitle)
            {
                mFooter.setVisibility(View.GONE);
                mShowAllButton.setVisibility(View.VISIBLE);
            }
            else
            {
                // With total 25, limit 10 and 10 loaded items, the title shows 25 and the footer
                // offers 15 more. Total 8 with limit 10 hides the footer.
                if (total >= loadedItems)
                {
                    title = getString(R.string.episode_list_title, total);
                    if (total > limit)
                    {
                        int difference = total - limit;
                        mFooter.setText(getString(R.string.show_more_episodes, difference));
                        mFooter.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mFooter.setVisibility(View.GONE);
                    }
                }
                else
                {
                    //in some cases the backend total count may be messed up
                    Timber.tag(logTag).g("found [%d] items but backend claims [%d] total, data mismatch?", loadedItems, total);
                    // When fewer are claimed than loaded, e.g. total 5 with 8 loaded, the title
                    // uses 8 and the footer is hidden, since "more" cannot be computed.
                    title = getString(R.string.episode_list_title, loadedItems);
                    mFooter.setVisibility(View.GONE);
                }
                mShowAllButton.setVisibility(View.GONE);
            }
            mListTitle.setText(title);
        }
    }

    public void handlePagedResource(Resource<PagedList<UiListItem>> resource)
    {
        Timber.tag(logTag).a("handlePagedResource [%s]", resource);

        // Placeholders appear only when the module is not yet visible, so a reload of an already
        // shown list keeps its current rows instead of flashing placeholders.
        if (ViewUtils.isLoading(resource.status, pagedResource)) //still loading: show placeholder items
        {
            if (getView() != null && getView().getVisibility() != View.VISIBLE)
            {
                getView().setVisibility(View.VISIBLE);

                // The placeholder count comes from an integer resource, chosen by whether this
                // instance is a SearchFragment.
                int position = this instanceof SearchFragment ?
                        getInteger(R.integer.number_of_items_in_short_search_list) :
                        getInteger(R.integer.number_of_episodes_in_medium_list);

                adapter.submitList(SearchRequests.createLoadingItems(position, DisplayType.LOADING_LIST));

                ViewUtils.revealView(getView());
            }
        }
        else if (ViewUtils.isSuccess(resource))
        {
            if (resource.data != null && !resource.data.isEmpty())
            {
                pagedResource = resource;
                adapter.registerAdapterDataObserver(new ShortListDataObserver(this));
                adapter.submitList(resource.data);

                if (getView() != null)
                {
                    // The module-shown event is tracked only on the transition from hidden to
                    // visible, not on every page update.
                    if (getView().getVisibility() != View.VISIBLE)
                    {
                        Analytics.trackModuleShown(getContext(), screen, getClass().getSimpleName(), modulePosition);
                        getView().setVisibility(View.VISIBLE);
                    }
                    if (adapter != null && adapter.getCurrentList() != null)
                    {
                        Timber.tag(logTag).a("showModule episodes: [%s]", adapter.getCurrentList().size());
                    }
                    Timber.tag(logTag).a("showModule view.getHeight: [%s]", getView().getMeasuredHeight());
                }

                // Header data may have arrived before any items, when the loaded count was still
                // 0, so it is reapplied now that the count is known.
                if (headerResource != null)
                {
                    updateTitleAndFooter(headerResource);
                }
            }
            else
            {
                // An empty successful result hides the module, as NOT_FOUND does below; other
                // statuses leave the view unchanged.
                hideModule();
            }
        }
        else if (resource.status == Resource.Status.NOT_FOUND)
        {
            hideModule();
        }
    }

    public void hideModule()
    {
        if (getView() != null)
        {
            getView().setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A retained instance keeps title and the stored resources across configuration changes,
        // which onViewCreated then replays.
        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_short_list, container, false);
    }

    @Override
    public void onDestroyView()
    {
        // The adapter belongs to the destroyed RecyclerView; onViewCreated builds a new one.
        adapter = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Timber.tag(logTag).k("onViewCreated() called: view = [%s], state = [%s]", view, savedInstanceState);

        super.onViewCreated(view, savedInstanceState);

        // Footer and show-all stay hidden until header data decides which one applies.
        mFooter.setVisibility(View.GONE);
        mShowAllButton.setVisibility(View.GONE);

        if (TextUtils.isEmpty(title))
        {
            mListTitle.setText(R.string.updating);
        }

        // The adapter is built only with an attached activity; without one, later adapter calls
        // depend on their own null checks.
        if (getActivity() != null)
        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);

            Context ctx = requireContext();

            adapter = new PlayableListAdapter(
                    ctx, null, null,
                    null, this, this, this, null
            );

            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(adapter);
        }

        // Replays a page kept by the retained instance; with none, the module stays hidden until
        // data arrives.
        if (pagedResource != null)
        {
            handlePagedResource(pagedResource);
        }
        else
        {
            hideModule();
        }

        // With a playable identifier, the autostart check runs after startDelay; without one, the
        // module hides.
        if (playableIdentifier != null)
        {
            requireView().postDelayed(new AutoStartRunnable(this), startDelay);
        }
        else
        {
            hideModule();
        }

        viewModel.getPlaybackUpdates().observe(getViewLifecycleOwner(), new ShortListObserver(this));
    }

    @Override
    public void onTextChanged(String text)
    {
        //don't care in this fragment
    }

    @Override
    public void onFilterChanged(Pair<MediaIdentifier, String> filter)
    {
        //don't care in this fragment
    }

    @Override
    public void onPlayingChanged(boolean isPlaying)
    {
        //don't care in this fragment
    }

    @Override
    public void onStateChanged(ContentCallback state)
    {
        //don't care in this fragment
    }

    @Override
    public void onPlayClicked(MediaIdentifier playMediaId)
    {
        if (adapter != null)
        {
            // Recording the clicked id on the adapter lets it mark that row before playback state
            // updates arrive.
            adapter.currentMediaIdentifier = playMediaId;
            final String headerTitle = getHeaderTitle();
            // Every Episode row currently in the adapter becomes the queue, named by the header
            // title, with playback starting at the clicked item.
            EpisodePlaybackHelper.playEpisodes(getActivity(), adapter.getItemsOfType(Episode.class), playMediaId, headerTitle, this);
        }
    }
}
