/*
 * Supplies the options menu for a main activity and wires up its cast button. onCreateMenu
 * inflates the menu and links the cast item's MediaRouteActionProvider through CastManager. It may
 * then schedule an overlay, attaches a click listener, and shows only the item ids the current
 * screen asks for. onMenuItemSelected forwards one item's clicks to the topmost screen. Both paths
 * throw unless the activity's activePage has been set.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.util.Assertions;
import androidx.mediarouter.app.MediaRouteActionProvider;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Collections;

import java.util.List;

public final class CastMenuController implements MenuProvider {

	public final BaseMainActivity owner;
	public final DebugModeAware settings;
	public final Handler handler;
	public final CastOverlayRunnable overlayRunnable;
	public final BaseMainActivity fragment;
	/**
	 * Set on each onCreateMenu to the cast item, or to null when the menu lacks it.
	 */
	public MenuItem castMenuItem;

	public CastMenuController(BaseMainActivity owner, DebugModeAware settings, Handler handler) {
		// getClass on null throws NullPointerException, so a null handler is rejected here.
		handler.getClass();
		this.owner = owner;
		this.settings = settings;
		this.handler = handler;
		this.fragment = owner;
		this.overlayRunnable = new CastOverlayRunnable(this);
	}

	@Override
	public final boolean onMenuItemSelected(MenuItem item) {
		item.getClass();
		// Only this item id is handled; returning false leaves every other item to other handlers.
		if (item.getItemId() != 2131362382) {
			return false;
		}
		MainNavHostFragment fragment = this.fragment.activePage;
		if (fragment == null) {
			PayloadUtils.throwUninitialized("activePage");
			throw null;
		}
		ScreenVisibility topmost = fragment.getTopmostFragment();
		if (topmost != null) {
			topmost.handleCastClick();
		}
		return true;
	}

	@Override
	public final void onCreateMenu(Menu menu, MenuInflater inflater) {
		menu.getClass();
		inflater.getClass();
		inflater.inflate(2131689472, menu);
		Log2.logger.debug("prepareCastMenuOption called with: menu = [%s]", menu);
		// Menu setup must run on the main thread.
		Assertions.checkMainThread();
		MenuItem item = menu.findItem(2131362380);
		if (item == null) {
			Log2.logger.warn("menu doesn't contain a menu item");
			return;
		}
		ActionProvider actionProvider = null;
		if (item instanceof SupportMenuItem) {
			actionProvider = ((SupportMenuItem) item).getSupportActionProvider();
		} else {
			Log.w("MenuItemCompat", "getActionProvider: item does not implement SupportMenuItem; returning null");
		}
		// Stays null, with a warning, when the item is not a SupportMenuItem; that skips all of
		// the setup below, including the visibility update.
		MediaRouteActionProvider provider = (MediaRouteActionProvider) actionProvider;
		if (provider == null) {
			Log2.logger.warn("menu item doesn't have a MediaRouteActionProvider.");
		} else {
			BaseMainActivity owner = this.owner;
			ListenableFuture<MenuItem> future = CastManager.getInstance(owner).setUpMediaRouteButton(item, provider);
			// The callback runs on whichever thread completes the future, because of the direct
			// executor.
			Futures.addCallback(future, new MediaRouteSetupCallback(), MoreExecutors.directExecutor());

			// The overlay is scheduled only while the activity is resumed and the
			// cast_overlay_shown preference is still false.
			if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) &&
					!PreferenceUtils.getPreferences(((AppSettings) this.settings).context).getBoolean("cast_overlay_shown", false)) {
				long delay = CastOverlayRunnable.DELAY_MILLIS;
				this.handler.postDelayed(this.overlayRunnable, delay);
			}

			MenuItem found = menu.findItem(2131362380);
			this.castMenuItem = found;
			if (found != null) {
				View actionView = found.getActionView();
				if (actionView != null) {
					actionView.setOnClickListener(new CastButtonClickListener(this));
				}
			}

			updateMenuItemsVisibility(menu);
		}
	}

	private void updateMenuItemsVisibility(Menu menu) {
		BaseMainActivity fragment = this.fragment;
		// Item ids come from the panel's fragment when a panel is open, and otherwise from the
		// active page's topmost fragment.
		List list = null;
		WebViewHolder fragments = fragment.fragmentController;
		if (fragments.isPanelOpen()) {
			ScreenVisibility topmost = fragments.getPanelFragment();
			if (topmost != null) {
				list = topmost.getMenuItemIds();
			}
		} else {
			MainNavHostFragment active = fragment.activePage;
			if (active == null) {
				PayloadUtils.throwUninitialized("activePage");
				throw null;
			}
			ScreenVisibility topmost = active.getTopmostFragment();
			if (topmost != null) {
				list = topmost.getMenuItemIds();
			}
		}
		if (list == null) {
			// With no list, every item ends up hidden.
			list = Collections.EMPTY_LIST;
		}

		int size = menu.size();
		for (int i = 0; i < size; i++) {
			MenuItem item = menu.getItem(i);
			item.getClass();
			boolean contains = list.contains(item.getItemId());
			Log2 logger = Log2.logger;
			Object title = item.getTitle();
			if (title == null) {
				title = item.getItemId();
			}
			logger.verbose("updateMenuItemsVisibility for item = %s to %s", title, contains);
			// Visibility is set for every item, so an id missing from the list is hidden even if
			// it was shown before.
			item.setVisible(contains);
		}
	}
}
