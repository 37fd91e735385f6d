/*
 * Shows one ad module in a fragment. The ad tag read from saved state picks one of three layouts,
 * and the view starts with a loading placeholder. After an optional delay, start either reveals
 * the module directly or loads an ad, depending on refreshOutside, and an impression callback also
 * triggers a load. The AdLoader created in onViewCreated holds the ad view that loadAd replaces
 * and onDestroyView detaches and destroys. A load failure swaps the placeholder for a fallback
 * image.
 */
package de.calteto.android.appbase.ui.fragment.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.ads.mediation.admob.AdMobAdapter;

import de.calteto.android.appbase.R;

import k.f.b.d.a.h_2;
import k.f.b.d.j.a.lh2;
import k.f.b.d.j.a.yi2;

import app.shared.core.ads.AdLoader;
import app.shared.core.ads.model.AdInfo;
import app.shared.core.ui.injection.ComponentHolder;
import app.shared.core.ui.injection.FragmentComponent;
import app.shared.core.ui.screen.FavoriteDeselectListener;
import app.shared.core.ui.screen.fragment.BaseModuleFragment;
import app.shared.core.data.model.ads.AdModuleListener;
import app.shared.core.data.model.ads.AdTag;
import app.shared.core.data.repository.AdRepository;
import app.shared.core.tracking.Analytics;
import app.shared.core.tracking.AnalyticsConstants;

/**
 * Class for displaying a MREC Ad and a leader board Ad in the UI.
 */
public class DisplayAdFragment extends BaseModuleFragment implements FavoriteDeselectListener, AdModuleListener {

    public static final String TAG = DisplayAdFragment.class.getSimpleName();

    public AdLoader adLoader;
    public AdRepository presenter;

    @BindView
    public ViewGroup mMediumRectContainer;
    @BindView
    public ImageView mFallbackItem;
    @BindView
    public View mPlaceholder;

    public AdTag adType;
    public String screenName;

    /**
     * When set, the module is shown directly on start instead of loading an ad.
     */
    public boolean refreshOutside = true;

    //----------------------------------------------------------
    // region factory

    public static DisplayAdFragment newInstance(Bundle args) {
        DisplayAdFragment o = new DisplayAdFragment();
        o.setArguments(args);
        return o;
    }

    // endregion

    //----------------------------------------------------------
    // region protected methods

    @Override
    public void inject(ComponentHolder injector) {
        // The injector must be a FragmentComponent; the repository taken from it here is handed to
        // the AdLoader in onViewCreated.
        presenter = ((FragmentComponent) injector).adRepositoryProvider.get();
    }

    // endregion

    //----------------------------------------------------------
    // region inherited methods

    @Override
    public void readBundle(Bundle savedInstanceState) {
        super.readBundle(savedInstanceState);

        if (savedInstanceState != null) {
            // The stored string must name an AdTag constant, or Enum.valueOf throws. Without saved
            // state, adType keeps its current value, which onCreateView needs to be set.
            adType = AdTag.valueOf(savedInstanceState.getString("BUNDLE_KEY_AD_TAG"));
            screenName = savedInstanceState.getString("BUNDLE_KEY_SCREEN_NAME", null);
            // A missing key falls back to true, matching the field's default.
            refreshOutside = savedInstanceState.getBoolean("BUNDLE_KEY_AD_REFRESH_OUTSIDE", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutID;

        // Only these three AdTag layouts have an XML layout; any other layout value stops view
        // creation with an exception.
        if (adType.layout == AdTag.Layout.MREC_LB_SWITCH) {
            layoutID = R.layout.fragment_ad_display_mrec_lb;
        }
        else if (adType.layout == AdTag.Layout.MLB_LB_WIDTH_SWITCH) {
            layoutID = R.layout.fragment_ad_display_mlb_lb;
        }
        else if (adType.layout == AdTag.Layout.MLB_LB_HEIGHT_SWITCH) {
            layoutID = R.layout.fragment_ad_display_mlb_lb_restricted;
        }
        else {
            throw new UnsupportedOperationException("Unsupported layout type " + adType.layout
                    + ", you'll need to introduce a new XML layout for " + adType);
        }

        View rootView = inflater.inflate(layoutID, container, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        v.a.a.a(TAG).k("onDestroyView() called");
        if (adLoader != null && adLoader.adView != null) {
            // The listener is removed first, so no ad callback reaches this fragment after its
            // view is gone.
            adLoader.adView.setAdListener(null);
            yi2 adViewDelegate = adLoader.adView.a;
            try {
                lh2 remoteAdView = adViewDelegate.h;
                if (remoteAdView != null) {
                    remoteAdView.destroy();
                }
            } catch (RemoteException e) {
                k.f.b.d.f.o.e.C3("#007 Could not call remote method.", e);
            }
            // Cleared so a later loadAd starts from a fresh view rather than the destroyed one.
            adLoader.adView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        v.a.a.a(TAG).k("onViewCreated() called with: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);

        String unspecifiedLocation = AnalyticsConstants.AD_LOCATION_SCREEN_UNSPECIFIED;

        adLoader = new AdLoader(this, presenter);

        //first show the loading placeholder
        v.a.a.a(TAG).k("showLoadingModule() with mAdType = [%s]", adType);
        mPlaceholder.setVisibility(View.VISIBLE);
        // Placeholder shown, fallback hidden, so a later failed load can swap the two. Then start
        // runs at once when the inherited showDelayMillis is zero or less; otherwise it is posted
        // to the view, for example 500 waits half a second.
        mFallbackItem.setVisibility(View.GONE);

        //then show the module
        if (showDelayMillis > 0) {
            //show with delay
            requireView().postDelayed(this::start, showDelayMillis);
        }
        else {
            //show instantly
            start();
        }
    }

    // endregion

    //----------------------------------------------------------
    // region helper methods

    public final void start() {
        v.a.a.a(TAG).k("start() called with mRefreshOutside = [%s]", refreshOutside);
        // With refreshOutside true, the default, the module is revealed without any ad request;
        // with false, an ad is requested instead.
        if (refreshOutside) {
            showModule();
        }
        else {
            loadAd();
        }
    }

    public void loadAd() {
        v.a.a.a(TAG).k("loadAdIntoModule() with mAdType = [%s]", adType);

        // Returns early when the fragment is detached or onViewCreated has not run yet, since the
        // load needs both the context and the loader.
        if (getContext() == null || adLoader == null) {
            return;
        }

        final Context context = getContext();
        v.a.a.a(AdLoader.TAG).k("loadAd() called with: adType = [%s]", adType);
        adLoader.adTag = adType;
        // Each call builds a new ad view on the loader and wires the loader's own listener to it.
        adLoader.adView = new h_2(context);
        adLoader.adView.setAdListener(adLoader.adListener);
        // The ad unit id and size come from the repository's ad configuration for this tag.
        AdInfo adInfo = k.f.d.q.h_2.x0(context, adType, adLoader.repository.getAdConfiguration());
        adLoader.adView.setAdUnitId(adInfo.adUnitId);
        adLoader.adView.setAdSize(adInfo.adSize);
        adLoader.adView.setPadding(0, 0, 0, 0);
        v.a.a.a(AdLoader.TAG).a("loading Ad with: adType = [%s], adInfo = [%s]", adType, adInfo);
        k.f.b.d.a.e.a requestBuilder = new k.f.b.d.a.e.a();
        // Without consent, restricted-processing extras are attached for the AdMob adapter only;
        // with consent, the request carries no extras.
        if (!adLoader.repository.hasDataProcessingConsent()) {
            // restricted data processing extras for the AdMob adapter
            Bundle extras = new Bundle();
            extras.putInt("rdp", 1);
            extras.putString("IABUSPrivacy_String", "1YYY");
            requestBuilder.a(AdMobAdapter.class, extras);
        }
        adLoader.adView.a(new k.f.b.d.a.e(requestBuilder, null));
    }

    public final void showModule() {
        v.a.a.a(TAG).k("showModule() with mAdType = [%s]", adType);
        if (getView() != null) {

            // Tracking runs on every call while a view exists, even when that view is already
            // visible.
            Analytics.trackModuleDisplayed(getContext(), screenName, getClass().getSimpleName(), playerManager);

            // Setting visibility and the call below happen only when the view is not yet visible.
            if (getView().getVisibility() != View.VISIBLE) {
                getView().setVisibility(View.VISIBLE);
                k.f.d.q.h_2.B1(getView());
            }
        }
    }

    @Override
    public void onAdFailedToLoad() {
        v.a.a.a(TAG).k("onAdFailedToLoad() with mAdType = [%s]", adType);
        // Acts only when the container holds exactly two children; with one or three children, or
        // with no view, the placeholder stays.
        if (getView() == null || mMediumRectContainer == null
                || mMediumRectContainer.getChildCount() != 2) {
            return;
        }

        v.a.a.a(TAG).k("showFallbackImage() called");
        mPlaceholder.setVisibility(View.GONE);
        mFallbackItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onModuleImpression() {
        v.a.a.a(TAG).k("onModuleImpression() with mAdType = [%s]", adType);

        // Each impression starts a fresh ad request through loadAd, subject to its early returns.
        loadAd();
    }

    // endregion
}
