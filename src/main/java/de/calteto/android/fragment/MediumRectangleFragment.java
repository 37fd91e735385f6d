/*
 * Shows a medium-rectangle banner ad inside a fragment and hides it again on failure, on the close
 * button, on a timer or when the fragment pauses. newInstance stores the ad tag name and a
 * station-details flag in the arguments, and onCreateView inflates and binds the views. A caller
 * then runs loadMediaRectangle, which builds an AdView, resolves the tag and starts the request.
 * MyAdListener makes the container visible once the ad arrives and, for station details, posts
 * close on a static handler of StationDetailsHeaderFragment. The posted runnable lives in closeRun
 * so onPause can cancel it before tearing the ad view down.
 */
package de.calteto.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import de.calteto.android.R;
import de.calteto.android.ads.tags.BannerTag;
import de.calteto.android.ads.utils.AdMobUtils;
import de.calteto.android.di.android.InjectingFragment;
import de.calteto.android.managers.RemoteConfigManager;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class MediumRectangleFragment extends InjectingFragment {
    private static final String TAG = "MediumRectangleFragment";

    private static final String KEY_ARG_AD_TAG = "adTag";
    private static final String KEY_IS_STATION_DETAIL = "isStationDetails";
    private static final String NO_AD_TAG = "SOME_TEST_TAG_WHICH_RESULTS_IN_NO_AD";

    @BindView(R.id.containerMediaRectangle)
    FrameLayout container;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    @BindView(R.id.medium_rect_close)
    FrameLayout closeButton;

    private MyAdListener mAdListener;
    private AdView mAdView;
    private AdRequest mAdRequest;

    /**
     * Runnable posted by MyAdListener.onAdLoaded; kept so onPause can remove exactly that callback
     * from the shared handler.
     */
    private Runnable closeRun;

    @OnClick(R.id.medium_rect_close)
    public void close() {
        // Skipped when getActivity() returns null, that is when the fragment is not attached;
        // besides clicks, this also runs from the timer and from onPause.
        if(getActivity() != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The arguments carry the tag as the name of a BannerTag constant; a null or empty tag means
     * no ad is requested.
     */
    public static MediumRectangleFragment newInstance(final String nativeAdTag, final boolean isStationDetails) {
        Timber.tag(TAG).d("newInstance() called with: nativeAdTag = [" + nativeAdTag + "]");
        MediumRectangleFragment f = new MediumRectangleFragment();
        Bundle b = new Bundle();
        b.putString(KEY_ARG_AD_TAG, nativeAdTag);
        b.putBoolean(KEY_IS_STATION_DETAIL, isStationDetails);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_rectangle, container, false);
        setRetainInstance(true);
        ButterKnife.bind(this, rootView);
        setRetainInstance(true);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.tag(TAG).d("onViewCreated() called with: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);
    }

    public void loadMediaRectangle() {
        FragmentActivity context = getActivity();
        Timber.tag(TAG).d("loadMediaRectangle() called with: context = [" + context + "]");

        // Both the bound view and an attached activity are required, so a call before onCreateView
        // or after detach returns with nothing loaded.
        if (container == null || context == null) {
            return;
        }

        // Starts hidden; only onAdLoaded makes it visible, so a failed or skipped request leaves
        // no empty box.
        container.setVisibility(View.GONE);

        mAdListener = new MyAdListener(this);

        String tag = getArguments() == null ? null : getArguments().getString(KEY_ARG_AD_TAG);
        Timber.tag(TAG).d("showBannerView with tag: %s", tag);

        // The AdView is created before the tag check, so mAdView is non-null for onPause and
        // onResume even when no ad is loaded.
        mAdView = new AdView(context);

        // If we are supposed to get no ad, we stop here.
        if (tag == null || tag.isEmpty()) {
            return;
        }

        // BannerTag.valueOf throws IllegalArgumentException if the stored tag is not the name of a
        // constant; AdMobUtils then maps the constant to the ad unit id set below.
        tag = AdMobUtils.getBannerTag(BannerTag.valueOf(tag), context);
        Timber.tag(TAG).d("resolved ad tag: %s", tag);
        mAdView.setAdUnitId(tag);

        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        mAdView.setAdListener(mAdListener);
        mAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mAdRequest);

        adContainer.addView(mAdView);
        mAdView.setPadding(0, 0, 0, 0);
    }


    @Override
    public void onAttach(final Context context) {
        Timber.tag(TAG).d("onAttach() called with: context = [" + context + "]");
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        Timber.tag(TAG).d("onDetach() called");
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dependencies are injected here, once the activity exists, rather than in onAttach.
        getComponent().inject(this);
    }

    @Override
    public void onPause() {
        Timber.tag(TAG).d("onPause() called");
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
        // Cancels the timed close posted by onAdLoaded, if any, so it cannot fire after the ad
        // view is destroyed.
        StationDetailsHeaderFragment.handler.removeCallbacks(closeRun);
        closeRun = null;
        close();

        if (mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();
        }
    }

    @Override
    public void onResume() {
        Timber.tag(TAG).d("onResume() called");
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Holds the fragment through a WeakReference, so the AdView that keeps this listener does not
     * keep the fragment reachable; each callback checks that the fragment and its container still
     * exist.
     */
    private static class MyAdListener extends AdListener {

        WeakReference<MediumRectangleFragment> mReference;

        public MyAdListener(final MediumRectangleFragment context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Timber.tag(TAG).d("onAdFailedToLoad() called with: i = [" + i + "]");
            MediumRectangleFragment ref = mReference.get();
            // Hides the area on failure so no blank rectangle stays on screen; the int is the ad
            // library's error code.
            if(ref != null && ref.container != null) {
                ref.container.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Timber.tag(TAG).d("onAdLoaded() called");
            MediumRectangleFragment ref = mReference.get();
            if(ref != null && ref.container != null) {
                ref.container.setVisibility(View.VISIBLE);

                //for station details the ad is closed again after a configured number of seconds
                if(ref.getArguments() != null
                        && ref.getArguments().getBoolean(KEY_IS_STATION_DETAIL)) {
                    // The remote value is read as seconds and turned into milliseconds; for
                    // example, 8 gives an 8000 ms delay before close runs.
                    long time = RemoteConfigManager.INSTANCE.getLong("displayStationRectAdForSeconds")*1000;
                    Timber.tag(TAG).d("displayStationRectAdForSeconds="+time);

                    // A method reference to close is stored on the fragment so onPause can remove
                    // it from the handler.
                    ref.closeRun = ref::close;
                    StationDetailsHeaderFragment.handler.postDelayed(ref.closeRun, time);
                    // The close button is shown only in the station-details case, alongside the
                    // timer.
                    ref.closeButton.setVisibility(View.VISIBLE);
                }
            }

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
}
