/*
 * Shows one native custom-template ad, either as a tappable partner image or as a prime teaser
 * view. newInstance stores the ad unit tag and a tracking location in the arguments, and onAttach
 * reads them and starts the asynchronous load. The loaded callback reads the template's text
 * assets, picks one of the two bindings and then records an impression. A tap on the partner image
 * reports the click to the ad and opens its link in an in-app web view fragment or an external
 * viewer.
 */
package de.calteto.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewFragment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import de.calteto.android.R;
import de.calteto.android.di.android.InjectingFragment;
import de.calteto.android.ui.PrimeTextViewDINNormal;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class WORKINGPartnerIntegrationAdFragment extends InjectingFragment {

    /**
     * loadNativeAd rejects this ad unit tag by throwing IllegalArgumentException.
     */
    private static final String TEST_TAG = "/0000000/DE_MOBILE_Partnerintegration_Android_HOME";
    private static final String KEY_ARG_NATIVE_AD_TAG = "nativeAdTag";
    private static final String KEY_ARG_LOCATION_FOR_TRACKING = "location";
    private static final String TAG = WORKINGPartnerIntegrationAdFragment.class.getSimpleName();
    /**
     * These are asset names read from the loaded custom template. OpenIn decides where the link
     * opens, and Webview holds the link; when the link equals PRIME_TEASER_DEEP_LINK, the prime
     * teaser is shown instead.
     */
    public static final String PARTNER_TEXT = "PartnerText";
    public static final String OPEN_IN = "OpenIn";
    public static final String WEB_VIEW_LINK = "Webview";
    public static final String PARTNER_IMAGE = "PartnerImage";
    public static final String PRIME_TEASER_DEEP_LINK = "radiode://activity.teaser.prime";

    @BindView(R.id.partnerIntegrationIv)
    ImageView ivPartnerCreative;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.primeTeaserTv)
    PrimeTextViewDINNormal primeTeaser;

    /**
     * Arguments go into a Bundle rather than fields so the framework restores them when it
     * recreates the fragment. onAttach reads both keys back.
     */
    public static WORKINGPartnerIntegrationAdFragment newInstance(String nativeAdTag, int locationForTracking) {
        Timber.tag(TAG).d("newInstance() called with: nativeAdTag = [" + nativeAdTag + "]");
        WORKINGPartnerIntegrationAdFragment fragment = new WORKINGPartnerIntegrationAdFragment();


        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARG_NATIVE_AD_TAG, nativeAdTag);
        bundle.putInt(KEY_ARG_LOCATION_FOR_TRACKING, locationForTracking);
        fragment.setArguments(bundle);


        return fragment;
    }

    /**
     * Exact string match against PRIME_TEASER_DEEP_LINK, since compareTo returns 0 only for equal
     * strings. The only caller passes the Webview asset, and a null argument would throw
     * NullPointerException.
     */
    private boolean isPrimeItegration(String open_in) {
        return (open_in.compareTo(PRIME_TEASER_DEEP_LINK) == 0);
    }

    private void loadNativeAd(String nativeAdTag) {
        Timber.tag(TAG).d("loadNativeAd() called with: nativeAdTag = [" + nativeAdTag + "]");

        if (nativeAdTag.compareTo(TEST_TAG) == 0) {
            throw new IllegalArgumentException("Sponsored station ad test tag is used in a release build");
        }


        // The builder registers a loaded callback for the template id taken from resources and a
        // custom-click callback that only logs. The request is sent at once, and results arrive
        // later through these callbacks and MyAdListener.
        new AdLoader.Builder(getContext(), nativeAdTag)
                .forCustomTemplateAd(getContext().getResources()
                                .getString(R.string.partner_integration_home_template_id),
                        new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                            @Override
                            public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                                Timber.tag(TAG).d("onCustomTemplateAdLoaded() called with: ad = [" + ad + "]");
                                // Kept in a field because the image click handler reports the
                                // click through this ad after the callback has returned.
                                mNativeAd = ad;
                                Timber.tag(TAG).d("params=" + ad.getAvailableAssetNames());
                                String partnerText = ad.getText(PARTNER_TEXT).toString();
                                String openIn = ad.getText(OPEN_IN).toString();
                                String webViewLink = ad.getText(WEB_VIEW_LINK).toString();
                                Timber.tag(TAG).d("partnerText->" + partnerText);
                                Timber.tag(TAG).d("openIn->" + openIn);
                                Timber.tag(TAG).d("webViewLink->" + webViewLink);

                                // A prime link skips the image entirely. Otherwise, the
                                // PartnerImage asset's URI is loaded and wired to the click
                                // handler.
                                if (isPrimeItegration(webViewLink)) {
                                    bindViewsPrimeTeaser();
                                } else {
                                    NativeAd.Image partnerImage = ad.getImage(PARTNER_IMAGE);
                                    Timber.tag(TAG).d("partnerImage->" + partnerImage);
                                    String imageUrl = partnerImage.getUri().toString();
                                    bindViewsPartnerIntegration(imageUrl, openIn, webViewLink, partnerText);
                                }
                                // The impression is recorded after either binding, so it is
                                // counted once per loaded ad whichever view is shown.
                                mNativeAd.recordImpression();
                            }
                        }, new NativeCustomTemplateAd.OnCustomClickListener() {
                            @Override
                            public void onCustomClick(NativeCustomTemplateAd ad, String assetName) {
                                Timber.tag(TAG).d("Native ad clicked");
                            }
                        })
                .withAdListener(new MyAdListener(container))
                .build()
                .loadAd(new PublisherAdRequest.Builder().build());
    }

    protected void bindViewsPrimeTeaser() {
        primeTeaser.setVisibility(View.VISIBLE);
        primeTeaser.setLocation(locationForTracking);


    }

    private void bindViewsPartnerIntegration(String imageUrl, final String openIn, final String webViewLink, final String partnerText) {
        Timber.tag(TAG).d("bindViewsPartnerIntegration() called with: imageUrl = [" + imageUrl + "], openIn = [" + openIn + "], webviewLink = [" + webViewLink + "]");
        // Glide loads the image asynchronously, while the view is made visible right away below,
        // possibly before the image has arrived.
        Glide.with(getContext()).load(imageUrl).into(ivPartnerCreative);
        ivPartnerCreative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click on the PartnerImage asset to the ad before navigating. This
                // needs mNativeAd to still be set, and onDetach clears it.
                mNativeAd.performClick(NATIVE_AD_ASSET_CLICK_URL);
                // An OpenIn value of exactly InApp keeps the user inside the app with a web view
                // fragment. Any other value hands the link to an ACTION_VIEW intent, letting the
                // system pick an app.
                if (isInApp(openIn)) {
                    displayWebViewFragment(webViewLink);
                } else {
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webViewLink)));
                }

            }
        });
        ivPartnerCreative.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root starts hidden. setRetainInstance(true) keeps this fragment instance, with its
        // ad reference, across configuration changes of the activity.
        View root = inflater.inflate(R.layout.partner_integration_layout, container, false);
        root.setVisibility(View.GONE);
        // Fills the three @BindView fields through the generated ViewBinder.
        ButterKnife.bind(WORKINGPartnerIntegrationAdFragment.this, root);
        setRetainInstance(true);

        return root;
    }

    private boolean isInApp(String inApp) {
        return (inApp.compareTo("InApp") == 0);
    }

    NativeCustomTemplateAd mNativeAd;
    public static final String NATIVE_AD_ASSET_CLICK_URL = "PartnerImage";
    private int locationForTracking;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String adTag = getArguments().getString(KEY_ARG_NATIVE_AD_TAG);
        loadNativeAd(adTag);
        locationForTracking = getArguments().getInt(KEY_ARG_LOCATION_FOR_TRACKING);
    }

    @Override
    public void onDetach() {
        mNativeAd = null;
        super.onDetach();


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onCreateView, so injected fields are not yet set while the
        // views are being created.
        getComponent().inject(this);

    }

    private void displayWebViewFragment(String link) {

        // The existing web view fragment is looked up under the name of
        // android.webkit.WebViewFragment, the same tag used when adding below, and cast to
        // CustomWebViewFragment.
        CustomWebViewFragment fragment = (CustomWebViewFragment) getActivity().getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        // If no fragment exists, a fresh one is created with the link; otherwise the existing one
        // is pointed at the new URL. Either way it is added over the main content area.
        if (fragment == null) {
            fragment = CustomWebViewFragment.newInstance(link);
        } else {
            fragment.refreshUrl(link);
        }

        ft.add(R.id.container_mainContent, fragment, WebViewFragment.class.getName());

        // Adding to the back stack lets Back remove the web view and return to the previous
        // screen.
        ft.addToBackStack("webview").commit();


    }

    /**
     * Shows the container when the ad loads and hides it when loading fails. The remaining
     * callbacks only log.
     */
    private static class MyAdListener extends AdListener {

        /**
         * The reference is weak and the class is static, so a pending ad request does not keep the
         * fragment's views alive. A container that has been collected is simply skipped.
         */
        WeakReference<LinearLayout> mWeakContainer;

        public MyAdListener(LinearLayout container) {
            this.mWeakContainer = new WeakReference<LinearLayout>(container);
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Timber.tag(TAG).d("onAdFailedToLoad() called with: i = [" + i + "]");
            LinearLayout view = mWeakContainer.get();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Timber.tag(TAG).d("onAdLoaded() called");
            LinearLayout view = mWeakContainer.get();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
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
