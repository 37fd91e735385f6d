/*
 * Shows a short, titled list of playables inside a larger screen and hides itself whenever there
 * is nothing to show. onListDataChanged takes paged list results and onHeaderDataChanged takes
 * header results, which observeData wires up. Both drive the shared adapter, the title text and
 * the root view's visibility, and each change of visibility is reported to the ContentCallback.
 * The fragment is retained, so the last list and header resources survive view recreation, and
 * onViewCreated replays them into a fresh adapter. Favourite toggles are buffered in
 * favoriteStates and are only written to the repository and analytics in onPause.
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

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.adapter.PlayableListAdapter;
import de.calteto.android.appbase.di.ComponentHolder;
import de.calteto.android.appbase.di.FragmentComponent;
import de.calteto.android.appbase.repository.ListRepository;
import de.calteto.android.appbase.ui.FavoriteSelectListener;
import de.calteto.android.appbase.ui.callback.ContentCallback;
import de.calteto.android.appbase.ui.callback.ModuleCallback;
import de.calteto.android.appbase.ui.callback.PlayableSelectListener;
import de.calteto.android.appbase.ui.fragment.search.SearchShortListFragment;
import de.calteto.android.appbase.ui.playback.PlaybackStarter;
import de.calteto.android.appbase.util.SearchRequests;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Favoriteable;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.android.domain.resource.Resource;
import de.calteto.android.tracking.Analytics;

import java.util.HashMap;
import java.util.Map;

import k.f.d.q.h_2;

import timber.log.Timber;

public abstract class PlayableShortListFragment extends ModuleFragment
        implements PlayableSelectListener, ModuleCallback, FavoriteSelectListener
{
    public static final String TAG = PlayableShortListFragment.class.getSimpleName();

    @BindView(R.id.recViewShortList)
    public RecyclerView mRecyclerView;

    @BindView(R.id.shortListTitle)
    public TextView mListTitle;

    @BindView(R.id.showAllFooter)
    public TextView mFooter;

    @BindView(R.id.showAll)
    public TextView mShowAllButton;

    /**
     * Identifies the list. It is restored in readArguments, used to fetch the header and to
     * resolve the display types in onViewCreated.
     */
    public ListSystemName listSystemName;
    public String title;
    /**
     * Restored from arguments; subclasses use it as the fetch limit.
     */
    public int limit;

    public String footerText;
    public PlayableListAdapter adapter;

    public ListRepository repository;

    /**
     * Held so subclasses can detach an observer from it when the view goes away.
     */
    public LiveData<Resource<PagedList<UiListItem>>> pagedListLiveData;

    public Observer<Resource<PagedList<UiListItem>>> pagedListObserver;

    public ContentCallback contentCallback;

    /**
     * Display type for loading placeholders and the last fallback for layout choice. onViewCreated
     * sets it from the resolved displayType or, when that is null, from the list name's default.
     */
    public DisplayType defaultDisplayType;
    /**
     * Display type from arguments, resolved again in onViewCreated. In onListDataChanged it ranks
     * between the first item's own type and defaultDisplayType.
     */
    public DisplayType displayType;
    public String playable;

    /**
     * Last UPDATED resource that had items. It is kept on the retained instance so onViewCreated
     * can rebuild the list after the view is recreated.
     */
    public Resource<PagedList<UiListItem>> pagedListResource;
    /**
     * Last header resource with data, replayed in onViewCreated together with the list.
     */
    public Resource<HeaderData> headerResource;

    @Override
    public void onSearchQueryChanged(String query)
    {
        // The query itself is ignored. The current playables and title are copied into the
        // inherited searchParams, and nothing happens while the adapter is null, before
        // onViewCreated or after onDestroyView.
        if (this.adapter != null)
        {
            searchParams.itemType = adapter.getItems(Playable.class);
            searchParams.title = title;
        }
    }

    /**
     * LOADING shows placeholders only when the flag is set. UPDATED with items fills the list,
     * while UPDATED without items or NOT_FOUND hides the module, and other statuses are ignored.
     * onViewCreated replays the cached resource with the flag false, so a stored LOADING never
     * brings back placeholders.
     */
    public void onListDataChanged(Resource<PagedList<UiListItem>> resource, boolean contentIsInDeviceLocationAssociatedCountryData)
    {
        if (contentIsInDeviceLocationAssociatedCountryData && resource.status == Resource.Status.LOADING)
        {
            showLoadingModule();
        }
        else if (resource.status == Resource.Status.UPDATED)
        {
            if (resource.data != null && !resource.data.isEmpty())
            {
                // Analytics and the callback fire only on the hidden-to-visible transition, so
                // further updates while visible are not counted as another showing.
                if (getView() != null && getView().getVisibility() != View.VISIBLE)
                {
                    Analytics.trackModuleShown(getContext(), analyticsScreen, getClass().getSimpleName(), analyticsSource);
                    getView().setVisibility(View.VISIBLE);
                    notifyContentCallback();
                }

                UiListItem firstItem = resource.data.get(0);
                DisplayType itemDisplayType = firstItem != null ? firstItem.getDisplayType() : null;
                // Precedence is the first item's type, then displayType, then defaultDisplayType.
                // For example, a first item without a type, with displayType null and
                // defaultDisplayType CAROUSEL, gives the carousel layout.
                DisplayType dt = itemDisplayType != null ? itemDisplayType : displayType != null ? displayType : defaultDisplayType;
                setCarouselLayout(dt == DisplayType.CAROUSEL);

                // Cached before the adapter is filled so a later view recreation can replay it.
                pagedListResource = resource;
                adapter.setItems(resource.data);
            }
            else
            {
                hideView();
            }
        }
        else if (resource.status == Resource.Status.NOT_FOUND)
        {
            hideView();
        }
    }

    public void showLoadingModule()
    {
        Timber.tag(TAG).a("showLoadingModule [%s]", listSystemName);
        // Without a view nothing changes, not even the title.
        if (getView() != null)
        {
            getView().setVisibility(View.VISIBLE);
            notifyContentCallback();
            // While title is still empty this sets it to the 'updating' text, which the next
            // non-empty header title replaces.
            updateTitle(null);

            h_2.B1(getView());

            boolean useCarousel = defaultDisplayType == DisplayType.CAROUSEL;

            setCarouselLayout(useCarousel);
            // Placeholder count: the carousel count for carousels, otherwise the search count for
            // SearchShortListFragment instances and the short-list count for all others.
            int amount = defaultDisplayType == DisplayType.CAROUSEL ?
                    getIntResource(R.integer.number_of_stations_in_a_carousel) :
                    this instanceof SearchShortListFragment ?
                            getIntResource(R.integer.number_of_items_in_short_search_list) :
                            getIntResource(R.integer.number_of_stations_in_short_list);

            adapter.setItems(SearchRequests.createLoadingItems(amount, defaultDisplayType));
        }
    }

    public void onHeaderDataChanged(Resource<HeaderData> headerResourceData)
    {
        // Resources without data are dropped, so an earlier header and title stay in place.
        if (headerResourceData.data != null)
        {
            this.headerResource = headerResourceData;
            updateTitle(headerResourceData.data.getTitle());
        }
    }

    /**
     * Only the header is observed here; list data must be wired up by the subclass. The view check
     * matters because getViewLifecycleOwner throws when there is no view.
     */
    public void observeData()
    {
        if (getView() != null)
        {
            repository.listDomain.fetchHeaderData(listSystemName).observe(getViewLifecycleOwner(), this::onHeaderDataChanged);
        }
    }

    /**
     * Used as the title passed to playback; falls back to the generic radio-stations string when
     * title is null or empty.
     */
    public String getListTitle()
    {
        return TextUtils.isEmpty(title) ? getString(R.string.word_radio_stations) : title;
    }

    public void hideShowAllButton()
    {
        mShowAllButton.setVisibility(View.GONE);
    }

    public void hideView()
    {
        if (getView() != null)
        {
            getView().setVisibility(View.GONE);
            notifyContentCallback();
        }
    }

    public void notifyContentCallback()
    {
        if (contentCallback != null)
        {
            contentCallback.onModuleVisibilityChanged();
        }
    }

    public void setCarouselLayout(boolean useCarousel)
    {
        // Does nothing before a layout manager is set. onViewCreated installs a
        // LinearLayoutManager, and after that carousels pass HORIZONTAL and everything else passes
        // VERTICAL.
        if (mRecyclerView.getLayoutManager() != null)
        {
            if (useCarousel)
            {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).J1(LinearLayoutManager.HORIZONTAL);
            }
            else
            {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).J1(LinearLayoutManager.VERTICAL);
            }
        }
    }

    /**
     * The first non-empty title wins. An empty title becomes dataTitle or, without one, the
     * 'updating' text, and 'updating' is replaced by the next non-empty dataTitle. Any other title
     * is kept and only set on the label again. Example: with title null, updateTitle(null) shows
     * 'updating', updateTitle("Top") then shows 'Top', and a later updateTitle("New") still shows
     * 'Top'.
     */
    public void updateTitle(String dataTitle)
    {
        Timber.tag(TAG).k("updateTitle: Data: [%s], Current: [%s], Playable: [%s]", dataTitle, title, playable);
        if (TextUtils.isEmpty(title))
        {
            if (TextUtils.isEmpty(dataTitle))
            {
                title = getString(R.string.updating);
            }
            else
            {
                title = dataTitle;
            }
        }
        else if (title.equals(getString(R.string.updating)))
        {
            if (!TextUtils.isEmpty(dataTitle))
            {
                title = dataTitle;
            }
            else
            {
                // Still waiting for a real title, and the label already shows 'updating', so it is
                // left untouched.
                return;
            }
        }

        mListTitle.setText(title);
    }

    /**************************      interface implementation        **********************************/

    @Override
    public void inject(ComponentHolder componentHolder)
    {
        // Throws ClassCastException if the holder is not a FragmentComponent.
        FragmentComponent component = (FragmentComponent) componentHolder;
        component.injectPlayableShortListFragment(this);
    }

    @Override
    public void onMediaIdentifierSelected(MediaIdentifier mediaIdentifier)
    {
        // Ignored once the adapter is gone. Otherwise the row is marked as selected, and the
        // adapter's playables, the chosen identifier and getListTitle() are passed to playback.
        if (adapter != null)
        {
            adapter.selectedMediaIdentifier = mediaIdentifier;

            PlaybackStarter.startPlayback(
                    getActivity(),
                    adapter.getItems(Playable.class),
                    mediaIdentifier,
                    getListTitle(),
                    this
            );
        }
    }

    @Override
    public void onBlockedForAdUpdate(boolean blockedForAd)
    {
        Timber.tag(TAG).a("onBlockedForAdUpdate [%s]", blockedForAd);
        // Rebinds all rows only when the flag actually changes.
        if (blockedForAd != adapter.blockedForAd)
        {
            adapter.blockedForAd = blockedForAd;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshList()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setContentCallback(ContentCallback contentCallback)
    {
        this.contentCallback = contentCallback;
    }

    /**************************      favourite handling        **********************************/

    public final Map<Favoriteable, Boolean> favoriteStates = new HashMap<>();

    /**
     * Keeps only the latest state per favourite, so a second toggle before onPause overwrites the
     * first. For example, add then remove sends only a removal.
     */
    @Override
    public void onFavoriteChanged(Favoriteable favoriteable, boolean isAdded)
    {
        favoriteStates.put(favoriteable, isAdded);
    }

    @Override
    public void onFavoriteAdded(Favoriteable favorite)
    {
        // Writes to the repository at once and tracks the change; onPause routes buffered states
        // through here.
        repository.updateFavorite(favorite.getIdentifier(), true);
        Analytics.trackFavoriteChange(getContext(), analyticsScreen, getClass().getSimpleName(), favorite.getIdentifier(), getAnalyticsParam(), true);
    }

    @Override
    public void onFavoriteRemoved(Favoriteable favorite)
    {
        repository.updateFavorite(favorite.getIdentifier(), false);
        Analytics.trackFavoriteChange(getContext(), analyticsScreen, getClass().getSimpleName(), favorite.getIdentifier(), getAnalyticsParam(), false);
    }

    @Override
    public void onFavoriteSelectionCleared(Favoriteable identifier)
    {
        // Drops a pending change so onPause neither adds nor removes that favourite.
        favoriteStates.remove(identifier);
    }

    /**************************      life cycle        **********************************/

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state)
    {
        adapter.setPlaybackState(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Retaining the instance keeps the cached resources and buffered favourite states across
        // configuration changes, and onViewCreated relies on that.
        setRetainInstance(true);
        return inflater.inflate(R.layout.fragment_short_list, container, false);
    }

    @Override
    public void onDestroy()
    {
        Timber.tag(TAG).a("onDestroy() called");
        // No visibility notifications reach the callback after destruction.
        contentCallback = null;
        if (mRecyclerView != null)
        {
            mRecyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        if (adapter != null)
        {
            // onViewCreated builds a new adapter, so the one tied to the old view is dropped, and
            // calls arriving in between see null.
            adapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        // Flushes the buffer. True entries go through onFavoriteAdded and false entries through
        // onFavoriteRemoved, each also tracked in analytics. The map is then cleared so nothing is
        // sent twice.
        if (!favoriteStates.isEmpty())
        {
            for (Map.Entry<Favoriteable, Boolean> identifierBooleanEntry : favoriteStates.entrySet())
            {
                if (identifierBooleanEntry.getValue())
                {
                    onFavoriteAdded(identifierBooleanEntry.getKey());
                }
                else
                {
                    onFavoriteRemoved(identifierBooleanEntry.getKey());
                }
            }
            favoriteStates.clear();
        }

        super.onPause();
    }

    @Override
    public void readArguments(Bundle savedInstanceState)
    {
        super.readArguments(savedInstanceState);

        // Without a bundle the fields keep their current values.
        if (savedInstanceState != null)
        {
            listSystemName = (ListSystemName) savedInstanceState.getSerializable("BUNDLE_KEY_SYSTEM_NAME");
            limit = savedInstanceState.getInt("BUNDLE_KEY_LIMIT");
            footerText = savedInstanceState.getString("BUNDLE_KEY_FOOTER_TEXT");
            moduleDelay = savedInstanceState.getInt("BUNDLE_KEY_MODULE_DELAY", 0);
            title = savedInstanceState.getString("BUNDLE_KEY_TITLE");
            // The display type is stored as an ordinal, so a missing key reads as 0 and yields the
            // first DisplayType constant.
            displayType = DisplayType.values()[savedInstanceState.getInt("BUNDLE_KEY_DISPLAY_TYPE")];
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Without a list name, both display types stay as they were.
        if (listSystemName != null)
        {
            displayType = h_2.P0(listSystemName, displayType);
            defaultDisplayType = displayType != null ? displayType : listSystemName.getDefaultDisplayType();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // init the adapter
        Context context = requireContext();
        adapter = new PlayableListAdapter(context, null, null, this,  this, this, null, null);
        // Without an item animator, swapping placeholders for real rows is not animated.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);

        // Replays cached data into the new adapter after recreation. With nothing cached, the
        // module stays hidden until a loading state or an UPDATED resource with items shows it.
        if (pagedListResource != null)
        {
            onListDataChanged(pagedListResource, false);
            if (headerResource != null)
            {
                onHeaderDataChanged(headerResource);
            }
        }
        else
        {
            hideView();
        }
    }
}
