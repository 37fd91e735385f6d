/*
 * Shows one sponsored radio station driven by a custom-template native ad from Google Mobile Ads.
 * onAttach requests the ad using the tag stored by newInstance. When the ad loads, its text assets
 * give a subdomain, label and description. The subdomain is resolved to a Station through the
 * injected StationProvider, and bindViews fills the views, wires the click and records an
 * impression. mNativeAd and mStationSub are shared across these callbacks and cleared in onDetach.
 * The inflated view starts gone and is only made visible once a station is bound or the ad
 * listener reports a load.
 */
package de.calteto.android.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.di.android.InjectingFragment;
import de.calteto.player.api.model.Station;
import de.calteto.player.content.StationProvider;
import de.calteto.player.util.RxUtils;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

public class SponsoredStationFragment extends InjectingFragment {

    private final static String TAG = "SponsoredStationFragment";

    /**
     * Ad unit path that loadNativeAdSponsoredStation refuses; passing it throws
     * IllegalArgumentException.
     */
    private final static String TEST_TAG = "/3414435/DE_MOBILE_Sponsored_Station_HOME_Test_1";

    private static final String KEY_ARG_NATIVE_AD_TAG = "nativeAdTag";

    /**
     * Asset names looked up with getText on the loaded ad, so each value must match an asset name
     * of the template. The subdomain name is also the asset reported by performClick.
     */
    public final static String NATIVE_AD_ASSET_KEY_SUBDOMAIN = "Subdomain";
    public static final String DESCRIPTION_TEXT = "Decription_Text";
    public static final String LABEL_TEXT = "Label_Text";

    /**
     * Filled by ButterKnife.bind in onCreateView, so none of these can be used before the view
     * exists.
     */
    @BindView(R.id.imageView_stationAvatar)
    ImageView ivStationLogo;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.containerSponsoredStation)
    RelativeLayout container;
    @BindView(R.id.tvStationName)
    TextView tvStationName;
    @BindView(R.id.textView_description)
    TextView tvDescription;
    @BindView(R.id.tvNativeAdText)
    TextView tvNativeAdText;
    @BindView(R.id.gradient)
    View gradient;

    /**
     * Injected in onActivityCreated, which runs after onAttach has already started the ad request.
     */
    @Inject
    StationProvider mStationProvider;

    /**
     * Set when the ad loads and cleared in onDetach; the click listener and recordImpression in
     * bindViews read it.
     */
    NativeCustomTemplateAd mNativeAd;
    Station mStation;
    
    /**
     * The current station lookup. bindNativeAd replaces it, and onDetach unsubscribes it.
     */
    Subscription mStationSub;

    /**
     * The ad tag travels in the arguments bundle so it survives fragment re-creation; onAttach
     * reads it back.
     */
    public static SponsoredStationFragment newInstance(String nativeAdTag) {

        Timber.tag(TAG).d("newInstance() called with: nativeAdTag = [" + nativeAdTag + "]");
        SponsoredStationFragment fragment = new SponsoredStationFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ARG_NATIVE_AD_TAG, nativeAdTag);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadNativeAdSponsoredStation(String adTagId) {
        // compareTo returning 0 means the strings are equal; a null tag throws
        // NullPointerException here.
        if (adTagId.compareTo(TEST_TAG) == 0) {
            throw new IllegalArgumentException("Sponsored station ad test tag is used in a release build");
        }

        // The template id comes from resources. A loaded ad goes to onCustomTemplateAdLoaded,
        // which reads the assets and calls bindNativeAd. Asset clicks reach onCustomClick, which
        // only logs them.
        AdLoader adLoader = new AdLoader.Builder(getContext(), adTagId)
            .forCustomTemplateAd(getContext().getResources().getString(R.string.sponsored_stations_template_id),
                new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {


                    @Override
                    public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                        Timber.tag(TAG).d("onCustomTemplateAdLoaded() called with: ad = [" + ad + "]");
                        mNativeAd = ad;
                        // Only the exact text "yes" gives true; "Yes" or "no" give false.
                        // bindNativeAd uses the flag only in its log line.
                        boolean color = ad.getText("Color").toString().compareTo("yes") == 0;
                        String subdomain = ad.getText(NATIVE_AD_ASSET_KEY_SUBDOMAIN).toString();
                        String labelText = ad.getText(LABEL_TEXT).toString();
                        String customDescription = ad.getText(DESCRIPTION_TEXT).toString();


                        bindNativeAd(color, labelText, subdomain, customDescription);
                    }
                }, new NativeCustomTemplateAd.OnCustomClickListener() {

                // This method is called when ad asset is clicked.
                @Override
                public void onCustomClick(NativeCustomTemplateAd ad, String assetName) {
                    Timber.tag(TAG).d("Native ad clicked");
                }
            }).withAdListener(new MyAdListener(container))
            .build();

        // A plain request with no targeting set on the builder.
        PublisherAdRequest.Builder publisherAdRequest = new PublisherAdRequest.Builder();
        adLoader.loadAd(publisherAdRequest.build());
    }

    private void bindNativeAd(boolean color, String labelText, String subDomain, String customDescriptionText) {
        Timber.tag(TAG).d("bindNativeAd() called with: color = [" + color + "], labelText = [" + labelText + "], subDomain = [" + subDomain + "]");
        // Drops any earlier lookup first, so a late station from a previous ad cannot overwrite
        // the views.
        RxUtils.safeUnsubscribe(mStationSub);

        // Every emitted station is bound through onNext. Errors are only logged, so on failure the
        // views stay as they were.
        mStationSub = mStationProvider.getStationBySubdomain(subDomain, new Observer<Station>() {
            @Override
            public void onCompleted() {
                Timber.tag(TAG).v("onCompleted() called");
            }

            @Override
            public void onError(Throwable e) {
                Timber.tag(TAG).v(e, "onError() in bindNativeAd");
            }

            @Override
            public void onNext(Station station) {
                bindViews(station, labelText, customDescriptionText);
            }
        });
    }

    private void bindViews(Station station, String labelText, String customDescriptionText) {
        mStation = station;

        // station logo
        String stationLogoUrl = mStation.getLogoLarge();
        // If the logo URL fails to load, the default station logo is shown instead.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.default_station_logo_100);
        Glide.with(getContext()).load(stationLogoUrl).apply(options).into(ivStationLogo);

        // background
        options = new RequestOptions();
        options.error(R.drawable.default_station_logo_100);
        // Fully qualified so the transformations-package class is used, not the nested
        // BlurTransformation declared below.
        options.transform(new de.calteto.android.transformations.BlurTransformation(getActivity(), 50));
        Glide.with(getContext())
            .asBitmap()
            .apply(options)
            .load(stationLogoUrl)
            .into(ivBackground);

        tvStationName.setText(mStation.getName());

        // An empty custom description falls back to the station's own text: "" becomes the result
        // of getDescription().
        if(customDescriptionText.isEmpty())
            customDescriptionText = mStation.getDescription();
        tvDescription.setText(customDescriptionText);
        tvNativeAdText.setText(labelText);

        // A tap first reports a click on the subdomain asset to the ad, then opens DetailsActivity
        // for the bound station's subdomain.
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mNativeAd.performClick(NATIVE_AD_ASSET_KEY_SUBDOMAIN);
                DetailsActivity.show(getActivity(), mStation.getSubdomain(), true, false);
            }
        });

        // The impression is recorded only after the container has been filled and made visible.
        container.setVisibility(View.VISIBLE);
        mNativeAd.recordImpression();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.sponsored_station_item, container, false);

        // initially 'gone' until we attached an ad and everything is set
        view.setVisibility(View.GONE);
        ButterKnife.bind(this, view);

        // The instance survives configuration changes, but onAttach still runs for each new
        // activity, so a new ad request is made on every attach.
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the arguments set by newInstance; without them getArguments() is null and this
        // throws.
        loadNativeAdSponsoredStation(getArguments().getString(KEY_ARG_NATIVE_AD_TAG));
    }

    @Override
    public void onDetach() {
        // Stops station delivery and drops the ad, so bindViews is not reached from this
        // subscription after detach.
        RxUtils.safeUnsubscribe(mStationSub);
        mNativeAd = null;
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills mStationProvider, which bindNativeAd needs once the ad arrives.
        getComponent().inject(this);
    }

    /**
     * Static with a weak reference, so a listener kept by the ad loader does not keep the
     * fragment's view tree alive.
     */
    private static class MyAdListener extends AdListener {

        WeakReference<RelativeLayout> mWeakContainer;

        public MyAdListener(RelativeLayout container) {
            mWeakContainer = new WeakReference<>(container);
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Timber.tag(TAG).d("onAdFailedToLoad() called with: i = [" + i + "]");
            RelativeLayout container = mWeakContainer.get();
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Timber.tag(TAG).d("onAdLoaded() called");
            RelativeLayout container = mWeakContainer.get();
            if (container != null) {
                container.setVisibility(View.VISIBLE);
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

    /**
     * Glide bitmap transformation that returns the input rescaled to a fixed 100 by 100 pixels,
     * ignoring outWidth and outHeight; it does not use the context argument.
     */
    private static class BlurTransformation extends BitmapTransformation {

        public BlurTransformation(Context context, String stationLogo) {
            this.stationLogo = stationLogo;
        }

        String stationLogo;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap inputBitmap, int outWidth, int outHeight) {
            Bitmap bitmap = Bitmap.createScaledBitmap(inputBitmap, 100, 100, true);
            return bitmap;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }
}
