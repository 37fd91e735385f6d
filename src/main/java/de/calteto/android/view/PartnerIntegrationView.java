/*
 * Shows one native custom-template ad as a clickable image inside a LinearLayout. init() hides the
 * view and, outside the prime flavor, calls loadNativeAd. loadNativeAd asks NativeAdsManager for
 * an ad for this view's location and passes the view as listener. When an ad is returned it reads
 * the text assets, binds the image, records an impression and makes the view visible. If the
 * manager reports readiness later, adReady runs the load again. The click handler reads mOpenIn
 * and mPrimeNative at click time, so it follows the most recently loaded ad.
 */
package de.calteto.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import de.calteto.android.R;
import de.calteto.android.activity.PrimeTeaserActivity;
import de.calteto.android.activity.WebViewActivity;
import de.calteto.android.ads.NativeAdsManager;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.ui.PrimeTextViewDINNormal;
import de.calteto.android.util.FlavorUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class PartnerIntegrationView extends LinearLayout implements NativeAdsManager.AdListener {
    private static final String TAG = "PartnerIntegrationView";

    /**
     * Native ad assets
     */
    public static final String PARTNER_TEXT = "PartnerText";
    public static final String PARTNER_IMAGE = "PartnerImage";
    public static final String OPEN_IN = "OpenIn";
    public static final String WEB_VIEW_LINK = "Webview";
    public static final String NATIVE_PRIME = "NativePrime";
    /**
     * Asset name reported when the ad is clicked
     */
    public static final String NATIVE_AD_ASSET_CLICK_URL = PARTNER_IMAGE;

    /**
     * Value of the OpenIn asset; exactly "InApp" opens the link in WebViewActivity, and anything
     * else opens an external ACTION_VIEW intent.
     */
    private String mOpenIn;

    ImageView ivPartnerCreative;

    PrimeTextViewDINNormal mPrimeTeaser;

    NativeCustomTemplateAd mNativeAd;

    private boolean mPrimeNative;

    /**
     * Location id taken from styleable index 1, defaulting to 0. It selects the ad slot, controls
     * whether a fixed height is applied, and at 2 hides the view on click.
     */
    private int mLocation;

    @Inject
    Tracker tracker;

    public PartnerIntegrationView(Context context) {
        super(context);
    }

    public PartnerIntegrationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.PartnerIntegrationView, 0, 0);
        try {
            // Only the two-argument constructor reads the attribute; a view created from code
            // alone keeps location 0.
            mLocation = a.getInteger(1, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * The view stays GONE until an ad binds, and in the prime flavor it stays hidden for good.
     */
    public void init() {
        setVisibility(GONE);
        if (FlavorUtils.isPrime()) {
            return;
        }
        loadNativeAd();
    }

    private ImageView createPartnerImageView() {
        ImageView view = new ImageView(getContext());
        // This sets the height of the container, not of the new image. getLayoutParams() must be
        // non-null, so the container needs layout params, for example from being inflated in a
        // layout, before this runs.
        if (mLocation != 1) {
            getLayoutParams().height = getContext().getResources().getDimensionPixelOffset(R.dimen.partner_integration_height);
        }
        return view;
    }

    private void loadNativeAd() {
        // Clearing the children first stops a reload from adding a second image.
        removeAllViews();
        mNativeAd = NativeAdsManager.getInstance().getAd(mLocation, this);
        if (null != mNativeAd) {

            String partnerText = mNativeAd.getText(PARTNER_TEXT).toString();
            String openIn = mNativeAd.getText(OPEN_IN).toString();
            String webViewLink = mNativeAd.getText(WEB_VIEW_LINK).toString();
            // parseBoolean returns true only for "true" in any letter case; "TRUE" gives true and
            // "yes" gives false.
            boolean nativePrime = Boolean.parseBoolean(mNativeAd.getText(NATIVE_PRIME).toString());

            mOpenIn = openIn;
            mPrimeNative = nativePrime;

            Timber.tag(TAG).d("nativePrime->" + nativePrime);
            Timber.tag(TAG).d("partnerText->" + partnerText);
            Timber.tag(TAG).d("openIn->" + openIn);
            Timber.tag(TAG).d("webViewLink->" + webViewLink);
            NativeAd.Image partnerImage = mNativeAd.getImage(PARTNER_IMAGE);
            Timber.tag(TAG).d("partnerImage->" + partnerImage);

            bindViewsPartnerIntegration(partnerImage.getUri().toString(), webViewLink, partnerText);

            // The impression is recorded only after the image is bound and just before the view is
            // shown.
            mNativeAd.recordImpression();

            visible();
        }
    }

    public void gone(String me) {
        Timber.tag(TAG).d("gone() called->" + me);
        setVisibility(GONE);
    }

    public void visible() {
        Timber.tag(TAG).d("visible() called");
        setVisibility(VISIBLE);
    }

    /**
     * Adds the partner image and opens the partner link or the prime teaser on click
     *
     * @param partnerImageUrl
     * @param webViewLink
     * @param partnerText
     */
    private void bindViewsPartnerIntegration(String partnerImageUrl, String webViewLink, String partnerText) {

        this.ivPartnerCreative = createPartnerImageView();

        Timber.tag(TAG).d("bindViewsPartnerIntegration() called with: " + "imageUrl = [" + partnerImageUrl + "], webviewLink = [" + webViewLink + "]");

        Glide.with(getContext().getApplicationContext()).load(partnerImageUrl).into(ivPartnerCreative);

        // Click order: hide the view at location 2, then open the prime teaser, the in-app web
        // view or an external browser, then report the click to the ad with the PartnerImage asset
        // name.
        ivPartnerCreative.setOnClickListener(
                view -> {
                    if (mLocation == 2) {
                        gone("me");
                    }
                    if (mPrimeNative) {
                        PrimeTeaserActivity.launch(getContext());

                    } else if (isInApp(mOpenIn)) {
                        WebViewActivity.launch(getContext(), webViewLink, partnerText);
                    } else {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webViewLink)));
                    }

                    mNativeAd.performClick(NATIVE_AD_ASSET_CLICK_URL);

                });

        addView(ivPartnerCreative);
        ivPartnerCreative.setVisibility(VISIBLE);
    }

    private boolean isInApp(String openIn) {
        // Matching is case-sensitive, so "inapp" counts as external.
        return openIn.compareTo("InApp") == 0;
    }

    /**
     * Callback from NativeAdsManager when an ad becomes available; it rebuilds the view through
     * loadNativeAd.
     */
    @Override
    public void adReady(NativeCustomTemplateAd nativeAd) {
        mNativeAd = nativeAd;
        loadNativeAd();
    }

    /**
     * Nothing else happens on failure, so the view stays GONE.
     */
    @Override
    public void adFailed() {
        Timber.tag(TAG).d("adFailed() called");
    }

    @Override
    public void onAdClicked() {
        Timber.tag(TAG).d("onAdClicked() called");
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
