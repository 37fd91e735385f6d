/*
 * Loads one custom-template native ad per configured spot and hands it to screens that ask for it.
 * init reads two parallel string-array resources, ad unit tags and template ids, and starts one
 * load per index, so each index becomes that spot's location number. getAd returns a loaded ad at
 * once and returns null for a spot whose load failed. Otherwise it registers a weakly held
 * listener, which is told when the ad arrives, is clicked or fails. Loaded ads, listeners and
 * failed spots are kept in collections keyed by location on one process-wide instance.
 */
package de.calteto.android.ads;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import de.calteto.android.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import timber.log.Timber;

public class NativeAdsManager {

    private static final String TAG = "NativeAdsManager";
    /**
     * Only one listener per location is kept, so a later getAd call for the same spot replaces the
     * earlier one. Listeners are held weakly, so screens can still be collected.
     */
    private final HashMap<Integer,WeakReference<AdListener>> mListeners=new HashMap<>();
    /**
     * Filled by the load callback; a cached ad is returned to every later getAd call for its
     * location.
     */
    private final HashMap<Integer,NativeCustomTemplateAd> mAds=new HashMap<>();
    /**
     * Locations whose load failed; getAd returns null for them without registering a listener, and
     * no code removes entries.
     */
    private final HashSet<Integer> mFailedSpots = new HashSet<>();
    private static NativeAdsManager mInstance;
    private String[] mAdsTags;
    private String[] mAdsTemplatesIds;

    /**
     * Each location number equals the index of its entry in the native_ad_spots resource arrays,
     * because loadAds passes the array index as the location.
     */
    public static final int LOCATION_PARTNER_INTEGRATION_STATION_HEADER=0;
    public static final int LOCATION_PARTNER_INTEGRATION_LIST_ITEM=1;
    public static final int LOCATION_PARTNER_INTEGRATION_PREROLL=2;
    public static final int LOCATION_PARTNER_INTEGRATION_HOME_SCREEN=3;

    private NativeAdsManager(){

    }

    private void addListener(int location, AdListener listener){
        mListeners.put(location,new WeakReference<>(listener));
    }

    /**
     * Must run before getAd can return ads; calling it again reloads every spot, and each new ad
     * replaces the cached one when it arrives.
     */
    public void init(Context context){
        Resources resources = context.getResources();
        mAdsTags =  resources.getStringArray(R.array.native_ad_spots_tags);
        mAdsTemplatesIds = resources.getStringArray(R.array.native_ad_spots_templates_ids);
        loadAds(context);
    }

    private void loadAds(Context context){
        // The template array is read at the tag array's index, so it needs at least as many
        // entries. Pair i describes location i; for example, tags[2] and templates[2] load the
        // preroll spot (2).
        for (int i = 0; i < mAdsTags.length; i++) {
            loadAd(context, mAdsTags[i], mAdsTemplatesIds[i], i);
        }
    }

    /**
     * Returns null both while the ad is still loading and after it has failed. The listener is
     * stored only in the loading case, so that caller learns the outcome through adReady or
     * adFailed.
     */
    public NativeCustomTemplateAd getAd(int location, AdListener listener){
        if (mFailedSpots.contains(location)){
            return null;
        }
        NativeCustomTemplateAd nativeCustomTemplateAd = mAds.get(location);
        if (nativeCustomTemplateAd != null){
            Timber.tag(TAG).i("getAd->"+nativeCustomTemplateAd.getCustomTemplateId());
            return nativeCustomTemplateAd;
        }
        addListener(location,listener);
        return null;
    }

    private void loadAd(Context appContext, final String tag, final String templateId, final int location) {
        Timber.tag(TAG).d("loadAd() called with: appContext = [" + appContext + "], tag = [" + tag + "], templateId = [" + templateId + "], location = [" + location + "]");
        AdLoader adLoader = new AdLoader.Builder(appContext, tag)
                .forCustomTemplateAd(templateId,
                        new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {

                            @Override
                            public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                                Timber.tag(TAG).d("onCustomTemplateAdLoaded() called with: ad = [" + ad + "]");
                                // The ad is cached before the listener is notified, so a listener
                                // that calls getAd from adReady already gets it.
                                mAds.put(location, ad);
                                WeakReference<AdListener> weakListener = mListeners.get(location);
                                if (weakListener != null){
                                    AdListener listener = weakListener.get();
                                    if (listener != null){
                                        listener.adReady(ad);
                                    }
                                }

                                // The rest only logs the ad's text assets, skipping the
                                // PartnerImage asset.
                                Set<String> params = ad.getAvailableAssetNames();
                                Timber.tag(TAG).d("params=" + params);
                                Iterator<String> iter = params.iterator();
                                Timber.tag(TAG).d("AdParams for tag=" + tag + "\n===================\n");
                                while (iter.hasNext()) {
                                    String next = iter.next();
                                    if (next.compareTo("PartnerImage") == 0) {
                                        continue;
                                    }
                                    Timber.tag(TAG).d(next + "->" + ad.getText(next));
                                }
                            }
                        },

                        new NativeCustomTemplateAd.OnCustomClickListener() {
                            @Override
                            public void onCustomClick(NativeCustomTemplateAd nativeCustomTemplateAd, String s) {
                                Timber.tag(TAG).d("onCustomClick() called with: nativeCustomTemplateAd = [" + nativeCustomTemplateAd + "], s = [" + s + "]");
                                // Custom clicks are forwarded to whichever listener is registered
                                // for this location at that moment.
                                WeakReference<AdListener> weakListener = mListeners.get(location);
                                if (weakListener != null){
                                    AdListener listener = weakListener.get();
                                    if (listener != null){
                                        listener.onAdClicked();
                                    }
                                }
                            }
                        })
                .withAdListener(new MyAdListener(location)).build();

        // Each spot sends its own empty request, and the results arrive through the callbacks
        // above.
        adLoader.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * Creates the shared instance on first call; init must still be called on it before any ads
     * load.
     */
    public static NativeAdsManager getInstance() {
        if (mInstance == null) {
            mInstance = new NativeAdsManager();

        }
        return mInstance;
    }

    /**
     * An inner class, so its failure callback can reach the enclosing manager's listener map and
     * failed-spot set; one is created per location.
     */
    private class MyAdListener  extends com.google.android.gms.ads.AdListener {
        private final String TAG = MyAdListener.class.getSimpleName();
        private final int mLocation;

        public MyAdListener(int location){
            mLocation = location;
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Timber.tag(TAG).d("onAdFailedToLoad() called with: i = [" + i + "]");
            WeakReference<AdListener> weakListener = mListeners.get(mLocation);
            if (weakListener != null){
                AdListener listener = weakListener.get();
                if (listener != null){
                    listener.adFailed();
                }
            }
            // From now on getAd returns null for this location at once, without storing a
            // listener.
            mFailedSpots.add(mLocation);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Timber.tag(TAG).d("onAdLoaded() called");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Timber.tag(TAG).d("onAdOpened() called");
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            Timber.tag(TAG).d("onAdLeftApplication() called");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Timber.tag(TAG).d("onAdClosed() called");
        }
    }

    /**
     * Implemented by screens that show a native ad; each callback concerns the location the
     * listener was registered for through getAd.
     */
    public interface AdListener{
        public void adReady(NativeCustomTemplateAd nativeCustomTemplateAd);
        public void onAdClicked();
        public void adFailed();
    }
}
