package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.mediarouter.app.MediaRouteActionProvider;

import java.util.List;

public final class CastMenuController implements CastMenuCallbacks {

	public final BaseMainActivity owner;
	public final AccountManager settings;
	public final Handler handler;
	public final OverlayTask overlayRunnable;
	public final BaseMainActivity fragment;
	public MenuItem castMenuItem;

	public CastMenuController(BaseMainActivity owner, AccountManager settings, Handler handler) {
		handler.getClass();
		this.owner = owner;
		this.settings = settings;
		this.handler = handler;
		this.fragment = owner;
		this.overlayRunnable = new OverlayTask((byte) 13, this);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		item.getClass();
		if (item.getItemId() != 2131362382) {
			return false;
		}
		MainNavHostFragment fragment = this.fragment.activePage;
		if (fragment == null) {
			ObjectsUtil.throwUninitialized("activePage");
			throw null;
		}
		PageMenuSource topmost = fragment.getTopmostFragment();
		if (topmost != null) {
			topmost.handleCastClick();
		}
		return true;
	}

	@Override
	public final void prepareCastMenu(Menu menu, MenuInflater inflater) {
		menu.getClass();
		inflater.getClass();
		inflater.inflate(2131689472, menu);
		Logger3.INSTANCE.debug("prepareCastMenuOption called with: menu = [%s]", menu);
		Futures.ensureInitialized();
		MenuItem item = menu.findItem(2131362380);
		if (item == null) {
			AirshipLogger.warn("menu doesn't contain a menu item");
			return;
		}
		ActionProvider actionProvider = null;
		if (item instanceof SupportMenuItem) {
			actionProvider = ((SupportMenuItem) item).getSupportActionProvider();
		} else {
			Log.w("MenuItemCompat", "getActionProvider: item does not implement SupportMenuItem; returning null");
		}
		MediaRouteActionProvider provider = (MediaRouteActionProvider) actionProvider;
		if (provider == null) {
			AirshipLogger.warn("menu item doesn't have a MediaRouteActionProvider.");
		} else {
			SupplierTask supplier = new SupplierTask((byte) 22, provider);
			BaseMainActivity owner = this.owner;
			ListenerRegistry3 registry = ListenerRegistry3.create(owner);
			registry.attach(owner);
			Deferred future = Chains.chain(TypeUtil.wrap(new ComposeTask(supplier, registry, owner, (byte) 12)), new ItemMapper((byte) 1, item), SharedHelpers.getBackgroundExecutor());
			MultiTypeHolder holder = new MultiTypeHolder((byte) 2);
			future.addListener(new ResultCallback(future, holder, (byte) 0), DirectExecutor.INSTANCE);

			if (((LifecycleRegistry) owner.getLifecycle()).state.compareTo(LifecycleState.RESUMED) >= 0 &&
					!PreferenceUtils.getPreferences(((ApiEnvironment) this.settings).context).getBoolean("cast_overlay_shown", false)) {
				long delay = DurationUtils.ofMillis(OverlayConfig.DELAY);
				this.handler.postDelayed(this.overlayRunnable, delay);
			}

			MenuItem found = menu.findItem(2131362380);
			this.castMenuItem = found;
			if (found != null) {
				View actionView = found.getActionView();
				if (actionView != null) {
					actionView.setOnClickListener(new SnackbarActionListener((byte) 18, this));
				}
			}

			updateMenuItemsVisibility(menu);
		}
	}

	private void updateMenuItemsVisibility(Menu menu) {
		BaseMainActivity fragment = this.fragment;
		List list = null;
		WebViewHolder fragments = fragment.fragmentController;
		if (fragments.hasFragment()) {
			PageMenuSource topmost = fragments.getFragment();
			if (topmost != null) {
				list = topmost.getMenuItemIds();
			}
		} else {
			MainNavHostFragment active = fragment.activePage;
			if (active == null) {
				ObjectsUtil.throwUninitialized("activePage");
				throw null;
			}
			PageMenuSource topmost = active.getTopmostFragment();
			if (topmost != null) {
				list = topmost.getMenuItemIds();
			}
		}
		if (list == null) {
			list = EmptyLists.EMPTY;
		}

		int size = menu.size();
		for (int i = 0; i < size; i++) {
			MenuItem item = menu.getItem(i);
			item.getClass();
			boolean contains = list.contains(item.getItemId());
			Logger2 logger = Logger3.INSTANCE;
			Object title = item.getTitle();
			if (title == null) {
				title = item.getItemId();
			}
			logger.verbose("updateMenuItemsVisibility for item = %s to %s", title, contains);
			item.setVisible(contains);
		}
	}
}
