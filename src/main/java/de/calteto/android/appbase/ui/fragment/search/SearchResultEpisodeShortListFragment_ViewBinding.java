/*
 * Extends the parent list binding with the show-all button. A debounced click looks up the search
 * host fragment by tag and asks it to navigate to the search host destination, with an initial tab
 * in the bundle. unbind releases this listener before the parent's bindings.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.EpisodeShortListFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.android.ui.util.ViewUtils;

import app.shared.core.base.ui.fragment.FragmentTags;
import app.shared.core.base.ui.fragment.SearchHostNavigator;

import logging.core.Logger;

public class SearchResultEpisodeShortListFragment_ViewBinding extends EpisodeShortListFragment_ViewBinding {

	public SearchResultEpisodeShortListFragment target7;

	public View showAllButton;

	public SearchResultEpisodeShortListFragment_ViewBinding(SearchResultEpisodeShortListFragment target, View source) {
		super(target, source);

		this.target7 = target;

		View view;
		view = Utils.findRequiredView(source, R.id.showAll, "method 'openAll'");
		showAllButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				Logger.tag(SearchResultEpisodeShortListFragment.TAG).logMessage("openAll() called");
				// Clicks that arrive after the view is gone are ignored, and nothing happens when
				// no fragment carries the host tag.
				if (target.getView() != null) {
					SearchHostNavigator navigator = (SearchHostNavigator) target.requireActivity()
							.getSupportFragmentManager().findFragmentByTag(FragmentTags.HOST_FRAGMENT_TAG);
					if (navigator != null) {
						Bundle bundle = new Bundle();
						// The initial tab index is 2 when ViewUtils reports compact search tabs,
						// otherwise 3.
						bundle.putInt("BUNDLE_KEY_INITIAL_TAB", ViewUtils.hasCompactSearchTabs() ? 2 : 3);
						navigator.navigateTo(R.id.search_host_fragment, bundle, true);
					}
				}
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws, because target7 is already null.
		if(target7 == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		target7 = null;

		showAllButton.setOnClickListener(null);
		showAllButton = null;

		super.unbind();
	}
}
