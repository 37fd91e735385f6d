/*
 * Shows the user's favorite stations as a short list of at most limit items, plus a footer that
 * appears only when more favorites exist than are shown. onViewCreated shows the title, starts
 * observing favorites from the repository for the view's lifecycle through a
 * FavoritesListObserver, and loads the header. The header's total count then decides in
 * onHeaderLoaded whether the footer is visible. openFullList opens the full favorites screen at a
 * given scroll position, and both the context menu and query changes build a request list from the
 * adapter's current items.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.HeaderData;

import i.b.a.l_2;

import k.f.d.q.h_2;

import app.common.core.base.di.ComponentHolder;
import app.common.core.base.di.FragmentComponent;
import app.common.core.base.ui.fragment.FavoritesListObserver;
import app.common.core.base.ui.fragment.PlayableShortListFragment2;
import app.common.core.base.ui.menu.ComponentFactory;
import app.common.core.base.util.SearchRequests;
import app.common.core.base.viewmodel.PlayableViewModel;
import app.common.core.domain.data.Resource;
import app.common.core.tracking.Analytics;

public class StationFavoritesShortListFragment extends PlayableShortListFragment2 {

    public static final String TAG = StationFavoritesShortListFragment.class.getSimpleName();

    @Override
    public void inject(ComponentHolder holder) {
        FragmentComponent component = (FragmentComponent) holder;
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showTitle(listTitle);

        v.a.a.a(PlayableViewModel.TAG).k("getStationFavorites() called with limit = [%d]", limit);
        // Observation is tied to the view lifecycle owner, so it ends with the view and this class
        // does not override onDestroyView to remove it.
        viewModel.repository.fetchStationFavorites(null, limit)
                .observe(getViewLifecycleOwner(), new FavoritesListObserver(this));

        loadHeader();
    }

    @Override
    public void onHeaderLoaded(Resource<HeaderData> headerDataResource) {
        super.onHeaderLoaded(headerDataResource);

        // Without data the footer keeps whatever visibility it had.
        if (headerDataResource.data == null) {
            return;
        }

        // Example: with limit 5 and 12 favorites the footer shows footerText, but only when that
        // text is non-empty; with 5 or fewer it is hidden. A count above the limit combined with
        // empty footerText leaves the visibility unchanged.
        if (headerDataResource.data.getTotalCount() > limit) {
            if (!TextUtils.isEmpty(footerText)) {
                mFooter.setText(footerText);
                mFooter.setVisibility(View.VISIBLE);
            }
        } else {
            mFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQueryChanged(String text) {
        // Before an adapter exists, listState keeps its previous items and title; the text
        // argument is not read.
        if (null != adapter) {
            listState.items = SearchRequests.fromList(adapter.f());
            listState.title = listTitle;
        }
    }

    /**
     * Both show-all handlers in the view binding call this: the header button passes 0 and the
     * footer passes the index of the last adapter item.
     */
    public final void openFullList(int scrollPosition) {
        if (getView() != null) {
            Analytics.trackEvent(getContext(), "full_list", getClass().getSimpleName());
            Bundle parameters = h_2.I0(listType, listTitle);
            // Stored under its own key next to the type and title, so the receiving screen gets
            // the scroll position together with the list arguments.
            parameters.putInt("BUNDLE_KEY_LIST_SCROLL_POSITION", scrollPosition);

            l_2.i_2.Y0(getView())
                    .f(
                            R.id.stationFavouritesFragment,
                            parameters,
                            h_2.H0()
                    );
        }
    }

    @Override
    public void showContextMenu(MediaIdentifier mediaIdentifier) {
        if (adapter != null) {
            // Recorded on the adapter before the menu opens, so the selected item is known while
            // the menu is shown.
            adapter.selectedItem = mediaIdentifier;

            // Falls back to the generic favorites string when no title was set or restored.
            String title = TextUtils.isEmpty(listTitle)
                    ? getString(R.string.your_favorites)
                    : listTitle;

            ComponentFactory.openContextMenu(getActivity(), SearchRequests.fromList(adapter.f()), mediaIdentifier, title, this);
        }
    }

}
