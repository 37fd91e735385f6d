/*
 * Activity base that shows the prime banner layer, opens a store page for the prime offering and
 * records the tap as a tracking event. On creation it can lock to portrait, on Android 8 first
 * converting out of translucent mode through reflection, and then starts a coroutine. Dependencies
 * arrive through inject from an AppComponent. Removing the consent view records a settings screen
 * view when tracking is enabled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import de.calteto.android.tracking.trackables.Screen;

import java.lang.reflect.Method;
import java.util.Arrays;

public abstract class PrimeBannerBaseActivity extends PlayerLayerController implements PlaybackEventListener2 {

	//@formatter:off
	@Override public final boolean isLayerAvailable(String subscription) { return layers().isVisible() && layers().isAvailable(); }
	@Override public final boolean   isLayerVisible()                    { return layers().isVisible(); }

	//@formatter:on
	public final void openPrimeStore() {
		boolean primeEnabled = ((ApiEnvironment) getEnvironment()).isPrimeEnabled();
		// Picks one of four paths: the containsIgnoreCase test selects the at or net family, and
		// primeEnabled selects the dotted or underscored form.
		String subPath = StringUtils.containsIgnoreCase("free", "at", false) ? (primeEnabled ? "at.prime" : "at_prime") : (primeEnabled ? "net.prime" : "net_prime");
		// The URL is a format string resource filled with the sub-path and this app's package
		// name.
		String url = getString(2132017932, subPath, getPackageName());
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

		// The tracking event is sent after the store launch, always with this fixed button type.
		PrimeLayerBuyType buttonType = PrimeLayerBuyType.SETTINGS_PRIME_BANNER_EDIT;
		Log2.logger.debug("[%s] called with: %s", new Object[]{"trackButtonPressed", Arrays.toString(new Object[]{buttonType})});
		Bundle bundle = new Bundle();
		bundle.putString("button_name", TrackingEvents.buttonName(buttonType));
		TrackingEvents.logEvent(this, "tap_button", bundle);
	}

	/**
	 * Reports every argument as handled.
	 */
	@Override public final boolean isHandled(int m) { return true; }

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// portrait lock flag
		if (getResources().getBoolean(2131034124)) {
			// Android 8 only: convert from translucent before locking the orientation
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
				try {
					Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
					method.setAccessible(true);
					method.invoke(this);
				}
				catch (Exception e) {
					Log2.logger.error(e, "convertActivityFromTranslucent failed");
				}
			}

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		ActivityScopes.launchCoroutine(this, new MultiStateSuspendLambda(this, null, (byte) 12));
	}

	@Override public void onRemoveConsentView(View consentView) {
		super.onRemoveConsentView(consentView);
		if (((ApiEnvironment) getEnvironment()).isTrackingEnabled()) {
			PlaybackTracking.trackScreenChange(this, Screen.SETTINGS);
		}
	}

	/**
	 * Up navigation just closes this activity.
	 */
	@Override public final boolean onSupportNavigateUp() { finish(); return true; }

	@Override public final void inject(AppComponent component) {
		// Fields are filled straight from the component's providers, one get per dependency.
		super.mAdsHelper = component.adsHelperProvider.get();
		this.mNetworkStateMonitor = component.networkStateMonitorProvider.get();
		super.mModeAware = component.debugModeAwareProvider.get();
		this.mDownloadController = component.downloadControllerProvider.get();
		this.mUserAuthController = component.userAuthControllerProvider.get();
	}
}
