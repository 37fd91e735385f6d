/*
 * Application object that builds the app-wide services once at startup and hands them out through
 * getters. onCreate reads the base domain and package version, derives the app id and user agent,
 * then creates Connectivity, RadioService, ImageCache, LocationClient and PlayerClient in that
 * order, and starts a background link check. PlayerClient reads RadioService from this object in
 * its constructor, so RadioService has to exist first. setNewLocale resets the radio service and
 * recomputes the values that depend on the domain. A sleep countdown driven by CountDownTimer
 * stores the remaining seconds and passes each tick to an optional callback.
 */
package de.calteto.android;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;

import de.calteto.android.model.Broadcast;
import de.calteto.android.service.RadioService;
import de.calteto.android.view.ImageCache;

import java.util.List;

public class AppContext extends Application {

	private static final String TAG = "AppContext";
	private ImageCache imageCache;
	private Connectivity connectivity;
	private RadioService radioService;
	private String appId;
	private LocationClient locationClient;
	private String userAgent;
	private PlayerClient player;
	private List<Broadcast> localBroadcasts;
	private String baseDomain;
	private String version;
	/**
	 * Icon URLs are only held here and stay null until their setters are called.
	 */
	private String recommendationIconUrl;
	private String historyIconUrl;
	private String localIconUrl;
	private String favoriteIconUrl;
	private String topIconUrl;
	private CountDownTimer sleepCountDown;
	/**
	 * Remaining sleep seconds from the last tick, or 0 once the timer has finished.
	 */
	private long seconds;
	private TickCallback sleepCountdownCallback;
	
	@Override
	public void onCreate() {
		baseDomain = getString(R.string.base_domain);
		Log.d(TAG, "baseDomain: " + baseDomain);

		// The first package name is tried, then the second; if neither is found, version stays
		// null and the app id becomes "Android null".
		version = null;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo("de.calteto.android", 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "package not found", e);
		}
		if (version == null) {
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo("at.radio.android", 0);
				version = pInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(TAG, "package not found", e);
			}
		}
		
		appId = new StringBuilder().append("Android ").append(version).toString();
		Log.d(TAG, "appId: " + appId);
		
		// The user agent embeds version, so this must run after the lookup above.
		userAgent = computeUserAgent();
		Log.d(TAG, "user-agent: " + userAgent);
		
		connectivity = new Connectivity(this);
		radioService = new RadioService(this, connectivity, baseDomain);
		imageCache = new ImageCache(this);
		locationClient = new LocationClient(this);
		player = new PlayerClient(this);
		player.registerReceiver();
		
		// Runs checkMissingLinks on a background thread so onCreate does not wait for it.
		new CheckMissingLinksTask().execute();

		Log.d(TAG, "application created");
	}

	/**
	 * Builds "host/version (Android release) manufacturer/model" from the host string resource and
	 * Build fields; it is rebuilt after a locale change.
	 */
	private String computeUserAgent() {
		StringBuilder sbuf = new StringBuilder();
		sbuf.append(getString(R.string.host)).append("/").append(version).append(" (")
			.append("Android ").append(Build.VERSION.RELEASE).append(") ")
			.append(Build.MANUFACTURER).append("/").append(Build.MODEL);
		return sbuf.toString();
	}
	
	/**
	 * Background task that runs the radio service's missing-link check off the main thread.
	 */
	public class CheckMissingLinksTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			radioService.checkMissingLinks();
			Log.d(TAG, "checking missing links done");
			return null;
		}
	}

	/**
	 * Clears the radio service state and stores the new locale, then rereads base_domain and
	 * passes it to the service before the user agent is rebuilt and the links are checked again,
	 * so the check uses the new domain.
	 */
	public void setNewLocale(String locale) {
		radioService.resetAll();
		radioService.storeLocale(locale);
		
		baseDomain = getString(R.string.base_domain);
		radioService.setBaseDomain(baseDomain);
		
		userAgent = computeUserAgent();
		Log.d(TAG, "user-agent: " + userAgent);
		
		new CheckMissingLinksTask().execute();
	}
	
	public interface TickCallback {
		public void tick(long seconds);
	}
	
	/**
	 * Starts a timer of minutes*60*1000 ms that ticks every second. The product is computed in
	 * int, so minutes above 35791 overflow. For 5 minutes the first tick reports about 299
	 * seconds, and onFinish reports 0.
	 */
	public void setupSleepCountdown(int minutes) {
		
		// With minutes 0 the running timer is cancelled, and the zero-length timer started below
		// reports 0 through onFinish.
		if (minutes == 0 && sleepCountDown != null) {
			sleepCountDown.cancel();
		}
		sleepCountDown = new CountDownTimer(minutes * 60 * 1000, 1000 /*milli seconds*/) {
			
			@Override
			public void onFinish() {
				updateSeconds(0);
			}
			
			@Override
			public void onTick(long millisUntilFinished) {
				updateSeconds((millisUntilFinished / 1000));
			}
		};
		sleepCountDown.start();
	}
	
	public long getSleepCountdownSeconds() {
		return seconds;
	}
	
	public void setSleepCountdownCallback(TickCallback sleepCountdownCallback) {
		this.sleepCountdownCallback = sleepCountdownCallback;
	}
	
	/**
	 * Stores the value for getSleepCountdownSeconds and notifies the registered callback, if there
	 * is one, on each tick and at finish.
	 */
	private void updateSeconds(long seconds) {
		this.seconds = seconds;
		if (sleepCountdownCallback != null) {
			sleepCountdownCallback.tick(seconds);
		}
	}
	
	public RadioService getRadioService() {
		return radioService;
	}

	
	public String getBaseDomain() {
		return baseDomain;
	}
	
	public ImageCache getImageCache() {
		return imageCache;
	}
	
	public LocationClient getLocationClient() {
		return locationClient;
	}
	
	public Connectivity getConnectivity() {
		return connectivity;
	}
	
	public String getAppId() {
		return appId;
	}

	public String getUserAgent() {
		return userAgent;
	}
	
	public PlayerClient getPlayer() {
		return player;
	}

	public void setLocalBroadcasts(List<Broadcast> localBroadcasts) {
		this.localBroadcasts = localBroadcasts;
	}

	public List<Broadcast> getLocalBroadcasts() {
		return localBroadcasts;
	}

	public String getRecommendationIconUrl() {
		return recommendationIconUrl;
	}

	public void setRecommendationIconUrl(String recommendationIconUrl) {
		this.recommendationIconUrl = recommendationIconUrl;
	}

	public String getHistoryIconUrl() {
		return historyIconUrl;
	}

	public void setHistoryIconUrl(String historyIconUrl) {
		this.historyIconUrl = historyIconUrl;
	}

	public String getLocalIconUrl() {
		return localIconUrl;
	}

	public void setLocalIconUrl(String localIconUrl) {
		this.localIconUrl = localIconUrl;
	}

	public String getFavoriteIconUrl() {
		return favoriteIconUrl;
	}

	public void setFavoriteIconUrl(String favoriteIconUrl) {
		this.favoriteIconUrl = favoriteIconUrl;
	}

	public String getTopIconUrl() {
		return topIconUrl;
	}

	public void setTopIconUrl(String topIconUrl) {
		this.topIconUrl = topIconUrl;
	}

}
