/*
 * Shows the Discover screen: onCreate places a DiscoverFragment in the main content container,
 * also shows the FSP fragment on tablets, sets the toolbar title and opens the navigation drawer
 * on first use. Menu items go to MenuUtils, back presses unwind the fragment back stack before
 * leaving, and showNewTask starts the screen from any Context.
 */
package de.calteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import de.calteto.android.R;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.fragment.DiscoverFragment;
import de.calteto.android.util.MenuUtils;
import de.calteto.player.util.DeviceUtils;

import timber.log.Timber;

public class DiscoverActivity extends FullScreenLauncherActivity {

	private static final String TAG = DiscoverActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set on every creation of this screen, before the fragment is added.
		mPrefs.setFirstTimeUseForDummyVast(true);
		addDiscoverFragment();

		if (DeviceUtils.isTablet(getApplicationContext())) {
			displayFSPFragment();
		}

		initMainScreenToolbar(getString(R.string.rde_menu_discover));

		// The flag is cleared right after the drawer opens, so the drawer opens by itself only
		// once.
		if (mPrefs.isFirstTimeUse()) {
			drawerLayout.openDrawer(Gravity.START);
			mPrefs.setFirstTimeUse(false);
		}
	}

	@Override
	public void mediaBrowserConnected() {
	}

	private void addDiscoverFragment() {
		// Looking the fragment up by tag reuses the one the fragment manager restores after
		// recreation, and the isAdded check stops a second replace from running on it.
		DiscoverFragment fragment = (DiscoverFragment) getSupportFragmentManager().findFragmentByTag(DiscoverFragment.TAG);
		if (fragment == null) {
			fragment = DiscoverFragment.newInstance();
		}

		if (!fragment.isAdded()) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container_mainContent,
							fragment,
							DiscoverFragment.TAG)
					.commit();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Timber.tag(TAG).d("onNewIntent() called with: intent = [" + intent + "]");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Delegate menu handling to MenuUtils helper class
		return MenuUtils.onOptionsItemSelected(this, item, mTracker) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setDiscoverAsChosen();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The banner container is hidden each time the screen pauses.
		findBannerAdContainer().setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Fragments on the back stack are popped one per press before the activity handles back
		// itself.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		((RadioDeApplication) getApplicationContext()).forceUnregisterComponentCallbacks();
		super.onDestroy();
	}


	public static void showNewTask(final Context context) {
		final Intent intent = new Intent(context, DiscoverActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
